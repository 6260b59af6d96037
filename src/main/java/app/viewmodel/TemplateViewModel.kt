package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** The main screen's view model. */
class TemplateViewModel(application: Application) : AndroidViewModel(application) {
    val pendingState = MutableLiveData<Boolean>()
    val moduleState = MutableLiveData<Boolean>()
}
