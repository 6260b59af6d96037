package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ui2.ConfigDao;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.config2.CollectionConfig;

import me.galriZo.data.local.db.AppDatabase;

public final class PrefetchViewModel extends AndroidViewModel {
   public final ConfigDao configDao;

   public PrefetchViewModel(Application application) {
      super(application);
      this.configDao = AppDatabase.LEGACY_CONVERTER.getInstance(application).configDao();
   }

   /**
    * Returns without waiting. The work runs as a kind-1 PrefetchJob launched in the scope obtained
    * for this view model, on the IO dispatcher.
    */
   public final void prefetch(CollectionConfig... configs) {
      CoroutineScope scope = ViewModelKt.getViewModelScope(this);

      PrefetchJob job = new PrefetchJob(this, configs, null, 1);
      BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, job);
   }
}
