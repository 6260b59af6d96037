/*
 * Inflates the app_list_sort_settings layout and confirms that it contains four radio buttons, a
 * radio group and a reverse-sort checkbox before wrapping the ConstraintLayout root. The binding
 * keeps only that root, so getRoot is its single view handle, and the lookups serve only to fail
 * early. A layout that lacks any of these ids makes inflate throw a NullPointerException naming
 * the missing id.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class AppListSortSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public AppListSortSettingsBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AppListSortSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppListSortSettingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here and done by hand below when requested, so a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.app_list_sort_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // Lookups run in this fixed order, so if both app_name and target_api are missing, the
            // message names app_name only.
            id = R.id.app_name;
            RadioButton appName = ViewBindings.findChildViewById(root, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.installed_time;
            RadioButton installedTime = ViewBindings.findChildViewById(root, id);
            if (installedTime == null) {
                break missingId;
            }

            id = R.id.package_name;
            RadioButton packageName = ViewBindings.findChildViewById(root, id);
            if (packageName == null) {
                break missingId;
            }

            id = R.id.radio_settings;
            RadioGroup radioSettings = ViewBindings.findChildViewById(root, id);
            if (radioSettings == null) {
                break missingId;
            }

            id = R.id.reverse_sort;
            CheckBox reverseSort = ViewBindings.findChildViewById(root, id);
            if (reverseSort == null) {
                break missingId;
            }

            id = R.id.target_api;
            RadioButton targetApi = ViewBindings.findChildViewById(root, id);
            if (targetApi == null) {
                break missingId;
            }

            // Every child found above is dropped; only the root is passed on, cast to
            // ConstraintLayout, which throws ClassCastException if the layout root has another
            // type.
            return new AppListSortSettingsBinding((ConstraintLayout) root);
        }
        // The id left from the failed check is turned into its full resource name for the
        // exception message.
        String missingId = root.getResources().getResourceName(id);
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        // Not reached: throwJavaNpe always throws.
        return null;
    }
}
