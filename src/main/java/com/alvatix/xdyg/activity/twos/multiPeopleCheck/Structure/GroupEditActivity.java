/*
 * Lets the user manage the members of a multi-person check group. The screen loads the group's
 * current members from the server and lists them. Each member can be removed, marked as leader or
 * summarizer, or allowed to fill in results, and the result is then submitted. init loads members
 * through getAllPeople into the shared list. The adapter's click handlers and onActivityResult
 * change that same list. save reads it back, validates it, posts it, and returns the allowed user
 * ids and names to the calling screen.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.GroupCheckBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class GroupEditActivity extends AActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Id of the group being edited, read from the launching Intent's "exUserId" extra; sent as
     * "id" when loading and as "exUserId" when saving.
     */
    String exUserId;
    /**
     * Working member list read by save; getAllPeople replaces it with a new instance and hands
     * that to the adapter, while onActivityResult and the row handlers change it in place.
     */
    List<GroupCheckBean> list;
    GroupEditAdapter groupEditAdapter;

    @Override
    public int setlayout() {
        return R.layout.layout_group_edit;
    }

    @Override
    public void init() {
        tv_title.setText("成员管理");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("+添加人员");
        tv_r.setTextColor(getResources().getColor(R.color.white));
        exUserId = getIntent().getStringExtra("exUserId");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        groupEditAdapter = new GroupEditAdapter(activity);
        rv.setAdapter(groupEditAdapter);
        // An empty list is attached before the request returns, so the screen draws and save finds
        // a non-null list even if loading fails.
        list = new ArrayList<>();
        groupEditAdapter.setDatas(list);
        getAllPeople();
    }

    private void getAllPeople() {
        Map<String, String> map = new HashMap<>();
        map.put("token", Tools.getToken(activity));
        map.put("userId", Tools.getUserid(activity));
        map.put("id", exUserId + "");
        MyHttpUtils.post(activity, RequestApi.exuserInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>", result);
                showToast(result);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Ids, names and org names arrive as comma-separated strings read by index in
                // parallel, so the i-th entry of each belongs to one member; leadUserId and
                // collectUserId each hold a single id.
                String allowUserIds = jsonObject.getJSONObject("result").getString("allowUserIds");
                String allowUserNames = jsonObject.getJSONObject("result").getString("allowUserNames");
                String checkOrgNames = jsonObject.getJSONObject("result").getString("checkOrgNames");
                String checkUserNames = jsonObject.getJSONObject("result").getString("checkUserNames");
                String checkUserIds = jsonObject.getJSONObject("result").getString("checkUserIds");
                String collectUserId = jsonObject.getJSONObject("result").getString("collectUserId");
                String leadUserId = jsonObject.getJSONObject("result").getString("leadUserId");
                list = new ArrayList<>();
                // The isEmpty guard matters because "".split(",") yields one empty element, which
                // would otherwise create a member with an empty id. Example: checkUserIds "7,9",
                // leadUserId "9", allowUserIds "7" gives member 7 editable and not lead, and
                // member 9 lead and not editable.
                for (int i = 0; !checkUserIds.isEmpty() && i < checkUserIds.split(",").length; i++) {
                    GroupCheckBean bean = new GroupCheckBean();
                    bean.setUserId(checkUserIds.split(",")[i]);
                    bean.setUserName(checkUserNames.split(",")[i]);
                    if (checkUserIds.split(",")[i].equals(leadUserId)) {
                        bean.setIslead(true);
                    } else {
                        bean.setIslead(false);
                    }
                    if (checkUserIds.split(",")[i].equals(collectUserId)) {
                        bean.setCollect(true);
                    } else {
                        bean.setCollect(false);
                    }
                    bean.setOrgName(checkOrgNames.split(",")[i]);
                    // Allowed status is an exact string match against the split ids, so "7"
                    // matches only an entry that is exactly "7".
                    if (Arrays.asList(allowUserIds.split(",")).contains(checkUserIds.split(",")[i])) {
                        bean.setEdit(true);
                    }else {
                        bean.setEdit(false);
                    }

                    list.add(bean);
                }
                // The adapter is given the freshly built list, which also becomes the list save
                // and the row handlers work on.
                groupEditAdapter.setDatas(list);
            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * Both the header action and the confirm button route here; the header opens the member picker
     * with from=3 and request code 11, whose result is handled in onActivityResult.
     */
    @OnClick({R.id.tv_r, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                Intent i = new Intent(activity, NewHospitalOrg.class);
                i.putExtra("from", 3);
                startActivityForResult(i, 11);
                break;
            case R.id.tv_sure:
                save();
                break;
        }
    }

    /**
     * Turns the member list into one powerData entry and posts it with the group id; on success
     * returns the allowed ids and names with RESULT_OK and closes the screen.
     */
    private void save() {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        List<Map<String, String>> powerData = new ArrayList<>();
        // Each early return dismisses the progress dialog itself, because no request is sent and
        // so the callback's onFinish never runs.
        if (list == null || list.size() == 0) {
            showToast("至少设置一位填写人员");
            dismissProgressDialog();
            return;
        }
        String leadUserid = "", collectUserId = "", allUserId = "", editUserId = "";
        String leadUserName = "", collectUserName = "", allUserName = "", editUserName = "";
        // Example: members A, B, C with B leader, C summarizer and A and C editable give userId
        // "A,B,C", leadUserId "B", collectUserId "C" and allowUserIds "A,C".
        for (int i = 0; i < list.size(); i++) {
            if (allUserId.equals("")) {
                allUserId = list.get(i).getUserId();
                allUserName = list.get(i).getUserName();
            } else {
                allUserId = allUserId + "," + list.get(i).getUserId();
                allUserName = allUserName + "," + list.get(i).getUserName();
            }
            //组长
            if (list.get(i).islead()) {
                // If more than one member were flagged, the last one in list order would win; the
                // role dialog clears the flag from others so at most one is set.
                leadUserid = list.get(i).getUserId();
                leadUserName = list.get(i).getUserName();
            }
            ////汇总人
            if (list.get(i).isCollect()) {
                collectUserId = list.get(i).getUserId();
                collectUserName = list.get(i).getUserName();
            }
            ////可编辑人员
            if (list.get(i).isEdit()) {
                // The empty check puts the first id in without a comma, so the joined text never
                // starts with one.
                if (editUserId.equals("")) {
                    editUserId = list.get(i).getUserId();
                    editUserName = list.get(i).getUserName();
                } else {
                    editUserId = editUserId + "," + list.get(i).getUserId();
                    editUserName = editUserName + "," + list.get(i).getUserName();
                }
            }
        }
        // Checks run in this order, leader, summarizer, then at least one editable member, and
        // only the first failing one shows its message.
        if (leadUserid.equals("")) {
            showToast("请设置组长");
            dismissProgressDialog();
            return;
        }
        if (collectUserId.equals("")) {
            showToast("请设置汇总人");
            dismissProgressDialog();
            return;
        }
        if (editUserId.equals("")) {
            showToast("至少设置一位允许填写检查结果的人员");
            dismissProgressDialog();
            return;
        }

        Map<String, String> map1 = new HashMap<>();
        map1.put("userId", allUserId);
        map1.put("userName", allUserName);
        map1.put("leadUserId", leadUserid);
        map1.put("leadUserName", leadUserName);
        map1.put("collectUserId", collectUserId);
        map1.put("collectUserName", collectUserName);
        map1.put("allowUserIds", editUserId);
        map1.put("allowUserNames", editUserName);
        // powerData is serialized as a JSON array holding this single object, with itemPower sent
        // as the text of an empty JSON array.
        map1.put("itemPower", "[]");
        powerData.add(map1);
        Gson gson = new Gson();
        map.put("powerData", gson.toJson(powerData));
        // Copied into new locals because the anonymous callback can only capture effectively final
        // variables, and editUserId and editUserName were reassigned in the loop.
        String finalAllowUserIds = editUserId;
        String finalAllowUserNames = editUserName;
        MyHttpUtils.post(activity, RequestApi.exUserTerm, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String result) {
                Log.e(">>>>>>>", result);
                showToast(result);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                showToast("提交成功");
                Intent i = new Intent();
                i.putExtra("allowUserIds", finalAllowUserIds);
                i.putExtra("allowUserNames", finalAllowUserNames);
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFinish() {
                // The dialog is closed here rather than in onResponse or onFailure.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理返回
        if (null == data) {
            // Without a returned Intent nothing is added; the chosen users themselves are not read
            // from the Intent but from JSON kept in MyApplication.
            return;
        }
        // Request code 11 comes from the header action; 51 is handled the same way.
        if (requestCode == 11 || requestCode == 51) {
            //组装数据
            Gson gson = new Gson();
            Type listType = new TypeToken<List<HospitalUserBean>>() {
            }.getType();
            selectList1 = gson.fromJson(MyApplication.getIntance().getIntString(), listType);
            // Duplicate check example: list ids [A, B] and selection [B, C]. B matches at j=1 and
            // breaks. C reaches the last index without a match and is added. The list then has
            // three entries, so j becomes 2, C matches itself and the loop ends. A user repeated
            // within the selection is skipped the same way.
            for (int i = 0; i < selectList1.size(); i++) {
                //不能重复选择
                if (list!=null&&list.size()!=0){
                    for (int j = 0; j< list.size(); j++) {
                        if (list.get(j).getUserId().equals(selectList1.get(i).getId())) {
                            break;
                        } else {
                            if (j == list.size()-1){
                                // New members start as able to fill in results but as neither
                                // leader nor summarizer.
                                GroupCheckBean bean1 = new GroupCheckBean();
                                bean1.setCollect(false);
                                bean1.setIslead(false);
                                bean1.setEdit(true);
                                bean1.setUserId(selectList1.get(i).getId());
                                bean1.setUserName(selectList1.get(i).getNickname());
                                bean1.setOrgName(selectList1.get(i).getHospitalOrgName());
                                list.add(bean1);
                            }
                        }
                    }
                }else {
                    // With an empty list there is nothing to compare, so the user is added
                    // directly; from then on the list is non-empty and later users go through the
                    // duplicate check.
                    GroupCheckBean bean1 = new GroupCheckBean();
                    bean1.setCollect(false);
                    bean1.setIslead(false);
                    bean1.setEdit(true);
                    bean1.setUserId(selectList1.get(i).getId());
                    bean1.setUserName(selectList1.get(i).getNickname());
                    bean1.setOrgName(selectList1.get(i).getHospitalOrgName());
                    list.add(bean1);
                }

            }
            groupEditAdapter.setDatas(list);
        }

    }

    /**
     * Selection parsed from the picker's JSON; read only inside onActivityResult.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();

    /**
     * Inner class, so its click handlers reach the activity's list and groupEditAdapter directly.
     */
    public class GroupEditAdapter extends BaseRecyclerAdapter<GroupCheckBean, GroupEditAdapter.Holder> {
        private Activity activity;

        public GroupEditAdapter(Activity a) {
            super(a);
            activity = a;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from item_set_role and bound by onBind.
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_set_role, parent, false));
        }

        class Holder extends RecyclerView.ViewHolder {
            LinearLayout ll_edit, ll_write;
            TextView tv_delete, tv_name, tv_org;
            ImageView iv_head;

            public Holder(View itemView) {
                super(itemView);
                ll_edit = itemView.findViewById(R.id.ll_edit);
                tv_delete = itemView.findViewById(R.id.tv_delete);
                tv_name = itemView.findViewById(R.id.tv_name);
                ll_write = itemView.findViewById(R.id.ll_write);
                tv_org = itemView.findViewById(R.id.tv_org);
                iv_head = itemView.findViewById(R.id.iv_head);
            }
        }

        @Override
        public void onBind(Holder holder, int realPosition, final GroupCheckBean data) {
            holder.tv_name.setText(String.valueOf(data.getUserName()));
            holder.tv_org.setText("(" + data.getOrgName() + ")");

            // Picks one of four icons: both roles, summarizer only, leader only, or plain member.
            if (data.isCollect() && data.islead()) {
                holder.iv_head.setBackground(activity.getResources().getDrawable(R.mipmap.cygl_more_img));
            } else if (data.isCollect()) {
                holder.iv_head.setBackground(activity.getResources().getDrawable(R.mipmap.cygl_hz_img));
            } else if (data.islead()) {
                holder.iv_head.setBackground(activity.getResources().getDrawable(R.mipmap.cygl_zz_img));
            } else {
                holder.iv_head.setBackground(activity.getResources().getDrawable(R.mipmap.cygl_cy_img));
            }
            if (data.isEdit()) {
                // The selected state of ll_write mirrors the member's edit flag, which save reads
                // to build allowUserIds.
                holder.ll_write.setSelected(true);
            } else {
                holder.ll_write.setSelected(false);
            }
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the member from the activity's list at the bound position, then
                    // passes the list back in so rows and positions are redrawn.
                    list.remove(realPosition);
                    groupEditAdapter.setDatas(list);
                }
            });
            holder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the role dialog for this row, seeded with the member's current leader
                    // and summarizer flags.
                    PopupWindow(realPosition, data.islead(), data.isCollect());
                }
            });
            holder.ll_write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag on the bean itself and redraws every row so the toggle shows
                    // the new state.
                    data.setEdit(!data.isEdit());
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * 设置组长和汇总人
         *
         * @param id 成员位置
         */
        void PopupWindow(int id, Boolean islead, Boolean iscollect) {

            //加载布局
            View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_choose_dialog, null);
            //弹出窗口
            final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // The toggles change only their own selected state; members are updated only when Yes
            // is pressed, so No or dismissing leaves every member unchanged.
            TextView titleView = (TextView) view.findViewById(R.id.text);
            Button dialogNoButton = (Button) view.findViewById(R.id.dialog_no);
            Button dialogYesButton = (Button) view.findViewById(R.id.dialog_yes);
            LinearLayout ll_zz = (LinearLayout) view.findViewById(R.id.ll_zz);
            LinearLayout ll_hz = (LinearLayout) view.findViewById(R.id.ll_hz);
            // The title shows the member's name and org from getAllData() at the given position.
            titleView.setText(getAllData().get(id).getUserName() + "(" + getAllData().get(id).getOrgName() + ")");
            if (islead && iscollect) {
                ll_zz.setSelected(true);
                ll_hz.setSelected(true);
            } else if (iscollect) {
                ll_hz.setSelected(true);
                ll_zz.setSelected(false);
            } else if (islead) {
                ll_hz.setSelected(false);
                ll_zz.setSelected(true);
            } else {
                ll_zz.setSelected(false);
                ll_hz.setSelected(false);
            }
            ll_zz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_zz.setSelected(!ll_zz.isSelected());
                }
            });
            ll_hz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_hz.setSelected(!ll_hz.isSelected());
                }
            });

            dialogNoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                }
            });

            dialogYesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning leader on first clears it from every member, so at most one leader
                    // remains; turning it off clears only this member. The summarizer block below
                    // follows the same rule.
                    if (ll_zz.isSelected()) {
                        for (int i = 0; i < getAllData().size(); i++) {
                            if (getAllData().get(i).islead()) {
                                getAllData().get(i).setIslead(false);
                            }
                        }
                        getAllData().get(id).setIslead(true);
                    } else {
                        getAllData().get(id).setIslead(false);
                    }
                    if (ll_hz.isSelected()) {
                        for (int i = 0; i < getAllData().size(); i++) {
                            if (getAllData().get(i).isCollect()) {
                                getAllData().get(i).setCollect(false);
                            }

                        }
                        getAllData().get(id).setCollect(true);
                    } else {
                        getAllData().get(id).setCollect(false);
                    }
                    // Redraws all rows, since the flags of other members may have changed as well.
                    notifyDataSetChanged();
                    mPopWindow.dismiss();

                }
            });

            //popupwindow在手机屏幕显示的位置
            View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null);
            // Shown centered over the screen while the activity window is dimmed to 0.7; the
            // dismiss listener restores full opacity.
            mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
            //设置屏幕透明度
            setBackgroundAlpha2(0.7f);
            //popupwindow关闭监听
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //恢复透明度
                    setBackgroundAlpha2(1f);
                }
            });
        }

        private void setBackgroundAlpha2(float alpha) {
            // Sets the activity window's alpha and adds FLAG_DIM_BEHIND; called with 0.7 when the
            // dialog opens and 1 when it closes.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }
    }
}
