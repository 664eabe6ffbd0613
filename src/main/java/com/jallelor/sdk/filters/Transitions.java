/*
 * Each invoke method sends one event to the handler and passes along the index field. Both
 * counters are static, so every instance shares them and each call moves on from wherever the last
 * call on any instance left them. Each update adds a constant to one counter and keeps the sum
 * modulo 128, so values stay in 0 to 127; the parity of the sum picks the branch. The counters
 * start at tick 1 and seed 0.
 */
package com.jallelor.sdk.filters;

import com.jallelor.sdk.render.CameraCallbacks;

/**
 * Forwards events to a {@link CameraCallbacks} handler, tagged with this transition's index.
 * Every call also steps the shared seed/tick counters, and some parities of those counters
 * end the call with an exception.
 */
public abstract class Transitions {
   private static int tick = 1;
   private static int seed;
   private CameraCallbacks handler;
   /**
    * Nothing in this class assigns it, so it stays 0 unless a subclass or a class in this package
    * sets it.
    */
   protected int index;

   public Transitions(CameraCallbacks handler) {
      this.handler = handler;
   }

   public final void invokeExtends() {
      int current = seed;
      // XOR plus the doubled AND makes next equal seed + 83. From seed 0, next is 83, which is
      // odd, so the second notify runs; seed then becomes 83 + 5 = 88, which is even, and the
      // method returns.
      int xor = current ^ 0x53;
      int carry = -(-((current & 0x53) << 1));
      int next = ((xor | carry) << 1) - (carry ^ xor);
      tick = next % 128;
      if ((next % 2 == 0 ? 67 : 7) == 67) {
         this.handler.onExtended(this.index);
         throw null;
      }
      this.handler.onExtended(this.index);
      int after = tick;
      int common = after & 5;
      int rest = (after | 5) & ~common;
      int shifted = -(-(common << 1));
      int result = (rest ^ shifted) + ((rest & shifted) << 1);
      seed = result % 128;
      if ((result % 2 != 0 ? 31 : 34) != 34) {
         throw null;
      }
   }

   public final void invokeAbstract() {
      int current = tick;
      // (t & 23) + (t | 23) equals t + 23. From tick 1, seed is 24, which is even, so the first
      // branch runs; tick then becomes 24 + 87 = 111, which is odd and returns.
      int next = (current & 0x17) + (current | 0x17);
      seed = next % 128;
      int parity = next % 2;
      int one = 1;
      if ((parity != 0 ? 0 : 1) != 0) {
         this.handler.onFocusChanged(this.index);
      } else {
         this.handler.onFocusChanged(this.index);
         int trap = 65 / 0;
      }
      int after = seed;
      int result = (after & ~0x57 | ~after & 0x57) + ((after & 0x57) << 1);
      tick = result % 128;
      if ((result % 2 == 0 ? 0 : one) != 0) {
         return;
      }
      int trap = 93 / 0;
   }

   public final void invokeBoolean() {
      int current = seed;
      int common = current & 0xd;
      // (s & 13) + (s | 13) makes tick seed + 13. Seed itself is never changed, so the second step
      // overwrites tick with seed + 43.
      int next = common + (current ^ 0xd | common);
      tick = next % 128;
      int parity = next % 2;
      this.handler.onExposureChanged(this.index);
      int after = seed;
      int both = after & 0x2b;
      int rest = (after | 0x2b) & ~both;
      int carry = both << 1;
      int result = ((rest | carry) << 1) - (rest ^ carry);
      tick = result % 128;
      int resultParity = result % 2;
   }

   /**
    * Returns true when tick is even, because next is tick + 87: tick 1 gives 88 and so false. Seed
    * ends as tick + 39, which has the same parity as next.
    */
   public boolean isActive() {
      int current = tick;
      int common = current & 0x57;
      int either = current | 0x57;
      int next = ((common | either) << 1) - (common ^ either);
      seed = next % 128;
      boolean active = next % 2 != 0;
      int result = ((current | 0x27) << 1) - (current ^ 0x27);
      seed = result % 128;
      if ((result % 2 != 0 ? 61 : 33) != 33) {
         int trap = 48 / 0;
      }
      return active;
   }

   public final void invokeContinue() {
      int current = seed;
      // This computes seed + 67, and the handler is notified on both branches. From seed 0, the
      // odd value 67 takes the first branch.
      int next = ((current | 0x43) << 1) - (current ^ 0x43);
      tick = next % 128;
      if ((next % 2 == 0 ? 34 : 3) != 34) {
         this.handler.onSharpnessChanged(this.index);
      } else {
         this.handler.onSharpnessChanged(this.index);
         int trap = 84 / 0;
      }
   }

   /**
    * Subclasses supply the work; no method in this class calls it.
    */
   public abstract void run();

   public final void invokeDefault() {
      int current = seed;
      int common = current & 0x6b;
      int either = current ^ 0x6b | common;
      // common + (seed | 107) equals seed + 107. From seed 0, tick is 107, which is odd and skips
      // the first branch; seed then becomes (107 + 97) % 128 = 76.
      int next = ((common | either) << 1) - (either ^ common);
      tick = next % 128;
      if ((next % 2 == 0 ? 0 : 1) == 0) {
         this.handler.onOrientationChanged(this.index);
         throw null;
      }
      this.handler.onOrientationChanged(this.index);
      int result = tick + 99 - 1
              - 0 - 1;
      seed = result % 128;
      if ((result % 2 != 0 ? 57 : 46) == 57) {
         throw null;
      }
   }

   public final void invokeTransient() {
      int current = tick;
      // XOR plus the doubled AND is addition, so seed = tick + 35 and then tick = seed + 111. Tick
      // 1 gives seed 36 and tick 147 % 128 = 19.
      int next = (current & ~0x23 | ~current & 0x23) + ((current & 0x23) << 1);
      seed = next % 128;
      int parity = next % 2;
      this.handler.onTransientUpdate(this.index);
      int after = seed;
      int common = after & 0x6f;
      int rest = (after | 0x6f) & ~common;
      int carry = common << 1;
      int result = (rest ^ carry) + ((rest & carry) << 1);
      tick = result % 128;
      if ((result % 2 != 0 ? 0 : 1) != 0) {
         int trap = 42 / 0;
      }
   }

   public final void invokeFinally() {
      int current = seed;
      int common = current & 0x27;
      int rest = (current | 0x27) & ~common;
      int carry = -(-(common << 1));
      // Both steps give seed + 39 (the second as seed + 40 - 1). Tick holds the same value before
      // and after the notify, and seed is left as it was.
      int next = (rest & carry) + (rest | carry);
      tick = next % 128;
      int parity = next % 2;
      this.handler.onQualityChanged(this.index);
      int after = seed + 41 - 1;
      int result = (after & ~0) + (after | 0xffffffff);
      tick = result % 128;
      int resultParity = result % 2;
   }

   public final int getIndex() {
      int current = seed;
      int xor = current ^ 0x63;
      int carry = -(-((current & 0x63) << 1));
      int next = (xor & carry) + (xor | carry);
      tick = next % 128;
      int parity = next % 2;
      // The index is returned as it is; the steps around it only set tick, ending at seed + 53.
      int value = this.index;
      int result = (current ^ 0x35) + ((current & 0x35) << 1);
      tick = result % 128;
      int resultParity = result % 2;
      return value;
   }

   public final void invokeSwitch() {
      int current = tick;
      int common = current & 0x57;
      int one = 1;
      // common - ~x - 1 equals common + x, which is tick + 87. Tick 1 gives seed 88, which is
      // even, and tick then becomes 88 + 31 = 119.
      int next = common - ~-(-(current ^ 0x57 | common)) - 1;
      seed = next % 128;
      if ((next % 2 != 0 ? 1 : 0) != 0) {
         this.handler.onSwitchChanged(this.index);
         throw null;
      }
      this.handler.onSwitchChanged(this.index);
      int after = seed;
      int result = (after ^ 0x1f) + ((after & 0x1f) << 1);
      tick = result % 128;
      if ((result % 2 != 0 ? 0 : one) != 0) {
         throw null;
      }
   }

   public final void invokePrivate() {
      int current = seed;
      int common = current & 0x31;
      // Tick becomes seed + 49 and then seed becomes tick + 117. From seed 0, these are 49 and 166
      // % 128 = 38.
      int next = common + (current ^ 0x31 | common);
      tick = next % 128;
      int parity = next % 2;
      this.handler.onAttempt(this.index);
      int after = tick;
      int result = ((after | 0x75) << 1) - (after ^ 0x75);
      seed = result % 128;
      int resultParity = result % 2;
   }

   public final void invokeStatic() {
      int current = seed;
      int xor = current & ~0xd | ~current & 0xd;
      int carry = (current & 0xd) << 1;
      // Both tick updates read the unchanged seed, first as seed + 13 and then as seed + 35. From
      // seed 0, the second is 35, which is odd, and the call returns.
      int next = ((xor | carry) << 1) - (carry ^ xor);
      tick = next % 128;
      int parity = next % 2;
      this.handler.onModeChanged(this.index);
      int after = seed;
      int result = (after ^ 0x23) + ((after & 0x23) << 1);
      tick = result % 128;
      if ((result % 2 == 0 ? 0 : 1) != 1) {
         throw null;
      }
   }

   public final void invokeThrows() {
      int shiftedSeed = seed + 74;
      // ~x + 2x equals x - 1, so tick becomes seed + 73. The later step sets tick to seed + 51,
      // and an odd sum returns early.
      int next = ~shiftedSeed + ((shiftedSeed & ~0) << 1);
      tick = next % 128;
      int parity = next % 2;
      this.handler.onFailure(this.index);
      int after = seed;
      int common = after & 0x33;
      int either = after ^ 0x33 | common;
      int result = ((common | either) << 1) - (either ^ common);
      tick = result % 128;
      if ((result % 2 == 0 ? 32 : 53) != 32) {
         return;
      }
      int trap = 88 / 0;
   }

   public final void invokePackage() {
      int current = seed;
      int common = current & 0x71;
      int one = 1;
      // Tick = seed + 113. Seed then becomes tick + 97, since sum is tick + 98 and ~sum + 2 * sum
      // is sum - 1. From seed 0, this gives tick 113 and seed 82.
      int next = ((current | 0x71) & ~common) + (common << 1);
      tick = next % 128;
      if ((next % 2 == 0 ? 0 : 1) != 1) {
         this.handler.onWarningCode(this.index);
         throw null;
      }
      this.handler.onWarningCode(this.index);
      int after = tick;
      int sum = (after & 0x62) + (after | 0x62);
      int result = ~sum + ((sum & ~0) << 1);
      seed = result % 128;
      if ((result % 2 == 0 ? 0 : one) != 0) {
         throw null;
      }
   }

   public final void invokeReturn() {
      int current = seed;
      int common = current & 0x21;
      int either = -(-(current ^ 0x21 | common));
      // Tick = seed + 33. Then (x | -1) << 1 is -2, and subtracting ~x leaves x - 1, so seed =
      // tick + 9. From seed 0, this gives tick 33 and seed 42.
      int next = (common & either) + (either | common);
      tick = next % 128;
      int parity = next % 2;
      this.handler.onResultCode(this.index);
      int after = tick + 10;
      int result = ((after | 0xffffffff) << 1) - ~after;
      seed = result % 128;
      if ((result % 2 != 0 ? 0 : 1) == 0) {
         throw null;
      }
   }
}
