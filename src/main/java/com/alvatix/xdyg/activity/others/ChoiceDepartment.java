/*
 * Shows the hospital's department tree and returns the chosen department or, when the caller
 * passes isShowUser, a chosen member. init sets the header and the list, then getDepartment posts
 * the request and hands the root departments to MyAdapter. For a department with children,
 * MyAdapter nests another MyAdapter in that row's own RecyclerView, so the whole tree is drawn
 * recursively, and the expanded state is kept on each HospitalOrgBean. Picking a department
 * finishes with result code 1001 and name and id extras, while picking a member finishes with
 * RESULT_OK and id, headPhoto and nickname, so the caller can tell the two apart by code.
 */
package com.alvatix.xdyg.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.bumptech.glide.Glide;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择科室
 */
public class ChoiceDepartment extends AActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.rv)
    RecyclerView rv;

    List<HospitalOrgBean> list = new ArrayList<>();
    MyAdapter adapter;
    /**
     * Read from the "isShowUser" extra; it adds showUser=1 to the request and shows a member list
     * under each department.
     */
    private boolean isShowUser;

    @Override
    public void init() {
        tvTitle.setText("选择科室");
        isShowUser = getIntent().getBooleanExtra("isShowUser", false);//是否需要获取科室成员

        tvHospital.setText(Tools.getUserInfo(activity).getHospitalName());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyAdapter(activity);
        rv.setAdapter(adapter);

        getDepartment();
    }

    private void getDepartment() {
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        if (isShowUser) {
            map.put("showUser", "1");
        }

        map.put("isRoot", "1");
        map.put("getTree", "1");
        MyHttpUtils.post(activity, RequestApi.hospitalorg, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty result array leaves the list and the adapter as they were, which is
                // empty on first load.
                if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                    list = new Gson().fromJson(jsonObject.getString("result"), new TypeToken<List<HospitalOrgBean>>() {
                    }.getType());
                    adapter.setDatas(list);
                }


            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int setlayout() {
        return R.layout.activity_choice_department;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Clears the checked flag on every node of the given subtree, depth first; a node whose
     * children are null or empty ends that branch, and an empty list does nothing.
     */
    void setChildChangeStatus(List<HospitalOrgBean> childList) {
        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).setChecked(false);
            if (childList.get(i).getChildren() != null && childList.get(i).getChildren().size() != 0) {
                setChildChangeStatus(childList.get(i).getChildren());
            }
        }
    }

    /**
     * 科室适配器
     */
    class MyAdapter extends BaseRecyclerAdapter<HospitalOrgBean, MyAdapter.DepartmentHolder> {

        public MyAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public DepartmentHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_choice_department, parent, false);
            return new DepartmentHolder(view);
        }

        /**
         * Binds one department; the same class binds every level, because child departments are
         * bound by nested instances of it.
         */
        @Override
        public void onBind(DepartmentHolder viewHolder, int realPosition, HospitalOrgBean data) {
            viewHolder.tv_name.setText(data.getName());
            // The child list and iv02 are shown or hidden together according to the node's own
            // expand flag.
            if (data.isExpand()) {
                viewHolder.rv.setVisibility(View.VISIBLE);
                viewHolder.iv02.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rv.setVisibility(View.GONE);
                viewHolder.iv02.setVisibility(View.GONE);
            }

            // A fresh nested adapter is built on every bind for a department with children, so
            // collapsing and expanding always shows that node's current children.
            if (data.getChildren() != null && data.getChildren().size() != 0) {
                viewHolder.rv.setLayoutManager(new LinearLayoutManager(activity));
                MyAdapter adapter2 = new MyAdapter(activity);
                viewHolder.rv.setAdapter(adapter2);
                adapter2.setDatas(data.getChildren());
            }


            // Choosing a department finishes with code 1001, not RESULT_OK, so callers can tell it
            // from a member pick.
            viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.putExtra("department", data.getName());
                    intent.putExtra("departmentId", data.getId());

                    setResult(1001, intent);
                    finish();
                }
            });

            // Only departments with children toggle; notifyDataSetChanged rebinds this level's
            // rows, which rebuilds their nested lists.
            viewHolder.ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getChildren() != null && data.getChildren().size() > 0) {
                        data.setExpand(!data.isExpand());
                        notifyDataSetChanged();
                    }
                }
            });

            // Indents 30 px per level below the first while keeping the other paddings: level 1
            // gets 0, level 3 gets 60.
            viewHolder.ll_1.setPadding((data.getLevel() - 1) * 30, viewHolder.ll_1.getPaddingTop(), viewHolder.ll_1.getPaddingRight(), viewHolder.ll_1.getPaddingBottom());

            // Members are listed only in isShowUser mode; otherwise rv1 keeps the visibility its
            // layout gives it.
            if (isShowUser) {
                viewHolder.rv1.setVisibility(View.VISIBLE);
                viewHolder.rv1.setLayoutManager(new LinearLayoutManager(activity));
                UserAdapter userAdapter = new UserAdapter(activity, data.getLevel());
                viewHolder.rv1.setAdapter(userAdapter);
                userAdapter.setDatas(data.getUserList());
            }

        }

        class DepartmentHolder extends RecyclerView.ViewHolder {
            ImageView iv1;
            ImageView iv01;
            ImageView iv02;
            TextView tv_name;
            LinearLayout ll_1;

            RecyclerView rv;
            RecyclerView rv1;

            public DepartmentHolder(View itemView) {
                super(itemView);
                iv1 = itemView.findViewById(R.id.iv1);
                iv01 = itemView.findViewById(R.id.iv01);
                iv02 = itemView.findViewById(R.id.iv02);
                tv_name = itemView.findViewById(R.id.tv_name);
                ll_1 = itemView.findViewById(R.id.ll_1);
                rv = itemView.findViewById(R.id.rv);
                rv1 = itemView.findViewById(R.id.rv1);
            }
        }
    }

    /**
     * 科室成员adapter
     */
    class UserAdapter extends BaseRecyclerAdapter<HospitalUserBean, UserAdapter.HomeView> {
        /**
         * Level of the owning department, used only to indent member rows the same way as that
         * department.
         */
        int level = 0;
        Activity activity;
        LayoutInflater inflater;

        public UserAdapter(Activity context, int level) {
            super(context);
            activity = context;
            this.level = level;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_hospital_user2, parent, false));
        }

        @Override
        public void onBind(HomeView viewHolder, int realPosition, HospitalUserBean data) {
            viewHolder.tv1.setText(data.getNickname());
            // Loads the head photo with Glide and falls back to the default avatar if loading
            // fails.
            Glide.with(activity).load(data.getHeadPhoto()).error(R.mipmap.pic_personal_head).into(viewHolder.iv2);
            // Same indent formula as the department row, e.g. level 2 gives 30 px, so members line
            // up with their department's name.
            viewHolder.lay1.setPadding((level - 1) * 30, viewHolder.lay1.getPaddingTop(), viewHolder.lay1.getPaddingRight(), viewHolder.lay1.getPaddingBottom());
            viewHolder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the member with RESULT_OK, unlike the 1001 code used for a
                    // department.
                    Intent intent = new Intent();
                    intent.putExtra("id", data.getId());
                    intent.putExtra("headPhoto", data.getHeadPhoto());
                    intent.putExtra("nickname", data.getNickname());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        class HomeView extends RecyclerView.ViewHolder {
            CircleImageView iv2;
            TextView tv1;
            LinearLayout lay1;

            public HomeView(View itemView) {
                super(itemView);
                iv2 = itemView.findViewById(R.id.iv2);
                tv1 = itemView.findViewById(R.id.tv1);
                lay1 = itemView.findViewById(R.id.lay1);
            }
        }

    }

}
