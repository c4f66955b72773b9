/*
 * Base for popup content holders: a subclass gives a layout id, finds its views and fills them,
 * and the constructor runs these steps in a fixed order. Results go back through an
 * OnCloseListener as a boolean plus three typed values. An optional parameter map is kept for
 * subclasses to read.
 */
package com.jalterel.lovelyxxx.pop.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Map;

public abstract class BaseHolder<T, Y, U> {
    public View view;
    private final Context context;
    private OnCloseListener<T, Y, U> listener;
    private Map<String, Object> data;

    /**
     * A null listener is replaced by a no-op one, so subclasses built through this constructor can
     * call getListener() without a null check.
     */
    public BaseHolder(Context context, OnCloseListener<T, Y, U> listener) {
        this.context = context;
        this.listener = listener;
        if (this.listener == null) {
            this.listener = new OnCloseListener<T, Y, U>() {
                @Override
                public void onClick(boolean flag, T key, Y value, U obj) {

                }
            };
        }
        // initView, bindView and startAction run inside the superclass constructor, before
        // subclass field initializers run. Subclasses must therefore set their state in these
        // hooks and not in initializers, which would overwrite it afterward.
        int layoutId = initView();
        view = LayoutInflater.from(context).inflate(layoutId, null, false);
        bindView();
        startAction();
    }

    public BaseHolder(Context context, Map<String, Object> params, OnCloseListener<T, Y, U> listener) {
        this.context = context;
        this.listener = listener;
        // The map is stored before the hooks run, so startAction can already read getData().
        this.data = params;
        int layoutId = initView();
        view = LayoutInflater.from(context).inflate(layoutId, null, false);
        bindView();
        startAction();
    }

    public abstract int initView();

    public abstract void bindView();

    public abstract void startAction();

    public abstract void changeValue(String... params);

    public interface OnCloseListener<T, Y, U> {
        void onClick(boolean flag, T value, Y value2, U value3);
    }

    public Context getContext() {
        return context;
    }

    public OnCloseListener<T, Y, U> getListener() {
        return listener;
    }

    public void setListener(OnCloseListener<T, Y, U> listener) {
        this.listener = listener;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
