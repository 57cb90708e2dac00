/*
 * Supplies the paging list's load-state row: the paging library creates a holder from the footer
 * layout and rebinds it each time the load state changes. The holder shows its progress bar only
 * while a page is loading, and hides it for both the error and not-loading states.
 */
package com.calteto.ui.station.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calteto.databinding.StationLoadStateFooterBinding

class StationLoadStateAdapter : LoadStateAdapter<StationLoadStateAdapter.StationLoadStateViewHolder>() {
    override fun onBindViewHolder(holder: StationLoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): StationLoadStateViewHolder {
        val binding = StationLoadStateFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StationLoadStateViewHolder(binding)
    }

    inner class StationLoadStateViewHolder(private val binding: StationLoadStateFooterBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(loadState: LoadState){
            binding.progressBar.isVisible = loadState is LoadState.Loading
        }
    }
}
