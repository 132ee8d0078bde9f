/*
 * Shows the words of a mnemonic as a numbered list, one row per word, in the order of the list
 * given.
 */
package wallet.gem.com.gem.chip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import wallet.gem.com.atoken.R;

/**
 * The recovered mnemonic's words, each with its number.
 */
public class ChipImportSuccessAdapter extends RecyclerView.Adapter<ChipImportSuccessAdapter.WordHolder> {

    private List<String> words;

    public ChipImportSuccessAdapter(List<String> words) {
        this.words = words;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return words == null ? 0 : words.size();
    }

    @Override
    public WordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, since the adapter keeps no context of its own.
        return new WordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chip_import_success, parent, false));
    }

    @Override
    public void onBindViewHolder(WordHolder holder, int position) {
        // Numbers start at 1, so the word at position 0 is shown as number 1. String.valueOf is
        // needed because an int passed to setText would be taken as a string resource id.
        holder.indexTv.setText(String.valueOf(position + 1));
        holder.wordTv.setText(words.get(position));
    }

    static class WordHolder extends RecyclerView.ViewHolder {

        TextView indexTv;
        TextView wordTv;

        WordHolder(View itemView) {
            super(itemView);
            indexTv = itemView.findViewById(R.id.tvWordIndex);
            wordTv = itemView.findViewById(R.id.tvWord);
        }
    }
}
