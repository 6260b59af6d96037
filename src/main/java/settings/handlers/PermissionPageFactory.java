/*
 * Creates one of two objects for A33PermissionActivity when invoked, chosen by the integer fixed
 * at construction.
 */
package settings.handlers;

import me.galriZo.feature.settings.ui.A33PermissionActivity;

import app.hook2.ExtensionSettings;

import gc.u6e6u6d6u6eb;

import c0.ExportListener;

public final class PermissionPageFactory implements u6e6u6d6u6eb {
    public final int id;
    public final A33PermissionActivity a33PermissionActivity;

    public PermissionPageFactory(A33PermissionActivity a33PermissionActivity, int i) {
        this.id = i;
        this.a33PermissionActivity = a33PermissionActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        A33PermissionActivity activity = this.a33PermissionActivity;
        // Id 0 yields the app list adapter, whose listener is an ExportListener built with code 19
        // and the activity; every other id, including negatives, yields ExtensionSettings for the
        // activity.
        switch (i) {
            case 0: {
                int marker = A33PermissionActivity.INIT_MARKER;
                return new AppListAdapter(new ExportListener(19, activity));
            }
            default: {
                int marker = A33PermissionActivity.INIT_MARKER;
                return new ExtensionSettings(activity);
            }
        }
    }
}
