/*
 * Base for fragments that list stations kept in the local database. It holds a station list that
 * subclasses fill in place, and shows a confirmation popup that runs a removal callback only when
 * the user confirms.
 */
package com.calteto.ui.station.db

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import com.calteto.data.models.Station
import com.calteto.databinding.RadioRemoveItemPopupLayoutBinding
import com.calteto.ui.station.BaseStationListFragment

abstract class RoomStationListFragment : BaseStationListFragment(){
  /**
   * getStations returns this list itself, not a copy, so subclasses edit it in place.
   */
  private val stations: MutableList<Station> = mutableListOf()

  fun getStations(): MutableList<Station> {
    return stations
  }
  fun showRemoveDialog(context: Context, messageText: String,itemRemoved:()->Unit) {
    val binding = RadioRemoveItemPopupLayoutBinding.inflate(LayoutInflater.from(context))
    val dialog = AlertDialog.Builder(context)
      .setView(binding.root).create()
    // Clears the default dialog background so only the inflated popup layout shows.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    binding.textView2.text = messageText
    dialog.show()
    binding.textView1.setOnClickListener {
      dismissDialog(dialog, it)
    }
    // Confirm runs itemRemoved before it dismisses the dialog, while the cancel button above only
    // dismisses.
    binding.textView3.setOnClickListener {
      confirmRemove(itemRemoved,dialog, it)
    }

  }

  private fun confirmRemove(itemRemoved:()->Unit,dialog: AlertDialog, view: View) {
    itemRemoved()
    dialog.dismiss()
  }

  private fun dismissDialog(dialog: AlertDialog, view: View) {
    dialog.dismiss()
  }

}
