/*
 * Routes editor events to a completion popup, and the constructor's kind picks one fixed handler
 * for the life of the instance. Every handler works on the shared PopupController. Its active
 * flag, selectedIndex, lastRange and window decide whether the popup is hidden, refreshed or
 * shown, or has its highlighted row moved. Each kind casts the incoming ViewEvent to the one event
 * class it expects, so an instance registered for the wrong event type throws ClassCastException.
 */
package app.host;

import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import io.github.rosemoe.sora.widget.CodeEditor;

import app.check.Preconditions;

import app.event.AcceleratedScrollEvent;
import app.event.CompletionEvent;
import app.event.EventListener;
import app.event.KeyEventRequest;
import app.event.ScrollEvent;
import app.event.ViewEvent;

import app.prefs.BooleanPrefDelegate;
import app.prefs.EditorRange;

public final class CompletionDispatcher implements EventListener {
   /**
    * Fixed at construction: 0 hides, 1 handles completion events, 2 accelerated scrolls, 3 keys
    * and 4 scrolls, and any other value takes the default branch.
    */
   public final int kind;
   public final PopupController popup;

   public CompletionDispatcher(PopupController popup, int kind) {
      this.kind = kind;
      this.popup = popup;
   }

   @Override // app.event.EventListener
   public final void onEvent(ViewEvent viewEvent, BooleanPrefDelegate prefs) {
      switch (this.kind) {
         case 0: {
            this.popup.hide();
            return;
         }
         case 1: {
            CompletionEvent completionEvent = (CompletionEvent) viewEvent;
            PopupController popup = this.popup;
            PopupWindow window = popup.window;
            CodeEditor editor = popup.editor;
            // An ignored event or an inactive popup always closes the popup before the type is
            // examined.
            if (completionEvent.ignored || !popup.active) {
               popup.hide();
               return;
            }
            int type = completionEvent.type;
            if (type == 1) {
               popup.hide();
               return;
            }
            EditorRange before = completionEvent.before;
            int beforeLine = before.line;
            boolean show = false;
            EditorRange after = completionEvent.after;
            // Type 2 goes to the else branch; any type other than 1, 2 and 3 fails both tests and
            // returns without touching the popup.
            if (type != 2) {
               // Type 3 acts only on a popup already on screen, and does nothing while the
               // editor's chained check returns true.
               if (type != 3 || editor.ۦۖۖ.ۦۖۨ.ۦۖ۫() || !window.isShowing()) {
                  return;
               }
               // The popup stays only when the cursor moved exactly one column forward on the same
               // line: before (4,10) and after (4,11) refresh and show it, while after (4,12) or
               // (5,0) hides it.
               if (beforeLine != after.line || before.column != after.column - 1) {
                  popup.hide();
                  show = false;
               }
               else {
                  popup.refresh(true);
                  show = true;
               }
            }
            else {
               // The popup is kept only if the chained check is false or the props flag is set,
               // the end column is above 0, and the edit stays on one line.
               boolean blockedByComposing = editor.ۦۖۖ.ۦۖۨ.ۦۖ۫() && !editor.getProps().ۦۖۘ;
               if (blockedByComposing || after.column == 0 || beforeLine != after.line) {
                  popup.hide();
               }
               else {
                  show = true;
               }
               // Refresh runs in both branches, passing whether the window is showing at this
               // point.
               popup.refresh(window.isShowing());
            }
            // show is true only on the keep paths of types 2 and 3, so a popup hidden above is not
            // reopened.
            if (show) {
               popup.show();
               return;
            }
            return;
         }
         case 2: {
            AcceleratedScrollEvent accelScroll = (AcceleratedScrollEvent) viewEvent;
            int state = accelScroll.state;
            PopupController popup = this.popup;
            // Only state 1 refreshes the list, and it passes false, unlike the type-3 completion
            // path, which passes true.
            if (state == 1) {
               popup.refresh(false);
            }
            else if (state == 2 && (Math.abs(0.0f) >= popup.editor.getDpUnit() * 2000.0f || Math.abs(0.0f) >= popup.editor.getDpUnit() * 2000.0f)) {
               popup.hide();
            }
            return;
         }
         case 3: {
            PopupController popup = this.popup;
            CompletionAdapter adapter = popup.adapter;
            KeyEventRequest request = (KeyEventRequest) viewEvent;
            int action = request.action;
            KeyEvent event = request.event;
            // 4096 is the Ctrl meta flag; only plain key presses move or pick the selection
            if (action == 2 && !request.composing && (event.getMetaState() & 4096) == 0 && !request.repeating && popup.window.isShowing()) {
               // Only reached for a non-composing, non-repeating key without the Ctrl flag while
               // the popup shows; any other key passes through unhandled.
               int keyCode = event.getKeyCode();
               // 19/20: d-pad up/down, 61/66: tab/enter, 92/93: page up/down
               if (keyCode != 19) {
                  if (keyCode != 20) {
                     if (keyCode != 61 && keyCode != 66) {
                        if (keyCode == 92 || keyCode == 93) {
                           popup.hide();
                        }
                     }
                     else {
                        // Tab and enter commit the highlighted row but leave request.handled
                        // unset, unlike the up and down keys.
                        popup.select(popup.selectedIndex);
                     }
                  }
                  else {
                     AdapterView listView = (ListView) popup.listHolder.listView;

                     // Moves down only if another row exists. With 5 rows and index 4, the test 5
                     // < 5 fails and the index stays; from -1 it becomes 0 and highlights the
                     // first row.
                     if (popup.selectedIndex + 1 < listView.getAdapter().getCount()) {
                        popup.selectedIndex++;

                        ((CompletionAdapter) listView.getAdapter()).notifyDataSetChanged();

                        if (popup.selectedIndex != -1) {
                           adapter.getClass();
                           listView.setSelection(popup.selectedIndex);
                        }
                     }

                     // The key is marked handled with result 3 even when the index could not move,
                     // so down at the last row is still consumed.
                     request.handled = Boolean.TRUE;
                     request.result = 3;
                  }
               }
               else {

                  AdapterView listView = (ListView) popup.listHolder.listView;

                  // Moving up stops at row 0: from index 0 the candidate -1 fails the test and
                  // nothing changes, yet the key is still consumed below.
                  int index = popup.selectedIndex - 1;
                  if (index >= 0) {
                     popup.selectedIndex = index;
                     ((CompletionAdapter) listView.getAdapter()).notifyDataSetChanged();
                     if (popup.selectedIndex != -1) {
                        adapter.getClass();
                        listView.setSelection(popup.selectedIndex);
                     }
                  }
                  request.handled = Boolean.TRUE;

                  request.result = 3;
               }
            }
            return;
         }
         case 4: {
            ScrollEvent scrollEvent = (ScrollEvent) viewEvent;
            boolean unconsumed = !scrollEvent.isConsumed();
            EditorRange position = scrollEvent.range;
            PopupController popup = this.popup;

            // A consumed scroll event always reaches the hide at the end.
            if (unconsumed) {
               int type = scrollEvent.type;
               // Types 0, 2, 3, 4 and 6 also fall through to hide; every other type is examined
               // here and then returns.
               if (type != 4 && type != 2 && type != 3 && type != 6 && type != 0) {
                  EditorRange lastRange = popup.lastRange;

                  // The first event only records a copy of its position. This method assigns
                  // lastRange only while it is null, so later events compare against that recorded
                  // position.
                  if (lastRange == null) {
                     popup.lastRange = position.copy();
                     return;
                  }

                  // Only type 7 can change the popup; the other remaining types return and leave
                  // it as it is.
                  if (type == 7) {
                     if (lastRange.line != position.line) {
                        popup.hide();
                        return;
                     }
                     // The popup stays if it is showing and the column is at most one away from
                     // the recorded one. Recorded (3,8) and now (3,9) shows it, while recorded
                     // (3,1) and now (3,0) hides it because the column is 0.
                     if (popup.window.isShowing() && (Math.abs(popup.lastRange.column - position.column) <= 1)) {
                        if (position.column > 0) {
                           popup.show();
                        }
                        else {
                           popup.hide();
                        }
                     }
                  }

                  return;
               }
            }
            popup.hide();
            return;
         }
         default:
            // A null event disables the popup: it becomes inactive, the adapter holder is turned
            // off and the window is hidden, so later completion events take the early hide path.
            if (viewEvent == null) {
               PopupController popup = this.popup;
               popup.active = false;
               popup.adapterHolder.setEnabled(false);
               popup.hide();
            }

            else {
               // A non-null event under an unknown kind only goes through Preconditions.check().
               Preconditions.check();

            }

      }
   }

}
