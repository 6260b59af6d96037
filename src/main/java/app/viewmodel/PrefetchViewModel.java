package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.u6e6u6d8u6da;

import app.data.FlowHolder;

import app.concurrent.Dispatchers;
import app.concurrent.CoroutineBuildersKt;

import app.lifecycle.RecordScope;

import app.config2.CollectionConfig;

import app.context.CoroutineContextHolder;
import app.context.DispatcherHolder;

public final class PrefetchViewModel extends AndroidViewModel {
   public final FlowHolder holder;

   public PrefetchViewModel(Application application) {
      super(application);
      this.holder = new FlowHolder(application);
   }

   /**
    * Returns without waiting. The work runs as a kind-1 PrefetchJob launched in the scope obtained
    * for this view model, with DispatcherHolder.DEFAULT as context.
    */
   public final void prefetch(CollectionConfig... configs) {
      RecordScope scope = u6e6u6d8u6da.ۦۖۦ(this);
      CoroutineContextHolder dispatcher = Dispatchers.IO;

      PrefetchJob job = new PrefetchJob(this, configs, null, 1);
      CoroutineBuildersKt.launch(scope, DispatcherHolder.DEFAULT, 0, job, 2);
   }
}
