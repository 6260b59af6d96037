/*
 * Binds activity_app_list to typed fields under a CoordinatorLayout root. inflate checks five
 * children, keeps four of them (appBar is checked only), and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class ActivityAppListBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    /**
     * Performs no checks; inflate is the path that guarantees non-null arguments.
     */
    public ActivityAppListBinding(CoordinatorLayout rootView,
                                  SwipeRefreshLayout swipeRefreshLayout,
                                  TabLayout tabLayout, Toolbar toolbar,
                                  ViewPager2 viewPager) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent and no attach, so the caller places the returned root itself.
     */
    public static ActivityAppListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppListBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding by hand keeps one code path for both cases; a null
        // parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.activity_app_list, parent, false);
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

            id = R.id.swipeRefreshLayout;
            // findChildViewById looks only among root's descendants, not root itself. A view found
            // with the right id but the wrong class throws ClassCastException on this cast rather
            // than reaching the missing-view message.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }

            // Root is cast to CoordinatorLayout, so the layout's top element must be one.
            return new ActivityAppListBinding((CoordinatorLayout) root, swipeRefreshLayout,
                    tabLayout, toolbar, viewPager);
        }
        String missingId = root.getResources().getResourceName(id);
        // Example: with no swipeRefreshLayout in the layout, id still holds
        // R.id.swipeRefreshLayout here and the message names it. The null return after this never
        // runs because the call always throws.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
