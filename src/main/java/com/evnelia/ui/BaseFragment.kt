/*
 * A base fragment that inflates the given layout and has the host RingtoneActivity set up its
 * action bar before each view is created. Once the view exists, it copies the activity's dark-mode
 * flag. styleEditText reads that flag, so it acts correctly only when called after onViewCreated.
 * In dark mode it leaves the field unchanged.
 */
package com.evnelia.ui

import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.evnelia.DrawableIds
import com.evnelia.RingtoneActivity

open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    var nightMode: Boolean = false
        private set

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        (activity as RingtoneActivity).setupActionBar()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host to be a RingtoneActivity; any other host throws
        // ClassCastException here and in onCreateView.
        nightMode = (activity as RingtoneActivity).isDarkModeEnabled
    }

    fun styleEditText(editText: EditText) {
        if (nightMode) return
        
        editText.setTextColor(Color.parseColor("#848796"))
        editText.setHintTextColor(Color.parseColor("#848796"))
        editText.setBackgroundResource(DrawableIds.editTextBackground)
        // Arguments are left, top, right, bottom drawable ids, where 0 means none, so only the
        // right side gets the icon.
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.editTextEndIcon, 0)
    }
}
