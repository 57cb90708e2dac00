/*
 * Base for row lists that inflates every row from the same country-row binding. It sets each row's
 * click to call itemClicked and hands the rest of binding to subclasses through bindItem. List
 * diffs are delegated to the two comparison lambdas passed in.
 */
package com.calteto.ui.home.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calteto.databinding.RadioRowCountryBinding

abstract class BrowseListAdapter<T : Any>(
    private val itemClicked: (T) -> Unit,
    compareItems: (T, T) -> Boolean,
    compareContent: (T, T) -> Boolean,
) : ListAdapter<T, BrowseListAdapter<T>.RowViewHolder>(
    ItemDiffCallback(compareItems, compareContent)
) {

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item: T = getItem(position)
        // Reset on every bind, so a recycled holder reports the item currently shown, not the one
        // it last held.
        holder.binding.root.setOnClickListener { itemClicked(item) }
        bindItem(holder, item, position)
    }

    abstract fun bindItem(holder: RowViewHolder, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RadioRowCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { RowViewHolder(it) }

    /**
     * Inner so that the holder type carries the adapter's T, as the ListAdapter signature above
     * requires.
     */
    inner class RowViewHolder(val binding: RadioRowCountryBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemDiffCallback<T : Any>(
        private val compareItems: (T, T) -> Boolean,
        private val compareContent: (T, T) -> Boolean,
    ) : DiffUtil.ItemCallback<T>() {
        /**
         * Item identity comes from compareItems. DiffUtil asks compareContent only for pairs this
         * matches, and a false answer there triggers a rebind.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = compareItems(oldItem, newItem)
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = compareContent(oldItem, newItem)
    }
}
