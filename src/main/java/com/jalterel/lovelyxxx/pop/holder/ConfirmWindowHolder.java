/*
 * Fills a confirm dialog from the parameter map and reports which button was pressed. The keys
 * title, content, confirm, cancel and hidecancel are read once in startAction, after bindView has
 * found the views and wired both buttons to this holder. onClick then calls the listener with true
 * for confirm or false for cancel, and passes null for the other three values.
 */
package com.jalterel.lovelyxxx.pop.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalterel.lovelyxxx.R;

import java.util.Map;

public class ConfirmWindowHolder extends BaseHolder<Void, Void, Void> implements View.OnClickListener {
    TextView tv_title;
    TextView tv_content;
    FrameLayout fl_btn_cancel;
    Button btnConfirm;
    Button btnCancel;

    public ConfirmWindowHolder(Context context, Map<String, Object> params, OnCloseListener<Void, Void, Void> listener) {
        super(context, params, listener);
    }

    @Override
    public int initView() {
        return R.layout.pop_confirm;
    }

    @Override
    public void bindView() {
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        fl_btn_cancel = view.findViewById(R.id.fl_btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void startAction() {
        String tl = (String) getData().get("title");
        String msg = (String) getData().get("content");
        // An empty or absent title or content removes that view from the layout instead of showing
        // blank text.
        if (!TextUtils.isEmpty(tl)) {
            tv_title.setText(tl);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msg)) {
            tv_content.setText(msg);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        String confirm = (String) getData().get("confirm");
        String cancel = (String) getData().get("cancel");
        // Button labels are replaced only when a value is given; otherwise the text from the
        // layout stays.
        if(!TextUtils.isEmpty(confirm)){
            btnConfirm.setText(confirm);
        }
        if(!TextUtils.isEmpty(cancel)){
            btnCancel.setText(cancel);
        }
        try {
            // When hidecancel is absent, unboxing the null throws and the catch leaves the cancel
            // area visible; a non-Boolean value also ends in the catch with the area shown.
            Boolean hidecancel = (Boolean) getData().get("hidecancel");
            if(hidecancel) {
                // Hides the whole frame around the cancel button, not just the button.
                fl_btn_cancel.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            getListener().onClick(true, null, null, null);
        } else if (v.getId() == R.id.btn_cancel) {
            getListener().onClick(false, null, null, null);
        }
    }

    @Override
    public void changeValue(String... params) {

    }
}
