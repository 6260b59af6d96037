/*
 * Binds activity_main under a CoordinatorLayout root. inflate requires appBar,
 * bottomNavigationView, toolbar and viewPager and stores the last three. It either returns a full
 * binding or throws a NullPointerException naming the first missing id.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galrizo.lite.R;

public final class ActivityMainBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final BottomNavigationView bottomNavigationView;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    /**
     * Arguments are stored unchecked; inflate passes only views it has already found.
     */
    public ActivityMainBinding(CoordinatorLayout rootView,
                               BottomNavigationView bottomNavigationView,
                               Toolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root comes back detached and without parent layout params.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches by hand, so the returned root is the layout's
        // own top view in both cases. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Looks up each required child in turn; on the first missing one, id names it.
        int id;
        missingId: {
            id = R.id.appBar;
            // appBar is checked for presence only and is not a field of this binding.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(root, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Lookups run in the written order, so with both bottomNavigationView and viewPager
            // absent, only bottomNavigationView is reported.
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityMainBinding((CoordinatorLayout) root, bottomNavigationView,
                    toolbar, viewPager);
        }
        // Reached only through a break; getResourceName turns the int id into a readable name,
        // such as one ending in id/viewPager.
        String missingId = root.getResources().getResourceName(id);
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
