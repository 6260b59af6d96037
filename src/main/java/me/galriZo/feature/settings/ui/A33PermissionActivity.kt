/*
 * Lets the user pick installed apps and grant each of them the notification-posting runtime
 * permission. Row checkboxes and the select-all and invert menu items all feed one set of package
 * names. Row clicks and search changes show the done button only while that set is non-empty. When
 * PermissionUtils reports the permission missing, pressing that button stores a new
 * PermissionService connection in ServiceClient.binder and then launches the permission request,
 * whose result callback uses that binder to grant the permission to every selected package. Search
 * text and confirmed sort choices, the latter saved in ExtensionSettings, both call loadApps,
 * which shows the progress bar and moves the reload onto the IO dispatcher.
 */
package me.galriZo.feature.settings.ui

import android.Manifest
import android.os.Bundle
import android.os.Process
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import settings.handlers.AppItem
import settings.handlers.AppListAdapter
import contract.PermissionRequestContract
import dialog.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityA33PermissionBinding
import me.galrizo.lite.R
import app.hook2.ExtensionSettings
import privileged.PermissionService
import search.SearchQueryListener
import sort.SortDialog

/**
 * Implements SearchQueryListener so the toolbar search view can report typed text to
 * onQueryTextChange.
 */
class A33PermissionActivity : BaseActivity(), SearchQueryListener {

    lateinit var binding: ActivityA33PermissionBinding

    var apps: MutableList<AppItem> = mutableListOf()

    var searchQuery = ""

    /**
     * Keyed by package name, so selections survive list reloads and search filtering; being a hash
     * set, repeated adds of one package leave a single entry.
     */
    val selectedPackages = hashSetOf<String>()

    private val permissionLauncher =
        registerForActivityResult(PermissionRequestContract(0)) {
            // The binder is read when the result arrives, so it is the one the done button stored
            // just before launching; if it is null, a toast is shown and nothing is granted.
            val binderWrapper = ServiceClient.binder ?: run {
                Toast.makeText(
                    this,
                    R.string.permission_service_not_connected,
                    Toast.LENGTH_SHORT,
                ).show()
                return@registerForActivityResult
            }
            // Grants POST_NOTIFICATIONS for the calling process's user to every package in the
            // set, including packages the current search hides; the contract's result value is not
            // inspected.
            selectedPackages
                .map {
                    binderWrapper.grantRuntimePermission(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS,
                        Process.myUserHandle(),
                    )
                }
        }

    /**
     * Lazy so the adapter is built after the activity exists; its row clicks change the activity's
     * selectedPackages set.
     */
    val appListAdapter: AppListAdapter by lazy {
        // Example: checking app X while the set is empty adds X and shows doneAll; unchecking X
        // empties the set again and hides doneAll.
        AppListAdapter { appItem, isChecked ->
            if (isChecked) {
                selectedPackages.add(appItem.packageName)
            } else {
                selectedPackages.remove(appItem.packageName)
            }
            binding.doneAll.run { if (selectedPackages.isEmpty()) hide() else show() }
        }
    }

    val extensionSettings by lazy { ExtensionSettings(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityA33PermissionBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.run {
            // Assigning the adapter here is what first builds the lazy appListAdapter.
            adapter = appListAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.doneAll.setOnClickListener {
            // The request runs only when the permission is missing; the connection is stored first
            // because the result callback reads ServiceClient.binder.
            if (!PermissionUtils.hasNotificationPermission()) {
                ServiceClient.binder = PermissionService.connect(applicationContext)
                permissionLauncher.launch(Unit)
            } else {
                Toast.makeText(this, R.string.permission_already_exists, Toast.LENGTH_LONG).show()
            }
        }

        // The first load uses the saved sort settings and an empty query.
        loadApps()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_permisssion, menu)
        val menuItem = menu.findItem(R.id.menu_search)
        val searchView = (menuItem.actionView as SearchView).apply {
            queryHint = context.getString(R.string.permission_search_hint_app_name)
        }
        // Typed text reaches onQueryTextChange through this activity's SearchQueryListener
        // implementation.
        searchView.setOnQueryTextListener(this)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help -> {
                DialogUtils.showHelpDialog(
                    this,
                    getString(R.string.record_detail_menu_help),
                    getString(R.string.permission_tip),
                )
            }

            R.id.menu_sort -> {
                val dialogView = SortDialog(this)
                // These are working copies: the chip listeners change only these locals, so
                // cancelling the dialog leaves ExtensionSettings untouched; a stored value outside
                // 0 to 2 leaves every chip in its group unchecked.
                var sortBy = extensionSettings.sortMode
                var appScope = extensionSettings.sortScope
                var sortReverse = extensionSettings.reverseSort
                // Sort mode: 0 = name, 1 = package name, 2 = install time
                when (sortBy) {
                    0 -> dialogView.nameChip.isChecked = true
                    1 -> dialogView.packageNameChip.isChecked = true
                    2 -> dialogView.installedTimeChip.isChecked = true
                }
                // App scope: 0 = user apps, 1 = system apps, 2 = all apps
                when (appScope) {
                    0 -> dialogView.userAppChip.isChecked = true
                    1 -> dialogView.systemAppChip.isChecked = true
                    2 -> dialogView.allAppChip.isChecked = true
                }
                val reverseSortChip = dialogView.reverseSortChip
                val normalSortChip = dialogView.forwardSortChip
                if (sortReverse) {
                    reverseSortChip.isChecked = true
                } else {
                    normalSortChip.isChecked = true
                }
                val nameChip = dialogView.nameChip
                // Listeners are attached after the preset checks above, so presetting the chips
                // does not run them.
                nameChip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) sortBy = 0
                }
                val packageNameChip = dialogView.packageNameChip
                packageNameChip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) sortBy = 1
                }
                val installedTimeChip = dialogView.installedTimeChip
                installedTimeChip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) sortBy = 2
                }
                val userAppChip = dialogView.userAppChip
                userAppChip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) appScope = 0
                }
                val systemAppChip = dialogView.systemAppChip
                systemAppChip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) appScope = 1
                }
                val allAppChip = dialogView.allAppChip
                allAppChip.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) appScope = 2
                }
                // Only the reverse chip has a listener; sortReverse becomes false only when this
                // chip reports itself unchecked.
                reverseSortChip.setOnCheckedChangeListener { _, isChecked ->
                    sortReverse = isChecked
                }
                val positiveText = getString(R.string.dialog_confirm)
                val neutralText = getString(R.string.dialog_cancel)
                DialogUtils.showSortDialog(
                    context = this,
                    positiveText = positiveText,
                    positiveClickListener = { _, _ ->
                        // Read the chip selections at confirm time
                        extensionSettings.sortMode = sortBy
                        extensionSettings.reverseSort = sortReverse
                        extensionSettings.sortScope = appScope
                        loadApps()
                    },
                    neutralText = neutralText,
                    view = dialogView,
                ).show()
            }

            R.id.menu_select_all -> {
                // Packages already selected but not in the current list stay selected; rows are
                // changed in place, so notifyDataSetChanged is called to make every row rebind.
                val selectedPackages = selectedPackages
                val apps =
                    apps.asSequence()
                        .map {
                            selectedPackages += it.packageName
                            it.checked = true
                            it
                        }
                        .toMutableList()
                this.apps = apps
                appListAdapter.submitList(apps)
                appListAdapter.notifyDataSetChanged()
            }

            R.id.menu_invert_selection -> {
                val selectedPackages = selectedPackages
                // Example: with a, b and c listed and {a, z} selected, the set becomes {z, b, c};
                // z is not listed, so it is left as it was.
                val apps =
                    apps.asSequence()
                        .map { app ->
                            val packageName = app.packageName
                            if (selectedPackages.contains(packageName)) {
                                selectedPackages.remove(packageName)
                                app.checked = false
                            } else {
                                selectedPackages.add(packageName)
                                app.checked = true
                            }
                            app
                        }
                        .toMutableList()
                this.apps = apps
                appListAdapter.submitList(apps)
                appListAdapter.notifyDataSetChanged()
            }

            android.R.id.home -> finish()
        }
        // Returns true for every item id, whether or not a branch above handled it.
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Surrounding spaces are dropped before the reload, so a query of only spaces is stored as
        // an empty string.
        searchQuery = newText.trim()
        // The action button follows the current selection, whatever the query.
        if (selectedPackages.isEmpty()) {
            binding.doneAll.hide()
        } else {
            binding.doneAll.show()
        }
        loadApps()
        return true
    }

    fun loadApps() {
        binding.progressBar.visibility = View.VISIBLE
        // The activity-taking loadApps overload runs on the IO dispatcher inside lifecycleScope,
        // so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            loadApps(this@A33PermissionActivity)
        }
    }
}
