/*
 * Runs analysis of the editor text in the background: each restartAnalysis call interrupts the
 * previous worker if it is still alive, then starts a Base64Payload task with the current text,
 * options and source on a new thread.
 */
package app.editor;

import app.events.CompletionEvent;
import app.handlers.MultiDispatcher;
import app.options.AnalysisOptions;
import app.results.AnalysisResult;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class EditorAnalysisRunner {
  public String source;
  public AnalysisOptions options;
  public AnalysisResult result;
  public final CodeEditor editor;
  public Thread analysisThread;

  public EditorAnalysisRunner(final CodeEditor editor) {
    this.editor = editor;
    editor.ۦۖۗ.ۦۖ۠(
        CompletionEvent.class, new MultiDispatcher(11, this));
  }

  public void restartAnalysis() {
    if (analysisThread != null) {
      if (analysisThread.isAlive()) {
        // Interrupting only requests a stop, so the old thread may still be finishing while the
        // new one starts.
        analysisThread.interrupt();
      }
    }
    Base64Payload task = new Base64Payload(this, editor.getText(), options, source);
    analysisThread = new Thread(task);
    analysisThread.start();
  }
}
