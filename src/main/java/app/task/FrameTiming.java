/*
 * Holds one duration constant computed through DensityUtils when the class loads.
 */
package app.task;

import sf.DensityUtils;

public abstract class FrameTiming {
   public static final long FRAME_DURATION;

   static {
      FRAME_DURATION = DensityUtils.toDensityValue(12);
      DensityUtils.toDensityValue(112);
   }
}
