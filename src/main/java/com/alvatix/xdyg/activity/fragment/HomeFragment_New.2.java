package com.alvatix.xdyg.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.BaseFragment;
import com.alvatix.xdyg.activity.efficient.AddLearnActivity;
import com.alvatix.xdyg.activity.efficient.AddTestActivity;
import com.alvatix.xdyg.activity.efficient.GradeActivity;
import com.alvatix.xdyg.activity.efficient.KaoShiInfoActivity;
import com.alvatix.xdyg.activity.efficient.LearnDetail;
import com.alvatix.xdyg.activity.fragment.adapter.HYZXListAdapter;
import com.alvatix.xdyg.activity.fragment.bean.HYZXListBean;
import com.alvatix.xdyg.activity.fragment.bean.StatusticChartBean;
import com.alvatix.xdyg.activity.others.NewsDetailActivity2;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.alvatix.xdyg.bean.LearnBean;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment_New extends BaseFragment {

    private List<HYZXListBean.ResultBean.ListBean> mHyzxList = new ArrayList<>();
    private HYZXListAdapter mHyzxAdapter;
    private List<HYZXListBean.ResultBean.ListBean> mYnggList = new ArrayList<>();
    private HYZXListAdapter mYnggAdapter;
    private StatusticChartBean bean;
    private List<Integer> redId = new ArrayList<>();

    public void getNewsData(final int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("newType", type + "");
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        showProgressDialog("正在加载。。");

        map.put("status", "0");
        map.put("page", "1");
        map.put("pageSize", "3");
        String apiUrl = RequestApi.newsList;

        if (type == 1) {
            apiUrl = RequestApi.newsHomeList;
        } else {
            map.put("hospitalId", Tools.getUserInfo(getActivity()).getHospitalId());
            map.put("userId", Tools.getUserid(getActivity()));
            map.put("notice", "2");
        }

        MyHttpUtils.post3(getActivity(), apiUrl, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                if (type == 1) {//行业资讯
                    HYZXListBean bean = new Gson().fromJson(response, HYZXListBean.class);
                    mHyzxList.clear();
                    mHyzxList.addAll(bean.getResult().getList());
                    mHyzxAdapter.notifyDataSetChanged();
                } else {//医院公告
                    HYZXListBean bean = new Gson().fromJson(response, HYZXListBean.class);

                    if (bean.getResult().getList().size() != 0 && redId.size() != 0) {
                        for (HYZXListBean.ResultBean.ListBean listBean : bean.getResult().getList()) {
                            for (Integer integer : redId) {
                                if (integer == listBean.getId()) {
                                    listBean.setRed(true);
                                }
                            }
                        }
                    }

                    mYnggList.clear();
                    mYnggList.addAll(bean.getResult().getList());
                    mYnggAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String errMag) {
                Log.d(">>>", "" + errMag);
                showToast(errMag);
            }
        });
    }

    /**
     * 全部小红点
     */
    private void getNewRed() {

        Map<String, String> map = new HashMap<String, String>();

        map.put("userId", Tools.getUserid(getActivity()));

        MyHttpUtils.post(getActivity(), "/news/getNewsRedDot", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
                showToast(s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);

                int length = jsonObject.getJSONArray("result").length();
                for (int i = 0; i < length; i++) {
                    redId.add(jsonObject.getJSONArray("result").getJSONObject(i).getInt("msgId"));
                }
            }

            @Override
            public void onFinish() {
                getNewsData(1);
                getNewsData(2);
            }
        });
    }

    private void setBrand() {
        Map<String, String> map = new HashMap<String, String>();

        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("phoneNumber", Tools.getUserInfo(getActivity()).getPhone());
        String brand = android.os.Build.BRAND;
        Log.e("brand", String.valueOf(brand));
        map.put("phoneModel", String.valueOf(brand));

        MyHttpUtils.post(getActivity(), "/userphonemodel/saveOrUpdate", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String s) {
                Log.e(">>>>", s);
            }

            @Override
            public void onResponse(String s) throws JSONException {
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 选择打开哪个二维码
     */
    void PopupWindow3() {

        View view = null;

        view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tg_type10, null);

        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);


        LinearLayout ll_1 = (LinearLayout) (view.findViewById(R.id.ll_1));//从相册中选取
        LinearLayout ll_2 = (LinearLayout) (view.findViewById(R.id.ll_2));//打开相机扫二维码
        LinearLayout ll_4 = (LinearLayout) (view.findViewById(R.id.ll_4));//取消
        TextView t1 = (TextView) view.findViewById(R.id.tv_1);

        t1.setText("扫描二维码");

        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
                startActivityForResult(wrapperIntent, 107);
                mPopWindow.dismiss();

            }
        });

        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                setRequestPer(new RequestPer() {
                    @Override
                    public void isPermission(Boolean per) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CaptureActivity.class);
                        intent.putExtra("autoEnlarged", false);
                        startActivityForResult(intent, 106);
                    }
                });
                RequestPermission(permissions);
                mPopWindow.dismiss();
            }
        });

        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private void setBackgroundAlpha(float align) {
        @SuppressWarnings("static-access")
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = align;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 106) {
                if (intent != null)
                {
                    Bundle bundle = intent.getExtras();
                    if (bundle == null)
                        signWindow("无法识别二维码");
                    else if (bundle.getInt("result_type") == 1) {
                        String text = bundle.getString("result_string");
                        if (text.indexOf("html") != -1) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("uri", text);
                            intent1.setClass(getActivity(), NewsDetailActivity2.class);
                            startActivity(intent1);
                        } else if (text.split(":")[0].equals("exCode"))
                            addTest(text.split(":")[1]);
                        else if (text.split(":")[0].equals("learnCode")) {
                            addLearn(text.split(":")[1]);
                        } else {
                            try {
                                String id = text.split(",")[0];
                                String meetCode = text.split(",")[1];
                                String codeCreateTime = text.split(",")[2];
                                getTime2(id, meetCode, codeCreateTime);
                            } catch (ArrayIndexOutOfBoundsException e) {
                                signWindow("签到失败：请选择正确的二维码");

                            }

                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        signWindow("无法识别二维码");
                    }
                }
                else
                {
                    signWindow("无法识别二维码");

                }
            } else if (requestCode == 107 && intent != null) {
                Uri uri = intent.getData();
                processImage(uri);
            }
        }
    }

    void addTest(String exCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("exCode", exCode);
        MyHttpUtils.post(getActivity(), RequestApi.joinEx, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("result").getInt("callInterfaceAgain") == 1) {
                    Gson gson = new Gson();
                    Type brandList = new TypeToken<KaoShiBean>() {
                    }.getType();
                    KaoShiBean bean = gson.fromJson(jsonObject.getJSONObject("result").getString("exUser2Model"), brandList);
                    if (bean.getStatus() == 0) {
                        isComputer(bean.getExId(), bean);
                    } else {
                        int num = -1;
                        if (bean.getLastNum() != null) {
                            if (!bean.getLastNum().equals("")) {
                                num = Integer.valueOf(bean.getLastNum());
                            }
                        }
                        if (num == 0) {
                            Tools.showToast(getActivity(), "考试次数已完");
                            return;
                        }
                        if (bean.getExModel().getEndTime() < System.currentTimeMillis()) {
                            PopupWindow(bean);
                        } else {
                            Intent intent = new Intent(getActivity(), GradeActivity.class);
                            intent.putExtra("json", new Gson().toJson(bean));
                            startActivityForResult(intent, 1);
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("tag", 1);
                    intent.putExtra("exCode", exCode);
                    intent.setClass(getActivity(), AddTestActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errMag) {
                Log.e(">>>>>", errMag);
                showToast(errMag);
                inputWindow(errMag);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //学习

    void addLearn(String learnCode) {
        Map<String, String> map = new HashMap<String, String>();
        showProgressDialog();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("learnCode", learnCode);
        MyHttpUtils.post(getActivity(), RequestApi.joinLearnByLearnCode, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("result").getInt("callInterfaceAgain") == 1) {
                    Gson gson = new Gson();
                    Type brandList = new TypeToken<LearnBean>() {
                    }.getType();
                    LearnBean bean = gson.fromJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("learnModel"), brandList);
                    Intent intent = new Intent(getActivity(), LearnDetail.class);
                    bean.setVideoReadTimeJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("videoReadTimeJson"));
                    bean.setMyDocReadTimeJson(jsonObject.getJSONObject("result").getJSONObject("learnUserModel").getString("docReadTimeJson"));
                    intent.putExtra("json", new Gson().toJson(bean));
                    if (bean.getStartTime() > System.currentTimeMillis()) {
                        inputWindow("未到学习时间，不能开始学习");
                    } else if (bean.getEndTime() < System.currentTimeMillis()) {
                        inputWindow("学习时间已结束");
                    } else {
                        if ("1".equals(bean.getStatus())) {
                            intent.putExtra("type", 1);
                        } else {
                            intent.putExtra("type", 0);
                        }
                        startActivityForResult(intent, 2);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("learnCode", learnCode);
                    intent.putExtra("tag", 1);
                    intent.setClass(getActivity(), AddLearnActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errMag) {
                Log.e(">>>>>", errMag);
                inputWindow(errMag + "");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void isComputer(final String exId, final KaoShiBean data) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("exId", exId);

        MyHttpUtils.post(getActivity(), RequestApi.exLearnFinish, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String errMag) {
                Toast.makeText(getActivity(), errMag, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);

                int jsonResult = jsonObject.getInt("result");

                clearRed(data.getId(), "4");

                int num = -1;
                if (data.getLastNum() != null) {
                    if (!data.getLastNum().equals("")) {
                        num = Integer.valueOf(data.getLastNum());
                    }
                }
                if (num == 0) {
                    Tools.showToast(getActivity(), "考试次数已完");
                    return;
                }
                if (jsonResult <= 0) {//关联学习
                    PopupWindow(data);
                } else {

                    Intent intent = new Intent(getActivity(), KaoShiInfoActivity.class);
                    intent.putExtra("json", new Gson().toJson(data));
                    getActivity().startActivityForResult(intent, 1);

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void clearRed(String id, final String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        map.put("msgId", id);
        map.put("type", type);

        MyHttpUtils.post(getActivity(), RequestApi.clearRed, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                for (int i = 0; i < mYnggList.size(); i++) {
                    if (Integer.parseInt(id) == mYnggList.get(i).getId()) {
                        mYnggList.get(i).setRed(false);
                        mYnggAdapter.notifyDataSetChanged();
                    }
                }
                for (int i = 0; i < redId.size(); i++) {
                    if (Integer.parseInt(id) == redId.get(i)) {
                        redId.remove(i);
                        break;
                    }
                }

            }

            @Override
            public void onFailure(String errMag) {
                Log.e(">>>>>", errMag);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void processImage(Uri uri) {
        try {
            Bitmap mBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            decodeQRCode(mBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void decodeQRCode(Bitmap image) {
        try {
            int imgWidth = image.getWidth();
            int imgHeight = image.getHeight();
            int[] pixels = new int[imgWidth * imgHeight];
            image.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);
            //新建一个RGBLuminanceSource对象
            RGBLuminanceSource source = new RGBLuminanceSource(imgWidth, imgHeight, pixels);
            //将RGBLuminanceSource转成BinaryBitmap
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            //新建一个QRCodeReader对象
            QRCodeReader reader = new QRCodeReader();
            //获取解析结果
            Result result = reader.decode(binaryBitmap);
            String s = result.getText();
            handleQRCode(s);
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
