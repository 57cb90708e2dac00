// Stand-in for com.willy.ratingbar.BaseRatingBar (SimpleRatingBar, com.github.ome450901, served only
// from JitPack). A row of five tappable stars; tapping star n sets the rating to n and tells the
// listener that the user changed it.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private static final int FILLED = Color.rgb(0xFF, 0xB3, 0x00);
    private static final int EMPTY = Color.rgb(0xBD, 0xBD, 0xBD);

    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    /**
     * XML srb_ attributes such as srb_rating are not read here; the library applies them.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < NUM_STARS; i++) {
            final int stars = i + 1;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(36f);
            star.setPadding(8, 0, 8, 0);
            star.setContentDescription(String.valueOf(stars));
            star.setOnClickListener(v -> setRating(stars, true));
            addView(star);
        }
        updateStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        updateStars();
        if (listener != null) {
            listener.onRatingChange(this, this.rating, fromUser);
        }
    }

    private void updateStars() {
        // Star i fills whole when i < rating, so 2.5 fills three; the library draws part-filled
        // stars instead.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? FILLED : EMPTY);
        }
    }
}
