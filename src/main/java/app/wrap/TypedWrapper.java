package app.wrap;

import android.app.Activity;
import android.content.Context;

import androidx.core.view.WindowCompat;

import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.Param;
import app.config.ConfigItem;
import app.config2.RecordEntity;
import app.model.ActionType;
import app.model.ConvertMode;
import app.model.FieldRecord;
import app.model.ParamRecord;
import app.model.Record;
import app.model.RecordParamReturn;
import app.model.RecordReturn;
import call.MethodCall;
import compat.EdgeToEdge;
import hook.HookEntry;
import hook.HookRegistry;
import kotlinx.serialization.json.Json;
import me.galriZo.data.local.db.RecordDatabase;

/**
 * Merged helper picked by kind. Kind 18: edge-to-edge before API 31, the window no longer fits the
 * system bars. Kinds 0-10: the hooker of a rule (target, a ConfigItem) of that mode
 * (config_hook_mode_item_value), run by HookDispatcher before and after the hooked member.
 */
public final class TypedWrapper implements EdgeToEdge {
    public final int kind;
    public final Object target;

    public TypedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void enableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(((Activity) target).getWindow(), false);
    }

    public void before(Param param) throws ReflectiveOperationException {
        ConfigItem item = (ConfigItem) target;
        boolean before = "before".equals(item.getHookPoint());
        switch (kind) {
            case 0:
                if (before) param.setResult(value(item.getResultValue(), returnType(item, param.getMember())));
                break;
            case 1:
                // one value per parameter, comma separated; an empty one keeps the argument
                String[] values = item.getResultValue().split(",", -1);
                Class<?>[] types = ((Executable) param.getMember()).getParameterTypes();
                for (int i = 0; i < values.length && i < types.length; i++) {
                    if (!values[i].trim().isEmpty()) param.getArgs()[i] = value(values[i].trim(), types[i].getName());
                }
                break;
            case 2:
                param.setResult(null);
                break;
            case 5:
                if (before) record(ActionType.RecordParam, new ParamRecord(className(param), methodName(param),
                        params(param), values(param.getArgs()), Collections.emptyList()));
                break;
            case 7:
                param.setExtra(new MethodCall(values(param.getArgs())));
                break;
        }
    }

    public void after(Param param) throws ReflectiveOperationException {
        ConfigItem item = (ConfigItem) target;
        boolean before = "before".equals(item.getHookPoint());
        switch (kind) {
            case 0:
                if (!before) param.setResult(value(item.getResultValue(), returnType(item, param.getMember())));
                break;
            case 10:
                param.setResult(value(item.getResultValue(), returnType(item, param.getMember())));
                break;
            case 4:
            case 9:
                Field field = param.getMember().getDeclaringClass().getDeclaredField(item.getFieldName());
                field.setAccessible(true);
                if (kind == 4) {
                    field.set(param.getThisObject(), value(item.getResultValue(), field.getType().getName()));
                } else {
                    record(ActionType.RecordField, new FieldRecord(className(param), methodName(param), params(param),
                            item.getClassName(), values(field.get(param.getThisObject()))));
                }
                break;
            case 5:
                if (!before) record(ActionType.RecordParam, new ParamRecord(className(param), methodName(param),
                        params(param), values(param.getArgs()), Collections.emptyList()));
                break;
            case 6:
                record(ActionType.RecordReturn, new RecordReturn(className(param), methodName(param), params(param),
                        values(param.getResult()), Collections.emptyList()));
                break;
            case 7:
                record(ActionType.RecordParamReturn, new RecordParamReturn(className(param), methodName(param), params(param),
                        ((MethodCall) param.getExtra()).paramValues, values(param.getResult()), Collections.emptyList()));
                break;
        }
    }

    /** The value's type: the rule's return type, else the method's. */
    private static String returnType(ConfigItem item, Member member) {
        return item.getReturnClassName().isEmpty() ? ((Method) member).getReturnType().getName() : item.getReturnClassName();
    }

    private static String className(Param param) {
        return param.getMember().getDeclaringClass().getName();
    }

    private static String methodName(Param param) {
        return param.getMember() instanceof Method ? param.getMember().getName() : "<init>";
    }

    private static List<String> params(Param param) {
        List<String> names = new ArrayList<>();
        for (Class<?> type : ((Executable) param.getMember()).getParameterTypes()) names.add(type.getName());
        return names;
    }

    /** A rule's value as the type named: numbers, booleans and chars are parsed, "null" is null, else the text. */
    public static Object value(String text, String type) {
        if (text.equals("null")) return null;
        switch (type) {
            case "int": case "java.lang.Integer": return Integer.valueOf(text);
            case "long": case "java.lang.Long": return Long.valueOf(text);
            case "boolean": case "java.lang.Boolean": return Boolean.valueOf(text);
            case "float": case "java.lang.Float": return Float.valueOf(text);
            case "double": case "java.lang.Double": return Double.valueOf(text);
            case "short": case "java.lang.Short": return Short.valueOf(text);
            case "byte": case "java.lang.Byte": return Byte.valueOf(text);
            case "char": case "java.lang.Character": return text.charAt(0);
            default: return text;
        }
    }

    public static Map<ConvertMode, String> values(Object value) {
        return Collections.singletonMap(ConvertMode.ToString, String.valueOf(value));
    }

    private static List<Map<ConvertMode, String>> values(Object[] args) {
        List<Map<ConvertMode, String>> list = new ArrayList<>();
        for (Object arg : args) list.add(values(arg));
        return list;
    }

    /** Writes a record of the target app to records.db, off the hooked thread. */
    public static void record(ActionType type, Record record) throws ReflectiveOperationException {
        RecordEntity entity = new RecordEntity(0, type, type.name(), Json.Default.encodeToString(Record.Companion.serializer(), record),
                ((HookEntry) HookRegistry.MODULE).packageName, false, false,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        RecordDatabase database = RecordDatabase.RECORD_CONVERTER.getRecordInstance(context);
        database.getQueryExecutor().execute(() -> database.recordDao().insert(entity));
    }
}
