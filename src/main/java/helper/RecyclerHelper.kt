package helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives the items of a wallpaper grid an even gap. Attaching twice to the same list adds the gap
 * once.
 */
class RecyclerHelper {

    fun attachTo(recyclerView: RecyclerView) {
        for (i in 0 until recyclerView.itemDecorationCount) {
            if (recyclerView.getItemDecorationAt(i) is GapDecoration) return
        }
        val gap = (GAP_DP * recyclerView.resources.displayMetrics.density).toInt()
        recyclerView.addItemDecoration(GapDecoration(gap))
    }

    private class GapDecoration(private val gap: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(gap, gap, gap, gap)
        }
    }

    private companion object {
        const val GAP_DP = 2
    }
}
