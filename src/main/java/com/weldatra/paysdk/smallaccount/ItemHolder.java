package com.weldatra.paysdk.smallaccount;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A list row: its view is created once, then each item is bound to it.
 */
public abstract class ItemHolder<T> {
    private final Activity activity;
    private final View view;

    public ItemHolder(Activity activity) {
        this.activity = activity;
        this.view = createView(activity);
    }

    protected abstract View createView(Context context);

    protected abstract void bindData(T item, int position, Activity activity);

    public View getView() {
        return view;
    }

    public void setData(T item, int position) {
        bindData(item, position, activity);
    }
}
