/*
 * Lists answer boxes for fill-in-the-blank items, numbered from 1, and writes each edit back into
 * listAnswer at the row's position, with answers capped at 1000 characters. onBind replaces the
 * holder's TextWatcher on every bind, so a reused view never writes into another row's slot.
 * listAnswer must match the adapter's rows in order, because the watcher indexes it with
 * realPosition.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;

import java.util.List;

public class UserAnswerAdapt  extends BaseRecyclerAdapter<String, UserAnswerAdapt.Holder >{
    Activity activity;
    List<String> listAnswer;

    public UserAnswerAdapt(Activity activity, List<String> listAnswer) {
        super(activity);
        this.activity = activity;
        this.listAnswer=listAnswer;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_user_answer, parent, false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, String data) {
        // realPosition is 0-based, so the first box is labelled 1.
        viewHolder.tv_title.setText("填空"+(realPosition+1)+":");

        // The old watcher is removed before setText. Otherwise, filling in this row's text would
        // fire the previous row's watcher and overwrite that row's answer.
        if (viewHolder.watcher != null) {
            viewHolder.et_title.removeTextChangedListener(viewHolder.watcher);
        }

        if(data.equals(null)||data.equals("")){
            viewHolder.et_title.setText("");

        }else {
            viewHolder.et_title.setText(data);
        }

        // A fresh watcher captures this bind's realPosition, and keeping it on the holder lets the
        // next bind remove it.
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 1000 trimmed characters, the counter still shows the oversize length, the
                // text is put back to the last stored answer and the caret moves to the end. That
                // setText runs the watcher again, which then takes the other branch, stores the
                // restored text and updates the counter.
                if (viewHolder.et_title.getText().toString().trim().length() > 1000) {
                    viewHolder.tv_font_size.setText(viewHolder.et_title.getText().toString().trim().length() + "/1000");
                    viewHolder.et_title.setText(listAnswer.get(realPosition));
                    // The cast to Editable relies on the view holding editable text, as an edit
                    // field does.
                    Editable etable = (Editable) viewHolder.et_title.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    // Within the limit, the trimmed text is stored and the counter updated. For
                    // example, 12 characters shows 12/1000.
                    viewHolder.tv_font_size.setText(viewHolder.et_title.getText().toString().trim().length() + "/1000");
                    listAnswer.set(realPosition,viewHolder.et_title.getText().toString().trim());
                    Editable etable = (Editable) viewHolder.et_title.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        };
        viewHolder.et_title.addTextChangedListener(viewHolder.watcher);



    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_title,et_title,tv_font_size;
        TextWatcher watcher;

        public Holder(View itemView) {
            super(itemView);

            tv_title= itemView.findViewById(R.id.tv_title);
            et_title= itemView.findViewById(R.id.et_title);
            tv_font_size= itemView.findViewById(R.id.tv_font_size);

        }
    }
}
