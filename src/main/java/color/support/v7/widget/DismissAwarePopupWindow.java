package color.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import app.resources.AttrResources;

/**
 * {@link AnchoredPopupWindow} whose dismiss can be deferred by a
 * {@link DismissListener} until {@link #completeDismiss()} is called.
 */
public class DismissAwarePopupWindow extends AnchoredPopupWindow {

    private LayoutParamsListener layoutListener = null;
    /**
     * When null, dismiss() completes at once instead of waiting for a listener.
     */
    private DismissListener dismissListener = null;
    /**
     * True from a dismiss() request until completeDismiss() runs. While it is set, further
     * dismiss() calls do nothing.
     */
    private boolean dismissing = false;

    public DismissAwarePopupWindow(final Context context) {
        this(context, null);
    }

    public DismissAwarePopupWindow(final Context context, final AttributeSet attrs) {
        this(context, attrs, AttrResources.popupWindowStyle);
    }

    public DismissAwarePopupWindow(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DismissAwarePopupWindow(final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Dismisses the popup, clears the pending dismiss flag and notifies the
     * dismiss listener, if any.
     */
    public void completeDismiss() {
        // calling superclass to avoid recursively requesting a dismiss
        super.dismiss();
        // Cleared only after the superclass dismiss, so a dismiss() reached during it returns
        // early instead of requesting again.
        dismissing = false;
        if (dismissListener != null) {
            // The flag is already clear here, so a dismiss() made from onDismissed starts a new
            // request.
            dismissListener.onDismissed(this);
        }
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Sets a listener that can adjust the window layout params of the popup.
     *
     * @param listener the listener to adjust the layout params
     * @see LayoutParamsListener
     */
    public void setLayoutListener(LayoutParamsListener listener) {
        layoutListener = listener;
    }

    @Override
    void addToWindow(WindowManager.LayoutParams windowParams) {
        // the listener may adjust the params before the superclass uses them
        if (layoutListener != null) {
            layoutListener.onLayoutParams(windowParams);
        }
        super.addToWindow(windowParams);
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // if no dismiss listener is registered to complete the dismiss, complete immediately
        if(dismissListener != null) {
            // The popup stays shown until the listener calls completeDismiss(). If the listener
            // never does, dismissing stays set and later dismiss() calls are ignored.
            dismissListener.onDismissRequested(this);
        } else {
            completeDismiss();
        }
    }

    /**
     * Callback used to listen for requests to dismiss the popup window. A
     * listener receives {@link #onDismissRequested(DismissAwarePopupWindow)}
     * and is notified with {@link #onDismissed(DismissAwarePopupWindow)} once
     * the dismiss has been completed.
     */
    public static interface DismissListener {
        /**
         * Called when a popup window attempts to dismiss. The listener should
         * complete the dismiss by calling {@link DismissAwarePopupWindow#completeDismiss()}.
         *
         * @param popupWindow the popup window requesting to dismiss
         */
        void onDismissRequested(DismissAwarePopupWindow popupWindow);

        /**
         * Called after the popup window has been dismissed.
         *
         * @param popupWindow the dismissed popup window
         */
        void onDismissed(DismissAwarePopupWindow popupWindow);
    }

    /**
     * 在弹窗加入窗口前调整布局参数。
     */
    public interface LayoutParamsListener {
        void onLayoutParams(WindowManager.LayoutParams lp);
    }
}
