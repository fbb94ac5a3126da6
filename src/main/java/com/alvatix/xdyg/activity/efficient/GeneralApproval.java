/*
 * An activity that lets the user fill in a general approval request and submit it. The request has
 * a title, details, at least one uploaded picture, approvers and copy-to recipients. Two grids
 * hold the chosen approvers and recipients, and each grid's footer tile opens the HospitalOrg
 * picker. onActivityResult replaces the matching list with the picker's JSON, or uploads a
 * captured or picked image. submit checks each part in a fixed order, joins photos and ids with
 * commas and posts them to the approval-save endpoint. On success it closes the screen.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.work.HospitalOrg;
import com.alvatix.xdyg.adapter.TaskAuditorAdapter;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.Tools;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 通用审批
 */

public class GeneralApproval extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_detail)
    EditText etDetail;
    /**
     * Holds the picture grid's photos. submit reads them through getPhotos, and UploadImage passes
     * each successful upload result to it.
     */
    TakePhoto takePhoto;
    private TaskAuditorAdapter taskAuditorAdapter;
    private TaskAuditorAdapter taskAuditorAdapter2;
    /**
     * selectList1 holds the approvers and selectList2 the copy-to recipients. A picker result
     * replaces each list as a whole, and submit sends each as comma-joined ids.
     */
    List<HospitalUserBean> selectList1 = new ArrayList<>();
    List<HospitalUserBean> selectList2 = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("通用审批");
        takePhoto = new TakePhoto(rvPicture, activity, tvPicture, null);
        // Both people grids use six columns with 10 spacing and no outer edge spacing.
        rv1.setLayoutManager(new GridLayoutManager(activity, 6));
        rv2.setLayoutManager(new GridLayoutManager(activity, 6));
        rv1.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        rv2.addItemDecoration(new GridSpacingItemDecoration(6, 10, false));
        taskAuditorAdapter = new TaskAuditorAdapter(this, 1, 0);
        taskAuditorAdapter2 = new TaskAuditorAdapter(this, 1, 0);

        // A footer tile at the end of the approver grid. Tapping it opens the picker, and the
        // result comes back under request code 66.
        final View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HospitalOrg.class);
                // from 4 marks an approver pick. json carries the current approvers, and json2
                // carries the copy-to list chosen in the other grid.
                intent.putExtra("from", 4);
                intent.putExtra("json", new Gson().toJson(selectList1));
                intent.putExtra("json2",  new Gson().toJson(selectList2));
                intent.putExtra("removeMine",  true);
                startActivityForResult(intent, 66);

            }
        });
        taskAuditorAdapter.setFooterView(footer);
        taskAuditorAdapter.setOnDeleUser(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // The adapter position is used directly as an index into selectList1, so the
                // adapter's rows must stay in the same order as that list.
                selectList1.remove(position);
                taskAuditorAdapter.setDatas(selectList1);
            }
        });


        final View footer2 = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        footer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HospitalOrg.class);
                // The same as the approver footer, but with from 5, json and json2 swapped, and
                // request code 67 for the copy-to list.
                intent.putExtra("from", 5);
                intent.putExtra("json", new Gson().toJson(selectList2));
                intent.putExtra("json2",  new Gson().toJson(selectList1));
                intent.putExtra("removeMine",  true);
                startActivityForResult(intent, 67);

            }
        });
        taskAuditorAdapter2.setFooterView(footer2);
        taskAuditorAdapter2.setOnDeleUser(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                selectList2.remove(position);
                taskAuditorAdapter2.setDatas(selectList2);
            }
        });

        rv1.setAdapter(taskAuditorAdapter);
        rv2.setAdapter(taskAuditorAdapter2);

    }

    @Override
    public int setlayout() {
        return R.layout.activity_general_approval;
    }


    @OnClick({R.id.tv_submit, R.id.ll_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_picture://添加图片说明
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // Only the first tap starts a capture and reveals the picture grid. Once the grid
                // is visible, this branch does nothing.
                if (rvPicture.getVisibility() == View.GONE) {
                    takePhoto.take();
                    rvPicture.setVisibility(View.VISIBLE);
                    tvPicture.setVisibility(View.VISIBLE);
                    rvPicture.requestFocus();
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        Map<String, String> map = new HashMap<>();
        // The checks run in this order: title, detail, photos, approvers, copy-to. The first empty
        // one shows its toast and returns, and the partly filled map is discarded.
        if (etContent.getText().toString() == null || etContent.getText().toString().equals("")) {
            showToast("请输入审批内容");
            return;
        }
        map.put("title", etContent.getText().toString());

        if (etDetail.getText().toString() == null || etDetail.getText().toString().equals("")) {
            showToast("请输入审批详情");
            return;
        }
        map.put("detail", etDetail.getText().toString());

        if (takePhoto.getPhotos() == null || takePhoto.getPhotos().size() == 0) {
            showToast("请添加图片说明");
            return;
        }

        // Photos are comma-joined in their list order. For example, ["a.jpg", "b.jpg"] gives
        // "a.jpg,b.jpg".
        String pics = takePhoto.getPhotos().get(0);
        for (int i = 1; i < takePhoto.getPhotos().size(); i++) {
            pics += "," + takePhoto.getPhotos().get(i);
        }
        map.put("picUrls", pics);


        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        if (selectList1 == null || selectList1.size() == 0) {
            showToast("请添加审核人");


            return;
        }

        // Approver ids are joined the same way. For example, ids 7 and 9 give "7,9".
        String pics1 = selectList1.get(0).getId();
        for (int i = 1; i < selectList1.size(); i++) {
            pics1 += "," + selectList1.get(i).getId();
        }
        map.put("approverIds", pics1);

        if (selectList2 == null || selectList2.size() == 0) {
            showToast("请添加抄送人");


            return;
        }

        String pics2 = selectList2.get(0).getId();
        for (int i = 1; i < selectList2.size(); i++) {
            pics2 += "," + selectList2.get(i).getId();
        }
        map.put("copyToIds", pics2);


        // On success the screen shows a toast and finishes. On failure the server message is
        // shown, and the form stays as it was so the user can resend.
        MyHttpUtils.post(activity, RequestApi.approvalsave, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String getdata) throws JSONException {
                showToast("提交成功");
                finish();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled capture, pick or person selection leaves all
        // state unchanged.
        if (resultCode == RESULT_OK) {
            String imagePath = null;
            //拍照返回
            if (requestCode == 1) {
                //实例化临时文件路径
                String path = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                // Compresses the temporary capture image into the external cache path, then
                // uploads the compressed file.
                String image = Tools.compressImage(takePhoto.getTmpImage(), path, 100);
                UploadImage(image);
            }
            // A gallery pick returns a content Uri, which is resolved to a file path before
            // upload.
            if (requestCode == 2 && data != null) {
                Uri selectedImage = data.getData();
                imagePath = Tools.getImageAbsolutePath(activity, selectedImage);
                UploadImage(imagePath);
            }

            // The picker's "json" extra becomes the new approver list and replaces the old one
            // completely. Request 67 below does the same for the copy-to list.
            if (requestCode == 66) {
                if (data != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<HospitalUserBean>>() {
                    }.getType();
                    selectList1 = gson.fromJson(data.getStringExtra("json"), type);//这里的参数是json
                    taskAuditorAdapter.setDatas(selectList1);
                }
            }else if (requestCode == 67) {
                if (data != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<HospitalUserBean>>() {
                    }.getType();
                    selectList2 = gson.fromJson(data.getStringExtra("json"), type);//这里的参数是json
                    taskAuditorAdapter2.setDatas(selectList2);
                }
            }
        }
    }

    /**
     * Returns the path of the app's external cache directory, or null when that storage is
     * unavailable.
     */
    public String getExternalCacheDir(Context context) {
        String cacheDir = null;
        File file = context.getExternalCacheDir();
        if (file != null) {
            cacheDir = file.getPath();
        }
        return cacheDir;
    }

    void UploadImage(String imagePath) {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        showProgressDialog("上传图片中...");
        Request.RequestImg(RequestApi.uploadImage, imagePath, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Status 0 passes the server's result string to takePhoto and moves focus back
                    // to the grid. Any other status shows the server's msg.
                    switch (status) {
                        case 0://成功
                            takePhoto.ComprossBit(jsonObject.getString("result"));
                            rvPicture.requestFocus();
                            break;

                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try so the dialog also closes when the response fails to
                // parse.
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

}
