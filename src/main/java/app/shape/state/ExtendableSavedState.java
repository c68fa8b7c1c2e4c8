/*
 * Saved view state that carries a map of string keys to Bundles on top of the superclass state.
 * writeToParcel writes the superclass state, then the entry count, the keys array and the values
 * array. The parcel constructor reads them back in that same order, so both sides must change
 * together if the layout changes.
 */
package app.shape.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    public static final Creator<ExtendableSavedState> CREATOR = new ExtendableSavedStateCreator();
    @NonNull
    public final SimpleArrayMap<String, Bundle> states;

    ExtendableSavedState(@NonNull Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        // The arrays are sized from the count read first, because readStringArray and
        // readTypedArray fill arrays whose length must match the length that was written.
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);
        // Index i of keys pairs with index i of values. A repeated key keeps only the last Bundle.
        this.states = new SimpleArrayMap(size);
        for (int i = 0; i < size; ++i) {
            this.states.put(keys[i], values[i]);
        }
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap();
    }

    @Override
    @NonNull
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int size = this.states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];

        // Keys and values are copied by the same index, so they stay paired for the reading side.
        for(int i = 0; i < size; ++i) {
            keys[i] = this.states.keyAt(i);
            values[i] = this.states.valueAt(i);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }
}
