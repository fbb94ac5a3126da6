/*
 * Searches documents by name inside the task groups that match the filter arguments, and shows
 * them ten per page with load-more. list() first posts the filters through MyHttpUtils to fetch
 * the matching task groups and collects their numeric ids. getData() then builds a JSON body from
 * page, the search key and those ids, and runs post() on a new thread. post() sends the body with
 * HttpURLConnection and reports to handler: what 2 carries the reply text and what 1 an I/O error.
 * The handler then updates total, the counter text and the adapter, and page and total are shared
 * by the load-more listener, the handler and getData().
 */
package com.alvatix.xdyg.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.adapter.ReviewFileAdapt;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.TaskGroupBean2;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按文件名搜索任务组下的文件
 */
public class ReviewFileFragment extends BaseLazyFragment {
    /**
     * Time of the last accepted load-more trigger; a trigger less than 200 ms after it is dropped.
     */
    long onceTime;
    long secondTime;
    RelativeLayout rv_message;
    TextView tv_message;
    TextView tv_null;
    RecyclerView rv;
    ReviewFileAdapt reviewFileAdapt;
    /**
     * Ids of the matched task groups, replaced on each list() reply and sent as taskGroupIds with
     * every page request, so later pages search the same groups.
     */
    List<Integer> list = new ArrayList<>();
    /**
     * This instance's reply handler, created in configViews; post() reports through it, so each
     * fragment's replies reach its own list and its own progress dialog.
     */
    private Handler handler;
    /**
     * One-based page of the current request; page 1 replaces the adapter's rows and higher pages
     * append. A failed load-more steps it back so the next scroll asks for the same page again.
     */
    int page = 1;
    /**
     * Number of matching documents the server reported in result.total; load-more asks for another
     * page only while this exceeds the rows already shown.
     */
    int total = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_review_file;
    }

    @Override
    protected void configViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        reviewFileAdapt=new ReviewFileAdapt(getActivity());
        rv.setAdapter(reviewFileAdapt);
        // An empty key stops here: no request is sent, and neither the load-more listener nor the
        // handler is set up.
        if (getArguments().getString("searchKey").equals("")){
            showToast("请填写搜索文件的关键字");
            tv_null.setVisibility(View.VISIBLE);
            return;
        }
        list();
        reviewFileAdapt.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: a trigger at 1000 ms is accepted and stored; one at 1150 ms is only 150
                // ms later, so it just clears the loading flag; one at 1250 ms passes.
                secondTime = System.currentTimeMillis();
                if (secondTime - onceTime < 200) {
                    reviewFileAdapt.setLoadingMore(false);
                    return;
                }
                onceTime = secondTime;
                // Example: with total 25, 10 loaded rows ask for page 2 and 20 loaded rows ask for
                // page 3; at 25 rows nothing is requested.
                if (total > reviewFileAdapt.getAllData().size()) {
                    page = page + 1;
                    getData(list);
                }
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A reply that comes after this fragment's view is gone (a second tap on search
                // replaced it) only closes the dialog this fragment opened.
                if (getView() == null) {
                    dismissProgressDialog();
                    return;
                }
                //请求失败
                if (msg.what == 1){
                    showToast(msg.obj.toString().trim());
                    dismissProgressDialog();
                    // Only a load-more moved page forward, so only then is it stepped back.
                    if (reviewFileAdapt.isLoadingMore()){
                        reviewFileAdapt.setLoadingMore(false);
                        page = page - 1;
                    }
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Any status other than 0 is handled as a refusal, and its msg is shown in
                        // a popup.
                        if (jsonObject.getInt("status")==0) {
                            Gson g = new Gson();
                            Type type = new TypeToken<List<DocBean>>() {}.getType();
                            // total is read before the list so the empty text and the counter
                            // describe the whole result, not only this page.
                            total=jsonObject.getJSONObject("result").getInt("total");
                            if (total==0){
                                tv_null.setVisibility(View.VISIBLE);
                            }else {
                                tv_null.setVisibility(View.GONE);
                            }
                            if (!getArguments().getString("searchKey").equals("")){
                                rv_message.setVisibility(View.VISIBLE);
                                tv_message.setText("共搜索出"+total+"条文件");
                            }else {
                                rv_message.setVisibility(View.GONE);
                            }
                            // result.list holds the documents as a JSON string that Gson maps to
                            // DocBean objects.
                            List<DocBean>data= g.fromJson(jsonObject.getJSONObject("result").getString("list"), type);
                            if (page == 1) {
                                reviewFileAdapt.setDatas(data);
                            } else {
                                reviewFileAdapt.addDatas(data);
                            }
                            dismissProgressDialog();
                            if (reviewFileAdapt.isLoadingMore()){
                                reviewFileAdapt.setLoadingMore(false);
                            }
                        }else {
                            dismissProgressDialog();
                            if (reviewFileAdapt.isLoadingMore()){
                                reviewFileAdapt.setLoadingMore(false);
                                page = page - 1;
                            }
                            inputWindow(jsonObject.getString("msg"));
                        }
                    }catch (JSONException e) {
                        showToast(e.toString().trim());
                        dismissProgressDialog();
                    }
                }
                super.handleMessage(msg);
            }
        };
    }
    @Override
    public void fetchData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Asks the server for the task groups that match the filter arguments, then hands their ids to
     * getData(). The document name goes in docNameSearchKey while searchKey is sent empty.
     */
    void list() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", Tools.getHospitalId(getActivity()));
        map.put("name", getArguments().getString("taskGroupName"));
        map.put("searchKey","");
        map.put("hospitalType","df");
        map.put("docNameSearchKey", getArguments().getString("searchKey"));
        map.put("leaderDep", getArguments().getString("leaderDep"));
        map.put("finishLevel", getArguments().getString("finishLevel"));
        map.put("targetLevel", getArguments().getString("targetLevel"));
        map.put("leaderName", getArguments().getString("leaderName"));
        map.put("excutiveName", getArguments().getString("excutiveName"));
        map.put("joinDep", getArguments().getString("joinDep"));//参与部门
        map.put("dutyTermId", getArguments().getString("dutyTermId"));
        map.put("userId", Tools.getUserid(getActivity()));
        map.put("token", Tools.getToken(getActivity()));
        // Task power "2" sends hasAlltag 1, "1" sends 0, and any other value leaves the key out.
        if (Tools.getHasTaskPower(getActivity()).equals("2")){
            map.put("hasAlltag", "1");//是否有全院任务
        }else if (Tools.getHasTaskPower(getActivity()).equals("1")){
            map.put("hasAlltag", "0");//是否有全院任务
        }
        map.put("judgHavePermission", "1");//是否判断权限
        map.put("isSelfFinish", getArguments().getString("isSelfFinish"));//自查是否完成
        map.put("isOtherFinish",getArguments().getString("isOtherFinish"));
        // Empty isHaveTask and isHaveDir arguments are left out of the request rather than sent
        // blank.
        if (!getArguments().getString("isHaveTask").equals("")){
            map.put("isHaveTask",getArguments().getString("isHaveTask"));//是否有任务
        }
        if (!getArguments().getString("isHaveDir").equals("")){
            map.put("isHaveDir",getArguments().getString("isHaveDir"));//是否有目录
        }
        MyHttpUtils.post(getActivity(), RequestApi.listNewNoPage, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>", e);
                showToast(e);
                // The dialog is closed here on failure; on success it stays open through getData()
                // until the handler closes it.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Gson g = new Gson();
                Type type = new TypeToken<List<TaskGroupBean2>>() {}.getType();
                List<TaskGroupBean2> data = g.fromJson(jsonObject.getJSONObject("result").getString("list"), type);
                list = new ArrayList<>();
                // Each group id arrives as a string and is parsed to an Integer; a non-numeric id
                // throws NumberFormatException.
                for (int i = 0; i < data.size(); i++) {
                    list.add(Integer.parseInt(data.get(i).getId()));
                }
                getData(list);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The map is Object-valued so Gson writes page as a number and taskGroupIds as an array. For
     * example, page 2 with ids 3 and 7 gives "page":2, "pageSize":"10", "taskGroupIds":[3,7] plus
     * docName, in HashMap order. The request runs on a new thread because Android forbids network
     * I/O on the main thread.
     */
    public void getData(List<Integer> list) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", "10");
        map.put("docName", getArguments().getString("searchKey"));
        map.put("taskGroupIds", list);
        showProgressDialog();
        final String url = RequestApi.getBaseUrl() + RequestApi.taskGroupDocByDocName;
        Gson gson = new Gson();
        final String parth = gson.toJson(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(url, parth);
            }
        }).start();
    }

    /**
     * Sends params as a UTF-8 JSON body with the jwt-token header and blocks until the reply is
     * read, so it must run off the main thread. HttpURLConnection's getInputStream throws
     * IOException for error status codes, so those replies also take the catch branch. getData()
     * does not use the returned string.
     */
    public String post(String strUrl, String params) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("jwt-token", Tools.getEmessage(MyApplication.getAppContext()));
            conn.setRequestProperty("compVersion", "1.8.2");
            conn.setRequestProperty("Content-Type", "application/json");

            conn.connect();
            OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            out.append(params);
            out.flush();
            out.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line, resultData = "";
            // readLine drops line breaks, so a multi-line reply is joined into one string; that
            // does not affect JSON parsing.
            while ((line = reader.readLine()) != null) {
                resultData += line;
            }
            reader.close();
            Message message = new Message();
            message.obj = resultData;
            message.what = 2;
            handler.sendMessage(message);
            return resultData;
        } catch (IOException e) {
            e.printStackTrace();
            Message message = new Message();
            message.what = 1;
            message.obj = e;
            handler.sendMessage(message);
            Message message2 = new Message();
            message2.what = 1;
            message2.obj = "error";
            handler.sendMessage(message2);
            return "error";
        } finally {
            // disconnect runs after both the success path and the error path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 提示
     */
    public void inputWindow(String message) {
        // Shows message in a full-screen focusable popup with a single confirm button. The
        // activity window is dimmed to 0.7 alpha while the popup is open and set back to 1 when it
        // is dismissed, whichever way that happens.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_sure_dialog3, null);
        final PopupWindow mPopWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        TextView dialog_no = view1.findViewById(R.id.text);
        Button tv_dialog_yes = view1.findViewById(R.id.dialog_yes);
        TextView text = view1.findViewById(R.id.dialogMsg);
        text.setText(message);
        dialog_no.setVisibility(View.GONE);
        tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    /**
     * Changes alpha on the activity's own window attributes, so it affects the whole screen
     * beneath the popup.
     */
    private void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(layoutParams);
    }
}
