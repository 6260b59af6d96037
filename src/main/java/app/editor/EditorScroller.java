/*
 * Moves the editor view by a scroll delta at once, using an OverScroller only to compute the
 * target position before copying it onto the view.
 */
package app.editor;

import android.view.View;
import android.widget.OverScroller;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class EditorScroller {

  public final OverScroller scroller;
  public final CodeEditor editor;

  public EditorScroller(CodeEditor editor) {
    this.scroller = new OverScroller(editor.getContext());
    this.editor = editor;
  }

  public void startScroll(
      int startX, int startY, int dx, int dy) {
    // Duration 0 makes computeScrollOffset land on the final position, so start (0,100) with dy 50
    // sets scrollY to 150.
    scroller.startScroll(startX, startY, dx, dy, 0);
    scroller.computeScrollOffset();
    applyScroll();
  }

  public void applyScroll() {
    OverScroller scroller = this.scroller;
    View view = editor;
    view.setScrollX(scroller.getCurrX());
    view.setScrollY(scroller.getCurrY());
  }
}
