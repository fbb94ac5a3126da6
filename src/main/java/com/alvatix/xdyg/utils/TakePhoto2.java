/*
 * Connects an Activity's horizontal RecyclerView of photo thumbnails to a popup that offers a
 * camera shot or a gallery pick of up to nine images, with each option waiting on a runtime
 * permission request made through AndPermission. One of take, take2 or their indexed forms must
 * run first, because every method that shows or changes images uses the adapter they create.
 * Camera results come back to the Activity's onActivityResult under a request code; gallery
 * results go to the supplied GalleryFinal callback. The caller then feeds the chosen paths back
 * through setPhotos or the ComprossBit methods. photos holds image paths or URLs, and docIds holds
 * document ids that some add and delete paths keep in step with photos by position.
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
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.PhotoAdapter2;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.RequestPer;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TakePhoto2 {
    Activity activity;
    TextView mTvPicNum;
    RecyclerView mRvPicture;
    /**
     * Request-code digits for camera capture: alone in the plain flow, or in the ten-thousands
     * place when a position and an index are encoded.
     */
    public static final int PHOTOHRAPH = 1;
    /**
     * Gallery counterpart of PHOTOHRAPH; it fills the ten-thousands place with 2, so an encoded
     * code beginning 2xxxx came from the gallery.
     */
    public static final int PHOTOZOOM = 2;
    List<String> photos=new ArrayList<>();
    ZoomImageView iv_full;
    LinearLayout ll_full;
    PopupWindow pop_pohoto;
    PhotoAdapter2 photoAdapter;
    String tmpImage="";
    String path="";
    RequestPer requestPer;
    Handler handler;
    GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;
    List<String> docIds=new ArrayList<>();
    /**
     * One request code is shared by every permission request, so onSucceed cannot tell a camera
     * request from a storage request; the requestPer set just before the request decides which
     * action runs.
     */
    final int requestcode=111111;
    int size;

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Swaps in the caller's list itself rather than copying it, so later adds and deletes change
     * the caller's list; docIds is left as it was.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
        photoAdapter.setDatas(photos);
        mTvPicNum.setText("");
    }

    public List<String> getDocIds() {
        return docIds;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public TakePhoto2(final RecyclerView mRvPicture, final Activity activity, final TextView mTvPicNum, final ZoomImageView iv_full, final LinearLayout ll_full, Handler handler, GalleryFinal.OnHanlderResultCallback onHanlderResultCallback){
        this.mRvPicture=mRvPicture;
        this.activity=activity;
        this.mTvPicNum=mTvPicNum;
        this.iv_full=iv_full;
        this.ll_full=ll_full;
        this.handler=handler;
        this.onHanlderResultCallback=onHanlderResultCallback;
        mTvPicNum.setText("");
    }
    public  TakePhoto2(final RecyclerView mRvPicture, final Activity activity, final TextView mTvPicNum, final ZoomImageView iv_full, final LinearLayout ll_full, GalleryFinal.OnHanlderResultCallback onHanlderResultCallback){
        this.mRvPicture=mRvPicture;
        this.activity=activity;
        this.mTvPicNum=mTvPicNum;
        this.iv_full=iv_full;
        this.ll_full=ll_full;
        this.onHanlderResultCallback=onHanlderResultCallback;
        mTvPicNum.setText("");
    }

    /**
     * Unlike the other two constructors, this one leaves the counter text as it is and sets
     * neither handler nor ll_full.
     */
    public  TakePhoto2(final RecyclerView mRvPicture, final Activity activity, final TextView mTvPicNum, final ZoomImageView iv_full, GalleryFinal.OnHanlderResultCallback onHanlderResultCallback){
        this.mRvPicture=mRvPicture;
        this.activity=activity;
        this.mTvPicNum=mTvPicNum;
        this.iv_full=iv_full;
        this.onHanlderResultCallback=onHanlderResultCallback;
    }
    /**
     * Call this once per RecyclerView: each call adds another GridSpacingItemDecoration, so
     * repeated calls would stack the spacing. The delete listener removes the same index from
     * photos and docIds, which keeps the two lists aligned only if every add also went to both.
     */
    public void take(){
        mRvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        mRvPicture.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));

        photoAdapter=new PhotoAdapter2(activity);
            photoAdapter.setDeleteListener(new DeleteListenerInterface() {
                @Override
                public void doDelete(int position) {
                    photos.remove(position);
                    docIds.remove(position);
                    photoAdapter.setDatas(photos);
                    mTvPicNum.setText("");
                }
            });

        mRvPicture.setAdapter(photoAdapter);
    }
    public void take2(){
        mRvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        mRvPicture.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));

        photoAdapter=new PhotoAdapter2(activity,false);
        photoAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position) {
                photos.remove(position);
                docIds.remove(position);
                photoAdapter.setDatas(photos);
                mTvPicNum.setText("");
            }
        });

        mRvPicture.setAdapter(photoAdapter);
    }
    /**
     * Indexed form for screens with several photo rows. This variant adds no item decoration. On
     * delete it removes only from photos and posts a Message to handler with what set to index,
     * arg1 to position and arg2 to the removed item's position, so handler must be set by the
     * first constructor before a delete happens.
     */
    public void take(final int position, final int index){
        mRvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        photoAdapter=new PhotoAdapter2(activity);
        photoAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position1) {
                photos.remove(position1);
                photoAdapter.setDatas(photos);
                mTvPicNum.setText("");
                Message message=new Message();
                message.arg1=position;
                message.arg2=position1;
                message.what=index;
                handler.sendMessage(message);
            }
        });

        mRvPicture.setAdapter(photoAdapter);
    }
    /**
     * Same as the indexed take, but with the spacing decoration and the two-argument PhotoAdapter2
     * constructor; the handler message has the same what, arg1 and arg2 layout.
     */
    public void take2(final int position, final int index){
        mRvPicture.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        mRvPicture.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));

        photoAdapter=new PhotoAdapter2(activity,false);
        photoAdapter.setDeleteListener(new DeleteListenerInterface() {
            @Override
            public void doDelete(int position1) {
                photos.remove(position1);
                photoAdapter.setDatas(photos);
                mTvPicNum.setText("");
                Message message=new Message();
                message.arg1=position;
                message.arg2=position1;
                message.what=index;
                handler.sendMessage(message);
            }
        });

        mRvPicture.setAdapter(photoAdapter);
    }

    /**
     * Returns null when the app has no external cache directory, for example when shared storage
     * is unavailable; both takePhoto methods treat null as missing storage.
     */
    public String getExternalCacheDir(Context context) {
        File file = context.getExternalCacheDir();
        if(file!=null){
            return file.getPath();
        }
        return null;
    }
    /**
     * The popup is inflated once and cached in pop_pohoto; later calls only show it again, centred
     * over mRvPicture and filling the screen.
     */
    public void showPopupWindow() {
        if (pop_pohoto == null) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.pop_takephoto, null);
            pop_pohoto = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            view.findViewById(R.id.take).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // setRequestPer must run before RequestPermission, because the permission
                        // listener reads requestPer when the result arrives; the popup closes only
                        // after permission is granted.
                        String[] ss={Manifest.permission.CAMERA};
                        setRequestPer(new RequestPer() {
                            @Override
                            public void isPermission(Boolean b) {
                                if(b){
                                    takePhoto();
                                    pop_pohoto.dismiss();
                                }
                            }
                        });
                        RequestPermission(ss);
                        }
                    });
            view.findViewById(R.id.get).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] ss={Manifest.permission.READ_EXTERNAL_STORAGE};
                            setRequestPer(new RequestPer() {
                                @Override
                                public void isPermission(Boolean b) {
                                    if(b){
                                        // Gallery results do not go through onActivityResult;
                                        // GalleryFinal passes them to onHanlderResultCallback with
                                        // request code PHOTOZOOM.
                                        GalleryFinal.openGalleryMuti(PHOTOZOOM, new FunctionConfig.Builder().setMutiSelectMaxSize(9).build(), onHanlderResultCallback);

                                        pop_pohoto.dismiss();
                                    }
                                }
                            });
                            RequestPermission(ss);
                        }
                    });
            view.findViewById(R.id.cancle).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop_pohoto.dismiss();
                        }
                    });
        }
        pop_pohoto.showAtLocation(mRvPicture, Gravity.CENTER, 0, 0);
    }
    public void showPopupWindow(final int position, final int index) {
        // The popup is built again on every call, so its buttons use the position and index given
        // to this call.
        if (pop_pohoto != null) pop_pohoto.dismiss();
        pop_pohoto = null;
        if (pop_pohoto == null) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.pop_takephoto, null);
            pop_pohoto = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            view.findViewById(R.id.take).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] ss={Manifest.permission.CAMERA};
                            setRequestPer(new RequestPer() {
                                @Override
                                public void isPermission(Boolean b) {
                                    if(b){
                                        takePhoto(position,index);
                                        pop_pohoto.dismiss();
                                    }
                                }
                            });
                            RequestPermission(ss);
                        }
                    });
            view.findViewById(R.id.get).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] ss={Manifest.permission.READ_EXTERNAL_STORAGE};
                            setRequestPer(new RequestPer() {
                                @Override
                                public void isPermission(Boolean b) {
                                    if(b){
                                        FunctionConfig functionConfig = new FunctionConfig.Builder()
                                                .setMutiSelectMaxSize(9)
                                                .build();
                                        // Packs the request into one code. With position 3 and
                                        // index 2 this gives 3*100 + 2*10000 + 2 = 20302, so the
                                        // ten-thousands digit names the source and the hundreds
                                        // and units hold position and index. The packing stays
                                        // unambiguous only while position and index are each below
                                        // 100.
                                        GalleryFinal.openGalleryMuti(position*100+PHOTOZOOM*10000+index, functionConfig , onHanlderResultCallback);

                                        pop_pohoto.dismiss();
                                    }
                                }
                            });
                            RequestPermission(ss);
                        }
                    });
            view.findViewById(R.id.cancle).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop_pohoto.dismiss();
                        }
                    });
        }
        pop_pohoto.showAtLocation(mRvPicture, Gravity.CENTER, 0, 0);
    }

    /**
     * 拍照获取相片
     */
    private void takePhoto() {
        // Has the camera app write the full-size image to a new file in the external cache, named
        // by the current time in milliseconds. tmpImage keeps that path so the Activity can read
        // it through getTmpImage once the result arrives.
        Intent getImageByCamera;
        getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String path = getExternalCacheDir(activity);
            if (path == null) {
                Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
                return;
            }
            long time = System.currentTimeMillis();
            tmpImage = path + File.separator + time + ".jpg";
            // 适配7.0 更改地址
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(tmpImage));
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                Uri imgUri = Uri.fromFile(new File(tmpImage));
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            }

            // The result reaches the Activity's onActivityResult with request code PHOTOHRAPH (1).
            activity.startActivityForResult(getImageByCamera, PHOTOHRAPH);
        } else {
            Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * 拍照获取相片
     */
    private void takePhoto(int position, int index) {
        Intent getImageByCamera;
        getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String path = getExternalCacheDir(activity);
            if (path == null) {
                Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();
                return;
            }
            long time = System.currentTimeMillis();
            tmpImage = path + File.separator + time + ".jpg";

            // The path is also saved to private preferences, so the Activity can read it back even
            // if the tmpImage field has been lost by the time the camera returns, for example if
            // the Activity was recreated. commit writes synchronously, so the value is stored
            // before the camera starts.
            SharedPreferences sharedPreferences=activity.getSharedPreferences("imageAdress",Context.MODE_PRIVATE);//私有数据
            SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
            editor.putString("imageAdress",tmpImage);//存入图片地址
            editor.commit();//提交修改

            // 适配7.0 更改地址
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(tmpImage));
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                Uri imgUri = Uri.fromFile(new File(tmpImage));
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            }

            // Uses the same packing as the gallery code, with 1 in the ten-thousands place:
            // position 3 and index 2 give 10302.
            activity.startActivityForResult(getImageByCamera, position*100+PHOTOHRAPH*10000+index);
        } else {
            Toast.makeText(activity, "SD卡不存在", Toast.LENGTH_LONG).show();

        }
    }

    public void setRequestPer(RequestPer requestPer){
        this.requestPer=requestPer;
    }
    /**
     * Starts an asynchronous request. The outcome comes back through permissionListener, or
     * through the rationale callback when the user has denied the permission before.
     */
    public void RequestPermission(String[] ss){
        AndPermission.with(activity)
                .requestCode(requestcode)
                .permission( ss)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    // Reports false right away while the rationale dialog is shown, so the pending
                    // camera or gallery action does not run and the popup stays open. If the user
                    // then continues from the dialog, the result arrives through
                    // permissionListener.
                    @Override public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里使用一个Dialog询问用户是否继续授权。
                        AndPermission.rationaleDialog(activity, rationale).show();
                        if(requestPer!=null) {
                            requestPer.isPermission(false);
                        }
                    }
                })
                .start();
    }
    /**
     * Public so the caller can route permission results to it. onSucceed acts only on requestcode,
     * while onFailed reports false for any request code.
     */
    public PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if(requestCode==requestcode){
                if(requestPer!=null){
                    requestPer.isPermission(true);
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if(requestPer!=null){
                requestPer.isPermission(false);
            }
            // 权限申请失败回调。
            if(AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)){
                AndPermission.defaultSettingDialog(activity,111)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    /**
     * Adds one image together with its document id, keeping photos and docIds the same length, so
     * a later delete through take or take2 removes the matching id.
     */
    public void ComprossBit(String s,String docId){
        photos.add(s);
        docIds.add(docId);

        photoAdapter.setDatas(photos);
        photoAdapter.notifyDataSetChanged();
        mTvPicNum.setText("");
    }
    /**
     * Appends each DocBean's URL to photos and its getDocId value, turned into a string, to
     * docIds; an empty list only refreshes the adapter.
     */
    public void ComprossBits(List<DocBean> list){
        for (int i=0;i<list.size();i++){
            photos.add(list.get(i).getDocUrl());
            docIds.add(list.get(i).getDocId()+"");
        }
        photoAdapter.setDatas(photos);
        photoAdapter.notifyDataSetChanged();
        mTvPicNum.setText("");
    }
    /**
     * Appends only to photos, so after this call docIds is shorter than photos and the two lists
     * no longer line up by position.
     */
    public void ComprossBits3(List<String> list){
        for (int i=0;i<list.size();i++){
            photos.add(list.get(i));
        }
        photoAdapter.setDatas(photos);
        photoAdapter.notifyDataSetChanged();
        mTvPicNum.setText("");
    }
    /**
     * Same as ComprossBits except that docIds receives each bean's getId value instead of
     * getDocId.
     */
    public void ComprossBits2(List<DocBean> list){
        for (int i=0;i<list.size();i++){
            photos.add(list.get(i).getDocUrl());
            docIds.add(list.get(i).getId()+"");
        }
        photoAdapter.setDatas(photos);
        photoAdapter.notifyDataSetChanged();
        mTvPicNum.setText("");
    }


    /**
     * An empty string adds nothing and only refreshes the adapter, leaving the counter text
     * untouched; any other value is appended to photos alone, without a document id.
     */
    public void ComprossBit(String s){
        if(s.equals("")){
            photoAdapter.setDatas(photos);
        }else{
            photos.add(s);
            photoAdapter.setDatas(photos);
            mTvPicNum.setText("");
        }
    }
    /**
     * 根据Uri获取文件的真实路径，包含"file"类型和"content"类型的Uri
     * @param context 系统
     * @param uri uri
     */
    public static String getRealFilePath( final Context context, final Uri uri ) {
        // Returns the filesystem path for the URI. A URI with no scheme and a file: URI both give
        // their path part. A content: URI is looked up through the MediaStore DATA column. Any
        // other scheme, a null cursor, a cursor with no rows, or a missing DATA column gives null.
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null ) data = uri.getPath();//本地路径
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                // The cursor is closed whenever the query returned one, whether or not a row was
                // read.
                cursor.close();
            }
        }
        return data;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTmpImage() {
        return tmpImage;
    }

    public void setTmpImage(String tmpImage) {
        this.tmpImage = tmpImage;
    }
}
