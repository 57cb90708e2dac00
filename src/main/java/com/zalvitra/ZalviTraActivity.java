package com.zalvitra;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.zalvitra.databinding.CcZalviTraActivityBinding;
import com.zalvitra.util.AppInitializer;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import res.IdRes;

/**
 * Hosts the zalvitra navigation graph. Expects a ZalviTraConfigure under "color_call_configure";
 * when it is absent, every ad call is skipped.
 */
public class ZalviTraActivity extends AppCompatActivity {

    private NavController navController;
    public ZalviTraConfigure configure;
    private LinearLayout topAdLayout, middleAdLayout, bottomAdLayout, footerAdLayout;
    private Runnable pendingAction;

    /**
     * On RESULT_OK the pending action runs once and is then cleared. Any other result navigates to
     * dialer_request_failed.
     */
    ActivityResultLauncher<Intent> dialerRoleLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (pendingAction != null) {
                        pendingAction.run();
                        pendingAction = null;
                    }
                } else {
                    navController.navigate(IdRes.dialer_request_failed);
                }
            });

    /**
     * The configure extra travels as Serializable, which ZalviTraConfigure implements.
     */
    public static void start(Activity from, ZalviTraConfigure configure) {
        Intent i = new Intent(from, ZalviTraActivity.class);
        i.putExtra("color_call_configure", configure);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.INSTANCE.initialize(this);
        configure = (ZalviTraConfigure) getIntent().getSerializableExtra("color_call_configure");

        CcZalviTraActivityBinding binding = CcZalviTraActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        topAdLayout = findViewById(IdRes.top_ad_container);
        bottomAdLayout = findViewById(IdRes.bottom_ad_container);
        middleAdLayout = findViewById(IdRes.middle_ad_container);
        footerAdLayout = findViewById(IdRes.footer_ad_container);

        if (configure != null) {
            configure.showTopBanner(this, topAdLayout);
            configure.showBottomBanner(this, middleAdLayout);
        }
        // The white background applies only with the light theme and a configure present.
        if(!ZalviTraApp.darkTheme&&configure!=null)
            binding.getRoot().setBackgroundColor(android.graphics.Color.WHITE);
        navController = Navigation.findNavController(this, IdRes.nav_host_fragment);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, undoing the setAdsEnabled(false) from requestDefaultDialer once
        // the system dialog closes.
        setAdsEnabled(true);
    }
    /**
     * Runs onGranted at once if this app is already the default dialer. Otherwise it runs only
     * after the request returns RESULT_OK. Ads are turned off once the system dialog is launched, so
     * none appear over it; with no dialog they stay on.
     */
    public void requestDefaultDialer(Runnable onGranted) {
        String packageName = getPackageName();
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);

        // Check if the default dialer is already the app
        if (packageName.equals(telecomManager.getDefaultDialerPackage())) {
            onGranted.run();
            return;
        }

        Intent intent;

        // Below Q the dialer is changed through ACTION_CHANGE_DEFAULT_DIALER with the package
        // extra. From Q the dialer role is requested through RoleManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android 9 and below
            intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
        } else {
            // Android 10 and above
            RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);

            if (!roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                Toast.makeText(this, "ERROR", Toast.LENGTH_SHORT).show();
                return;
            }

            intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
        }

        try {
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName);
            dialerRoleLauncher.launch(intent);
            setAdsEnabled(false);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "ERROR", Toast.LENGTH_SHORT).show();
        }

        // The result comes back later, after this method has returned, so the action is in place
        // by the time the callback reads it.
        pendingAction = onGranted;
    }

    /**
     * Without a configure the action runs immediately. With one, running it is left to
     * showIntersRunnable.
     */
    public void showInterstitialThen(Runnable action) {
        if (configure != null) {
            configure.showIntersRunnable(action, false);
        } else if (action != null)
            action.run();
    }

    public void setAdsEnabled(boolean enabled) {
        if (configure != null)
            configure.setResume(enabled);
    }
}
