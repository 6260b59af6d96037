package jobs

import androidx.fragment.app.Fragment
import app.loading.LoadingDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job SwitchLambda kind 13 starts with the typed text; it closes the loading dialog. */
class LaunchedTask(
    private val text: String,
    private val fragment: Fragment,
    private val dialog: LoadingDialog,
    completion: Continuation<*>?,
    flags: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismiss()
    }
}
