/*
 * A generic RecyclerView adapter that inflates each row through the supplied binding lambda and
 * wraps it in the inner holder. It leaves filling each row to the subclass through bindItem. The
 * list sits in one field that setItems replaces as a whole, so the item count and row binding
 * always read the latest list.
 */
package com.evnelia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingListAdapter<VB : ViewBinding, ITEM>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<BaseBindingListAdapter<VB, ITEM>.BindingViewHolder>() {

    private var items: List<ITEM> = emptyList()

    /** ViewHolder that keeps the ViewBinding instance */
    inner class BindingViewHolder(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)

    /** Called from onBindViewHolder to populate the holder with its item */
    abstract fun bindItem(holder: BindingViewHolder, item: ITEM, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Passes false for attach because RecyclerView adds the row itself; the parent is still
        // given so the row's layout params resolve against it.
        val binding = bindingInflater(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        bindItem(holder, item, position)
    }

    override fun getItemCount(): Int = items.size

    /** Set new data list */
    fun setItems(newList: List<ITEM>) {
        items = newList
        // Redraws every row instead of computing a diff; the list reference is stored as passed,
        // so changes made later to a mutable list show only after another setItems.
        notifyDataSetChanged()
    }
}
