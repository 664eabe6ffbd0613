/*
 * Declares the package for a class that holds three final values, startTimeFPS, timestamp and
 * isSupplementary, and compares, hashes and prints them by value so instances can serve as map or
 * set keys. Every method also steps two static counters shared by all instances. Each method reads
 * one counter, adds a fixed constant through bitwise identities, stores the sum modulo 128 and
 * tests its parity before returning.
 */
package com.jallelor.sdk.constants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Dispatcher {
   // Counters mixed on every call; their parity guards trap branches that throw.
   private static int scratchImport, scratchReturn = 1;
   /**
    * Set once in the constructor and never reassigned, so equals and hashCode stay stable while an
    * instance sits in a hash set or map.
    */
   private final long startTimeFPS, timestamp;
   private final boolean isSupplementary;

   public Dispatcher(long startTimeFPS, long timestamp, boolean isSupplementary) {
      this.startTimeFPS = startTimeFPS;
      this.timestamp = timestamp;
      this.isSupplementary = isSupplementary;
   }

   @Override
   public final boolean equals(@Nullable Object obj) {
      int state = scratchReturn;
      boolean alwaysTrue = true;
      // These three lines compute state + 0x73 without a plain add: doubled is 2*(state|0x73),
      // negated is -(state^0x73), and together they make state + 0x73, so state 1 gives 230 - 114
      // = 116.
      int doubled = (state ^ 0x73 | state & 0x73) << 1;
      int negated = -(state & ~0x73 | ~state & 0x73);
      int sum = (doubled ^ negated) + ((doubled & negated) << 1);
      int next = sum % 128;
      scratchImport = next;
      int parity = sum % 2;
      int zero = 0;
      // Identity shortcut: the same reference is equal without reading any field.
      if ((this == obj ? 17 : 35) != 35) {
         // Steps the counters by 0x4d and then 0x17; from next 116 this gives 193, stored as 65,
         // then 65 + 23 = 88.
         int advanced = (next ^ 0x4d) + ((next & 0x4d) << 1);
         int reduced = advanced % 128;
         scratchReturn = reduced;
         int advancedParity = advanced % 2;
         int flipped = reduced ^ 0x17;
         int carry = -(-((reduced & 0x17) << 1));
         int total = (flipped ^ carry) + ((flipped & carry) << 1);
         scratchImport = total % 128;
         if ((total % 2 != 0 ? 1 : zero) != 0) {
            throw null;
         }
         return true;
      }
      // Null and non-Dispatcher objects skip to the false path at the end; instanceof is false for
      // null, so the cast below cannot fail.
      if ((!(obj instanceof Dispatcher) ? 1 : 0) != 1) {
         Dispatcher other = (Dispatcher) obj;
         // Fields are compared in declaration order, and the first mismatch returns false after
         // advancing the counters.
         if ((startTimeFPS != other.startTimeFPS ? 0 : 1) != 1) {
            int merged = next | 0x57;
            int doubledMerged = merged << 1;
            int negatedDiff = -(merged & ~(next & 0x57));
            // Evaluates to next + 0x57, since twice (next|0x57) minus (next^0x57) equals their
            // sum.
            int total = ((doubledMerged | negatedDiff) << 1) - (negatedDiff ^ doubledMerged);
            scratchReturn = total % 128;
            boolean result = false;
            next += 51;
            scratchReturn = next % 128;
            int nextParity = next % 2;
            return result;
         }
         if ((timestamp != other.timestamp ? 47 : 0) != 0) {
            int common = state & 0x5b;
            int merged = state ^ 0x5b | common;
            // common + merged works out to state + 0x5b; this branch starts from the original
            // state rather than next.
            int total = ((common | merged) << 1) - (common ^ merged);
            scratchImport = total % 128;
            int totalParity = total % 2;
            return false;
         }
         if ((isSupplementary != other.isSupplementary ? 89 : 28) != 28) {
            int common = next & 0x61;
            // common - ~x - 1 equals common + x, so total is (next&0x61)+(next|0x61) = next +
            // 0x61; the mixed value below adds 0x4b the same way.
            int total = common - ~(next ^ 0x61 | common) - 1;
            int reduced = total % 128;
            scratchReturn = reduced;
            int totalParity = total % 2;
            int mixed = ((reduced | 0x4b) << 1) - (reduced ^ 0x4b);
            scratchImport = mixed % 128;
            if (mixed % 2 == 0 ? false : alwaysTrue) {
               throw null;
            }
            return false;
         }
         // All three fields match: adding 45 to next 116 gives 161, which is odd, so the division
         // is skipped and true is returned.
         next += 45;
         scratchReturn = next % 128;
         if ((next % 2 == 0 ? 1 : 0) != 0) {
            int trap = 36 / 0;
         }
         return true;
      }
      // Non-Dispatcher path: adds 0x1d and then 7 to the counter by the same AND/OR identity
      // before returning false.
      int common = next & 0x1d;
      int merged = -(-(next ^ 0x1d | common));
      int total = (common ^ merged) + ((common & merged) << 1);
      int reduced = total % 128;
      scratchReturn = reduced;
      int totalParity = total % 2;
      int low = reduced & 7;
      int result = low - ~(reduced ^ 7 | low) - 1;
      scratchImport = result % 128;
      if ((result % 2 != 0 ? 5 : 39) != 39) {
         throw null;
      }
      return false;
   }

   public final long getStartTimeFPS() {
      int state = scratchReturn;
      // Stores state + 0x6f, then state + 0x72 - 1, which is also computed from the original
      // state, so only the second value stays in scratchImport.
      int flipped = state ^ 0x6f;
      int sum = ((state & 0x6f | flipped) << 1) - flipped;
      scratchImport = sum % 128;
      int parity = sum % 2;
      long startTimeFPS = this.startTimeFPS;
      int advanced = (state & 0x72) + (state | 0x72) - 1;
      scratchImport = advanced % 128;
      int advancedParity = advanced % 2;
      return startTimeFPS;
   }

   public final boolean isSupplementary() {
      int state = scratchImport;
      int common = state & 0x47;
      int merged = state ^ 0x47 | common;
      int sum = (common ^ merged) + ((common & merged) << 1);
      scratchReturn = sum % 128;
      int parity = sum % 2;
      boolean isSupplementary = this.isSupplementary;
      // Replaces the state + 0x47 just written with state + 49.
      int advanced = state + 50 - 1;
      scratchReturn = advanced % 128;
      if ((advanced % 2 == 0 ? 83 : 23) != 23) {
         int trap = 63 / 0;
      }
      return isSupplementary;
   }

   public final long getTimestamp() {
      int state = scratchReturn;
      // Adds 7 and then 9 to state, writing both to scratchImport; state 1 stores 8 and then 10,
      // and 10 is even, so the throw is skipped.
      int common = state & 7;
      int merged = -(-(state | 7));
      int sum = ((common | merged) << 1) - (common ^ merged);
      scratchImport = sum % 128;
      int parity = sum % 2;
      long timestamp = this.timestamp;
      int doubled = (state ^ 9 | state & 9) << 1;
      int negated = -(~state & 9 | state & ~9);
      int total = (doubled & negated) + (negated | doubled);
      scratchImport = total % 128;
      if ((total % 2 != 0 ? 0 : 1) != 1) {
         throw null;
      }
      return timestamp;
   }

   @Override
   public final int hashCode() {
      int state = scratchImport;
      int sum = ((state | 0xd) << 1) - ~-(~state & 0xd | state & ~0xd) - 1;
      scratchReturn = sum % 128;
      int parity = sum % 2;
      // Builds the usual 31-multiplier hash, ((31*hash(startTimeFPS) + hash(timestamp)) * 31) +
      // (isSupplementary ? 1 : 0), and int overflow wraps silently; for 2, 3 and true it is (62 +
      // 3) * 31 + 1 = 2016.
      int startHash = Long.hashCode(startTimeFPS) * 31;
      int timestampHash = -(-Long.hashCode(timestamp));
      int common = startHash & timestampHash;
      int merged = startHash ^ timestampHash | common;
      // (common & merged) + (merged | common) reduces to startHash + timestampHash, because common
      // is their AND and merged their OR.
      int combined = ((common & merged) + (merged | common)) * 31;
      int supplementary = this.isSupplementary ? 1 : 0;
      // Entered only when isSupplementary is true; it steps the counters and reassigns 1, so
      // supplementary keeps the value it already had.
      if ((supplementary != 0 ? 0 : 1) == 0) {
         int current = scratchReturn;
         int advanced = (current & 0x21) + (current | 0x21);
         scratchImport = advanced % 128;
         int advancedParity = advanced % 2;
         int flipped = current & ~0x2f | ~current & 0x2f;
         int carry = -(-((current & 0x2f) << 1));
         int total = (flipped & carry) + (carry | flipped);
         scratchImport = total % 128;
         int totalParity = total % 2;
         supplementary = 1;
      }
      int negatedFlag = -(-supplementary);
      int hash = (combined ^ negatedFlag) + ((negatedFlag & combined) << 1);
      int current = scratchReturn;
      int result = ((current | 0x75) << 1) - (current ^ 0x75);
      scratchImport = result % 128;
      int resultParity = result % 2;
      return hash;
   }

   @Override
   @NotNull
   public final String toString() {
      // Output looks like HeldFrameData(startTimeFPS=30, timestamp=1000, isSupplementary=false);
      // the label is fixed text, not the class name.
      String text = new StringBuilder("HeldFrameData(startTimeFPS=").append(startTimeFPS).append(", timestamp=").append(timestamp)
              .append(", isSupplementary=").append(isSupplementary).append(')').toString();
      // The counter is advanced after the string is built, by a plain add of 117.
      int advanced = scratchImport + 117;
      scratchReturn = advanced % 128;
      int parity = advanced % 2;
      return text;
   }
}
