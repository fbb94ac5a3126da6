/*
 * Binds a list of documents to rows showing each name and a coarse type icon, and opens a document
 * when its row is tapped. A tap posts the document id, a fromLearn flag and the current user id to
 * the learn-document detail request. A successful reply is parsed into a DocBean whose URL is
 * passed to LibraryDetail3 under the key docPath, while a failed request is logged and shown in a
 * popup. The popup and setBackgroundAlpha share the activity window: the window is dimmed while
 * the popup is up and restored when it is dismissed.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.LibraryDetail3;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LearnxingdiAdapter extends BaseRecyclerAdapter<DocBean, LearnxingdiAdapter.DocView> {
    Activity activity;
    int type = 0;

    public LearnxingdiAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public DocView onCreateHolder(ViewGroup parent, int viewType) {
        return new DocView(LayoutInflater.from(activity).
                inflate(R.layout.item_lineardocinfo2, parent, false));
    }

    @Override
    public void onBind(DocView holder, int pos, final DocBean data) {
        holder.tv_name.setText(data.getDocName());


        try {
            // The extension runs from the last dot of the name. Media types (mp4, mp3, avi, wav)
            // share one icon and images another, and every other extension, listed or not, gets
            // the document icon. For "clip.WAV" the lowercased suffix is ".wav", so it gets the
            // media icon; a name without a dot makes substring(-1) throw, giving the default icon.
            String fileName = data.getDocName().toLowerCase();
            if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".txt")) {
                holder.wd.setImageResource(R.mipmap.xdfj_wd_ic);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".jpg") ||
                    fileName.substring(data.getDocName().lastIndexOf(".")).equals(".JPG") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".png") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".PNG") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".JPEG") ||
                    data.getDocName().substring(data.getDocName().lastIndexOf(".")).equals(".jpeg")) {
                //图片文件统一使用图片图标
                holder.wd.setImageResource(R.mipmap.xdfj_pic_ic);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".mp4")) {
                holder.wd.setImageResource(R.mipmap.xdfj_sp_ic);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".mp3")) {
                holder.wd.setImageResource(R.mipmap.xdfj_sp_ic);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".doc")
                    || fileName.substring(data.getDocName().lastIndexOf(".")).equals(".docx")) {
                holder.wd.setImageResource(R.mipmap.xdfj_wd_ic);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".ppt")
                    || fileName.substring(data.getDocName().lastIndexOf(".")).equals(".pptx")) {
                holder.wd.setImageResource(R.mipmap.xdfj_wd_ic);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".avi")) {
                holder.wd.setImageResource(R.mipmap.xdfj_sp_ic);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".xls")
                    || fileName.substring(data.getDocName().lastIndexOf(".")).equals(".xlsx")) {
                holder.wd.setImageResource(R.mipmap.xdfj_wd_ic);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".pdf")) {
                holder.wd.setImageResource(R.mipmap.xdfj_wd_ic);
            } else if (fileName.substring(data.getDocName().lastIndexOf(".")).equals(".wav")) {
                holder.wd.setImageResource(R.mipmap.xdfj_sp_ic);
            } else {
                holder.wd.setImageResource(R.mipmap.xdfj_wd_ic);
            }
        } catch (IndexOutOfBoundsException e) {
            holder.wd.setImageResource(R.mipmap.moren);
        }
        // The listener is replaced on every bind, so a recycled row requests the document it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(data.getId());
            }
        });

    }

    //获取文档详情，成功后打开文档
    private void getData(int id) {
        // Every value is sent as a string; the id becomes its decimal text, so 42 gives "42".
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("fromLearn", "1");
        map.put("userId", Tools.getUserid(activity));
        MyHttpUtils.post(activity, RequestApi.xdLearnDocInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String str) {
                // The failure text is both logged and shown to the user in the single-button
                // popup.
                Log.e(">>>", str);
                inputWindow(str);
            }

            @Override
            public void onResponse(String res) throws JSONException {
                // getJSONObject throws JSONException when result is missing or not a JSON object,
                // and onResponse declares that exception to its caller; getString then returns the
                // same object as JSON text for Gson to parse.
                JSONObject jsonObject = new JSONObject(res);
                if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
                    DocBean docBean = new Gson().fromJson(jsonObject.getString("result"), DocBean.class);
                    String docPath = docBean.getDocUrl();
                    Intent intent = new Intent();
                    // Appending "" turns a null docUrl into the text "null", so the extra itself
                    // is never null.
                    intent.putExtra("docPath",docPath + "");
                    intent.setClass(activity, LibraryDetail3.class);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void inputWindow(String desc) {
        View popupWindow_view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog, null);
        // The popup is created full-size and focusable (the last argument), so it takes focus
        // while shown.
        final PopupWindow mPopWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.CENTER, 0, 0);
        TextView mTextView = popupWindow_view.findViewById(R.id.text);
        Button sureButton = (Button) popupWindow_view.findViewById(R.id.dialog_yes);
        Button cancalBtn = popupWindow_view.findViewById(R.id.dialog_no);
        // Hiding the cancel button leaves a single confirm button, which dismisses the popup.
        cancalBtn.setVisibility(View.GONE);
        TextView descText = popupWindow_view.findViewById(R.id.dialogMsg);
        descText.setText(desc);
        mTextView.setText("温馨提示");
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Dimming is applied after the popup is shown and undone only by the dismiss listener, so
        // any path that closes the popup restores full opacity.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // lp.alpha is the opacity of the whole activity window: 0.7 makes it partly see-through
        // while the popup is up, and 1 makes it fully opaque again. setAttributes is needed for
        // the changed parameters to take effect.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Caches the name and icon views of one item_lineardocinfo2 row.
     */
    class DocView extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView wd;

        public DocView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            wd = itemView.findViewById(R.id.wd);
        }
    }

}
