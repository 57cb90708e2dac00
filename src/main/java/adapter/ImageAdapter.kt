package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prisanex.R
import com.prisanex.model.WpContentModel
import com.prisanex.utils.ShimmerHelper

/**
 * Pages of the wallpaper detail pager: each shows the item's large image; a tap on a page calls
 * [onImageClick] (the detail screen opens its full-screen view).
 */
class ImageAdapter(
    private val items: List<WpContentModel>,
    private val onImageClick: () -> Unit
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.wp_detail_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.wp_item_image_detail, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val model = items[position]
        Glide.with(holder.itemView)
            .load(model.largeURL)
            .placeholder(ShimmerHelper.createShimmerDrawable(holder.itemView.context))
            .into(holder.imageView)
        holder.itemView.setOnClickListener { onImageClick() }
    }

    override fun getItemCount(): Int = items.size
}
