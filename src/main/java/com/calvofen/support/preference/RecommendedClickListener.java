/*
 * Click listener for a recommended item that passes the clicked view to the holder's click
 * callback. The callback is read from the holder at click time, and with no callback the click is
 * ignored.
 */
package com.calvofen.support.preference;

import android.view.View;

class RecommendedClickListener implements View.OnClickListener {

    final ColorRecommendedPreference.RecommendedItem item;
    final ColorRecommendedPreference.RecommendedItemHolder holder;

    RecommendedClickListener(ColorRecommendedPreference.RecommendedItem item, ColorRecommendedPreference.RecommendedItemHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.clickCallback != null) {
            holder.clickCallback.onItemClick(v);
        }
    }
}
