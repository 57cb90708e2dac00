// Stand-in for discrete-scrollview's ScaleTransformer (library not served), written from this
// project's callers: the centred item keeps full size, items one item-width away shrink to minScale.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {
    private final float minScale;

    private ScaleTransformer(float minScale) {
        this.minScale = minScale;
    }

    /** fraction: 0 for the centred item, 1 for one item-width away or more. */
    public void transformItem(View item, float fraction) {
        float scale = 1f - (1f - minScale) * fraction;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private float minScale = 0.8f;

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(minScale);
        }
    }
}
