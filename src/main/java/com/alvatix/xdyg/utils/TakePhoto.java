/*
 * Manages a grid of up to nine photos. take() or take(int) wires a RecyclerView with a
 * PhotoAdapter, a footer and a delete listener. Tapping the footer opens a popup that offers
 * camera capture or gallery pick once the matching permission is granted. Both choices only launch
 * activities with request codes; the host activity handles the results and passes chosen images
 * back through ComprossBit, which appends to photos and refreshes the adapter and the "(n/9)"
 * counter. Permission answers reach the popup through the single requestPer field, so
 * setRequestPer must run before RequestPermission.
 */
package com.alvatix.xdyg.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dhunt.yb.util.ToastUtil;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.PhotoAdapter;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.ImageClickListener;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.common.RequestPer;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片封装类
 */
public class TakePhoto {

    RecyclerView mRvPicture;
    Activity activity;
    PhotoAdapter photoAdapter;
    PopupWindow pop_pohoto;

    /**
     * Image entries shown in the grid, in adapter order; index i pairs with index i in docIds when
     * images are added through ComprossBit(String, String).
     */
    List<String> photos = new ArrayList<>();

    ImageView iv_full;
    TextView mTvPicNum;
    /**
     * Request codes for the position-less flow; take(int) uses 1000+position for the camera and
     * 2000+position for the gallery instead.
     */
    public final static int PHOTOHRAPH = 1;// 拍照
    public final static int PHOTOZOOM = 2;  //相册
    /**
     * Set by takePhoto to <cache>/<millis>.jpg just before the camera starts, so getTmpImage()
     * then names the file the camera was told to write.
     */
    String tmpImage = "";   //图片路径

    String path = "";

    /**
     * Kept index-aligned with photos by ComprossBit(String, String) and by the delete listener in
     * take(); ComprossBit(String) and take(int)'s delete listener leave it alone.
     */
    List<String> docIds = new ArrayList<>();

    ImageClickListener imageClickListener;

    /**
     * Single pending permission callback; each popup button overwrites it before requesting, and
     * both permissionListener and the rationale listener report to whichever callback was set
     * last.
     */
    RequestPer requestPer;

    /**
     * Request code handed to AndPermission; onSucceed forwards a grant only when this code comes
     * back.
     */
    final int requestcode = 111111;

    /**
     * Set only by the five-argument constructor and used only by take(int)'s delete listener, so
     * take(int) needs that constructor.
     */
    Handler handler;

    /**
     * Only stores the views; nothing is built until take() or take(int) creates the adapter.
     */
    public TakePhoto(RecyclerView rvPicture, Activity activity, TextView tvPicNum, ImageView iv_full) {
        mRvPicture = rvPicture;
        this.activity = activity;
        mTvPicNum = tvPicNum;
        this.iv_full = iv_full;
    }

    public TakePhoto(RecyclerView rvPicture, Activity activity, TextView tvPicNum, ImageView iv_full, Handler handler) {
        mRvPicture = rvPicture;
        this.activity = activity;
        mTvPicNum = tvPicNum;
        this.iv_full = iv_full;
        this.handler = handler;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<String> getDocIds() {
        return docIds;
    }

    /**
     * Replaces the list reference, so later adds and deletes act on the caller's list. It needs
     * photoAdapter, which exists only after take() or take(int), and it leaves docIds unchanged.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
        photoAdapter.setDatas(photos);
        if (mTvPicNum != null) {
            mTvPicNum.setText("(" + photos.size() + "/9)");
        }
    }

    int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Builds the grid for the position-less flow. Each call adds another item decoration and
     * replaces the adapter, so call it once per RecyclerView.
     */
    public void take() {
        mRvPicture.setLayoutManager(new GridLayoutManager(activity, 4));
        mRvPicture.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));

        photoAdapter = new PhotoAdapter(activity);
        // Tap-to-enlarge is wired only when a full-size ImageView was passed in.
        if (iv_full != null) {
            imageClickListener = new MyImageClickListener(activity, iv_full);
            photoAdapter.setImageClickListener(imageClickListener);
        }

        View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        photoAdapter.setFooterView(footer);
        // 删除图片
        photoAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                // Removes the same index from both lists so they stay aligned; for example,
                // deleting index 1 of three photos leaves two and the counter reads (2/9).
                photos.remove(position);
                docIds.remove(position);
                photoAdapter.setDatas(photos);
                mTvPicNum.setText("(" + photos.size() + "/9)");
            }
        });

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nine-image cap is checked only here, before the popup opens; ComprossBit
                // appends without checking.
                if (photoAdapter.getAllData().size() >= 9) {
                    ToastUtil.show(activity, "最多上传9张");
                } else {
                    showPopupWindow();
                }
            }
        });

        mRvPicture.setAdapter(photoAdapter);
    }

    /**
     * 按位置区分的图片列表，删除时通过handler通知位置
     */
    public void take(final int position) {
        // Same setup as take(), but position is captured by the footer and delete listeners, so
        // request codes and delete messages identify this list.
        mRvPicture.setLayoutManager(new GridLayoutManager(activity, 4));
        mRvPicture.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));

        photoAdapter = new PhotoAdapter(activity);
        if (iv_full != null) {
            imageClickListener = new MyImageClickListener(activity, iv_full);
            photoAdapter.setImageClickListener(imageClickListener);
        }

        View footer = activity.getLayoutInflater().inflate(R.layout.item_photo_footer, null);
        photoAdapter.setFooterView(footer);
        // 删除图片
        photoAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position2) {
                // Only photos shrinks here; the removal is reported to the handler instead of
                // being applied to docIds.
                photos.remove(position2);
                photoAdapter.setDatas(photos);
                mTvPicNum.setText("(" + photos.size() + "/9)");

                // arg1 carries the list position given to take(int), and arg2 the removed index;
                // for example, deleting index 0 in list 2 sends arg1=2, arg2=0.
                Message message = new Message();
                message.arg1 = position;
                message.arg2 = position2;

                handler.sendMessage(message);
            }
        });

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoAdapter.getAllData().size() >= 9) {
                    ToastUtil.show(activity, "最多上传9张");
                } else {
                    showPopupWindow(position);
                }
            }
        });

        mRvPicture.setAdapter(photoAdapter);
    }

    /**
     * Builds the popup and its three button listeners on the first call and reuses them
     * afterwards; every call shows it centered over the grid.
     */
    private void showPopupWindow() {
        if (pop_pohoto == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            pop_pohoto = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera permission is asked for on each tap; capture starts and the popup
                    // closes only when the callback reports true.
                    String[] per = new String[]{Manifest.permission.CAMERA};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean isPermission) {
                            if (isPermission == true) {

                                takePhoto();
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);
                }
            });
            view.findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] per = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean isPermission) {
                            if (isPermission == true) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                activity.startActivityForResult(intent, PHOTOZOOM);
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

        pop_pohoto.showAtLocation(mRvPicture, Gravity.CENTER, 0, 0);
    }

    /**
     * Built only once, so its listeners keep the position from the first call; later calls only
     * show the existing popup.
     */
    private void showPopupWindow(final int position) {
        if (pop_pohoto == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_takephoto, null);
            pop_pohoto = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] per = new String[]{Manifest.permission.CAMERA};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean isPermission) {
                            if (isPermission == true) {
                                takePhoto(position);
                                pop_pohoto.dismiss();
                            }
                        }
                    });
                    RequestPermission(per);
                }
            });
            view.findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] per = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    setRequestPer(new RequestPer() {
                        @Override
                        public void isPermission(Boolean isPermission) {
                            if (isPermission == true) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                // Gallery results are tagged 2000+position, for example 2003 for
                                // position 3, which stays apart from the camera's 1000+position
                                // while position is below 1000.
                                activity.startActivityForResult(intent, position + 2000);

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

        pop_pohoto.showAtLocation(mRvPicture, Gravity.CENTER, 0, 0);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Shows a toast and returns when external storage is not mounted or the app has no
        // external cache directory; otherwise it points the camera at a fresh file.
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String imgCacheDir = getExternalCacheDir(activity);
            if (imgCacheDir == null) {
                Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
                return;
            }
            // The millisecond timestamp gives each capture its own file name, such as
            // <cache>/<millis>.jpg.
            String name = System.currentTimeMillis() + "";
            tmpImage = imgCacheDir + File.separator + name + ".jpg";

            //获取文件uri
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(tmpImage));
            } else {
                uri = Uri.fromFile(new File(tmpImage));
            }
            // EXTRA_OUTPUT makes the camera write the full image to tmpImage instead of returning
            // only a thumbnail in the result.
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent1, PHOTOHRAPH);
        } else {
            Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 拍照，请求码按位置区分
     */
    private void takePhoto(int position) {
        // Same as takePhoto(), plus it stores the path in preferences and tags the result with
        // 1000+position.
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String imgCacheDir = getExternalCacheDir(activity);
            if (imgCacheDir == null) {
                Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
                return;
            }
            String name = System.currentTimeMillis() + "";
            tmpImage = imgCacheDir + File.separator + name + ".jpg";

            // 保存图片路径
            SharedPreferences preferences = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);      //存入数据
            // commit() writes synchronously, so the path is saved under "imageAdress" before the
            // camera starts and can be read back there as well as through getTmpImage().
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("imageAdress", tmpImage);
            editor.commit();

            //获取文件uri
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(tmpImage));
            } else {
                uri = Uri.fromFile(new File(tmpImage));
            }
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Camera results are tagged 1000+position; for example, position 2 gives 1002.
            activity.startActivityForResult(intent1, position + 1000);
        } else {
            Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取外部缓存目录路径，不可用时返回null
     */
    public String getExternalCacheDir(Context con) {
        // Returns null when the context has no external cache directory, which the capture methods
        // turn into the storage toast.
        String path = null;
        File file = con.getExternalCacheDir();
        if (file != null) {
            path = file.getPath();
        }
        return path;
    }

    public void setRequestPer(RequestPer requestPer) {
        this.requestPer = requestPer;
    }

    /**
     * 申请权限，结果回调给requestPer
     */
    public void RequestPermission(String[] permissionsArray) {
        // Answers come back through permissionListener under requestcode. The callback in
        // requestPer is read only when an answer arrives, so it must be set before this call.
        AndPermission.with(activity)
                .requestCode(requestcode)
                .permission(permissionsArray)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(activity, rationale).show();
                        // requestPer gets false at once while the rationale dialog is open, so the
                        // popup action does not run for this tap.
                        if (requestPer != null) {
                            requestPer.isPermission(false);
                        }
                    }
                })
                .start();
    }

    /**
     * 添加图片
     */
    public void ComprossBit(String image, String docId) {
        // Appends to both lists together, so index i in photos matches index i in docIds; for
        // example, with two photos, adding one sets the counter to (3/9).
        photos.add(image);
        docIds.add(docId);
        photoAdapter.setDatas(photos);
        photoAdapter.notifyDataSetChanged();
        if (mTvPicNum != null) {
            mTvPicNum.setText("(" + photos.size() + "/9)");
        }
    }

    /**
     * 添加图片
     */
    public void ComprossBit(String image) {
        // Adds to photos only and leaves docIds unchanged, as take(int)'s delete listener also
        // does.
        photos.add(image);
        photoAdapter.setDatas(photos);
        photoAdapter.notifyDataSetChanged();
        if (mTvPicNum != null) {
            mTvPicNum.setText("(" + photos.size() + "/9)");
        }
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 权限申请结果回调
     */
    public PermissionListener permissionListener = new PermissionListener() {
        // A grant is forwarded only for requestcode; for any other code requestPer hears nothing.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case requestcode: {


                    if (requestPer != null) {
                        requestPer.isPermission(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Denial is reported first, so the popup stays open and its action is skipped.
            if (requestPer != null) {
                requestPer.isPermission(false);
            }
            // The system settings dialog, opened under request code 111, is offered only when a
            // permission was denied permanently.
            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                AndPermission.defaultSettingDialog(activity, 111)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Holds the last capture target set by a takePhoto method, or its initial value before any
     * capture.
     */
    public String getTmpImage() {
        return tmpImage;
    }

    public void setTmpImage(String tmpImage) {
        this.tmpImage = tmpImage;
    }
}
