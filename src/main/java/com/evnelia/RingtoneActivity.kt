/*
 * Hosts a navigation-based ringtone browser whose ads and theme come from a RingtoneConfigure that
 * start passes as a serialized intent extra. Fragments call setRingtone, which stores the model
 * and type and then walks a permission chain before MyRingtoneManager.downloadAndSetAsRingtone
 * runs. The chain is the system write-settings grant (dialog, then settingsLauncher), and then,
 * before Android Q only, WRITE_EXTERNAL_STORAGE. Contact ringtones instead go through
 * requestContactPermissions and contactLauncher. Before each system screen setAdsEnabled(false) is
 * called, and onResume switches it back on.
 */
package com.evnelia

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.evnelia.api.RetrofitInstance
import com.evnelia.data.model.RingtoneModel
import com.evnelia.databinding.RingtoneActivityMainBinding
import com.evnelia.helper.MyRingtoneManager
import com.evnelia.helper.WriteSettingsContract
import com.evnelia.ui.permission.RingtonePermissionDialog
import logger.debugLog
import util.ActivitySetup

class RingtoneActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController
    /**
     * Null when the activity was started without the extra or with another type; every use goes
     * through ?., so ads are skipped and defaults apply.
     */
    var configure: RingtoneConfigure? = null
        private set
    private var ringtoneType = RingtoneManager.TYPE_RINGTONE
    /**
     * Lazy so it reads configure only on first use; if read before onCreate assigns configure it
     * would stay true for the activity's life.
     */
    val isDarkModeEnabled by lazy { configure?.darkModeEnabled ?: true }
    /**
     * Must be assigned before the contact or storage callbacks run, since they read it and an
     * unset lateinit throws.
     */
    lateinit var curRingtoneModel: RingtoneModel
    lateinit var requestContactPermissions: ActivityResultLauncher<Array<String>>
    lateinit var contactLauncher: ActivityResultLauncher<Intent>
    lateinit var requestWriteStoragePermission: ActivityResultLauncher<String>
    lateinit var settingsLauncher: ActivityResultLauncher<Int?>
    lateinit var binding: RingtoneActivityMainBinding

    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 and later use the typed getSerializableExtra; older versions use the untyped
        // one with a safe cast, which gives null for a mismatched type.
        configure = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "ringtone_configuration_key",
                RingtoneConfigure::class.java
            )
        } else {
            intent.getSerializableExtra("ringtone_configuration_key") as? RingtoneConfigure
        }
        binding = RingtoneActivityMainBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        ActivitySetup.init(this)
        RetrofitInstance.init(this@RingtoneActivity)

        // Any value other than NATIVE picks the banner branch, including a null configure, in
        // which case the ?. call does nothing.
        when (configure?.homeAdType) {
            HomeAdType.NATIVE -> configure?.showNative(
                this@RingtoneActivity,
                findViewById<LinearLayout>(R.id.flAd)!!
            )
            else -> configure?.showBottomBanner(
                this@RingtoneActivity,
                findViewById<LinearLayout>(R.id.flAd)!!
            )
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(
            this,
            if (isDarkModeEnabled) R.style.ToolbarPopupTheme else R.style.ToolbarPopupDarkTheme
        )
        if (!isDarkModeEnabled) {
            binding.toolbar.setBackgroundColor(Color.parseColor("#F6F7FB"))
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        navController = navHostFragment.findNavController()
        // No destination is top-level, so every screen shows Up; there is no drawer, and when Up
        // cannot navigate the fallback reports false.
        appBarConfiguration = AppBarConfiguration.Builder(emptySet<Int>())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // registerForActivityResult must be called before the activity is started, which is why
        // registration happens here in onCreate.
        registerLaunchers()
    }

    private fun registerLaunchers() {
        requestContactPermissions =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                val grantedR = result[Manifest.permission.READ_CONTACTS] ?: false
                val grantedW = result[Manifest.permission.WRITE_CONTACTS] ?: false
                if (grantedR && grantedW) {
                    val contactPickIntent = Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI
                    )
                    contactLauncher.launch(contactPickIntent)
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.contact_permission_denied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        contactLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    setAdsEnabled(false)
                    // A result without a contact URI ends here without setting anything.
                    val contactUri = result.data?.data ?: return@registerForActivityResult
                    // Passes -1 in place of a RingtoneManager type, together with the contact URI;
                    // the other paths pass ringtoneType and null.
                    MyRingtoneManager.downloadAndSetAsRingtone(
                        this,
                        curRingtoneModel,
                        -1,
                        contactUri
                    )
                }
            }

        requestWriteStoragePermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
                setAdsEnabled(false)
                debugLog("requestWriteStoragePermission granted:$granted")
                // Nothing happens when storage is denied apart from the log line.
                if (granted) {
                    MyRingtoneManager.downloadAndSetAsRingtone(
                        this,
                        curRingtoneModel,
                        ringtoneType,
                        null
                    )
                }
            }

        settingsLauncher =
            registerForActivityResult(WriteSettingsContract(this)) { canWrite ->
                setAdsEnabled(false)
                if (canWrite) {
                    applyRingtone()
                }
            }
    }

    /**
     * Only light mode gets the back arrow and custom Up icon; dark mode leaves the action bar as
     * set up by the nav controller.
     */
    fun setupActionBar() {
        if (!isDarkModeEnabled) {
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.ic_back)
            }
        }
    }

    /**
     * Without a configuration the runnable runs at once; otherwise showIntersRunnable is given the
     * runnable to run.
     */
    fun runAfterAd(runnable: Runnable) {
        configure?.showIntersRunnable(runnable) ?: run {
            runnable.run()
        }
    }

    fun setAdsEnabled(enabled: Boolean) {
        configure?.setResume(enabled)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On the home screen Back closes the activity; elsewhere the default handling pops the
        // navigation stack.
        if (navController.currentDestination?.id == R.id.homeFragment) {
            finish()
        } else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        setAdsEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Mirrors back handling: Up on the home screen finishes, elsewhere it navigates up and
        // falls back to the default.
        return if (navController.currentDestination?.id == R.id.homeFragment) {
            finish()
            true
        } else navController.navigateUp(
            appBarConfiguration
        ) || super.onSupportNavigateUp()
    }

    /**
     * Stores type and model first, because applyRingtone and the launcher callbacks read
     * ringtoneType and curRingtoneModel later.
     */
    fun setRingtone(type: Int, model: RingtoneModel) {
        ringtoneType = type
        curRingtoneModel = model
        if (Settings.System.canWrite(this)) {
            applyRingtone()
        } else {
            // Without write-settings access the user sees an explanation dialog first; only
            // pressing allow opens the system screen through settingsLauncher.
            val dialog = RingtonePermissionDialog.Factory.newInstance(
                object : RingtonePermissionDialog.AllowListener {
                    override fun onAllow() {
                        setAdsEnabled(false)
                        settingsLauncher.launch(null)
                    }
                })
            dialog.show(supportFragmentManager, dialog.tag)
        }
    }

    private fun applyRingtone() {
        // Before Android Q (API 29) storage permission is requested first and the download runs in
        // its callback; on Q and later it starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            setAdsEnabled(false)
            requestWriteStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            MyRingtoneManager.downloadAndSetAsRingtone(this, curRingtoneModel, ringtoneType, null)
        }
    }

    companion object {

        /**
         * onCreate reads the configuration back under the same key; a null configure gives an
         * activity with no ads and the dark-mode default.
         */
        fun start(
            context: Context,
            configure: RingtoneConfigure?,
        ) {
            val intent = Intent(context, RingtoneActivity::class.java)
            intent.putExtra("ringtone_configuration_key", configure)
            context.startActivity(intent)
        }
    }
}
