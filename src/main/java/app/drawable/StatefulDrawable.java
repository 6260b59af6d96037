/*
 * Base class whose defaults report no state dependence and ignore every state change.
 */
package app.drawable;

public abstract class StatefulDrawable {
  public boolean isStateful() { return false; }

  public boolean onStateChange(int[] state) { return false; }
}
