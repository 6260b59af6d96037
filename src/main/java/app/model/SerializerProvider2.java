/*
 * Acts as a parameterless factory whose result depends on the index fixed at construction. Indices
 * 0 to 9 build kotlinx serializers for record fields. Index 10 only touches HookDefaults, 11 to 15
 * build or look up runtime helpers, and any other index yields a new PrefsStore. In cases 12 and
 * 13 any reflection failure is swallowed and gives a null result, so callers must handle null.
 */
package app.model;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

import app.cache.node.Scheduler;
import app.concurrent.Executor;
import app.config.HookDefaults;
import app.functions.Function0;
import app.hooks.HookType;
import app.input.AppCache;
import app.input.HookFactory;
import app.input.HookTypes;
import app.lazy.LazySerializer;
import app.prefs2.PrefsStore;
import app.sqlite.MethodCache;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SerializerProvider2 implements Function0 {

    /**
     * Picks the branch that invoke runs; it is set once in the constructor.
     */
    public final int index;

    public SerializerProvider2(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Method method = null;
        switch (index) {
            case 0:
                app.model.RecordValuesCompanion recordParamReturn0 = app.model.RecordParamReturn.Companion;
                // ConvertMode constants are encoded under the serial name passed here; cases 1 and
                // 6 use the same name.
                KSerializer<ConvertMode> serializer = EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", app.model.ConvertMode.values());
                KSerializer<String> stringSerializer = StringSerializer.INSTANCE;
                // The result is a list of maps keyed by ConvertMode with string values.
                return new ArrayListSerializer(new LinkedHashMapSerializer(serializer, stringSerializer));
            case 1:
                app.model.RecordValuesCompanion recordParamReturn1 = app.model.RecordParamReturn.Companion;
                return new LinkedHashMapSerializer(EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", app.model.ConvertMode.values()), StringSerializer.INSTANCE);
            case 2:
                app.model.RecordValuesCompanion recordParamReturn2 = app.model.RecordParamReturn.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 3:
                app.model.RecordPopupConfigCompanion textRecord0 = app.model.TextRecord.Companion;
                // Popup window kinds are encoded under this serial name, using
                // RecordPopupWindowType's constants.
                return EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordPopupWindowType", app.model.RecordPopupWindowType.values());
            case 4:
                app.model.RecordPopupConfigCompanion textRecord1 = app.model.TextRecord.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 5:
                app.model.RecordConfigCompanion recordReturn0 = app.model.RecordReturn.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 6:
                app.model.RecordConfigCompanion recordReturn1 = app.model.RecordReturn.Companion;
                return new LinkedHashMapSerializer(EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", app.model.ConvertMode.values()), StringSerializer.INSTANCE);
            case 7:
                app.model.RecordConfigCompanion recordReturn2 = app.model.RecordReturn.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 8:
                app.model.ToastCompanion toastCompanion = app.model.ToastRecord.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 9:
                app.model.WebCompanion webCompanion = app.model.Web.Companion;
                // A map with string keys and string values.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
            case 10:
                // Only loads HookDefaults; this entry provides no value
                HookType hookDefaults = HookDefaults.INSTANCE;
                return null;
            case 11:
                // The scheduler is started before it is returned, so callers receive it already
                // running, backed by a new Executor(2).
                Scheduler scheduler = new Scheduler(new Executor(2));
                scheduler.start();
                return scheduler;
            case 12:
                try {
                    // Passing null as the parameter types looks up the no-argument
                    // getThreadSession; setAccessible allows a non-public method to be invoked.
                    // Any failure leaves method null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable unused) {
                }
                return method;
            case 13:
                try {
                    // The return type of the lazily held Method is searched for a beginTransaction
                    // taking int, SQLiteTransactionListener, int and CancellationSignal;
                    // getDeclaredMethod finds only methods declared on that exact class.
                    Method method2 = (Method) ((LazySerializer) MethodCache.lazyMethod).getValue();
                    if (method2 != null) {
                        Class<?> returnType = method2.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable unused2) {
                }
                // Null when the lazy value or its return type is null, or when any step throws.
                return method;
            case 14:
                HookType appCache = AppCache.INSTANCE;
                return HookTypes.hookList;
            case 15:
                return new HookFactory();
            default:
                // Any index not listed above, negatives included, gets a new PrefsStore.
                return new PrefsStore();
        }
    }
}
