package callback;

import android.view.View;

/**
 * A click listener that hands each click to its binding together with the source id it was made
 * with, so one binding can tell its clickable views apart.
 */
public final class GeneratedClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void handleClick(int sourceId, View view);
    }

    private final ClickHandler handler;
    private final int sourceId;

    public GeneratedClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(sourceId, view);
    }
}
