/*
 * Shows a full-screen dialog with a transparent window that describes one ModuleInfo and reports
 * the outcome to a ModuleInfoListener. The companion show method is the entry point: it stores the
 * module and the listener on a new instance and only then adds it through a fragment transaction,
 * so both are set before onCreate runs. The listener gets onClose from onDismiss on every closing
 * path, including the path that also calls onOpenModule, and it also gets onClose directly from
 * show when no dialog can be shown.
 */
package com.evnelia.wallpaper.app2022.ui.moduleinfo

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.github.lanvotor.utils.AdUtils
import com.evnelia.wallpaper.app2022.databinding.DialogModuleInfoBinding
import extensions.isActivityGone
import modulestate.ModuleInfoListener
import resources.LayoutIds

class DialogModuleInfo : DialogFragment(LayoutIds.dialogModuleInfo) {

  private lateinit var binding: DialogModuleInfoBinding

  /**
   * Stays null unless show sets it, and is passed as it is to setModuleInfo and onOpenModule.
   */
  private var moduleInfo: ModuleInfo? = null

  private var infoListener: ModuleInfoListener? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isCancelable = true
    // A dialog that the system restores after recreating the activity has no module and no
    // listener, and its caller is gone, so it closes.
    if (savedInstanceState != null && infoListener == null) dismiss()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    infoListener?.onClose()
  }

  override fun onStart() {
    super.onStart()
    dialog?.setOnKeyListener { _, key, event -> handleKey(key, event) }
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = DialogModuleInfoBinding.bind(view)
    with(binding) {
      setSubscribed(true)
      setModuleInfo(moduleInfo)
      firstIcon.setOnClickListener { onCloseClick() }
      secondIcon.setOnClickListener { onDismissClick() }
      firstButton.setOnClickListener { onHideClick() }
      secondButton.setOnClickListener { onDetailsClick() }
    }
  }

  /**
   * Acts only on the key release, so one Back press dismisses once; every other key returns false
   * and keeps its default handling.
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

  private fun onDismissClick() {
    dismiss()
  }

  /**
   * Calls setSubscribed(false) on the binding and leaves the dialog open.
   */
  private fun DialogModuleInfoBinding.onHideClick() {
    setSubscribed(false)
  }

  /**
   * The listener receives onOpenModule and, through onDismiss, onClose.
   */
  private fun onDetailsClick() {
    dismiss()
    infoListener?.onOpenModule(moduleInfo)
  }

  companion object ModuleInfoDialogLauncher {

    fun show(activity: FragmentActivity?, moduleInfo: ModuleInfo, infoListener: ModuleInfoListener) {
      // Calling onClose right away lets the caller go on with its flow as if the dialog had been
      // closed.
      if (isActivityGone(activity) || !AdUtils.canShowDialog(activity)) {
        infoListener.onClose()
        return
      }
      val dialog = DialogModuleInfo()
      activity?.let {
        dialog.run {
          initModuleInfo(moduleInfo)
          initInfoListener(infoListener)
        }
        // commit schedules the add, so the dialog appears asynchronously after show returns.
        it.supportFragmentManager.beginTransaction().run {
          add(dialog, dialog.tag)
          commit()
        }
      }
    }

    private fun DialogModuleInfo.initModuleInfo(moduleInfo: ModuleInfo) {
      this.moduleInfo = moduleInfo
    }

    private fun DialogModuleInfo.initInfoListener(infoListener: ModuleInfoListener) {
      this.infoListener = infoListener
    }
  }
}
