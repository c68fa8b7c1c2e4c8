/*
 * Parcelable creator for ExtendableSavedState that passes a ClassLoader through when one is given.
 */
package app.shape.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    public ExtendableSavedStateCreator() {
    }

    @Override
    @Nullable
    public ExtendableSavedState createFromParcel(@NonNull Parcel in) {
        // Without a loader, null is passed on, so the superclass and Bundle reads get no explicit
        // ClassLoader.
        return new ExtendableSavedState(in, null);
    }

    @Override
    @NonNull
    public ExtendableSavedState createFromParcel(@NonNull Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader);
    }

    @Override
    @NonNull
    public ExtendableSavedState[] newArray(int size) {
        // Returns an array of nulls for the platform to fill.
        return new ExtendableSavedState[size];
    }
}
