package wallpaper.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prisanex.model.WpContentModel
import com.prisanex.utils.ShimmerHelper
import kotlinx.coroutines.Dispatchers
import wallpaper.R

/**
 * Paged wallpaper grid; the callback receives the model and its position at the time of the tap.
 * Lists are diffed on the main thread: a search submits new data on every keystroke, and a submit
 * that cancels a diff running on another thread leaves the grid out of step with the adapter.
 */
class WpContentAdapter(
    private val onWpClicked: (WpContentModel, Int) -> Unit
) : PagingDataAdapter<WpContentModel, WpContentAdapter.WpContentViewHolder>(
    DIFF_CALLBACK, workerDispatcher = Dispatchers.Main
) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WpContentModel>() {
            override fun areItemsTheSame(
                oldItem: WpContentModel,
                newItem: WpContentModel
            ): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            // Compares itemId only, while areItemsTheSame compares hash codes of the whole model.
            override fun areContentsTheSame(
                oldItem: WpContentModel,
                newItem: WpContentModel
            ): Boolean {
                return oldItem.itemId == newItem.itemId
            }
        }
    }

    inner class WpContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view_res)
    }

    override fun onBindViewHolder(holder: WpContentViewHolder, position: Int) {
        // When the item at this position is null, nothing is bound, so the recycled holder keeps
        // its previous image and click listener.
        with(getItem(position)) {
            this?.let { model ->
                holder.itemView.run {
                    // Each call creates a separate shimmer drawable, so the two uses never share
                    // one instance.
                    Glide.with(this)
                        .load(model.thumbURL)
                        .placeholder(ShimmerHelper.createShimmerDrawable(context))
                        .error(ShimmerHelper.createShimmerDrawable(context))
                        .into(holder.imageView)
                }

                holder.itemView.setOnClickListener {
                    onWpClicked(model, holder.bindingAdapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WpContentViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.wp_item_layout_res, parent, false)
        return WpContentViewHolder(view)
    }
}
