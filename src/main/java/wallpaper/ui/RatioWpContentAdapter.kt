/*
 * Grid adapter for WpContentModel thumbnails whose cards all share one aspect ratio given at
 * construction. Each bind rewrites the card's ConstraintLayout params with that ratio. It then
 * loads thumbURL through Glide, with a shimmer drawable as both placeholder and error image. Taps
 * go to onWpClicked with the model and its current adapter position, and ListAdapter diffs
 * submitted lists with DIFF_CALLBACK.
 */
package wallpaper.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prisanex.model.WpContentModel
import com.prisanex.utils.ShimmerHelper
import com.prisanex.utils.logDebug
import wallpaper.R

class RatioWpContentAdapter(
    private val dimensionRatio: String,
    private val onWpClicked: (WpContentModel, Int) -> Unit
) : ListAdapter<WpContentModel, RatioWpContentAdapter.RatioViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WpContentModel>() {
            override fun areItemsTheSame(
                oldItem: WpContentModel,
                newItem: WpContentModel
            ): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(
                oldItem: WpContentModel,
                newItem: WpContentModel
            ): Boolean {
                return oldItem.itemId == newItem.itemId
            }
        }
    }

    inner class RatioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view_res)
        val cardView: CardView = itemView.findViewById(R.id.ratio_card_view_res)
    }

    override fun onBindViewHolder(holder: RatioViewHolder, position: Int) {
        logDebug("onBindViewHolder triggered")
        currentList[position].let { model ->
            (holder.cardView.layoutParams as ConstraintLayout.LayoutParams).run {
                // The qualifier is needed because inside run the bare name is the LayoutParams
                // field. The H prefix makes height follow width: "16:9" becomes "H,16:9", so a 320
                // px wide card is 180 px tall.
                dimensionRatio = "H,${this@RatioWpContentAdapter.dimensionRatio}"
                // Assigning layoutParams back requests a new layout; only changing the existing
                // object would not.
                holder.cardView.layoutParams = this
            }

            Glide.with(holder.itemView)
                .load(model.thumbURL)
                .placeholder(ShimmerHelper.createShimmerDrawable(holder.itemView.context))
                .error(ShimmerHelper.createShimmerDrawable(holder.itemView.context))
                .into(holder.imageView)

            holder.itemView.setOnClickListener {
                // The position is read at tap time, so it reflects moves since binding and is
                // RecyclerView.NO_POSITION (-1) if the item was removed.
                onWpClicked(model, holder.bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.wp_item_layout_res, parent, false)
        return RatioViewHolder(view)
    }
}
