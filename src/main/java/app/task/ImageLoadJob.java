/*
 * Adapts a composable call to Function2 by capturing all of that call's arguments at construction.
 * When invoked with a Composer, it forwards every stored value to one static method and passes
 * along the two flag words. The first flag word always has its lowest bit set before it is
 * normalized. The call returns Unit once the forwarded call completes.
 */
package app.task;

import g1.Measurable;

import gc.Function2;

import o2.FontFamilyRef;

import s0.ComposeEmitterKt;
import s0.Composer;

import sb.Unit;

public final class ImageLoadJob implements Function2 {
   public final String key;
   public final Measurable measurable;
   public final FontFamilyRef fontFamily;
   public final int mode;
   public final boolean enabled;
   public final int sizeX;
   public final int sizeY;
   public final TextOptions action;
   public final int flagsA;
   public final int flagsB;

   public ImageLoadJob(String key, Measurable measurable, FontFamilyRef fontFamily, int mode, boolean enabled, int sizeX, int sizeY, TextOptions action, int flagsA, int flagsB) {
      this.key = key;
      this.measurable = measurable;
      this.fontFamily = fontFamily;
      this.mode = mode;
      this.enabled = enabled;
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.action = action;
      this.flagsA = flagsA;
      this.flagsB = flagsB;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The lowest bit of flagsA is forced on before ComposeEmitterKt.normalize, while flagsB
      // passes through unchanged.
      com.bumptech.glide.u6e6u6d6u6e2.ۦۖ۫(this.key, this.measurable, this.fontFamily, this.mode, this.enabled, this.sizeX, this.sizeY, this.action, (Composer)composer, ComposeEmitterKt.normalize(this.flagsA | 1), this.flagsB);

      return Unit.INSTANCE;
   }
}
