/*
 * Shows CategoryModel items in a RecyclerView. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK. onCreateViewHolder inflates custom_category_item, and CategoryViewHolder keeps
 * its image and name views. onBindViewHolder fills those views from currentList and passes taps to
 * the constructor callback. The adapter holds no state beyond that callback.
 */
package wallpaper.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prisanex.model.CategoryModel
import wallpaper.R

class CategoryAdapter(
    private val onCategoryClicked: (CategoryModel) -> Unit
) : ListAdapter<CategoryModel, CategoryAdapter.CategoryViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CategoryModel>() {
            // Equal hash codes count as a match here; areContentsTheSame then compares the two models with ==.
            override fun areItemsTheSame(
                oldItem: CategoryModel,
                newItem: CategoryModel
            ): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(
                oldItem: CategoryModel,
                newItem: CategoryModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.cat_image)
        val textView: TextView = itemView.findViewById(R.id.cat_name)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Inside with, this is the model, so drawable and name are its properties and the click
        // lambda passes the whole model.
        with(currentList[position]) {
            Glide.with(holder.itemView)
                .load(drawable)
                .into(holder.imageView)

            holder.textView.text = name

            // The listener is replaced on every bind, so a recycled row reports the item bound to
            // it most recently.
            holder.itemView.setOnClickListener {
                onCategoryClicked(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.custom_category_item, parent, false)
        return CategoryViewHolder(view)
    }
}
