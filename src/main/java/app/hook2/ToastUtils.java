package app.hook2;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.Toast;

/** Short toasts; popupWindow is the popup tip that a click dismisses, when one is shown. */
public final class ToastUtils {
    public static PopupWindow popupWindow;

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
