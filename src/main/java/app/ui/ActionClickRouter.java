/*
 * Routes a view click by the type code fixed at construction. Type 0 passes the view to
 * BaseActivity.onViewClick, and types 1 and 2 ignore the click. Type 3 or any other value closes
 * the popup held in ToastUtils.popupWindow.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import app.hook2.ToastUtils;
import app.host.HostConnection;

import io.github.rosemoe.sora.widget.CodeEditor;

import me.galriZo.core.base.BaseActivity;

public final class ActionClickRouter implements View.OnClickListener {
    public final int type;

    /**
     * Yields type 2 whatever arguments are passed, so clicks through this instance do nothing.
     */
    public ActionClickRouter(HostConnection simpleConnection, CodeEditor editor) {
        this.type = 2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseActivity.onViewClick(view);
                break;
            case 1:
            case 2:
                break;
            case 3:
                PopupWindow popupWindow2 = ToastUtils.popupWindow;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                // Cleared even when no popup was showing, so the shared field never keeps a
                // dismissed window.
                ToastUtils.popupWindow = null;
                break;
            default:
                PopupWindow popupWindow3 = ToastUtils.popupWindow;
                if (popupWindow3 != null) {
                    popupWindow3.dismiss();
                }
                ToastUtils.popupWindow = null;
                break;
        }
    }

    private final void onEditorClick(View view) {
    }

    public ActionClickRouter(HostConnection simpleConnection) {
        this.type = 1;
    }

    private final void onHostClick(View view) {
    }

    public ActionClickRouter(int type) {
        this.type = type;
    }
}
