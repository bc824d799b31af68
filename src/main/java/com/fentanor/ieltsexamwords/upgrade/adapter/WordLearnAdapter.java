/*
 * Shows word cards in a RecyclerView while holding no list itself: the item count, each WordInfo
 * and click handling all go through the IWordLearn callback given at construction.
 * onCreateViewHolder inflates a row, onBindViewHolder asks the callback for the item at that
 * position and fills in the name, definition and thumbnail, and a tap reports the row's position
 * back to the callback.
 */
package com.fentanor.ieltsexamwords.upgrade.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;
import com.bumptech.glide.Glide;

public class WordLearnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IWordLearn iWordLearn;

    public WordLearnAdapter(IWordLearn iWordLearn){
        this.iWordLearn = iWordLearn;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordLearnViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.word_learn_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((WordLearnViewHolder) holder).bindView(iWordLearn.getWordLearn(position));
    }

    @Override
    public int getItemCount() {
        // The callback's count must agree with the items it returns by position, and the adapter
        // must be notified whenever that data changes.
        return iWordLearn.getCountWordLearn();
    }

    public interface IWordLearn {
        WordInfo getWordLearn(int position);
        int getCountWordLearn();
        void onWordItemClick(int position);
    }

    /**
     * A non-static inner class, so its click listener can reach the adapter's callback.
     */
    public class WordLearnViewHolder extends RecyclerView.ViewHolder{

        private TextView tvWordName;
        private TextView tvWordDefinition;
        private ImageView imgWordPhoto;

        public WordLearnViewHolder(View itemView){
            super(itemView);
            tvWordName = itemView.findViewById(R.id.tv_word_learn_name);
            tvWordDefinition = itemView.findViewById(R.id.tv_word_learn_definition);
            imgWordPhoto = itemView.findViewById(R.id.img_word_learn_photo);
            // getAdapterPosition gives the row's current position, which can be
            // RecyclerView.NO_POSITION while the item is being removed.
            itemView.setOnClickListener(v -> iWordLearn.onWordItemClick(getAdapterPosition()));
        }

        private void bindView(WordInfo wordInfo){
            tvWordName.setText(wordInfo.getWordName());
            tvWordDefinition.setText(wordInfo.getWordDefinition());
            // The thumbnail path is parsed as a Uri; a new Glide load into the same ImageView
            // replaces any pending one when the holder is rebound.
            Glide.with(imgWordPhoto).load(Uri.parse(wordInfo.getWordThumbnailPath())).into(imgWordPhoto);
        }
    }
}
