/*
 * Shows RingtoneModel rows in a ListAdapter whose diffing treats rows with the same ringtoneUrl as
 * one item and compares their content with equals. selectedPosition marks the playing row, and
 * each bind passes it to RingtoneItemHighlighter together with the row's own position. Clicks
 * report the model to the RingtoneActionListener, and the favourite click always reports true.
 */
package com.evnelia.ui.favourite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.data.model.RingtoneModel
import com.evnelia.databinding.ItemRingtoneBinding
import com.evnelia.helper.RingtoneActionListener
import com.evnelia.helper.RingtoneItemHighlighter

class RingtoneListAdapter(private val darkMode: Boolean, private val ringtoneListener: RingtoneActionListener ) : ListAdapter<RingtoneModel, RingtoneListAdapter.RingtoneViewHolder>(RingtoneDiffCallback()) {

    /**
     * -1 means no row is highlighted.
     */
    private var selectedPosition = -1

    class RingtoneDiffCallback : DiffUtil.ItemCallback<RingtoneModel>() {
        override fun areContentsTheSame(oldItem: RingtoneModel, newItem: RingtoneModel): Boolean = oldItem == newItem
        /**
         * A ringtone whose name changes but whose URL stays the same is updated in place rather
         * than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: RingtoneModel, newItem: RingtoneModel): Boolean = oldItem.ringtoneUrl == newItem.ringtoneUrl
    }

    inner class RingtoneViewHolder(private val binding: ItemRingtoneBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(curModel: RingtoneModel) {

            RingtoneItemHighlighter.highlight(darkMode, binding.textRingtone, binding.imageMore, binding.imagePlayStop, bindingAdapterPosition, selectedPosition, binding.layoutCategory, binding.imageFav, true)

            binding.textRingtone.text = curModel.ringtoneName
            // bindingAdapterPosition is read at click time, so it gives the row's current position
            // even after the list has changed.
            binding.imagePlayStop.setOnClickListener { ringtoneListener.onPlayClick(curModel, bindingAdapterPosition) }
            binding.imageFav.setOnClickListener { ringtoneListener.onFavoriteClick(true, curModel) }
            binding.imageMore.setOnClickListener { ringtoneListener.onOptionsClick(curModel) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        val binding = ItemRingtoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RingtoneViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val model = getItem(position) ?: return
        holder.bind(model)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, so the previously selected row loses its highlight and the new one
        // gains it.
        notifyDataSetChanged()
    }
}
