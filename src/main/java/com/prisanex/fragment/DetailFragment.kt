/*
 * Shows a detail screen for items from the activity-scoped WallpaperViewModel list, in one of two
 * modes chosen by the isLiveWallPaper argument. Still items appear in a scaling carousel with a
 * full-screen preview. A live item is downloaded once and looped in a VideoView. onViewCreated
 * binds the views, starts the observer for the mode, and subscribes to the Room favourites and the
 * shared back signal; both carousel moves and Room emissions go through refreshFavouriteState.
 * Clicks reach onClick, which shares, toggles a favourite, opens the wallpaper sheet or starts the
 * live wallpaper service, each first downloading the item's largeURL where a file is needed.
 */
package com.prisanex.fragment

import android.app.AlertDialog
import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prisanex.WpMainActivity
import com.prisanex.db.WpRoomViewModel
import com.prisanex.dialog.WpBottomSheetDialog
import com.prisanex.model.WpContentModel
import com.prisanex.model.WpEnumType
import com.prisanex.service.LiveWpService
import com.prisanex.utils.DownloadHelper
import com.prisanex.utils.logDebug
import com.prisanex.utils.loadScaledBitmap
import com.prisanex.utils.showErrorToast
import com.prisanex.utils.showSnackbar
import com.prisanex.utils.showToast
import com.prisanex.utils.showWarningToast
import com.prisanex.utils.supportsLiveWallpaper
import com.prisanex.viewmodel.WallpaperViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import com.utils.ShareUtils
import resources.ColorIds
import resources.DrawableIds
import app.resources.styleable.LayoutIds
import app.resources.styleable.NavigationActionIds
import resources.StringIds
import callback.DownloadCallback
import downloader.DownloadError
import adapter.ImageAdapter

class DetailFragment : Fragment(LayoutIds.fragment_detail), View.OnClickListener {
    /**
     * Saved in onPause and sought to in onResume, so the video restarts near where it stopped.
     */
    private var savedVideoPosition = 0
    /**
     * Carousel index of the centred item, changed only by the item-changed listener; in live mode
     * it stays 0, so live actions index with clickedItemPosition instead.
     */
    private var currentPosition = 0
    /**
     * The item-changed listener for the list now shown; replaced, not added to, on each emission.
     */
    private var itemChangedListener: DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>? = null
    lateinit var bottomLayout: LinearLayout
    lateinit var imageShare: ImageView
    lateinit var imageFavourite: ImageView

    lateinit var setWallpaper: TextView
    lateinit var progressBar: ProgressBar
    /**
     * Latest list from sharedViewModel.wallpapers; while it is null, every items?.get call yields
     * null and the action that made it does nothing.
     */
    private var items: List<WpContentModel>? = null
    /**
     * Item whose favourite state is shown and toggled; toggleFavourite does nothing while it is
     * null.
     */
    private var currentModel: WpContentModel? = null

    private var favourites: List<WpContentModel>? = null
    private var isFavourite: Boolean = false
    /**
     * Only the most recent dialog is kept, so dismissLoadingDialog closes that one and no earlier
     * one.
     */
    private var loadingDialog: AlertDialog? = null
    lateinit var discreteScrollView: DiscreteScrollView
    lateinit var videoView: VideoView
    lateinit var imageMainFullScreen: ImageView
    private val args: DetailFragmentArgs by navArgs()

    /**
     * Registered through DownloadHelper.enqueueDownload; the isAdded check keeps args and
     * getString from being used once the fragment is detached.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (isAdded) {
                intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                context?.let {
                    // The toast text follows the screen's mode, not anything read from the intent.
                    val msg = if (args.isLiveWallPaper)
                        activity?.getString(StringIds.live_wallpaper_downloaded) ?: ""
                    else
                        activity?.getString(StringIds.wallpaper_downloaded) ?: ""
                    it.showWarningToast(msg)
                }
            }
        }
    }
    private val roomViewModel: WpRoomViewModel by viewModels()
    lateinit var sharedViewModel: WallpaperViewModel

    /**
     * Routes each click by view id; a null view is ignored.
     */
    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            NavigationActionIds.image_share -> shareCurrentItem()
            NavigationActionIds.image_favourite -> toggleFavourite()
            NavigationActionIds.set_wallpaper -> {
                // Live mode skips the bottom sheet, since its only target is the live wallpaper
                // service.
                if (args.isLiveWallPaper) {
                    setLiveWallpaper()
                } else {
                    showWallpaperSheet(v.context)
                }
            }
            // Tapping the preview is the reverse of the ImageAdapter click in
            // fillImageRecyclerView, bringing the carousel back.
            NavigationActionIds.image_main_full_screen -> {
                imageMainFullScreen.visibility = View.GONE
                discreteScrollView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The loading dialog is shown before the download starts and is closed by either callback.
     */
    private fun shareCurrentItem() {
        showLoadingDialog()
        val model = items?.get(if (args.isLiveWallPaper) args.clickedItemPosition else currentPosition)
        model?.let {
            // Every share and set-wallpaper download writes to the same file name in filesDir, so
            // each one overwrites the previous file. A live item is a video, so it keeps .mp4.
            DownloadHelper.downloadFile(
                requireContext().filesDir.absolutePath, it.largeURL,
                if (args.isLiveWallPaper) "wp_temp_file_name.mp4" else "wp_temp_file_name.jpg",
                object : DownloadCallback {
                    override fun onSuccess(path: String) {
                        activity?.let { act ->
                            ShareUtils.shareFile(act, path)
                            dismissLoadingDialog()
                        }
                    }

                    override fun onError(error: DownloadError?) {
                        dismissLoadingDialog()
                        logDebug("download error:$error")
                    }
                }
            )
        }
    }

    /**
     * Does nothing when the fragment has no activity; the layout is inflated with no parent
     * because the dialog supplies its own.
     */
    private fun showLoadingDialog() {
        (activity as WpMainActivity?)?.let {
            val layout = it.layoutInflater.inflate(LayoutIds.dialog_loading, null)
            loadingDialog = AlertDialog.Builder(context)
                .setView(layout)
                .create().also { d -> d.show() }
        }
    }

    /**
     * Returns null when no dialog has been created yet.
     */
    fun dismissLoadingDialog(): Unit? = loadingDialog?.dismiss()

    /**
     * The icon is not touched here; it changes when Room emits the updated list and
     * refreshFavouriteState runs from the observer in onViewCreated.
     */
    private fun toggleFavourite() {
        currentModel?.let {
            if (isFavourite) {
                roomViewModel.deleteItem(it)
                imageFavourite.showSnackbar(activity?.getString(StringIds.removed_from_favourites) ?: "")
            } else {
                roomViewModel.insertData(it)
                imageFavourite.showSnackbar(activity?.getString(StringIds.added_to_favourites) ?: "")
            }
        }
    }

    /**
     * The match uses ==, so it depends on WpContentModel's equals. Until Room has emitted,
     * favourites is null and the icon is left unchanged.
     */
    private fun refreshFavouriteState() {
        favourites?.let {
            var found = false
            // The whole list is scanned, so if several stored items are equal, currentModel ends
            // up as the last of them.
            for (model in it) {
                if (model == currentModel) {
                    // Keep the stored instance of the current item
                    currentModel = model
                    found = true
                }
            }
            isFavourite = found
            imageFavourite.setBackgroundResource(
                if (isFavourite) DrawableIds.ic_favourite_selected else DrawableIds.ic_favourite_unselected
            )
        }
    }

    /**
     * selectedItem is fixed when the sheet opens, so scrolling afterwards does not change which
     * item a choice applies to.
     */
    private fun showWallpaperSheet(context: Context) {
        val selectedItem = items?.get(currentPosition)
        activity?.let { act ->
            WpBottomSheetDialog().showSheet(
                act.supportFragmentManager,
                "WP_BOTTOM_SHEET_TAG",
                args.isLiveWallPaper,
                object : WpBottomSheetDialog.OnBottomSheetListener {
                    override fun onBothScreensSelected() = setWallpaperFor(context, selectedItem, WpEnumType.SET_BOTH_SCREEN)
                    override fun onDownloadSelected() = downloadItem()
                    // The sheet passes its own live flag, so a live choice of home screen goes to
                    // the live wallpaper path, not to a bitmap download.
                    override fun onHomeScreenSelected(isLiveWallpaper: Boolean) {
                        if (isLiveWallpaper) setLiveWallpaper()
                        else setWallpaperFor(context, selectedItem, WpEnumType.SET_HOME_SCREEN)
                    }

                    override fun onLockScreenSelected() = setWallpaperFor(context, selectedItem, WpEnumType.SET_LOCK_SCREEN)
                }
            )
        }
    }

    /**
     * Downloads the still image to the shared temp .jpg and applies it from the success callback;
     * a null item does nothing, and a failed download shows a toast.
     */
    private fun setWallpaperFor(context: Context, item: WpContentModel?, type: WpEnumType) {
        item?.let { model ->
            DownloadHelper.downloadFile(
                requireContext().filesDir.absolutePath, model.largeURL,
                "wp_temp_file_name.jpg",
                object : DownloadCallback {
                    override fun onSuccess(path: String) {
                        logDebug("path:$path")
                        applyWallpaper(context, path, type)
                    }

                    override fun onError(error: DownloadError?) {
                        activity?.let { act -> act.showToast(act.getString(StringIds.download_failed)) }
                    }
                }
            )
        }
    }

    /**
     * The progress bar is hidden once the work below is done, whichever branch ran. The policy
     * check comes before the support check.
     */
    fun applyWallpaper(context: Context, path: String, type: WpEnumType) {
        progressBar.visibility = View.VISIBLE
        val wallpaperManager = WallpaperManager.getInstance(context)
        when {
            // The device-policy check exists only from API N, so older versions go straight to the
            // support check.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !wallpaperManager.isSetWallpaperAllowed -> {
                activity?.let { it.showToast(it.getString(StringIds.set_wallpaper_not_allowed)) }
            }

            !wallpaperManager.isWallpaperSupported -> {
                activity?.let { it.showToast(it.getString(StringIds.wallpaper_not_supported)) }
            }

            else -> {
                // If the file cannot be decoded, no wallpaper is set and no toast is shown.
                path.loadScaledBitmap(context)?.let { bitmap ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The flags are bit values, so SET_BOTH_SCREEN gives FLAG_SYSTEM (1) or
                        // FLAG_LOCK (2), which is 3, setting both screens in one call.
                        val which = when (type) {
                            WpEnumType.SET_HOME_SCREEN -> WallpaperManager.FLAG_SYSTEM
                            WpEnumType.SET_LOCK_SCREEN -> WallpaperManager.FLAG_LOCK
                            WpEnumType.SET_BOTH_SCREEN -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                        }
                        // A null crop hint uses the whole bitmap, and true lets the wallpaper be
                        // backed up.
                        wallpaperManager.setBitmap(bitmap, null, true, which)
                    } else {
                        // Before API N there is no flag argument, so the chosen type is ignored
                        // and only the home wallpaper is set.
                        wallpaperManager.setBitmap(bitmap)
                    }
                    activity?.let { act -> act.showWarningToast(act.getString(StringIds.wallpaper_set_successfully)) }
                }
            }
        }
        progressBar.visibility = View.GONE
    }

    private fun setLiveWallpaper() {
        // The local val hides the property, so the string lookup below goes through this.activity;
        // with no activity nothing happens.
        val activity = activity as WpMainActivity? ?: return
        if (!activity.supportsLiveWallpaper()) {
            requireActivity().showErrorToast(this.activity?.getString(StringIds.live_wallpaper_not_supported) ?: "")
            return
        }
        // App-open ads are turned off before the live wallpaper picker opens and this screen is
        // left.
        activity.setAdsEnabled(false)
        // The service is started before the screen is popped, because popping leaves this
        // fragment.
        LiveWpService.start(context)
        findNavController().popBackStack()
    }

    /**
     * Live mode uses the clicked item because there is no carousel; still mode uses the centred
     * one.
     */
    private fun downloadItem() {
        val selectedItem = if (args.isLiveWallPaper)
            items?.get(args.clickedItemPosition)
        else
            items?.get(currentPosition)
        selectedItem?.let {
            // From API Q the download is enqueued at once; below it, the enqueue waits for the
            // callback given to requestStoragePermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                enqueueImageDownload(it)
            } else {
                DownloadHelper.requestStoragePermission { enqueueImageDownload(it) }
            }
        }
    }

    /**
     * Each emission rebuilds the adapter, scrolls back to clickedItemPosition, reloads the
     * preview, and swaps the item-changed listener for one bound to the new list.
     */
    private fun fillImageRecyclerView(view: View) {
        sharedViewModel.wallpapers.observe(viewLifecycleOwner) { list ->
            this.items = list
            if (list != null) {
                // Tapping a carousel image hides the carousel and shows the full-screen preview.
                discreteScrollView.adapter = ImageAdapter(list) {
                    imageMainFullScreen.visibility = View.VISIBLE
                    discreteScrollView.visibility = View.GONE
                }
                discreteScrollView.setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .build()
                )
                // clickedItemPosition must be inside list, otherwise the index below throws.
                discreteScrollView.scrollToPosition(args.clickedItemPosition)
                Glide.with(view).load(list[args.clickedItemPosition].largeURL)
                    .into(imageMainFullScreen)
                bottomLayout.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                refreshFavouriteState()
                // Removing the old listener first keeps a single listener attached; otherwise each
                // emission would add one more, still indexing an older list.
                itemChangedListener?.let { discreteScrollView.removeItemChangedListener(it) }
                // For example, settling on adapter position 3 sets currentPosition to 3 and
                // currentModel to list[3], loads that item's largeURL into the preview, and
                // re-checks its favourite state.
                itemChangedListener = DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> { _, adapterPosition ->
                    currentPosition = adapterPosition
                    currentModel = list[currentPosition]
                    logDebug("curWpContentModel:$currentModel")
                    Glide.with(view).load(list[currentPosition].largeURL)
                        .into(imageMainFullScreen)
                    refreshFavouriteState()
                }.also { discreteScrollView.addOnItemChangedListener(it) }

            }
        }
    }

    /**
     * Puts back the app bar that onResume hides in live mode, and saves the playback position only
     * if the video is playing.
     */
    override fun onPause() {
        super.onPause()
        (activity as WpMainActivity?)?.layoutAppBar?.visibility = View.VISIBLE
        if (videoView.isPlaying) {
            savedVideoPosition = videoView.currentPosition
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Still mode shows the toolbar with an empty title; live mode hides the app bar so the
        // video fills the screen.
        if (!args.isLiveWallPaper) {
            (activity as WpMainActivity?)?.updateToolbar("", true, false, false)
        } else {
            (activity as WpMainActivity?)?.layoutAppBar?.visibility = View.GONE
        }
        // start comes before seekTo, using the position saved in onPause (0 on first show).
        if (args.isLiveWallPaper && videoView.isEnabled) {
            videoView.start()
            videoView.seekTo(savedVideoPosition)
        }
    }

    override fun onStop() {
        super.onStop()
        if (videoView.isPlaying) {
            // The position is saved only if the video was playing at stop time, and before
            // stopPlayback, which resets it.
            savedVideoPosition = videoView.currentPosition
            videoView.stopPlayback()
        }
    }

    /**
     * Views are bound before updateVideoVisibility and the observers, because these read lateinit
     * fields, and reading one before it is set throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("wp_myApp", "onViewCreated: DetailFragment started")
        bottomLayout = view.findViewById(NavigationActionIds.bottom_layout)
        imageShare = view.findViewById(NavigationActionIds.image_share)
        imageFavourite = view.findViewById(NavigationActionIds.image_favourite)
        setWallpaper = view.findViewById(NavigationActionIds.set_wallpaper)
        progressBar = view.findViewById(NavigationActionIds.progress_bar)
        discreteScrollView = view.findViewById(NavigationActionIds.discrete_scroll_view)
        videoView = view.findViewById(NavigationActionIds.video_view)
        imageMainFullScreen = view.findViewById(NavigationActionIds.image_main_full_screen)
        imageShare.setOnClickListener(this)
        imageFavourite.setOnClickListener(this)
        setWallpaper.setOnClickListener(this)
        imageMainFullScreen.setOnClickListener(this)
        updateVideoVisibility()
        // The list is scoped to the activity, so it is the one shared with the screen that opened
        // this one; it must be set before either observer below reads it.
        sharedViewModel =
            ViewModelProvider(activity as WpMainActivity)[WallpaperViewModel::class.java]
        if (!args.isLiveWallPaper) {
            fillImageRecyclerView(view)
        } else {
            bottomLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    ColorIds.live_bottom_background
                )
            )
            observeVideoItems()
        }
        // A back press first closes the full-screen preview if it is open, and only otherwise pops
        // this screen; a null value makes the !! throw.
        sharedViewModel.backClicked.observe(viewLifecycleOwner) { isBackClicked ->
            logDebug("isBackClicked:$isBackClicked")
            if (isBackClicked!!) {
                if (imageMainFullScreen.visibility == View.VISIBLE) {
                    imageMainFullScreen.visibility = View.GONE
                    discreteScrollView.visibility = View.VISIBLE
                } else
                    findNavController().popBackStack()
            }
        }
        // favourites holds the stored items. Every change re-evaluates the icon for
        // currentModel.
        roomViewModel.items.observe(viewLifecycleOwner) {
            favourites = it
            refreshFavouriteState()
        }

    }

    /**
     * On each emission the video is hidden behind the progress bar while the clicked item
     * downloads under LiveWpService.DOWNLOADED_VIDEO_NAME, and VideoDownloadCallback shows it
     * again.
     */
    private fun observeVideoItems() {
        sharedViewModel.wallpapers.observe(viewLifecycleOwner) { list ->
            progressBar.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            this.items = list
            list?.let {
                currentModel = list[args.clickedItemPosition]
                DownloadHelper.downloadFile(
                    requireContext().filesDir.absolutePath, list[args.clickedItemPosition].largeURL,
                    LiveWpService.DOWNLOADED_VIDEO_NAME,
                    VideoDownloadCallback(this)
                )
            }

        }
    }

    /**
     * Exactly one of the carousel and the video view is visible, chosen by the mode.
     */
    private fun updateVideoVisibility() {
        discreteScrollView.setVisibility(if (args.isLiveWallPaper) View.GONE else View.VISIBLE)
        videoView.setVisibility(if (args.isLiveWallPaper) View.VISIBLE else View.GONE)
    }

    /**
     * The file name is the current time in milliseconds, an underscore, and the
     * download_file_suffix string, so downloads started in different milliseconds get different
     * names.
     */
    private fun enqueueImageDownload(model: WpContentModel) {
        DownloadHelper.enqueueDownload(
            requireActivity(),
            model.largeURL,
            "${System.currentTimeMillis()}_${activity?.getString(StringIds.download_file_suffix) ?: ""}",
            downloadReceiver
        )
    }
}
