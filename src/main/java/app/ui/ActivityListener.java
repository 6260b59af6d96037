/*
 * Adapter that forwards view clicks and activity results to static BaseActivity handlers, passing
 * along the activity captured at construction.
 */
package app.ui;

import android.net.Uri;
import android.view.View;

import listeners.ViewClickCallback;

import me.galriZo.core.base.BaseActivity;

import results.ActivityResultCallback;

public final class ActivityListener implements ActivityResultCallback, ViewClickCallback {
    public final BaseActivity activity;

    public ActivityListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        BaseActivity.onCallbackClick(this.activity, view);
    }

    @Override
    public void onActivityResult(Object obj) {
        // The result object is cast to Uri, so any other non-null type throws ClassCastException,
        // while null passes through.
        BaseActivity.onUriResult(this.activity, (Uri) obj);
    }
}
