/*
 * A SwitchPreferenceCompat bound to a ColorSwitch, with the same veto-aware toggle handling and
 * optional link-clickable summary as ColorSwitchPreference, but with no icon or assignment
 * handling. On every bind, the switch's listener is removed while the inherited binding runs and
 * mListener is attached afterwards. Checked state applied by the superclass therefore never
 * reaches the preference change listener.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import app.resources.AttrResources;
import app.resources.IdRes;
import app.resources.StyleableRes;

import com.calvofen.support.widget.ColorSwitch;

public class ColorSwitchPreferenceCompat extends SwitchPreferenceCompat {
   private final CheckedChangeListener mListener = new CheckedChangeListener();
   private ColorSwitch switchView;
   private boolean showDivider = true;
   private Drawable dividerDrawable;
   private boolean enableClickSpan;

   public ColorSwitchPreferenceCompat(Context context, AttributeSet attrs) {
      this(context, attrs, AttrResources.switchPreferenceCompatStyle);
   }

   public ColorSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
      this(context, attrs, defStyleAttr, 0);
   }

   public ColorSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr);
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ColorPreference, defStyleAttr, 0);
      this.showDivider = a.getBoolean(StyleableRes.ColorPreference_colorShowDivider, this.showDivider);
      this.dividerDrawable = a.getDrawable(StyleableRes.ColorPreference_colorDividerDrawable);
      this.enableClickSpan = a.getBoolean(StyleableRes.ColorPreference_colorEnalbeClickSpan, false);
      a.recycle();
      setViewId(IdRes.color_preference);
   }

   private boolean callPreferenceChangeListener(Object newValue) {
      return this.getOnPreferenceChangeListener() == null || this.getOnPreferenceChangeListener().onPreferenceChange(this, newValue);
   }

   @Override
   public void onBindViewHolder(PreferenceViewHolder holder) {
      // Only sound effects are turned off here; haptic feedback keeps its default.
      View itemView = holder.findViewById(IdRes.color_preference);
      if (itemView != null) {
         itemView.setSoundEffectsEnabled(false);
      }

      View widget = holder.findViewById(IdRes.switchWidget);
      boolean hasColorSwitch = widget instanceof ColorSwitch;
      if (hasColorSwitch) {
         ColorSwitch colorSwitch = (ColorSwitch)widget;
         // Detached so that the checked state the superclass applies during binding cannot fire
         // mListener or the preference change listener.
         colorSwitch.setOnCheckedChangeListener(null);
         this.switchView = colorSwitch;
      }

      super.onBindViewHolder(holder);
      if (hasColorSwitch) {
         ColorSwitch colorSwitch = (ColorSwitch)widget;
         // refreshState runs after the superclass has set the checked state, and mListener is then
         // attached only for user toggles.
         colorSwitch.refreshState();
         colorSwitch.setOnCheckedChangeListener(this.mListener);
      }

      // Same link-span setup as ColorSwitchPreference, with SwitchCompatTouchListener for the
      // pressed look.
      if (this.enableClickSpan) {
         TextView summary = (TextView)holder.findViewById(android.R.id.summary);
         if (summary != null) {
            summary.setHighlightColor(this.getContext().getResources().getColor(android.R.color.transparent));
            summary.setMovementMethod(LinkMovementMethod.getInstance());
            summary.setOnTouchListener(new SwitchCompatTouchListener(this, summary));
         }
      }

   }

   @Override
   protected void onClick() {
      // Sound is turned on before the inherited click toggles the switch; this does nothing until
      // a switch has been bound.
      if (this.switchView != null) {
         this.switchView.setShouldPlaySound(true);
      }

      super.onClick();
   }

   /**
    * Keeps a toggle only if the change listener accepts it. Otherwise the button is set back, and
    * the call that re-enters here sees the stored value and returns.
    */
   private class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         if (ColorSwitchPreferenceCompat.this.isChecked() != isChecked) {
            if (!ColorSwitchPreferenceCompat.this.callPreferenceChangeListener(isChecked)) {
               buttonView.setChecked(!isChecked);
            } else {
               ColorSwitchPreferenceCompat.this.setChecked(isChecked);
            }

         }
      }
   }
}
