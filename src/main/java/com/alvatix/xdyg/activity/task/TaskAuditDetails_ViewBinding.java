/*
 * ButterKnife view binding for TaskAuditDetails. The constructor looks up the four views by id and
 * assigns them to the target's fields. unbind sets those fields to null and releases the target.
 */
package com.alvatix.xdyg.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

public class TaskAuditDetails_ViewBinding<T extends TaskAuditDetails> implements Unbinder {
    protected T target;

    @UiThread
    public TaskAuditDetails_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if a view is missing or has the
        // wrong type.
        target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_tittle'", TextView.class);
        target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
        target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", RecyclerView.class);
        target.rv_3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv_3'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_tittle = null;
        target.rv_1 = null;
        target.rv_2 = null;
        target.rv_3 = null;

        this.target = null;
    }
}
