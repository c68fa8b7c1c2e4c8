/*
 * Parcelable creator for the sheet's SavedState: both createFromParcel variants delegate to the
 * SavedState constructor that takes a parcel and a loader, and newArray supplies typed arrays.
 */
package com.calvofen.support.dialog.panel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class BottomSheetSavedStateCreator implements Parcelable.ClassLoaderCreator<ColorBottomSheetBehavior.SavedState> {

    @NonNull
    @Override
    public ColorBottomSheetBehavior.SavedState createFromParcel(@NonNull Parcel source, ClassLoader loader) {
        // The loader argument goes to the constructor unchanged.
        return new ColorBottomSheetBehavior.SavedState(source, loader);
    }

    @Nullable
    @Override
    public ColorBottomSheetBehavior.SavedState createFromParcel(@NonNull Parcel in) {
        // With no loader available, this variant passes null as the loader.
        return new ColorBottomSheetBehavior.SavedState(in, null);
    }

    @NonNull
    @Override
    public ColorBottomSheetBehavior.SavedState[] newArray(int size) {
        // The array's elements start out null.
        return new ColorBottomSheetBehavior.SavedState[size];
    }

}
