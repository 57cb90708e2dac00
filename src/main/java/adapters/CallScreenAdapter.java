package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnelia.wallpaper.app2022.R;
import com.zalvitra.model.CallScreen;

import java.util.ArrayList;
import java.util.List;

/** The catalogue's paged grid of call-screen thumbnails. */
public class CallScreenAdapter extends PagingDataAdapter<CallScreen, CallScreenAdapter.Holder> {

    /** selected: whether the screen is among the selected items; index: its position in the list. */
    public interface OnItemClickListener {
        void onItemClick(CallScreen screen, boolean selected, int index);
    }

    private static final DiffUtil.ItemCallback<CallScreen> DIFF = new DiffUtil.ItemCallback<CallScreen>() {
        @Override
        public boolean areItemsTheSame(@NonNull CallScreen oldItem, @NonNull CallScreen newItem) {
            return oldItem.getIdForFile().equals(newItem.getIdForFile());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CallScreen oldItem, @NonNull CallScreen newItem) {
            return String.valueOf(oldItem.getThumbnail()).equals(String.valueOf(newItem.getThumbnail()));
        }
    };

    private OnItemClickListener listener;
    private boolean selectionMode;
    private List<String> selectedItems = new ArrayList<>();

    public CallScreenAdapter() {
        super(DIFF);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /** Ids as CallScreen.getIdForFile() gives them. */
    public void setSelectedItems(List<String> selectedItems) {
        this.selectedItems = selectedItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_item_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CallScreen screen = getItem(position);
        if (screen == null) return;
        boolean selected = selectedItems.contains(screen.getIdForFile());
        holder.selected.setVisibility(selectionMode && selected ? View.VISIBLE : View.GONE);
        Glide.with(holder.thumbnail).load(screen.getThumbnail()).into(holder.thumbnail);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) listener.onItemClick(screen, selected, index);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final View selected;

        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.cc_screen_thumbnail);
            selected = view.findViewById(R.id.cc_screen_selected);
        }
    }
}
