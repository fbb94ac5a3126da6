package com.alvatix.xdyg.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zentevia.switcher.Switch;
import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.fragment.bean.RedBean;
import com.alvatix.xdyg.activity.login.LoginActivity_NF;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.activity.mine.AboutUsActivity;
import com.alvatix.xdyg.activity.mine.FontSizeActivity;
import com.alvatix.xdyg.activity.mine.FeedBackActivity;
import com.alvatix.xdyg.activity.mine.LogoutActivity;
import com.alvatix.xdyg.activity.mine.MinePermissionActivity;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity;
import com.alvatix.xdyg.activity.others.SeeTask;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity2;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DataCleanManager;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.RxBus;
import com.alvatix.xdyg.utils.RxBusEvent;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.PointImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

// 个人中心
public class MineFragment_NF extends BaseFragment {

    CircleImageView ivLogo;
    TextView tvName;
    TextView tv1;
    TextView tv2;
    ImageView imgNewsTip;
    LinearLayout llThree;
    LinearLayout llBottom;
    // 声音
    TextView tv_sound;
    // 开关
    Switch switch1;
    //大小
    TextView tvSize;
    // 消息数量
    PointImageView mIvmsg;
    LinearLayout ll_0;
    View v_line;
    LinearLayout mLlTask;
    String channelId = "";
    //权限角色标识
    private String role;
    private Subscription rxSbscription;

    public static MineFragment_NF newInstance() {
        Bundle args = new Bundle();
        MineFragment_NF fragment = new MineFragment_NF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(){
        role = Tools.getRole(getActivity());
        if (role.equals("1")) {
            llBottom.setVisibility(View.GONE);
        } else if (role.equals("2")) {
            llBottom.setVisibility(View.VISIBLE);
        }
        ll_0.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);

        switch1.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {  // 开关
            @Override
            public void onCheckedChanged(Switch switchView, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(getActivity());
                } else {
                    JPushInterface.stopPush(getActivity());
                }
            }
        });
        try {  //  获取缓存的大小
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tvSize.setText(totalCacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if(Tools.getUserInfo(getActivity()).getNickname().equals("null")){
            tvName.setText("");
        }else {
            tvName.setText(Tools.getUserInfo(getActivity()).getNickname());
        }

        Tools.getUserInfo(getActivity()).getHospitalOrgName();

        if ( Tools.getUserInfo(getActivity()).getHospitalOrgName()==null) {
            tv1.setText("");
            tv1.setVisibility(View.GONE);
        }else{
            tv1.setText( Tools.getUserInfo(getActivity()).getHospitalOrgName());
            tv1.setVisibility(View.VISIBLE);
        }

        if ( Tools.getUserInfo(getActivity()).getPositionName()==null||Tools.getUserInfo(getActivity()).getPositionName().equals("null") ) {
            tv2.setText("");
            tv2.setVisibility(View.GONE);
        }else{
            tv2.setText(Tools.getUserInfo(getActivity()).getPositionName() );
            tv2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        rxSbscription = RxBus.getDefault().toObservable(RxBusEvent.class)
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent event) {
                        if (event.getIndex() == 4) {
                            getRed();
                            getNumber();
                        }


                    }
                });
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_mine_nf;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_r://消息
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), WorkNoticeActivity.class).putExtra("type", 1));
                break;
            case R.id.ll_0: // 权限  ll_0
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), MinePermissionActivity.class));
                break;
            case R.id.ll_1: //字号
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                startActivityForResult(new Intent(getActivity(), FontSizeActivity.class), 101);
                break;

            case R.id.ll_2://帮助
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;


            case R.id.ll_3://清除缓存
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                //清理缓存和sp
                DataCleanManager.clearAllCache(getActivity());
                SharedPreferences preferences = getActivity().getSharedPreferences(Tools.getUserid(getActivity()), Context.MODE_PRIVATE);
                preferences.edit().clear().commit();
                showToast("缓存清理完毕");
                try {
                    String totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
                    tvSize.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_4://关于
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;

            case R.id.ll_autograph://电子签名
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                break;

            case R.id.ll_message://工作通知
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WorkNoticeActivity2.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.ll_task://任务查询
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), SeeTask.class));
                break;
            case R.id.tv_logout: //退出登录
                if (ButtonUtils.isFastDoubleClick(getActivity())) {
                    return;
                }
                int i = 6856;
                JPushInterface.deleteAlias(getActivity(), i);
                MySharedPreference.save("token", "", getActivity());
                Intent intent1 = new Intent(getActivity(), LoginActivity_NF.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                getActivity().finish();
                break;
            case R.id.tv_name:
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), LogoutActivity.class);
                startActivity(intent2);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) { //字号改变后，重启
            getActivity().finish();
            startActivity(new Intent(getActivity(), MainActivity_NF.class));
        } else if (requestCode == 66 && resultCode == Activity.RESULT_OK) {   //声音
            tv_sound.setText(data.getStringExtra("name"));
        }

    }

    //***************** 消息数量 ****************
    private void getNumber() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        showProgressDialog("请稍等");
        MyHttpUtils.post(getActivity(), RequestApi.pushinfoGetRedDotNum, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                showToast(msg);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject jsonObject = new JSONObject(msg);
                // {"result":0}       -- 表示为空
                try {
                    int result = jsonObject.getInt("result");// result= 0,表示无数据
                    if (result == 0) {
                        mIvmsg.setPointMode(1);
                    } else {
                        mIvmsg.setPointMode(3);
                        mIvmsg.setMessageNum(result);
                    }
                } catch (Exception e) {
                    mIvmsg.setPointMode(1);
                }
                mIvmsg.setHaveMesage(true);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //解除订阅
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    // 获取权限
    void getRed() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("hospitalId", Tools.getHospitalId(getActivity()));

        showProgressDialog("请稍等。。");
        MyHttpUtils.post(getActivity(), RequestApi.getRedNew, map, new MyHttpCallBack() {

            @Override
            public void onFailure(String msg) {

                Log.e(">>>>>", msg);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                //解析
                Gson gson = new Gson();
                RedBean redBean = gson.fromJson(msg, RedBean.class);
                List<RedBean.ResultBean> list = redBean.getResult();
                for (RedBean.ResultBean bean : list) {
                    if (bean.getCode().equals("ZTRW")) {
                        if (bean.isHasPower()) {
                            mLlTask.setVisibility(View.VISIBLE);
                        } else {
                            mLlTask.setVisibility(View.GONE);
                        }

                    }

                    if ((bean.getCode().equals("WDZYQX"))) {
                        if (bean.isHasPower()) {
                            ll_0.setVisibility(View.VISIBLE);
                            v_line.setVisibility(View.VISIBLE);
                        } else {
                            ll_0.setVisibility(View.GONE);
                            v_line.setVisibility(View.GONE);
                        }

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
    public void onResume() {
        super.onResume();
        getNumber();
    }
}
