/*
 * Writes a StreamCardEntry to an Android Parcel and reads it back as its id string followed by its
 * type's enum name. An identity map lets an instance that was already written in the same
 * operation be written again as its integer key alone. CREATOR rebuilds the wrapper from a parcel
 * through read, and getParcel returns the wrapped entry.
 */
package com.dorlavex.mobile.stream.cards;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamCardEntry$$Parcelable
    implements Parcelable, ParcelWrapper<StreamCardEntry>
{

    private StreamCardEntry streamCardEntry$$0;

    public StreamCardEntry$$Parcelable(StreamCardEntry streamCardEntry$$2) {
        streamCardEntry$$0 = streamCardEntry$$2;
    }

    /**
     * Returns 0 because the parcel contains no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write uses a fresh identity map, so keys are shared only within one
        // writeToParcel call.
        write(streamCardEntry$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * For an instance that is already in the map, only its key is written. Otherwise a new key is
     * written, then the id, then the type name or null. For example, createAddFeed's entry writes
     * its new key, "addFeed" and "AddFeed". read must consume the values in this same order.
     */
    public static void write(StreamCardEntry streamCardEntry$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(streamCardEntry$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(streamCardEntry$$1));
            parcel$$1 .writeString(streamCardEntry$$1 .id);
            StreamCardType type$$0 = streamCardEntry$$1 .type;
            String result$$0;
            if (type$$0 == null) {
                result$$0 = null;
            } else {
                result$$0 = type$$0 .name();
            }
            parcel$$1 .writeString(result$$0);
        }
    }

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<StreamCardEntry$$Parcelable> CREATOR = new Parcelable.Creator<StreamCardEntry$$Parcelable>() {


        public StreamCardEntry$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new StreamCardEntry$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public StreamCardEntry$$Parcelable[] newArray(int size) {
            return new StreamCardEntry$$Parcelable[size] ;
        }

    }
    ;

    public StreamCardEntry getParcel() {
        return streamCardEntry$$0;
    }

    /**
     * Reads the key first. A known key returns the instance that was already built. A known but
     * only reserved key means the object refers back to itself while still under construction, so
     * reading stops with an exception.
     */
    public static StreamCardEntry read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((StreamCardEntry) identityMap$$1 .get(identity$$1));
        }
        // The key is reserved before the entry is built and filled, then stored again under the
        // identity read from the parcel, so later references to that key resolve to this same
        // object.
        int key$$2 = identityMap$$1 .reserve();
        StreamCardEntry streamCardEntry$$5 = new StreamCardEntry();
        identityMap$$1 .put(key$$2, streamCardEntry$$5);
        streamCardEntry$$5 .id = parcel$$4 .readString();
        String str$$0 = parcel$$4 .readString();
        StreamCardType streamCardType$$0;
        if (str$$0 == null) {
            streamCardType$$0 = null;
        } else {
            // Enum.valueOf throws IllegalArgumentException if the name is not a StreamCardType
            // constant.
            streamCardType$$0 = Enum.valueOf(StreamCardType.class, str$$0);
        }
        streamCardEntry$$5 .type = streamCardType$$0;
        identityMap$$1 .put(identity$$1, streamCardEntry$$5);
        return streamCardEntry$$5;
    }

}
