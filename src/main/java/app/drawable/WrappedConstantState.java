/*
 * Adapts three kinds of wrapped object to Drawable.ConstantState, choosing behaviour by a kind
 * code. Kind 0 delegates to a wrapped ConstantState and puts each new drawable inside a
 * CallbackDrawable. Kind 1 builds a StateConstantState around this state. Any other kind falls
 * back to the base class, or returns the wrapped ThemedDrawable.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import app.graphics.ThemedDrawable;
import app.widget.StateConstantState;

public final class WrappedConstantState extends Drawable.ConstantState {
  public final Object wrapped;
  /**
   * Selects the branch in every switch; values other than 0 and 1 always take the default
   * branches.
   */
  public final int kind;

  public WrappedConstantState(int kind, Object wrapped) {
    this.kind = kind;
    this.wrapped = wrapped;
  }

  public WrappedConstantState(ThemedDrawable wrapped) {
    // Kind 2 marks a ThemedDrawable, which newDrawable() casts back.
    kind = 2;
    this.wrapped = wrapped;
  }

  @Override
  public boolean canApplyTheme() {
    switch (kind) {
      case 0: return ((Drawable.ConstantState)wrapped).canApplyTheme();
      default: return super.canApplyTheme();
    }
  }

  @Override public final int getChangingConfigurations() {
    switch (kind) {
      case 0: return ((Drawable.ConstantState)wrapped).getChangingConfigurations();
      case 1: return 0;
      default: return 0;
    }
  }

  @Override
  public final Drawable newDrawable() {
    switch (kind) {
      case 0:
        CallbackDrawable cd = new CallbackDrawable(null);
        (cd.drawable = ((Drawable.ConstantState)wrapped).newDrawable()).setCallback(cd.callback);
        return cd;
      case 1: return new StateConstantState(this);
      // Returns the same wrapped instance on every call rather than a new one.
      default: return ((ThemedDrawable)wrapped);
    }
  }

  @Override
  public Drawable newDrawable(Resources resources) {
    switch (kind) {
      case 0:
        CallbackDrawable cd = new CallbackDrawable(null);
        (cd.drawable = ((Drawable.ConstantState)wrapped).newDrawable(resources)).setCallback(cd.callback);
        return cd;
      case 1: return new StateConstantState(this);
      default: return super.newDrawable(resources);
    }
  }

  @Override
  public Drawable newDrawable(Resources resources, Resources.Theme theme) {
    switch (kind) {
      case 0:
        CallbackDrawable cd = new CallbackDrawable(null);
        (cd.drawable = ((Drawable.ConstantState)wrapped).newDrawable(resources, theme)).setCallback(cd.callback);
        return cd;
      default: return super.newDrawable(resources, theme);
    }
  }
}
