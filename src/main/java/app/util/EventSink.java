/*
 * Callback that takes cache nodes one at a time; onFinish does nothing by default.
 */
package app.util;

public interface EventSink extends Callback {

  void handleNode(CacheNode node);

  default void onFinish() {
  }
}
