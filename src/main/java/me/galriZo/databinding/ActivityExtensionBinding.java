/*
 * Binds activity_extension under a ConstraintLayout root. It requires an app bar, a nav host
 * fragment container and a toolbar, but keeps only the toolbar. inflate throws a
 * NullPointerException naming the first of those three ids it cannot find.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class ActivityExtensionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    /**
     * inflate calls this only once all three lookups have succeeded.
     */
    public ActivityExtensionBinding(ConstraintLayout rootView,
                                    Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityExtensionBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller adds the root to the hierarchy.
        return inflate(inflater, null, false);
    }

    public static ActivityExtensionBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_extension, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Looks up each required child in turn; on the first missing one, id names it.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            // The fragment container must exist, though this binding keeps no reference to it. A
            // view with this id but of another class fails the cast instead.
            FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityExtensionBinding((ConstraintLayout) root, toolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        // Example: with nav_host_fragment absent, appBar was found and id still holds
        // R.id.nav_host_fragment, so the message names it. The call always throws.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
