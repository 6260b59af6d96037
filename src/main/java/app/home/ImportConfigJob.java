package app.home;

import android.os.Looper;

import app.base.FailureResult;
import app.base.Results;
import app.base.Unit;
import app.config2.AppConfig;
import app.coroutine.Continuation;
import app.coroutine.impl.ContinuationImpl;
import app.functions.Function2;
import app.hook2.ToastUtils;
import app.prefs2.PrefsStore;
import app.util.DensityUtils;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

import me.galrizo.lite.R;

/**
 * Imports a configuration from a JSON string and stores the raw string under the configuration's
 * app id.
 */
public final class ImportConfigJob extends ContinuationImpl implements Function2 {
   public Object scope;
   public final String config;
   public final HomeActivity home;

   @Override
   public final Object invokeSuspend(Object result) {
      DensityUtils.throwOnFailure(result);
      String config = this.config;
      HomeActivity home = this.home;
      Object outcome;
      try {
         Json json = Json.Default;
         json.getSerializersModule();
         AppConfig appConfig = (AppConfig) json.decodeFromString((DeserializationStrategy) AppConfig.Companion.serializer(), config);
         // An imported configuration is always placed at position 0, whatever position it was
         // saved with.
         appConfig.setPosition(0);
         home.getViewModel().addConfig(appConfig);
         // Any decode or storage exception is caught and turned into a failure result. A false
         // commit result does not count as a failure here, so no message is shown for it.
         outcome = ((PrefsStore) home.prefsStore.getValue()).putString(appConfig.getAppId(), config);
      } catch (Throwable e) {
         outcome = new FailureResult(e);
      }

      if (Results.exceptionOrNull(outcome) != null) {
         // The message is shown from a thread that gets its own Looper. Looper.loop blocks this
         // job from returning until that looper is quit.
         Looper.prepare();
         ToastUtils.show(home.requireActivity(), home.getString(R.string.main_home_import_incorrect_format_tip));
         Looper.loop();
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      ImportConfigJob job = new ImportConfigJob(this.config, this.home, completion);
      job.scope = scope;
      return job;
   }

   /**
    * Runs the body directly with Unit instead of going through resume, so it always returns Unit.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      ImportConfigJob job = (ImportConfigJob) this.create(scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   public ImportConfigJob(String config, HomeActivity home, Continuation completion) {
      super(2, completion);
      this.config = config;
      this.home = home;
   }
}
