/*
 * Provides a card holder that inflates the hidden single-entry layout and binds no data to it.
 */
package com.dorlavex.mobile.stream.cards;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavex.mobile.R;

public class StreamCardHiddenViewHolder extends StreamCardViewHolder {

    public StreamCardHiddenViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(StreamCardEntryDataContainer dataContainer, Fragment parentFragment) {

    }

    public static StreamCardViewHolder create(ViewGroup parent, FragmentActivity activity) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that the list attaches the view itself.
        final View view = inflater.inflate(R.layout.stream_card_single_entry_hidden, parent, false);
        return new StreamCardHiddenViewHolder(view);
    }
}
