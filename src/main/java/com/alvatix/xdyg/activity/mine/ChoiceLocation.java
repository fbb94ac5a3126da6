/*
 * Lets the user pick a meeting place, either by choosing one room from a list fetched from the
 * server or by typing an address, and returns it to the caller. getData posts the hospital id to
 * the meeting room list endpoint and hands the parsed rooms to LocationAdapter. The item click
 * listener keeps exactly one room checked and copies its name into location. The confirm handler
 * then checks that only one of the two sources is filled and sends the chosen text back under the
 * key "location" with result code 1001.
 */
package com.alvatix.xdyg.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.LocationBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceLocation extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_adress)
    EditText et_adress;
    @BindView(R.id.bt_sx_clear)
    Button bt_sx_clear;
    @BindView(R.id.bt_zx_clear)
    Button bt_zx_clear;
    @BindView(R.id.rv_1)
    RecyclerView rv1;

    /**
     * location holds the name of the checked room (or, on confirm, the typed address); location2
     * holds the trimmed text of the address field.
     */
    LocationAdapter adapter ;
    String location,location2;
    /**
     * Replaced wholesale by each non-empty server response; the clear and item listeners read this
     * field, so they act on the rooms from the latest response.
     */
    List<LocationBean> list=new ArrayList<LocationBean>();
    @Override
    public void init() {
        tv_title.setText("会议地点");
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        rv1.addItemDecoration(new DividerItemDecoration
                (activity, 1));
        adapter=new LocationAdapter(getApplicationContext());
        rv1.setAdapter(adapter);
        bt_sx_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_adress.setText("");
            }
        });
        bt_zx_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks every room and empties location; with an empty list the loop body never
                // runs, so location keeps its value.
                for(int i=0;i<list.size();i++){
                    list.get(i).setCheck(false);
                    adapter.notifyDataSetChanged();
                    location="";
                }

            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Clearing all checks before setting one keeps the selection single: tapping room
                // 2 after room 0 leaves only room 2 checked and location set to its room name.
                for(int i=0;i<list.size();i++){
                    list.get(i).setCheck(false);
                }
                list.get(position).setCheck(true);
                location=list.get(position).getRoomName();
                adapter.notifyDataSetChanged();
            }
        });
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_location;
    }

    @OnClick(R.id.tv_adress_true)
    public void onViewClicked() {
        if (ButtonUtils.isFastDoubleClick(this)) return;
        location2=et_adress.getText().toString().trim();
        // The typed address and the selected room are mutually exclusive: both empty shows a
        // prompt, both filled asks the user to clear one, and a typed address with no room becomes
        // location. Example: field "3F" with no room checked gives location "3F".
        if(location2.equals("")){
            if(location==null||location.equals("")){
                showToast("请选择会议地点");
                return;
            }
        }else {
            if(location!=null&&!location.equals("")){
                showToast("请消除不必要的会议地点");
                return;
            }else
                location=location2;
        }
        Intent intent = new Intent();
        intent.putExtra("location", location);
        // Result code 1001 with the extra "location" is what this screen hands back, so a caller
        // has to match on that code and key.
        setResult(1001, intent);
        finish();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // status "0" is sent as a fixed filter together with the logged-in user's hospital id.
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("status", "0");
        MyHttpUtils.post(activity, RequestApi.meetingroomlist, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // An empty result array returns early, leaving the current list and adapter data
                // as they were.
                if (jsonObject.getJSONArray("result") == null || jsonObject.getJSONArray("result").length() == 0)
                    return;
                Gson gson = new Gson();
                list = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<LocationBean>>() {}.getType());
                adapter.setDatas(list);
            }
            @Override
            public void onFinish() {}
        });
    }

    class LocationAdapter extends BaseRecyclerAdapter<LocationBean, LocationAdapter.Holder> {

        public LocationAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, LocationBean data) {
            // Each room's check flag is shown only through the selected state of iv_1, so
            // notifyDataSetChanged after a flag change is what redraws the marks.
            if(data.isCheck())
                viewHolder.iv_1.setSelected(true);
            else
                viewHolder.iv_1.setSelected(false);
            viewHolder.tv_name.setText(data.getRoomName());
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name;
            ImageView iv_1;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_1 = (ImageView) itemView.findViewById(R.id.iv_1);

            }
        }
    }
}
