/*
 * A text view subclass that adds only a context-only constructor.
 */
package app.ui.extension;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public final class TitleTextView extends AppCompatTextView {
    public TitleTextView(Context context) {
        super(context);
    }
}
