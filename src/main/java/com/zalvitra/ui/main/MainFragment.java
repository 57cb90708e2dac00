/*
 * Builds the main screen from a view binding and a fragment-scoped MainViewModel. It shows a paged
 * list of call screens, a category strip whose clicks write the selected index and category id
 * into the view model, and a torch toggle kept in the app's key-value store. Clicks on items and
 * categories go through the host activity's interstitial step before they take effect. A chosen
 * screen is packed into fragment arguments and sent along the navigation action to the call screen
 * fragment. A gallery category asks for image permission and opens the system picker, and the
 * picked image becomes a CallScreen that is navigated to the same way.
 */
package com.zalvitra.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.zalvitra.ZalviTraActivity;
import com.zalvitra.ZalviTraApp;
import com.zalvitra.ZalviTraConfigure;
import com.zalvitra.databinding.CcMainFragmentBinding;
import com.zalvitra.model.CallScreen;
import com.zalvitra.model.Category;
import com.zalvitra.model.CategoryLight;
import com.zalvitra.ui.callscreen.CallScreenFragment;
import com.zalvitra.util.AppInitializer;
import com.zalvitra.util.InterstitialHelper;
import com.zalvitra.util.NavigationUtil;
import com.github.lanvotor.utils.AdUtils;
import com.utils.PermissionUtil;

import java.util.List;

import res.DrawableRes;
import res.IdRes;
import res.StringRes;

import adapters.CategoryAdapter;
import adapters.CategoryLightAdapter;
import adapters.CallScreenAdapter;

/**
 * Main screen with a call-screen list, a category strip and a torch toggle. Which colours and
 * category adapter are used is decided by ZalviTraApp.darkTheme each time the view is created.
 */
public class MainFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private CcMainFragmentBinding binding;
    private MainViewModel viewModel;
    private CallScreenAdapter adapter;
    private List<String> selectedItems;
    /**
     * Copied from ZalviTraApp.darkTheme in onCreateView; setupTorchButton reads this copy to pick
     * the dark or light torch drawables.
     */
    private boolean darkTheme = false;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private final ActivityResultLauncher<String> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            uri -> {

                // A null uri means the picker was closed without a choice, so nothing happens.
                if (uri != null) {
                    CallScreen callScreen = new CallScreen();
                    // The picked content uri serves as both the screen's url and its thumbnail.
                    callScreen.setUrl(uri.toString());
                    callScreen.setImage();
                    callScreen.setThumbnail(uri.toString());
                    navigateToCallScreen(callScreen);
                }


            });

    /**
     * Shows the stored value under call_screen_torch (default true) and flips it on each click;
     * the two branches differ only in the drawables they use.
     */
    private void setupTorchButton() {
        boolean isTorchEnabled = AppInitializer.getBoolean("call_screen_torch", true);

        if (darkTheme) {
            binding.ccTorchButton.setBackgroundResource(isTorchEnabled ? DrawableRes.cc_torch_new_on : DrawableRes.cc_torch_new_off);

            binding.ccTorchButton.setOnClickListener(v -> {
                // The stored value is read again at click time instead of reusing isTorchEnabled,
                // so each click flips the current setting and not the one seen at setup.
                boolean current = AppInitializer.getBoolean("call_screen_torch", true);

                if (current) {
                    // Turn OFF
                    AppInitializer.setBoolean("call_screen_torch", false);
                    Toast.makeText(requireContext(), StringRes.cc_torch_off_enabled, Toast.LENGTH_SHORT).show();
                    binding.ccTorchButton.setBackgroundResource(DrawableRes.cc_torch_new_off);
                } else {
                    // Turn ON
                    AppInitializer.setBoolean("call_screen_torch", true);
                    Toast.makeText(requireContext(), StringRes.cc_torch_on_enabled, Toast.LENGTH_SHORT).show();
                    binding.ccTorchButton.setBackgroundResource(DrawableRes.cc_torch_new_on);
                }
            });

        } else {
            binding.ccTorchButton.setBackgroundResource(isTorchEnabled ? DrawableRes.cc_torch_on : DrawableRes.cc_torch_off);

            binding.ccTorchButton.setOnClickListener(v -> {
                boolean current = AppInitializer.getBoolean("call_screen_torch", true);

                if (current) {
                    // Turn OFF
                    AppInitializer.setBoolean("call_screen_torch", false);
                    Toast.makeText(requireContext(), StringRes.cc_torch_off_enabled, Toast.LENGTH_SHORT).show();
                    binding.ccTorchButton.setBackgroundResource(DrawableRes.cc_torch_off);
                } else {
                    // Turn ON
                    AppInitializer.setBoolean("call_screen_torch", true);
                    Toast.makeText(requireContext(), StringRes.cc_torch_on_enabled, Toast.LENGTH_SHORT).show();
                    binding.ccTorchButton.setBackgroundResource(DrawableRes.cc_torch_on);
                }
            });
        }

    }

    /**
     * NavigationUtil skips the action when the current destination cannot take it. getView() is
     * passed straight on, so this must run while the fragment's view exists.
     */
    private void navigateToCallScreen(CallScreen screen) {
        Bundle bundle = CallScreenFragment.createArguments(screen);
        NavigationUtil.navigateSafely(
                Navigation.findNavController(getView()),
                IdRes.action_mainFragment_to_callScreenFragment,
                bundle
        );
    }


    /**
     * With withAds true, navigation waits until the activity's interstitial step finishes; with
     * false it happens at once.
     */
    private void showCallScreen(ZalviTraActivity activity, CallScreen screen, boolean withAds) {
        if (withAds) {
            activity.showInterstitialThen(() -> navigateToCallScreen(screen));
        } else {
            navigateToCallScreen(screen);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to this fragment, so the selected index
        // outlives a recreated view.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        binding = CcMainFragmentBinding.inflate(inflater, container, false);
        darkTheme = ZalviTraApp.darkTheme;
        // Only the light theme overrides colours and the back icon; the dark look is left to the
        // layout's own values.
        if (!darkTheme) {
            binding.getRoot().setBackgroundColor(Color.WHITE);
            binding.ccBackButton.setImageResource(DrawableRes.cc_ic_back);
            binding.ccSubtitleText.setTextColor(Color.parseColor("#1E2E27"));
            binding.ccTitleText.setTextColor(Color.parseColor("#1E2E27"));
        }

        // The host must be a ZalviTraActivity, or the cast throws ClassCastException; the click
        // lambdas below capture this reference.
        ZalviTraActivity activity = (ZalviTraActivity) getActivity();
        adapter = new CallScreenAdapter();
        adapter.setOnItemClickListener((screen, selected, index) -> {
            // Clicks are dropped whenever AdUtils.canProceed returns false.
            if (!AdUtils.canProceed(activity)) return;

            ZalviTraConfigure configure = activity.configure;
            // InterstitialHelper gets the screen's category and list position together with two
            // callbacks: the first navigates directly, the second goes through the activity's
            // interstitial first.
            InterstitialHelper.show(
                    activity,
                    screen.getCategory(),
                    index,
                    () -> showCallScreen(activity, screen, false),
                    () -> showCallScreen(activity, screen, true)
            );


        });
        // Turns selection mode off and applies any kept selection before the adapter is attached
        // to the list.
        refreshAdapter(false);
        binding.ccScreensList.setAdapter(adapter);

        // Setup category adapter
        CategoryAdapter categoryAdapter = new CategoryAdapter(viewModel.selectedIndex().getValue());
        CategoryLightAdapter categoryLightAdapter = new CategoryLightAdapter(viewModel.selectedIndex().getValue());

        if (ZalviTraApp.darkTheme) {
            categoryAdapter.setOnItemClickListener(tab -> {
                activity.showInterstitialThen(() -> {
                    Category category = tab.second;
                    // A gallery-import category opens the picker after permission instead of
                    // changing the selection, so the current category and title stay as they were.
                    if (category.getImportGallery()) {
                        PermissionUtil.requestPermission(getActivity(), () -> galleryLauncher.launch("image/*"), "image", false);
                    } else {
                        // Index and id both go into the view model. The title is set here directly
                        // rather than waiting for the categories observer.
                        viewModel.setSelectedIndex(tab.first);
                        viewModel.setSelectedCategoryId(category.getId());
                        binding.ccTitleText.setText(category.getName());
                    }
                });

            });
        } else {
            categoryLightAdapter.setOnItemClickListener(tab -> {
                activity.showInterstitialThen(() -> {
                    CategoryLight category = tab.second;
                    if (category.getImportGallery()) {
                        PermissionUtil.requestPermission(getActivity(), () -> galleryLauncher.launch("image/*"), "image", false);
                    } else {
                        viewModel.setSelectedIndex(tab.first);
                        viewModel.setSelectedCategoryId(category.getId());
                        binding.ccTitleText.setText(category.getName());
                    }
                });

            });
        }

        binding.ccCategoriesList.setAdapter(ZalviTraApp.darkTheme ? categoryAdapter : categoryLightAdapter);


        // Observe filtered screens
        viewModel.screens().observe(getViewLifecycleOwner(), pagingData ->
                adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData)
        );

        // Observe categories
        if (ZalviTraApp.darkTheme) {
            // Each new category list is highlighted at the stored index. The size check leaves the
            // title alone when the index is past the end, for example index 3 with only 2
            // categories.
            viewModel.categories().observe(getViewLifecycleOwner(), categories -> {
                int selected = viewModel.selectedIndex().getValue();
                categoryAdapter.updateSelection(selected, categories);
                if (categories != null && categories.size() > selected) {
                    binding.ccTitleText.setText(categories.get(selected).getName());
                }
            });
        } else {
            viewModel.categoriesLight().observe(getViewLifecycleOwner(), categories -> {
                int selected = viewModel.selectedIndex().getValue();
                categoryLightAdapter.updateSelection(selected, categories);
                if (categories != null && categories.size() > selected) {
                    binding.ccTitleText.setText(categories.get(selected).getName());
                }
            });
        }

        // Back delegates to the activity's back handling.
        binding.ccBackButton.setOnClickListener(v -> getActivity().onBackPressed());

        // Runs last because it needs both the binding and darkTheme, which are set above.
        setupTorchButton();
        return binding.getRoot();
    }


    /**
     * Selection mode is always applied; the stored selection is applied only when one exists.
     */
    private void refreshAdapter(boolean selectionMode) {
        adapter.setSelectionMode(selectionMode);
        if (selectedItems != null) adapter.setSelectedItems(selectedItems);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy while the fragment itself may stay on
        // the back stack.
        binding = null;
    }
}
