/*
 * Holds the fixed description of one entry in the expandable floating button menu: its id, icon,
 * label, label visibility and colors. Items are built through ItemBuilder, which can also copy an
 * existing item for editing, and createView turns an item into a ColorFloatingButtonItemView. The
 * icon and label can be given directly or as resource ids, and Integer.MIN_VALUE marks a resource
 * id as unset. The getters resolve these against a Context when called. Only the label text, the
 * two resource ids and the item id are written to a Parcel.
 */
package com.calvofen.support.widget.floatingbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

/*
* Describes an item of the expandable floating button menu
* */
public class ColorFloatingButtonItem implements Parcelable {

    /**
     * The platform uses this to rebuild items from a Parcel; ItemCreator calls the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<ColorFloatingButtonItem> CREATOR = new ItemCreator();

    //Button background color
    private ColorStateList fabBackgroundColor = ColorStateList.valueOf(Integer.MIN_VALUE);

    //Ripple color
    private ColorStateList rippleColor = ColorStateList.valueOf(Integer.MIN_VALUE);

    //Label text
    @Nullable
    private final String mLabel;

    //Label string resource (used when mLabel is null)
    @StringRes
    private final int labelResId;

    //Label background color
    private ColorStateList labelBackgroundColor = ColorStateList.valueOf(Integer.MIN_VALUE);

    /**
     * Copies every builder field, so the builder's defaults are the only source of unset values
     * here.
     */
    private ColorFloatingButtonItem(ItemBuilder builder) {
        mLabel = builder.mLabel;
        labelResId = builder.labelResId;
        iconResId = builder.iconResId;
        iconDrawable = builder.iconDrawable;
        fabBackgroundColor = builder.fabBackgroundColor;
        rippleColor = builder.rippleColor;
        labelBackgroundColor = builder.labelBackgroundColor;
        labelEnabled = builder.labelEnabled;
        itemId = builder.itemId;
    }

    //Whether to display text
    private boolean labelEnabled = true;

    //Icon resource
    @DrawableRes
    private final int iconResId;

    @Nullable
    private final Drawable iconDrawable;

    //Identifier of the item
    private final int itemId;

    /**
     * Reads fields in the exact order that writeToParcel writes them; changing one order without
     * the other shifts every value. The drawable is not parcelled and comes back null, while the
     * colors and labelEnabled keep their field initializers.
     */
    protected ColorFloatingButtonItem(Parcel in) {
        mLabel = in.readString();
        labelResId = in.readInt();
        iconResId = in.readInt();
        iconDrawable = null;
        itemId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each call creates a new view bound to this item; nothing is cached.
     */
    public ColorFloatingButtonItemView createView(Context context) {
        ColorFloatingButtonItemView itemView = new ColorFloatingButtonItemView(context);
        itemView.setColorFloatingButtonItem(this);
        return itemView;
    }

    /**
     * A direct drawable takes priority over the resource id, and with neither set the method
     * returns null. Otherwise it loads iconResId through AppCompatResources on every call.
     */
    @Nullable
    public Drawable getIcon(Context context) {
        if (iconDrawable != null) {
            return iconDrawable;
        } else if (iconResId != Integer.MIN_VALUE) {
            return AppCompatResources.getDrawable(context, iconResId);
        }
        return null;
    }

    /**
     * The label text takes priority over labelResId. If labelResId is still Integer.MIN_VALUE, no
     * resource was set and the result is null.
     */
    @Nullable
    public String getLabel(Context context) {
        if (mLabel != null) {
            return mLabel;
        } else if (labelResId != Integer.MIN_VALUE) {
            return context.getString(labelResId);
        }
        return null;
    }

    public int getItemId() {
        return itemId;
    }

    public ColorStateList getFabBackgroundColor() {
        return fabBackgroundColor;
    }

    public ColorStateList getLabelBackgroundColor() {
        return labelBackgroundColor;
    }

    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    public boolean isLabelEnabled() {
        return labelEnabled;
    }

    /**
     * Must match the order read by the Parcel constructor: label, label resource, icon resource,
     * item id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLabel);
        dest.writeInt(labelResId);
        dest.writeInt(iconResId);
        dest.writeInt(itemId);
    }

    /**
     * Collects item settings, starting from defaults, and produces items through create; each
     * setter returns the builder so calls can be chained.
     */
    public static class ItemBuilder {
        private final int itemId;

        //Button background color
        private ColorStateList fabBackgroundColor = ColorStateList.valueOf(Integer.MIN_VALUE);

        //Ripple color
        private ColorStateList rippleColor = ColorStateList.valueOf(Integer.MIN_VALUE);

        //Label background color
        private ColorStateList labelBackgroundColor = ColorStateList.valueOf(Integer.MIN_VALUE);

        //Whether to display text
        private boolean labelEnabled = true;

        //Icon resource
        @DrawableRes
        private final int iconResId;

        @Nullable
        private Drawable iconDrawable;

        //Label text
        @Nullable
        private String mLabel;

        //Label string resource (used when mLabel is null)
        @StringRes
        private int labelResId = Integer.MIN_VALUE;

        /**
         * labelResId stays Integer.MIN_VALUE and mLabel stays null, so an item built without
         * setLabel reports no label.
         */
        public ItemBuilder(int itemId, @DrawableRes int iconResId) {
            this.itemId = itemId;
            this.iconResId = iconResId;
            this.iconDrawable = null;
        }

        /**
         * Copies every field, including the drawable and the colors, so calling create on an
         * unmodified copy gives an item with the same values. This is the way to change the label
         * or a color of an existing item.
         */
        public ItemBuilder(ColorFloatingButtonItem item) {
            mLabel = item.mLabel;
            labelResId = item.labelResId;
            iconResId = item.iconResId;
            iconDrawable = item.iconDrawable;
            fabBackgroundColor = item.fabBackgroundColor;
            rippleColor = item.rippleColor;
            labelBackgroundColor = item.labelBackgroundColor;
            labelEnabled = item.labelEnabled;
            itemId = item.itemId;
        }

        /**
         * Each call returns a new item. The builder can be reused, and later setter calls do not
         * affect items already created.
         */
        public ColorFloatingButtonItem create() {
            return new ColorFloatingButtonItem(this);
        }

        public ItemBuilder setRippleColor(ColorStateList rippleColor) {
            this.rippleColor = rippleColor;
            return this;
        }

        public ItemBuilder setFabBackgroundColor(ColorStateList fabBackgroundColor) {
            this.fabBackgroundColor = fabBackgroundColor;
            return this;
        }

        public ItemBuilder setLabel(@Nullable String label) {
            this.mLabel = label;
            return this;
        }

        public ItemBuilder setLabelBackgroundColor(ColorStateList labelBackgroundColor) {
            this.labelBackgroundColor = labelBackgroundColor;
            return this;
        }
    }
}
