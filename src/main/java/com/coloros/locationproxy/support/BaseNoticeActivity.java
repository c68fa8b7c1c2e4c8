/*
 * Template for notice screens. onCreate applies the theme and status bar setup, then has the
 * subclass inflate its layout, looks up the app bar, toolbar and root views, sets up the toolbar,
 * and wires the bottom button. The toolbar gets a centered title from getTitleRes and a cancel
 * item that finishes the activity. Clicks on the bottom button go to onBottomButtonPressed.
 */
package com.coloros.locationproxy.support;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import compat.ui.api.theme.ThemeManager;

import color.support.design.widget.ColorAppBarLayout;
import color.support.v7.widget.Toolbar;

import com.coloros.locationproxy.R;

/**
 * Base Notice Activity for ColorOS Location Proxy
 */
public abstract class BaseNoticeActivity extends AppCompatActivity {

    protected static final String TAG = "ColorLocationProxy";

    protected ColorAppBarLayout appBarLayout;
    protected Toolbar mToolbar;
    protected View rootView;

    protected abstract void setContentLayout();

    protected abstract int getTitleRes();

    protected abstract void onBottomButtonPressed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().apply(this);
        setTheme(R.style.DarkForceStyle);
        NotificationHelper.setupStatusBar(this);
        // Order matters: setContentLayout must inflate a layout with the appBarLayout, toolbar,
        // root, container and bottom_button ids before findViews and the later steps look them up.
        // initToolbar uses the fields that findViews fills in.
        setContentLayout();
        findViews();
        initToolbar();
        bindBottomButton();
    }

    private void bindBottomButton() {
        View bottomButton = findViewById(R.id.bottom_button);
        bottomButton.setOnClickListener(v -> onBottomButtonPressed());
    }

    private void initToolbar() {
        // remove nav icon for Toolbar
        mToolbar.setNavigationIcon(null);
        mToolbar.setIsTitleCenterStyle(true);
        mToolbar.setTitle(getTitleRes());

        // add cancel menu for Toolbar
        mToolbar.inflateMenu(R.menu.saved_wlan_edit_menu);
        mToolbar.getMenu().findItem(R.id.cancel).setOnMenuItemClickListener((item) -> {
            Log.d(TAG, "cancel button click !");
            finish();
            return true;
        });

        // layout root view to just below appBarLayout.
        rootView.setNestedScrollingEnabled(true);
        findViewById(R.id.container).setNestedScrollingEnabled(true);
        // Posted so it runs after layout, once the app bar has a measured height. For example, a
        // 150 px bar and a 12 px margin give the root a top padding of 162 px, placing the content
        // below the bar.
        appBarLayout.post(() -> {
            int paddingTop = appBarLayout.getMeasuredHeight() +
                    getResources().getDimensionPixelSize(R.dimen.support_preference_listview_margin_top);
            rootView.setPadding(0, paddingTop, 0, 0);
        });
    }

    private void findViews() {
        appBarLayout = findViewById(R.id.appBarLayout);
        mToolbar = findViewById(R.id.toolbar);
        rootView = findViewById(R.id.root);
    }
}
