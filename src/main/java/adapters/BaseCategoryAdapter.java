package adapters;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.wallpaper.app2022.R;
import com.zalvitra.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue's category strip. A tap reports (position, category); the highlighted entry
 * changes only through updateSelection.
 */
public abstract class BaseCategoryAdapter<T extends Category> extends RecyclerView.Adapter<BaseCategoryAdapter.Holder> {

    public interface OnItemClickListener<T> {
        void onItemClick(Pair<Integer, T> tab);
    }

    private final List<T> categories = new ArrayList<>();
    private int selected;
    private OnItemClickListener<T> listener;

    protected BaseCategoryAdapter(Integer selected) {
        this.selected = selected == null ? 0 : selected;
    }

    /** The item layout; it holds a TextView cc_category_name whose selected state marks the chosen tab. */
    protected abstract int itemLayout();

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void updateSelection(int selected, List<T> categories) {
        this.selected = selected;
        this.categories.clear();
        if (categories != null) this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(itemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T category = categories.get(position);
        holder.name.setText(category.getName());
        holder.name.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) listener.onItemClick(new Pair<>(index, categories.get(index)));
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.cc_category_name);
        }
    }
}
