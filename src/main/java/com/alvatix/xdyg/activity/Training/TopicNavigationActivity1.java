/*
 * Shows a grid of numbered question cells, seven per row, and returns the chosen position to the
 * caller. init reads the question count "total" and the current position "index" from the
 * launching Intent, builds the labels "1" to "total", and gives them to TagAdapter. The cell whose
 * position equals the shared field first is highlighted. The item click listener stores the
 * position it receives in first and finishes with RESULT_OK and an Intent carrying that value
 * under "index".
 */
package com.alvatix.xdyg.activity.Training;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class TopicNavigationActivity1 extends AActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_total)
    TextView tv_total;

    TagAdapter tagAdapter;
    /**
     * Number of questions; it is 0 when the extra is missing, which leaves the grid empty.
     */
    int total;
    /**
     * Zero-based position of the highlighted cell, taken from the "index" extra and overwritten by
     * item clicks.
     */
    int first = 0;
    @Override
    public int setlayout() {
        return R.layout.layout_topic_navigation;
    }

    @Override
    public void init() {
        total = getIntent().getIntExtra("total",0);
        first = getIntent().getIntExtra("index",0);
        // Example: total 12 shows "12" and creates labels "1" to "12" at positions 0 to 11.
        tv_total.setText(total+"");
        tagAdapter = new TagAdapter(activity);
        rv.setLayoutManager(new GridLayoutManager(activity,7));
        rv.setAdapter(tagAdapter);

        List<String> s = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            s.add((i+1)+"");
        }
        tagAdapter.setDatas(s);
        tv_title.setText("题目导航");
    }

    public class TagAdapter extends BaseRecyclerAdapter<String, TagAdapter.Holder> {
        Activity activity;

        public TagAdapter(Activity context) {
            super(context);
            activity = context;
        }

        @Override
        public TagAdapter.Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new TagAdapter.Holder(LayoutInflater.from(activity).inflate(R.layout.item_tag2, parent, false));
        }

        @Override
        public void onBind(Holder holder, int position, final String item) {
            // The label is computed from position, not from item, so it matches the data only
            // because the list holds the strings position+1.
            holder.tv_tag.setText((position+1)+"");
           // Only the cell at position first gets the highlight colours; every other cell gets the
           // plain background and black text.
           if(position == first){
               holder.tv_tag.setBackgroundColor(activity.getResources().getColor(R.color.status_guree));
               holder.tv_tag.setTextColor(getResources().getColor(R.color.white));
           }else{
               holder.tv_tag.setBackgroundColor(activity.getResources().getColor(R.color.bg2));
               holder.tv_tag.setTextColor(getResources().getColor(R.color.black));
           }
            // This listener is installed again on every bind; its parameter first shadows the
            // outer field, so the assignment below copies the clicked value into the activity's
            // field.
            setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int first, Object o) {
                    TopicNavigationActivity1.this.first = first;
                    notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("index",first);

                    // The caller reads the result under "index", the same key and zero-based
                    // convention as the extra read in init.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_tag;

            public Holder(View itemView) {
                super(itemView);
                tv_tag = itemView.findViewById(R.id.tv_tag);
            }
        }
    }
}
