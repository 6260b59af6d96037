/*
 * StateDisposable is returned from an effect. On dispose it removes its key's registry from the
 * holder and stores what that registry saves in savedStates.
 */
package ui.compose.saveable

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateRegistry

/** compose-runtime-saveable's SaveableStateHolderImpl (internal) as DialogActionHandler kind 1 reads it. */
interface StateHolder {
    val savedStates: MutableMap<Any?, Map<String, List<Any?>>>
    val registries: MutableScatterMap<Any?, SaveableStateRegistry>
}

/** On dispose, the key's registry leaves the holder and what it saved is kept for the key. */
class StateDisposable(
    private val holder: StateHolder,
    private val key: Any?,
    private val registry: SaveableStateRegistry,
) : DisposableEffectResult {
    override fun dispose() {
        // Saving happens only when the registry removed for key is this one.
        if (holder.registries.remove(key) === registry) {
            val saved = registry.performSave()
            // An empty save drops the key's entry instead of keeping an empty map.
            if (saved.isEmpty()) holder.savedStates.remove(key) else holder.savedStates[key] = saved
        }
    }
}
