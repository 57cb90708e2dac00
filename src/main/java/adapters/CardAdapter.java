package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.wallpaper.app2022.R;
import com.zalvitra.ZalviTraApp;

import java.util.Collections;
import java.util.List;

/**
 * The in-call screen's shortcut cards. Card.getTextRes() holds the card's string resource and
 * Card.getImageRes() its drawable, as ActivityUtilsKt.getZalviTraApps passes them.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.Holder> {

    public interface OnCardClickListener {
        void onCardClick(ZalviTraApp.Card card);
    }

    private final List<ZalviTraApp.Card> cards;
    private final OnCardClickListener listener;

    /** A null list shows no cards. */
    public CardAdapter(List<ZalviTraApp.Card> cards, OnCardClickListener listener) {
        this.cards = cards == null ? Collections.emptyList() : cards;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ZalviTraApp.Card card = cards.get(position);
        holder.text.setText(card.getTextRes());
        holder.image.setImageResource(card.getImageRes());
        holder.itemView.setOnClickListener(v -> listener.onCardClick(card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.cc_card_image);
            text = view.findViewById(R.id.cc_card_text);
        }
    }
}
