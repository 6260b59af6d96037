package widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.galrizo.lite.R;

/**
 * A collection's editor: its name, its rule as JSON, and a control that puts a "${}" variable at the
 * cursor of the rule (enabled while the rule has focus).
 */
public final class ConfigEditView extends LinearLayout {
    public final TextInputEditText nameEditText;
    public final TextInputEditText configEditText;
    public final MaterialButton insertEnviVar;

    public ConfigEditView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameEditText = field(context, R.string.config_collection_name);
        configEditText = field(context, R.string.config_collection_config);
        insertEnviVar = new MaterialButton(context);
        insertEnviVar.setText(R.string.config_insert_var);
        insertEnviVar.setEnabled(false);
        insertEnviVar.setOnClickListener(v -> configEditText.getText().insert(Math.max(configEditText.getSelectionStart(), 0), "${}"));
        addView(insertEnviVar);
    }

    private TextInputEditText field(Context context, int hint) {
        TextInputLayout layout = new TextInputLayout(context);
        layout.setHint(context.getString(hint));
        TextInputEditText edit = new TextInputEditText(layout.getContext());
        layout.addView(edit);
        addView(layout);
        return edit;
    }

    public final TextInputEditText getNameEditText() {
        return nameEditText;
    }

    public final TextInputEditText getConfigEditText() {
        return configEditText;
    }

    public final MaterialButton getInsertEnviVar() {
        return insertEnviVar;
    }
}
