/*
 * A SwitchPreference whose row carries a ColorSwitch, an icon with an optional border and a
 * clamped corner radius, an optional assignment text and an optional link-clickable summary. The
 * constructor reads the styled attributes and sets radius limits from the screen density.
 * onBindViewHolder applies these values on every bind and keeps the bound switch. User toggles go
 * through CheckedChangeListener, which asks the preference change listener before it stores the
 * value. onClick turns on sound and tactile feedback on the bound switch before the inherited
 * toggle runs.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import app.resources.AttrResources;
import app.resources.IdRes;
import app.resources.StyleableRes;

import com.calvofen.support.widget.ColorRoundImageView;
import com.calvofen.support.widget.ColorSwitch;

public class ColorSwitchPreference extends SwitchPreference {
   private final CheckedChangeListener mListener = new CheckedChangeListener();
   /**
    * Switch from the latest bind; it is null before the first bind, and until then setPlaySound
    * and setTactileFeedback do nothing.
    */
   private ColorSwitch switchView;
   private boolean showDivider = true;
   private Drawable dividerDrawable;
   private boolean enableClickSpan;
   private CharSequence assignment;

   public ColorSwitchPreference(Context context, AttributeSet attrs) {
      this(context, attrs, AttrResources.switchPreferenceStyle);
   }

   public ColorSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
      this(context, attrs, defStyleAttr, 0);
   }

   public ColorSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr);
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ColorPreference, defStyleAttr, 0);
      this.showDivider = a.getBoolean(StyleableRes.ColorPreference_colorShowDivider, this.showDivider);
      this.dividerDrawable = a.getDrawable(StyleableRes.ColorPreference_colorDividerDrawable);
      this.enableClickSpan = a.getBoolean(StyleableRes.ColorPreference_colorEnalbeClickSpan, false);
      hasBorder= a.getBoolean(StyleableRes.ColorPreference_hasBorder,false);
        // Attribute value in pixels, default 14; once the icon has been laid out, binding replaces
        // it with a value taken from the icon.
        mRadius = a.getDimensionPixelSize(StyleableRes.ColorPreference_preference_icon_radius, 14);
        assignment = a.getText(StyleableRes.ColorPreference_colorAssignment);
        a.recycle();
        // Each limit is density times 14 or 36, divided by three and truncated: density 3.0 gives
        // 14 and 36 px, and density 2.0 gives 9 and 24.
        mScale = context.getResources().getDisplayMetrics().density;
        smallRadius = (int) (14.0f * mScale / 3.0f);
        maxRadius = (int) (36.0f * mScale / 3.0f);
        setViewId(IdRes.color_preference);
   }

   /**
    * Returns true when no change listener is set; otherwise the listener decides whether the new
    * value is kept.
    */
   private boolean callPreferenceChangeListener(Object newValue) {
      return this.getOnPreferenceChangeListener() == null || this.getOnPreferenceChangeListener().onPreferenceChange(this, newValue);
   }

    public CharSequence getAssignment() {
        return assignment;
    }
   @Override
   public void onBindViewHolder(PreferenceViewHolder holder) {
      View itemView = holder.findViewById(IdRes.color_preference);
      if (itemView != null) {
         itemView.setSoundEffectsEnabled(false);
         itemView.setHapticFeedbackEnabled(false);
      }

      // android.R.id.switch_widget is hidden in the public SDK; android-all, which this builds
      // against, has it.
      View widget = holder.findViewById(android.R.id.switch_widget);
      // mListener is attached before the inherited binding runs. If that binding sets the switch
      // to the stored value, the equality check in CheckedChangeListener turns the callback into a
      // no-op.
      if (widget instanceof ColorSwitch) {
         ColorSwitch colorSwitch = (ColorSwitch)widget;
         colorSwitch.refreshState();
         colorSwitch.setOnCheckedChangeListener(this.mListener);
         colorSwitch.setVerticalScrollBarEnabled(false);
         this.switchView = colorSwitch;
      }

      super.onBindViewHolder(holder);
      // LinkMovementMethod makes link spans in the summary tappable, the transparent highlight
      // hides the tap tint, and SwitchTouchListener drives the pressed look.
      if (this.enableClickSpan) {
         TextView summary = (TextView)holder.findViewById(android.R.id.summary);
         if (summary != null) {
            summary.setHighlightColor(this.getContext().getResources().getColor(android.R.color.transparent));
            summary.setMovementMethod(LinkMovementMethod.getInstance());
            summary.setOnTouchListener(new SwitchTouchListener(this, summary));
         }
      }
       View iconFrame = holder.itemView.findViewById(android.R.id.icon);
       if (iconFrame != null) {
           if (iconFrame instanceof ColorRoundImageView) {
               // A zero height means the icon is not laid out yet, so mRadius keeps its earlier
               // value, either the attribute value or the last computed one.
               if (iconFrame.getHeight() != 0) {
                   Drawable icon = ((ColorRoundImageView) iconFrame).getDrawable();
                   if (icon != null) {
                       // The radius is a sixth of the icon's intrinsic height, then clamped. At
                       // density 3.0 a 120 px icon gives 20, a 60 px icon gives 10, which rises to
                       // 14, and a 300 px icon gives 50, which drops to 36.
                       this.mRadius = icon.getIntrinsicHeight() / 6;
                       if (mRadius < smallRadius) {
                           mRadius = smallRadius;
                       } else if (mRadius > maxRadius) {
                           mRadius = maxRadius;
                       }
                   }

               }
               final ColorRoundImageView view = (ColorRoundImageView) iconFrame;
               view.setHasBorder(this.hasBorder);
               view.setBorderRectRadius(mRadius);
           }
       }


       TextView assignmentTextView = (TextView) holder.itemView.findViewById(IdRes.assignment);
       if (assignmentTextView != null) {
           CharSequence assignment = getAssignment();
           // Null and empty text both hide the view with GONE, so it takes no space.
           if (!TextUtils.isEmpty(assignment)) {
               assignmentTextView.setText(assignment);
               assignmentTextView.setVisibility(View.VISIBLE);
           } else {
               assignmentTextView.setVisibility(View.GONE);
           }
       }
    }

   @Override
   protected void onClick() {
      // Turned on before super.onClick so that the toggle it triggers plays sound and vibrates.
      this.setPlaySound(true);
       this.setTactileFeedback(true);
      super.onClick();
   }

  public void setTactileFeedback(boolean enable) {
      if (this.switchView != null) {
          this.switchView.setTactileFeedbackEnabled(enable);
      }
  }

   public void setPlaySound(boolean play) {
      if (this.switchView != null) {
         this.switchView.setShouldPlaySound(play);
      }
   }

    private boolean hasBorder;
    private float mScale;
    private int mRadius;
    private int smallRadius;
    private int maxRadius;

    /**
     * Acts only when the switch differs from the stored value. A rejected change flips the button
     * back: stored false, the user turns it on, the listener returns false, and setChecked(false)
     * re-enters here with false, which equals isChecked(), so nothing more happens. An accepted
     * change is stored with setChecked.
     */
    private class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         if (ColorSwitchPreference.this.isChecked() != isChecked) {
            if (!ColorSwitchPreference.this.callPreferenceChangeListener(isChecked)) {
               buttonView.setChecked(!isChecked);
            } else {
               ColorSwitchPreference.this.setChecked(isChecked);
            }

         }
      }
   }
}
