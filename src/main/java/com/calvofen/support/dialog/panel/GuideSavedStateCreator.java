/*
 * Parcelable creator for the guide's SavedState: both createFromParcel variants delegate to the
 * SavedState constructor that takes a parcel and a loader, and newArray supplies typed arrays.
 */
package com.calvofen.support.dialog.panel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class GuideSavedStateCreator implements Parcelable.ClassLoaderCreator<ColorGuideBehavior.SavedState> {

    @NonNull
    @Override
    public ColorGuideBehavior.SavedState createFromParcel(@NonNull Parcel source, ClassLoader loader) {
        // The loader argument goes to the constructor unchanged.
        return new ColorGuideBehavior.SavedState(source, loader);
    }

    @Nullable
    @Override
    public ColorGuideBehavior.SavedState createFromParcel(@NonNull Parcel in) {
        // With no loader available, this variant passes null as the loader.
        return new ColorGuideBehavior.SavedState(in, null);
    }

    @NonNull
    @Override
    public ColorGuideBehavior.SavedState[] newArray(int size) {
        // The array's elements start out null.
        return new ColorGuideBehavior.SavedState[size];
    }

}
