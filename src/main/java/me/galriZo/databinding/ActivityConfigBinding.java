/*
 * Binds activity_config to typed fields under a CoordinatorLayout root. inflate verifies eight
 * children in the written order, keeps seven of them (textInputLayout7 is checked but not stored),
 * and passes them with the root to the constructor. The first absent child stops inflation with a
 * NullPointerException naming its resource, so a returned binding always has every field set.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import me.galriZo.feature.applist.ui.view.AppItemView;
import me.galrizo.lite.R;

public final class ActivityConfigBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final FloatingActionButton addMethodConfig;

    public final AppBarLayout appBar;

    /**
     * appInfo is this module's own AppItemView, so the layout must declare that class for the cast
     * in inflate to pass.
     */
    public final AppItemView appInfo;

    public final CollapsingToolbarLayout collapsing;

    public final RecyclerView configRV;

    public final TextInputEditText descStringEdit;

    public final Toolbar toolbar;

    /**
     * Takes the views as given without checks; on the inflate path they are all non-null.
     */
    public ActivityConfigBinding(CoordinatorLayout rootView,
                                 FloatingActionButton addMethodConfig,
                                 AppBarLayout appBar, AppItemView appInfo,
                                 CollapsingToolbarLayout collapsing,
                                 RecyclerView configRV,
                                 TextInputEditText descStringEdit,
                                 Toolbar toolbar) {
        this.rootView = rootView;
        this.addMethodConfig = addMethodConfig;
        this.appBar = appBar;
        this.appInfo = appInfo;
        this.collapsing = collapsing;
        this.configRV = configRV;
        this.descStringEdit = descStringEdit;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityConfigBinding inflate(LayoutInflater inflater) {
        // No parent: the root is created without parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityConfigBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; attaching happens below, so inflate returns the
        // root either way. attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.activity_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Looks up each required child in turn; on the first missing one, id names it.
        int id;
        missingId: {
            id = R.id.add_method_config;
            // Lookups search below root. Each cast throws ClassCastException if the id belongs to
            // a view of another class, which is a different failure from the missing-view path.
            FloatingActionButton addMethodConfig = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (addMethodConfig == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.appInfo;
            AppItemView appInfo = (AppItemView) ViewBindings.findChildViewById(root, id);
            if (appInfo == null) {
                break missingId;
            }

            id = R.id.collapsing;
            CollapsingToolbarLayout collapsing = (CollapsingToolbarLayout) ViewBindings.findChildViewById(root, id);
            if (collapsing == null) {
                break missingId;
            }

            id = R.id.configRV;
            RecyclerView configRV = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (configRV == null) {
                break missingId;
            }

            id = R.id.desc_string_edit;
            TextInputEditText descStringEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (descStringEdit == null) {
                break missingId;
            }

            id = R.id.textInputLayout7;
            // Presence check only: the binding has no field for this input layout, so callers
            // reach the text through descStringEdit.
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // The layout's top element must be a CoordinatorLayout for this cast to succeed.
            return new ActivityConfigBinding((CoordinatorLayout) root, addMethodConfig, appBar,
                    appInfo, collapsing, configRV, descStringEdit, toolbar);
        }
        // Reached only by a break, with id holding the failed lookup. For example, if configRV is
        // absent, appInfo and collapsing were already found, and the message ends in id/configRV.
        String missingId = root.getResources().getResourceName(id);
        // Always throws, so the following return never delivers null to a caller.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
