/*
 * Builds in code the card that shows one hook-mode tile: full width, wrap-content height, a 5 dp
 * margin on every side and no stroke. It holds a centred TextView padded by 12 dp, which
 * TitleViewHolder picks up through getTitle.
 */
package app.config.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import util.DensityUtils;

/** A hook-mode tile of the mode chooser: a card holding the mode's title. */
public final class HookModeItemView extends MaterialCardView {
    public final TextView title;

    public HookModeItemView(Context context) {
        super(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
        int margin = (int) DensityUtils.dpToPx(5);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        setStrokeWidth(0);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int padding = (int) DensityUtils.dpToPx(12);
        title.setPadding(padding, padding, padding, padding);
        addView(title);
    }

    public final TextView getTitle() {
        return title;
    }
}
