/*
 * Parcelable.Creator for ColorFloatingButton.SavedState: it restores the state through its Parcel
 * constructor and supplies typed arrays when the system restores saved view state.
 */
package com.calvofen.support.widget.floatingbutton;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<ColorFloatingButton.SavedState> {
    SavedStateCreator() {
    }

    @Override
    public ColorFloatingButton.SavedState createFromParcel(Parcel in) {
        return new ColorFloatingButton.SavedState(in);
    }

    @Override
    public ColorFloatingButton.SavedState[] newArray(int size) {
        return new ColorFloatingButton.SavedState[size];
    }
}
