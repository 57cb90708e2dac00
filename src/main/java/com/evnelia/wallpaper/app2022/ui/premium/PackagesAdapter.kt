/*
 * Lists purchase packages and keeps the chosen row as an index into the current list. Binding
 * colours the chosen row, each row's click moves the choice and redraws the old and new rows, and
 * selectedPackage reads the choice back by that index.
 */
package com.evnelia.wallpaper.app2022.ui.premium

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.databinding.ItemPremiumBinding
import com.revenuecat.purchases.Package

/**
 * The packages of the purchase screen; a tap selects one, and the first starts selected.
 */
class PackagesAdapter : ListAdapter<Package, PackagesAdapter.Holder>(Diff) {

    private var selected = 0

    /**
     * Returns null when the list is empty or the index lies beyond it, for example while selected
     * is 0 before any list has been submitted.
     */
    fun selectedPackage(): Package? = currentList.getOrNull(selected)

    class Holder(val binding: ItemPremiumBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemPremiumBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val pkg = getItem(position)
        holder.binding.textPeriod.text = pkg.product.title
        holder.binding.textPrice.text = pkg.product.price.formatted
        holder.binding.container.setBackgroundResource(
            if (position == selected) R.color.introAccent else android.R.color.white
        )
        holder.binding.container.setOnClickListener {
            val old = selected
            // For example, with row 0 selected, tapping row 2 sets selected to 2 and redraws rows
            // 0 and 2, so only row 2 keeps the accent.
            selected = holder.bindingAdapterPosition
            notifyItemChanged(old)
            notifyItemChanged(selected)
        }
    }

    private object Diff : DiffUtil.ItemCallback<Package>() {
        /**
         * Two packages count as the same item when their identifiers match, and equals decides
         * whether the row must be rebound.
         */
        override fun areItemsTheSame(oldItem: Package, newItem: Package) = oldItem.identifier == newItem.identifier
        override fun areContentsTheSame(oldItem: Package, newItem: Package) = oldItem == newItem
    }
}
