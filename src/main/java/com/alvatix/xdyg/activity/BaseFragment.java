/*
 * Base for fragments that inflate a layout named by the subclass, bind its views with ButterKnife
 * and then run initView, initData and initEvent in that order. It also offers shared helpers: a
 * single progress dialog that is created on show and released on dismiss, toasts, a font-scale
 * override read from shared preferences, and forwarding of activity results to child fragments.
 * Permission requests go through AndPermission, and each outcome is passed as a boolean to the
 * RequestPer given to setRequestPer.
 */
package com.alvatix.xdyg.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.MyToast;
import com.alvatix.xdyg.utils.Tools;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 主界面View
     */
    protected View view;
    /**
     * Handler
     */
    protected Handler handler = new Handler();
    /**
     * 上下文Context
     */
    protected Context mContext;

    /**
     * Fragment界面布局ID
     */
    protected abstract int setFragmentLayoutID();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initEvent();

    /**
     * 回调，初始化各个组件等操作
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied; views
        // are bound and mContext is set before any of the three hooks run, so each hook can use
        // them.
        view=inflater.inflate(setFragmentLayoutID(), null);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        getArguments();
        initView();
        initData();
        initEvent();
        return view;
    }
    /**
     * 设置字体的比例
     */
    public void initFontScale() {
        // An empty or absent "size" preference means scale 1; any other value must parse as a
        // float, or Float.valueOf throws NumberFormatException.
        String fontScale = MySharedPreference.get("size", "", getActivity());
        float scale = fontScale.equals("") ? 1f : Float.valueOf(fontScale);
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = scale;// 设置新的比例

        // 下面更新字体大小
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Text size follows scaledDensity, so it is rebuilt from the new scale: with density 2.0
        // and a stored "1.2", scaledDensity becomes 2.4.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getActivity().getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding again yields an Unbinder whose unbind clears the bound view fields once the view
        // is torn down; view is null only if onCreateView never ran.
        if (view != null) ButterKnife.bind(this,view).unbind();
    }

    /**
     * 将结果分发给子Fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // getFragments can be null or empty when no child was added; otherwise every child
        // receives the same request code, result code and data.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 加载dialog
     */
    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        showProgressDialog("正在加载中...");
    }

    /**
     * 显示dialog
     */
    public void showProgressDialog(boolean isBack) {
        showProgressDialog(isBack, null);
    }

    /**
     * 显示dialog
     */
    public void showProgressDialog(String title) {
        showProgressDialog(false, title);
    }

    /**
     * 显示dialog
     */
    public void showProgressDialog(boolean isBack, String titile) {
        // A call while a dialog is showing does nothing, whatever message or cancel setting it
        // asks for. isBack lets the back key cancel the dialog, a null or empty title shows no
        // message, and exceptions while creating or showing are ignored.
        if (progressDialog == null) {
            try {
                progressDialog = new ProgressDialog(getActivity());
                if (!TextUtils.isEmpty(titile)) {
                    progressDialog.setMessage(titile);
                }
                progressDialog.setCancelable(isBack);
                progressDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * dialog消失
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Cleared so that the next showProgressDialog call builds a fresh dialog.
        progressDialog = null;
    }

    public void showToast(String msg){
        // msg must not be null; the server-busy message is shown only while a network is
        // available, and any other message is always shown.
        if (msg.equals("服务器繁忙")) {
            if (Tools.isNetworkAvailable(getActivity())) {
                MyToast.makeText(getActivity(), msg);
            }
        } else {
            MyToast.makeText(getActivity(), msg);
        }
    }

    public PermissionListener permissionListener=new PermissionListener() {
        // Reports success only for requests made with requestcode; grants for other codes are
        // ignored.
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            //权限请求成功
            if (requestCode == requestcode) {
               if(requestPer!=null)
                   requestPer.isPermission(true);
            }
        }
        // Failure reports false for any request code; if a denied permission is set to never ask
        // again, the settings dialog opens with request code 111.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if(requestPer!=null)
                requestPer.isPermission(false);
            // 用户否勾选了不再提示并且拒绝了权限，再提示用户去设置，提示用户到设置中去打开权限。
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                // 用默认的提示语。
                 AndPermission.defaultSettingDialog(getActivity(), 111)
                 .setTitle("权限申请失败")
                 .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                 .setPositiveButton("好，去设置")
                 .show();
            }
        }
     };
     /**
      * Receives each permission outcome; while it is null, outcomes are dropped.
      */
     RequestPer requestPer;
     public void setRequestPer(RequestPer requestPer){
         this.requestPer=requestPer;
     }
     final int requestcode=111111;
     public void RequestPermission(String[] permissions) {
         AndPermission.with(this)
                 .requestCode(requestcode)
                 .permission(permissions)
                 .callback(permissionListener)
                 // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                 // 这样避免用户勾选不再提示，导致以后无法申请权限。
                 .rationale(new RationaleListener() {
                     // After an earlier denial, the rationale dialog is shown and false is
                     // reported at once; if the user goes on, the request resumes and its final
                     // outcome comes through permissionListener, so RequestPer may hear false and
                     // then true.
                     @Override
                     public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                         // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                         AndPermission.rationaleDialog(getActivity(), rationale).show();
                         if(requestPer!=null)
                             requestPer.isPermission(false);
                     }
                 }).start();
     }


}
