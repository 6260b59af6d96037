package me.galriZo.feature.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.applist.AppListFragment;
import app.hook2.ExtensionSettings;
import me.galriZo.feature.applist.ui.AppListActivity;
import me.galriZo.feature.applist.ui.view.AppItemView;
import me.galrizo.lite.R;

@RunWith(RobolectricTestRunner.class)
// tall enough to lay out every row
@Config(qualifiers = "h1200dp")
public class AppListActivityTest {
    private static void install(String packageName, String label, int flags, long installed, int targetApi) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.firstInstallTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.targetSdkVersion = targetApi;
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(info);
    }

    @Before
    public void installApps() {
        install("com.zeta.app", "Alpha", 0, 3_000_000_000L, 30);
        install("com.alpha.app", "Mike", 0, 1_000_000_000L, 28);
        install("com.mid.app", "Zulu", 0, 2_000_000_000L, 33);
        install("android.sys", "System One", ApplicationInfo.FLAG_SYSTEM, 0L, 35);
    }

    private static void waitFor(BooleanSupplier done, Object shown) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out, shown: " + shown, System.nanoTime() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    private static RecyclerView tab(AppListActivity activity, int position) {
        return ((AppListFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position)).listView;
    }

    /** The app names shown in a tab's rows, top to bottom. */
    private static List<String> rows(AppListActivity activity, int position) {
        RecyclerView list = tab(activity, position);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((AppItemView) list.getChildAt(i)).getContainerView().getAppName().getText().toString());
        }
        return names;
    }

    private static void waitForRows(AppListActivity activity, int position, List<String> expected) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && rows(activity, position).equals(expected), new Object() {
            public String toString() {
                return String.valueOf(rows(activity, position));
            }
        });
    }

    private static AppListActivity start() {
        return Robolectric.buildActivity(AppListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AppListActivity.class)).setup().get();
    }

    @Test
    public void listsBothTabsAndPickReturnsTheApp() {
        AppListActivity activity = start();
        waitForRows(activity, 0, List.of("Alpha", "Mike", "Security", "Zulu"));
        waitForRows(activity, 1, List.of("System One"));
        AppItemView mike = (AppItemView) tab(activity, 0).getChildAt(1);
        assertEquals("com.alpha.app", mike.getContainerView().getPackageName().getText().toString());

        mike.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("com.alpha.app", result.getStringExtra("packageName"));
        assertEquals("Mike", result.getStringExtra("appName"));
        assertEquals("1.0", result.getStringExtra("versionName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortDialogReordersAndConfirmKeepsTheChoice() {
        AppListActivity activity = start();
        waitForRows(activity, 0, List.of("Alpha", "Mike", "Security", "Zulu"));
        shadowOf(activity).clickMenuItem(R.id.app_list_sort_settings);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.package_name).performClick();
        waitForRows(activity, 0, List.of("Mike", "Zulu", "Alpha", "Security"));
        dialog.findViewById(R.id.reverse_sort).performClick();
        waitForRows(activity, 0, List.of("Security", "Alpha", "Zulu", "Mike"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ExtensionSettings settings = new ExtensionSettings(activity);
        assertEquals(1, settings.getSortMode());
        assertTrue(settings.getReverseSort());
        // a new picker starts with the kept order
        waitForRows(start(), 0, List.of("Security", "Alpha", "Zulu", "Mike"));
    }

    @Test
    public void sortDialogCancelGoesBackToTheStoredOrder() {
        AppListActivity activity = start();
        waitForRows(activity, 0, List.of("Alpha", "Mike", "Security", "Zulu"));
        shadowOf(activity).clickMenuItem(R.id.app_list_sort_settings);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.target_api).performClick();
        waitForRows(activity, 0, List.of("Mike", "Alpha", "Zulu", "Security"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForRows(activity, 0, List.of("Alpha", "Mike", "Security", "Zulu"));
        assertEquals(0, new ExtensionSettings(activity).getSortMode());
    }

    @Test
    public void searchKeepsRowsMatchingNameOrPackage() {
        AppListActivity activity = start();
        waitForRows(activity, 0, List.of("Alpha", "Mike", "Security", "Zulu"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.app_bar_search).getActionView();
        search.setQuery("ALPHA", false);
        waitForRows(activity, 0, List.of("Alpha", "Mike"));
        waitForRows(activity, 1, List.of());
        search.setQuery("", false);
        waitForRows(activity, 1, List.of("System One"));
    }
}
