package me.galriZo.feature.galvaro.ui;

import ui.dispatch.ComposableLambda;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.u6e6u6d8u6da;

import handlers.BaseActivity;
import handlers.EdgeToEdge;

import defaults.Defaults;

import com.bumptech.glide.u6e6u6d6u6e0;

import platform.ComposeView;

import browser.DexBrowserContent;

import me.galrizo.lite.R;

import app.hook2.LocaleUtils;

/**
 * Hosts the dex browser as Compose content inside a ComposeView.
 */
public final class GalvaRoActivity extends BaseActivity {

    public GalvaRoActivity() {
        super();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity is attached, so resources follow the locale
        // chosen by LocaleUtils.
        super.attachBaseContext(LocaleUtils.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before any content is set, so that content is laid out edge to edge.
        EdgeToEdge.enableEdgeToEdge(this);
        DexBrowserContent browserContent = new DexBrowserContent(this, 0);
        ComposableLambda composable = new ComposableLambda(-1771967854, browserContent, true);
        ViewGroup.LayoutParams params = Defaults.DEFAULT_LAYOUT_PARAMS;
        // Looks at the first child of the content frame to find a ComposeView left from an earlier
        // setContentView.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (childAt instanceof ComposeView) {
            existingView = (ComposeView) childAt;
        } else {
            existingView = null;
        }
        // Reuse the compose view if it is already the content root.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);
        View decorView = getWindow().getDecorView();
        // The three owners are set on the decor view only when none is already present, before
        // setContentView, so Compose can find lifecycle, view model and saved state owners from
        // the tree.
        if (u6e6u6d8u6da.ۥۡ۬ۥ(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (u6e6u6d8u6da.ۦۖۢ(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (u6e6u6d6u6e0.ۦۖۘ(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView, Defaults.DEFAULT_LAYOUT_PARAMS);
    }

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }
}
