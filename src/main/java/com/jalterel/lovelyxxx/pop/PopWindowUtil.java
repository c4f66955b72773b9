/*
 * Queues popup dialogs so that at most one is on screen at a time. A caller sets options on a
 * Builder, creates a PopWindow from a BaseHolder's view, and passes it to insertPop on the shared
 * instance. insertPop appends the window and shows the head of the queue only when nothing is
 * showing. Every dismissal reaches onClosed through the dialog's dismiss listener, whether it came
 * from the user or from close. onClosed clears the showing slot and shows the next waiting window.
 * The queue and the slot are plain fields with no locking, so they are used from the thread that
 * shows the dialogs.
 */
package com.jalterel.lovelyxxx.pop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.jalterel.lovelyxxx.pop.holder.BaseHolder;

import java.util.LinkedList;

/**
 * Shows popup windows one at a time: a window inserted while another shows waits until that one
 * closes.
 */
public class PopWindowUtil {
    private static PopWindowUtil instance;
    /**
     * Windows inserted but not yet shown, in insertion order. A window leaves this list when it is
     * polled to show or removed by onClosed.
     */
    private final LinkedList<PopWindow> waiting = new LinkedList<>();
    /**
     * The one dialog on screen, or null when none is; showNext fills it only while it is null.
     */
    private PopWindow showing;

    /**
     * Created lazily on first use and synchronized, so concurrent first calls still share one
     * queue.
     */
    public static synchronized PopWindowUtil getInstance() {
        if (instance == null) {
            instance = new PopWindowUtil();
        }
        return instance;
    }

    public void insertPop(PopWindow window) {
        waiting.add(window);
        showNext();
    }

    private void showNext() {
        if (showing == null && !waiting.isEmpty()) {
            // poll removes the head, so the shown window is no longer in waiting.
            showing = waiting.poll();
            showing.dialog.show();
        }
    }

    private void onClosed(PopWindow window) {
        // Removing first lets close drop a window that is still waiting. For example, if A is
        // inserted twice, the second copy waits; A's dismissal removes it before showNext runs, so
        // A shows only once.
        waiting.remove(window);
        // Only the window that is showing frees the slot, so dropping a waiting window leaves the
        // current dialog up.
        if (showing == window) {
            showing = null;
            showNext();
        }
    }

    public static class PopWindow {
        private final Dialog dialog;

        PopWindow(Context context, BaseHolder holder, boolean cancelable, boolean cover, boolean hasOpenAnim) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(holder.view);
            // The back key and a touch outside close it only when cancelable.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (cover) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // 0 sets no window animation, so the dialog appears without the platform dialog
            // animation.
            window.setWindowAnimations(hasOpenAnim ? android.R.style.Animation_Dialog : 0);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // This covers the back key, a touch outside and dismiss() alike, so every way
                    // of closing advances the queue.
                    getInstance().onClosed(PopWindow.this);
                }
            });
        }

        /**
         * A dialog that is not showing never fires its dismiss listener, so the queue is updated
         * directly. For a window already closed, remove finds nothing and the slot is left alone.
         */
        void close() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            } else {
                getInstance().onClosed(this);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private boolean cover = true;
        private boolean hasOpenAnim = true;
        /**
         * The last window that create made. closeWindow acts only on this one, so a second create
         * replaces it here.
         */
        private PopWindow window;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCover(boolean cover) {
            this.cover = cover;
            return this;
        }

        public Builder setHasOpenAnim(boolean hasOpenAnim) {
            this.hasOpenAnim = hasOpenAnim;
            return this;
        }

        /**
         * create does not queue the window; the caller still passes it to insertPop.
         */
        public PopWindow create(BaseHolder holder) {
            window = new PopWindow(context, holder, cancelable, cover, hasOpenAnim);
            return window;
        }

        /**
         * Closes the window this builder created, or drops it if it still waits its turn.
         */
        public void closeWindow() {
            if (window != null) {
                window.close();
            }
        }
    }
}
