// Replacement for com.bigkoo AlertView: an action sheet built on android.app.AlertDialog; items are numbered destructive first, then others; cancel reports CANCELPOSITION.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet
    }

    private final AlertDialog.Builder builder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        // The message is set only when there are no items, so it is dropped for an action sheet;
        // the bigkoo AlertView shows it above its buttons.
        if (msg != null && items.isEmpty()) builder.setMessage(msg);
        builder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, which);
            }
        });
        if (cancel != null) builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, CANCELPOSITION);
            }
        });
    }

    public void show() {
        builder.show();
    }
}
