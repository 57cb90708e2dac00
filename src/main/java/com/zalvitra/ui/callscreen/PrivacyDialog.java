/*
 * Shows a bottom sheet explaining contact access before the app asks for the contacts permission,
 * and runs a caller-given callback when the user allows it. showIfNeeded skips the sheet and runs
 * the callback at once if READ_CONTACTS is already granted. The sheet holds a dark layout and a
 * light layout. onViewCreated shows the one that matches the app theme and fills its message with
 * the app name. Buttons in both layouts are bound so the visible one works. Allow runs the
 * callback and then dismisses, and Close only dismisses.
 */
package com.zalvitra.ui.callscreen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalvitra.ZalviTraApp;
import com.zalvitra.databinding.CcPrivacyDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.utils.AppUtils;

import res.R;

public class PrivacyDialog extends BottomSheetDialogFragment {

    private CcPrivacyDialogBinding binding;
    private boolean darkTheme = false;
    private GrantCallback grantCallback;

    public interface GrantCallback {
        void onGranted();
    }

    /**
     * grantCallback is set by showIfNeeded before the sheet is shown. A sheet the system recreates
     * has none, and Allow then only dismisses it.
     */
    private void grantAndDismiss() {
        if (grantCallback != null) grantCallback.onGranted();
        // Dismissing with state loss allowed lets a tap that arrives after state was saved close
        // the sheet without throwing.
        dismissAllowingStateLoss();
    }

    private void bindGrantButtons() {
        View.OnClickListener listener = view -> {
            grantAndDismiss();
        };
        binding.darkLayout.allowButton.setOnClickListener(listener);
        binding.lightLayout.allowButton.setOnClickListener(listener);
    }

    private void bindDismissButtons() {
        View.OnClickListener listener = view -> {
            dismissAllowingStateLoss();
        };
        binding.darkLayout.closeButton.setOnClickListener(listener);
        binding.lightLayout.closeButton.setOnClickListener(listener);
    }

    public static void showIfNeeded(FragmentActivity activity, GrantCallback callback) {

        // With no activity nothing is shown and the callback never runs.
        if(activity == null){return;}

        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setGrantCallback(callback);

        // The dialog is built before this check and is left unused when the permission is already
        // held.
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }

        dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
    }

    public void setGrantCallback(GrantCallback callback) {
        this.grantCallback = callback;
    }

    @Override
    public int getTheme() { return R.style.cc_PrivacyDialogStyle; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = CcPrivacyDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The sheet takes 90% of the screen width and the full height; for example, 1080 px
            // gives 972. The transparent window background leaves only the layout's own drawing
            // visible.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dark-theme flag decides which of the two layouts is visible and which one gets the
        // message.
        darkTheme = ZalviTraApp.darkTheme;

        binding.darkLayout.getRoot().setVisibility(darkTheme ? View.VISIBLE : View.GONE);
        binding.lightLayout.getRoot().setVisibility(!darkTheme ? View.VISIBLE : View.GONE);

        // Without an activity, the message keeps its default text from the layout.
        if (getActivity() != null) {
            String appName = AppUtils.getAppName(getActivity());
            if(darkTheme) {
                binding.darkLayout.messageText.setText(getString(R.string.cc_privacyMessage, appName));
            }else{
                binding.lightLayout.messageText.setText(getString(R.string.cc_privacyMessage, appName));
            }
        }

        bindGrantButtons();
        bindDismissButtons();
    }
}
