package app.config.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.IntentCompat;

import me.galriZo.feature.config.ui.ConfigActivity;

import app.config.ConfigItem;
import model.FieldInfo;
import model.MethodInfo;

/**
 * Handles two activity results by type: 0 is the app picker, any other value is a method or field
 * picked from the dex browser.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final ConfigActivity activity;

    public ActivityResultHandler(ConfigActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (type) {
            case 0: {
                ActivityResult result1 = result;
                Intent data = result1.getData();
                // Other results are ignored. Missing data gives null name, package and version.
                if (result1.getResultCode() == Activity.RESULT_OK) {
                    String appName = data != null ? data.getStringExtra("appName") : null;
                    String versionName = data != null ? data.getStringExtra("versionName") : null;
                    String packageName = data != null ? data.getStringExtra("packageName") : null;
                    activity.onAppPicked(new AppInfo(appName, packageName, versionName));
                }
                return;
            }
            default: {
                ActivityResult result1 = result;
                if (result1.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result1.getData();
                    // Unlike case 0, data is not null-checked here, so an OK result must carry an
                    // Intent.
                    String className = data.getStringExtra("className");
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API 33 and above the typed parcelable lookup through IntentCompat is
                    // used; older versions use the untyped extra.
                    MethodInfo method = (MethodInfo) (sdkInt >= Build.VERSION_CODES.TIRAMISU
                            ? (Parcelable) IntentCompat.getParcelableExtra(data, "methodInfo", MethodInfo.class) : data.getParcelableExtra("methodInfo"));
                    FieldInfo field = (FieldInfo) (sdkInt >= Build.VERSION_CODES.TIRAMISU
                            ? (Parcelable) IntentCompat.getParcelableExtra(data, "fieldInfo", FieldInfo.class) : data.getParcelableExtra("fieldInfo"));
                    ConfigItem item;
                    // A method result takes precedence; otherwise a field result is expected, and
                    // field is not null-checked.
                    if (method != null) {
                        String methodName = method.methodName;
                        // Parameter types are joined with commas, each as resolveName writes it.
                        StringBuilder joined = new StringBuilder();
                        for (String paramType : method.paramTypes) {
                            joined.append(joined.length() == 0 ? "" : ",").append(ConfigActivity.resolveName(paramType));
                        }
                        String paramTypes = joined.toString();
                        String returnType = method.returnType;
                        int mode = ConfigActivity.resolveMode(methodName, paramTypes);
                        String name = ConfigActivity.resolveName(returnType);
                        item = new ConfigItem(mode, className, methodName, paramTypes, "", "", name, "", "", "",
                                "from dex browser", true);
                    } else {
                        String type = field.type;
                        boolean isStatic = field.isStatic;
                        String fieldName = field.fieldName;
                        String name;
                        // Static fields fill the class in the slot after the field name with mode
                        // 3; instance fields put it first with mode 4.
                        if (isStatic) {
                            name = ConfigActivity.resolveName(type);
                            item = new ConfigItem(3, "", "", "", fieldName, className, name, "", "", "",
                                    "from dex browser", true);
                        } else {
                            name = ConfigActivity.resolveName(type);
                            item = new ConfigItem(4, className, "", "", fieldName, "", name, "", "", "",
                                    "from dex browser", true);
                        }
                    }
                    activity.addItem(item);
                }
                return;
            }
        }
    }
}
