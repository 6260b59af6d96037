/*
 * Holds the objects the record list shares for the view model's lifetime; search text starts empty
 * and advanced search starts on.
 */
package record

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.paging.PagingConfig
import androidx.room.Room
import app.ui2.RecordDao
import kotlinx.coroutines.flow.MutableStateFlow
import me.galriZo.data.local.db.RecordDatabase

/**
 * The record list's view model: the shared records.db, the search state and the paging setup.
 */
class RecordViewModel(application: Application) : AndroidViewModel(application) {
    val database: RecordDatabase = RecordDatabase.RECORD_CONVERTER.getRecordInstance(application)
    val recordDao: RecordDao = database.recordDao()
    val searchText = MutableStateFlow("")
    val advancedSearch = MutableStateFlow(true)
    /**
     * Pages of 30 rows; the first load fetches 90, which is three pages.
     */
    val pagingConfig = PagingConfig(pageSize = 30, initialLoadSize = 90)
    val conditionPattern = Regex("[\\p{L}\\p{N}_]+")
    /**
     * Accepts only letters, digits, underscores and whitespace, so a query like a-b fails on the
     * hyphen.
     */
    val searchSyntax = Regex("^[\\p{L}\\p{N}_\\s]+$")
}
