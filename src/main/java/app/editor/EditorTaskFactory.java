/*
 * Builds editor event objects from a source, a position and a MotionEvent, with the kind fixed at
 * construction choosing the event class.
 */
package app.editor;

import android.view.MotionEvent;

import app.events.ClickEvent;
import app.events.GestureEvent;
import app.events.PressEvent;
import app.function.EventFactory;
import app.prefs.EditorRange;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class EditorTaskFactory implements EventFactory {
  public final int kind;

  public EditorTaskFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(
      Object source, EditorRange position, MotionEvent event, Object value, Integer index) {
    // Kind 0 gives a ClickEvent, 1 gives a PressEvent and any other value gives a GestureEvent;
    // value and index do not change the result, and source must be a CodeEditor or the cast
    // throws.
    switch (this.kind) {
      case 0:
        return new ClickEvent(
            (CodeEditor) source, position, event);
      case 1:
        return new PressEvent(
            (CodeEditor) source, position, event);
      case 2:
        return new GestureEvent(
            (CodeEditor) source, position, event);
      case 3:
        return new GestureEvent(
            (CodeEditor) source, position, event);
      default:
        return new GestureEvent(
            (CodeEditor) source, position, event);
    }
  }
}
