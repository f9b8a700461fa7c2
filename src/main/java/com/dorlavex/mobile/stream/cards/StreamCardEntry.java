/*
 * Holds a stream card's id and card type; the class can be serialized and parceled. Its factories
 * build entry cards, whose id comes from the feed entry and whose type depends on whether the
 * entry has a picture, and fixed message cards with constant ids.
 */
package com.dorlavex.mobile.stream.cards;

import com.dorlavex.domain.StreamEntry;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class StreamCardEntry implements Serializable {

    protected String id;

    protected StreamCardType type;

    /**
     * Used by Parceler
     */
    public StreamCardEntry() {
    }

    public StreamCardEntry(String id, StreamCardType type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public boolean isOfType(StreamCardType type) {
        // Calls equals on this card's own type, so type must be set for this and for
        // isStreamEntry.
        return this.type.equals(type);
    }

    /**
     * For example, an entry with a picture yields its feed entry's id with StreamEntryWithPicture;
     * an entry without one gets StreamEntryNoPicture.
     */
    public static StreamCardEntry createFromStreamEntry(StreamEntry streamEntry) {
        if (streamEntry.hasPicture()) {
            return new StreamCardEntry(streamEntry.getFeedEntry().getId(), StreamCardType.StreamEntryWithPicture);
        } else {
            return new StreamCardEntry(streamEntry.getFeedEntry().getId(), StreamCardType.StreamEntryNoPicture);
        }
    }

    public StreamCardType getType() {
        return type;
    }

    /**
     * True for both picture variants of an entry card; false for the message cards.
     */
    public boolean isStreamEntry() {
        return isOfType(StreamCardType.StreamEntryNoPicture) || isOfType(StreamCardType.StreamEntryWithPicture);
    }

    public static StreamCardEntry createUpgradeNow() {
        return new StreamCardEntry("upgradeNow", StreamCardType.UpgradeNow);
    }

    public static StreamCardEntry createAddFeed() {
        return new StreamCardEntry("addFeed", StreamCardType.AddFeed);
    }

}
