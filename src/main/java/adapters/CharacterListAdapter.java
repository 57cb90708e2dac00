package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.wallpaper.app2022.R;

/** The in-call dial pad: twelve keys, each a NumberView (cc_dial_key) showing a digit and letters. */
public class CharacterListAdapter extends RecyclerView.Adapter<CharacterListAdapter.Holder> {

    public interface OnCharacterClickListener {
        void onCharacterClick(char character);
    }

    static final char[] KEYS = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '0', '#'};
    static final String[] LETTERS = {"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "+", ""};

    private OnCharacterClickListener listener;

    public void setOnCharacterClickListener(OnCharacterClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_dial_key, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        char key = KEYS[position];
        holder.number.setText(String.valueOf(key));
        holder.text.setText(LETTERS[position]);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCharacterClick(key);
        });
    }

    @Override
    public int getItemCount() {
        return KEYS.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView text;

        Holder(View view) {
            super(view);
            number = view.findViewById(R.id.number);
            text = view.findViewById(R.id.text);
        }
    }
}
