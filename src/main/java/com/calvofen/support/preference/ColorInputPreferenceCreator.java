/*
 * Rebuilds ColorInputPreference.InputSavedState objects from a Parcel through the state's Parcel
 * constructor, and makes the typed arrays that Parcelable restoring asks for.
 */
package com.calvofen.support.preference;

import android.os.Parcel;
import android.os.Parcelable;

final class ColorInputPreferenceCreator implements Parcelable.Creator<ColorInputPreference.InputSavedState> {
    @Override
    public ColorInputPreference.InputSavedState createFromParcel(Parcel in) {
        return new ColorInputPreference.InputSavedState(in);
    }

    @Override
    public ColorInputPreference.InputSavedState[] newArray(int size) {
        return new ColorInputPreference.InputSavedState[size];
    }
}
