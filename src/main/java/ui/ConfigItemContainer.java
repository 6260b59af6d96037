/*
 * Builds the rule row in code, without a layout file. A vertical text column takes all spare width
 * and holds a header line of number and tip, then class name, other name and description. The
 * enable box follows at its own size. Views are made once in the constructor and kept in final
 * fields, with getters for accessor-style callers.
 */
package ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textview.MaterialTextView;

/** Rule row: number and mode tip, class name, member name, description; the enable box at the end. */
public final class ConfigItemContainer extends LinearLayout {
    public final AppCompatTextView num;
    public final AppCompatTextView tip;
    public final AppCompatTextView className;
    public final MaterialTextView otherName;
    public final AppCompatTextView desc;
    public final CheckBox enable;

    public ConfigItemContainer(Context context) {
        super(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        num = new AppCompatTextView(context);
        head.addView(num);
        tip = new AppCompatTextView(context);
        // 20 px of left padding separates the tip from the number.
        tip.setPadding(20, 0, 0, 0);
        head.addView(tip);
        texts.addView(head);
        className = new AppCompatTextView(context);
        // setTextSize takes sp, so the class name is 16 sp; the other texts keep their default
        // size.
        className.setTextSize(16.0F);
        texts.addView(className);
        otherName = new MaterialTextView(context);
        texts.addView(otherName);
        desc = new AppCompatTextView(context);
        texts.addView(desc);
        // Width 0 with weight 1 gives the column the width left after the box; -2 is WRAP_CONTENT.
        addView(texts, new LayoutParams(0, -2, 1.0F));
        enable = new CheckBox(context);
        addView(enable, new LayoutParams(-2, -2));
    }

    public final AppCompatTextView getNum() {
        return num;
    }

    public final AppCompatTextView getTip() {
        return tip;
    }

    public final AppCompatTextView getClassName() {
        return className;
    }

    public final MaterialTextView getOtherName() {
        return otherName;
    }

    public final AppCompatTextView getDesc() {
        return desc;
    }

    public final CheckBox getEnable() {
        return enable;
    }
}
