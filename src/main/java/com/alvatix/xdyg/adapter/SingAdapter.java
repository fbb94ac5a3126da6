/*
 * Lists meeting users in item_people rows. Each row shows the user's nickname and, only when the
 * user has a non-empty message, a second line with that message. The message view is hidden
 * otherwise, so a recycled row never keeps another user's note.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.MeetingUserBean;

public class SingAdapter extends BaseRecyclerAdapter<MeetingUserBean, SingAdapter.Holder> {
    Activity activity;

    public SingAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_people, viewGroup, false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, MeetingUserBean data) {


        // Reads the nickname through getUserInfo(), so every bound bean needs a user info object.
        viewHolder.tv_name.setText(data.getUserInfo().getNickname());
        // Both branches set the visibility, so a recycled row that showed a message hides it again
        // for a user without one.
        if (data.getMessage() != null && !data.getMessage().equals("")) {

            viewHolder.tv_not.setVisibility(View.VISIBLE);
            viewHolder.tv_not.setText(String.valueOf(data.getMessage()));

        } else {
            viewHolder.tv_not.setVisibility(View.GONE);
        }


    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_not;


        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_not = (TextView) itemView.findViewById(R.id.tv_not);

        }
    }


}
