package browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.compose.runtime.Composer;

import galvaro.PackageTreeKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of GalvaRoActivity: the dex browser screen. Back closes the activity; "Open" on a method
 * or field returns the class name with the member to the caller.
 */
public final class DexBrowserContent implements Function2<Composer, Integer, Unit> {
    public final Activity activity;
    public final int kind;

    public DexBrowserContent(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The trailing 1 marks the modifier as left at its default.
        PackageTreeKtKt.PackageTreeScreen(null, () -> {
            activity.finish();
            return Unit.INSTANCE;
        }, (className, method) -> pick(className, "methodInfo", method), (className, field) -> pick(className, "fieldInfo", field), composer, 0, 1);
        return Unit.INSTANCE;
    }

    private Unit pick(String className, String key, Parcelable member) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("className", className).putExtra(key, member));
        activity.finish();
        return Unit.INSTANCE;
    }
}
