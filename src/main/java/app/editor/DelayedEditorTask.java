/*
 * Wraps a Runnable: running it reads CodeEditor.ۦۛۖ and then runs the wrapped task.
 */
package app.editor;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class DelayedEditorTask implements Runnable {
  public final int kind;
  public final Runnable task;

  public DelayedEditorTask(CodeEditor editor, Runnable task, int kind) {
    this.kind = kind;
    this.task = task;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Runnable r = this.task;

    // Every kind value, including negatives, ends in a single call to the task.
    switch (kind) {
      case 0:
        {
          int ignored = CodeEditor.ۦۛۖ;
          r.run();
          return;
        }
      default:
        {
          int ignored = CodeEditor.ۦۛۖ;
          r.run();
          return;
        }
    }
  }
}
