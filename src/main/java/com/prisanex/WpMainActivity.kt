/*
 * Hosts the wallpaper screens in a navigation host under a custom toolbar with banner slots.
 * Callers open it through start(), which puts a ContentConfiguration and a WpAdConfiguration into
 * intent extras. onCreate reads both back, turns the content configuration into a WpInitModel for
 * the activity-scoped WallpaperViewModel, shows banners when ads are configured, then wires
 * navigation, back and search. Back presses and the toolbar back arrow use the same routing by
 * current destination: home raises the exit flag and asks the view model to exit, the intercept
 * destination reports the click to the view model, and any other destination goes back. Screens
 * drive the toolbar and ads through updateToolbar, setAdsEnabled and showAds.
 */
package com.prisanex

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.prisanex.api.CustomRetrofitInstance
import com.prisanex.api.RetrofitInstance
import com.prisanex.viewmodel.WallpaperViewModel
import app.resources.styleable.NavigationActionIds
import app.resources.styleable.LayoutIds
import resources.StringIds
import model.WpInitModel
import initializer.ActivityInitializer
import java.io.Serializable

open class WpMainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    /**
     * Assigned in onCreate; the back, search and destination listeners read it, so they must not
     * fire before onCreate has set it.
     */
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Public and lateinit, so other code may read it only after onCreate has bound it.
     */
    lateinit var layoutAppBar: FrameLayout
    private lateinit var textTitle: TextView
    private lateinit var imageBack: ImageView
    lateinit var imageSearch: SearchView
    private lateinit var imageToolbarBg: ImageView
    /**
     * Null when the activity was started without an "ad_configuration" extra of this type; every
     * ad method here checks for null first.
     */
    var adConfiguration: WpAdConfiguration? = null
        private set

    private lateinit var sharedViewModel: WallpaperViewModel

    companion object {
        /**
         * Lives in the companion object, so one flag is shared by all instances for the life of
         * the process; code here only sets it to true, and only setExitPending clears it.
         */
        private var exitPending = false

        fun isExitPending(): Boolean {
            return exitPending
        }

        fun setExitPending(exitPending: Boolean) {
            Companion.exitPending = exitPending
        }

        /**
         * The extra keys used here must match the ones onCreate and initViewModel read back, or
         * the activity gets null and runs without ads or without an init model.
         */
        fun start(
            activity: Activity,
            contentConfiguration: ContentConfiguration,
            adConfiguration: WpAdConfiguration
        ) {
            val intent = Intent(activity, WpMainActivity::class.java)
            intent.putExtra(
                "wp_configuration_key",
                contentConfiguration
            )
            intent.putExtra("ad_configuration", adConfiguration)
            activity.startActivity(intent)
        }
    }

    /**
     * Serializable so it can travel as an intent extra and be read back with getSerializableExtra.
     */
    class ContentConfiguration : Serializable {

        private var isClassicWp = false
        private var isLiveWP = false
        /**
         * Each of these values is copied unchanged into WpInitModel in initViewModel.
         */
        private var pixabayApi: String = "YOUR_PIXABAY_API_KEY"
        private var customWpType: String = ""
        private var customWpTitle: String = ""
        private var dimensionRatio: String = "11:23"
        private var spanCount: Int = 3

        /**
         * Returns this, so calls can be chained before the object is passed to start().
         */
        fun enableClassicWp(): ContentConfiguration {
            isClassicWp = true
            return this
        }

        fun isClassicWp(): Boolean {
            return isClassicWp
        }

        fun isLiveWP(): Boolean {
            return isLiveWP
        }

        fun getPixabayApi(): String {
            return pixabayApi
        }

        fun getCustomWpType(): String {
            return customWpType
        }

        fun getCustomWpTitle(): String {
            return customWpTitle
        }
        fun getDimensionRatio(): String {
            return dimensionRatio
        }

        fun getSpanCount(): Int {
            return spanCount
        }
    }

    private fun setupBackButton() {
        imageBack.setOnClickListener { view -> onNavigationClick(view) }
    }

    /**
     * Same routing as onBackPressed except the last branch, which moves up the navigation graph
     * instead of using system back; a null current destination also takes that branch.
     */
    private fun onNavigationClick(view: View) {
        val destinationId = navController.currentDestination?.id
        when (destinationId) {
            NavigationActionIds.homeDestination -> {
                // Sets the companion flag, which isExitPending() then reports to other code.
                exitPending = true
                sharedViewModel.requestExit()
            }

            NavigationActionIds.backInterceptDestination -> {
                sharedViewModel.setBackClicked(true)
            }

            else -> {
                navController.navigateUp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getSerializableExtra is used; older releases use the untyped call,
        // and the safe cast gives null on a missing or wrongly typed extra instead of throwing.
        adConfiguration =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra(
                    "ad_configuration",
                    WpAdConfiguration::class.java
                )
            else
                intent.getSerializableExtra("ad_configuration") as? WpAdConfiguration

        // The layout must be inflated before any findViewById below, otherwise those lookups
        // return null.
        setContentView(LayoutIds.activityWpMain)

        layoutAppBar = findViewById(NavigationActionIds.layoutAppBar)
        textTitle = findViewById(NavigationActionIds.textTitle)
        imageBack = findViewById(NavigationActionIds.imageBack)
        imageSearch = findViewById(NavigationActionIds.imageSearch)
        imageToolbarBg = findViewById(NavigationActionIds.imageToolbarBg)
        RetrofitInstance.init(this)
        CustomRetrofitInstance.init(this)
        ActivityInitializer.init(this)

        // The view model gets its init model before banners and navigation listeners are set up.
        initViewModel()
        // Relies on adConfiguration having been read above and on the banner layouts existing in
        // the inflated view.
        showBannerAds()

        // Setup Navigation
        val navFragment =
            supportFragmentManager.findFragmentById(NavigationActionIds.navHostFragment) as NavHostFragment
        navController = NavHostFragment.findNavController(navFragment)

        // The views are bound before this call because Navigation calls a newly added listener
        // right away when a current destination already exists, and onDestinationChanged writes to
        // textTitle.
        navController.addOnDestinationChangedListener(this)

        // Only home is top-level, so NavigationUI treats every other destination as having an up
        // step.
        val topLevelDestinations = setOf(
            NavigationActionIds.homeDestination
        )
        // There is no drawer, and the fallback returns false, so when NavigationUI cannot go up,
        // onSupportNavigateUp falls through to super.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setDrawerLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // These run last because their listeners use navController and sharedViewModel, which are
        // only ready at this point.
        setupBackButton()
        setupSearch()

    }

    // The back button and title are hidden while the search field is expanded.
    private fun setupSearch() {
        // Expanding the search field hides the back arrow and title; closing it shows both again.
        imageSearch.setOnSearchClickListener {
            imageBack.visibility = View.GONE
            textTitle.visibility = View.GONE
        }
        imageSearch.setOnCloseListener {
            imageBack.visibility = View.VISIBLE
            textTitle.visibility = View.VISIBLE
            // Returning false leaves the SearchView to run its normal collapse.
            false
        }
    }

    private fun showBannerAds() {
        // With no ad configuration, both banner layouts keep the content they were inflated with.
        if (adConfiguration == null) return
        adConfiguration!!.showTopBanner(this, findViewById<LinearLayout>(NavigationActionIds.topBannerLayout))
        adConfiguration!!.showBottomBanner(this, findViewById<LinearLayout>(NavigationActionIds.bottomBannerLayout))
    }

    private fun initViewModel() {

        // Get SDK configuration from intent
        val sdkConfig =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra(
                    "wp_configuration_key",
                    ContentConfiguration::class.java
                )
            else
                intent.getSerializableExtra("wp_configuration_key") as? ContentConfiguration

        // Null when the extra is missing or has another type; the view model then gets no init
        // model from this activity.
        val internalConfig = sdkConfig?.let {
            WpInitModel(
                isLiveWP = it.isLiveWP(),
                isClassicWp = it.isClassicWp(),
                pixabayApi = it.getPixabayApi(),
                customWpType = it.getCustomWpType(),
                customWpTitle = it.getCustomWpTitle(),
                dimensionRatio = it.getDimensionRatio(),
                spanCount = it.getSpanCount()
            )
        }

        // Scoped to this activity, so it outlives configuration changes and is the instance that
        // activity-scoped lookups in fragments receive.
        sharedViewModel = ViewModelProvider(this).get(WallpaperViewModel::class.java)
        internalConfig?.let {
            // Runs again after each recreation, so the view model receives the intent's
            // configuration once more.
            sharedViewModel.setInitModel(it)
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Only these three destinations get the default title; any other destination keeps
        // whatever title was last set, for example by updateToolbar.
        when (destination.id) {
            NavigationActionIds.defaultTitleDestination,
            NavigationActionIds.defaultTitleSecondDestination,
            NavigationActionIds.defaultTitleThirdDestination -> {

                textTitle.text = getString(StringIds.defaultTitle)

            }


        }
    }

    /**
     * Mirrors the toolbar back arrow, but other destinations get the framework's default back
     * handling rather than navigateUp.
     */
    override fun onBackPressed() {
        val destinationId = navController.currentDestination?.id
        when (destinationId) {
            NavigationActionIds.homeDestination -> {
                exitPending = true
                sharedViewModel.requestExit()
            }

            NavigationActionIds.backInterceptDestination -> {
                sharedViewModel.setBackClicked(true)
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Returns true when NavigationUI moved up; otherwise the decision passes to super.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * The app bar is shown only while the activity is resumed and hidden again in onPause.
     */
    override fun onResume() {
        super.onResume()
        layoutAppBar.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        layoutAppBar.visibility = View.GONE
    }

    /**
     * Each flag switches its view between VISIBLE and GONE, so hidden items take no layout space.
     */
    fun updateToolbar(
        title: String,
        isBack: Boolean,
        isSearch: Boolean,
        showBg: Boolean
    ) {
        textTitle.text = title
        imageBack.visibility = if (isBack) View.VISIBLE else View.GONE
        imageSearch.visibility = if (isSearch) View.VISIBLE else View.GONE
        imageToolbarBg.visibility = if (showBg) View.VISIBLE else View.GONE
    }

    /**
     * Forwards the flag to setResume; does nothing when no ad configuration was passed in.
     */
    fun setAdsEnabled(enabled: Boolean) {
        adConfiguration?.setResume(enabled)
    }

    /**
     * With no ad configuration the runnable runs at once on the calling thread, so the caller's
     * next step happens either way; otherwise the runnable is handed to showIntersRunnable.
     */
    fun showAds(runnable: Runnable? = null) {
        if (adConfiguration != null) {
            adConfiguration!!.showIntersRunnable(runnable)
        } else {
            runnable?.run()
        }
    }

}
