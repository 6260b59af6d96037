/*
 * Shows installed apps in two tabs, user and system, with a search filter and a sort dialog, all
 * backed by AppListViewModel. Sort state lives in sortMode and reverseSort: onCreate loads it from
 * ExtensionSettings and passes it to the view model, and the refresh spinner stays on until
 * sortChanges emits. The sort dialog applies each choice at once. Confirming saves the fields to
 * ExtensionSettings, and cancelling reloads them from there and sorts again.
 */
package me.galriZo.feature.applist.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView

import com.google.android.material.tabs.TabLayoutMediator

import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityAppListBinding
import me.galrizo.lite.R

import app.hook2.ExtensionSettings

import pager.AppPagerAdapter

import dialog.DialogUtils

import app.packages.AppListViewModel

class AppListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_SORT_MODE = 0
    }

    private val viewModel by viewModels<AppListViewModel>()

    private lateinit var binding: ActivityAppListBinding

    /**
     * Sort mode codes used by the dialog: 0 app name, 1 package name, 2 installed time, 3 target
     * API.
     */
    private var sortMode = 0
    private var reverseSort = false
    private var savedTime = 0L

    private var fromAssist = false

    /**
     * Lazy, so it is first built during onCreate's sort setup, when the activity can already serve
     * as its context.
     */
    private val extensionSettings by lazy { ExtensionSettings(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
        }

        fromAssist = intent.getBooleanExtra("isFromAssist", false)

        val (refreshLayout, viewPager) = binding.swipeRefreshLayout to binding.viewPager
        // The spinner starts on and is cleared by the sortChanges observer after the first
        // updateSort below.
        refreshLayout.isRefreshing = true
        viewPager.adapter = AppPagerAdapter(supportFragmentManager, lifecycle)
        viewPager.offscreenPageLimit = 1

        // Position 0 is labelled as user apps and every other position as system apps.
        TabLayoutMediator(binding.tabLayout, viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.user_app else R.string.system_app)
        }.attach()
        // Pull-to-refresh sorts again with the current fields, and the observer below then hides
        // the spinner.
        refreshLayout.setOnRefreshListener { viewModel.updateSort(sortMode, reverseSort) }
        binding.toolbar.setOnClickListener {
            // Remember the time of the last toolbar tap
            savedTime = System.currentTimeMillis()
        }
        // Each emission hides the spinner, whatever value it carries.
        viewModel.sortChanges.observe(this) { binding.swipeRefreshLayout.isRefreshing = false }

        run { // Initialize sort settings
            sortMode = extensionSettings.sortMode
            reverseSort = extensionSettings.reverseSort
            viewModel.updateSort(sortMode, reverseSort)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_app_list, menu)
        val search = menu.findItem(R.id.app_bar_search).actionView as SearchView
        search.queryHint = getString(R.string.search_hint)
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query becomes an empty string. Returning false leaves the SearchView's
                // default handling in place.
                viewModel.updateFilter(newText.orEmpty())
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.app_list_sort_settings -> {
                val dialogLayout = layoutInflater.inflate(R.layout.app_list_sort_settings, null)
                dialogLayout.findViewById<RadioGroup>(R.id.radio_settings)!!.apply {
                    // The listener is attached before the initial check below, so opening the
                    // dialog also calls updateSort once with the unchanged mode.
                    setOnCheckedChangeListener { _, checkedId ->
                        sortMode = when (checkedId) {
                            R.id.app_name -> 0
                            R.id.package_name -> 1
                            // Any other id, including target_api, maps to 3.
                            R.id.installed_time -> 2
                            else -> 3
                        }
                        viewModel.updateSort(sortMode, reverseSort)
                    }
                    val initialCheck = when (sortMode) {
                        0 -> R.id.app_name
                        1 -> R.id.package_name
                        2 -> R.id.installed_time
                        else -> R.id.target_api
                    }
                    findViewById<RadioButton>(initialCheck)!!.isChecked = true
                }
                dialogLayout.findViewById<CheckBox>(R.id.reverse_sort)!!.apply {
                    // The CheckBox listener fires only on a state change, so setting isChecked to
                    // true below sorts once more, while false does not.
                    setOnCheckedChangeListener { _, isChecked ->
                        reverseSort = isChecked
                        viewModel.updateSort(sortMode, isChecked)
                    }
                    isChecked = reverseSort
                }
                // Choices already apply live. Confirm saves them, and cancel reloads the saved
                // values and sorts again so the list matches them.
                DialogUtils.createDialog(
                    context = this,
                    title = getString(R.string.app_list_sort_dialog_title),
                    message = null,
                    positiveText = getString(R.string.app_list_sort_dialog_confirm),
                    positive = {
                        extensionSettings.sortMode = sortMode
                        extensionSettings.reverseSort = reverseSort
                    },
                    negativeText = getString(R.string.app_list_sort_dialog_cancel),
                    negative = {
                        sortMode = extensionSettings.sortMode
                        reverseSort = extensionSettings.reverseSort
                        viewModel.updateSort(sortMode, reverseSort)
                    },
                    view = dialogLayout,
                ).show()
            }
        }
        // Returns true for every item, including unrecognised ids.
        return true
    }

}
