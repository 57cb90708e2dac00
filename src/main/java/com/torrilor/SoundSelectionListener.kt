/*
 * Saves the spinner position as the chosen sound index in SoundPrefs; clearing the selection
 * leaves the stored index unchanged.
 */
package com.torrilor

import android.view.View
import android.widget.AdapterView

import prefs.SoundPrefs

internal class SoundSelectionListener(private val soundPref: SoundPrefs) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        soundPref.soundIndex = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
