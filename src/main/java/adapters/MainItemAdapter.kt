package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.ui.main.MainItem

/** The home list: one row per MainItem, a tap hands the item to onClick. */
class MainItemAdapter(private val onClick: (MainItem) -> Unit) :
    RecyclerView.Adapter<MainItemAdapter.Holder>() {

    private val items = MainItem.entries

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_main, parent, false)
    ) {
        val image: ImageView = itemView.findViewById(R.id.item_image)
        val title: TextView = itemView.findViewById(R.id.item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.source)
        holder.title.setText(item.title)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
