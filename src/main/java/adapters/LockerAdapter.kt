package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvabex.R
import com.zalvabex.lockers.Locker

/**
 * The lockers to choose from, one selected at a time. The locker in force starts selected when it
 * is listed. [onSelected] gets the selected locker and its position.
 */
class LockerAdapter(private val onSelected: (Locker?, Int?) -> Unit) :
    RecyclerView.Adapter<LockerAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.lock_item_icon)
        val title: TextView = view.findViewById(R.id.lock_item_title)
    }

    private var items: List<Locker?> = emptyList()
    private var selected: Int = -1

    fun setItems(list: List<Locker?>, current: Locker?) {
        items = list.toList()
        selected = items.indexOf(current)
        notifyDataSetChanged()
    }

    fun getSelectedItem(): Locker? = items.getOrNull(selected)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.lock_item_locker, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val locker = items[position] ?: return
        holder.icon.setImageResource(locker.icon)
        holder.title.setText(locker.title)
        holder.itemView.isActivated = position == selected
        holder.itemView.setOnClickListener {
            val old = selected
            selected = holder.bindingAdapterPosition
            if (old >= 0) notifyItemChanged(old)
            notifyItemChanged(selected)
            onSelected(getSelectedItem(), selected)
        }
    }
}
