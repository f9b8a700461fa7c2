/*
 * Parceler wrapper that writes a StreamCardType to an Android Parcel as an identity key followed
 * by the constant's name, and rebuilds the constant on read. Each write or read keeps its own
 * IdentityCollection, so a value already seen in that pass is sent as its key alone. CREATOR is
 * the entry point Android uses to read the wrapper back.
 */
package com.dorlavex.mobile.stream.cards;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamCardType$$Parcelable implements Parcelable, ParcelWrapper<StreamCardType> {

  private StreamCardType streamCardType$$0;

  public StreamCardType$$Parcelable(StreamCardType streamCardType$$2) {
    streamCardType$$0 = streamCardType$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(streamCardType$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(StreamCardType streamCardType$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this value was already written in this pass, so only the key is
    // written and the name is skipped.
    int key$$0 = identityMap$$0.getKey(streamCardType$$1);
    if (key$$0 != -1) {
      parcel$$1.writeInt(key$$0);
    } else {
      // The new key goes first, then the name; a null type writes a null string.
      parcel$$1.writeInt(identityMap$$0.put(streamCardType$$1));
      parcel$$1.writeString(streamCardType$$1 == null ? null : streamCardType$$1.name());
    }
  }

  @Override
  public StreamCardType getParcel() {
    return streamCardType$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static StreamCardType read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int key$$1 = parcel$$2.readInt();
    // A key already in the map returns the earlier result. A reserved key marks a value still
    // being built, which cannot be returned, so the read stops with an exception.
    if (identityMap$$1.containsKey(key$$1)) {
      if (identityMap$$1.isReserved(key$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (StreamCardType) identityMap$$1.get(key$$1);
      }
    }

    StreamCardType streamCardType$$4;
    String streamCardType$$3;
    streamCardType$$3 = parcel$$2.readString();
    String name$$0 = streamCardType$$3;
    String value$$0 = name$$0;
    // Enum.valueOf throws IllegalArgumentException for a name that StreamCardType does not
    // declare.
    streamCardType$$4 = value$$0 == null ? null : (StreamCardType) Enum.valueOf(StreamCardType.class, name$$0);
    identityMap$$1.put(key$$1, streamCardType$$4);
    return streamCardType$$4;
  }

  public static final Parcelable.Creator<StreamCardType$$Parcelable> CREATOR = new Creator<StreamCardType$$Parcelable>() {


    @Override
    public StreamCardType$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new StreamCardType$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public StreamCardType$$Parcelable[] newArray(int size) {
      return new StreamCardType$$Parcelable[size];
    }
  };
}
