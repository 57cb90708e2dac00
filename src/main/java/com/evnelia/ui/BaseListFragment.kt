/*
 * A shared base for list screens built on the recycler-view layout. It owns a PlayerManager,
 * created in onViewCreated, paused and resumed with the lifecycle, and released in onDestroyView.
 * Tapping a row opens a bottom sheet whose callbacks set the ringtone or share it. If the privacy
 * dialog is accepted, they also request contact permissions through the host activity.
 */
package com.evnelia.ui

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evnelia.LayoutIds
import com.evnelia.RingtoneActivity
import com.evnelia.data.model.RingtoneModel
import com.evnelia.data.room.FavouritesViewModel
import com.evnelia.databinding.RingtoneLayoutRecyclerViewBinding
import com.evnelia.helper.MyRingtoneManager
import com.evnelia.ui.bottom.RingtoneBottomSheetFragment
import com.evnelia.ui.permission.PrivacyDialog
import player.PlayerManager

/**
 * Subclasses clear and highlight the playing row, and this class routes the player callbacks to
 * them.
 */
abstract class BaseListFragment : BaseFragment(LayoutIds.ringtoneLayoutRecyclerView), PlayerManager.Listener {
    /**
     * Bound to the already inflated layout view, so it is usable only while the fragment's view
     * exists.
     */
    val binding by viewBinding(RingtoneLayoutRecyclerViewBinding::bind)
    /**
     * Assigned in onViewCreated; onPause, onResume and onDestroyView read it afterwards.
     */
    lateinit var playerManager: PlayerManager
    val viewModel: FavouritesViewModel by viewModels()

    /**
     * Set by onPause and onStop so that onResume resumes playback only after a real pause; the
     * first resume after creation skips it.
     */
    var wasStopped = false

    abstract fun clearPlayingRow()
    abstract fun highlightPlayingRow(position: Int)

    override fun onPlaybackStopped() {
        clearPlayingRow()
    }

    override fun onPlaybackStarted(position: Int) {
        highlightPlayingRow(position)
    }

    fun showRingtoneSheet(model: RingtoneModel) {
        activity?.supportFragmentManager?.let { fm ->
            val fragment = RingtoneBottomSheetFragment.newInstance(
                object :
                    RingtoneBottomSheetFragment.OnBottomSheetListener {
                    override fun onSoundTypeSelected(soundType: Int) {
                        (activity as RingtoneActivity?)?.setRingtone(soundType, model)
                    }

                    override fun onShare() {
                        MyRingtoneManager.downloadAndShare(requireContext(), model)
                    }

                    override fun onContactSelected() {
                        PrivacyDialog.showIfNeeded(activity, object : PrivacyDialog.DismissListener {
                            override fun onDismissed(granted: Boolean) {
                                // A declined privacy dialog ends the flow with no permission
                                // request.
                                if (!granted)
                                    return
                                (activity as RingtoneActivity?)?.apply {
                                    // The model is stored on the activity before launching, since
                                    // the permission result arrives later, outside this callback.
                                    curRingtoneModel = model
                                    val permissions = ArrayList<String>()
                                    permissions.add(Manifest.permission.READ_CONTACTS)
                                    permissions.add(Manifest.permission.WRITE_CONTACTS)
                                    requestContactPermissions.launch(permissions.toTypedArray())
                                }
                            }
                        })
                    }
                })
            // The tag is still null because the fragment has not been added yet, so the sheet is
            // shown without a tag.
            fragment.show(fm, fragment.tag)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Light theme only; the dark theme keeps the layout's own background.
        if (!nightMode) {
            binding.root.setBackgroundColor(Color.parseColor("#F6F7FB"))
        }

        // A new player is made for each view, with this fragment as listener, so start and stop
        // events reach the row highlight hooks.
        playerManager = PlayerManager(requireContext(), this)
        styleEditText(binding.editText)
        binding.recyclerView.apply {
            // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
            // change.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(binding.recyclerView.context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view rather than in onDestroy, matching its creation in onViewCreated
        // each time the view is rebuilt.
        playerManager.release()
    }

    override fun onPause() {
        super.onPause()
        wasStopped = true
        playerManager.pause()
    }

    override fun onResume() {
        super.onResume()
        if (wasStopped) {
            // Cleared before resuming so a second onResume without a pause in between does not
            // resume again.
            wasStopped = false
            playerManager.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

}
