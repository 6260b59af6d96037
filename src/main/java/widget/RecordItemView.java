package widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import me.galrizo.lite.R;

/**
 * One row of the record list: the record container, then its mark and delete buttons.
 */
public final class RecordItemView extends LinearLayout {
    private final RecordContainer container;
    private final MaterialButton mark;
    private final MaterialButton delete;

    public RecordItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new RecordContainer(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        mark = new MaterialButton(context);
        delete = new MaterialButton(context);
        delete.setText(R.string.delete);
        buttons.addView(mark);
        buttons.addView(delete);
        addView(buttons);
    }

    public RecordContainer getContainer() {
        return container;
    }

    public MaterialButton getMark() {
        return mark;
    }

    public MaterialButton getDelete() {
        return delete;
    }
}
