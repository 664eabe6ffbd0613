/*
 * Appends each task to the public list, and recomputes a static seed from a static tick that
 * nothing here writes.
 */
package com.jallelor.sdk.filters;

import java.util.ArrayList;

public final class TaskQueue {
   private static int seed;
   public final ArrayList<Transitions> tasks = new ArrayList<>();
   private static int tick = 1;

   public final void addTask(Transitions task) {
      int current = tick;
      // These steps add 99 to tick, so tick 1 gives 100, an even value, and the first branch adds
      // the task.
      int common = current & 0x63;
      int rest = (current | 0x63) & ~common;
      int carry = -(-(common << 1));
      int next = ((rest | carry) << 1) - (rest ^ carry);
      seed = next % 128;
      if ((next % 2 != 0 ? 4 : 93) != 4) {
         this.tasks.add(task);
      } else {
         this.tasks.add(task);
         int trap = 40 / 0;
      }
   }
}
