// Stand-in for the discrete-scrollview library (com.yarolegovich:discrete-scrollview), which is not
// served. Written from this project's callers only: a horizontal RecyclerView that snaps one item to
// the centre, scales the others with an item transformer, and tells listeners which item is current.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    /** Told the adapter position of the item in the centre whenever it changes. */
    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener<RecyclerView.ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ScaleTransformer itemTransformer;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Horizontal, on a LinearLayoutManager with a PagerSnapHelper; the library uses its own
        // layout manager and also supports a vertical orientation.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    /**
     * Takes only a ScaleTransformer; the library accepts any DiscreteScrollItemTransformer.
     */
    public void setItemTransformer(ScaleTransformer transformer) {
        this.itemTransformer = transformer;
        applyTransformer();
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<RecyclerView.ViewHolder> listener) {
        itemChangedListeners.add(listener);
    }

    public void removeItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.remove(listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // The item is in the centre after the next layout.
        post(this::updateCurrentItem);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
        if (currentPosition == NO_POSITION) {
            updateCurrentItem();
        }
    }

    private void updateCurrentItem() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) return;
        View centre = snapHelper.findSnapView(layoutManager);
        if (centre == null) return;
        ViewHolder holder = getChildViewHolder(centre);
        int position = holder.getBindingAdapterPosition();
        if (position == NO_POSITION || position == currentPosition) return;
        currentPosition = position;
        for (OnItemChangedListener<RecyclerView.ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void applyTransformer() {
        if (itemTransformer == null || getWidth() == 0) return;
        float centreX = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            // The fraction is unsigned, running from 0 at the centre to 1 at one child-width away;
            // for example, 150 px off on a 300 px child gives 0.5. The library passes a signed
            // position from -1 to 1 instead.
            float fraction = Math.min(1f, Math.abs(childCentre - centreX) / Math.max(1f, child.getWidth()));
            itemTransformer.transformItem(child, fraction);
        }
    }
}
