/*
 * Uses the application context from PackageManagerHolder, so callers need no context of their own;
 * any result but PERMISSION_GRANTED counts as not held.
 */
package me.galriZo.feature.settings.ui;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.system.PackageManagerHolder;

public final class PermissionUtils {
    /** Whether this app holds the notification permission. */
    public static boolean hasNotificationPermission() {
        return ContextCompat.checkSelfPermission(PackageManagerHolder.application,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
