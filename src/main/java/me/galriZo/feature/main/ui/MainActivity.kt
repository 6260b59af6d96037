/*
 * Hosts the main screen: a ViewPager2 of feature pages driven by a bottom navigation bar, an
 * options menu that is rebuilt when view-model state changes, and a startup check for whether the
 * module is active. onCreate wires everything in order: edge-to-edge setup, binding inflation,
 * pager and navigation setup, optional update and backup work, state observers, the
 * inactive-module dialog, and finally service registration. Page changes go through scrollToPage,
 * which animates a fake drag instead of letting the user swipe.
 */
package me.galriZo.feature.main.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.annotation.Keep
import app.ui.MenuProviderFragment
import com.google.android.material.behavior.HideViewOnScrollBehavior
import compat.EdgeToEdgeCompat
import dialog.DialogUtils
import remote.RemoteRuntimeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import main.MainPagerAdapter
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityMainBinding
import me.galrizo.lite.BuildConfig
import me.galrizo.lite.R
import app.subscribe.SubscriptionManager
import service.ServiceCallback
import update.showUpdateDialog
import app.viewmodel.TemplateViewModel
import me.galriZo.feature.backup.domain.enqueueAutoBackup
import app.wrap.TypedWrapper
import app.service.IXposedServiceProxy
import app.service.ServiceDeathRecipient
import app.service.ServiceState
import app.service.TopicRegistrar

class MainActivity : BaseActivity() {

    companion object {

        val START_PAGE = 0

        /**
         * Scrolls the pager by fake-dragging it over 300 ms. For example, with a width of 1080
         * going from page 0 to 3, the animator runs 0 to 3240 and each frame drags by the change
         * since the last frame. It returns at once if a fake drag is already running, so a second
         * tap during an animation is dropped.
         */
        private fun scrollToPage(binding: ActivityMainBinding, page: Int) {
            if (binding.viewPager.isFakeDragging) {
                return
            }

            val interpolator = AccelerateDecelerateInterpolator()
            val currentPage = binding.viewPager.currentItem
            val width = binding.viewPager.width
            val animator = ValueAnimator.ofInt(0, width * (page - currentPage))
            var previousValue = 0
            animator.addUpdateListener { valueAnimator ->
                val currentValue = valueAnimator.animatedValue as Int
                // Only the change since the previous frame is dragged, because fakeDragBy is
                // relative; negating it moves the pager toward higher pages when the target is
                // ahead.
                val currentPxToDrag = (currentValue - previousValue).toFloat()
                binding.viewPager.fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
            animator.addListener(object : Animator.AnimatorListener {
                // beginFakeDrag must come before the first fakeDragBy call, and endFakeDrag lets
                // the pager settle on the nearest page.
                override fun onAnimationStart(animator: Animator) {
                    binding.viewPager.beginFakeDrag()
                }

                override fun onAnimationEnd(animator: Animator) {
                    binding.viewPager.endFakeDrag()
                }

                override fun onAnimationCancel(animator: Animator) { /* Ignored */
                }

                override fun onAnimationRepeat(animator: Animator) { /* Ignored */
                }
            })
            animator.interpolator = interpolator
            animator.duration = 300L
            animator.start()
        }

    }

    /**
     * Lazily evaluated, so the binder call in isModuleLive runs on first read in onCreate, on the
     * main thread.
     */
    private val moduleActive by lazy { isModuleLive() }
    private val viewModel by viewModels<TemplateViewModel>()
    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var binding: ActivityMainBinding
    var currentMenuFragment: MenuProviderFragment? = null

    /**
     * Returns true only when a subscribed service exists and its reply holds a non-empty list; a
     * null list counts as empty. A RemoteException is rethrown as RemoteRuntimeException, so it
     * escapes onCreate.
     */
    @Keep
    private fun isModuleLive(): Boolean {
        val service = SubscriptionManager.service
        if (service != null) {
            val scope = try {
                val proxy = service.service as IXposedServiceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("io.github.libxposed.service.IXposedService")
                    // Transaction 11 returns the list of scoped package names
                    proxy.binder.transact(11, data, reply, 0)
                    // Rethrows any exception the remote side wrote into the reply before the list
                    // is read.
                    reply.readException()
                    reply.createStringArrayList()
                } finally {
                    // Both parcels are recycled in finally, so they are released even when
                    // transact or readException throws.
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: RemoteException) {
                throw RemoteRuntimeException(e)
            }
            if (!scope.orEmpty().isEmpty()) {
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 31 and above EdgeToEdgeCompat is used; older versions go through TypedWrapper.
        // Either way it runs before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EdgeToEdgeCompat(this)
        } else {
            TypedWrapper(18, this)
        }.enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        binding.viewPager.adapter = MainPagerAdapter(
            supportFragmentManager, lifecycle, 0,
        )

        // Swiping is turned off, so the bottom bar is the only way to change pages;
        // offscreenPageLimit 3 keeps the neighbouring pages alive.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 3
        binding.bottomNavigationView.menu.removeItem(R.id.assistFragment)
        binding.bottomNavigationView.menu.removeItem(R.id.recordFragment)
        // Menu ids map to pager positions; any unknown id falls back to page 0. Returning true
        // keeps the tapped item selected.
        binding.bottomNavigationView.setOnItemSelectedListener {
            val position = when (it.itemId) {
                R.id.homeFragment -> 0
                R.id.assistFragment -> 1
                R.id.recordFragment -> 2
                R.id.labFragment -> 3
                else -> 0
            }
            scrollToPage(binding, position)

            true
        }

        (binding.bottomNavigationView.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as? HideViewOnScrollBehavior)?.let {
                it.disableOnTouchExploration(true)
                it.setViewEdge(HideViewOnScrollBehavior.EDGE_BOTTOM)
            }
        }

        // Posted to the main looper to run one second after onCreate.
        Handler(Looper.getMainLooper()).postDelayed(
            { binding.bottomNavigationView.selectedItemId = START_PAGE; }, 1000
        )

        // Builds whose version name contains "beta" skip the update dialog; the dialog itself is
        // shown on the main dispatcher.
        if (!BuildConfig.VERSION_NAME.contains("beta")) {
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) { showUpdateDialog(this@MainActivity) }
            }
        }

        // The automatic backups the settings ask for (BackupWorker).
        if (savedInstanceState == null) enqueueAutoBackup(viewModel)

        // Both observers are bound to this activity's lifecycle and rebuild the options menu
        // whenever either state changes.
        viewModel.pendingState.observe(this) {
            invalidateOptionsMenu()
        }

        viewModel.moduleState.observe(this) {
            invalidateOptionsMenu()
        }

        if (!moduleActive) {
            DialogUtils.createDialog(
                this,
                getString(R.string.module_not_activated),
                getString(R.string.module_not_activated_message),
                getString(R.string.module_not_activated_ok),
                {},
                getString(R.string.dialog_cancel),
                {},
            ).show()
        }

        // Register the listener and bind every service that connected before it was set
        val callback = ServiceCallback(25)
        // The registry is set inside the same lock that guards the pending list.
        val pendingServices = ServiceState.services
        synchronized(pendingServices) {
            ServiceState.scopeRegistry = callback
            if (!pendingServices.isEmpty()) {
                val iterator = pendingServices.iterator()
                while (iterator.hasNext()) {
                    // Entries that fail the cast or linkToDeath are removed; each success
                    // overwrites SubscriptionManager.service, so the last good entry wins.
                    try {
                        val service = iterator.next() as TopicRegistrar
                        (service.service as IXposedServiceProxy).binder.linkToDeath(ServiceDeathRecipient(0), 0)
                        SubscriptionManager.service = service
                    } catch (e: Throwable) {
                        iterator.remove()
                    }
                }
                // The pending list is emptied afterwards whether or not its entries succeeded.
                ServiceState.services.clear()
            }
        }
    }
}
