/*
 * Each method hands a fixed name and flag to the same static call on a session, either as a
 * RecordAction with one of four integer codes or as a BindRecordsAction. The four single-record
 * methods differ only in that code. refreshAll uses the template model's hub session instead, then
 * may bind templates, and always commits.
 */
package record

import com.bumptech.glide.u6e5u6e1u6ecu6e5
import app.config2.AppConfig
import data.BindRecordsAction
import data.RecordAction
import app.ui2.ServiceHub
import app.viewmodel.TemplateViewModel

class RefreshRecordsAction(
    private val viewModel: RecordDetailViewModel,
    private val name: String,
    private val flag: Boolean
) {

    // Each variant runs a RecordAction of its own kind in a write transaction.
    suspend fun refreshName() {
        u6e5u6e1u6ecu6e5.`ۦۗۚ`(
            viewModel.converter.session,
            false,
            true,
            RecordAction(1, name, flag)
        )
    }

    suspend fun refreshNameAlt() {
        u6e5u6e1u6ecu6e5.`ۦۗۚ`(
            viewModel.converter.session,
            false,
            true,
            RecordAction(3, name, flag)
        )
    }

    suspend fun refreshNameOther() {
        u6e5u6e1u6ecu6e5.`ۦۗۚ`(
            viewModel.converter.session,
            false,
            true,
            RecordAction(2, name, flag)
        )
    }

    suspend fun refreshNameLast() {
        u6e5u6e1u6ecu6e5.`ۦۗۚ`(
            viewModel.converter.session,
            false,
            true,
            RecordAction(0, name, flag)
        )
    }

    suspend fun refreshAll(
        templateModel: TemplateViewModel,
        configs: Array<AppConfig>
    ) {
        // The cast throws ClassCastException before any action runs if the hub's service is not a
        // ServiceHub.
        val service = templateModel.hub.service as ServiceHub
        u6e5u6e1u6ecu6e5.`ۦۗۚ`(
            service.session,
            false,
            true,
            BindRecordsAction(service, configs.copyOf(), 0)
        )
        // Templates are bound only when flag is true, and only after the bind action returns;
        // commit runs either way.
        if (flag) {
            configs.forEach { templateModel.bindTemplate(it) }
        }
        templateModel.commit()
    }
}
