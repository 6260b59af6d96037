package hook;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.ConfigItem;
import app.config2.AppConfig;
import app.model.ActionType;
import app.model.FieldRecord;
import app.wrap.TypedWrapper;
import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

/**
 * The module entry the framework loads in a target app (META-INF/xposed/java_init.list). It reads the
 * app's config, which the app stores as JSON under the package name in the framework's "configs"
 * preferences, and applies each enabled rule by its mode; a rule that fails is logged and the others
 * still apply.
 */
public final class HookEntry extends XposedModule {
    public String packageName;

    public HookEntry(XposedInterface base, ModuleLoadedParam param) {
        super(base, param);
        HookRegistry.MODULE = this;
    }

    @Override
    public void onPackageLoaded(PackageLoadedParam param) {
        packageName = param.getPackageName();
        String json = getRemotePreferences("configs").getString(packageName, null);
        if (json == null) return;
        AppConfig config = Json.Default.decodeFromString(AppConfig.Companion.serializer(), json);
        if (!config.getEnable()) return;
        List<ConfigItem> items = Json.Default.decodeFromString(
                BuiltinSerializersKt.ListSerializer(ConfigItem.Companion.serializer()), config.getConfigs());
        for (ConfigItem item : items) {
            if (!item.getEnable()) continue;
            try {
                apply(item, param.getClassLoader());
            } catch (Throwable e) {
                log(e.toString(), e);
            }
        }
    }

    /** Hooks the rule's member; the static field modes (3, 8) set or record the field now. */
    private static void apply(ConfigItem item, ClassLoader loader) throws ReflectiveOperationException {
        int mode = item.getMode();
        if (mode == 3 || mode == 8) {
            Field field = Class.forName(item.getFieldClassName(), true, loader).getDeclaredField(item.getFieldName());
            field.setAccessible(true);
            if (mode == 3) {
                field.set(null, TypedWrapper.value(item.getResultValue(), field.getType().getName()));
            } else {
                TypedWrapper.record(ActionType.RecordField, new FieldRecord(null, null, Collections.emptyList(),
                        item.getFieldClassName(), TypedWrapper.values(field.get(null))));
            }
            return;
        }
        Class<?> cls = Class.forName(item.getClassName(), false, loader);
        if (mode == 4 || mode == 9) {
            // the instance field is set or recorded as each instance is made
            for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
                HookRegistry.hook(constructor, new TypedWrapper(mode, item));
            }
            return;
        }
        List<Class<?>> types = new ArrayList<>();
        for (String name : item.getParamsType().split(",")) {
            if (!name.trim().isEmpty()) types.add(type(name.trim(), loader));
        }
        Class<?>[] params = types.toArray(new Class<?>[0]);
        HookRegistry.hook("<init>".equals(item.getMethodName()) ? cls.getDeclaredConstructor(params)
                : cls.getDeclaredMethod(item.getMethodName(), params), new TypedWrapper(mode, item));
    }

    /** A type as the rules write it: "int", "byte[][]", "com.a.B". */
    private static Class<?> type(String name, ClassLoader loader) throws ClassNotFoundException {
        if (name.endsWith("[]")) {
            return Array.newInstance(type(name.substring(0, name.length() - 2), loader), 0).getClass();
        }
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "boolean": return boolean.class;
            case "float": return float.class;
            case "double": return double.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return Class.forName(name, false, loader);
        }
    }
}
