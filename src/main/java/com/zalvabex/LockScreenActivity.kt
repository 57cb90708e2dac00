/*
 * Hosts the lock navigation graph under a toolbar and places ads around it. start passes an
 * optional LockConfigure as an intent extra. onCreate restores it and wires the toolbar to the
 * NavController, and each destination change then refills the top and bottom ad containers from
 * that configuration. Without a configuration no ads are shown, and runAfterAd runs its task
 * straight away.
 */
package com.zalvabex

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.zalvabex.databinding.LockActivityMainBinding

class LockScreenActivity: AppCompatActivity(), NavController.OnDestinationChangedListener {

    companion object {
        fun start(activity: Activity, configure: LockConfigure?) {
            val intent = Intent(activity, LockScreenActivity::class.java)
            intent.putExtra("lock_configure", configure)
            activity.startActivity(intent)
        }
    }

    private var binding: LockActivityMainBinding? = null
    private lateinit var navController: NavController

    var lockConfigure: LockConfigure? = null
        private set

    /**
     * On the home destination, up acts as back. Elsewhere it returns false only when neither the
     * NavController nor the default handler can go up.
     */
    override fun onSupportNavigateUp(): Boolean {
        when(navController.currentDestination?.id) {
            R.id.mainFragment -> onBackPressed()
            else -> {
                if (!navController.navigateUp() && !super.onSupportNavigateUp()) return false
            }
        }
        return true
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Both guards leave the containers untouched until the view and the configuration exist.
        val b = binding ?: return
        val config = lockConfigure ?: return
        val isHome = controller.currentDestination?.id == R.id.mainFragment

        // Example: on home with NATIVE and showNativeOnBottom true, both containers are cleared
        // and the native ad goes in the bottom one. Any other destination, or the BANNER type,
        // fills both containers with banners.
        if (isHome && config.homeAdType != HomeAdType.BANNER) {
            b.bottomNativeContainer.removeAllViews()
            b.topNativeContainer.removeAllViews()
            b.toolbar.setTitle(R.string.lock_app_name)
            if (config.showNativeOnBottom) config.showNative(this, b.bottomNativeContainer)
            else config.showNative(this, b.topNativeContainer)
        }
        else {
            config.showBottomBanner(this, b.bottomNativeContainer)
            config.showTopBanner(this, b.topNativeContainer)
            b.toolbar.title = destination.label
        }

        // Containers left empty collapse so they take no space.
        b.bottomNativeContainer.visibility = if (b.bottomNativeContainer.childCount > 0) View.VISIBLE else View.GONE
        b.topNativeContainer.visibility = if (b.topNativeContainer.childCount > 0) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lockConfigure =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("lock_configure", LockConfigure::class.java)
            else
                intent.getSerializableExtra("lock_configure") as? LockConfigure

        val binding = LockActivityMainBinding.inflate(layoutInflater)
        this.binding = binding

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        navController = navHostFragment.findNavController()
        // With no top-level destinations, the up arrow shows even on the start destination, where
        // onSupportNavigateUp turns it into back.
        val appBarConfiguration: AppBarConfiguration = AppBarConfiguration(emptySet())
        setupActionBarWithNavController(navController, appBarConfiguration)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.lock_arrow_back)

        // This is registered after lockConfigure and binding are set, because the listener returns
        // early without them.
        navController.addOnDestinationChangedListener(this)

        binding.toolbar.setTitle(lockConfigure?.homeTitle ?: R.string.lock_app_name)
    }

    fun runAfterAd(runnable: Runnable?) {
        val config = lockConfigure
        // A null runnable is passed on as it is, or skipped when there is no configuration.
        if (config != null) config.showIntersRunnable(runnable) else runnable?.run()
    }

}
