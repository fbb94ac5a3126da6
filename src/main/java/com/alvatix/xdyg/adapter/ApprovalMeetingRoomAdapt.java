/*
 * Shows meeting-room booking records as a list where the approver can approve a booking or reject
 * it with a reason. onBind picks the status label, colours and which panels are visible from the
 * status string. Approving calls getMeetingRoom with status "1" at once. Rejecting first opens a
 * popup that collects a reason, then calls getMeetingRoom with "-1". getMeetingRoom posts the
 * decision and, on success, finishes the host activity, so the list itself is never refreshed in
 * place; while the popup is open the activity window is dimmed through setBackgroundAlpha.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ApprovalMeetingRoomAdapt extends BaseRecyclerAdapter<MyappMeetingBean, ApprovalMeetingRoomAdapt.Holder> {
    /**
     * Host activity, used to inflate views, resolve colours, change the window's alpha and finish
     * the screen after a successful request.
     */
    Activity activity;

    public ApprovalMeetingRoomAdapt(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_meetingroom2, parent, false));
    }

    @Override
    public void onBind(Holder holder, int position, MyappMeetingBean data) {
        holder.tv_roomname.setText(data.getMeetingRoomName());
        holder.tv_manger.setText(data.getUserName());
        holder.et_jianjie.setText(data.getRemark());
        holder.tv_code.setText(data.getMeetingRoomNumber());
        holder.tv_org.setText(data.getOrgName());
        holder.tv_jianjie.setText(data.getMeetingDate() + " " + data.getStartOrEndTime());

        // Listeners are set again on every bind because holders are recycled; each click captures
        // the record bound at that moment, so a reused row never acts on an earlier record's id.
        holder.tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMeetingRoom("1", data.getId(), "");
            }
        });
        // Every branch sets the visibility of both ll_button and ll_jujue, because a recycled
        // holder keeps whatever visibility its last record left. A null status throws
        // NullPointerException here.
        if (data.getStatus().equals("0")) {
            holder.tv_status.setText("待审批");
            holder.tv_status.setTextColor(ContextCompat.getColor(activity, R.color.item_important));
            holder.tv_status.setBackgroundResource(R.drawable.shape_uncheck);
            Log.e("xxxxxxxxxx", data.getManagerUserId() + "------");
            // The approve/reject buttons appear only when the record's manager id equals
            // Tools.getUserid(activity); otherwise a pending row shows neither buttons nor reason.
            // A null manager id throws NullPointerException.
            if (data.getManagerUserId().equals(Tools.getUserid(activity))) {
                holder.ll_button.setVisibility(View.VISIBLE);
                holder.ll_jujue.setVisibility(View.GONE);
            } else {
                holder.ll_button.setVisibility(View.GONE);
                holder.ll_jujue.setVisibility(View.GONE);
            }
        } else if (data.getStatus().equals("1")) {
            holder.tv_status.setText("已通过");
            holder.tv_status.setTextColor(ContextCompat.getColor(activity, R.color.bg_nomal));
            holder.tv_status.setBackgroundResource(R.drawable.shape_unstart);
            holder.ll_button.setVisibility(View.GONE);
            holder.ll_jujue.setVisibility(View.GONE);
        } else if (data.getStatus().equals("-1")) {
            holder.tv_status.setText("已拒绝");
            holder.tv_status.setTextColor(ContextCompat.getColor(activity, R.color.item_center));
            holder.tv_status.setBackgroundResource(R.drawable.shape_item_center);
            holder.ll_button.setVisibility(View.GONE);
            holder.ll_jujue.setVisibility(View.VISIBLE);
            // Concatenating with "" makes a null reason display as the text "null" instead of
            // throwing.
            holder.t_jujue.setText(data.approvalReason + "");
        } else if (data.getStatus().equals("-9")) {
            holder.tv_status.setText("已取消");
            holder.tv_status.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
            holder.tv_status.setBackgroundResource(R.drawable.shape_finished);
            holder.ll_button.setVisibility(View.GONE);
            holder.ll_jujue.setVisibility(View.GONE);
        } else if (data.getStatus().equals("-8")) {
            holder.ll_button.setVisibility(View.GONE);
            holder.tv_status.setText("已过期");
            holder.tv_status.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
            holder.tv_status.setBackgroundResource(R.drawable.shape_finished);
            holder.ll_jujue.setVisibility(View.GONE);
        } else if (data.getStatus().equals("-7")) {
            holder.tv_status.setText("已关联");
            holder.tv_status.setTextColor(ContextCompat.getColor(activity, R.color.bg_nomal));
            holder.tv_status.setBackgroundResource(R.drawable.shape_unstart);
            holder.ll_button.setVisibility(View.GONE);
            holder.ll_jujue.setVisibility(View.GONE);
        } else {
            holder.ll_button.setVisibility(View.GONE);
            holder.tv_status.setText("未知");
            holder.tv_status.setTextColor(ContextCompat.getColor(activity, R.color.tv_9));
            holder.tv_status.setBackgroundResource(R.drawable.shape_finished);
            holder.ll_jujue.setVisibility(View.GONE);
        }



        // Rejection needs a reason, so this opens the popup with the record id instead of posting
        // straight away.
        holder.tv_not_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindow(data.getId());
            }
        });
    }

    //拒绝理由
    void PopupWindow(final String id) {
        View contentview = LayoutInflater.from(activity).inflate(R.layout.item_jujue, null);
        // The last argument makes the popup focusable, which lets the EditText inside it receive
        // keyboard input.
        final PopupWindow mPopWindow = new PopupWindow(contentview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_appay_meetingroom, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        TextView tvCancel = (TextView) contentview.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) contentview.findViewById(R.id.tv_sure);
        final EditText tv_Reason = (EditText) contentview.findViewById(R.id.tv_Reason);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only reason sends no request. The popup is dismissed on
                // both paths, so the user must reopen it to try again.
                if (tv_Reason.getText().toString().trim().equals("")) {
                    Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
                } else {
                    getMeetingRoom("-1", id, tv_Reason.getText().toString().trim());
                }
                mPopWindow.dismiss();
            }
        });
        // The window is dimmed after the popup is shown. The dismiss listener restores alpha 1.0,
        // and since Cancel and Sure both call dismiss, either path undims the screen.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }


    /**
     * Changes the alpha of the whole activity window, not just the list, and writes the modified
     * attributes back so the change takes effect.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams mLayoutParams = activity.getWindow().getAttributes();
        mLayoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(mLayoutParams);
    }


    /**
     * 会议室通过或驳回
     */
    void getMeetingRoom(String approved, String id, String approvalReason) {
        // The server receives four fields. status is "1" for approve or "-1" for reject, and
        // approvalReason is "" for an approval.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("id", id);
        map.put("status", approved);
        map.put("approvalReason", approvalReason);
        // The request is asynchronous; the row keeps its old status until the activity is closed
        // in onResponse.
        MyHttpUtils.post(activity, RequestApi.meetingroomreserveAuditReserve,
                map, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String errorMsg) {
                        Log.e(">>>>", errorMsg);
                        // On failure the error message is logged and shown to the user, and the
                        // activity stays open so the action can be retried.
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        // The response body is not inspected: any response counts as success, and
                        // the screen closes for both approval and rejection.
                        Toast.makeText(activity, "已完成审批", Toast.LENGTH_LONG).show();
                        activity.finish();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * Looks up every child view once per inflated row so that onBind only sets values.
     */
    class Holder extends RecyclerView.ViewHolder {

        TextView tv_roomname;
        TextView et_jianjie;
        TextView tv_jianjie;
        TextView tv_not_agree, tv_agree;
        TextView tv_manger, tv_status,t_jujue;
        LinearLayout ll_button, ll_jujue;
        TextView tv_code, tv_org;

        public Holder(View itemView) {
            super(itemView);
            tv_roomname = (TextView) itemView.findViewById(R.id.tv_roomname);
            et_jianjie = (TextView) itemView.findViewById(R.id.et_jianjie);
            tv_jianjie = (TextView) itemView.findViewById(R.id.tv_jianjie);
            tv_not_agree = (TextView) itemView.findViewById(R.id.tv_not_agree);
            tv_agree = (TextView) itemView.findViewById(R.id.tv_agree);
            tv_manger = (TextView) itemView.findViewById(R.id.tv_manger);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            ll_button = (LinearLayout) itemView.findViewById(R.id.ll_button);
            ll_jujue = (LinearLayout) itemView.findViewById(R.id.ll_jujue);
            t_jujue = (TextView) itemView.findViewById(R.id.t_jujue);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            tv_org = (TextView) itemView.findViewById(R.id.tv_org);
        }
    }
}
