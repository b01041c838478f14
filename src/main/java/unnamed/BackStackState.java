/*
 * Carries a fixed set of int arrays, string lists, numbers, texts and a flag across an Android
 * Parcel. The Parcel constructor fills the public final fields and writeToParcel writes them back,
 * both in one fixed order, which is what lets a round trip restore the same values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    /**
     * CREATOR is the static field Android looks up to rebuild instances from a parcel; newArray
     * only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<BackStackState> CREATOR = new Parcelable.Creator<BackStackState>() {
        @Override
        public BackStackState createFromParcel(Parcel parcel) {
            return new BackStackState(parcel);
        }

        @Override
        public BackStackState[] newArray(int size) {
            return new BackStackState[size];
        }
    };
    public final int[] commands;
    public final ArrayList<String> names;
    public final int[] ids;
    public final int[] flags;
    public final int index;
    public final String name;
    public final int transition;
    public final int transitionStyle;
    public final CharSequence title;
    public final int titleRes;
    public final CharSequence shortTitle;
    public final ArrayList<String> sharedElementSourceNames;
    public final ArrayList<String> sharedElementTargetNames;
    public final boolean reorderingAllowed;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so reordering one side without the other would shift every later value into the wrong
     * field.
     */
    public BackStackState(Parcel parcel) {
        this.commands = parcel.createIntArray();
        this.names = parcel.createStringArrayList();
        this.ids = parcel.createIntArray();
        this.flags = parcel.createIntArray();
        this.index = parcel.readInt();
        this.name = parcel.readString();
        this.transition = parcel.readInt();
        this.transitionStyle = parcel.readInt();
        // Titles go through TextUtils so that a CharSequence with spans, not just a plain String,
        // survives the round trip.
        this.title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.titleRes = parcel.readInt();
        this.shortTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.sharedElementSourceNames = parcel.createStringArrayList();
        this.sharedElementTargetNames = parcel.createStringArrayList();
        // The flag travels as an int: writeToParcel stores 1 or 0, and any nonzero value reads
        // back as true.
        this.reorderingAllowed = parcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(this.commands);
        parcel.writeStringList(this.names);
        parcel.writeIntArray(this.ids);
        parcel.writeIntArray(this.flags);
        parcel.writeInt(this.index);
        parcel.writeString(this.name);
        parcel.writeInt(this.transition);
        parcel.writeInt(this.transitionStyle);
        TextUtils.writeToParcel(this.title, parcel, 0);
        parcel.writeInt(this.titleRes);
        TextUtils.writeToParcel(this.shortTitle, parcel, 0);
        parcel.writeStringList(this.sharedElementSourceNames);
        parcel.writeStringList(this.sharedElementTargetNames);
        parcel.writeInt(this.reorderingAllowed ? 1 : 0);
    }
}
