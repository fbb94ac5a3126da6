/*
 * Shows review material for one selected task group and rebuilds the content pane whenever the
 * group, the search text, the filters or the display mode change. On start it posts a request for
 * the level-1 task tree and takes the first group whose reviewMethod is 3, 4, 6 or 7. The group
 * comes back from ChoiceTask under request 1000, and the filter values come back from
 * ReviewInfomationSearchActivity under request 1. The selected group, the tag mode flag and eleven
 * filter strings are shared state read by every rebuild. Each rebuild packs them into the same
 * fourteen-key Bundle and shows a fresh ReviewEntryFragment (tag 1) or ReviewFileFragment (tag 2)
 * through addOrShowFragment.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.alvatix.xdyg.bean.HospitalTreeBean;
import com.alvatix.xdyg.fragment.ReviewEntryFragment;
import com.alvatix.xdyg.fragment.ReviewFileFragment;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class ReviewInformationActivity extends AActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_choose)
    TextView tv_choose;

    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    @BindView(R.id.ll_02)
    LinearLayout ll_02;

    @BindView(R.id.tv_r1)
    TextView tv_r1;

    @BindView(R.id.tv_bw)
    TextView tv_bw;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Mode flag read by every rebuild: 1 builds a ReviewEntryFragment and any other value a
     * ReviewFileFragment. Only the popup options change it, so it persists across group changes,
     * filter changes and resets.
     */
    int tag=1;

    ReviewEntryFragment reviewEntryFragment;
    ReviewFileFragment reviewFileFragment;
    /**
     * Last fragment passed to addOrShowFragment. It stays null until the first fragment is shown,
     * and that null is what selects the plain replace branch.
     */
    Fragment currentFragment;
    @BindView(R.id.tv_r)
    TextView tv_r;

    /**
     * Only element 0 is ever read, as the active task group. It is empty until the tree response
     * or a ChoiceTask result fills it, which is why most actions check isEmpty before building a
     * Bundle.
     */
    List<HospitalTreeBean> selectList4 = new ArrayList<>();

    /**
     * The eleven filter strings start empty and are each sent to the fragment as a Bundle string.
     * They are cleared by tv_r1 and by a new group choice, and are overwritten by the search
     * activity result.
     */
    String leaderDep="";//	院级领导
    String joinDep="";//	分管科室
    String leaderName="";//	科室领导人
    String excutiveName="";//	负责人
    String dutyTermId="";//	任期id
    String targetLevel="";//	任务目标完成情况
    String finishLevel="";//	完成情况
    String isHaveDir="";//	是否有谋划方向
    String isHaveTask="";//	是否有任务目标
    String isSelfFinish="";//	是否自行完成
    String isOtherFinish="";//	是否领导推动
    /**
     * Shows the two header actions, sets the title and starts the tree request. Because the
     * request is asynchronous, search actions do nothing until selectList4 has been filled.
     */
    @Override
    public void init() {
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("搜索");
        tv_r1.setVisibility(View.VISIBLE);
        tv_title.setText("迎评资料");
        getTaskTreeRoot();

    }

    /**
     * One ButterKnife click handler serves all seven bound views; it branches on the view id.
     */
    @OnClick({R.id.tv_clear, R.id.tv_search, R.id.tv_choose,R.id.ll_02,R.id.tv_r,R.id.tv_r1,R.id.ll_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                et_search.setText("");
                break;

            case R.id.tv_r:
                // The filter screen needs the active group's reviewMethod, so it is not opened
                // while no group is selected.
                if (ButtonUtils.isFastDoubleClick(activity) || selectList4.isEmpty()) return;
                Intent intent1=new Intent(activity, ReviewInfomationSearchActivity.class);
                intent1.putExtra("reviewMethod",selectList4.get(0).getReviewMethod());
                // Request code 1 routes the returned filter values to the second branch of
                // onActivityResult.
                startActivityForResult(intent1,1);
                break;

            case R.id.tv_search:
                InputMethodManager imm1 = (InputMethodManager) getSystemService(activity.INPUT_METHOD_SERVICE);
                // The window token of et_search is used to hide the keyboard.
                imm1.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // With no group there is no task group name or reviewMethod to pass, so the search
                // only hides the keyboard.
                if (selectList4.isEmpty()) break;

                //给选中的fragment 传参
                Bundle bundle=new Bundle();
                // The keys are the same in every rebuild: reviewMethod is an int, and the other
                // thirteen values are strings, including the trimmed search text.
                bundle.putString("taskGroupName",selectList4.get(0).getName());
                bundle.putInt("reviewMethod",selectList4.get(0).getReviewMethod());
                bundle.putString("searchKey",et_search.getText().toString().trim());
                bundle.putString("leaderDep",leaderDep);
                bundle.putString("joinDep",joinDep);
                bundle.putString("leaderName",leaderName);
                bundle.putString("excutiveName",excutiveName);
                bundle.putString("dutyTermId",dutyTermId);
                bundle.putString("targetLevel",targetLevel);
                bundle.putString("finishLevel",finishLevel);
                bundle.putString("isHaveDir",isHaveDir);
                bundle.putString("isHaveTask",isHaveTask);
                bundle.putString("isSelfFinish",isSelfFinish);
                bundle.putString("isOtherFinish",isOtherFinish);
                // A new fragment instance is created on every search. It is never already added,
                // so addOrShowFragment hides the current fragment and replaces the container
                // content.
                if (tag==1)
                {
                    reviewEntryFragment=new ReviewEntryFragment();
                    reviewEntryFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewEntryFragment);
                }else{
                    reviewFileFragment=new ReviewFileFragment();
                    reviewFileFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewFileFragment);
                }
                break;

            case R.id.ll_02:
                if (ButtonUtils.isFastDoubleClick(activity)) return;

                // Request code 1000 routes the chosen group, returned as a JSON list, to the first
                // branch of onActivityResult.
                Intent intent=new Intent(activity,ChoiceTask.class);
                intent.putExtra("select",5);
                startActivityForResult(intent,1000);
                break;
            case R.id.ll_choose:
                showPopupWindow();
                break;
            case R.id.tv_r1:
                // Reset clears the search text and all filters, then rebuilds with those empty
                // values while keeping the selected group and the current mode.
                et_search.setText("");
                leaderDep="";//	院级领导
                joinDep="";//	分管科室
                leaderName="";//	科室领导人
                excutiveName="";//	负责人
                dutyTermId="";//	任期id
                targetLevel="";//	任务目标完成情况
                finishLevel="";//	完成情况
                isHaveDir="";//	是否有谋划方向
                isHaveTask="";//	是否有任务目标
                isSelfFinish="";//	是否自行完成
                isOtherFinish="";//	是否领导推动
                //给选中的fragment 传参
                if (selectList4.isEmpty()) break;
                Bundle bundle4=new Bundle();
                bundle4.putString("taskGroupName",selectList4.get(0).getName());
                bundle4.putInt("reviewMethod",selectList4.get(0).getReviewMethod());
                bundle4.putString("searchKey",et_search.getText().toString().trim());
                bundle4.putString("leaderDep",leaderDep);
                bundle4.putString("joinDep",joinDep);
                bundle4.putString("leaderName",leaderName);
                bundle4.putString("excutiveName",excutiveName);
                bundle4.putString("dutyTermId",dutyTermId);
                bundle4.putString("targetLevel",targetLevel);
                bundle4.putString("finishLevel",finishLevel);
                bundle4.putString("isHaveDir",isHaveDir);
                bundle4.putString("isHaveTask",isHaveTask);
                bundle4.putString("isSelfFinish",isSelfFinish);
                bundle4.putString("isOtherFinish",isOtherFinish);
                if (tag==1)
                {
                    reviewEntryFragment=new ReviewEntryFragment();
                    reviewEntryFragment.setArguments(bundle4);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewEntryFragment);
                }else{
                    reviewFileFragment=new ReviewFileFragment();
                    reviewFileFragment.setArguments(bundle4);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewFileFragment);
                }
                break;

        }
    }

    /**
     * Drops a small menu below ll_choose with two options. Each option sets tag and the label,
     * hides the keyboard, rebuilds the content with the current group and filters, and then closes
     * the menu. morePopwin is final so the listeners can dismiss it.
     */
    public void showPopupWindow() {
        //定义PopupWindow的属性
        final PopupWindow morePopwin = new PopupWindow();
        View new_row = LayoutInflater.from(this).inflate(
                R.layout.popupwindow_informmation/*当前popwindow界面*/, null);
        morePopwin.setContentView(new_row);
        morePopwin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopwin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch, together with a background drawable, lets a tap outside the popup close
        // it. The drawable uses colour 0xffffff, whose alpha byte is zero, so it is fully
        // transparent.
        morePopwin.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(0xffffff);
        morePopwin.setBackgroundDrawable(dw);
        new_row.findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag=1;
                tv_choose.setText("条目");
                InputMethodManager imm1 = (InputMethodManager) getSystemService(activity.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The menu is closed even when there is nothing to show, so the label and tag
                // still change without a rebuild.
                if (selectList4.isEmpty()) { morePopwin.dismiss(); return; }

                //给选中的fragment 传参
                Bundle bundle=new Bundle();
                bundle.putString("taskGroupName",selectList4.get(0).getName());
                bundle.putInt("reviewMethod",selectList4.get(0).getReviewMethod());
                bundle.putString("searchKey",et_search.getText().toString().trim());
                bundle.putString("leaderDep",leaderDep);
                bundle.putString("joinDep",joinDep);
                bundle.putString("leaderName",leaderName);
                bundle.putString("excutiveName",excutiveName);
                bundle.putString("dutyTermId",dutyTermId);
                bundle.putString("targetLevel",targetLevel);
                bundle.putString("finishLevel",finishLevel);
                bundle.putString("isHaveDir",isHaveDir);
                bundle.putString("isHaveTask",isHaveTask);
                bundle.putString("isSelfFinish",isSelfFinish);
                bundle.putString("isOtherFinish",isOtherFinish);

                // tag was set to 1 just above, so this listener always takes the entry branch.
                if (tag==1)
                {
                    reviewEntryFragment=new ReviewEntryFragment();
                    reviewEntryFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewEntryFragment);
                }else{
                    reviewFileFragment=new ReviewFileFragment();
                    reviewFileFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewFileFragment);
                }
                morePopwin.dismiss();

            }
        });
        new_row.findViewById(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting this option switches later rebuilds to file mode, because every
                // rebuild reads tag.
                tag=2;
                tv_choose.setText("文件");
                InputMethodManager imm1 = (InputMethodManager) getSystemService(activity.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (selectList4.isEmpty()) { morePopwin.dismiss(); return; }

                //给选中的fragment 传参
                Bundle bundle=new Bundle();
                bundle.putString("taskGroupName",selectList4.get(0).getName());
                bundle.putInt("reviewMethod",selectList4.get(0).getReviewMethod());
                bundle.putString("searchKey",et_search.getText().toString().trim());
                bundle.putString("leaderDep",leaderDep);
                bundle.putString("joinDep",joinDep);
                bundle.putString("leaderName",leaderName);
                bundle.putString("excutiveName",excutiveName);
                bundle.putString("dutyTermId",dutyTermId);
                bundle.putString("targetLevel",targetLevel);
                bundle.putString("finishLevel",finishLevel);
                bundle.putString("isHaveDir",isHaveDir);
                bundle.putString("isHaveTask",isHaveTask);
                bundle.putString("isSelfFinish",isSelfFinish);
                bundle.putString("isOtherFinish",isOtherFinish);
                // tag was set to 2 just above, so this listener always takes the file branch.
                if (tag==1)
                {
                    reviewEntryFragment=new ReviewEntryFragment();
                    reviewEntryFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewEntryFragment);
                }else{
                    reviewFileFragment=new ReviewFileFragment();
                    reviewFileFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewFileFragment);
                }
                morePopwin.dismiss();

            }
        });
        morePopwin.showAsDropDown(ll_choose);
    }
    /**
     * Handles three cases. With no current fragment, the given fragment replaces the container
     * content. If the fragment is not yet added, the current one is hidden and the container
     * content is replaced. An already added fragment is simply shown and the current one hidden.
     * commitAllowingStateLoss lets the commit run even after state has been saved, for example
     * from a network callback or onActivityResult, at the cost that such a change may not be
     * restored.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment == null) {
            transaction.replace(R.id.fl_root, fragment, fragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        } else if (!fragment.isAdded()) { // 先判断是否被add过
            transaction.hide(currentFragment).replace(R.id.fl_root, fragment, fragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }
        // Recorded after every branch, so the next call hides this fragment.
        currentFragment = fragment;
    }

    @Override
    public int setlayout() {
        return R.layout.activity_review_informtion;
    }


    /**
     * 获取任务树
     */
    public void getTaskTreeRoot() {
        // The progress dialog opened here is closed in onFinish. The request asks for level "1" of
        // the tree for the hospital taken from the stored user info.
        showProgressDialog("正在刷新数据。。。");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        map.put("level", "1");
        MyHttpUtils.post(activity, RequestApi.taskTreeList2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // On failure selectList4 stays empty, so the search and filter actions stay inert
                // until a group is picked through ChoiceTask.
                Log.d(">>>", errorMsg + "");
                showToast(errorMsg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                List<HospitalTreeBean> hospitalTreeBeans = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(response);
                // An empty result leaves the screen without any fragment and without a selected
                // group. getJSONArray throws JSONException if "result" is missing, and onResponse
                // declares that it can throw it.
                if (jsonObject.getJSONArray("result") == null || jsonObject.getJSONArray("result").length() == 0)
                    return;
                //将任务用bean解析
                Gson gson = new Gson();
                Type type = new TypeToken<List<HospitalTreeBean>>() {}.getType();
                // The same "result" array is parsed again, this time as a string, into
                // HospitalTreeBean objects.
                hospitalTreeBeans = gson.fromJson(jsonObject.getString("result"), type);

                for (int i = 0; i < hospitalTreeBeans.size(); i++) {
                    //取第一个评审方式为 3、4、6、7 的任务
                    if (hospitalTreeBeans.get(i).getReviewMethod() == 3 || hospitalTreeBeans.get(i).getReviewMethod()==4
                            ||hospitalTreeBeans.get(i).getReviewMethod() ==6 ||hospitalTreeBeans.get(i).getReviewMethod() ==7 )
                    {
                        // The group name is shown in tv_bw, and the group becomes element 0 when
                        // selectList4 was empty beforehand.
                        tv_bw.setText(hospitalTreeBeans.get(i).getName()+"");
                        selectList4.add(hospitalTreeBeans.get(i));
                        // The first screen is always an entry fragment, which matches the default
                        // tag of 1.
                        reviewEntryFragment=new ReviewEntryFragment();

                        Bundle bundle=new Bundle();
                        bundle.putString("taskGroupName",selectList4.get(0).getName());
                        bundle.putInt("reviewMethod",selectList4.get(0).getReviewMethod());
                        bundle.putString("searchKey",et_search.getText().toString().trim());
                        bundle.putString("leaderDep",leaderDep);
                        bundle.putString("joinDep",joinDep);
                        bundle.putString("leaderName",leaderName);
                        bundle.putString("excutiveName",excutiveName);
                        bundle.putString("dutyTermId",dutyTermId);
                        bundle.putString("targetLevel",targetLevel);
                        bundle.putString("finishLevel",finishLevel);
                        bundle.putString("isHaveDir",isHaveDir);
                        bundle.putString("isHaveTask",isHaveTask);
                        bundle.putString("isSelfFinish",isSelfFinish);
                        bundle.putString("isOtherFinish",isOtherFinish);
                        reviewEntryFragment.setArguments(bundle);
                        addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewEntryFragment);
                        // The loop stops at the first match; for groups with methods [1, 4, 6],
                        // index 1 (method 4) is chosen and the later match is ignored.
                        break;
                    }

                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode==1000)
            {
                Gson gson=new Gson();
                Type type=new TypeToken<List<HospitalTreeBean>>(){}.getType();
                // The selection list is replaced as a whole by the list parsed from the "json"
                // extra, so the new element 0 becomes the active group.
                selectList4 = gson.fromJson(String.valueOf(data.getStringExtra("json")),type);
                // A group named 专题任务 has its reviewMethod set to 3 before the value reaches the
                // fragment or the filter screen.
                if (selectList4.get(0).getName().equals("专题任务"))
                {
                    selectList4.get(0).setReviewMethod(3);
                }
                // The search text and all filters are cleared because they applied to the previous
                // group. The mode in tag is kept.
                et_search.setText("");
                tv_bw.setText(selectList4.get(0).getName());

                leaderDep="";//	院级领导
                joinDep="";//	分管科室
                leaderName="";//	科室领导人
                excutiveName="";//	负责人
                dutyTermId="";//	任期id
                targetLevel="";//	任务目标完成情况
                finishLevel="";//	完成情况
                isHaveDir="";//	是否有谋划方向
                isHaveTask="";//	是否有任务目标
                isSelfFinish="";//	是否自行完成
                isOtherFinish="";//	是否领导推动
                Bundle bundle=new Bundle();
                bundle.putString("taskGroupName",selectList4.get(0).getName());
                bundle.putInt("reviewMethod",selectList4.get(0).getReviewMethod());
                bundle.putString("searchKey",et_search.getText().toString().trim());
                bundle.putString("leaderDep",leaderDep);
                bundle.putString("joinDep",joinDep);
                bundle.putString("leaderName",leaderName);
                bundle.putString("excutiveName",excutiveName);
                bundle.putString("dutyTermId",dutyTermId);
                bundle.putString("targetLevel",targetLevel);
                bundle.putString("finishLevel",finishLevel);
                bundle.putString("isHaveDir",isHaveDir);
                bundle.putString("isHaveTask",isHaveTask);
                bundle.putString("isSelfFinish",isSelfFinish);
                bundle.putString("isOtherFinish",isOtherFinish);
                if (tag==1)
                {
                    reviewEntryFragment=new ReviewEntryFragment();
                    reviewEntryFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewEntryFragment);
                }else{
                    reviewFileFragment=new ReviewFileFragment();
                    reviewFileFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewFileFragment);
                }

            }else if (requestCode==1)
            {
                        // Each of the eleven filters is taken from the result Intent.
                        // getStringExtra yields null for any missing key, and that null is stored
                        // and passed into the Bundle as it is.
                        leaderDep=data.getStringExtra("leaderDep");//	院级领导
                         joinDep=data.getStringExtra("joinDep");//	分管科室
                         leaderName=data.getStringExtra("leaderName");//	科室领导人
                         excutiveName=data.getStringExtra("excutiveName");//	负责人
                         dutyTermId=data.getStringExtra("dutyTermId");//	任期id
                         targetLevel=data.getStringExtra("targetLevel");//	任务目标完成情况
                         finishLevel=data.getStringExtra("finishLevel");//	完成情况
                         isHaveDir=data.getStringExtra("isHaveDir");//	是否有谋划方向
                         isHaveTask=data.getStringExtra("isHaveTask");//	是否有任务目标
                         isSelfFinish=data.getStringExtra("isSelfFinish");//	是否自行完成
                         isOtherFinish=data.getStringExtra("isOtherFinish");//	是否领导推动


                // Unlike a group change, a filter result keeps the current search text, so the
                // rebuild combines the typed keyword with the new filters.
                Bundle bundle=new Bundle();
                bundle.putString("taskGroupName",selectList4.get(0).getName());
                bundle.putInt("reviewMethod",selectList4.get(0).getReviewMethod());
                bundle.putString("searchKey",et_search.getText().toString().trim());
                bundle.putString("leaderDep",leaderDep);
                bundle.putString("joinDep",joinDep);
                bundle.putString("leaderName",leaderName);
                bundle.putString("excutiveName",excutiveName);
                bundle.putString("dutyTermId",dutyTermId);
                bundle.putString("targetLevel",targetLevel);
                bundle.putString("finishLevel",finishLevel);
                bundle.putString("isHaveDir",isHaveDir);
                bundle.putString("isHaveTask",isHaveTask);
                bundle.putString("isSelfFinish",isSelfFinish);
                bundle.putString("isOtherFinish",isOtherFinish);
                if (tag==1)
                {
                    reviewEntryFragment=new ReviewEntryFragment();
                    reviewEntryFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewEntryFragment);
                }else{
                    reviewFileFragment=new ReviewFileFragment();
                    reviewFileFragment.setArguments(bundle);
                    addOrShowFragment(getSupportFragmentManager().beginTransaction(), reviewFileFragment);
                }
            }
        }
    }
}
