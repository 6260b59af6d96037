/*
 * Pairs a lock object with a writable close cause and a state flow that observers collect.
 */
package s0

import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.MutableStateFlow

/** compose-runtime's Recomposer fields (private there) that SwitchLambda kind 15 sets when its job ends. */
interface RecomposerState {
    val stateLock: Any
    var closeCause: Throwable?
    val state: MutableStateFlow<Recomposer.State>
}
