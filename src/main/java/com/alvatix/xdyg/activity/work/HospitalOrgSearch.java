/*
 * Runs a department search for the user's hospital and lets the user edit a list of chosen
 * departments. It receives the current selection as JSON plus a starting keyword, posts the
 * keyword and lists the returned departments with check icons. Ticking a row adds it to
 * selectList, unticking removes the entry with the same name, and the chip row in lay1 is rebuilt
 * from selectList after each change. Tapping a chip opens a confirm popup that removes that entry
 * and re-runs the search. The title-bar right button returns selectList as JSON under "json" with
 * RESULT_OK and closes the screen.
 */
package com.alvatix.xdyg.activity.work;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.HospitalOrgBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalOrgSearch extends AActivity {
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.rv)
    RecyclerView rv;
    MyAdapter myAdapter;

    /**
     * Latest search result; each response replaces it wholesale and hands it to the adapter.
     */
    List<HospitalOrgBean> list = new ArrayList<>();
    /**
     * Departments the user has chosen, read from the incoming intent and written back on return;
     * matching against search results compares names.
     */
    List<HospitalOrgBean> selectList = new ArrayList<>();
    String searchKey = "";

    /**
     * The adapter is attached before the first search so the response callback has myAdapter to
     * fill, and selectList is parsed before addItems draws chips from it.
     */
    @Override
    public void init() {
        tvTitle.setText("部门搜索");
        tvR.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        Type type = new TypeToken<List<HospitalOrgBean>>() {
        }.getType();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        myAdapter = new MyAdapter(activity);
        rv.setAdapter(myAdapter);
        // Replaces the empty default list with the caller's selection; the type token tells Gson
        // the elements are HospitalOrgBean.
        selectList = gson.fromJson(getIntent().getStringExtra("json"), type);
        searchKey = getIntent().getStringExtra("searchKey");
        et_search.setText(searchKey);
        getDepartment(searchKey);

        addItems();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_choice_department2;
    }

    /**
     * One handler for the three views wired in the generated binding; the view id picks the
     * action.
     */
    @OnClick({R.id.tv_clear, R.id.tv_r, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent();
                Gson gson = new Gson();
                String res = gson.toJson(selectList);
                // Serialises the selection as edited on this screen, so the caller receives
                // additions and removals made here.
                intent.putExtra("json", new Gson().toJson(selectList));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_search:
                // An empty or whitespace-only keyword shows a toast and sends no request;
                // otherwise the trimmed text is searched.
                if (et_search.getText().toString().trim().equals("")) {
                    showToast("请填写搜索关键字");
                    break;
                }
                getDepartment(et_search.getText().toString().trim());
                break;
        }
    }

    /**
     * Rebuilds the chip row from scratch: old chips are removed, one chip per selectList entry is
     * inflated in list order, then each gets a click listener. Because chip index equals list
     * index, a tap finds the chip's index and looks up the same entry. Example: with three
     * selected departments, tapping the second chip opens the popup for selectList.get(1).
     */
    void addItems() {
        lay1.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            View view3 = LayoutInflater.from(activity).inflate(R.layout.iten_button2, null);
            TextView tv_uncomplete = (TextView) view3.findViewById(R.id.tv_uncomplete);
            tv_uncomplete.setText(selectList.get(i).getName());
            lay1.addView(view3);
        }
        for (int i = 0; i < lay1.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) lay1.getChildAt(i);
            class myOnclick implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // The position is found at click time by scanning the children, so the
                    // listener holds no captured index.
                    for (int i = 0; i < lay1.getChildCount(); i++) {
                        LinearLayout linearLayout = (LinearLayout) lay1.getChildAt(i);
                        if (v == linearLayout) {
                            PopupWindow(selectList.get(i).getName(), i);
                            break;
                        }
                    }
                }
            }
            linearLayout.setOnClickListener(new myOnclick());
        }
    }

    /**
     * Posts the user's hospital id and the keyword; on success replaces list with the "result"
     * array, checks each row whose name matches a selected name, and gives it to the adapter. A
     * failure logs and toasts the message and leaves the previous results shown.
     */
    private void getDepartment(String keywrod) {
        Map<String, String> params = new HashMap<>();
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("searchKey", keywrod);
        MyHttpUtils.post(activity, RequestApi.hospitalorg, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String string) throws JSONException {
                JSONObject object = new JSONObject(string);
                Gson gson = new Gson();
                list = gson.fromJson(object.getString("result"), new TypeToken<List<HospitalOrgBean>>() {
                }.getType());
                // Each result is compared with every selection until the first name match.
                // Example: results A, B, C with selection B leave only B checked.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < selectList.size(); j++) {
                        if (list.get(i).getName().equals(selectList.get(j).getName())) {
                            list.get(i).setChecked(true);
                            break;
                        }
                    }
                }
                myAdapter.setDatas(list);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Rows of the search result: the check icon toggles membership in selectList, and the row body
     * toggles expansion for departments that have children.
     */
    class MyAdapter extends BaseRecyclerAdapter<HospitalOrgBean, MyAdapter.DepartmentHolder> {

        public MyAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public DepartmentHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_choice_department2, parent, false);

            return new DepartmentHolder(view);
        }

        @Override
        public void onBind(DepartmentHolder holder, final int position, final HospitalOrgBean data) {
            // The icon follows the bean's checked flag, set both by the response loop and by the
            // toggle below.
            if (data.isChecked()) {
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_xz);
            } else {
                holder.iv1.setBackgroundResource(R.mipmap.icon_xz_wxz);
            }
            holder.tv_name.setText(data.getName());
            holder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flip the flag first, then sync selectList: unchecking removes the first
                    // entry with the same name, checking appends this bean without looking for an
                    // existing entry of that name.
                    data.setChecked(!data.isChecked());
                    if (!data.isChecked()) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (data.getName().equals(selectList.get(i).getName())) {
                                selectList.remove(i);
                                break;
                            }
                        }
                    } else {
                        selectList.add(data);
                    }
                    // Redraws both the list icons and the chip row so they agree with selectList.
                    notifyDataSetChanged();
                    addItems();
                }
            });

            holder.ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only rows with a non-empty children list flip their expand flag; taps on
                    // leaf rows do nothing.
                    if (data.getChildren() != null && data.getChildren().size() > 0) {
                        data.setExpand(!data.isExpand());
                        notifyDataSetChanged();
                    }


                }
            });

            // indent the row by its level in the org tree
            holder.ll_1.setPadding((data.getLevel() - 1) * 30, holder.ll_1.getPaddingTop(),
                    holder.ll_1.getPaddingRight(), holder.ll_1.getPaddingBottom());

        }

        /**
         * Holds the icon, name and row container looked up once per inflated row.
         */
        class DepartmentHolder extends RecyclerView.ViewHolder {
            ImageView iv1;
            TextView tv_name;
            LinearLayout ll_1;

            public DepartmentHolder(View itemView) {
                super(itemView);
                iv1 = (ImageView) itemView.findViewById(R.id.iv1);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                ll_1 = (LinearLayout) itemView.findViewById(R.id.ll_1);
            }
        }
    }

    /**
     * Shows a centred confirm popup for deleting the selectList entry at position; item only fills
     * the message text. The window is dimmed to 0.7 while the popup is open and restored to 1 by
     * the dismiss listener, whichever button closes it.
     */
    void PopupWindow(final String item, int position) {
        final HospitalOrgBean selected = selectList.get(position);
        final View view = LayoutInflater.from(activity).inflate(R.layout.popup_result, null);
        // Focus and outside touch are switched off right after construction, overriding the
        // focusable flag passed here.
        final PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(false);

        mPopWindow.setTouchable(true);
        TextView adess = (TextView) view.findViewById(R.id.adess);
        TextView tv_popup_tittle = (TextView) view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("温馨提示");
        tv_popup_tittle.setVisibility(View.GONE);
        adess.setText("确定要将" + item + "从已选部门中删除吗？");

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setText("取消");
        tv_sure.setText("确定");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                // Removes the entry captured when the dialog opened. The search is re-run so result
                // rows drop their checked mark, then the chips are redrawn.
                selectList.remove(selected);
                getDepartment(et_search.getText().toString().trim());
                addItems();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        View view2 = LayoutInflater.from(activity).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(view2, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window and adds the dim-behind flag; called with 0.7
     * when the popup opens and 1 on dismiss, and the flag is not cleared here.
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        HospitalOrgSearch.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
