/*
 * Sends a stored count to a record view model's converter session as an IntPair whose second value
 * is 2 or 1, or launches it as a LaunchBlock on a state wrapper's pool.
 */
package record

import app.backup.LaunchBlock
import com.bumptech.glide.u6e5u6e1u6ecu6e5
import app.text.font.IntPair
import app.input.PageSource
import state.StateWrapper

class RequestContinuation(
    private val viewModel: RecordDetailViewModel,
    private val count: Int
) {
    suspend fun request() {
        u6e5u6e1u6ecu6e5.`ۦۗۚ`(
            viewModel.converter.session,
            false,
            true,
            IntPair(count, 2)
        )
    }

    suspend fun requestOnce() {
        u6e5u6e1u6ecu6e5.`ۦۗۚ`(
            viewModel.converter.session,
            false,
            true,
            IntPair(count, 1)
        )
    }

    /**
     * This path uses the wrapper's pool and never touches the view model's session.
     */
    suspend fun requestWrapped(wrapper: StateWrapper) {
        wrapper.holder.pool.run(
            PageSource.Default,
            LaunchBlock(wrapper.holder.pool, count, null)
        )
    }
}
