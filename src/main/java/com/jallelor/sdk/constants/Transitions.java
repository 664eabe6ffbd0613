/*
 * Tracks a fixed limit, a settable range whose two ends start at 1, and a peak that only moves
 * upward as larger values are reported. Callers set the range with setRange, report candidates to
 * updatePeak and read the values back through the getters. Each method also advances two static
 * counters shared by all instances, adding a fixed constant modulo 128 and checking its parity.
 */
package com.jallelor.sdk.constants;

public final class Transitions {
   // Counters mixed on every call; their parity guards trap branches that throw.
   private static int scratchImport, scratchReturn = 1;
   private final int limit;
   private int rangeEnd;
   /**
    * Starts at the int default 0 and only updatePeak raises it, so it holds the largest value
    * reported so far, or 0 if none exceeded 0; negative reports are never stored.
    */
   private int peak;
   private int rangeStart;

   public Transitions(int limit) {
      this.limit = limit;
      // Both range ends stay 1 until setRange replaces them.
      this.rangeStart = 1;
      this.rangeEnd = 1;
   }

   public final void setRange(int rangeStart, int rangeEnd) {
      // scratchImport starts at 0, so the first call stores 85 and then 85 + 0x45 = 154, which is
      // even and returns.
      int sum = scratchImport + 86 - 1;
      int next = sum % 128;
      scratchReturn = next;
      int parity = sum % 2;
      // Both ends are stored as given, with no ordering check, so rangeStart may exceed rangeEnd;
      // they are written before the parity test, so the values stick even when that test reaches
      // the division.
      this.rangeStart = rangeStart;
      this.rangeEnd = rangeEnd;
      // (next^0x45) plus twice (next&0x45) is next + 0x45.
      int mixed = (next & ~0x45 | ~next & 0x45) - ~((next & 0x45) << 1) - 1;
      scratchImport = mixed % 128;
      if ((mixed % 2 != 0 ? 0 : 1) != 0) {
         return;
      }
      int trap = 6 / 0;
   }

   public final int getLimit() {
      int state = scratchReturn;
      int doubled = (state ^ 0x69 | state & 0x69) << 1;
      int negated = -(~state & 0x69 | state & ~0x69);
      int sum = (doubled & negated) + (negated | doubled);
      int next = scratchImport = sum % 128;
      int parity = sum % 2;
      int limit = this.limit;
      int advanced = next + 65 - 1;
      // (advanced | 0xffffffff) is -1, so result is -2 + advanced + 1, which is next + 63; an even
      // result throws.
      int result = ((advanced | 0xffffffff) << 1) - ~advanced;
      scratchReturn = result % 128;
      if ((result % 2 == 0 ? 43 : 19) == 43) {
         throw null;
      }
      return limit;
   }

   public final int getPeak() {
      int state = scratchImport;
      int doubled = (state ^ 0x45 | state & 0x45) << 1;
      int negated = -(~state & 0x45 | state & ~0x45);
      // Evaluates to state + 0x45; both branches read the same peak.
      int sum = ((doubled | negated) << 1) - (negated ^ doubled);
      scratchReturn = sum % 128;
      int peak;
      if ((sum % 2 == 0 ? 87 : 64) != 87) {
         peak = this.peak;
      } else {
         peak = this.peak;
         int trap = 95 / 0;
      }
      return peak;
   }

   public final int getRangeStart() {
      int state = scratchImport;
      int flipped = state & ~0x51 | ~state & 0x51;
      int carry = (state & 0x51) << 1;
      // (flipped & carry) + (carry | flipped) equals flipped + carry, which gives state + 0x51.
      int sum = (flipped & carry) + (carry | flipped);
      int next = scratchReturn = sum % 128;
      int parity = sum % 2;
      int rangeStart = this.rangeStart;
      int advanced = next + 120 - 1;
      scratchImport = advanced % 128;
      if ((advanced % 2 != 0 ? 0 : 1) != 1) {
         throw null;
      }
      return rangeStart;
   }

   public final int getRangeEnd() {
      int state = scratchReturn;
      int one = 1;
      // Adds 0x52 - 1 = 81 to state; an odd sum throws before rangeEnd is read.
      int sum = (state ^ 0x52) + ((state & 0x52) << 1) - 1;
      int next = sum % 128;
      scratchImport = next;
      if ((sum % 2 != 0 ? 1 : 0) != 0) {
         throw null;
      }
      int rangeEnd = this.rangeEnd;
      next += 94;
      int advanced = next - 1;
      scratchReturn = advanced % 128;
      if ((advanced % 2 == 0 ? 0 : one) != 0) {
         return rangeEnd;
      }
      int trap = 36 / 0;
      return rangeEnd;
   }

   public final void updatePeak(int peak) {
      int state = scratchImport;
      int sum = ((state ^ 0x1d | state & 0x1d) << 1) - ~-(state & ~0x1d | ~state & 0x1d) - 1;
      scratchReturn = sum % 128;
      int parity = sum % 2;
      // Strict greater-than, so an equal value leaves peak alone: with peak 5, reporting 7 sets 7,
      // and reporting 7 again changes nothing.
      if ((peak > this.peak ? 15 : 86) == 15) {
         int common = state & 0x5b;
         int mixed = ((state ^ 0x5b | common) << 1) - ((state | 0x5b) & ~common);
         int next = mixed % 128;
         scratchReturn = next;
         int mixedParity = mixed % 2;
         this.peak = peak;
         int low = next & 0xf;
         int merged = -(-(next ^ 0xf | low));
         int total = (low & merged) + (low | merged);
         scratchImport = total % 128;
         int totalParity = total % 2;
      }
      // Runs whether or not peak changed and adds 0x27 to scratchReturn; any throw here comes
      // after peak is already updated.
      int current = scratchReturn;
      int common = current & 0x27;
      int result = common - ~(current ^ 0x27 | common) - 1;
      scratchImport = result % 128;
      if ((result % 2 != 0 ? 18 : 31) != 31) {
         throw null;
      }
   }
}
