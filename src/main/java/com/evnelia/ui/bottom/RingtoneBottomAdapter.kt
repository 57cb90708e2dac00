/*
 * Binds each RingtoneBottomItem to one option row: the title string, the icon that matches
 * darkMode, a light-theme text colour and separator when darkMode is false, and a click that hands
 * the item back to the caller's callback.
 */
package com.evnelia.ui.bottom

import android.graphics.Color
import com.evnelia.DrawableIds
import com.evnelia.databinding.RingtoneItemBottomBinding
import com.evnelia.ui.BaseBindingListAdapter

class RingtoneBottomAdapter(
    private val darkMode: Boolean,
    private val onBottomItemClicked: (RingtoneBottomItem) -> Unit
) : BaseBindingListAdapter<RingtoneItemBottomBinding, RingtoneBottomItem>(RingtoneItemBottomBinding::inflate) {

    override fun bindItem(holder: BindingViewHolder, item: RingtoneBottomItem, position: Int) {
        val ctx = holder.binding.root.context
        holder.binding.title.text = ctx.getString(item.title)

        holder.binding.icon.setImageResource(if(darkMode) item.darkSource else item.lightSource)
        // Dark mode leaves the title colour and separator as the layout inflates them.
        if(!darkMode) {
            holder.binding.title.setTextColor(Color.parseColor("#0D2238"))
            holder.binding.separator.setImageResource(DrawableIds.separator)
        }

        holder.binding.root.setOnClickListener { onBottomItemClicked.invoke(item) }
    }
}
