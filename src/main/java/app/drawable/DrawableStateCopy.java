/*
 * Final concrete subclass of BaseDrawableState, built empty or from another state.
 */
package app.drawable;

public final class DrawableStateCopy extends BaseDrawableState {

  public DrawableStateCopy() { }

  public DrawableStateCopy(BaseDrawableState state) {
    super(state);
  }
}
