package app.prefs

import androidx.core.content.edit
import app.hook2.ExtensionSettings
import kotlin.reflect.KProperty

/** Int setting kept in [ExtensionSettings.prefs] under the property's name, with [value] as the default. */
class IntPrefDelegate(var value: Int = 0) {
    operator fun getValue(thisRef: ExtensionSettings, property: KProperty<*>): Int {
        return thisRef.prefs.getInt(property.name, value)
    }
    operator fun setValue(thisRef: ExtensionSettings, property: KProperty<*>, value: Int) {
        thisRef.prefs.edit { putInt(property.name, value) }
    }
}
