/*
 * Hosts a Compose screen built from DexBrowserContent. onCreate turns on edge-to-edge drawing and
 * wraps the content in a composable lambda. It then reuses a ComposeView already sitting as the
 * first child of the content frame, or creates a new one. For a new view, it registers the
 * activity as lifecycle, ViewModel store and saved-state owner on the decor view when none is set,
 * then makes the view the content.
 */
package me.galriZo.feature.galvaro.ui;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import me.galriZo.core.base.BaseActivity;
import androidx.activity.EdgeToEdge;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import androidx.compose.ui.platform.ComposeView;

import browser.DexBrowserContent;

import me.galrizo.lite.R;

import littleWhiteDuck.ContextWrappers;

public final class GalvaRoActivity extends BaseActivity {

    public GalvaRoActivity() {
        super();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity is attached, so resources follow the locale
        // chosen by ContextWrappers.
        super.attachBaseContext(ContextWrappers.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        DexBrowserContent browserContent = new DexBrowserContent(this, 0);
        Function2 composable = ComposableLambdaKt.composableLambdaInstance(-1771967854, true, browserContent);
        // android.R.id.content is the frame that setContentView fills; its first child is whatever
        // view an earlier setContentView installed, if any.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (childAt instanceof ComposeView) {
            existingView = (ComposeView) childAt;
        } else {
            existingView = null;
        }
        // Reuse the compose view if it is already the content root.
        if (existingView != null) {
            // A null parent composition context lets the view create its own composition from the
            // window it is attached to.
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);
        View decorView = getWindow().getDecorView();
        // Compose needs these owners in the view tree when the view attaches. They are set before
        // setContentView and only if absent, so existing owners are not overwritten.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }
}
