/*
 * Tests the notification permission screen that is opened from the lab page. setUp installs three
 * fake packages that request POST_NOTIFICATIONS, opens MainActivity, clicks the "permission" row
 * through LabFragmentTest.click, and builds A33PermissionActivity from the intent the main
 * activity started. It then waits until the app list has loaded. Tests read the adapter's current
 * list through names and packages, select rows with clickRow, and answer the permission request in
 * grant. tearDown resets the static ServiceClient.binder and PermissionService.running, because
 * tests change them and they outlive each test.
 */
package me.galriZo.feature.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.picker.OpenDocumentTreeContract;
import me.galriZo.feature.main.ui.MainActivity;
import me.galrizo.lite.R;
import privileged.PermissionService;
import settings.handlers.AppItem;

@RunWith(RobolectricTestRunner.class)
public class A33PermissionActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private A33PermissionActivity activity;

    @Before
    public void setUp() {
        install("com.example.alpha", "Alpha Notes");
        install("com.example.beta", "Beta Mail");
        install("com.example.gamma", "Gamma Chat");
        // from the launcher: the lab page's entry opens the screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A dialog appears when the main activity starts; it is dismissed here, and the line would
        // throw if no dialog had been shown.
        ShadowDialog.getLatestDialog().dismiss();
        main.binding.bottomNavigationView.setSelectedItemId(R.id.labFragment);
        shadowOf(Looper.getMainLooper()).idle();
        LabFragmentTest.click((LabFragment) main.getSupportFragmentManager().findFragmentByTag("f3"), "permission");
        // The screen is built from the exact intent the lab row started, so any extras it carries
        // are kept.
        activity = Robolectric.buildActivity(A33PermissionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The list fills asynchronously, so setUp waits for the last installed label.
        waitFor(() -> names().contains("Gamma Chat"));
    }

    @After
    public void tearDown() {
        ServiceClient.binder = null;
        PermissionService.running = true;
    }

    @Test
    public void listsInstalledAppsAndSearchNarrowsThem() {
        assertTrue(names().containsAll(List.of("Alpha Notes", "Beta Mail", "Gamma Chat")));
        // Leading and trailing spaces and lower case still match "Beta Mail", which shows the
        // query is trimmed and compared without case.
        activity.onQueryTextChange("  mail ");
        waitFor(() -> names().equals(List.of("Beta Mail")));
    }

    @Test
    public void grantsNotificationPermissionToTheChosenApps() {
        assertTrue(activity.binding.doneAll.getDrawable() != null);
        clickRow("com.example.alpha");
        clickRow("com.example.gamma");
        // the button follows the selection, not the search
        activity.onQueryTextChange("beta");
        activity.onQueryTextChange("");
        // With two rows selected, the done button is shown again after the search is cleared.
        assertTrue(activity.binding.doneAll.isOrWillBeShown());
        grant();
        PackageManager pm = app.getPackageManager();
        assertEquals(PackageManager.PERMISSION_GRANTED, pm.checkPermission(Manifest.permission.POST_NOTIFICATIONS, "com.example.alpha"));
        assertEquals(PackageManager.PERMISSION_GRANTED, pm.checkPermission(Manifest.permission.POST_NOTIFICATIONS, "com.example.gamma"));
        // beta was never selected, so it stays denied.
        assertEquals(PackageManager.PERMISSION_DENIED, pm.checkPermission(Manifest.permission.POST_NOTIFICATIONS, "com.example.beta"));
    }

    @Test
    public void withoutTheServiceNothingIsGranted() {
        // Simulates the service being absent, so the grant can only produce the "not connected"
        // toast.
        PermissionService.running = false;
        clickRow("com.example.beta");
        grant();
        assertEquals(activity.getString(R.string.permission_service_not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.PERMISSION_DENIED, app.getPackageManager().checkPermission(Manifest.permission.POST_NOTIFICATIONS, "com.example.beta"));
    }

    @Test
    public void appHoldingTheNotificationPermissionIsToldSo() {
        // Gives the POST_NOTIFICATIONS permission to the test app itself, so clicking done only
        // reports that it already exists.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.binding.doneAll.performClick();
        assertEquals(activity.getString(R.string.permission_already_exists), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortDialogStoresTheChoiceAndReordersOnConfirm() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sort_package_name).performClick();
        dialog.findViewById(R.id.sort_reverse).performClick();
        dialog.findViewById(R.id.scope_all).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking package name stores sort mode 1, reverse stores true, and the all scope stores
        // 2.
        assertEquals(1, activity.getExtensionSettings().getSortMode());
        assertTrue(activity.getExtensionSettings().getReverseSort());
        assertEquals(2, activity.getExtensionSettings().getSortScope());
        // Sorted by package name in reverse, the three apps read gamma, beta, alpha, so gamma's
        // index is alpha's index minus 2.
        waitFor(() -> packages().indexOf("com.example.gamma") == packages().indexOf("com.example.alpha") - 2);
    }

    @Test
    public void treePickerStartsAtTheTreeAndReportsCancelAsEmpty() {
        // Tree URI whose id is primary:Android/data, encoded.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        Intent intent = new OpenDocumentTreeContract(1).createIntent(app, tree);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, intent.getAction());
        // The initial URI is the tree URI plus a document segment with the same id.
        assertEquals(Uri.parse(tree + "/document/primary%3AAndroid%2Fdata"), intent.getParcelableExtra("android.provider.extra.INITIAL_URI"));
        // With argument 1, a cancel with no intent yields Uri.EMPTY; with argument 0, a cancel
        // yields null.
        assertEquals(Uri.EMPTY, new OpenDocumentTreeContract(1).parseResult(Activity.RESULT_CANCELED, null));
        assertEquals(null, new OpenDocumentTreeContract(0).parseResult(Activity.RESULT_CANCELED, new Intent()));
    }

    private void clickRow(String packageName) {
        int position = packages().indexOf(packageName);
        // Scrolling and idling lays out the target row; findViewHolderForAdapterPosition returns
        // null for rows that are not laid out, and indexOf gives -1 for a package that is not
        // listed.
        activity.binding.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the button and answers the notification permission request. */
    private void grant() {
        activity.binding.doneAll.performClick();
        // The screen's own runtime request is answered with PERMISSION_DENIED for its single
        // permission, and the idle lets the result's follow-up work run.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Each package requests POST_NOTIFICATIONS with flags 0, so checkPermission reports it
        // denied until the screen grants it.
        info.requestedPermissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        info.requestedPermissionsFlags = new int[]{0};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // The adapter's current list holds AppItem objects, read here by their label.
        for (Object item : activity.getAppListAdapter().getCurrentList()) names.add(((AppItem) item).name);
        return names;
    }

    private List<String> packages() {
        List<String> packages = new ArrayList<>();
        for (Object item : activity.getAppListAdapter().getCurrentList()) packages.add(((AppItem) item).packageName);
        return packages;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls up to 300 times at 10 ms, about 3 seconds, idling the main looper between tries.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
