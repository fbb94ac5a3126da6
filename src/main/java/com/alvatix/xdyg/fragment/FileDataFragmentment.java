/*
 * Shows one folder level of a task group's files, filtered by the search box, using the task group
 * id and parent folder id read from the fragment arguments. configViews sets up the list and its
 * click routing and creates the reply handler, then calls getData. getData turns the search text
 * and ids into a JSON body and starts a thread that runs post. post sends the body, reads the
 * reply and passes it as a message to the handler, which parses result.list into FileBean rows for
 * FileAdapter. The handler must exist before getData runs, because the worker thread sends to it.
 */
package com.alvatix.xdyg.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.ReviewDataActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.FileBean;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DocHelps;
import com.alvatix.xdyg.utils.Tools;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Shows one directory level of a task group's files. Tapping a folder opens a nested listing
 * through ReviewDataActivity, and tapping a file opens it through DocHelps. The list is fetched on
 * a worker thread and delivered back through its handler.
 */
public class FileDataFragmentment extends BaseLazyFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Read from the "taskGroupId" argument in onCreateView and sent with every listing request;
     * getInt gives 0 when the key is absent.
     */
    int taskGroupId;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * This instance's reply handler, created in configViews; post() reports through it, so each
     * fragment's replies reach its own list.
     */
    private Handler handler;
    /**
     * Folder whose children are listed. It is 0 unless a "parentId" argument is given. It is sent
     * as the request's parentId and passed to addOrShowFragment2 when a folder row is tapped.
     */
    int parentId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_data;
    }

    @Override
    protected void configViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fileAdapt = new FileAdapter(getActivity());
        rv.setAdapter(fileAdapt);
        // The tapped row is looked up by position in the adapter's current data, so it always
        // reflects the latest reply.
        fileAdapt.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
                // Folder rows open another level keyed by the tapped folder's id. The cast
                // requires this fragment to be hosted by ReviewDataActivity; any other host throws
                // ClassCastException here.
                if(fileAdapt.getAllData().get(position).getDir()){
                    ((ReviewDataActivity) getActivity()).addOrShowFragment2(fileAdapt.getAllData().get(position).getId(),parentId);
                }else {
                    // File rows pass the document id, as a decimal string, to DocHelps.
                    new DocHelps(getActivity(),false).getData(fileAdapt.getAllData().get(position).getDocId()+"");
                }
            }
        });
        // Handler() binds to the Looper of the thread running configViews, so replies sent from
        // the worker thread are handled there and can update the adapter.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // The reply must be a JSON object whose "result" object holds "list" as a JSON
                    // array of FileBean. A missing key throws JSONException, which is only logged,
                    // so the list keeps its previous rows.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson1 = new Gson();
                    // The TypeToken keeps the element type, so Gson builds FileBean objects
                    // instead of generic maps.
                    Type type = new TypeToken<List<FileBean>>() {}.getType();
                    List<FileBean> list = gson1.fromJson(jsonObject.getJSONObject("result").getString("list"), type);
                    fileAdapt.setDatas(list);
                } catch (JSONException e) {
                    Log.e("xxxxxxxxxx",e.toString());
                }
                super.handleMessage(msg);
            }
        };
        // The first load starts here as soon as the views exist; fetchData is empty, so the
        // lazy-load hook adds no second request.
        getData();
    }

    @Override
    public void fetchData() {

    }

    FileAdapter fileAdapt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; a null getArguments() throws
        // NullPointerException before any view is made.
        taskGroupId = getArguments().getInt("taskGroupId");
        parentId = getArguments().getInt("parentId", 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Search reloads with the current text. Clear only empties the field and does not reload, so
     * the old results stay until the next search.
     */
    @OnClick({R.id.tv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.tv_search:
                getData();
                break;
        }
    }

    /**
     * Asks for page 1 with pageSize 9999, so one request returns the whole folder. Every value is
     * sent as a string: parentId 0 becomes "0". The search text is trimmed, so " ab " is sent as
     * "ab".
     */
    public void getData() {
        Map<String, String> params = new HashMap();
        params.put("page", "1");
        params.put("pageSize", "9999");
        params.put("searchKeyFile",et_search.getText().toString().trim());
        params.put("parentId", parentId+"");
        params.put("taskGroupId", "" + taskGroupId);
        params.put("hospitalId", "" + Tools.getHospitalId(getActivity()));
        final String url = RequestApi.getBaseUrl() + RequestApi.directoryList;
        // Gson writes the map as a flat JSON object of string values, for example
        // {"page":"1","parentId":"0",...}; HashMap gives no fixed key order.
        final String parth = new Gson().toJson(params);
        // Android forbids network I/O on the main thread, so each call starts a new thread.
        // Repeated searches can overlap, and whichever reply arrives last fills the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(url, parth);
            }
        }).start();
    }

    /**
     * Returns the reply body, or "error" on any IOException. On success the body is also sent to
     * the handler before returning. It runs on the worker thread started by getData.
     */
    public String post(String PostURL, String json) {
        String str3 = "";
        HttpURLConnection connection = null;
        OutputStreamWriter osw = null;
        BufferedReader in = null;
        //访问的服务器
        try {
            URL url = new URL(PostURL);
            //得到connection对象。
            connection = (HttpURLConnection) url.openConnection();
            //设置请求类型
            connection.setDoOutput(true); // 使用 URL 连接进行输出
            connection.setDoInput(true); // 使用 URL 连接进行输入
            connection.setUseCaches(false); // 忽略缓存
            connection.setInstanceFollowRedirects(true); // 是否自动执行 HTTP 重定向
            connection.setRequestMethod("POST");
            // Uses the application context because this runs off the UI thread, outside any
            // activity callback. The body is declared as JSON to match the Gson output.
            connection.setRequestProperty("jwt-token", Tools.getEmessage(MyApplication.getAppContext()));
            connection.setRequestProperty("compVersion", "1.8.2");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.connect();
            //获取输出流
            OutputStream os = connection.getOutputStream();
            osw = new OutputStreamWriter(os, "UTF-8");
            osw.append(json);
            osw.flush();
            // Closing the writer ends the request body before the reply is read. getInputStream
            // throws IOException for HTTP error statuses, which leads to the "error" path with no
            // message sent.
            osw.close();

            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            // readLine drops line breaks, so the lines are joined with nothing between them; this
            // does not change the meaning of a JSON reply.
            while ((line = in.readLine()) != null) {
                str3 += line;
            }

            in.close();
            // A message is sent only after the whole body has been read, so the handler never sees
            // a partial reply.
            Message message = new Message();
            message.obj = str3;
            handler.sendMessage(message);


        } catch (IOException e) {

            e.printStackTrace();
            // On failure no message reaches the handler, so the list keeps its current rows.
            return "error";

        } finally {
            // Runs on both paths. Closing the already-closed writer and reader again has no
            // effect, and after a failure it releases whatever had been opened.
            closeQuietly(osw);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return str3;
    }

    /**
     * Skips null and swallows IOException, so cleanup in finally can never replace the method's
     * result with an exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Binds FileBean rows to item_file2 views. For each row it shows either a folder icon and
     * child count, or a file icon chosen by extension.
     */
    public class FileAdapter extends BaseRecyclerAdapter<FileBean, FileAdapter.Holder> {
        private Activity activity;

        public FileAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_file2, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(final Holder holder, int RealPosition, FileBean data) {
            holder.tv_name.setText(data.getName());
            String fileName = data.getName().toLowerCase();
            // Folder rows show the child count with a "项" suffix (3 gives "3项") and the folder
            // icon.
            if (data.getDir()) {
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(data.getChildSize() + "项");
                holder.image_file.setImageResource(R.mipmap.icon_rw_wjj);
            } else {
                try {
                    // Visibility is set in both branches because holders are recycled; a file row
                    // reusing a folder's holder must hide the count.
                    holder.tv_time.setVisibility(View.GONE);
                    // The extension runs from the last dot, lowercased: "Plan.v2.DOCX" gives
                    // ".docx" and the doc icon. A name with no dot makes lastIndexOf return -1,
                    // and substring(-1) throws, which is caught below.
                    if (fileName.substring(data.getName().lastIndexOf(".")).equals(".txt")) {
                        holder.image_file.setImageResource(R.mipmap.txt);
                    } else if (fileName.substring(data.getName().lastIndexOf(".")).equals(".jpg")) {
                        holder.image_file.setImageResource(R.mipmap.jpg);
                    } else if (fileName.substring(data.getName().lastIndexOf(".")).equals(".mp4")) {
                        holder.image_file.setImageResource(R.mipmap.mp4);
                    } else if (fileName.substring(data.getName().lastIndexOf(".")).equals(".mp3")) {
                        holder.image_file.setImageResource(R.mipmap.mp3);
                    } else if (fileName.substring(data.getName().lastIndexOf(".")).equals(".doc") || fileName.substring(data.getName().lastIndexOf(".")).equals(".docx")) {
                        holder.image_file.setImageResource(R.mipmap.doc);
                    } else if (fileName.substring(data.getName().lastIndexOf(".")).equals(".ppt") || fileName.substring(data.getName().lastIndexOf(".")).equals(".pptx")) {
                        holder.image_file.setImageResource(R.mipmap.ppt);
                    } else if (fileName.substring(data.getName().lastIndexOf(".")).equals(".avi")) {
                        holder.image_file.setImageResource(R.mipmap.avi);
                    } else if (fileName.substring(data.getName().lastIndexOf(".")).equals(".xls") || fileName.substring(data.getName().lastIndexOf(".")).equals(".xlsx")) {
                        holder.image_file.setImageResource(R.mipmap.xls);
                    } else if (fileName.substring(data.getName().lastIndexOf(".")).equals(".pdf")) {
                        holder.image_file.setImageResource(R.mipmap.pdf);
                    } else if (fileName.substring(data.getName().lastIndexOf(".")).equals(".wav")) {
                        holder.image_file.setImageResource(R.mipmap.wav);
                    } else {
                        // Any other extension, such as ".png", gets the default icon.
                        holder.image_file.setImageResource(R.mipmap.moren);
                    }



                } catch (IndexOutOfBoundsException e) {
                    // Reached for names without a dot, which also get the default icon.
                    holder.image_file.setImageResource(R.mipmap.moren);
                }
            }

        }

        /**
         * Looks up the icon, name and count views once per inflated row, so binding does not
         * search the view tree again.
         */
        class Holder extends RecyclerView.ViewHolder {
            ImageView image_file;
            TextView tv_name, tv_time;

            public Holder(View itemView) {
                super(itemView);
                image_file = (ImageView) itemView.findViewById(R.id.image_file);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
