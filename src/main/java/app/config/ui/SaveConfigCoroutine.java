/*
 * Coroutine body that, when save is true, encodes the item's AppConfig to JSON with Json.Default
 * and stores it in the holder's PrefsStore under the config's own key. create copies the captured
 * flag, holder and item into a new instance bound to the given continuation. invoke then runs that
 * instance's body at once and returns Unit. When save is false, nothing is written.
 */
package app.config.ui;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

import app.config.AppConfigItem2;
import app.config2.AppConfig;
import app.coroutine.Continuation;
import app.prefs2.PrefsStore;
import coroutines.ContinuationImpl;
import functions.Function2;
import lang.Unit;
import scope.CoroutineScopeImpl;
import util.DensityUtils;

public final class SaveConfigCoroutine extends ContinuationImpl implements Function2 {

    public final boolean save;

    public final ConfigHolder holder;

    public final AppConfigItem2 item;

    public SaveConfigCoroutine(boolean z10, ConfigHolder configHolder, AppConfigItem2 appConfigItem2, Continuation continuation) {
        super(2, continuation);
        this.save = z10;
        this.holder = configHolder;
        this.item = appConfigItem2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveConfigCoroutine(this.save, this.holder, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This does not suspend. invokeSuspend runs synchronously on the caller's thread, its
        // result is dropped, and Unit is returned.
        SaveConfigCoroutine coroutine = (SaveConfigCoroutine) create((CoroutineScopeImpl) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // item.config is read before the save check, so item must have a config even when save is
        // false.
        AppConfig config = this.item.config;
        DensityUtils.throwOnFailure(obj);
        if (this.save) {
            PrefsStore prefs = this.holder.prefs;
            String key = config.getKey();
            Json json = Json.Default;
            json.getSerializersModule();
            // The whole AppConfig is stored as one JSON string, keyed by getKey of the same
            // config.
            prefs.putString(key,
                    json.encodeToString((SerializationStrategy) AppConfig.Companion.serializer(), config));
        }
        return Unit.INSTANCE;
    }
}
