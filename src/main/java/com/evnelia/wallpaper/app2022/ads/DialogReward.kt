package com.evnelia.wallpaper.app2022.ads

import app.ads.AdCallback
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.github.lanvotor.utils.AdUtils
import com.evnelia.wallpaper.app2022.databinding.DialogRewardedBinding
import resources.LayoutIds
import resources.StringIds

/**
 * Full-screen dialog offering a reward. Each button dismisses it and reports a different
 * AdCallback method, and onClose also fires from onDismiss on every close.
 */
class DialogReward : DialogFragment(LayoutIds.dialogRewarded) {

  private lateinit var binding: DialogRewardedBinding

  @StringRes
  private var titleRes: Int = StringIds.rewardDialogTitle

  private var dismissListener: AdCallback? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isCancelable = true
    // A dialog that the system restores after recreating the activity has no listener and no
    // title, and its caller is gone, so it closes.
    if (savedInstanceState != null && dismissListener == null) dismiss()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    dismissListener?.onClose()
  }

  /**
   * The dialog window exists by onStart, so the Back key listener, the transparent background and
   * the full-screen size are applied here.
   */
  override fun onStart() {
    super.onStart()
    dialog?.setOnKeyListener { _, key, event -> handleKey(key, event) }
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = DialogRewardedBinding.bind(view)
    with(binding) {
      titleText.setText(getString(titleRes))
      rewardIcon.setOnClickListener { onCloseClick() }
      adContainer.setOnClickListener { onNoThanksClick() }
      progressContainer.setOnClickListener { onWatchClick() }
    }
  }

  /**
   * Only the release of Back is consumed and dismisses; the press itself returns false and falls
   * through.
   */
  private fun handleKey(key: Int, event: KeyEvent): Boolean {
    if (key == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
      dismiss()
      return true
    }
    return false
  }

  private fun onCloseClick() {
    dismiss()
  }

  /**
   * The listener gets onFailed here and then onClose through onDismiss.
   */
  private fun onNoThanksClick() {
    dismissListener?.onFailed()
    dismiss()
  }

  /**
   * The listener gets onLoaded here and then onClose through onDismiss.
   */
  private fun onWatchClick() {
    dismissListener?.onLoaded()
    dismiss()
  }

  companion object RewardDialogLauncher {

    /**
     * When the dialog may not be shown, onClose is reported right away, so the caller still gets a
     * closing callback without any UI.
     */
    fun show(activity: FragmentActivity?, dismissListener: AdCallback, @StringRes titleRes: Int = StringIds.rewardDialogTitle) {
      if(!AdUtils.canShowDialog(activity)) {
        dismissListener.onClose()
        return
      }
      val dialog = DialogReward()
      activity?.let {
        dialog.run {
          initTitleRes(titleRes)
          initDismissListener(dismissListener)
        }
        it.supportFragmentManager.beginTransaction().run {
          add(dialog, dialog.tag)
          commit()
        }
      }
    }

    private fun DialogReward.initTitleRes(@StringRes titleRes: Int) {
      this.titleRes = titleRes
    }

    private fun DialogReward.initDismissListener(dismissListener: AdCallback) {
      this.dismissListener = dismissListener
    }
  }
}
