/*
 * Reserves room for dividers in getItemOffsets and paints into that room in onDraw, both worked
 * out from the adapter position and the column count lastColumn + 1.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers between the cells of a grid: a horizontal one under every row but the last, and a
 * vertical one right of every cell but those in the last column (lastColumn = span count - 1).
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable horizontal;
    private final Drawable vertical;
    private final int lastColumn;

    public GridDividerDecoration(Drawable horizontal, Drawable vertical, int lastColumn) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.lastColumn = lastColumn;
    }

    private int columns() {
        return lastColumn + 1;
    }

    /**
     * Compares row numbers: with lastColumn 2 (three columns) and 7 items, the last row is (7 - 1)
     * / 3 = 2, so only position 6 is in it, and positions 3 to 5 still get a bottom divider.
     */
    private boolean inLastRow(int position, int count) {
        return position / columns() == (count - 1) / columns();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position, so they get no offset.
        if (position == RecyclerView.NO_POSITION) return;
        int right = position % columns() == lastColumn ? 0 : vertical.getIntrinsicWidth();
        int bottom = inLastRow(position, state.getItemCount()) ? 0 : horizontal.getIntrinsicHeight();
        // Math.max turns the -1 intrinsic size of a drawable that has none into no gap.
        outRect.set(0, 0, Math.max(right, 0), Math.max(bottom, 0));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (position % columns() != lastColumn) {
                // The vertical divider fills the gap right of the child at the child's height; the
                // horizontal one matches only the child's width, so the corner where two gaps
                // cross stays unpainted.
                int left = child.getRight();
                vertical.setBounds(left, child.getTop(), left + Math.max(vertical.getIntrinsicWidth(), 0), child.getBottom());
                vertical.draw(canvas);
            }
            if (!inLastRow(position, count)) {
                int top = child.getBottom();
                horizontal.setBounds(child.getLeft(), top, child.getRight(), top + Math.max(horizontal.getIntrinsicHeight(), 0));
                horizontal.draw(canvas);
            }
        }
    }
}
