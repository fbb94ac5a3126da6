/*
 * Lists the self-check or inspection entries for a set of ids. init sets the title from the "type"
 * extra, installs a static Handler and then calls getData. getData starts a plain Thread that
 * calls post. post sends a JSON body over HttpURLConnection and hands the response text to the
 * handler as a Message, and the handler parses its "result" array into the adapter. Tapping a row
 * opens SelfDataDetail2 with that row's user models serialized to JSON.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfDataDetailAdapt;
import com.alvatix.xdyg.bean.SelfDeatilBean;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfDataDetail extends AActivity {

    TextView tv_title;
    TextView tv_org;
    RecyclerView rv;
    /**
     * Comma-free or not, this is passed to the server unchanged as "ids"; it is read in init
     * before getData runs.
     */
    String ids;

    @Override
    public void init() {
        // A type of 1 selects the 自查 title; any other value, including the default 0 when the
        // extra is missing, selects 督查.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tv_title.setText("自查详情");
        } else {
            tv_title.setText("督查详情");
        }
        tv_org.setText(getIntent().getStringExtra("org"));
        SelfDataDetailAdapt selfDataDetailAdapt =new SelfDataDetailAdapt(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(selfDataDetailAdapt);
        ids = getIntent().getStringExtra("ids");
        selfDataDetailAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Intent intent = new Intent();
                // Extras carry strings, so the row's ExUserModels list is turned back into JSON
                // here; SelfDataDetail2 parses it with the same element type. The row is looked up
                // in getAllData when the click happens.
                intent.putExtra("json", new Gson().toJson(selfDataDetailAdapt.getAllData().get(position).getExUserModels()));
                intent.putExtra("title", selfDataDetailAdapt.getAllData().get(position).getTitle());
                // type is forwarded so that the next screen picks the same title.
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                intent.setClass(activity, SelfDataDetail2.class);
                startActivity(intent);
            }
        });
        // Must be assigned before getData, because getData copies the static handler into a local;
        // otherwise the thread would get the previous instance's handler, or null on first use.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Log.e("xxxxx", msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<SelfDeatilBean>>() {
                    }.getType();
                    // The "result" field is parsed as a JSON array of SelfDeatilBean. If the field
                    // is missing, JSONException leads to the failure toast instead.
                    List<SelfDeatilBean> list = gson.fromJson(jsonObject.getString("result"), listType);
                    selfDataDetailAdapt.setDatas(list);

                } catch (JSONException e) {
                    Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
                // Returning false tells Handler that the callback did not fully handle the
                // message, so Handler.handleMessage also runs; the base version does nothing.
                return false;
            }
        });
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_self_data_detail;
    }

    /**
     * Serializes the map as the JSON request body, for example {"ids":"…","hospitalId":"…"}, with
     * key order left to HashMap. The call runs on a new thread because Android throws
     * NetworkOnMainThreadException for network I/O on the main thread.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("hospitalId", Tools.getHospitalId(activity));
        String url = RequestApi.getBaseUrl() + RequestApi.getExDetailByIds;
        String parth = new Gson().toJson(map);
        // The thread gets the handler as it was at this call, so a later init that replaces the
        // static field does not redirect this response.
        final Handler target = handler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(url, parth, target);
            }
        }).start();
    }

    /**
     * Static, so it is shared by every instance of this activity; each init replaces it with a
     * handler whose callback targets that instance's adapter.
     */
    private static Handler handler;

    // Blocking request; the response is also delivered to the handler
    public static String post(final String url, final String pamers) {
        // Blocks until the response is read, so it must not be called on the main thread. It sends
        // the response to whatever handler the static field holds at that moment.
        return post(url, pamers, handler);
    }

    /**
     * Sends pamers as a UTF-8 JSON POST with the jwt-token and compVersion headers. It reads the
     * whole response, posts it to target and returns it. On IOException it returns "error" and
     * sends no message, so the list on screen stays as it was.
     */
    private static String post(final String url, final String pamers, final Handler target) {
        HttpURLConnection connection = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader reader = null;
        try {
            URL url1 = new URL(url);
            connection = (HttpURLConnection) url1.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("jwt-token", Tools.getEmessage(MyApplication.getAppContext()));
            connection.setRequestProperty("compVersion", "1.8.2");

            connection.setRequestProperty("Content-Type", "application/json");
            //连接
            connection.connect();
            //写入数据
            outputStreamWriter = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            outputStreamWriter.append(pamers);
            outputStreamWriter.flush();
            // The writer is closed before the response is read; the second close in finally has no
            // effect on an already closed writer.
            outputStreamWriter.close();

            //读取数据
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String lines;
            String sbs = "";
            while ((lines = reader.readLine()) != null) {
                // Lines are joined without separators, which leaves JSON text valid.
                sbs += lines;
            }
            reader.close();
            Message message = new Message();
            message.obj = sbs;
            // sendMessage queues the message on the handler's looper, so the parsing in the
            // callback runs on that thread and not on this worker thread.
            target.sendMessage(message);
            return sbs;
        } catch (IOException e) {
            e.printStackTrace();
            return "error";
        } finally {
            // Each close has its own try block, so a failure in one does not skip the other or the
            // disconnect.
            try {
                if (outputStreamWriter != null) outputStreamWriter.close();
            } catch (IOException ignored) {
            }
            try {
                if (reader != null) reader.close();
            } catch (IOException ignored) {
            }
            if (connection != null) connection.disconnect();
        }
    }
}
