/*
 * Draws a numbered strip of items, one per Integer code. The label is the position plus one, and
 * the code picks colours, a marker dot and, for one code, a larger size. Each holder records its
 * inflated sizes once. Every bind restores those sizes before applying the code, so an enlarged
 * item does not pass its size on to recycled rows. Taps go to the caller's Handler as a Message
 * whose what field is the tapped position.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;

public class NumberAdapter extends BaseRecyclerAdapter<Integer, NumberAdapter.Holder> {
    Activity activity;
    /**
     * Receives one Message per tap; the adapter does no other handling of clicks.
     */
    Handler handler;

    public NumberAdapter(Activity activity, Handler handler) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
    }

    MediaPlayer mediaPlayer = new MediaPlayer();


    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        Holder viewHolder = new NumberAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number, parent, false));
        return viewHolder;
    }

    @Override
    public void onBind(final Holder holder, final int realPosition, final Integer data) {
        // tv_line is hidden only on the first item and shown on all others, so a recycled first
        // row never shows it.
        if (realPosition == 0) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        // The int sum is taken before concatenation, so position 4 gives 4 + 1 + "" = "5".
        holder.tv_number.setText(realPosition + 1 + "");
        // Unboxing makes a null code throw. Codes: 1 green; 2–4 green with a yellow, red or black
        // dot; 5 white with teal text; 6 enlarged green. Sizes are reset for every code; other
        // values change no colours, so a recycled holder keeps its previous colours.
        holder.tv_number.getLayoutParams().height = holder.numberHeight;
        holder.tv_number.getLayoutParams().width = holder.numberWidth;
        holder.rl_1.getLayoutParams().width = holder.rlWidth;
        holder.rl_1.getLayoutParams().height = holder.rlHeight;
        holder.tv_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.numberTextSize);
        // Each branch sets tv_point's visibility itself, since a recycled holder may still show a
        // dot from another code.
        if (data == 1) {
            holder.tv_point.setVisibility(View.GONE);
            holder.tv_number.setTextColor(Color.WHITE);
            holder.tv_number.setBackgroundResource(R.drawable.shape_green);
        } else if (data == 2) {
            holder.tv_point.setVisibility(View.VISIBLE);
            holder.tv_number.setTextColor(Color.WHITE);
            holder.tv_number.setBackgroundResource(R.drawable.shape_green);
            holder.tv_point.setBackgroundResource(R.drawable.shape_yellow2);
        } else if (data == 3) {
            holder.tv_point.setVisibility(View.VISIBLE);
            holder.tv_number.setTextColor(Color.WHITE);
            holder.tv_number.setBackgroundResource(R.drawable.shape_green);
            holder.tv_point.setBackgroundResource(R.drawable.shape_red);
        } else if (data == 4) {
            holder.tv_point.setVisibility(View.VISIBLE);
            holder.tv_number.setTextColor(Color.WHITE);
            holder.tv_number.setBackgroundResource(R.drawable.shape_green);
            holder.tv_point.setBackgroundResource(R.drawable.shape_black);
        } else if (data == 5) {
            holder.tv_point.setVisibility(View.GONE);
            holder.tv_number.setTextColor(0xFF28C3C8);
            holder.tv_number.setBackgroundResource(R.drawable.shape_white);
        } else if (data == 6) {
            holder.tv_point.setVisibility(View.GONE);
            holder.tv_number.setTextColor(Color.WHITE);
            holder.tv_number.setBackgroundResource(R.drawable.shape_green);
            // Layout params are in pixels and the text size is in sp. The sizes are restored above
            // before every bind.
            holder.tv_number.getLayoutParams().height = 80;
            holder.tv_number.getLayoutParams().width = 80;
            holder.rl_1.getLayoutParams().width = 80;
            holder.rl_1.getLayoutParams().height = 80;

            holder.tv_number.setTextSize(20);
        }
        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Message is built for each tap. Its what field holds the 0-based position
                // captured at bind time, not the shown label, so tapping "1" sends 0.
                Message message = new Message();
                message.what = realPosition;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Besides its views, the holder keeps their original sizes, which onBind writes back before
     * each bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_number, tv_point, tv_line;
        RelativeLayout rl_1;
        int numberWidth, numberHeight, rlWidth, rlHeight;
        float numberTextSize;

        public Holder(View view) {
            super(view);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
            tv_line = (TextView) view.findViewById(R.id.tv_line);
            tv_point = (TextView) view.findViewById(R.id.tv_point);
            // Sizes are read before any bind changes them. They may be constants such as
            // WRAP_CONTENT rather than pixels, and are written back unchanged.
            numberWidth = tv_number.getLayoutParams().width;
            numberHeight = tv_number.getLayoutParams().height;
            rlWidth = rl_1.getLayoutParams().width;
            rlHeight = rl_1.getLayoutParams().height;
            // getTextSize returns pixels, which is why onBind restores it with COMPLEX_UNIT_PX.
            numberTextSize = tv_number.getTextSize();
        }
    }
}
