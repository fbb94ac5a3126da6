/*
 * Lets the user pick hospital staff from the department tree of their hospital or from a name
 * search, and returns the choice to the calling screen. init reads the caller's extras and any
 * preselected people, builds the chip row and both lists, then loads the tree from the server.
 * MyAdapter draws each department and nests a new MyAdapter for its sub-departments and a
 * UserAdapter for its staff, so the tree can be any depth. Ticks on a person, a department or the
 * search select-all all end in changeSelect, which keeps selectList free of id duplicates and
 * redraws the chips. In tag 0 the confirm button returns selectList as JSON; in tags 1 and 2
 * tapping a person returns at once.
 */
package com.alvatix.xdyg.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dhunt.yb.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.HospitalOrgBean;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalOrg extends AActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_l)
    TextView tvL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    /**
     * Department tree from the server; each response replaces it whole and hands it to the tree
     * adapter.
     */
    List<HospitalOrgBean> dateList = new ArrayList<>();
    /**
     * Results of the last name search, shown in rv2 and changed by the select-all/clear toggle.
     */
    List<HospitalUserBean> dateList2 = new ArrayList<>();
    /**
     * People chosen so far, matched by id; seeded from the "json" extra, drawn as chips by
     * addItems, and sent back as JSON on confirm or in tag 2.
     */
    List<HospitalUserBean> selectList = new ArrayList<>();
    /**
     * People from the "json2" extra; a department tick leaves out any user this list contains, so
     * a cascade neither adds nor removes them.
     */
    List<HospitalUserBean> select2List = new ArrayList<>();
    MyAdapter adapter;
    UserAdapter adapter8;
    /**
     * Sets the title in init: each value from 1 to 7 has its own title, and any other value keeps
     * the layout's title.
     */
    int from = 1;//1:审核人2：执行人
    /**
     * Current user's id, matched against staff ids when removeMine is set.
     */
    String useid = "";

    /**
     * When true, the tree drops the current user from every department's staff list before showing
     * it.
     */
    boolean removeMine;//是否去掉自己
    /**
     * Value 2 also hides the tick boxes and chips, but it returns on the first tap with that
     * person appended to selectList.
     */
    int tag = 0;//0代表多选，1代表单选
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        useid = Tools.getUserid(activity);
        llBack.setVisibility(View.GONE);
        tvL.setText("取消");
        tvL.setVisibility(View.VISIBLE);
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        from = getIntent().getIntExtra("from",1);
        removeMine = getIntent().getBooleanExtra("removeMine",false);
        tag = getIntent().getIntExtra("tag",0);

        if(from==1){
            tvTitle.setText("请选择审核人");
        }else if(from==2){
            tvTitle.setText("请选择执行人");
        }else if(from==3){
            tvTitle.setText("请选择接收人");
        }else if(from==4){
            tvTitle.setText("请选择审批人");
        }else if(from==5){
            tvTitle.setText("请选择抄送人");
        }else if(from==6){
            tvTitle.setText("请选择被提醒人");
        }else if(from==7){
            tvTitle.setText("请选择可查看人");
        }

        // Tap-to-return modes hide the chip row; the adapters hide their tick boxes for the same
        // tags.
        if(tag==1||tag==2){
            scrollView.setVisibility(View.GONE);
        }

        // Preselected people arrive as JSON arrays of HospitalUserBean. A parse failure is only
        // printed, and the lists stay empty, so the screen opens with nothing selected.
        try {
            String json = getIntent().getStringExtra("json");
            if (json != null && !json.equals("")) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList = gson.fromJson(json, type);
            }

            String json2 = getIntent().getStringExtra("json2");
            if (json2 != null && !json2.equals("")) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                select2List = gson.fromJson(json2, type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the JSON is parsed so that the chip row shows the preselected people.
        addItems();

        tv1.setText(Tools.getUserInfo(activity).getHospitalName());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyAdapter(activity,tag);
        rv.setAdapter(adapter);

        rv2.setLayoutManager(new LinearLayoutManager(activity));
        adapter8 = new UserAdapter(activity, 1,tag);
        rv2.setAdapter(adapter8);

        // Runs after both adapters exist because the response handler writes straight into
        // adapter.
        orglist();

        // Search results respond to a tap only in tags 1 and 2: tag 1 returns that person's id and
        // nickname, tag 2 adds them to selectList and returns the whole list.
        if(tag==1||tag==2){
            adapter8.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    if(tag==1) {
                        Intent intent = new Intent();
                        intent.putExtra("id", adapter8.getAllData().get(position).getId());
                        intent.putExtra("nickname", adapter8.getAllData().get(position).getNickname());
                        intent.putExtra("departmentId", adapter8.getAllData().get(position).getId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }else if(tag==2){
                        Intent intent = new Intent();
                        selectList.add(adapter8.getAllData().get(position));
                        intent.putExtra("json", new Gson().toJson(selectList));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the chip row from scratch on every call, with one avatar and nickname for each
     * entry in selectList; a failed avatar load shows the default head picture.
     */
    void addItems(){
        lay1.removeAllViews();
        for(int i=0;i<selectList.size();i++){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_select_person, null);
            CircleImageView iv_logo = view.findViewById(R.id.iv_logo);
            TextView tv_name = view.findViewById(R.id.tv_name);

            Glide.with(activity).load(selectList.get(i).getHeadPhoto()).error(R.mipmap.pic_personal_head).into(iv_logo);

            tv_name.setText(selectList.get(i).getNickname());
            lay1.addView(view);
        }
    }

    /**
     * Fetches the whole department tree of the user's hospital, staff included, in one request,
     * with each flag sent as the string "1". The reply's "result" field is parsed as the list of
     * root departments; a missing field or bad JSON throws JSONException out of onResponse.
     */
    private void orglist() {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("isRoot", "1");
        map.put("getTree", "1");
        map.put("showUser", "1");
        map.put("isJob", "1");

        MyHttpUtils.post(activity, RequestApi.hospitalorg, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                // A failure shows a toast and a debug log, and the current tree stays as it was.
                showToast(e);
                Log.d(">>>", e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalOrgBean>>() {
                }.getType();
                dateList = gson.fromJson(jsonObject.getString("result"), type);
                adapter.setDatas(dateList);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Searches the hospital's staff by key and fills rv2 with the matches; unlike the tree, these
     * results are not filtered for removeMine or former staff.
     */
    private void searchlist(String searchKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("searchKey", searchKey);

        MyHttpUtils.post(activity, "/user/list", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                showToast(e);
                Log.d(">>>", e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                dateList2 = gson.fromJson(jsonObject.getString("result"), type);
                adapter8.setDatas(dateList2);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_hospital_org;
    }


    @OnClick({R.id.tv_l, R.id.tv_r, R.id.tv_search, R.id.tv_all,R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_l:
                finish();
                break;
            case R.id.tv_r:
                // Confirm refuses an empty selection, so the caller gets RESULT_OK from here only
                // with at least one person.
                if (selectList == null || selectList.size() == 0) {
                    showToast("请选择人员");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("json", new Gson().toJson(selectList));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // A non-blank key swaps the tree for the search list and shows the select-all toggle;
            // a blank key brings the tree back. The toggle's label is not reset here, so it keeps
            // whatever state the last toggle left.
            case R.id.tv_search:
                String search = et_search.getText().toString().trim();
                if (!search.equals("")) {
                    tv_all.setVisibility(View.VISIBLE);
                    searchlist(search);
                    rv.setVisibility(View.GONE);
                    rv2.setVisibility(View.VISIBLE);
                } else {
                    tv_all.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    rv2.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_all:
                // The label doubles as the state. While it reads 全选, a tap checks every result,
                // adds to selectList those not already there by id, and flips the label; otherwise
                // it unchecks every result and removes the first id match of each from selectList.
                if (tv_all.getText().toString().trim().equals("全选")) {
                    for (int j = 0; j < dateList2.size(); j++) {
                        dateList2.get(j).setChecked(true);
                        boolean isHas = false;
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getId().equals(dateList2.get(j).getId())) {
                                isHas = true;
                                break;
                            }
                        }
                        if (!isHas) {
                            selectList.add(dateList2.get(j));
                        }
                        addItems();
                    }
                    adapter8.setDatas(dateList2);
                    tv_all.setText("清空");
                } else {
                    for (int j = 0; j < dateList2.size(); j++) {
                        dateList2.get(j).setChecked(false);
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getId().equals(dateList2.get(j).getId())) {
                                selectList.remove(i);
                                break;
                            }
                        }
                        addItems();
                    }
                    adapter8.setDatas(dateList2);
                    tv_all.setText("全选");
                }
                break;
            // Only empties the search box; the lists stay as they are until the next search tap.
            case R.id.tv_clear:
                et_search.setText("");
                break;

        }
    }

    /**
     * Adds or removes one person by id, then always rebuilds the chips. Example: ticking someone
     * not in selectList appends them, and unticking removes the first entry with that id; ticking
     * someone already there, or unticking someone absent, changes nothing.
     */
    void changeSelect(HospitalUserBean data, boolean isCheck) {
        boolean isHas = false;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getId().equals(data.getId())) {
                isHas = true;
                if (!isCheck) {
                    selectList.remove(i);
                }
                break;
            }
        }
        if (!isHas && isCheck) {
            selectList.add(data);
        }
        addItems();
    }

    /**
     * Passes a department tick down to its staff: only current staff (isJob 1) get the new flag,
     * and of those, anyone contained in select2List is not passed to changeSelect.
     */
    void changeUserStatus(List<HospitalUserBean> list, boolean isCheck) {
        for (int i = 0; i < list.size(); i++) {
            HospitalUserBean data = list.get(i);
            if(data.getIsJob()==1){
                data.setChecked(isCheck);
                list.set(i, data);
                if (!select2List.contains(list.get(i))) {
                    changeSelect(list.get(i), isCheck);
                }
            }
        }
    }

    /**
     * Applies a tick to one department, to every sub-department below it at any depth, and to the
     * staff of each.
     */
    void changeStatus(HospitalOrgBean data, int realPosition, boolean isCheck) {
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            data.setChecked(isCheck);
            setChildChangeStatus(data.getChildren(), isCheck);
        } else {
            data.setChecked(isCheck);
        }

        if (data.getUserList() != null && data.getUserList().size() > 0) {

            changeUserStatus(data.getUserList(), isCheck);
        }

    }

    /**
     * Depth-first walk: each node is flagged, its subtree is handled before its own staff, and the
     * bean is written back into the same slot.
     */
    void setChildChangeStatus(List<HospitalOrgBean> childList, boolean isCheck) {
        for (int i = 0; i < childList.size(); i++) {
            HospitalOrgBean bean = childList.get(i);
            if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                bean.setChecked(isCheck);
                setChildChangeStatus(bean.getChildren(), isCheck);
            } else {
                bean.setChecked(isCheck);
            }

            if (bean.getUserList() != null && bean.getUserList().size() > 0) {
                changeUserStatus(bean.getUserList(), isCheck);
            }
            childList.set(i, bean);
        }
    }


    /**
     * Draws one department row; each bind builds new child adapters, so redrawing a row redraws
     * its whole open subtree.
     */
    class MyAdapter extends BaseRecyclerAdapter<HospitalOrgBean, MyAdapter.HomeView> {
        Activity activity;
        LayoutInflater inflater;
        int tag = 0;

        public MyAdapter(Activity context,int tag) {
            super(context);
            this.activity = context;
            this.inflater = LayoutInflater.from(context);
            this.tag = tag;
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_hospital_org, parent, false));
        }

        @Override
        public void onBind(final HomeView viewHolder, final int realPosition, final HospitalOrgBean data) {
            // Single-tap modes hide the department tick box, so whole departments can't be chosen
            // there.
            if(tag==1||tag==2){
                viewHolder.iv1.setVisibility(View.GONE);
            }
            viewHolder.tv1.setText(data.getName());

            // Resets the icon before the check because recycled rows would otherwise keep an
            // earlier row's ticked icon.
            viewHolder.iv1.setImageResource(R.mipmap.icon_xz_wxz);

            if (data.isChecked()) {
                viewHolder.iv1.setImageResource(R.mipmap.icon_xz_xz);
            }
            viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the department and its subtree, then redraws the whole list; the
                    // nested adapters are rebuilt on bind and pick up the new flags.
                    boolean is = data.isChecked() ? false : true;

                    changeStatus(data, realPosition, is);
                    notifyDataSetChanged();
                }
            });

            viewHolder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row toggles expansion and rebinds only this row.
                    boolean is = data.isExpand() ? false : true;
                    data.setExpand(is);
                    notifyItemChanged(realPosition);
                }
            });
            // Indent grows by 30 pixels per level below the top: level 1 gets 0 and level 3 gets
            // 60.
            viewHolder.lay1.setPadding((data.getLevel() - 1) * 30, viewHolder.lay1.getPaddingTop(), viewHolder.lay1.getPaddingRight(), viewHolder.lay1.getPaddingBottom());

            if (data.isExpand()) {
                viewHolder.rv1.setVisibility(View.VISIBLE);
                viewHolder.rv.setVisibility(View.VISIBLE);
                viewHolder.iv01.setVisibility(View.GONE);
                viewHolder.iv02.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rv1.setVisibility(View.GONE);
                viewHolder.rv.setVisibility(View.GONE);
                viewHolder.iv01.setVisibility(View.VISIBLE);
                viewHolder.iv02.setVisibility(View.GONE);
            }

            //递归
            viewHolder.rv.setLayoutManager(new LinearLayoutManager(activity));
            // A new adapter on each bind draws the children the same way, and this is how the tree
            // nests to any depth.
            MyAdapter adapter2 = new MyAdapter(activity,tag);
            viewHolder.rv.setAdapter(adapter2);
            if (data.getChildren() != null && data.getChildren().size() > 0) {
                adapter2.setDatas(data.getChildren());
            }

            //展示用户
            viewHolder.rv1.setLayoutManager(new LinearLayoutManager(activity));
            // Staff rows are indented by this department's level.
            UserAdapter userAdapter = new UserAdapter(activity, data.getLevel(),tag);
            viewHolder.rv1.setAdapter(userAdapter);
            if (data.getUserList() != null && data.getUserList().size() > 0) {
                List<HospitalUserBean> userList = data.getUserList();
                // Removes the current user from the department's own list, not from a copy, so the
                // entry stays gone on later binds.
                if (removeMine) {
                    //去除自己
                    for(int i=0;i<userList.size();i++){
                        if (userList.get(i).getId().equals(useid)){
                            userList.remove(i);
                            data.setUserList(userList);
                            break;
                        }
                    }
                }

                // Marks as checked the staff already in selectList, skipping former staff.
                if (selectList != null && selectList.size() != 0) {
                    //选中用户
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = 0; j < userList.size(); j++) {
                            HospitalUserBean bean = userList.get(j);
                            if (selectList.get(i).getId().equals(bean.getId())&&bean.getIsJob()==1) {
                                bean.setChecked(true);
                                userList.set(j, bean);
                                data.setUserList(userList);
                                break;
                            }
                        }
                    }
                }
                //删除离职的用户
                for(int i=userList.size()-1;i>=0;i--){
                    // Walks backwards so that a removal doesn't skip the next entry; this also
                    // shrinks the department's stored list.
                    if(userList.get(i).getIsJob()==0){
                        userList.remove(i);
                    }
                }
                userAdapter.setDatas(userList);

                if(tag==1||tag==2){
                    // Same tap-to-return handling as the search list, except that tag 1 also
                    // returns the person's headPhoto.
                    userAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object data) {
                            if(tag==1) {
                                Intent intent = new Intent();
                                intent.putExtra("id", userAdapter.getAllData().get(position).getId());
                                intent.putExtra("headPhoto", userAdapter.getAllData().get(position).getHeadPhoto());
                                intent.putExtra("nickname", userAdapter.getAllData().get(position).getNickname());
                                setResult(RESULT_OK, intent);
                                finish();
                            }else if(tag==2){
                                Intent intent = new Intent();
                                selectList.add(userAdapter.getAllData().get(position));
                                intent.putExtra("json", new Gson().toJson(selectList));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    });
                }
            }
        }

        /**
         * Holds the views of one item_hospital_org row, looked up once per holder.
         */
        class HomeView extends RecyclerView.ViewHolder {
            ImageView iv1;
            ImageView iv01;
            ImageView iv02;
            TextView tv1;
            TextView tv2;
            LinearLayout lay1;
            RecyclerView rv;
            RecyclerView rv1;

            public HomeView(View itemView) {
                super(itemView);
                iv1 = itemView.findViewById(R.id.iv1);
                iv01 = itemView.findViewById(R.id.iv01);
                iv02 = itemView.findViewById(R.id.iv02);
                tv1 = itemView.findViewById(R.id.tv1);
                tv2 = itemView.findViewById(R.id.tv2);
                lay1 = itemView.findViewById(R.id.lay1);
                rv = itemView.findViewById(R.id.rv);
                rv1 = itemView.findViewById(R.id.rv1);
            }
        }
    }


    class UserAdapter extends BaseRecyclerAdapter<HospitalUserBean, UserAdapter.HomeView> {
        Activity activity;
        LayoutInflater inflater;
        int level = 0;
        int tag = 0;

        public UserAdapter(Activity context, int level,int tag) {
            super(context);
            this.activity = context;
            this.level = level;
            this.inflater = LayoutInflater.from(context);
            this.tag = tag;
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_hospital_user, parent, false));
        }

        @Override
        public void onBind(final HomeView viewHolder, final int realPosition, final HospitalUserBean data) {
            if(tag==1||tag==2){
                viewHolder.iv1.setVisibility(View.GONE);
            }
            Glide.with(activity).load(data.getHeadPhoto()).error(R.mipmap.pic_personal_head).into(viewHolder.iv2);
            viewHolder.tv1.setText(data.getNickname());

            viewHolder.iv1.setImageResource(R.mipmap.icon_xz_wxz);

            // Sets the flag for anyone in selectList but never clears it, so unticking depends on
            // the click handler clearing it first.
            for (int i = 0; i < selectList.size(); i++) {
                if (data.getId().equals(selectList.get(i).getId())) {
                    data.setChecked(true);
                }
            }
            if (data.isChecked()) {
                viewHolder.iv1.setImageResource(R.mipmap.icon_xz_xz);
            }
            viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Former staff can't be picked here; a toast says so.
                    if(data.getIsJob()==0){
                        ToastUtil.show(activity,"离职员工不能被选择");
                        return;
                    }
                    // is holds the new state and is read before the flag flips. Both the bean and
                    // selectList are updated, then only this row is redrawn.
                    boolean is = data.isChecked() ? false : true;
                    data.setChecked(data.isChecked() ? false : true);

                    changeSelect(data, is);
                    notifyItemChanged(realPosition);
                }
            });

            // Staff rows take their department's level for indent; the search list passes 1, so
            // its rows have no indent.
            viewHolder.lay1.setPadding((level - 1) * 30, viewHolder.lay1.getPaddingTop(), viewHolder.lay1.getPaddingRight(), viewHolder.lay1.getPaddingBottom());
        }

        class HomeView extends RecyclerView.ViewHolder {
            ImageView iv1;
            CircleImageView iv2;
            TextView tv1;
            LinearLayout lay1;

            public HomeView(View itemView) {
                super(itemView);
                iv1 = itemView.findViewById(R.id.iv1);
                iv2 = itemView.findViewById(R.id.iv2);
                tv1 = itemView.findViewById(R.id.tv1);
                lay1 = itemView.findViewById(R.id.lay1);
            }
        }
    }
}
