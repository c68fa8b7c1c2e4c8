/*
 * Shows a popup by adding its own view straight to the WindowManager, with all configuration kept
 * in this class's fields instead of PopupWindow's state. A show call first builds
 * WindowManager.LayoutParams from those fields (createLayoutParams, adjustFlags). It then wraps
 * the content in a background frame when a background is set (preparePopupView), places the window
 * next to an anchor (computePosition) or at given coordinates, and adds the view. The update
 * overloads recompute size, position, animation and flags, and call updateViewLayout only if
 * something changed. dismiss removes the window, unhooks the anchor's scroll listener and notifies
 * the listener; setContentView must come before any show, and the showing flag blocks a second
 * show.
 */
package color.support.v7.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

import app.compat.LayoutDirectionHelper;
import app.resources.AnimationRes;
import app.resources.StyleableRes;

import java.lang.ref.WeakReference;

/**
 * Every overridden getter here reads this class's own fields, so values stored only through the
 * superclass are not seen by this code.
 */
public class AnchoredPopupWindow extends PopupWindow {
    private Context mContext;
    private Drawable mBackground;
    private WindowManager windowManager;
    private View mContentView;
    private OnDismissListener mOnDismissListener;
    private boolean mFocusable;
    private int mWidth;
    private int mHeight;
    /**
     * Set by setWindowLayoutMode; a negative value (MATCH_PARENT or WRAP_CONTENT) replaces the
     * pixel width or height when showing and updating, while zero or more means mWidth/mHeight is
     * used.
     */
    private int mWidthMode;
    private int mHeightMode;
    /**
     * Result of the last computePosition; it selects the drop-down animation and adds the
     * above-anchor drawable state.
     */
    private boolean aboveAnchor;
    /**
     * -1 means resolveAnimationStyle picks an animation from the anchor direction.
     */
    private int animationStyle = -1;
    /**
     * Size used by computePosition to test whether the popup fits; copied from the layout params
     * when showing and overwritten by updateAnchor.
     */
    private int popupWidth;
    private int popupHeight;
    private int inputMethodMode = INPUT_METHOD_FROM_FOCUSABLE;
    /**
     * True after showAsDropDown and false after showWithToken; only anchored popups get the
     * automatic up/down animation.
     */
    private boolean anchored;
    private int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
    private boolean touchable = true;
    private boolean outsideTouchable = false;
    private boolean clippingEnabled = true;
    private View.OnTouchListener mTouchInterceptor;
    /**
     * -1 means unset, so isSplitTouchEnabled falls back to the app's target SDK; 1 and 0 are
     * explicit on and off.
     */
    private int splitTouchMode = -1;
    private boolean scrollOnShow = true;
    private boolean fitsSystemWindows = false;
    private boolean layoutDirectionInherited;
    private boolean notTouchModal;
    private boolean layoutInScreen;
    private int windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
    private boolean ignoreCheekPress = false;
    /**
     * attachedInDecorSet records an explicit setAttachedInDecor call, so setContentView does not
     * replace that choice with the SDK-based default.
     */
    private boolean attachedInDecor = true;
    private boolean attachedInDecorSet;
    /**
     * Guards every show, update and dismiss path; it is set before the view is added and cleared
     * before it is removed.
     */
    private boolean showing;
    private boolean mOverlapAnchor;
    private float elevation;
    private Drawable aboveAnchorDrawable;
    private Drawable belowAnchorDrawable;
    private boolean clipToScreen;
    /**
     * Registered on the anchor's ViewTreeObserver in attachAnchor and removed in detachAnchor; it
     * is final, so the instance removed is the same one that was added.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new AnchorScrollChangedListener(this);
    /**
     * Scratch buffers reused by computePosition and getMaxAvailableHeight, so their contents are
     * only valid right after the call that filled them.
     */
    private int[] windowLocation = new int[2];
    private int[] screenLocation = new int[2];
    private Rect mTempRect = new Rect();
    private int arrowX, arrowY;
    /**
     * Last width and height written into the window params; these can hold negative layout-mode
     * values.
     */
    private int layoutWidth, layoutHeight;
    /**
     * Merged into the frame's drawable state while the popup sits above its anchor, so a
     * state-list background can draw a different look.
     */
    private static final int[] ABOVE_ANCHOR_STATE = new int[]{
            android.R.attr.state_above_anchor
    };
    View popupView;
    /**
     * Held weakly, so the popup does not keep the anchor view from being collected; callers must
     * handle get() returning null.
     */
    WeakReference<View> mAnchor;
    /**
     * Offsets and gravity from the last attach; update(View, int, int) reuses them.
     */
    int anchorX;
    int anchorY;
    int anchorGravity;

    public AnchoredPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        TypedArray popupAttrs = context.obtainStyledAttributes(
                attrs, StyleableRes.PopupWindow, defStyleAttr, defStyleRes);
        TypedArray compatAttrs = context.obtainStyledAttributes(
                attrs, StyleableRes.PopupWindowCompat, defStyleAttr, defStyleRes);
        Drawable bg = popupAttrs.getDrawable(StyleableRes.PopupWindow_android_popupBackground);
        this.elevation = compatAttrs.getDimension(StyleableRes.PopupWindowCompat_supportPopupElevation, 0);
        this.mOverlapAnchor = popupAttrs.getBoolean(StyleableRes.PopupWindow_overlapAnchor, false);
        // -1 is the default when no animation attribute is set, which leads to the
        // anchor-direction animation.
        int animStyle = compatAttrs.getResourceId(StyleableRes.PopupWindowCompat_android_popupAnimationStyle, -1);
        // The default popup animation falls back to the anchor-direction animation.
        if (animStyle == AnimationRes.Animation_ColorSupport_PopupWindow) {
            animationStyle = -1;
        } else {
            animationStyle = animStyle;
        }
        // Both arrays are recycled only after every attribute has been read from them.
        compatAttrs.recycle();
        popupAttrs.recycle();
        // Goes through the override, so a StateListDrawable also clears the above/below drawables.
        setBackgroundDrawable(bg);
    }


    private void preparePopupView(WindowManager.LayoutParams p) {

        View contentView = null;

        // This is a precondition of every show path: content must be set, and setContentView also
        // fills in the context and window manager from it.
        if (mContentView == null
                || mContext == null
                || windowManager == null) {
            throw new IllegalStateException("You must specify a valid content view by "
                    + "calling setContentView() before attempting to show the popup.");
        }

        // When a background is present, we want the content view to be inside a FrameLayout.
        // Otherwise, it can be anything.
        if (mBackground == null) {
            contentView = mContentView;
        } else {
            // The frame's child keeps WRAP_CONTENT height only if the content asked for it; any
            // other or missing height becomes MATCH_PARENT, so the content fills the frame.
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            ViewGroup.LayoutParams listParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            // Encapsulate the added content view in a specific FrameLayout.
            PopupContentLayout frame = new PopupContentLayout(mContext);
            frame.setBackgroundDrawable(mBackground);
            frame.addView(mContentView, listParams);
            contentView = frame;
        }
        // popupView is the view given to the WindowManager; dismiss takes the content back out of
        // it when it is a frame.
        popupView = contentView;
        ViewCompat.setElevation(popupView, this.elevation);
        // Recorded here so syncLayoutDirection copies the anchor's direction only when the popup
        // view had none of its own.
        layoutDirectionInherited = LayoutDirectionHelper.getLayoutDirection(popupView) == View.LAYOUT_DIRECTION_INHERIT;
        // These are mWidth/mHeight from createLayoutParams, because both show paths call this
        // before applying negative layout modes.
        popupWidth = p.width;
        popupHeight = p.height;
    }

    /**
     * Wrapper used only when a background is set; it handles BACK, touches outside the popup, the
     * above-anchor drawable state and accessibility forwarding.
     */
    private class PopupContentLayout extends FrameLayout {
        public PopupContentLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Let the BACK key get handled also when the popup window has a focus.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Without a dispatcher state the key cannot be tracked across down and up, so
                // default handling applies.
                if (getKeyDispatcherState() == null) {
                    return super.dispatchKeyEvent(event);
                }

                // The first BACK down starts tracking and is consumed; only the matching,
                // uncanceled up dismisses. A repeated down (repeat count above 0) falls through to
                // default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null) {
                        state.startTracking(event, this);
                    }
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null && state.isTracking(event) && !event.isCanceled()) {
                        dismiss();
                        return true;
                    }
                }
                return super.dispatchKeyEvent(event);
            } else {
                return super.dispatchKeyEvent(event);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // The interceptor gets first refusal; if it returns true the frame and its children
            // never see the event.
            if (mTouchInterceptor != null && mTouchInterceptor.onTouch(this, ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is requested so ABOVE_ANCHOR_STATE fits when merged.
            if (aboveAnchor) {
                // 1 more needed for the above anchor state
                final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
                mergeDrawableStates(drawableState, ABOVE_ANCHOR_STATE);
                return drawableState;
            } else {
                return super.onCreateDrawableState(extraSpace);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            // A down outside the frame's bounds, or an ACTION_OUTSIDE event (delivered when
            // FLAG_WATCH_OUTSIDE_TOUCH is set), dismisses the popup and consumes the event.
            if ((event.getAction() == MotionEvent.ACTION_DOWN)
                    && ((x < 0) || (x >= getWidth()) || (y < 0) || (y >= getHeight()))) {
                dismiss();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            } else {
                return super.onTouchEvent(event);
            }
        }

        @Override
        public void sendAccessibilityEvent(int eventType) {
            // Accessibility events are sent as coming from the content view, not from the wrapper
            // frame.
            if (mContentView != null) {
                mContentView.sendAccessibilityEvent(eventType);
            } else {
                super.sendAccessibilityEvent(eventType);
            }
        }
    }

    /**
     * Example: unset style on an anchored popup above its anchor gives DropDownUp, and below gives
     * DropDownDown; unset and not anchored gives 0, which sets no window animation.
     */
    private int resolveAnimationStyle() {
        if (animationStyle == -1) {
            if (anchored) {
                return aboveAnchor
                        ? AnimationRes.Animation_ColorSupport_DropDownUp
                        : AnimationRes.Animation_ColorSupport_DropDownDown;
            }
            return 0;
        }
        return animationStyle;
    }

    @SuppressLint("NewApi")
    private void syncLayoutDirection() {
        // Does nothing if the anchor was never set, has been collected, or the popup had its own
        // layout direction.
        if (this.mAnchor != null) {
            View v = mAnchor.get();
            if (v != null && this.layoutDirectionInherited) {
                popupView.setLayoutDirection(v.getLayoutDirection());
            }
        }
    }

    /**
     * Needs popupView from preparePopupView; fitsSystemWindows and layout direction are applied
     * just before the view is added.
     */
    void addToWindow(WindowManager.LayoutParams p) {
        if (mContext != null) {
            p.packageName = mContext.getPackageName();
        }
        popupView.setFitsSystemWindows(fitsSystemWindows);
        syncLayoutDirection();
        windowManager.addView(popupView, p);
    }

    private WindowManager.LayoutParams createLayoutParams(IBinder token) {
        final WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.gravity = Gravity.START | Gravity.TOP;
        // The size is also recorded in layoutWidth/layoutHeight, which the update overloads
        // compare against.
        p.width = this.layoutWidth = mWidth;
        p.height = this.layoutHeight = mHeight;
        // An opaque background lets the window use that opacity; without a background the window
        // is translucent.
        p.format = mBackground != null ? mBackground.getOpacity() : PixelFormat.TRANSLUCENT;
        p.flags = adjustFlags(p.flags);
        p.type = windowLayoutType;
        p.token = token;
        p.softInputMode = softInputMode;
        // The hash code makes each popup's window title distinct.
        p.setTitle("PopupWindow:" + Integer.toHexString(hashCode()));
        return p;
    }

    /**
     * Adjusts popup layout flags for various configuration attributes.
     *
     * @param flags base flags prior to adjustment
     * @return adjusted layout flags
     */
    private int adjustFlags(int flags) {
        // Clearing these bits first lets update() rerun this on live params and get the same
        // result for unchanged options. The layout-in-screen, inset-decor, not-touch-modal and
        // attached-in-decor bits are only ever added here, never cleared.
        flags &= ~(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH);
        if (this.ignoreCheekPress) {
            flags |= WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES;
        }
        // Not focusable with INPUT_METHOD_NEEDED, or focusable with INPUT_METHOD_NOT_NEEDED, both
        // add FLAG_ALT_FOCUSABLE_IM; every other combination leaves it off.
        if (!mFocusable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (inputMethodMode == PopupWindow.INPUT_METHOD_NEEDED) {
                flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
        } else if (inputMethodMode == PopupWindow.INPUT_METHOD_NOT_NEEDED) {
            flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        if (!touchable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        if (outsideTouchable) {
            flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        if (!clippingEnabled) {
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }
        if (isSplitTouchEnabled()) {
            flags |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        }
        if (layoutInScreen) {
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        if (fitsSystemWindows) {
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        }
        if (notTouchModal) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        if (attachedInDecor) {
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR;
        }

        return flags;
    }

    @Override
    public int getAnimationStyle() {
        return animationStyle;
    }

    @Override
    public Drawable getBackground() {
        return mBackground;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getInputMethodMode() {
        return inputMethodMode;
    }

    @Override
    public int getMaxAvailableHeight(View anchor) {
        return getMaxAvailableHeight(anchor, 0);
    }

    @Override
    public int getMaxAvailableHeight(View anchor, int yOffset) {
        return getMaxAvailableHeight(anchor, yOffset, false);
    }

    /**
     * Example: frame top 50 and bottom 1900, anchor at screen y 400 with height 100, yOffset 0.
     * Below is 1900 − 500 = 1400 and above is 400 − 50 = 350. The larger, 1400, minus background
     * padding of 16 top and 16 bottom, gives 1368.
     */
    @Override
    public int getMaxAvailableHeight(View anchor, int yOffset, boolean ignoreBottomDecorations) {
        Rect displayFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(displayFrame);

        final int[] anchorPos = windowLocation;
        // The screen position goes into the shared windowLocation buffer, so this overwrites
        // whatever computePosition left there.
        anchor.getLocationOnScreen(anchorPos);
        int bottomEdge = displayFrame.bottom;
        // The full display height replaces the visible frame's bottom, so space covered by bottom
        // decorations counts as available.
        if (ignoreBottomDecorations) {
            Resources res = anchor.getContext().getResources();
            bottomEdge = res.getDisplayMetrics().heightPixels;
        }
        final int distanceToBottom = bottomEdge - (anchorPos[1] + anchor.getHeight()) - yOffset;
        final int distanceToTop = anchorPos[1] - displayFrame.top + yOffset;

        int returnedHeight = Math.max(distanceToBottom, distanceToTop);
        if (mBackground != null) {
            mBackground.getPadding(mTempRect);
            returnedHeight -= mTempRect.top + mTempRect.bottom;
        }

        return returnedHeight;
    }

    @Override
    public int getSoftInputMode() {
        return softInputMode;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getWindowLayoutType() {
        return windowLayoutType;
    }

    @Override
    public boolean isAboveAnchor() {
        return aboveAnchor;
    }

    @Override
    public boolean isAttachedInDecor() {
        return attachedInDecor;
    }

    @Override
    public boolean isClippingEnabled() {
        return clippingEnabled;
    }

    @Override
    public boolean isFocusable() {
        return mFocusable;
    }

    @Override
    public boolean isOutsideTouchable() {
        return outsideTouchable;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean isSplitTouchEnabled() {
        // With no explicit setting and no context yet, splitTouchMode is -1, so the method returns
        // false.
        if (splitTouchMode < 0 && mContext != null) {
            return mContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB;
        }

        return splitTouchMode == 1;
    }

    @Override
    public boolean isTouchable() {
        return touchable;
    }

    @Override
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    @Override
    public void setAttachedInDecor(boolean attachedInDecor) {
        this.attachedInDecor = attachedInDecor;
        this.attachedInDecorSet = true;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        mBackground = background;
        // With these cleared, setAboveAnchor refreshes the drawable state instead of swapping
        // drawables, so the state list reacts to ABOVE_ANCHOR_STATE.
        if (this.mBackground instanceof StateListDrawable) {
            this.belowAnchorDrawable = null;
            this.aboveAnchorDrawable = null;
        }
    }

    @Override
    public void setClippingEnabled(boolean enabled) {
        this.clippingEnabled = enabled;
    }

    @Override
    public void setContentView(View contentView) {
        // Changing content while showing is ignored silently, because the current content is
        // already inside the window.
        if (isShowing()) {
            return;
        }
        mContentView = contentView;
        // A context and window manager taken from the view let a popup built without a context
        // still show.
        if (mContext == null && mContentView != null) {
            mContext = mContentView.getContext();
        }

        if (windowManager == null && mContentView != null) {
            windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }

        // Setting the default for attachedInDecor based on SDK version here
        // instead of in the constructor since we might not have the context
        // object in the constructor. We only want the default to change for
        // newer apps.
        if (mContext != null && !attachedInDecorSet) {
            setAttachedInDecor(mContext.getApplicationInfo().targetSdkVersion
                    >= Build.VERSION_CODES.LOLLIPOP_MR1);
        }
    }

    @Override
    public void setElevation(float elevation) {
        this.elevation = elevation;
    }

    @Override
    public void setFocusable(boolean focusable) {
        mFocusable = focusable;
    }

    @Override
    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    public void setIgnoreCheekPress() {
        this.ignoreCheekPress = true;
    }

    @Override
    public void setInputMethodMode(int mode) {
        inputMethodMode = mode;
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
    }

    @Override
    public void setSoftInputMode(int softInputMode) {
        this.softInputMode = softInputMode;
    }

    @Override
    public void setSplitTouchEnabled(boolean enabled) {
        this.splitTouchMode = enabled ? 1 : 0;
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        this.mTouchInterceptor = l;
    }

    @Override
    public void setTouchModal(boolean touchModal) {
        // Stored inverted because the window flag is NOT_TOUCH_MODAL.
        this.notTouchModal = !touchModal;
    }

    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public void setWidth(int width) {
        mWidth = width;
    }

    @Override
    public void setWindowLayoutMode(int widthSpec, int heightSpec) {
        // Only stored; the show paths and update(x, y, width, height, force) apply negative values
        // to the params.
        mWidthMode = widthSpec;
        mHeightMode = heightSpec;
    }

    @Override
    public void setWindowLayoutType(int layoutType) {
        windowLayoutType = layoutType;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // The platform listener is adapted to the nested interface through a method reference;
        // null clears it.
        mOnDismissListener = listener == null ? null : listener::onDismiss;
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff, Gravity.START | Gravity.TOP);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        // Order matters: the anchor is attached first, then params use its window token.
        // preparePopupView then sets popupWidth/popupHeight, which computePosition needs. The
        // animation is resolved only after aboveAnchor is known.
        if (isShowing() || mContentView == null) {
            return;
        }
        attachAnchor(anchor, xOff, yOff, gravity);
        this.showing = true;
        this.anchored = true;
        WindowManager.LayoutParams p = createLayoutParams(anchor.getWindowToken());
        preparePopupView(p);
        setAboveAnchor(computePosition(anchor, p, xOff, yOff, gravity));
        // A negative layout mode is applied after positioning, so computePosition has used the
        // pixel size, not the mode value.
        if (this.mHeightMode < 0) {
            this.layoutHeight = mHeightMode;
            p.height = mHeightMode;
        }
        if (this.mWidthMode < 0) {
            this.layoutWidth = mWidthMode;
            p.width = mWidthMode;
        }
        p.windowAnimations = this.resolveAnimationStyle();
        addToWindow(p);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showWithToken(parent.getWindowToken(), gravity, x, y);
    }

    public void showWithToken(IBinder token, int gravity, int x, int y) {
        if (isShowing() || mContentView == null) {
            return;
        }
        // Any previous anchor is released, and with anchored false the animation is either the
        // explicit style or none.
        detachAnchor();
        this.showing = true;
        anchored = false;
        WindowManager.LayoutParams p = createLayoutParams(token);
        p.windowAnimations = this.resolveAnimationStyle();
        preparePopupView(p);
        // NO_GRAVITY becomes START|TOP, so x and y count from the top-left corner.
        p.gravity = gravity == Gravity.NO_GRAVITY ? (Gravity.START | Gravity.TOP) : gravity;
        p.x = x;
        p.y = y;
        if (this.mHeightMode < 0) {
            this.layoutHeight = mHeightMode;
            p.height = mHeightMode;
        }
        if (this.mWidthMode < 0) {
            this.layoutWidth = mWidthMode;
            p.width = mWidthMode;
        }
        addToWindow(p);
    }

    @Override
    public void update() {
        // Only the animation and flags are recomputed; p is the view's live params object, so the
        // edits take effect through updateViewLayout.
        if (!isShowing() || mContentView == null) {
            return;
        }
        final WindowManager.LayoutParams p = (WindowManager.LayoutParams) popupView.getLayoutParams();
        boolean update = false;
        final int newAnim = resolveAnimationStyle();
        if (newAnim != p.windowAnimations) {
            p.windowAnimations = newAnim;
            update = true;
        }
        final int newFlags = adjustFlags(p.flags);
        if (newFlags != p.flags) {
            p.flags = newFlags;
            update = true;
        }
        if (update) {
            syncLayoutDirection();
            windowManager.updateViewLayout(popupView, p);
        }
    }

    @Override
    public void update(int width, int height) {
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) popupView.getLayoutParams();
        update(p.x, p.y, width, height, false);
    }

    @Override
    public void update(int x, int y, int width, int height) {
        update(x, y, width, height, false);
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        // -1 means keep the current value, so MATCH_PARENT (also -1) cannot be requested through
        // this method. Other sizes are stored even when the popup is not showing.
        if (width != -1) {
            this.layoutWidth = width;
            this.setWidth(width);
        }

        if (height != -1) {
            this.layoutHeight = height;
            this.setHeight(height);
        }

        if (!isShowing() || mContentView == null) {
            return;
        }

        WindowManager.LayoutParams p = (WindowManager.LayoutParams) popupView.getLayoutParams();

        boolean update = force;
        // A negative layout mode wins over the pixel size. Example: mode 0, width 300, p.width 200
        // gives p.width 300 and a relayout; with mode WRAP_CONTENT, p.width becomes WRAP_CONTENT.
        int finalWidth = mWidthMode;
        if (finalWidth >= 0) {
            finalWidth = this.layoutWidth;
        }
        if (width != -1 && p.width != finalWidth) {
            this.layoutWidth = finalWidth;
            p.width = finalWidth;
            update = true;
        }

        int finalHeight = mHeightMode;
        if (finalHeight >= 0) {
            finalHeight = this.layoutHeight;
        }
        if (height != -1 && p.height != finalHeight) {
            this.layoutHeight = finalHeight;
            p.height = finalHeight;
            update = true;
        }

        if (p.x != x) {
            p.x = x;
            update = true;
        }

        if (p.y != y) {
            p.y = y;
            update = true;
        }

        final int newAnim = resolveAnimationStyle();
        if (newAnim != p.windowAnimations) {
            p.windowAnimations = newAnim;
            update = true;
        }

        final int newFlags = adjustFlags(p.flags);
        if (newFlags != p.flags) {
            p.flags = newFlags;
            update = true;
        }

        if (update) {
            syncLayoutDirection();
            windowManager.updateViewLayout(popupView, p);
        }
    }

    @Override
    public void update(View anchor, int width, int height) {
        // Reuses the stored offsets and gravity, so only the anchor and size may change.
        updateAnchor(anchor, false, 0, 0, true, width, height, anchorGravity);
    }

    @Override
    public void update(View anchor, int xOff, int yOff, int width, int height) {
        updateAnchor(anchor, true, xOff, yOff, true, width, height, anchorGravity);
    }

    final void setAboveAnchor(boolean isAbove) {
        // The background is only changed when the side flips; a set mBackground means popupView is
        // the frame holding it.
        if (isAbove != this.aboveAnchor) {
            this.aboveAnchor = isAbove;
            if (this.mBackground != null) {
                if (this.aboveAnchorDrawable != null) {
                    popupView.setBackgroundDrawable(aboveAnchor ? aboveAnchorDrawable : belowAnchorDrawable);
                } else {
                    popupView.refreshDrawableState();
                }
            }
        }
    }

    /**
     * Positions this popup relative to the anchor and reports whether it is shown above it.
     */
    @SuppressLint("NewApi")
    final boolean computePosition(View anchor, WindowManager.LayoutParams p, int xOff, int yOff,
                                  int gravity) {
        boolean onTop;

        int anchorHeight = anchor.getHeight();
        int anchorWidth = anchor.getWidth();

        // Moving up by the anchor height puts the popup's top at the anchor's top instead of below
        // it.
        if (mOverlapAnchor) {
            yOff -= anchorHeight;
        }

        anchor.getLocationInWindow(this.windowLocation);
        p.x = this.windowLocation[0] + xOff;
        p.y = this.windowLocation[1] + anchorHeight + yOff;

        // Gravity is resolved against the anchor's layout direction. RIGHT lines up the popup's
        // right edge with the anchor's right edge by shifting left by (popupWidth − anchorWidth).
        final int hgrav = Gravity.getAbsoluteGravity(gravity,
                anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (hgrav == Gravity.RIGHT) {
            p.x -= (this.popupWidth - anchorWidth);
        }

        // Let the window manager know to align the top to y.
        p.gravity = Gravity.TOP | Gravity.LEFT;

        anchor.getLocationOnScreen(screenLocation);

        Rect displayFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(displayFrame);
        // Example: anchor at screen y 350, height 60, yOff 0, popupHeight 400, frame bottom 1900
        // gives 410 + 400 = 810, which fits, so the popup stays below with p.y = window y + 60.
        final int distanceToBottom = screenLocation[1] + anchorHeight + yOff;

        final View root = anchor.getRootView();
        // The popup also counts as not fitting when its right edge would pass the root view's
        // width.
        onTop = (distanceToBottom + this.popupHeight > displayFrame.bottom || p.x + this.popupWidth - root.getWidth() > 0);
        if (onTop) {
            // Scrolling may move the anchor, which is why both positions are read again below.
            if (this.scrollOnShow) {
                int scrollX = anchor.getScrollX();
                int scrollY = anchor.getScrollY();
                Rect r = new Rect(scrollX, scrollY,
                        scrollX + this.popupWidth + xOff,
                        scrollY + this.popupHeight + anchorHeight + yOff);
                anchor.requestRectangleOnScreen(r, true);
            }

            anchor.getLocationInWindow(this.windowLocation);
            p.x = this.windowLocation[0] + xOff;
            p.y = this.windowLocation[1] + anchorHeight + yOff;
            if (hgrav == Gravity.RIGHT) {
                p.x -= (this.popupWidth - anchorWidth);
            }
            anchor.getLocationOnScreen(this.screenLocation);

            int distanceToTop = screenLocation[1] - yOff - displayFrame.top;
            int distanceToBottom2 = displayFrame.bottom - screenLocation[1] - anchorHeight - yOff;
            // After the first check fails, the side with more room wins. Above, gravity becomes
            // BOTTOM and p.y is measured up from the root's bottom. Example: root height 2000 and
            // anchor window y 300 give p.y 1700, so the popup's bottom sits on the anchor's top.
            onTop = distanceToBottom2 < distanceToTop;
            if (onTop) {
                p.gravity = Gravity.LEFT | Gravity.BOTTOM;
                p.y = root.getHeight() - this.windowLocation[1] + yOff;
            } else {
                p.y = this.windowLocation[1] + anchorHeight + yOff;
            }
        }
        // The right edge is pulled back inside the frame width, and then the left edge is clamped
        // to the frame.
        if (this.clipToScreen) {
            final int displayFrameWidth = displayFrame.right - displayFrame.left;
            final int right = p.x + p.width;
            if (right > displayFrameWidth) {
                p.x -= right - displayFrameWidth;
            }

            if (p.x < displayFrame.left) {
                p.x = displayFrame.left;
                p.width = Math.min(p.width, displayFrameWidth);
            }

            if (onTop) {
                // Above the anchor, a negative top (for example screen y 200 and popupHeight 300
                // gives −100) lowers p.y by that much, which moves the popup down onto the screen.
                final int popupTop = this.screenLocation[1] + yOff - this.popupHeight;
                if (popupTop < 0) {
                    p.y += popupTop;
                }
            } else {
                // Below the anchor, the popup never starts above the visible frame's top.
                p.y = Math.max(p.y, displayFrame.top);
            }

        }
        // The window manager clips the window vertically to the display instead of shifting it.
        p.gravity |= Gravity.DISPLAY_CLIP_VERTICAL;
        this.arrowX = windowLocation[0] - p.x + anchorHeight / 2;
        this.arrowY = windowLocation[1] - p.y + anchorWidth / 2;
        return onTop;
    }

    private void attachAnchor(View anchor, int xOff, int yOff, int gravity) {
        // Detaching first removes the scroll listener from any old anchor, so it is never
        // registered on two views.
        detachAnchor();
        this.mAnchor = new WeakReference<>(anchor);
        ViewTreeObserver vto = anchor.getViewTreeObserver();
        if (vto != null) {
            vto.addOnScrollChangedListener(scrollListener);
        }
        this.anchorX = xOff;
        this.anchorY = yOff;
        this.anchorGravity = gravity;
    }

    private void detachAnchor() {
        // If the anchor has already been collected, its listener cannot be reached; the reference
        // is cleared anyway.
        View anchor = mAnchor != null ? mAnchor.get() : null;

        if (anchor != null) {
            anchor.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        mAnchor = null;
    }

    private void updateAnchor(View anchor, boolean useXY, int xOff, int yOff, boolean updateWidthHeight, int width, int height, int gravity) {
        if (!isShowing() || mContentView == null) {
            return;
        }
        WeakReference<View> oldAnchor = this.mAnchor;
        // Offsets count as changed only when useXY is set and they differ from the stored ones.
        final boolean needsUpdate = useXY && (anchorX != xOff || anchorY != yOff);
        // A new anchor, no anchor, or changed offsets on a popup not shown as a drop-down
        // re-attach fully. Otherwise only the stored offsets are replaced, and gravity is stored
        // only in that case.
        if (oldAnchor == null || oldAnchor.get() != anchor || (needsUpdate && !anchored)) {
            attachAnchor(anchor, xOff, yOff, gravity);
        } else if (needsUpdate) {
            anchorX = xOff;
            anchorY = yOff;
            anchorGravity = gravity;
        }

        final WindowManager.LayoutParams p = (WindowManager.LayoutParams) popupView.getLayoutParams();

        if (updateWidthHeight) {
            // -1 keeps the current popup size; any other value becomes the new size used for the
            // fit test.
            if (width == -1) {
                width = popupWidth;
            } else {
                popupWidth = width;
            }

            if (height == -1) {
                height = popupHeight;
            } else {
                popupHeight = height;
            }
        }

        // computePosition writes the new position into p itself, so the later update call would
        // find no change in x and y; comparing with these saved values supplies the force flag
        // instead.
        int x = p.x;
        int y = p.y;
        if (useXY) {
            setAboveAnchor(computePosition(anchor, p, xOff, yOff, gravity));
        } else {
            setAboveAnchor(computePosition(anchor, p, this.anchorX, this.anchorY, this.anchorGravity));
        }

        update(p.x, p.y, width, height, x != p.x || y != p.y);
    }


    @Override
    public void dismiss() {
        if (!isShowing() || popupView == null) {
            return;
        }
        // Cleared before removal, so a nested dismiss (for example from the BACK handler) returns
        // at the guard.
        this.showing = false;
        detachAnchor();
        try {
            windowManager.removeViewImmediate(popupView);
        } finally {
            // Runs even if removal throws, detaching the content from the frame, since a later
            // show adds it to a new frame and a view can have only one parent.
            if (popupView != mContentView && popupView instanceof ViewGroup) {
                ((ViewGroup) popupView).removeView(mContentView);
            }
            popupView = null;
            // The listener is called last, after the popup state is fully reset.
            OnDismissListener listener = mOnDismissListener;
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    /**
     * Listener that is called when this popup window is dismissed.
     */
    public interface OnDismissListener {
        /**
         * Called when this popup window is dismissed.
         */
        void onDismiss();
    }
}
