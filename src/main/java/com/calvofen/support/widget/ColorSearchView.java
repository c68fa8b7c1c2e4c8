/*
 * Extends the AndroidX SearchView to expose its private text field. The field is read once by
 * reflection on the library's class and cached for later calls.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

import java.lang.reflect.Field;

public class ColorSearchView extends SearchView {
    private SearchAutoComplete mSearchSrcTextView;
    private boolean enabled = true;

    public ColorSearchView(Context context) {
        super(context);
    }

    public ColorSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ColorSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the cached field once it has been found. On any reflective failure it prints the
     * stack trace and returns null, leaving the cache empty so the next call tries again.
     */
    public SearchAutoComplete getSearchAutoComplete() {
        if (mSearchSrcTextView == null) {
            try {
                // the search text field is private in SearchView, read it reflectively
                Class<?> clz = Class.forName("androidx.appcompat.widget.SearchView");
                // The name has to match the private field declared in the library's SearchView.
                Field f = clz.getDeclaredField("mSearchSrcTextView");
                f.setAccessible(true);
                mSearchSrcTextView = (SearchAutoComplete) f.get(this);
                return mSearchSrcTextView;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else return mSearchSrcTextView;
    }
}
