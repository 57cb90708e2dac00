/*
 * Shows the app's exit dialog on top of BaseExitDialog, with a view binding that exists only
 * between onCreateView and onDestroyView. Every helper reads the views through getBinding, so it
 * must run while the view is alive. showDefault colours the exit and stay buttons from a colour
 * resource. applyButtonState switches between the two plain buttons and the native view, then
 * loads the exit image. showNativeExit only loads the image, or hides the native view when no
 * ExitConfigure is set. Builder.show makes a fresh dialog and hands it to the base builder.
 */
package com.cybetia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.github.lanvotor.exit.BaseExitDialog
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.our_apps.model.OurApp
import com.github.lanvotor.utils.AdUtils
import com.override_ocean.databinding.ODialogExitBinding

import resources.Colors
import resources.Drawables
import utils.TextStyler

class ExitDialog : BaseExitDialog(true) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so no views are kept after the view is
     * torn down.
     */
    private var binding: ODialogExitBinding? = null
    /**
     * With nativeOnly true, both buttons are hidden and viewWithNative is shown; with false it is
     * the reverse.
     */
    private fun applyButtonState(configure: ExitConfigure, nativeOnly: Boolean) {
        getBinding().btnExit.visibility =
            if (!nativeOnly) View.VISIBLE else View.GONE
        getBinding().btnCancel.visibility =
            if (!nativeOnly) View.VISIBLE else View.GONE
        getBinding().viewWithNative.visibility =
            if (nativeOnly) View.VISIBLE else View.GONE

        // The native background is used only when something has already been added to nativeLarge.
        if (getBinding().nativeLarge.childCount > 0) {
            getBinding().layoutDialog.setBackgroundResource(Drawables.dialogBackgroundWithNative)
        }


        loadExitImage(configure)
    }

    /**
     * The exit image is loaded by resource id through Glide; requireContext throws if the fragment
     * is not attached.
     */
    private fun loadExitImage(configure: ExitConfigure) {
        Glide.with(requireContext())
            .load(configure.exitImg)
            .into(getBinding().imgExit)
    }

    /**
     * Adds the exit image resource id to the native callback that the base configuration holds.
     */
    class ExitConfigure(
        callbackForNative: ConfigurationWithAds.CallbackForNative?,
        @JvmField var exitImg: Int
    ) : BaseExitDialog.ExitConfigure(callbackForNative)

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!
    class Builder(activity: FragmentActivity) : BaseExitDialog.Builder<Builder>(activity) {
        fun show() {
            show(ExitDialog())
        }
    }

    /**
     * Each text is read from the layout, passed through TextStyler and written back, so this runs
     * after the view is inflated.
     */
    private fun formatButtonTexts() {

        val title = TextStyler.styleText(context, getBinding().tvTitle.text.toString())
        val exitStyle = TextStyler.styleText(context, getBinding().btnExit.text.toString())
        val continueStyle = TextStyler.styleText(context, getBinding().btnCancel.text.toString())
        getBinding().tvTitle.text = title
        getBinding().btnExit.text = exitStyle
        getBinding().btnCancel.text = continueStyle

    }

    /**
     * nativeLarge's child count later decides the dialog background in applyButtonState.
     */
    override fun getNativeContainer(): LinearLayout {
        return getBinding().nativeLarge
    }

    override fun onAppsLoaded(ourApps: List<OurApp>) {
        AdUtils.canLoadAds(view?.context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned root itself.
        binding = ODialogExitBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated so the base setup finishes before the texts are
        // restyled.
        formatButtonTexts()
    }

    override fun showDefault(mainColor: Int) {
        // A null configure ends the method with nothing changed; a configure of another non-null
        // type throws ClassCastException.
        val configuration = configure as ExitConfigure? ?: return

        // mainColor is a color resource id, resolved here to the actual color.
        val color = ContextCompat.getColor(requireContext(), mainColor)

        // Apply button state
        applyButtonState(configuration, false)

        // Pick the exit text color by the brightness of the dialog color it is filled with
        val textColor = if (TextStyler.isLightColor(color, 0.3)) {
            Colors.textOnLight
        } else {

            Colors.textOnDark
        }


        // Both backgrounds get the unresolved colour resource id: the exit button is filled with a
        // ripple, and the cancel button is outlined with a stroke and no ripple.
        val activeStyle = TextStyler.createFilledDrawable(
            requireContext(),
            Drawables.exitButtonBackground,
            mainColor,
            withRipple = true
        )

        val defaultStyle = TextStyler.createOutlinedDrawable(
            requireContext(),
            Drawables.cancelButtonBackground,
            mainColor,
            withStroke = true,
            withRipple = false
        )

        getBinding().btnCancel.background = defaultStyle
        getBinding().btnExit.background = activeStyle
        // The cancel text takes the resolved main colour, so it matches its outline.
        getBinding().btnCancel.setTextColor(color)
        getBinding().btnExit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                textColor
            )
        )

    }

    override fun showNativeExit(mainColor: Int) {
        // When canLoadAds is false, nothing in the view changes.
        if (AdUtils.canLoadAds(context)) {
            val configuration = configure as ExitConfigure?
            if (configuration != null) {
                loadExitImage(configuration)
            }
            if(configuration == null){
                getBinding().viewWithNative.visibility =  View.GONE
            }

        }
    }

    /**
     * Both buttons come from the binding, so they are valid only while the view exists.
     */
    override fun getStayButton(): TextView = getBinding().btnCancel
    override fun getExitButton(): TextView = getBinding().btnExit
}
