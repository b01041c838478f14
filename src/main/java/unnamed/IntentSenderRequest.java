/*
 * Parcelable carrier for an IntentSender, an optional fill-in Intent, and the flag mask and flag
 * values to use with them. writeToParcel and CREATOR must keep the same field order (sender,
 * fill-in intent, mask, values). If the order changed on one side only, parcels would read back
 * with fields swapped.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new Parcelable.Creator<IntentSenderRequest>() {
        @Override
        public IntentSenderRequest createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, matching the write order: the first
            // int read becomes flagsMask and the second becomes flagsValues.
            return new IntentSenderRequest(parcel.readParcelable(IntentSender.class.getClassLoader()),
                    parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
        }

        @Override
        public IntentSenderRequest[] newArray(int size) {
            return new IntentSenderRequest[size];
        }
    };
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;
    public final IntentSender sender;

    public IntentSenderRequest(IntentSender sender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.sender = sender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeParcelable(this.sender, i);
        dest.writeParcelable(this.fillInIntent, i);
        dest.writeInt(this.flagsMask);
        dest.writeInt(this.flagsValues);
    }
}
