/*
 * Lists meeting rooms and lets the user pick time slots and book one. Tapping a row's slot area
 * posts the room id and the adapter's date, parses the day's slots and shows them in a bottom
 * popup. Confirming the popup copies the checked slots into that row's bean and rebinds the row.
 * The submit button then posts the slot grid numbers to one of two endpoints, chosen by type "2"
 * or not, and closes the activity. The date must be set through setDate before any slot request or
 * booking, since every request sends it.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.MeetingRoomLineBean;
import com.alvatix.xdyg.bean.TimesBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingRoomAdapt extends BaseRecyclerAdapter<MeetingRoomLineBean, MeetingRoomAdapt.Holder> {
    /**
     * Used for inflating, toasts, window dimming and finishing the screen once a booking succeeds.
     */
    Activity activity;
    /**
     * "2" switches every row to the booking flow, which hides the reason section and makes the
     * reason optional. Any other value, including the empty default, uses the apply flow, which
     * requires a reason.
     */
    String type = "";

    public String getDate() {
        return date;
    }

    String date;

    public MeetingRoomAdapt(Activity context) {
        super(context);
        this.activity = context;
    }

    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_meetingroom, parent, false));
    }


    @Override
    public void onBind(final Holder viewHolder, final int realPosition, final MeetingRoomLineBean data) {
        // The holder is kept out of recycling, so an EditText whose watcher is added on every bind
        // is not handed on to another row.
        viewHolder.setIsRecyclable(false);
        viewHolder.tv_roomname.setText(data.getRoomName());
        viewHolder.tv_manger.setText(data.getManagerUserName());
        viewHolder.tv_num.setText(data.getMaxPersonNum());
        viewHolder.tv_load.setText(data.getAddress());
        // A null message shows as an empty field, so text left over from an earlier bind of this
        // view does not linger.
        if (data.getMessage() != null) {
            viewHolder.et_jianjie.setText(data.getMessage());
        } else {
            viewHolder.et_jianjie.setText("");
        }
        // The watcher below reads this tag to find which bean receives the typed reason.
        viewHolder.et_jianjie.setTag(realPosition);
        if (type.equals("2")) {
            viewHolder.ll_liyou.setVisibility(View.GONE);
        } else {
            viewHolder.ll_liyou.setVisibility(View.VISIBLE);
        }

        // With no slots chosen the placeholder text is shown, and the submit handler checks for
        // that same text.
        if (data.getList() == null || data.getList().size() == 0) {
            viewHolder.tv_shijianduan.setText("请选择时间段");
        } else {
            // Joins the slot ranges with commas, then keeps the text before the first "-" and
            // after the last "-". For slots "08:00-09:00" and "09:00-10:00", the joined text
            // "08:00-09:00,09:00-10:00" becomes "08:00-10:00".
            String times = "";
            for (int i = 0; i < data.getList().size(); i++) {

                if (i == 0) {
                    times = data.getList().get(i).getTimeQuantum();
                } else {
                    times = times + "," + data.getList().get(i).getTimeQuantum();
                }
            }
            times = times.split("-")[0] + "-" + times.split("-")[times.split("-").length - 1];
            viewHolder.tv_shijianduan.setText(times);
        }

        if (type.equals("2")) {
            viewHolder.tv_yuyue.setText("立即预约");
            viewHolder.textView9.setText("申请理由（选填）");
        } else {
            viewHolder.tv_yuyue.setText("立即申请");
        }
        viewHolder.tv_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flow is picked from the button's label, which the lines above set from type.
                if (viewHolder.tv_yuyue.getText().toString().trim().equals("立即预约")) {
                    if (viewHolder.tv_shijianduan.getText().toString().trim().equals("请选择时间段")) {
                        Toast.makeText(activity, "请选择时间段", Toast.LENGTH_LONG).show();
                    } else {
                        // Passes the shown range text, which appayMeetingRoom2 splits to build the
                        // begin and end times.
                        appayMeetingRoom2(getAllData().get(realPosition), viewHolder.tv_shijianduan.getText().toString().trim());
                    }

                } else {
                    // The apply flow needs at least one chosen slot and a non-empty reason, which
                    // the text watcher stores trimmed.
                    if (getAllData().get(realPosition).getList().size() == 0) {
                        Toast.makeText(activity, "请选择时间段", Toast.LENGTH_LONG).show();
                    } else {
                        if (getAllData().get(realPosition).getMessage() == null || data.getMessage().equals("")) {
                            Toast.makeText(activity, "请填写申请理由", Toast.LENGTH_LONG).show();
                        } else {
                            appayMeetingRoom(getAllData().get(realPosition));
                        }
                    }
                }
            }
        });
        viewHolder.et_jianjie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the position tagged at bind time, so edits land on the bean for the row
                // this view was last bound to.
                int pos = Integer.valueOf(viewHolder.et_jianjie.getTag().toString());

                Log.e("xxxxxxxx", pos + "----" + viewHolder.et_jianjie.getText().toString().trim());
                getAllData().get(pos).setMessage(viewHolder.et_jianjie.getText().toString().trim());
            }
        });
        viewHolder.ll_shijianduan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when the bean at this position is present does it fetch the slots for that
                // room and date.
                if (getAllData().get(realPosition) == null || getAllData().get(realPosition).equals("")) {
                    Toast.makeText(activity, "请选择日期", Toast.LENGTH_LONG).show();
                } else {
                    getMeetingRoom(getAllData().get(realPosition), realPosition);
                }

            }
        });

    }

    /**
     * Builds the slot picker for one row. The list order matches the server's slot numbering, so a
     * checked slot's grid is its 1-based index. For example, checking items at indexes 2 and 4
     * stores grids "3" and "5". The list scrolls to the first slot whose status is not "-1". Every
     * status must be non-null, or the scan throws.
     */
    void PopupWindow(final List<TimesBean> list, final MeetingRoomLineBean bean, final int pos) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_time, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        TextView tv_button = (TextView) view.findViewById(R.id.tv_button);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL_LIST));
        TimesAdapt adapt = new TimesAdapt(activity, list);
        rv.setAdapter(adapt);
        adapt.setDatas(list);
        // 定位到第一个可选的时间段
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getStatus().equals("-1")) {
                rv.scrollToPosition(i);
                break;
            }
        }
        final PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The selection is emptied only when the user confirms. Dismissing without confirming
        // keeps the bean's previous slots, matching the row text.
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's slots are replaced, not added to, so confirming twice does not
                // duplicate them.
                bean.getList().clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        list.get(i).setGrid((i + 1) + "");
                        bean.getList().add(list.get(i));
                    }
                }
                // Rebinding the row refreshes its range text from the new slot list.
                notifyItemChanged(pos);
                mPopWindow.dismiss();
            }
        });
        View parent = LayoutInflater.from(activity).inflate(R.layout.activity_appay_meetingroom, null);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims the screen while the popup is open. The dismiss listener puts the alpha back to 1.
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha on the activity window's own attributes and adds FLAG_DIM_BEHIND before
     * applying them.
     */
    private void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Posts the room id and the current date. The response holds
     * result.meetingRoomReserveDateVOList as an object keyed "1", "2" and so on, which is turned
     * into an ordered list and handed to the popup. A failure is only logged, so no picker
     * appears.
     */
    public void getMeetingRoom(final MeetingRoomLineBean bean, final int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("meetingRoomId", bean.getId());//会议室id
        map.put("meetingDate", date);//会议日期
        MyHttpUtils.post(activity, RequestApi.meetingroomreserveReserveDateInfo, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
            }

            @Override
            public void onResponse(String madel) throws JSONException {
                JSONObject jsonObject = new JSONObject(madel);
                JSONObject jsonObject1 = jsonObject.getJSONObject("result").getJSONObject("meetingRoomReserveDateVOList");
                List<TimesBean> list = new ArrayList<>();
                // Reads keys "1" through length in order, so item i holds key i+1. A gap in the
                // keys makes getString throw JSONException.
                for (int i = 0; i < jsonObject1.length(); i++) {
                    list.add(new Gson().fromJson(jsonObject1.getString(i + 1 + ""), new TypeToken<TimesBean>() {
                    }.getType()));
                }
                PopupWindow(list, bean, pos);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Apply flow. It sends the bean's reason as the remark and the grids joined by commas, for
     * example "3,5". Success shows a toast and finishes the activity without a result, and a
     * failure toasts the server message.
     */
    public void appayMeetingRoom(MeetingRoomLineBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("meetingRoomId", bean.getId());//会议室id
        map.put("meetingDate", date);//会议日期
        map.put("remark", bean.getMessage());//备注
        String times = "";
        for (int i = 0; i < bean.getList().size(); i++) {

            if (i == 0) {
                times = bean.getList().get(i).getGrid();
            } else {
                times = times + "," + bean.getList().get(i).getGrid();
            }
        }
        map.put("timeGrids", times);//预约时间节点，用‘,’分开
        map.put("userId", Tools.getUserid(activity));//预约用户id
        MyHttpUtils.post(activity, RequestApi.meetingroomreserveReserveMeetingRoom, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String madel) throws JSONException {
                Toast.makeText(activity, "申请成功", Toast.LENGTH_LONG).show();
                activity.finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Booking flow. It sends an empty remark and the same comma-joined grids. Success returns to
     * the caller with RESULT_OK and an intent carrying the new reservation id, type "1", the room
     * name as address, and the begin and end times.
     */
    public void appayMeetingRoom2(final MeetingRoomLineBean bean, final String times) {
        Map<String, String> map = new HashMap<>();
        map.put("meetingRoomId", bean.getId());//会议室id
        map.put("meetingDate", date);//会议日期
        map.put("remark", "");//备注
        String times2 = "";
        for (int i = 0; i < bean.getList().size(); i++) {

            if (i == 0) {
                times2 = bean.getList().get(i).getGrid();
            } else {
                times2 = times2 + "," + bean.getList().get(i).getGrid();
            }
        }
        map.put("timeGrids", times2);//预约时间节点，用‘,’分开
        map.put("userId", Tools.getUserid(activity));//预约用户id
        MyHttpUtils.post(activity, RequestApi.meetingroomreserveReserveMeetingRoom2, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(">>>>", msg);
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String madel) throws JSONException {
                JSONObject jsonObject = new JSONObject(madel);
                Intent intent = new Intent();
                String id = jsonObject.getJSONObject("result").getString("id");
                intent.putExtra("meetingRoomReserveId", jsonObject.getJSONObject("result").getString("id"));
                intent.putExtra("meetingRoomType", "1");
                intent.putExtra("address", bean.getRoomName());
                // With date D and times "08:00-10:00", begin is "D 08:00" and end is "D 10:00".
                String starts = date + " " + times.split("-")[0];
                String end = date + " " + times.split("-")[times.split("-").length - 1];
                intent.putExtra("beginTime", starts);
                intent.putExtra("endTime", end);

                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Caches the row's views once per inflation, so binding only sets their text and listeners.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_roomname, tv_yuyue, tv_manger, textView9, tv_num, tv_load, tv_shijianduan;
        EditText et_jianjie;
        LinearLayout ll_shijianduan, ll_liyou;

        public Holder(View view) {
            super(view);
            tv_roomname = (TextView) view.findViewById(R.id.tv_roomname);
            tv_yuyue = (TextView) view.findViewById(R.id.tv_yuyue);
            tv_manger = (TextView) view.findViewById(R.id.tv_manger);
            textView9 = (TextView) view.findViewById(R.id.textView9);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_load = (TextView) view.findViewById(R.id.tv_load);
            tv_shijianduan = (TextView) view.findViewById(R.id.tv_shijianduan);
            et_jianjie = (EditText) view.findViewById(R.id.et_jianjie);
            ll_shijianduan = (LinearLayout) view.findViewById(R.id.ll_shijianduan);
            ll_liyou = (LinearLayout) view.findViewById(R.id.ll_liyou);

        }
    }
}
