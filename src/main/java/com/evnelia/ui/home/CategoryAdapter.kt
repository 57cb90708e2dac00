/*
 * Binds each category row: it picks the label from the item's name map by the device language,
 * falling back to the plain name. It loads the dark or light image with Coil and reports clicks
 * with the shown label and the category key.
 */
package com.evnelia.ui.home

import android.graphics.Color
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.evnelia.data.model.CategoryModel
import com.evnelia.databinding.RingtoneItemCategoryBinding
import com.evnelia.ui.BaseBindingListAdapter
import java.util.Locale

class CategoryAdapter(
    private val isDarkMode: Boolean,
    private val onCategoryClicked: (String, String) -> Unit,
) :
    BaseBindingListAdapter<RingtoneItemCategoryBinding, CategoryModel>(RingtoneItemCategoryBinding::inflate) {

    private fun handleCategoryClick(localizedName: String?, item: CategoryModel, view: View) {
        // Falls back to item.name just like the displayed label, so the callback receives the same
        // text the row shows.
        onCategoryClicked(localizedName ?: item.name, item.key)
    }

    override fun bindItem(
        holder: BindingViewHolder,
        item: CategoryModel,
        position: Int
    ) {
        val binding = holder.binding
        val locale = Locale.getDefault().toString()
        // Takes the first two characters of the locale string, so "fr_FR" looks up "fr" in
        // name_map.
        val subLocale = locale.take(2)
        val name = item.name_map[subLocale] as String?

        if (!isDarkMode) {
            binding.categoryContainer.setBackgroundColor(Color.WHITE)
            binding.textCategory.setTextColor(Color.parseColor("#0D2238"))
        }

        binding.textCategory.text = name ?: item.name

        val categoryImage = binding.imageCategory
        Coil.imageLoader(categoryImage.context).enqueue(
            ImageRequest.Builder(categoryImage.context)
                .data(if (isDarkMode) item.source else item.lightModeSource)
                .target(categoryImage)
                .build()
        )

        binding.root.setOnClickListener {
            handleCategoryClick(name, item, it)
        }
    }
}
