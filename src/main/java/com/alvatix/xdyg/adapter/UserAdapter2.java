/*
 * Shows staff rows from which users are chosen, keeping dateList2, the shared list of chosen
 * users, in step with a TaskAuditorAdapter that displays it. A row's check icon toggles its bean
 * only after three guards pass. Each change is pushed with taskAuditorAdapter.setDatas and redraws
 * only that row. When tag is 1 or 2 the check icon is hidden, so no row can be toggled. Tapping an
 * entry in the TaskAuditorAdapter opens a confirmation popup that removes that user from dateList2
 * and unchecks the matching rows.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.dhunt.yb.util.ToastUtil;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserAdapter2 extends BaseRecyclerAdapter<HospitalUserBean, UserAdapter2.UserView> {
    Activity activity;
    /**
     * With tag 1 or 2, onBind hides the check icon.
     */
    int tag = 0;
    /**
     * With from equal to 3, clicks on the current user's own row are refused.
     */
    int from = 0;
    /**
     * Type 2 selects the studying wording for the already-present toast, and any other value
     * selects the exam wording.
     */
    int type = 0;
    TaskAuditorAdapter taskAuditorAdapter;
    /**
     * The shared selection list. It is changed in place, handed to taskAuditorAdapter after each
     * change, and indexed by the popup's position.
     */
    List<HospitalUserBean> dateList2;
    List<String> list;

    public UserAdapter2(Activity activity, int tag, List<HospitalUserBean> dateList2, TaskAuditorAdapter taskAuditorAdapter, int from, List list, int type) {
        super(activity);
        this.activity = activity;
        this.tag = tag;
        this.dateList2 = dateList2;
        this.taskAuditorAdapter = taskAuditorAdapter;
        this.from = from;
        this.list = list;
        this.type = type;
    }

    @Override
    public UserView onCreateHolder(ViewGroup parent, int viewType) {
        // The listener on the selection adapter is set whenever a holder is created. The tapped
        // position serves as a dateList2 index both for the name and for the removal.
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
        // A view set to GONE receives no clicks, so in these modes the handler below cannot run
        // from this row.
        if (this.tag == 1 || this.tag == 2) {
            viewHolder.iv1.setVisibility(View.GONE);
        }
        // The avatar request carries the jwt-token header from Tools.getEmessage, and the default
        // head image is shown if loading fails.
        GlideUrl glideUrl = new GlideUrl(String.valueOf(data.getHeadPhoto()), new LazyHeaders.Builder().addHeader("jwt-token", Tools.getEmessage(activity)).build());
        Glide.with(activity).load(glideUrl).error(R.mipmap.pic_personal_head).into(viewHolder.iv2);
        viewHolder.tv1.setText(data.getNickname());
        if (data.getHospitalOrgName() != null) {
            viewHolder.tv_org.setText(data.getHospitalOrgName());
        } else {
            viewHolder.tv_org.setText("");
        }
        viewHolder.tv_phone.setText(data.getPhone());

        // The icon is reset to unchecked before the checked test because holders are reused across
        // rows.
        viewHolder.iv1.setImageResource(R.mipmap.icon_xz_wxz);
        if (data.isChecked()) {
            viewHolder.iv1.setImageResource(R.mipmap.icon_xz_xz);
        }

        // The background is set in both branches so that a reused holder never keeps another row's
        // tint.
        if (data.isHas()) {
            viewHolder.lay1.setBackgroundColor(activity.getResources().getColor(R.color.bg1));
        } else {
            viewHolder.lay1.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }


        viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean checked = false;
                // Three guards run before any toggle, and each shows a message and returns with
                // nothing changed. They block rows flagged by isHas, staff whose isJob is 0, and,
                // when from is 3, the current user's own row.
                if (data.isHas()) {
                    if (type == 2) {
                        Toast.makeText(activity, "已在学习人员不能被转发", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(activity, "已在考试人员不能被转发", Toast.LENGTH_LONG).show();

                    }
                    return;
                }
                if (data.getIsJob() == 0) {
                    ToastUtil.show(activity, "离职员工不能被选择");
                    return;
                }
                if (data.getId().equals(Tools.getUserid(activity)) && from == 3) {
                    ToastUtil.show(activity, "会议发起人默认为参会人员，不能删除");
                    return;
                }
                checked = !data.isChecked();
                // checked is the new state. Unchecking removes the first dateList2 entry with the same
                // id; checking appends.
                data.setChecked(!data.isChecked());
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
        // The left padding is forced to 0, while top, right and bottom keep the layout's values.
        viewHolder.lay1.setPadding(0, viewHolder.lay1.getPaddingTop(), viewHolder.lay1.getPaddingRight(), viewHolder.lay1.getPaddingBottom());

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

                // index is a dateList2 position. The main list is then unchecked by the removed
                // user's id.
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
