/*
 * Holds the process-wide list of cards shown on the call screen, set by init. Only the first init
 * call takes effect, and getInstance returns null until that call. darkTheme is a static flag the
 * activities read to choose their colors. Each Card pairs text and image resource ids with the
 * intent launched when it is tapped.
 */
package com.zalvitra;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

public class ZalviTraApp implements Serializable {
    private static ZalviTraApp instance;
    public static boolean darkTheme = true;

    private List<Card> cards;
    private ZalviTraApp(List<Card> cards) {
        this.cards = cards;

    }

    public static ZalviTraApp getInstance() {
        return instance;
    }
    public static void init(List<Card> cards) {
        if (instance == null) {
            instance = new ZalviTraApp(cards);
        }
    }

    public List<Card> getCards() {
        return cards;
    }

    public static class Card {
        private final int textRes;
        private final int imageRes;
        private final Intent intent;

        public Card(int textRes, int imageRes, Intent intent) {
            this.textRes = textRes;
            this.imageRes = imageRes;
            this.intent = intent;
        }

        public int getImageRes() {
            return imageRes;
        }

        public Intent getIntent() {
            return intent;
        }
        public int getTextRes() {
            return textRes;
        }
    }
}
