/*
 * Binds the activity_a33_permission layout to typed fields under a ConstraintLayout root. inflate
 * builds the view tree, checks five children, and passes four of them with the root to the
 * constructor; the app bar is checked but not kept. Any absent child ends inflation with a
 * NullPointerException naming its resource, so callers get either a complete binding or none.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class ActivityA33PermissionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FloatingActionButton doneAll;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Stores the views as given without checks; inflate calls it only after every lookup
     * succeeded, so fields built on that path are never null.
     */
    public ActivityA33PermissionBinding(ConstraintLayout rootView,
                                        FloatingActionButton doneAll,
                                        ProgressBar progressBar,
                                        RecyclerView recyclerView,
                                        Toolbar toolbar) {
        this.rootView = rootView;
        this.doneAll = doneAll;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityA33PermissionBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityA33PermissionBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params without attaching; attaching is
        // done explicitly just below. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_a33_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Looks up each required child in turn; on the first missing one, id names it.
        int id;
        missingId: {
            id = R.id.appBar;
            // Ids are checked in the written order, so if done_all and toolbar are both absent,
            // done_all is the one reported. A view with this id but of another class fails the
            // cast with ClassCastException instead.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.done_all;
            FloatingActionButton doneAll = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (doneAll == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityA33PermissionBinding((ConstraintLayout) root, doneAll,
                    progressBar, recyclerView, toolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        // The message names the resource, for example one ending in id/done_all; throwJavaNpe
        // always throws, so the null return below is never reached.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
