/*
 * Binds SelfTastBean check items to editable rows where the user enters a score or evaluation
 * counts, an advice text and an improvement text, and attaches photos. The type given to the
 * constructor picks the form: types 7 and 8 show a single score field, and every other type shows
 * three count fields that are capped by the item's total when one is set. onBind sets each view
 * from the item first and only then attaches TextWatchers, so its own setText calls do not write
 * back, while every later edit is copied into the same SelfTastBean. Photo display goes through a
 * TakePhoto built on each bind with a Handler that removes a photo from the item.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.views.MyRecycleView;

public class SelfTastAdapt extends BaseRecyclerAdapter<SelfTastBean, SelfTastAdapt. Holder> {
    Activity activity;
    /**
     * Fixed at construction: 7 and 8 select the score form, and 9 changes only the second label of
     * the counts form.
     */
    int type;
    TakePhoto takePhoto;
    /**
     * Full-size image view passed to every TakePhoto instance.
     */
    ImageView iv_full;
    /**
     * handler and takePhoto are replaced on every bind, so after a layout pass they refer to the
     * last bound row's instances.
     */
    Handler handler;

    public SelfTastAdapt(Activity activity, int type, ImageView iv_full) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.iv_full = iv_full;
    }

    @Override
    public  Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new   Holder(LayoutInflater.from(activity).inflate(R.layout.layout_zicha_deatil, parent, false));
    }
    @Override
    public void onBind( Holder viewHolder, int realPosition, SelfTastBean data) {

        // Types 7 and 8 differ only in the second label: 7 asks for a future plan and 8 for a
        // suggested solution.
        if (type == 7 || type == 8) {
            if (type == 7) {
                viewHolder.tv_point.setText("得分");
                viewHolder.tv_02.setText("今后计划");
            } else {
                viewHolder.tv_point.setText("得分");
                viewHolder.tv_02.setText("解决建议");
            }
            viewHolder.ed_0.setVisibility(View.VISIBLE);
            viewHolder.ll_table.setVisibility(View.GONE);
            // When personNum is set, the content carries it in brackets as a score; for example,
            // position 0, content A and personNum 10 give 1:A(10分).
            if (data.getPersonNum() != null) {
                viewHolder.tv_content.setText((realPosition + 1) + ":" + data.getContent() + "(" + data.getPersonNum() + "分)");
            } else {
                viewHolder.tv_content.setText((realPosition + 1) + ":" + data.getContent());
            }
        } else {
            // Type 9 and every other non-score type differ only in the second label, and the
            // bracketed total here counts cases (例) instead of points.
            if(type == 9){
                viewHolder.tv_point.setText("评价结果");
                viewHolder.tv_02.setText("今后计划");
            }else{
                viewHolder.tv_point.setText("评价结果");
                viewHolder.tv_02.setText("解决建议");
            }
            if (data.getPersonNum() != null) {
                viewHolder.tv_content.setText((realPosition + 1) + ":" + data.getContent() + "(" + data.getPersonNum() + "例)");
            } else {
                viewHolder.tv_content.setText((realPosition + 1) + ":" + data.getContent());
            }
            viewHolder.ll_table.setVisibility(View.VISIBLE);
            viewHolder.ed_0.setVisibility(View.GONE);
        }
        //创建handler对象，删除 msg.arg2 位置的图片
        handler=new Handler() {
            @Override
            public void handleMessage( Message msg) {
                super.handleMessage(msg);
                String[] ps=data.getPhotosUrl().split(",");
                String[] ps1=data.getPhotos().split(",");
                String s="";
                String s1="";
                for(int i=0;i<ps.length;i++){
                    if(i!=msg.arg2){
                        // An empty accumulator means nothing has been kept yet, so the first kept
                        // entry is stored without a leading comma.
                        if("".equals(s)){
                            s=ps[i];
                            s1=ps1[i];
                        }else{
                            s=s+","+ps[i];
                            s1=s1+","+ps1[i];
                        }
                    }
                }
                data.setPhotos(s1);
                data.setPhotosUrl(s);
                // Redraws all rows so the removed photo disappears from this item's picture list.
                notifyDataSetChanged();
            }
        };
        // Built with this row's picture list and counter, plus the shared full-size view; the row
        // position is then passed to take.
        takePhoto = new TakePhoto(viewHolder.rvPicture, activity,viewHolder.tvPicNum,iv_full,handler);
        takePhoto.take(realPosition);
        // The picture list and counter show only for a non-empty URL list, and each
        // comma-separated URL is handed to ComprossBit in order.
        if (data.getPhotosUrl()!=null&&!data.getPhotosUrl().equals("")){
            viewHolder.rvPicture.setVisibility(View.VISIBLE);
            viewHolder.tvPicNum.setVisibility(View.VISIBLE);
        for(int i=0;i<data.getPhotosUrl().split(",").length;i++){
            takePhoto.ComprossBit(data.getPhotosUrl().split(",")[i]);
        }
        }else{
            viewHolder.rvPicture.setVisibility(View.GONE);
            viewHolder.tvPicNum.setVisibility(View.GONE);
        }



        //  取消默认的复用机制
        viewHolder.setIsRecyclable(false);
        viewHolder.tv_biaozhun.setText(data.getMemo()+"");
        // Null and empty values both leave the field blank; the improvement and point fields below
        // follow the same rule.
        if (data.getAdvice() != null && !"".equals(data.getAdvice())) {
            viewHolder.ed_1.setText(data.getAdvice());
        } else {
            viewHolder.ed_1.setText("");
        }
        if (data.getImprove() != null && !"".equals(data.getImprove())) {
            viewHolder.ed_2.setText(data.getImprove());
        } else {
            viewHolder.ed_2.setText("");
        }
        if (data.getPoint() != null && !"".equals(data.getPoint())) {
            viewHolder.ed_0.setText(data.getPoint());
        } else {
            viewHolder.ed_0.setText("");
        }

        // The three counts are written as text by appending an empty string, so a stored 0 shows
        // as 0 rather than as a blank field.
        viewHolder.et_allSame.setText(data.getAllSame()+"");
        viewHolder.et_halfSame.setText(data.getHalfSame()+"");
        viewHolder.et_noSame.setText(data.getNoSame()+"");



        // The watchers are attached only after the texts above are set, so binding does not fire
        // them. Because the holder was taken out of recycling just above, each watcher stays tied
        // to the one item bound here.
        viewHolder.ed_0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the score on every edit, including an empty string when the field is
                // cleared.
                data.setPoint(viewHolder.ed_0.getText() + "");
            }
        });
        viewHolder.ed_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.setAdvice(viewHolder.ed_1.getText() + "");
            }
        });
        viewHolder.ed_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.setImprove(viewHolder.ed_2.getText() + "");
            }
        });

        viewHolder.et_allSame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A blank field stores 0; the clearing setText below relies on this, since it
                // fires this watcher again with empty text.
                if (viewHolder.et_allSame.getText().toString().trim().equals("")) {
                    data.setAllSame(0);
                } else {
                    //判断是否超过总例数
                    if (data.getPersonNum() != null) {
                        // The new value plus the other two stored counts may not exceed personNum;
                        // for example, with personNum 10, halfSame 3 and noSame 2, a value of 5
                        // (total 10) is kept but 6 (total 11) is rejected with a toast and the
                        // field is cleared. Integer.parseInt is applied to both the text and
                        // personNum, so both are expected to hold digits only.
                        if (Integer.parseInt(viewHolder.et_allSame.getText().toString().trim()) + data.getHalfSame() + data.getNoSame() > Integer.parseInt(data.getPersonNum())) {
                            Toast.makeText(activity, "评价例数不能超过总例数", Toast.LENGTH_SHORT).show();
                            viewHolder.et_allSame.setText("");
                        } else {
                            data.setAllSame(Integer.parseInt(viewHolder.et_allSame.getText().toString().trim()));
                        }
                    } else {
                        data.setAllSame(Integer.parseInt(viewHolder.et_allSame.getText().toString().trim()));
                    }
                }
            }
        });
        viewHolder.et_halfSame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Follows the same rule as the all-same field: blank stores 0, and the sum with
                // the stored all-same and no-same counts is capped by personNum.
                if (viewHolder.et_halfSame.getText().toString().trim().equals("")) {
                    data.setHalfSame(0);
                } else {
                    if (data.getPersonNum() != null) {
                        //判断是否超过总例数
                        if (Integer.parseInt(viewHolder.et_halfSame.getText().toString().trim()) + data.getNoSame() + data.getAllSame() > Integer.parseInt(data.getPersonNum())) {
                            Toast.makeText(activity, "评价例数不能超过总例数", Toast.LENGTH_SHORT).show();
                            viewHolder.et_halfSame.setText("");
                        } else {
                            data.setHalfSame(Integer.parseInt(viewHolder.et_halfSame.getText().toString().trim()));
                        }
                    } else {
                        data.setHalfSame(Integer.parseInt(viewHolder.et_halfSame.getText().toString().trim()));
                    }
                }
            }
        });
        viewHolder.et_noSame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Follows the same rule again: blank stores 0, and the sum with the stored
                // half-same and all-same counts is capped by personNum.
                if (viewHolder.et_noSame.getText().toString().trim().equals("")) {
                    data.setNoSame(0);
                } else {
                    if (data.getPersonNum() != null) {
                        //判断是否超过总例数
                        if (Integer.parseInt(viewHolder.et_noSame.getText().toString().trim()) + data.getHalfSame() + data.getAllSame() > Integer.parseInt(data.getPersonNum())) {
                            Toast.makeText(activity, "评价例数不能超过总例数", Toast.LENGTH_SHORT).show();
                            viewHolder.et_noSame.setText("");
                        } else {
                            data.setNoSame(Integer.parseInt(viewHolder.et_noSame.getText().toString().trim()));
                        }
                    } else {
                        data.setNoSame(Integer.parseInt(viewHolder.et_noSame.getText().toString().trim()));
                    }
                }
            }
        });


        viewHolder.ed_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.setImprove(viewHolder.ed_2.getText() + "");

            }
        });
        viewHolder.ed_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.setImprove(viewHolder.ed_2.getText() + "");
            }
        });

        // Tapping the picture area reveals the hidden picture list and counter and focuses the
        // list; if they are already visible, the tap changes nothing.
        viewHolder.ll_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.rvPicture.getVisibility() == View.GONE) {
                    viewHolder.rvPicture.setVisibility(View.VISIBLE);
                    viewHolder.tvPicNum.setVisibility(View.VISIBLE);
                    viewHolder.rvPicture.requestFocus();
                }
            }
        });

    }

    /**
     * Caches the row's views by id, including the score and text fields, the three count fields,
     * and the picture list and counter handed to TakePhoto.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_point, tv_01, tv_02, tv_content, tv_biaozhun, tv_0, tv_1, tv_2, tv_3, tv_4, tv_5;
        EditText ed_0, ed_1, ed_2, et_allSame, et_halfSame, et_noSame;
        LinearLayout ll_table,ll_picture;
        MyRecycleView rvPicture;
        TextView tvPicNum;
        public Holder(View itemView) {
            super(itemView);
            tv_point = (TextView) itemView.findViewById(R.id.tv_point);
            ll_table = (LinearLayout) itemView.findViewById(R.id.ll_table);
            tv_01 = (TextView) itemView.findViewById(R.id.tv_01);
            tv_02 = (TextView) itemView.findViewById(R.id.tv_02);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_biaozhun = (TextView) itemView.findViewById(R.id.tv_biaozhun);
            tv_0 = (TextView) itemView.findViewById(R.id.tv_0);
            tv_1 = (TextView) itemView.findViewById(R.id.tv_1);
            tv_2 = (TextView) itemView.findViewById(R.id.tv_2);
            tv_3 = (TextView) itemView.findViewById(R.id.tv_3);
            tv_4 = (TextView) itemView.findViewById(R.id.tv_4);
            tv_5 = (TextView) itemView.findViewById(R.id.tv_5);

            ed_0 = (EditText) itemView.findViewById(R.id.ed_0);
            ed_1 = (EditText) itemView.findViewById(R.id.ed_1);
            ed_2 = (EditText) itemView.findViewById(R.id.ed_2);
            et_allSame = (EditText) itemView.findViewById(R.id.et_allSame);
            et_halfSame = (EditText) itemView.findViewById(R.id.et_halfSame);
            et_noSame = (EditText) itemView.findViewById(R.id.et_noSame);
            rvPicture = (MyRecycleView) itemView.findViewById(R.id.rv_picture);
            ll_picture = (LinearLayout) itemView.findViewById(R.id.ll_picture);
            tvPicNum = (TextView) itemView.findViewById(R.id.tv_pic_num);

        }
    }
}
