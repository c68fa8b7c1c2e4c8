/*
 * Rebuilds OppoCheckBox.SavedState from a Parcel through its Parcel constructor and creates typed
 * arrays of it, which Parcelable restoring needs.
 */
package com.calvofen.support.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for OppoCheckBox.SavedState.
 */
class OppoCheckBoxSavedStateCreator implements Parcelable.Creator<OppoCheckBox.SavedState> {

    @Override
    public OppoCheckBox.SavedState createFromParcel(Parcel in) {
        // The Parcel constructor has to read the fields in the same order the state writes them.
        return new OppoCheckBox.SavedState(in);
    }

    @Override
    public OppoCheckBox.SavedState[] newArray(int size) {
        return new OppoCheckBox.SavedState[size];
    }
}
