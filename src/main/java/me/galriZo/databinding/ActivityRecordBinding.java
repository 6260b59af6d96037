/*
 * Binds activity_record under a ConstraintLayout root. inflate checks six children in the written
 * order and stores five of them, since the app bar is checked only, then builds the binding from
 * them with the root. The first missing child makes it throw a NullPointerException naming that
 * id, so a returned binding never has a null field.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class ActivityRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final FloatingActionButton search;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final Toolbar toolbar;

    /**
     * No checks here; inflate calls it only after every lookup has returned a view.
     */
    public ActivityRecordBinding(ConstraintLayout rootView,
                                 ProgressBar progressBar,
                                 RecyclerView recyclerView,
                                 FloatingActionButton search,
                                 SwipeRefreshLayout swipeRefreshLayout,
                                 Toolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.search = search;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityRecordBinding inflate(LayoutInflater inflater) {
        // Shorthand with a null parent and no attach; the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityRecordBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params at this point. addView below attaches the root on
        // request and throws if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_record, parent, false);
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

            id = R.id.progressBar;
            // findChildViewById searches root's descendants; a match of another class throws
            // ClassCastException here rather than the missing-view error.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search;
            // The search button is required as a FloatingActionButton. With search absent, the
            // three earlier lookups have passed and the error names id/search.
            FloatingActionButton search = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // Root must be a ConstraintLayout for this cast to succeed.
            return new ActivityRecordBinding((ConstraintLayout) root, progressBar, recyclerView,
                    search, swipeRefreshLayout, toolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        // Always throws, so the return that follows is never reached and inflate never yields
        // null.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
