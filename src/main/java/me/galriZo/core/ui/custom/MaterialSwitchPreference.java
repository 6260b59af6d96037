/*
 * A switch preference whose widget area is inflated from the material_switch layout resource
 * rather than the default switch widget.
 */
package me.galriZo.core.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

import me.galrizo.lite.R;

public final class MaterialSwitchPreference extends SwitchPreferenceCompat {

    public MaterialSwitchPreference(Context context) {
        // Delegating with null attributes keeps the layout set in one constructor.
        this(context, null);
    }

    public MaterialSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.material_switch);
    }

}
