/*
 * Lists the kinds of stream card and gives each one a fixed integer view id and a factory for its
 * view holder. createFromAndroidCode maps an id back to its constant. That keeps the id from
 * getAndroidViewId and the holder from createViewHolder tied to the same card kind.
 */
package com.dorlavex.mobile.stream.cards;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public enum StreamCardType implements Serializable {

    Hidden {
        @Override
        public int getAndroidViewId() {
            return 1;
        }

        @Override
        public StreamCardViewHolder createViewHolder(ViewGroup parent, FragmentActivity activity) {
            return StreamCardHiddenViewHolder.create(parent, activity);
        }
    },

    StreamEntryNoPicture {
        @Override
        public int getAndroidViewId() {
            return 2;
        }

        @Override
        public StreamCardViewHolder createViewHolder(ViewGroup parent, FragmentActivity activity) {
            return StreamCardNoPictureViewHolder.create(parent, activity);
        }
    },

    StreamEntryWithPicture {
        @Override
        public int getAndroidViewId() {
            return 3;
        }

        @Override
        public StreamCardViewHolder createViewHolder(ViewGroup parent, FragmentActivity activity) {
            return StreamCardWithPictureViewHolder.create(parent, activity);
        }
    },

    AddFeed {
        @Override
        public int getAndroidViewId() {
            return 4;
        }

        @Override
        public StreamCardViewHolder createViewHolder(ViewGroup parent, FragmentActivity activity) {
            return StreamCardAddFeedMessageViewHolder.create(parent, activity);
        }
    },

    UpgradeNow {
        @Override
        public int getAndroidViewId() {
            return 5;
        }

        @Override
        public StreamCardViewHolder createViewHolder(ViewGroup parent, FragmentActivity activity) {
            return StreamCardUpgradeNowOfferMessageViewHolder.create(parent, activity);
        }
    };

    /**
     * Compares against the four non-Hidden ids in order. The ids must stay distinct, otherwise the
     * first match wins.
     */
    public static StreamCardType createFromAndroidCode(int code) {
        if (code == StreamEntryNoPicture.getAndroidViewId()) {
            return StreamEntryNoPicture;
        } else if (code == StreamEntryWithPicture.getAndroidViewId()) {
            return StreamEntryWithPicture;
        } else if (code == AddFeed.getAndroidViewId()) {
            return AddFeed;
        } else if (code == UpgradeNow.getAndroidViewId()) {
            return UpgradeNow;
        }

        // Id 1 and any unknown id, such as 0 or 7, both map to Hidden.
        return Hidden;
    }

    /**
     * Each constant returns its own literal id, from 1 to 5.
     */
    public abstract int getAndroidViewId();

    /**
     * Each constant delegates to the static create method of its holder class.
     */
    public abstract StreamCardViewHolder createViewHolder(ViewGroup parent, FragmentActivity activity);
}
