package me.galriZo.feature.extension.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityExtensionBinding
import me.galrizo.lite.R

/**
 * The extension settings of one app (extras "packageName" and "appName"): the manager list, and
 * the screen of each extension above it.
 */
class ExtensionActivity : BaseActivity() {
    lateinit var binding: ActivityExtensionBinding
    private val viewModel by viewModels<ExtensionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExtensionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val packageName = intent.getStringExtra("packageName")!!
        val appName = intent.getStringExtra("appName") ?: packageName
        supportActionBar?.title = appName
        viewModel.load(appName, packageName)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, ManagerVBFragment()).commit()
        }
    }

    fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).addToBackStack(null).commit()
    }
}
