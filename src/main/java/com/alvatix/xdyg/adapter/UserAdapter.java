/*
 * Shows staff rows with avatar, name, organisation, phone and a check icon. It keeps dateList2,
 * the list of selected users, in step with a TaskAuditorAdapter that displays that selection.
 * Tapping a row's icon toggles its bean and adds it to or removes it from dateList2: as a single
 * choice when tag is 2, and as a multiple choice otherwise. Each change is pushed to the other
 * adapter with setDatas. Tapping an entry in the TaskAuditorAdapter opens a confirmation popup
 * whose delete button removes that user from dateList2 and unchecks the matching rows here.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserAdapter extends BaseRecyclerAdapter<HospitalUserBean, UserAdapter.UserView> {
    Activity activity;
    /**
     * Selection mode: 2 means single choice, and any other value means multiple choice.
     */
    int tag = 0;
    int from = 0;
    TaskAuditorAdapter taskAuditorAdapter;
    /**
     * The shared selection list. It is changed in place and handed to taskAuditorAdapter after
     * each change, and the popup's index refers to its positions.
     */
    List<HospitalUserBean> dateList2;

    public UserAdapter(Activity activity, int tag, List<HospitalUserBean> dateList2, int from, TaskAuditorAdapter taskAuditorAdapter) {
        super(activity);
        this.activity = activity;
        this.tag = tag;
        this.dateList2 = dateList2;
        this.taskAuditorAdapter = taskAuditorAdapter;
        this.from = from;
    }

    @Override
    public UserView onCreateHolder(ViewGroup parent, int viewType) {
        // The listener on the selection adapter is set whenever a holder is created. A tap there
        // passes the tapped position, which serves as the dateList2 index both for the name shown
        // and for the removal.
        taskAuditorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                PopupWindow(dateList2.get(position).getNickname(), position);

            }
        });
        return new UserView(LayoutInflater.from(activity).inflate(R.layout.item_hospital_user4, parent, false));
    }

    @Override
    public void onBind(UserView viewHolder, int realPosition, HospitalUserBean data) {
        // The avatar request carries the jwt-token header from Tools.getEmessage, and the default
        // head image is shown if loading fails.
        GlideUrl glideUrl = new GlideUrl(String.valueOf(data.getHeadPhoto()), new LazyHeaders.Builder().addHeader("jwt-token", Tools.getEmessage(activity)).build());
        Glide.with(activity).load(glideUrl).error(R.mipmap.pic_personal_head).into(viewHolder.iv2);
        viewHolder.tv1.setText(data.getNickname());
        // With a null org name, the text view is cleared.
        if (data.getHospitalOrgName() != null) {
            viewHolder.tv_org.setText(data.getHospitalOrgName());
        } else {
            viewHolder.tv_org.setText("");
        }
        viewHolder.tv_phone.setText(data.getPhone());

        // The icon is first reset to unchecked because holders are reused, then switched to
        // checked only for checked beans.
        viewHolder.iv1.setImageResource(R.mipmap.icon_xz_wxz);
        if (data.isChecked()) {
            viewHolder.iv1.setImageResource(R.mipmap.icon_xz_xz);
        }

        // The colour is set in both branches so that a reused holder never keeps the previous
        // row's tint.
        if (data.isHas()) {
            viewHolder.lay1.setBackgroundColor(activity.getResources().getColor(R.color.bg1));
        } else {
            viewHolder.lay1.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }

        viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checked holds the new checked state, read before the toggle.
                if (tag == 2) { //单选
                    boolean checked = !data.isChecked();
                    data.setChecked(!data.isChecked());
                    if (checked) {
                        // Single choice: dateList2 is emptied and every bean unchecked before this
                        // one is rechecked and added, so at most one user stays selected.
                        // Unchecking just empties dateList2.
                        dateList2.clear();
                        for (int k = 0; k < getAllData().size(); k++) {
                            getAllData().get(k).setChecked(false);
                        }
                        data.setChecked(true);
                        dateList2.add(data);
                    } else {
                        dateList2.clear();
                    }
                    taskAuditorAdapter.setDatas(dateList2);
                    // All rows are redrawn because other rows may have lost their check, and the
                    // return skips the multi-choice path.
                    notifyDataSetChanged();
                    return;
                }

                boolean checked = !data.isChecked();
                data.setChecked(!data.isChecked());
                // Multi choice: unchecking removes only the first dateList2 entry with the same
                // id, and checking appends the bean.
                if (!checked) {
                    for (int i = 0; i < dateList2.size(); i++) {
                        if (dateList2.get(i).getId().equals(data.getId())) {
                            dateList2.remove(i);
                            break;
                        }
                    }
                } else {
                    dateList2.add(data);
                }
                taskAuditorAdapter.setDatas(dateList2);

                // Only this row's state changed, so only its position is redrawn.
                notifyItemChanged(realPosition);
            }
        });


    }

    //提示
    void PopupWindow(String name, int index) {
        // Builds the confirmation popup that names the user. Outside touches do not close it, and
        // the window is not focusable while its buttons stay touchable.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);
        mPopWindow.setTouchable(true);
        TextView adess = popupView.findViewById(R.id.adess);

        TextView title = popupView.findViewById(R.id.tv_popup_tittle);
        title.setText("温馨提示");
        adess.setText("是否要将" + name + "从已选员工中删除吗？");

        TextView sure = popupView.findViewById(R.id.tv_sure);
        TextView registered = popupView.findViewById(R.id.tv_cancel);
        registered.setText("取消");
        sure.setText("删除");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the removal, so the dismiss listener restores the window
                // alpha whichever button was pressed.
                mPopWindow.dismiss();

                // index is a dateList2 position. The main list is then unchecked by id, so
                // only the removed user's row loses its check.
                HospitalUserBean removed = dateList2.remove(index);
                for (int k = 0; k < getAllData().size(); k++) {
                    if (removed.getId().equals(getAllData().get(k).getId())) {
                        getAllData().get(k).setChecked(false);
                    }
                }
                // The whole list is redrawn because the unchecked row can sit anywhere, and then
                // the shortened selection is pushed to taskAuditorAdapter.
                notifyDataSetChanged();
                taskAuditorAdapter.setDatas(dateList2);

            }
        });

        registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });

        // The popup is centred using a newly inflated activity_new_task view, and the activity
        // window is dimmed to 0.7 until dismissal sets it back to 1.
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null)
                , Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND. A value of 0.7 dims
     * the window while the popup is open, and 1 restores it.
     */
    private void setBackgroundAlpha2(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Holds the row views, looked up once for each inflated item_hospital_user4 layout.
     */
    class UserView extends RecyclerView.ViewHolder {
        TextView tv1, tv_phone, tv_org;
        CircleImageView iv2;
        ImageView iv1;

        LinearLayout lay1;

        public UserView(View itemView) {
            super(itemView);
            iv1 = itemView.findViewById(R.id.iv1);
            iv2 = itemView.findViewById(R.id.iv2);
            tv1 = itemView.findViewById(R.id.tv1);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_org = itemView.findViewById(R.id.tv_org);

            lay1 = itemView.findViewById(R.id.lay1);
        }
    }
}
