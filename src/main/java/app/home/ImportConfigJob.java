/*
 * Runs as a Kotlin coroutine body to import one config from its JSON text. It decodes an
 * AppConfig, adds it to the view model and stores the raw text under the package name in
 * PrefsStore. Any exception on that path turns into a failure result, which shows a format error
 * message on the UI thread.
 */
package app.home;

import app.config2.AppConfig;
import app.hook2.ToastUtils;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.json.Json;

import me.galrizo.lite.R;

public final class ImportConfigJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final String config;
   public final HomeActivity home;

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any decoding starts.
      ResultKt.throwOnFailure(result);
      String config = this.config;
      HomeActivity home = this.home;
      Object outcome;
      try {
         Json json = Json.Default;
         json.getSerializersModule();
         AppConfig appConfig = json.decodeFromString(AppConfig.Companion.serializer(), config);
         // The id is reset to 0, so the imported config does not reuse the id from the JSON.
         appConfig.setId(0);
         home.getViewModel().addConfig(appConfig);
         // putString returns a Boolean, so a false commit is not a Failure and produces no
         // message; only thrown exceptions do.
         outcome = home.prefsStore.getValue().putString(appConfig.getPackageName(), config);
      } catch (Throwable e) {
         outcome = ResultKt.createFailure(e);
      }

      if (outcome instanceof Result.Failure) {
         // The message is shown on the main thread, and the job returns at once.
         home.requireActivity().runOnUiThread(() -> ToastUtils.show(home.requireActivity(), home.getString(R.string.main_home_import_incorrect_format_tip)));
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // Each start gets a fresh job carrying the same text and activity, with the scope attached
      // afterwards.
      ImportConfigJob job = new ImportConfigJob(this.config, this.home, completion);
      job.scope = scope;
      return job;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ImportConfigJob job = (ImportConfigJob) this.create(scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // invoke runs the body directly with Unit instead of going through the coroutine machinery's
      // resume.
      job.invokeSuspend(unit);
      return unit;
   }

   public ImportConfigJob(String config, HomeActivity home, Continuation completion) {
      super(2, completion);
      this.config = config;
      this.home = home;
   }
}
