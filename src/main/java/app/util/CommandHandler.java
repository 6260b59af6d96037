/*
 * Callback that receives Command objects one at a time through handle.
 */
package app.util;

public interface CommandHandler extends Callback {

  void handle(Command command);
}
