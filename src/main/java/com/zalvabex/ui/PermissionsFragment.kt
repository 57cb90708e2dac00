/*
 * Shows a checklist of three permissions: drawing over other apps, phone state, and a lock check
 * from PermissionChecker. Once all three are granted, it passes the locker, pass and pin arguments
 * on to the done screen. Each row opens the matching system screen or permission request. Every
 * time the fragment resumes, it reads all three states again, ticks and disables the granted rows,
 * and enables the done button only when all three hold. The binding is created in onCreateView and
 * must exist before onViewCreated and onResume use it.
 */
package com.zalvabex.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import permissions.PermissionChecker
import com.zalvabex.LockCheckboxDrawables
import com.zalvabex.databinding.LockFragmentPermissionBinding
import com.zalvabex.services.LockerService
import com.utils.PermissionUtil

class PermissionsFragment : BaseFragment() {

    /**
     * With no arguments nothing happens. Otherwise the three navigation arguments are read and
     * passed unchanged into the action to the done fragment.
     */
    private fun onDoneClicked(view : View){
        val args=arguments
        args?.let {
            val argument = PermissionsFragmentArgs.fromBundle(args)
            LockerService.log("Permissions->done locker:${argument.locker} ")
            val action=PermissionsFragmentDirections.actionPermissionFragmentToDoneFragment(
                argument.locker,argument.pass,argument.pin)
            navigate(action)
        }
    }

    fun requestPhonePermission(){
        PermissionUtil.requestPermissions(context,{onPermissionResult()},Manifest.permission.READ_PHONE_STATE)
    }
    /**
     * Calls onResume directly so the checklist refreshes as soon as the request answers, without
     * waiting for a lifecycle resume.
     */
    private fun onPermissionResult(){
        onResume()
    }
    fun openSecuritySettings(){
        val ctx = context ?: return
        // Ordered from most specific to least: security settings first, then the lock chooser, and
        // the general settings screen last.
        val candidates = listOf(
            Intent().setClassName("com.android.settings", "com.android.settings.Settings\$SecuritySettingsActivity"),
            Intent().setClassName("com.android.settings", "com.android.settings.ChooseLockGeneric"),
            Intent(Settings.ACTION_SETTINGS))
        // Launch the first candidate screen this device has
        for (candidate in candidates) {
            // startActivity throws, for example ActivityNotFoundException, when no activity
            // matches. The catch moves on to the next candidate, and if every candidate fails the
            // method returns without doing anything.
            try{
                ctx.startActivity(candidate)
                return
            }catch (e:Exception){

            }
        }
    }
    private lateinit var binding : LockFragmentPermissionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= LockFragmentPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val context = context ?: return

        val checked = LockCheckboxDrawables.lock_checkbox_active
        val unchecked = LockCheckboxDrawables.lock_checkbox_passive

        val overlay = PermissionChecker.isOverlayGranted(context)
        val phone = PermissionChecker.isPhoneGranted(context)
        val lock = PermissionChecker.isLockGranted(context)

        binding.overlayPermission.setCompoundDrawablesWithIntrinsicBounds(if (overlay) checked else unchecked, 0, 0, 0)
        binding.lockPermission.setCompoundDrawablesWithIntrinsicBounds(if (lock) checked else unchecked, 0, 0, 0)
        binding.phonePermission.setCompoundDrawablesWithIntrinsicBounds(if (phone) checked else unchecked, 0, 0, 0)

        // Granted rows are disabled, so a tap cannot reopen the screen for a permission the app
        // already holds.
        binding.overlayPermission.isEnabled = !overlay
        binding.lockPermission.isEnabled = !lock
        binding.phonePermission.isEnabled = !phone

        val allGranted = overlay && lock && phone
        LockerService.log("Permissions:onresume allgranted:$allGranted overlay:$overlay &&  lock:$lock")
        binding.doneButton.alpha = if (allGranted) 1.0f else 0.5f
        binding.doneButton.isEnabled = allGranted

        // Move on by itself once everything has been granted
        if (allGranted) {
            // This goes through onDoneClicked, so the fragment navigates away on any resume where
            // all three permissions are granted.
            binding.doneButton.performClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.overlayPermission.setOnClickListener(this::onOverlayClicked

        )
        binding.phonePermission.setOnClickListener (this::onPhoneClicked
        )
        binding.lockPermission.setOnClickListener(this::onSettingsClicked)
        binding.doneButton.setOnClickListener(this::onDoneClicked)
    }

    fun requestOverlayPermission() {
        val ctx = context ?: return
        // The package: URI points the system overlay settings screen at this app's own entry.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${ctx.packageName}"))
        ctx.startActivity(intent)
    }

    private fun onOverlayClicked(view: View) {
        requestOverlayPermission()
    }

    private fun onPhoneClicked(view: View) {
        requestPhonePermission()
    }

    private fun onSettingsClicked(view: View) {
        openSecuritySettings()
    }
}
