package com.alvatix.xdyg.activity.efficient.information.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter showing a list of strings.
 */
public class SpannerStringAdapter extends ArrayAdapter<String> {

    public SpannerStringAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_spinner_item, list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
