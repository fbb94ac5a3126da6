/*
 * Lets the user choose who can see an item: one of three fixed scopes, or a custom list of users
 * picked through HospitalOrg and shown in a grid. onViewClicked moves the check mark and sets
 * questionType, and the user grid is visible only for the custom scope. The confirm button returns
 * questionType with result code 1001, plus a comma-joined id list for the custom scope. selectList
 * is shared by the grid, the footer's picker launch, the delete callback and onActivityResult.
 */
package com.alvatix.xdyg.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SetauthorityActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.rl_consult)
    RelativeLayout rlConsult;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.rl_self)
    RelativeLayout rlSelf;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.rl_yourself)
    RelativeLayout rlYourself;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.ll_rv)
    LinearLayout llRv;
    private TaskAuditorAdapter adapter;
    private int questionType;
    private View currentView;
    /**
     * Users chosen for the custom scope; replaced by the picker's result, shrunk by the delete
     * callback, and sent to the picker as JSON.
     */
    private List<HospitalUserBean> selectList = new ArrayList<>();
    private String visibleIds;

    @Override
    public void init() {
        tvTitle.setText("设置权限");
        // The first row starts as current with questionType 1, so confirming without touching
        // anything returns scope 1, and tapping that row again does nothing.
        currentView = rlTotal;
        questionType = 0x01;
        // Six users per grid row.
        rvItem.setLayoutManager(new GridLayoutManager(this, 6));
        rvItem.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));

        adapter = new TaskAuditorAdapter(this, 1, 0);
        View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer cell opens HospitalOrg with from=7 and the current selection as JSON,
                // so the picker can start from the users already chosen; its answer comes back
                // under request code 11.
                Intent intent = new Intent(activity, HospitalOrg.class);
                intent.putExtra("from", 7);
                intent.putExtra("json", new Gson().toJson(selectList));
                startActivityForResult(intent, 11);
            }
        });
        adapter.setFooterView(footer);
        adapter.setOnDeleUser(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // The adapter position is used directly as an index into selectList.
                selectList.remove(position);
                adapter.setDatas(selectList);
            }
        });
        rvItem.setAdapter(adapter);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_authority;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_total, R.id.rl_consult, R.id.rl_self, R.id.rl_yourself, R.id.tv_sure})
    public void onViewClicked(View view) {
        // A click on the row that is already chosen is ignored; tv_sure is stored as current only
        // after finish(), so confirm always reaches the switch.
        if (view != currentView) {
            switch (view.getId()) {
                case R.id.rl_total:
                    iv01.setVisibility(View.VISIBLE);
                    iv02.setVisibility(View.INVISIBLE);
                    iv03.setVisibility(View.INVISIBLE);
                    iv04.setVisibility(View.INVISIBLE);
                    llRv.setVisibility(View.GONE);
                    // Rows map to scopes 1, 2, 3 and, for the custom row, 0; only the custom row
                    // shows the user grid.
                    questionType = 1;
                    break;
                case R.id.rl_consult:
                    iv01.setVisibility(View.INVISIBLE);
                    iv02.setVisibility(View.VISIBLE);
                    iv03.setVisibility(View.INVISIBLE);
                    iv04.setVisibility(View.INVISIBLE);
                    llRv.setVisibility(View.GONE);
                    questionType = 2;
                    break;
                case R.id.rl_self:
                    iv01.setVisibility(View.INVISIBLE);
                    iv02.setVisibility(View.INVISIBLE);
                    iv03.setVisibility(View.VISIBLE);
                    iv04.setVisibility(View.INVISIBLE);
                    llRv.setVisibility(View.GONE);
                    questionType = 3;
                    break;
                case R.id.rl_yourself:
                    iv01.setVisibility(View.INVISIBLE);
                    iv02.setVisibility(View.INVISIBLE);
                    iv03.setVisibility(View.INVISIBLE);
                    iv04.setVisibility(View.VISIBLE);
                    llRv.setVisibility(View.VISIBLE);
                    questionType = 0;
                    break;
                case R.id.tv_sure:
                    if (!ButtonUtils.isFastDoubleClick(activity)) {
                        Intent intent = new Intent();
                        intent.putExtra("questionType", questionType);
                        if (questionType == 0) {
                            // With the custom scope and no users, a toast is shown and the method
                            // returns, leaving the selection and the activity as they were.
                            if (selectList.size() == 0) {
                                showToast("请选择可见对象");
                                return;
                            }
                            // Ids are joined with commas, so users 5, 8 and 12 give "5,8,12"; the
                            // i==0 branch overwrites visibleIds, so nothing from an earlier
                            // confirm carries over.
                            for (int i=0;i<selectList.size();i++){
                                if (i==0){
                                    visibleIds = selectList.get(0).getId();
                                }else {
                                    visibleIds = visibleIds +","+ selectList.get(i).getId();
                                }
                            }
                            intent.putExtra("visibleIds",visibleIds);
                        }
                        setResult(1001,intent);
                        finish();
                        break;
                    }
                    // Reached only for a fast repeated tap; returning skips the currentView
                    // update.
                    return;
            }
            currentView = view;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 11 is handled; the picker's JSON replaces the whole selection
        // rather than adding to it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<HospitalUserBean>>() {
                    }.getType();
                    selectList = gson.fromJson(data.getStringExtra("json"), type);
                    adapter.setDatas(selectList);
                    break;
            }
        }
    }
}
