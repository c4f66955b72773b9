/*
 * Tests the exit dialog that the back key opens and the confirm popup queued through
 * PopWindowUtil, starting each test from a freshly launched AppActivity. pressBack reaches the
 * dialog. confirm builds a ConfirmWindowHolder whose listener appends each button's flag to a
 * shared list, so the order of the answers can be checked.
 */
package com.jalterel.lovelyxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.jalterel.lovelyxxx.pop.CommonDialog;
import com.jalterel.lovelyxxx.pop.PopWindowUtil;
import com.jalterel.lovelyxxx.pop.holder.BaseHolder;
import com.jalterel.lovelyxxx.pop.holder.ConfirmWindowHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The exit dialog and the confirm popup. */
public class PopTest extends AppTest {
    AppActivity activity;

    @Before
    public void setUp() {
        activity = launch();
    }

    /**
     * Presses back and runs the queued main-thread work. Fails unless the newest dialog is a
     * CommonDialog that is showing, then returns it.
     */
    private Dialog pressBack() {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        Dialog dialog = pressBack();
        assertTrue(logged("UMGameAgent", "onEvent(xianshituichutanchuang)"));
        // nothing cached for the ad slot yet: hidden while one is fetched
        assertEquals(View.GONE, dialog.findViewById(R.id.fl_ad).getVisibility());
        // Cancel only closes the dialog; the activity keeps running.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // On the second press the ad fetched during the first press fills the slot with one child
        // view. Confirming then finishes the activity.
        dialog = pressBack();
        FrameLayout slot = dialog.findViewById(R.id.fl_ad);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(1, slot.getChildCount());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /**
     * Each button press reaches the listener as one boolean, appended to answers in click order.
     */
    private ConfirmWindowHolder confirm(Map<String, Object> params, final List<Boolean> answers) {
        return new ConfirmWindowHolder(activity, params, new BaseHolder.OnCloseListener<Void, Void, Void>() {
            @Override
            public void onClick(boolean flag, Void value, Void value2, Void value3) {
                answers.add(flag);
            }
        });
    }

    @Test
    public void confirmPopupReportsItsButtonsAndWaitsItsTurn() {
        List<Boolean> answers = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("title", "提示");
        params.put("content", "确定退出吗？");
        ConfirmWindowHolder first = confirm(params, answers);
        ConfirmWindowHolder second = confirm(params, answers);
        PopWindowUtil.Builder firstBuilder = new PopWindowUtil.Builder(activity);
        // Both pops go into the shared PopWindowUtil instance. While the first is open, the second
        // waits, so its view is not shown yet.
        PopWindowUtil.getInstance().insertPop(firstBuilder.create(first));
        PopWindowUtil.getInstance().insertPop(new PopWindowUtil.Builder(activity).create(second));
        assertTrue(first.view.isShown());
        assertFalse(second.view.isShown());

        // Confirm reports true and cancel reports false, in the order clicked.
        first.view.findViewById(R.id.btn_confirm).performClick();
        first.view.findViewById(R.id.btn_cancel).performClick();
        assertEquals(2, answers.size());
        assertTrue(answers.get(0));
        assertFalse(answers.get(1));

        // The first window is closed through the builder that created it. After idling, the queue
        // shows the second window.
        firstBuilder.closeWindow();
        ShadowLooper.idleMainLooper();
        assertTrue(second.view.isShown());
    }

    @Test
    public void confirmPopupHidesAnEmptyTitleAndTheCancelButtonOnHidecancel() {
        Map<String, Object> params = new HashMap<>();
        params.put("content", "确定退出吗？");
        params.put("hidecancel", true);
        ConfirmWindowHolder holder = confirm(params, new ArrayList<Boolean>());
        // With no title key, the title view is gone. hidecancel set to true hides the cancel
        // button's frame, while the content stays visible.
        assertEquals(View.GONE, holder.view.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.VISIBLE, holder.view.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, holder.view.findViewById(R.id.fl_btn_cancel).getVisibility());
    }
}
