/*
 * Base for stream card holders; each subclass fills its item view in bind from a card's data
 * container and the hosting fragment.
 */
package com.dorlavex.mobile.stream.cards;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class StreamCardViewHolder extends RecyclerView.ViewHolder {

    public StreamCardViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(StreamCardEntryDataContainer entryDataContainer, Fragment hostFragment);
}
