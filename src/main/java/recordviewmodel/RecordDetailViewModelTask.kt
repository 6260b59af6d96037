/*
 * Makes one record write per instance, fixed at construction by kind and recordId, and runs it
 * when invoked as a coroutine body.
 */
package recordviewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import record.RecordViewModel

/**
 * A record write run in the list view model's scope: kind 0 deletes the record, kind 1 marks it
 * read, kind 2 marks it and kind 3 unmarks it.
 */
class RecordDetailViewModelTask(
    private val viewModel: RecordViewModel,
    private val recordId: Int,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.recordDao.delete(recordId)
            1 -> viewModel.recordDao.markRead(recordId, true)
            else -> viewModel.recordDao.mark(recordId, kind == 2)
        }
    }
}
