package com.zalvitra;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

/**
 * Process-wide holder for the call-screen cards.
 */
public class ZalviTraApp implements Serializable {
    private static ZalviTraApp instance;
    /**
     * Global theme switch read by the screens; dark unless changed.
     */
    public static boolean darkTheme = true;

    private List<Card> cards;
    private ZalviTraApp(List<Card> cards) {
        this.cards = cards;

    }

    public static ZalviTraApp getInstance() {
        return instance;
    }
    /**
     * Only the first call takes effect; later calls keep the original card list.
     */
    public static void init(List<Card> cards) {
        if (instance == null) {
            instance = new ZalviTraApp(cards);
        }
    }

    public List<Card> getCards() {
        return cards;
    }

    /**
     * Shortcut shown on the call screen; tapping it launches the stored Intent.
     */
    public static class Card {
        private final int cardId;
        private final int labelRes;
        private final Intent intent;

        public Card(int cardId, int labelRes, Intent intent) {
            this.cardId = cardId;
            this.labelRes = labelRes;
            this.intent = intent;
        }

        public int getLabelRes() {
            return labelRes;
        }

        public Intent getIntent() {
            return intent;
        }
        public int getCardId() {
            return cardId;
        }
    }
}
