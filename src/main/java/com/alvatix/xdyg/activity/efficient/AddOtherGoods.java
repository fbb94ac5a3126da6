/*
 * Lets the user build a list of extra goods, each with a name, an integer amount, a remark and an
 * uploaded picture, and returns that list to the calling activity. On start, a JSON list passed in
 * the intent seeds `list`. The user opens the entry form with tv_add, fills it in, and stores the
 * item with tv_save or drops it with tv_cancel; both then reset the form. A picture comes from the
 * camera (request 1) or the gallery (request 2) through a popup, is uploaded in onActivityResult,
 * and the server path it returns is kept in `imgUrl` until the item is saved. tv_sure sends the
 * list as JSON, plus the summed amounts, back with RESULT_OK, and is enabled only while `list`
 * holds at least one item.
 */
package com.alvatix.xdyg.activity.efficient;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.GoodsddjygNewBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.RequestPer;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 新增其他物品
 */
public class AddOtherGoods extends AActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_add_detail)
    LinearLayout llAddDetail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ll_pic)
    RelativeLayout llPic;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * `list` holds the saved items; after each add or delete it is handed to the adapter again
     * through setDatas, so the rows always mirror it.
     */
    AddOtherGoodsAdapter adapter;
    List<GoodsddjygNewBean> list = new ArrayList<>();
    /**
     * Server-relative path of the last successful upload; an empty value means the form has no
     * picture, which tv_save rejects. It is prefixed with RequestApi.BaseUrl only when loaded for
     * display.
     */
    String imgUrl = "";
    /**
     * Built on the first showPopupWindow call and reused after that.
     */
    PopupWindow pop_pohoto;

    @Override
    public int setlayout() {
        return R.layout.activity_add_other_goods;
    }

    @Override
    public void init() {
        tvTitle.setText("新增其他物品");
        // Gson returns null for a null JSON string, so a missing "addOtherGoodsInfo" extra reaches
        // the check below as null.
        Gson gson = new Gson();
        List<GoodsddjygNewBean> dataList = gson.fromJson(getIntent().getStringExtra("addOtherGoodsInfo"), new TypeToken<List<GoodsddjygNewBean>>() {
        }.getType());
        // A null or empty parsed list leaves `list` empty, so the screen starts with no rows.
        if (dataList != null && dataList.size() != 0){
            list.addAll(dataList);
        }
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AddOtherGoodsAdapter(activity);
        rv.setAdapter(adapter);

        // The state of tvSure follows the emptiness of `list` here, in doDelete and in
        // initAddDetailsView, so an empty result can never be confirmed.
        if(list.size() == 0){
            tvSure.setSelected(false);
            tvSure.setEnabled(false);
        }else{
            rv.setVisibility(View.VISIBLE);
            adapter.setDatas(list);
            tvAdd.setText("继续添加");
            tvSure.setSelected(true);
            tvSure.setEnabled(true);
        }

        // Deleting renumbers the form title to the next free index; with three items, deleting one
        // leaves two and the title becomes "物品3". Removing the last item disables confirm and
        // restores the first-time add label.
        adapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                list.remove(position);
                adapter.setDatas(list);
                tvName.setText("物品" + (list.size() + 1));
                if (list.size() == 0){
                    tvSure.setSelected(false);
                    tvSure.setEnabled(false);
                    tvAdd.setText("添加");
                }
            }
        });
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_add, R.id.tv_sure, R.id.ll_picture, R.id.iv_add_pic, R.id.iv_pic_delete, R.id.tv_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // The form opens only when closed, and the add button is hidden, so a second
                    // open can't restart an entry in progress; the title numbers it as the item
                    // after the saved ones.
                    if (llAddDetail.getVisibility() == View.GONE){
                        llAddDetail.setVisibility(View.VISIBLE);
                        tvAdd.setVisibility(View.GONE);
                        tvName.setText("物品" + (list.size() + 1));
                    }
                }
                break;

            case R.id.tv_sure:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // A half-entered item must be saved or cancelled first, or it would not be in
                    // the result.
                    if (llAddDetail.getVisibility() == View.VISIBLE){
                        showToast("请先添加完新物品");
                        return;
                    }
                    // The amounts of all items are summed; for example, amounts 2 and 5 return
                    // addGoodsNum 7 next to the JSON of both beans.
                    int addGoodsNum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        addGoodsNum +=list.get(i).getNewGoodsInfoAmount();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("addOtherGoods", new Gson().toJson(list));
                    intent.putExtra("addGoodsNum", addGoodsNum);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            case R.id.ll_picture:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Tapping the picture row only reveals and focuses the add-picture button; the
                    // chooser opens from iv_add_pic.
                    if (ivAddPic.getVisibility() == View.GONE){
                        ivAddPic.setVisibility(View.VISIBLE);
                        ivAddPic.requestFocus();
                    }
                }
                break;

            case R.id.iv_add_pic:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    showPopupWindow();
                }
                break;

            case R.id.iv_pic_delete:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // Clearing `imgUrl` together with the preview makes tv_save refuse the form
                    // until a new picture is uploaded.
                    ivPic.setImageResource(R.mipmap.icon_zp);
                    imgUrl = "";
                    llPic.setVisibility(View.GONE);
                    ivAddPic.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_save:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    // All four parts are required, the picture included, through a non-empty
                    // `imgUrl`.
                    if (etName.getText().toString().equals("") || etNum.getText().toString().equals("")
                            || etRemark.getText().toString().equals("") || imgUrl.equals("")) {
                        showToast("请完善全部信息");
                        return;
                    }
                    GoodsddjygNewBean bean = new GoodsddjygNewBean();
                    bean.setNewGoodsInfoName(etName.getText().toString());
                    bean.setNewGoodsInfoAmount(Integer.valueOf(etNum.getText().toString()));
                    bean.setNewGoodsInfoRemarks(etRemark.getText().toString());
                    bean.setNewGoodsInfoPicture(imgUrl);
                    list.add(bean);
                    adapter.setDatas(list);
                    if (rv.getVisibility() == View.GONE) {
                        rv.setVisibility(View.VISIBLE);
                    }
                    // Scrolls to the bottom so the newly added row is in view.
                    sv.fullScroll(ScrollView.FOCUS_DOWN);
                    // Resets the form and brings tvSure and the add label back in line with the
                    // new list size.
                    initAddDetailsView();
                }
                break;

            case R.id.tv_cancel:
                if (!ButtonUtils.isFastDoubleClick(activity)) {
                    initAddDetailsView();
                }
                break;
        }
    }

    /**
     * Shared by save and cancel. It empties every form input, drops the picture, hides the form
     * and shows the add button again. It then sets the add label and the tvSure state from whether
     * `list` is empty.
     */
    private void initAddDetailsView() {
        etName.setText("");
        etNum.setText("");
        ivPic.setImageResource(R.mipmap.icon_zp);
        imgUrl = "";
        llPic.setVisibility(View.GONE);
        ivAddPic.setVisibility(View.GONE);
        etRemark.setText("");
        llAddDetail.setVisibility(View.GONE);
        tvAdd.setVisibility(View.VISIBLE);
        if (list.size() != 0){
            tvAdd.setText("继续添加");
            tvSure.setSelected(true);
            tvSure.setEnabled(true);
        }else{
            tvAdd.setText("添加");
            tvSure.setSelected(false);
            tvSure.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the gallery choice in the popup, and 1 from takePhoto; any
        // result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                if (data != null) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    // The returned uri is passed to Tools.getImageAbsolutePath, and its result is
                    // uploaded.
                    String tmpImage = Tools.getImageAbsolutePath(activity, uri);
                    UploadImage(tmpImage);
                }
            } else if (requestCode == 1) {
                // 计算sd卡的目录。
                String imgCacheDir = getExternalCacheDir(getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                // The compressed file always gets this fixed name, so each capture writes over the
                // previous one.
                String tmpImage2 = imgCacheDir + File.separator + ".jpg";
                tmpImage2 = Tools.compressImage(tmpImage, tmpImage2, 100);
                UploadImage(tmpImage2);
            }
        }
    }

    // 拍照或图库选照片
    private void showPopupWindow() {
        // The popup view and its three listeners are set up once, and later calls only show it
        // again.
        if (pop_pohoto == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            pop_pohoto = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            view.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {// 拍照

                @Override
                public void onClick(View v) {

                    // The callback is registered before the request so the base activity can
                    // report the grant to it; the popup closes only when permission is given.
                    String[] per = {Manifest.permission.CAMERA};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean connect) {
                            if (connect) {
                                takePhoto();
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);
                }
            });
            view.findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {// 相册

                @Override
                public void onClick(View v) {

                    // Same flow with storage read permission; the picker returns to
                    // onActivityResult under request code 2.
                    String[] per = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean connect) {
                            if (connect) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                activity.startActivityForResult(intent, 2);
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);
                }
            });
            view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pop_pohoto.dismiss();
                }
            });
        }
        // Centered over the whole window, using tvTitle only to reach that window.
        pop_pohoto.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    //拍照
    String tmpImage = "";

    /**
     * Starts the camera only when external storage is mounted and has a cache directory, and
     * otherwise shows a toast. The target file is named from the current milliseconds, as
     * <cacheDir>/<millis>.jpg.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String imgCacheDir = getExternalCacheDir(activity);
            if (imgCacheDir == null) {
                Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
                return;
            }
            String name = "" + System.currentTimeMillis();
            tmpImage = imgCacheDir + File.separator + name + ".jpg";
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(tmpImage));
            } else {
                uri = Uri.fromFile(new File(tmpImage));
            }
            // 指定相片存放路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 1);
        } else {
            Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 得到保存到sd卡的目录
     */
    public String getExternalCacheDir(Context context) {
        // Returns null when the external cache directory is unavailable; onActivityResult then
        // falls back to the internal cache, while takePhoto aborts.
        String dir = null;
        File file = context.getExternalCacheDir();
        if (null != file) {
            dir = file.getPath();
        }
        return dir;
    }

    /**
     * Uploads the file behind a progress dialog. A JSON reply with status 0 carries the stored
     * path in "result", which becomes `imgUrl` and replaces the add button with a preview. Any
     * other status shows the server's "msg". Parse errors and request errors both toast a failure,
     * and each path closes the dialog.
     */
    void UploadImage(String file) {
        showProgressDialog("上传图片中..");
        Request.RequestImg(RequestApi.uploadImage, file, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:
                            imgUrl = jsonObject.getString("result");
                            ivAddPic.setVisibility(View.GONE);
                            llPic.setVisibility(View.VISIBLE);
                            Glide.with(activity)
                                    .load(RequestApi.BaseUrl + imgUrl)
                                    .error(R.mipmap.icon_zp)
                                    .placeholder(R.mipmap.icon_zp)
                                    .into(ivPic);
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片上传失败");
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                showToast("图片上传失败");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shows the saved items; it doesn't change `list` itself but hands delete taps to the listener
     * set by the activity, which owns the list.
     */
    class AddOtherGoodsAdapter extends BaseRecyclerAdapter<GoodsddjygNewBean, AddOtherGoodsAdapter.Holder> {
        DeleteListenerInterface deleteListener;
        private Activity activity;

        public AddOtherGoodsAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Holder holder;
            switch (viewType) {
                case TYPE_FOOTER:
                    // The footer type is given the footer view; every other type inflates an item row.
                    holder = new Holder(getFooterView());
                    break;
                default:
                    holder = new Holder(LayoutInflater.from(activity).
                            inflate(R.layout.item_addothergoods, parent, false));
                    break;
            }
            return holder;
        }

        /**
         * Builds an item row from the same layout as the default branch of onCreateViewHolder.
         */
        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).
                    inflate(R.layout.item_addothergoods, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, final int realPosition, GoodsddjygNewBean data) {
            // Labels are 1-based, so position 0 shows "物品1", matching the numbering of the entry
            // form.
            viewHolder.tvTitle.setText("物品" + (1 + realPosition));
            viewHolder.tvName.setText(data.getNewGoodsInfoName());
            viewHolder.tvNum.setText("" + data.getNewGoodsInfoAmount());
            Glide.with(activity)
                    .load(RequestApi.BaseUrl + data.getNewGoodsInfoPicture())
                    .error(R.mipmap.icon_zp)
                    .placeholder(R.mipmap.icon_zp)
                    .into(viewHolder.ivPic);
            viewHolder.tvRemark.setText(data.getNewGoodsInfoRemarks());
            // The position bound here is passed to the activity's handler, which removes that
            // index from `list` and refreshes the rows.
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteListener.doDelete(realPosition);
                }
            });
        }

        /**
         * Looks up each row view by id once, when the holder is created.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvDelete;
            TextView tvName;
            TextView tvNum;
            LinearLayout llPicture;
            ImageView ivPic;
            TextView tvRemark;

            public Holder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                llPicture = (LinearLayout) itemView.findViewById(R.id.ll_picture);
                ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
                tvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
            }
        }

        /**
         * init sets this right after creating the adapter; onBind calls it on every delete tap.
         */
        public void setDeleteListener(DeleteListenerInterface deleteListener){
            this.deleteListener = deleteListener;
        }
    }
}
