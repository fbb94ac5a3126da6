/*
 * Shows the per-person details for one checked item. init parses a SelfTastBean from the "json"
 * Intent extra and reads an int "type" from the Intent. It writes the item content and count into
 * the header, drops entries that carry no item records, and hands the rest to one of two
 * RecyclerView adapters. Types 7 and 8 use OtherCheckAdapt2, which shows one point value per
 * person; all other types use OtherCheckAdapt, which shows four counts with colour cues. Both
 * adapters read only the first item record of each entry and feed its comma-separated photo URLs
 * to a TakePhoto2 helper bound to the row's photo list.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.TakePhoto2;

import butterknife.BindView;

public class CheckMarkActiviy extends AActivity {
    /**
     * Read from the "type" extra, defaulting to 0. The values 7 and 8 pick both the header unit
     * word and the adapter; every other value takes the other branch.
     */
    int type;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Both adapters are built in init, but only the one matching type is attached to rv and given
     * data.
     */
    OtherCheckAdapt otherCheckAdapt;
    OtherCheckAdapt2 otherCheckAdapt2;
    @Override
    public int setlayout() {
        return R.layout.layout_check_mark;
    }

    @Override
    public void init() {
        String json = getIntent().getStringExtra("json");
        type = getIntent().getIntExtra("type", 0);
        tv_title.setText("留痕详情");
        Gson gson = new Gson();
        // The parsed bean's getExUserTermModels list holds one SelfTastBean per person, and that
        // list is what the rows show. init expects the extra to hold a bean whose term list is not
        // null, because the header and the filter loop read from it directly.
        SelfTastBean selfTastBean = gson.fromJson(json, new TypeToken<SelfTastBean>(){}.getType());
        // The two header texts differ only in the unit word appended after getPersonNum().
        if (type == 7 || type == 8){
            tv_group.setText(selfTastBean.getContent() + "(共" + selfTastBean.getPersonNum() + "分)");
        } else {
            tv_group.setText(selfTastBean.getContent() + "(共" + selfTastBean.getPersonNum() + "例)");
        }

        otherCheckAdapt = new OtherCheckAdapt(activity);
        otherCheckAdapt2 = new OtherCheckAdapt2(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // drop entries that have no item records
        for (int i = 0; i <selfTastBean.getExUserTermModels().size(); i++) {
            if (selfTastBean.getExUserTermModels().get(i).getExItemUserModels() == null ||
                    selfTastBean.getExUserTermModels().get(i).getExItemUserModels().size() == 0){
                // Removing at i shifts the next entry into slot i, so i-- makes the loop check
                // that slot again. For example, with [A(empty), B(empty), C], removing A moves B
                // to 0, i returns to 0, B is removed, and C is kept. The filter changes the parsed
                // bean's own list, which is then passed to the adapter.
                selfTastBean.getExUserTermModels().remove(i);
                i--;
            }
        }
        // The adapter is chosen with the same type test as the header, so the header unit and the
        // row layout always agree.
        if (type == 7 || type == 8){
            rv.setAdapter(otherCheckAdapt2);
            otherCheckAdapt2.setDatas(selfTastBean.getExUserTermModels());
        }else {
            rv.setAdapter(otherCheckAdapt);
            otherCheckAdapt.setDatas(selfTastBean.getExUserTermModels());
        }

    }


    /**
     * Row adapter for types other than 7 and 8, inflating item_other_check2. Rows with records
     * show the first record's four counts, optional texts, photos and submit time. Rows without
     * records show zeros and hide the optional blocks.
     */
    public class OtherCheckAdapt extends  BaseRecyclerAdapter<SelfTastBean,OtherCheckAdapt.Holder>{
        /**
         * Reassigned on every onBind, so it only refers to the helper of the row bound most
         * recently.
         */
        TakePhoto2 takePhoto;
        Activity activity;
        public OtherCheckAdapt(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_other_check2,parent,false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            holder.tv_chech_name.setText(data.getUserName());

            // Only get(0) of the item-record list feeds this row; later records in the list are
            // not shown.
            if (data.getExItemUserModels() != null && data.getExItemUserModels().size() != 0){


                // getImprove fills the tv_advice block, and getAdvice below fills tv_problem. Each
                // branch sets both text and visibility because a recycled holder keeps whatever
                // the previous row left in it.
                if (data.getExItemUserModels().get(0).getImprove() != null && !data.getExItemUserModels().get(0).getImprove().equals("")){
                    holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                    holder.tv_advice.setText(data.getExItemUserModels().get(0).getImprove());
                }else {
                    holder.tv_advice.setText("");
                    holder.ll_tvAdvice.setVisibility(View.GONE);
                }


                if (data.getExItemUserModels().get(0).getAdvice() != null && !data.getExItemUserModels().get(0).getAdvice().equals("")){
                    holder.ll_tvProblem.setVisibility(View.VISIBLE);
                    holder.tv_problem.setText(data.getExItemUserModels().get(0).getAdvice());
                }else {
                    holder.tv_problem.setText("");
                    holder.ll_tvProblem.setVisibility(View.GONE);
                }

                // Appending "" turns each count into a string. Passing a bare int to setText would
                // select the string-resource-id overload instead.
                holder.tv_allSame.setText(data.getExItemUserModels().get(0).getAllSame()+"");
                holder.tv_halfSame.setText(data.getExItemUserModels().get(0).getHalfSame()+"");
                holder.tv_noSame.setText(data.getExItemUserModels().get(0).getNoSame()+"");
                holder.tv_notApply.setText(data.getExItemUserModels().get(0).getNotApply()+"");

                // A zero count is drawn in tv_8. Non-zero all, half and no counts get bg_nomal,
                // half_yellow and red respectively. This adapter never sets tv_notApply's colour.
                if (data.getExItemUserModels().get(0).getAllSame() == 0){
                    holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                }else {
                    holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.bg_nomal));
                }


                if (data.getExItemUserModels().get(0).getHalfSame() == 0){
                    holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                }else {
                    holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.half_yellow));
                }


                if (data.getExItemUserModels().get(0).getNoSame() == 0){
                    holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                }else {
                    holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.red));
                }



                // Each bind builds a new TakePhoto2 for this row's rvPhoto and tv_pic_num, and
                // take2 runs before any ComprossBit call below.
                takePhoto = new TakePhoto2(holder.rvPhoto,activity,holder.tv_pic_num,null,null,null,null);
                takePhoto.take2();

                if (data.getExItemUserModels().get(0).getPhotosUrl() != null && !data.getExItemUserModels().get(0).getPhotosUrl().equals("")){
                    holder.ll_picture2.setVisibility(View.VISIBLE);
                    // The URL string is split on commas, with one ComprossBit call per piece. For
                    // example, "a.jpg,b.jpg" gives two calls. With no URLs, ComprossBit receives
                    // "" and the photo block is hidden.
                    for (int i = 0; i < data.getExItemUserModels().get(0).getPhotosUrl().split(",").length ;i++){
                        takePhoto.ComprossBit(data.getExItemUserModels().get(0).getPhotosUrl().split(",")[i]);
                    }
                }else {
                    takePhoto.ComprossBit("");
                    holder.ll_picture2.setVisibility(View.GONE);
                }
                // The submit time is turned into text before formatting, because
                // getDateTimeByMillisecond takes the millisecond value as a string.
                if (data.getSubmitTime() != null){
                    holder.tv_time.setVisibility(View.VISIBLE);
                    holder.tv_time.setText(DateUtils.getDateTimeByMillisecond(""+data.getSubmitTime(),"yyyy-MM-dd HH:mm:ss"));
                }else {
                    holder.tv_time.setVisibility(View.GONE);
                }
            }else {
                    // No records: all four counts read "0" in tv_8, and the advice, problem, photo
                    // and time views are hidden. The name set above stays visible.
                    holder.tv_allSame.setText("0");
                    holder.tv_halfSame.setText("0");
                    holder.tv_noSame.setText("0");
                    holder.tv_notApply.setText("0");
                holder.ll_tvAdvice.setVisibility(View.GONE);
                holder.ll_tvProblem.setVisibility(View.GONE);
                holder.ll_picture2.setVisibility(View.GONE);

                holder.tv_allSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                holder.tv_halfSame.setTextColor(activity.getResources().getColor(R.color.tv_8));
                holder.tv_noSame.setTextColor(activity.getResources().getColor(R.color.tv_8));

                holder.tv_time.setVisibility(View.GONE);
            }



        }
        /**
         * Looks up the row's views once per inflated item_other_check2 so onBind can reuse them.
         */
        class Holder extends RecyclerView.ViewHolder{
            private TextView  tv_allSame,tv_halfSame,tv_noSame,tv_notApply,
                    tv_chech_name,tv_problem,tv_advice,tv_pic_num,tv_time;
            private RecyclerView rvPhoto;
            private LinearLayout ll_tvAdvice, ll_tvProblem,ll_picture2;
            public Holder(View itemView) {
                super(itemView);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_chech_name = itemView.findViewById(R.id.tv_chech_name);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                tv_allSame = itemView.findViewById(R.id.tv_allSame);
                tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
                tv_noSame = itemView.findViewById(R.id.tv_noSame);
                tv_notApply = itemView.findViewById(R.id.tv_notApply);
                tv_problem = itemView.findViewById(R.id.tv_problem);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                ll_tvAdvice = itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = itemView.findViewById(R.id.ll_tvProblem);
                ll_picture2 = itemView.findViewById(R.id.ll_picture2);
            }
        }
    }


    /**
     * Row adapter for types 7 and 8, inflating item_other_check4. It follows OtherCheckAdapt for
     * the name, texts, photos and time, but shows a single point value in place of the four
     * counts.
     */
    public class OtherCheckAdapt2 extends  BaseRecyclerAdapter<SelfTastBean,OtherCheckAdapt2.Holder>{
        TakePhoto2 takePhoto;
        Activity activity;
        public OtherCheckAdapt2(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_other_check4,parent,false));
        }

        @Override
        public void onBind(Holder holder, int position, SelfTastBean data) {
            holder.tv_chech_name.setText(data.getUserName());
            if (data.getExItemUserModels() != null && data.getExItemUserModels().size() != 0){
                if (data.getExItemUserModels().get(0).getImprove() != null && !data.getExItemUserModels().get(0).getImprove().equals("")) {
                    holder.ll_tvAdvice.setVisibility(View.VISIBLE);
                    holder.tv_advice.setText(data.getExItemUserModels().get(0).getImprove());
                }else {
                    holder.tv_advice.setText("");
                    holder.ll_tvAdvice.setVisibility(View.GONE);
                }

                if (data.getExItemUserModels().get(0).getAdvice() != null && !data.getExItemUserModels().get(0).getAdvice().equals("")) {
                    holder.ll_tvProblem.setVisibility(View.VISIBLE);
                    holder.tv_problem.setText(data.getExItemUserModels().get(0).getAdvice());
                }else {
                    holder.tv_problem.setText("");
                    holder.ll_tvProblem.setVisibility(View.GONE);
                }


                // getNotApply() == -1 marks the record as not applicable: tv_point shows a fixed
                // label in red and tv_fen is hidden. Otherwise the point is red unless
                // getPersonNum() equals getPoint(). For example, "10" against "10" gives
                // bg_normal, and "10" against "8" gives red. The equals call requires
                // getPersonNum() to be non-null.
                if (data.getExItemUserModels().get(0).getNotApply() == -1){
                    holder.tv_point.setText("不适用");
                    holder.tv_fen.setVisibility(View.GONE);
                    holder.tv_point.setTextColor(CheckMarkActiviy.this.getResources().getColor(R.color.red));
                }else {
                    holder.tv_fen.setVisibility(View.VISIBLE);
                    if (data.getExItemUserModels().get(0).getPersonNum().equals(data.getExItemUserModels().get(0).getPoint())){
                        holder.tv_point.setTextColor(CheckMarkActiviy.this.getResources().getColor(R.color.bg_normal));
                    }else {
                        holder.tv_point.setTextColor(CheckMarkActiviy.this.getResources().getColor(R.color.red));
                    }
                    holder.tv_point.setText(data.getExItemUserModels().get(0).getPoint());
                }


                takePhoto = new TakePhoto2(holder.rvPhoto,activity,holder.tv_pic_num,null,null,null,null);
                takePhoto.take2();
                if (data.getExItemUserModels().get(0).getPhotosUrl() != null && !data.getExItemUserModels().get(0).getPhotosUrl().equals("")){
                    holder.ll_picture2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.getExItemUserModels().get(0).getPhotosUrl().split(",").length ;i++){
                        takePhoto.ComprossBit(data.getExItemUserModels().get(0).getPhotosUrl().split(",")[i]);
                    }
                }else {
                    takePhoto.ComprossBit("");
                    holder.ll_picture2.setVisibility(View.GONE);
                }
                if (data.getSubmitTime() != null){
                    holder.tv_time.setVisibility(View.VISIBLE);
                    holder.tv_time.setText(DateUtils.getDateTimeByMillisecond(""+data.getSubmitTime(),"yyyy-MM-dd HH:mm:ss"));
                }else {
                    holder.tv_time.setVisibility(View.GONE);
                }
            }else {
                // No records: hides the point, the optional text blocks, the photos and the time,
                // leaving only the name.
                holder.tv_point.setVisibility(View.GONE);
                holder.ll_tvAdvice.setVisibility(View.GONE);
                holder.ll_tvProblem.setVisibility(View.GONE);
                holder.ll_picture2.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.GONE);
            }
        }
        /**
         * Looks up item_other_check4's views once per inflated row.
         */
        class Holder extends RecyclerView.ViewHolder{
            private TextView  tv_point,tv_fen,tv_time,tv_chech_name,tv_problem,tv_advice,tv_pic_num;
            private RecyclerView rvPhoto;
            private LinearLayout ll_tvAdvice, ll_tvProblem,ll_picture2;
            public Holder(View itemView) {
                super(itemView);
                tv_point = itemView.findViewById(R.id.tv_point);
                tv_fen = itemView.findViewById(R.id.tv_fen);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_chech_name = itemView.findViewById(R.id.tv_chech_name);
                tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
                rvPhoto = itemView.findViewById(R.id.rv_photo);
                tv_problem = itemView.findViewById(R.id.tv_problem);
                tv_advice = itemView.findViewById(R.id.tv_advice);
                ll_tvAdvice = itemView.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = itemView.findViewById(R.id.ll_tvProblem);
                ll_picture2 = itemView.findViewById(R.id.ll_picture2);
            }
        }
    }
}
