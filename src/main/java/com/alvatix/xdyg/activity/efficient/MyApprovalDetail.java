/*
 * Shows one approval request and lets the user approve or refuse it. init reads the approval id,
 * status and viewer type from the launching intent and sets the header through initView. It then
 * prepares a four-column photo grid and a six-column copy-recipient grid, and calls getData, whose
 * response fills bean and the rest of the screen. Approving posts straight from the button click.
 * Refusing first opens RefuseReason with request code 11 and posts only after onActivityResult
 * brings back a reason; either successful post returns RESULT_OK and finishes.
 */
package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.PhotoAdapter;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.ApprovalDetailsBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批详情
 */

public class MyApprovalDetail extends AActivity {


    @BindView(R.id.iv_status)
    ImageView ivStatus;   //状态图
    @BindView(R.id.tv_state)
    TextView tvState;    //状态
    @BindView(R.id.tv_copy_msg)
    TextView tvCopyMsg;   //抄送成功
    @BindView(R.id.tv_title)
    TextView tvTitle;  //标题
    @BindView(R.id.iv_head)
    CircleImageView ivHead;    //发起人头像
    @BindView(R.id.tv_name)
    TextView tvName;    //xxx的通用审批
    @BindView(R.id.tv_content)
    TextView tvContent;   //审批事项
    @BindView(R.id.tv_detail)
    TextView tvDetail;   //审批事项详情
    @BindView(R.id.iv_apply_photo)
    ImageView ivApplyPhoto;  //申请人头像
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;   //申请人名字
    @BindView(R.id.tv_time_create)
    TextView tvTimeCreate;   //申请时间
    @BindView(R.id.iv_approver_head_photo)
    CircleImageView ivApproverHeadPhoto;    //审批人头像
    @BindView(R.id.tv_approver)
    TextView tvApprover;   //审批人姓名
    @BindView(R.id.tv_state_two)
    TextView tvStateTwo;   //审批人状态
    @BindView(R.id.tv_time)
    TextView tvTime;   //结束时间
    @BindView(R.id.iv_full)
    ImageView ivFull;   //查看大图
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;   //图片列表
    @BindView(R.id.rv_copyman)
    RecyclerView rvCopyman;   //抄送人列表
    @BindView(R.id.ll_approval)
    LinearLayout llApproval;    //审批同意、不同意
    @BindView(R.id.ll_refuse)
    LinearLayout llRefuse;    //拒绝原因
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;    //拒绝原因

    private PhotoAdapter photoAdapter;
    private TaskAuditorAdapter taskAuditorAdapter;
    private List<String> picUrls = new ArrayList<>();
    MyImageClickListener imageClickListener;
    /**
     * Id of the approval sent with every request; it is -1 when the launching intent carries no
     * approvalId extra.
     */
    private int approvalId;
    /**
     * 0:审批中，1：审批通过；2：审批拒绝
     */
    private int status;
    /**
     * Filled from the "reason" extra returned by RefuseReason and sent as refuseReson;
     * approvalNoPass will not post while it is null or empty.
     */
    private String refuseReason;
    private int type;    //1：可审批，2：我发起的，3：抄送
    private List<HospitalUserBean> approverList = new ArrayList<>();
    /**
     * Parsed detail from the approvalinfo response; it stays null until that response is handled,
     * and MyAdapter.onBind reads its approval status, so rows must not be bound before then.
     */
    ApprovalDetailsBean bean;

    @Override
    public void init() {
        // Missing extras default to -1, which matches no branch in initView, so the header then
        // keeps whatever the layout gives it.
        approvalId = getIntent().getIntExtra("approvalId", -1);
        status = getIntent().getIntExtra("status", -1);
        type = getIntent().getIntExtra("type", -1);
        // initView must follow the three reads above because it branches only on status and type.
        initView();
        rvPic.setLayoutManager(new GridLayoutManager(activity, 4));
        // The span count given to GridSpacingItemDecoration matches the layout manager's column
        // count, 4 here and 6 for the copy list below.
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
        photoAdapter = new PhotoAdapter(activity, false);
        imageClickListener = new MyImageClickListener(activity, ivFull);
        photoAdapter.setImageClickListener(imageClickListener);
        rvPic.setAdapter(photoAdapter);
        rvCopyman.setLayoutManager(new GridLayoutManager(activity, 6));
        rvCopyman.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter = new TaskAuditorAdapter(activity, 0, 0);
        rvCopyman.setAdapter(taskAuditorAdapter);
        // getData runs last so that both adapters it fills already exist.
        getData();

    }

    private void initView() {
        // This is the status from the intent, not from the server; pending hides the refusal box
        // and shows the approve/refuse bar only for type 1, the approver's view.
        if (status == 0) {
            tvState.setText("待审批");
            ivStatus.setImageResource(R.mipmap.icon_gx_dsp);
            llRefuse.setVisibility(View.GONE);
            if (type == 1) {
                llApproval.setVisibility(View.VISIBLE);
            }

        } else if (status == 1) {
            tvState.setText("审批通过");
            ivStatus.setImageResource(R.mipmap.icon_gx_sptg);
            llRefuse.setVisibility(View.GONE);
        } else if (status == 2) {
            tvState.setText("审批拒绝");
            ivStatus.setImageResource(R.mipmap.icon_gx_spjj);
        }
        // For type 2 the applicant is the current user, so the stored user info is used and
        // getData skips overwriting these two views.
        if (type == 2) {
            Glide.with(activity).load(Tools.getUserInfo(activity).getHeadPhoto()).error(R.mipmap.pic_personal_head)
                    .placeholder(R.mipmap.pic_personal_head).into(ivApplyPhoto);
            tvApplyName.setText("我 ");
        } else if (type == 3) {
            tvCopyMsg.setText("(抄送成功)");
            tvCopyMsg.setTextColor(ContextCompat.getColor(activity, R.color.bg_normal));
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_myapproval_detail;
    }


    /**
     * Each button is ignored when ButtonUtils.isFastDoubleClick reports a fast repeat tap.
     */
    @OnClick({R.id.tv_sure, R.id.tv_refuse})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_sure:   //同意
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    approvalPass();
                }
                break;
            case R.id.tv_refuse:   //拒绝
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    intent = new Intent(activity, RefuseReason.class);
                    // Request code 11 must match the check in onActivityResult, which is where the
                    // refusal is actually posted.
                    startActivityForResult(intent, 11);
                }
                break;
        }
    }

    /**
     * Posts the approval id to approvalinfo and, on response, parses the result object into bean
     * and fills each detail view from it.
     */
    private void getData() {
        Map<String, String> params = new HashMap();
        params.put("id", "" + approvalId);
        MyHttpUtils.post(activity, RequestApi.approvalinfo, params, new MyHttpCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jb = new JSONObject(response);
                // With org.json, getJSONObject throws JSONException when "result" is missing or
                // not an object, so this body runs only for an object result; the length check
                // then needs its text to be non-empty.
                if (jb.getJSONObject("result") != null && jb.getString("result").length() != 0) {
                    bean = new Gson().fromJson(jb.getString("result"), ApprovalDetailsBean.class);
                    tvTitle.setText(bean.getApproval().getUser().getNickname() + "的通用审批");
                    Glide.with(activity).load(bean.getApproval().getUser().getHeadPhoto()).error(R.mipmap.pic_personal_head)
                            .placeholder(R.mipmap.pic_personal_head).into(ivHead);
                    tvName.setText(bean.getApproval().getUser().getNickname() + "的通用审批");
                    tvContent.setText(bean.getApproval().getTitle());
                    tvDetail.setText(bean.getApproval().getDetail());
                    // When pictures are present, Arrays.asList returns a fixed-size list backed by
                    // the split array, so picUrls cannot be grown later. Each comma-separated URL
                    // becomes one grid cell, and no pictures give an empty list.
                    String pics = bean.getApproval().getPicUrls();
                    picUrls = (pics == null || pics.isEmpty()) ? new ArrayList<String>()
                            : Arrays.asList(pics.split(","));
                    photoAdapter.setDatas(picUrls);
                    // Type 2 already shows the current user from initView, so only other viewers
                    // get the applicant from the response.
                    if (type != 2) {
                        Glide.with(activity).load(bean.getApproval().getUser().getHeadPhoto())
                                .error(R.mipmap.pic_personal_head).placeholder(R.mipmap.pic_personal_head)
                                .into(ivApplyPhoto);
                        tvApplyName.setText(bean.getApproval().getUser().getNickname() + " ");
                    }
                    tvTimeCreate.setText(DateUtils.getDateTimeByMillisecond(bean.getApproval().getCreateTime()
                            , "yyyy.MM.dd HH:mm"));
                    // The branch follows the intent status, while the labels in the else part are
                    // picked by the status inside the response instead.
                    if (status == 0) {   //待审批
                        // With a null or empty approver list the whole block is skipped and the
                        // approver views keep their layout contents.
                        if (bean.getApproverList() != null && bean.getApproverList().size() != 0) {
                            Glide.with(activity).load(bean.getApproverList().get(0).getHeadPhoto()).error(R.mipmap.pic_personal_head)
                                    .placeholder(R.mipmap.pic_personal_head).into(ivApproverHeadPhoto);
                            // Joins every pending approver's nickname with commas, e.g. approvers
                            // A, B and C give "A,B,C"; only the first approver's photo is shown.
                            String names = bean.getApproverList().get(0).getNickname();
                            for (int i = 1; i < bean.getApproverList().size(); i++) {
                                names = names + "," + bean.getApproverList().get(i).getNickname();
                            }
                            tvApprover.setText(names);
                            tvStateTwo.setVisibility(View.GONE);
                            tvTime.setVisibility(View.GONE);
                        }
                    } else {
                        // Once the approval is decided, the operator who acted replaces the
                        // approver list; both outcomes take their time from passTime.
                        Glide.with(activity).load(bean.getOperator().getHeadPhoto()).error(R.mipmap.pic_personal_head)
                                .placeholder(R.mipmap.pic_personal_head).into(ivApproverHeadPhoto);
                        tvApprover.setText(bean.getOperator().getNickname());
                        if (bean.getApproval().getStatus() == 1) {
                            tvStateTwo.setText("已通过");
                            tvStateTwo.setTextColor(ContextCompat.getColor(activity, R.color.cg));
                            tvTime.setText(DateUtils.getDateTimeByMillisecond(bean.getApproval().getPassTime(),
                                    "yyyy.MM.dd HH:mm"));
                            tvTime.setVisibility(View.VISIBLE);
                        } else if (bean.getApproval().getStatus() == 2) {
                            tvStateTwo.setText("已拒绝");
                            tvStateTwo.setTextColor(ContextCompat.getColor(activity, R.color.juse));
                            tvTime.setText(DateUtils.getDateTimeByMillisecond(bean.getApproval().getPassTime(),
                                    "yyyy.MM.dd HH:mm"));
                            tvTime.setVisibility(View.VISIBLE);
                        }
                    }
                    // The copy recipients go to the six-column grid set up in init.
                    taskAuditorAdapter.setDatas(bean.getCopyToList());
                    // Refusal text is set only for intent status 2, the one case in which initView
                    // leaves llRefuse visible.
                    if (status == 2) {
                        tvRefuseReason.setText(bean.getApproval().getRefuseReson());
                    }
                }
            }
        });
    }

    // 通过审批
    private void approvalPass() {
        // Sends the approval id with the stored user id and token.
        Map<String, String> params = new HashMap();
        params.put("approvalId", "" + approvalId);
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        MyHttpUtils.post(activity, RequestApi.approvalpass, params, new MyHttpCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                // On failure only a toast is shown and the screen stays open, so the user can tap
                // again.
                showToast(e);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The response body is not inspected: any response is reported as done, RESULT_OK
                // tells the caller to refresh, and the screen closes.
                showToast("已完成审批");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

    }

    // 拒绝审批
    private void approvalNoPass() {
        // Params are built before the reason check, so an empty reason returns without sending any
        // request.
        Map<String, String> params = new HashMap();
        params.put("approvalId", "" + approvalId);
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        // The reason must be non-null and non-empty; otherwise the user only sees a toast asking
        // for one.
        if (refuseReason == null || refuseReason.equals("")) {
            showToast("请添加拒绝原因");
            return;
        }
        // The key is spelled refuseReson, the same spelling the detail bean uses in
        // getRefuseReson.
        params.put("refuseReson", refuseReason);
        MyHttpUtils.post(activity, RequestApi.approvalnoPass, params, new MyHttpCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // Same handling as approvalPass: any response is reported as done, RESULT_OK goes
                // back, and the screen closes.
                showToast("已完成审批");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields above, so any code that touches those views
        // must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 11 triggers the refusal post; a cancelled
        // RefuseReason or null data leaves the approval untouched.
        if (resultCode == RESULT_OK && requestCode == 11) {
            if (data != null) {
                refuseReason = data.getStringExtra("reason");
                approvalNoPass();
            }
        }
    }


    /**
     * Row adapter for approver entries in item_approver: each row shows the user's photo, "我" for
     * the signed-in user, and a status label and time taken from the outer bean, so getData must
     * have filled bean first.
     */
    class MyAdapter extends BaseRecyclerAdapter<HospitalUserBean, MyAdapter.MyHolder> {
        private Activity mActivity;

        public MyAdapter(Activity context) {
            super(context);
            mActivity = context;
        }

        @Override
        public MyHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(mActivity).
                    inflate(R.layout.item_approver, parent, false));
        }

        @Override
        public void onBind(MyHolder holder, int realPosition, HospitalUserBean data) {
            // Glide is given the outer activity field, while the other lookups use mActivity.
            Glide.with(activity).load(data.getHeadPhoto()).error(R.mipmap.pic_personal_head)
                    .placeholder(R.mipmap.pic_personal_head).into(holder.ivApproverHeadPhoto);
            // Compares the row's user id with the stored user id so that viewers see themselves as
            // "我".
            if (data.getId().equals(Tools.getUserid(mActivity))) {
                holder.tvApprover.setText("我");
            } else {
                holder.tvApprover.setText(data.getNickname());
            }
            // The time is hidden first and shown again only for decided approvals, so a recycled
            // holder from a decided row shows no stale time on a pending one.
            holder.tvTime.setVisibility(View.GONE);
            if (bean.getApproval().getStatus() == 0) {
                holder.tvStateTwo.setText("待审批");
                holder.tvStateTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.bg_normal));
            } else if (bean.getApproval().getStatus() == 1) {
                holder.tvStateTwo.setText("已通过");
                holder.tvStateTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.cg));
                // Passed and refused rows both read passTime, formatted as year.month.day
                // hour:minute.
                holder.tvTime.setText(DateUtils.getDateTimeByMillisecond(bean.getApproval().getPassTime(),
                        "yyyy.MM.dd HH:mm"));
                holder.tvTime.setVisibility(View.VISIBLE);
            } else if (bean.getApproval().getStatus() == 2) {
                holder.tvStateTwo.setText("已拒绝");
                holder.tvStateTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.juse));
                holder.tvTime.setText(DateUtils.getDateTimeByMillisecond(bean.getApproval().getPassTime(),
                        "yyyy.MM.dd HH:mm"));
                holder.tvTime.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Holds the four row views, looked up once by id when the holder is created so onBind does
         * not search the layout again.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView tvStateTwo, tvTime, tvApprover;
            CircleImageView ivApproverHeadPhoto;

            public MyHolder(View items) {
                super(items);
                ivApproverHeadPhoto = (CircleImageView) items.findViewById(R.id.iv_approver_head_photo);
                tvApprover = (TextView) items.findViewById(R.id.tv_approver);
                tvStateTwo = (TextView) items.findViewById(R.id.tv_state_two);
                tvTime = (TextView) items.findViewById(R.id.tv_time);
            }
        }
    }

}
