package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.color.MaterialColors;

/**
 * Base fragment for screens that build their view in code; createView supplies the root and
 * initViews runs once it is stored in view.
 */
public abstract class BaseViewFragment<T extends View> extends MenuProviderFragment {
    public View view;
    public abstract View createView();
    public abstract void initViews();
    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    }
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return true;
    }
    @Override
    public final void onDestroyView() {
        // Clears the view reference so the destroyed view is not held; subclasses cannot override
        // this because the method is final.
        view = null;
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = createView();
        Context context = getContext();
        Window window = getActivity().getWindow();
        int backgroundColor = MaterialColors.getColor(context, android.R.attr.colorBackground, Color.BLACK);
        boolean isLightTheme = MaterialColors.isColorLight(backgroundColor);
        // dark navigation bar icons when the transparent bar color or the background counts as light
        boolean lightNavigationBar = MaterialColors.isColorLight(Color.TRANSPARENT) || isLightTheme;
        View decorView = window.getDecorView();
        // keep only the current light status bar flag
        int systemUiVisibility = decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        int flags = lightNavigationBar ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0;
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Layout flags let content draw behind the transparent navigation bar while keeping insets
        // stable.
        decorView.setSystemUiVisibility(flags
                | (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | systemUiVisibility));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setNavigationBarContrastEnforced exists only from Android Q, hence the version
            // guard.
            window.setNavigationBarContrastEnforced(false);
        }
        // Runs after the window setup, so initViews sees the stored view and the final system UI
        // flags.
        initViews();
        return view;
    }
}
