package app.config.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import compat.IntentCompat;

import callbacks.StringTransform;

import result.ActivityResult;
import result.ActivityResultCallback;

import me.galriZo.feature.config.ui.ConfigActivity;

import app.config.ConfigItem;
import model.FieldInfo;
import model.MethodInfo;

import collections.Collections2;

/**
 * Handles two activity results by type: 0 is the app picker, any other value is a method or field
 * picked from the dex browser.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int type;
    public final ConfigActivity activity;

    public ActivityResultHandler(ConfigActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (type) {
            case 0: {
                ActivityResult result1 = (ActivityResult) result;
                int code = ConfigActivity.CONFIG_FLAG;
                Intent data = result1.data;
                // -1 is Activity.RESULT_OK; other results are ignored. Missing data gives null
                // name, package and version.
                if (result1.resultCode == -1) {
                    String appName = data != null ? data.getStringExtra("appName") : null;
                    String versionName = data != null ? data.getStringExtra("versionName") : null;
                    String packageName = data != null ? data.getStringExtra("packageName") : null;
                    activity.onAppPicked(new AppInfo(appName, packageName, versionName));
                }
                return;
            }
            default: {
                ActivityResult result1 = (ActivityResult) result;
                int code = ConfigActivity.CONFIG_FLAG;
                if (result1.resultCode == -1) {
                    Intent data = result1.data;
                    // Unlike case 0, data is not null-checked here, so an OK result must carry an
                    // Intent.
                    String className = data.getStringExtra("className");
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API 33 and above the typed parcelable lookup through IntentCompat is
                    // used; older versions use the untyped extra.
                    MethodInfo method = (MethodInfo) (sdkInt >= 33
                            ? (Parcelable) IntentCompat.getMethodInfo(data) : data.getParcelableExtra("methodInfo"));
                    FieldInfo field = (FieldInfo) (sdkInt >= 33
                            ? (Parcelable) IntentCompat.getFieldInfo(data) : data.getParcelableExtra("fieldInfo"));
                    ConfigItem item;
                    // A method result takes precedence; otherwise a field result is expected, and
                    // field is not null-checked.
                    if (method != null) {
                        String methodName = method.methodName;
                        // Parameter types are joined with commas; the trailing 30 is an argument
                        // of joinToString.
                        String paramTypes = Collections2.joinToString(method.paramTypes, ",", null, null, new StringTransform(17), 30);
                        String returnType = method.returnType;
                        int mode = ConfigActivity.resolveMode(methodName, paramTypes);
                        String name = ConfigActivity.resolveName(methodName);
                        item = new ConfigItem(mode, className, returnType, paramTypes, null, null, name, null, null, null,
                                "from dex browser", false, 2992, null);
                    } else {
                        String type = field.type;
                        boolean isStatic = field.isStatic;
                        String fieldName = field.fieldName;
                        String name;
                        // Static fields fill the class in the slot after the field name with mode
                        // 3; instance fields put it first with mode 4.
                        if (isStatic) {
                            name = ConfigActivity.resolveName(type);
                            item = new ConfigItem(3, null, null, null, fieldName, className, name, null, null, null,
                                    "from dex browser", false, 2958, null);
                        } else {
                            name = ConfigActivity.resolveName(type);
                            item = new ConfigItem(4, className, null, null, fieldName, null, name, null, null, null,
                                    "from dex browser", false, 2988, null);
                        }
                    }
                    activity.addConfig(item);
                }
                return;
            }
        }
    }
}
