/*
 * Previews one call screen, passed in through arguments, over a randomly chosen sample contact,
 * and lets the user apply it to every call or to one picked contact, or reset it. onResume loads
 * the media from a cache file or downloads it, and only then shows the apply and contact buttons.
 * Both apply paths end in applyCallScreen, which copies the cached file into storage, records the
 * choice in CallScreenPrefs and calls refreshControls. refreshControls rebuilds the button state
 * and the style from those prefs. The style index is shared by the style arrows, the prefs and the
 * apply step.
 */
package com.zalvitra.ui.callscreen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalvitra.ZalviTraActivity;
import com.zalvitra.ZalviTraApp;
import com.zalvitra.databinding.CcCallscreenFragmentBinding;
import com.zalvitra.model.CallScreen;
import com.zalvitra.util.CallScreenPrefs;
import com.zalvitra.util.FileDownloader;
import com.zalvitra.util.AppInitializer;
import com.github.lanvotor.utils.AdUtils;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;

import permissionrequest.PermissionRequest;

import res.R;

import samples.SampleScreens;

import androidx.core.util.Consumer;

import styles.ScreenStyles;

public class CallScreenFragment extends Fragment {

    private CallScreen callScreen;
    private CcCallscreenFragmentBinding binding;
    /**
     * Position in ScreenStyles. refreshControls loads it from prefs, the arrow buttons step it,
     * and each apply saves it.
     */
    private int styleIndex;

    /**
     * Looks up the style pair for styleIndex. The first value is the background drawable and the
     * second is the animation resource, which restarts each time.
     */
    private void applyStyle() {
        Pair<Integer, Integer> style = ScreenStyles.getStyle(styleIndex);
        binding.styleBackground.setBackgroundResource(style.first);
        binding.callAnimation.setAnimation(style.second);
        binding.callAnimation.playAnimation();
    }

    private void loadCallScreenMedia() {
        if (!AdUtils.isContextValid(getContext())) { return; }

        File localFile = callScreen.getCacheFile(getContext());
        // Both action buttons stay hidden until the media is on disk, so nothing can be applied
        // from this screen before the cache file is ready.
        binding.contactButton.setVisibility(View.INVISIBLE);
        binding.applyButton.setVisibility(View.INVISIBLE);

        Consumer<Boolean> onDownloaded = isSuccessful -> {
            // The download can finish after the fragment has lost its context or is being removed,
            // and the callback then does nothing.
            if (getContext() == null || isRemoving()) { return; }

            if (isSuccessful) {
                if (callScreen.isImage()) {
                    Glide.with(getContext())
                            .load(localFile)
                            .into(binding.previewImage);

                } else if (callScreen.isVideo()) {
                    binding.previewVideo.setVisibility(View.VISIBLE);
                    binding.previewVideo.setVideoURI(Uri.fromFile(localFile));
                    // Looping is set once the player is prepared, so the preview repeats for as
                    // long as the screen stays open.
                    binding.previewVideo.setOnPreparedListener(mp -> mp.setLooping(true));
                    binding.previewVideo.start();
                    binding.previewVideo.requestFocus();
                }
                binding.contactButton.setVisibility(View.VISIBLE);
                binding.applyButton.setVisibility(View.VISIBLE);
            }
            // This runs on both success and failure. After a failed download the buttons stay
            // hidden, so the screen shows only the thumbnail and no actions.
            binding.loadingView.setVisibility(View.GONE);
        };


        // A zero-length cache file counts as missing and is downloaded again. A file with content
        // is used at once, with no loading view.
        if (localFile.exists() && localFile.length() > 0) {
            onDownloaded.accept(true);
        } else {
            new FileDownloader()
                    .setPreRunnable(() ->
                            binding.loadingView.setVisibility(View.VISIBLE))
                    .setResultCallback(onDownloaded)
                    .download(getActivity(), callScreen.getUrl(), localFile);
        }
    }

    /**
     * The "call_screen" key must match the one read in onCreateView, where the value is cast back
     * to CallScreen.
     */
    public static Bundle createArguments(CallScreen callScreen) {
        Bundle args = new Bundle();
        args.putSerializable("call_screen", callScreen);
        return args;
    }

    /**
     * A null number comes from the apply button. isJustZalviTra is true only on the contact
     * picker path, which skips the popup and the interstitial.
     */
    private void applyForContact(String number, CallScreen callScreen, boolean isJustZalviTra) {

        if(!AdUtils.isActivityValid(getActivity())){return;}

        ((ZalviTraActivity) getActivity()).requestDefaultDialer(() -> {

            // Checked again inside the callback, because the activity may be finishing by the time
            // it runs.
            if(!AdUtils.isActivityValid(getActivity())){return;}

            if (isJustZalviTra) {
                applyCallScreen(getContext(), number, callScreen);
            } else {

                boolean isPopupEnabled =
                        ((ZalviTraActivity) getActivity()).configure != null
                                && ((ZalviTraActivity) getActivity()).configure.getHasPopupCallback();

                // The popup runs only when the count is exactly 1. applyCallScreen increments the
                // count on every apply that passes its context check, contact-picker applies
                // included, so later applies go straight to the interstitial.
                boolean isAskingForSecondTime = AppInitializer.getAskCount() == 1;

                Log.d("CallScreenFragmentLog", "setAsColorPhone: isAskingForSecondTime: " + isAskingForSecondTime);

                if (isPopupEnabled && isAskingForSecondTime) {

                    ((ZalviTraActivity) getActivity()).configure.showPopup(getActivity(), unused ->
                            ((ZalviTraActivity) getActivity()).showInterstitialThen(() ->
                                    applyCallScreen(getContext(), number, callScreen)
                            )
                    );

                } else {

                    ((ZalviTraActivity) getActivity()).showInterstitialThen(() ->
                            applyCallScreen(getContext(), number, callScreen)
                    );
                }
            }
        });
    }

    private void applyCallScreen(Context context, String number, CallScreen callScreen) {

        if(!AdUtils.isContextValid(context)){return;}

        // The count rises before the cache check, so an apply that stops because the cache file is
        // missing still counts.
        AppInitializer.incrementAskCount();

        File src = callScreen.getCacheFile(context);
        File dest = callScreen.getStorageFile(context);

        if (!src.exists() || src.length() <= 0) { return; }

        FileDownloader.copyFile(src, dest);

        CallScreenPrefs.setScreenForNumber(number, callScreen);
        // The style is saved with the screen, so the index chosen with the arrows goes with the
        // applied screen.
        CallScreenPrefs.setStyleIndex(callScreen, ScreenStyles.normalizeIndex(styleIndex));

        refreshControls();
    }

    private void refreshControls() {

        if (getContext() == null) { return; }


        // A screen counts as active if it is the default screen or is set for a user contact.
        // Either way the button turns into reset at 0.7 alpha, and a screen already set for a
        // contact hides the contact button.
        boolean isDefaultScreen = CallScreenPrefs.isDefaultScreen(callScreen);
        boolean isUserScreen = CallScreenPrefs.isUserScreen(getContext(), callScreen);
        boolean isActive = isDefaultScreen || isUserScreen;

        binding.applyButton.setText(isActive ? R.string.cc_reset : R.string.cc_applyScreen);
        binding.applyButton.setAlpha(isActive ? 0.7F : 1);
        binding.contactButton.setVisibility(isUserScreen ? View.GONE : View.VISIBLE);


        // The saved style is reloaded on every refresh, so after an apply or a reset the preview
        // shows the index stored in prefs.
        styleIndex = CallScreenPrefs.getStyleIndex(callScreen.getIdForFile());
        applyStyle();

        // Listeners are replaced on each refresh. Each arrow steps the index, passes it through
        // normalizeIndex, saves it at once and redraws, so the choice persists even if the screen
        // is never applied.
        binding.nextStyleButton.setOnClickListener(v -> {
            styleIndex = ScreenStyles.normalizeIndex(++styleIndex);
            CallScreenPrefs.setStyleIndex(callScreen, styleIndex);
            applyStyle();
        });
        binding.previousStyleButton.setOnClickListener(v -> {
            styleIndex = ScreenStyles.normalizeIndex(--styleIndex);
            CallScreenPrefs.setStyleIndex(callScreen, styleIndex);
            applyStyle();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because an activity result launcher has to be registered before
        // the fragment starts. ContactPickerCallback launches it.
        contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick returns without changing anything.
            if (result.getResultCode() != Activity.RESULT_OK) { return; }

            Uri uri = result.getData().getData();
            Cursor c = getActivity().getContentResolver().query(uri, null, null,
                    null, null);
            // Only the first row is read. The picked contact's name and photo replace the sample
            // contact, and the number is applied right away with isJustZalviTra set to true.
            if (c != null && c.moveToFirst()) {
                String name = c.getString(
                        c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String number = c.getString(
                        c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String photoUri = c.getString(
                        c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                binding.contactName.setText(name);
                if (photoUri != null) {
                    Glide.with(getContext())
                            .load(Uri.parse(photoUri))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(500)))
                            .into(binding.contactPhoto);
                }
                applyForContact(number, callScreen, true);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = CcCallscreenFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The dark theme keeps the layout's own drawables, and only the light theme swaps them in
        // here.
        if (!ZalviTraApp.darkTheme) {
            binding.backButton.setImageResource(R.drawable.cc_ic_back_light);
            binding.styleBackground.setBackgroundResource(R.drawable.cc_gradient_callscreen_light);
            binding.previousStyleButton.setBackgroundResource(R.drawable.cc_style_selection_button_light);
            binding.nextStyleButton.setBackgroundResource(R.drawable.cc_style_selection_button_light_right);
            binding.applyButton.setBackgroundResource(R.drawable.cc_button);
            binding.applyButton.setTextColor(Color.parseColor("#1E2E27"));
            binding.contactButton.setBackgroundResource(R.drawable.cc_button_secondary_light);
        }

        callScreen = (CallScreen) getArguments().getSerializable("call_screen");

        // Math.random() stays below 1, so every sample can be chosen. With 4 samples, values from
        // 0.0 to 3.99 truncate to indexes 0 through 3.
        SampleScreens.Sample sample = SampleScreens.samples[(int) (Math.random() * SampleScreens.samples.length)];

        Glide.with(getContext())
                .load(sample.photo)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(500)))
                .into(binding.contactPhoto);
        binding.contactName.setText(sample.name);
        // The thumbnail stands in until loadCallScreenMedia replaces it with the full image or
        // shows the video.
        Glide.with(getContext())
                .load(callScreen.getThumbnail())
                .into(binding.previewImage);


        binding.previewVideo.setVisibility(View.GONE);

        refreshControls();

        binding.backButton.setOnClickListener(v -> Navigation.findNavController(getView()).popBackStack());
        binding.applyButton.setOnClickListener(v -> {

            // Toggle: an active screen is removed, and any other screen is applied for all calls.
            if(CallScreenPrefs.isDefaultScreen(callScreen) || CallScreenPrefs.isUserScreen(getContext(), callScreen)){ //customized then reset applied
                CallScreenPrefs.removeScreen(callScreen);
            }else{
                applyForContact(null, callScreen, false);
            }

            // This refresh shows the reset straight away. The apply path refreshes again inside
            // applyCallScreen once the apply actually runs.
            refreshControls();
        });

        binding.contactButton.setOnClickListener(v -> {

            // Contact picking first passes the privacy sheet, which is skipped when the contacts
            // permission is already held, and then the permission request.
            PrivacyDialog.showIfNeeded(getActivity(), () -> {
                PermissionRequest.builder().listener(new ContactPickerCallback(this)).message(R.string.cc_contactsPermissionMessage).permissions(Manifest.permission.READ_CONTACTS).request();
            });
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Package-private so that ContactPickerCallback can launch the picker through this fragment.
     */
    ActivityResultLauncher<Intent> contactPickerLauncher;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reuses the cache file or retries the
        // download, and restarts the video.
        loadCallScreenMedia();
    }
}
