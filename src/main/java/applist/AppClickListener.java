package applist;

import android.app.Activity;
import android.content.Intent;

import app.config.AppListItem;

/** Row click of the app picker: hands the picked app back to the caller and closes the picker. */
public final class AppClickListener {
    public final Activity activity;

    public AppClickListener(Activity activity) {
        this.activity = activity;
    }

    public final void invoke(Object item) {
        AppListItem app = (AppListItem) item;
        Intent data = new Intent();
        data.putExtra("appName", app.getName());
        data.putExtra("packageName", app.getPackageName());
        data.putExtra("versionName", app.getVersionName());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
