/*
 * Inline text-entry preference: instead of opening a dialog it owns a single edit text, built in
 * the constructor and moved into the row's container on each bind. Edits and setContent calls both
 * end in the same storing branch of setContent, which updates mContent, persists non-null text and
 * tells dependents when their disabled state changes. Instance state carries the text only for a
 * non-persistent preference. Dependents stay disabled while the content is empty.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.preference.PreferenceViewHolder;

import app.resources.AttrResources;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.StyleableRes;

import com.calvofen.support.view.InputEditText;
import com.calvofen.support.widget.ColorEditText;

public class ColorInputPreference extends ColorPreference {

    private Context mContext;

    private CharSequence hint;
    /**
     * True only when android:title is given in XML or a style; it picks the padding set and the
     * text colour, and a title set later in code does not change it.
     */
    private boolean hasTitle;
    /**
     * Current value. It starts as the colorContent attribute and may be null.
     */
    private CharSequence mContent;
    private View preferenceView;
    /**
     * One instance for the whole life of the preference; binds move it between row containers
     * rather than creating a new one.
     */
    private ColorEditText mEditText;
    private int titlePaddingTop;
    private int titlePaddingBottom;
    private int noTitlePaddingTop;
    private int noTitlePaddingBottom;
    private int paddingEnd;

    public ColorInputPreference(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResources.colorInputPreferenceStyle);
    }

    public ColorInputPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ColorInputPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ColorInputPreference, defStyleAttr, 0);
        mContent = a.getText(StyleableRes.ColorInputPreference_colorContent);
        hint = a.getText(StyleableRes.ColorInputPreference_colorHint);
        a.recycle();

        // android:title
        TypedArray preferenceAs = context.obtainStyledAttributes(attrs, StyleableRes.Preference, defStyleAttr, 0);
        // Only checks whether the title attribute is present, not whether its text is empty.
        hasTitle = preferenceAs.getText(StyleableRes.Preference_android_title) != null;
        preferenceAs.recycle();

        // Pixel sizes are read once here and reused for padding below.
        titlePaddingTop = context.getResources().getDimensionPixelSize(DimenRes.color_input_edit_text_has_title_padding_top);
        titlePaddingBottom = context.getResources().getDimensionPixelSize(DimenRes.color_input_edit_text_has_title_padding_bottom);
        noTitlePaddingTop = context.getResources().getDimensionPixelSize(DimenRes.color_input_edit_text_no_title_padding_top);
        noTitlePaddingBottom = context.getResources().getDimensionPixelOffset(DimenRes.color_input_edit_text_no_title_padding_bottom);
        paddingEnd = context.getResources().getDimensionPixelOffset(DimenRes.color_input_preference_padding_end);

        // Receives the preference's own attribute set.
        mEditText = new InputEditText(mContext, attrs);
        // The bind step looks for this id to tell whether a container already holds an input view.
        mEditText.setId(android.R.id.input);
        mEditText.setBackgroundResource(0); // clear bg
        mEditText.setMaxLines(5);
        mEditText.setFastDeletable(true);
        mEditText.setVerticalScrollBarEnabled(false);
        mEditText.setLineSpacing(0, 1.1f);
        mEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The given content shows until a stored or default value replaces it.
        mEditText.setText(mContent);
        // Registered after the initial setText, so the starting content does not pass through
        // setContent.
        mEditText.addTextChangedListener(new InputTextWatcher(this));

        // text size
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mContext.getResources().getDimensionPixelSize(DimenRes.color_input_preference_text_size));

        // Only the titled form sets a colour state list; without a title the edit text keeps its
        // default colour.
        if (hasTitle) {
            mEditText.setTextColor(this.mContext.getResources().getColorStateList(ColorRes.color_input_preference_text_color));
            mEditText.setPaddingRelative(0, titlePaddingTop, paddingEnd, titlePaddingBottom);
        } else {
            mEditText.setPaddingRelative(0, noTitlePaddingTop, paddingEnd, noTitlePaddingBottom);
        }
    }

    public void setContent(CharSequence content) {
        // New content goes into the edit text first; its watcher brings it back here, and the
        // other branch then stores it.
        if (mEditText != null && !TextUtils.equals(mEditText.getText(), content)) {
            mEditText.setText(content);
        } else {
            // Listeners are told about a change only when the stored text actually differs.
            if (!TextUtils.equals(mContent, content)) {
                notifyChanged();
            }
            // Blocking is sampled before and after the update so dependents hear only about a
            // flip. For example, content going from "" to "a" turns blocking from true to false
            // and sends one notification.
            boolean wasBlocking = shouldDisableDependents();

            mContent = content;

            // Null content is kept in mContent, but nothing is written, so the string persisted
            // earlier remains.
            if (content != null) {
                persistString(content.toString());
            }

            boolean isBlocking = shouldDisableDependents();
            if (isBlocking != wasBlocking) {
                notifyDependencyChange(isBlocking);
            }

        }
    }

    public CharSequence getHint() {
        return hint;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // biding ColorEditText
        preferenceView = holder.findViewById(IdRes.color_preference);
        ViewGroup container = (ViewGroup) preferenceView.findViewById(IdRes.edittext_container);
        if (container != null) {
            EditText edit = (EditText) container.findViewById(android.R.id.input);
            // When the container already holds this same edit text, nothing is moved.
            if (!mEditText.equals(edit)) {
                // A view can have only one parent, and addView throws if the edit text still sits
                // in the container of an earlier row, so it is detached first.
                ViewParent oldParent = mEditText.getParent();
                if (oldParent != null) {
                    ((ViewGroup) oldParent).removeView(mEditText);
                }

                // Clears whatever the layout placed in the container before adding the shared edit
                // text.
                container.removeAllViews();
                container.addView(mEditText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        // text hint
        CharSequence hint = getHint();
        // An empty hint leaves whatever hint the edit text already had.
        if (!TextUtils.isEmpty(hint)) {
            mEditText.setHint(hint);
        }

        // Re-applied on every bind so enabling or disabling the preference reaches the input
        // field.
        mEditText.setEnabled(isEnabled());
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default value is read as a string, matching the String cast in
        // onSetInitialValue.
        return a.getString(index);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The exact class comparison sends a subclass of InputSavedState, or any other state, to
        // the base class unchanged.
        if (state == null || !state.getClass().equals(InputSavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        InputSavedState myState = (InputSavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // Restoring through setContent updates the edit text, storage and dependents together.
        setContent(myState.mText);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }
        final InputSavedState myState = new InputSavedState(superState);
        // With null content mText stays null and is written to the parcel as null.
        if (mContent != null) {
            myState.mText = mContent.toString();
        }
        return myState;
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When the content is empty neither the stored nor the default value is applied, so an
        // initial value takes effect only if colorContent gave non-empty text.
        if (TextUtils.isEmpty(mContent)) {
            return;
        }
        // With restoreValue true the stored string wins and the current content is the fallback
        // when nothing is stored; otherwise the default value is used.
        setContent(restoreValue ? getPersistedString(mContent.toString()) : (String) defaultValue);
    }

    @Override
    public boolean shouldDisableDependents() {
        // Empty or null content disables dependents in addition to the inherited rule.
        return TextUtils.isEmpty(mContent) || super.shouldDisableDependents();
    }

    /**
     * Parcels the base state followed by mText; the Parcel constructor reads them back in that
     * same order.
     */
    static class InputSavedState extends Preference.BaseSavedState {

        String mText;

        public InputSavedState(Parcel source) {
            super(source);
            mText = source.readString();
        }

        public InputSavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(mText);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<InputSavedState> CREATOR =
                new ColorInputPreferenceCreator();

    }
}
