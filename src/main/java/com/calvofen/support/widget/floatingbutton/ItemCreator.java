/*
 * Parcelable.Creator for menu items: it rebuilds an item through the item's Parcel constructor and
 * supplies typed arrays of the requested size with null entries.
 */
package com.calvofen.support.widget.floatingbutton;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator<ColorFloatingButtonItem> {
    ItemCreator() {
    }

    @Override
    public ColorFloatingButtonItem createFromParcel(Parcel in) {
        return new ColorFloatingButtonItem(in);
    }

    @Override
    public ColorFloatingButtonItem[] newArray(int size) {
        return new ColorFloatingButtonItem[size];
    }
}
