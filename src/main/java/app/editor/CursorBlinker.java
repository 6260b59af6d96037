/*
 * Drives cursor blinking: run flips visible and requests a redraw when the cursor is on screen,
 * while onEvent holds the cursor solid after each event. Both methods share visible and
 * lastEventTime. running and interval decide whether run toggles at all.
 */
package app.editor;

import app.events.EventListener;
import app.events.ScrollEvent;
import app.events.ViewEvent;
import app.prefs.BooleanPrefDelegate;
import app.prefs.EditorRange;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class CursorBlinker implements Runnable, EventListener {
  public final CodeEditor editor;
  public int interval;
  public boolean visible = true;
  /**
   * Starting at zero means the first run after running is set is already past the quiet period, so
   * it toggles.
   */
  public long lastEventTime = 0L;
  public boolean running;
  public float[] lastPos;

  public CursorBlinker(CodeEditor editor, int interval) {
    this.editor = editor;
    this.interval = interval;
    editor.ۦۖۗ.ۦۖ۠(ScrollEvent.class, this);
  }

  @Override
  public final void run() {
    if (!this.running) {
      this.visible = true;

      return;
    }
    CodeEditor editor = this.editor;
    int delay = this.interval;
    if (delay <= 0) {
      this.visible = true;

      return;
    }
    // With interval 500, toggling resumes only once 1000 ms have passed since the last event;
    // before that visible is forced true.
    if (System.currentTimeMillis() - this.lastEventTime >= ((long) delay) * 2L) {
      this.visible ^= true;
      EditorRange position = editor.getCursor().ۦۖ۬.ۦۖ۫();
      // lastPos is passed back in and the returned array replaces it; index 0 is checked against
      // the vertical offset and index 1 against the horizontal offset, with a 100 px horizontal
      // margin.
      this.lastPos =
          editor
              .getLayout()
              .ۦۖۡ(
                  position.line,
                  position.column,
                  this.lastPos);
      // Redraw only while the cursor lies inside the visible area
      if (!editor.getCursor().ۦۖ۫()
          && this.lastPos[0] >= (float) editor.getOffsetY()
          && this.lastPos[0] - ((float) editor.getRowHeight())
              <= (float) (editor.getHeight() + editor.getOffsetY())
          && this.lastPos[1] >= (float) editor.getOffsetX()
          && this.lastPos[1] - 100.0f <= (float) (editor.getWidth() + editor.getOffsetX())) {
        editor.postInvalidate();
      }
    } else {
      this.visible = true;
    }
    editor.ۦۘۡ(this, delay);
  }

  @Override
  public final void onEvent(ViewEvent viewEvent, BooleanPrefDelegate booleanPrefDelegate) {
    ScrollEvent scrollEvent = (ScrollEvent) viewEvent;
    this.lastEventTime = System.currentTimeMillis();
    this.visible = true;
  }
}
