/*
 * Lets the user build one merged value for each field of a multi-person check table and return the
 * table to the caller. The table arrives as JSON in the "table" extra and is parsed into
 * checkBasicModelsAllPeoples. That one list is shared by two views: selfHeaderAdapt shows each
 * field's merged basicValue, and CheckTableAdapt lists the fields, each with a nested
 * CheckPeopleAdapt of every person's answer. Picking answers writes a deduplicated, comma-joined
 * string back into the field and refreshes the header list. onActivityResult can also overwrite a
 * field's value, and tapping tv_sure sends the whole list back as JSON.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt5;
import com.alvatix.xdyg.bean.CheckBasicModelsAllPeople;
import com.alvatix.xdyg.bean.ExUserTermModels;
import com.alvatix.xdyg.bean.HospitalUserBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MergeTableActivity extends AActivity {
    TextView tv_title;
    RecyclerView recyclerView;
    RecyclerView recyclerView2;

    /**
     * Shared model list. A field's index here is the same realPosition that CheckTableAdapt binds
     * and the index given to each CheckPeopleAdapt, so writes through any of them reach the same
     * object.
     */
    List<CheckBasicModelsAllPeople> checkBasicModelsAllPeoples;

    @Override
    public int setlayout() {
        return R.layout.layout_margin_table;
    }

    /**
     * tv_title and both RecyclerViews must already be bound when this runs, because they are
     * dereferenced directly.
     */
    @Override
    public void init() {
        Gson gson = new Gson();
        checkBasicModelsAllPeoples = gson.fromJson(getIntent().getStringExtra("table"), new TypeToken<List<CheckBasicModelsAllPeople>>() {
        }.getType());
        isSave = getIntent().getBooleanExtra("isSave", false);
        // Unless the caller passes isSave as true, every field's basicValue is blanked so merging
        // starts from empty. With true, the values carried in the JSON are kept.
        if (!isSave) {
            for (int i = 0; i < checkBasicModelsAllPeoples.size(); i++) {
                checkBasicModelsAllPeoples.get(i).setBasicValue("");
            }
        }
        tv_title.setText("合并表头");
        selfHeaderAdapt = new SelfHeaderAdapt5(activity, getIntent().getBooleanExtra("isUp", false));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);
        // The header adapter and CheckTableAdapt receive the same list instance, so a value
        // written through one shows in the other after setDatas or a notify call.
        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples);

        checkTableAdapt = new CheckTableAdapt(activity);
        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView2.setAdapter(checkTableAdapt);
        checkTableAdapt.setDatas(checkBasicModelsAllPeoples);
    }
    /**
     * Lists each person's answer for one field. index is that field's position in
     * checkBasicModelsAllPeoples and basicType is its type; both are fixed at construction, and
     * CheckTableAdapt builds a new instance on each bind. Only a person's first CheckBasicModels
     * entry is read.
     */
    public class CheckPeopleAdapt extends BaseRecyclerAdapter<ExUserTermModels, CheckPeopleAdapt.Holder> {
        Activity activity;
        int index;
        String basicType;

        public CheckPeopleAdapt(Activity context, int index, String basicType) {
            super(context);
            this.activity = context;
            this.index = index;
            this.basicType = basicType;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new CheckPeopleAdapt.Holder(LayoutInflater.from(activity).inflate(R.layout.item_table_people, parent, false));
        }

        @Override
        public void onBind(Holder holder, int realPosition, ExUserTermModels data) {
            // A person with no answer gets a placeholder label with their user name, no click
            // handler and an unselected state, so they cannot be picked from this row.
            if (data.getCheckBasicModels().size() == 0) {
                holder.tv_name.setText("未填写(" + data.getUserName() + ")");
                holder.ll_item.setOnClickListener(null);
                holder.ll_item.setSelected(false);
                holder.iv_xuanz.setVisibility(View.GONE);  //时间不显示,其他要显示
                // On an empty row the second icon shows only when the field type is neither date
                // nor time and no answered row in this list has a first model typed time or date.
                // The loop below hides the icon at the first such row it finds.
                if (basicType.equals("date") || basicType.equals("time")) {
                    holder.iv_xuanz2.setVisibility(View.GONE);
                } else {
                    holder.iv_xuanz2.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < getAllData().size(); i++) {
                    if (getAllData().get(i).getCheckBasicModels().size() == 0) {

                    } else {
                        if (getAllData().get(i).getCheckBasicModels().get(0).getBasicType().equals("time")
                                || getAllData().get(i).getCheckBasicModels().get(0).getBasicType().equals("date")) {
                            holder.iv_xuanz2.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
            } else {
                holder.iv_xuanz2.setVisibility(View.GONE);
                holder.tv_name.setText(data.getCheckBasicModels().get(0).getBasicValue() + "(" + data.getUserName() + ")");
                // The choose icon is hidden for time and date answers, matching the click handler
                // below, which ignores them.
                if (data.getCheckBasicModels().get(0).getBasicType().equals("time")
                        || data.getCheckBasicModels().get(0).getBasicType().equals("date")) {
                    holder.iv_xuanz.setVisibility(View.GONE);   //时间不显示,其他要显示
                } else {
                    holder.iv_xuanz.setVisibility(View.VISIBLE);   //时间不显示,其他要显示
                }
                // Row selection mirrors the person's isChoose flag, so rebinding after
                // notifyDataSetChanged shows the current choice.
                holder.ll_item.setSelected(data.isChoose());
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Time and date answers cannot be picked, so tapping them changes nothing.
                        if (data.getCheckBasicModels().get(0).getBasicType().equals("time")
                                || data.getCheckBasicModels().get(0).getBasicType().equals("date")) {
                            return;
                        }
                        data.setChoose(!data.isChoose());
                        // Deselecting any row clears the field's all-chosen flag. Selecting a row
                        // sets that flag only if every row in the list is now chosen. For example,
                        // with rows chosen, chosen, not chosen, the loop breaks at index 2 and the
                        // flag stays as it was.
                        if (!data.isChoose()) {
                            if (checkBasicModelsAllPeoples.get(index).getIschoose()) {
                                checkBasicModelsAllPeoples.get(index).setIschoose(false);
                                checkTableAdapt.notifyItemChanged(index);
                            }
                        } else {
                            for (int i = 0; i < getAllData().size(); i++) {
                                if (getAllData().get(i).isChoose()) {
                                    if (i == getAllData().size() - 1) {
                                        checkBasicModelsAllPeoples.get(index).setIschoose(true);
                                        checkTableAdapt.notifyItemChanged(index);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        // Joins the first basicValue of each chosen row in list order, skipping
                        // null or empty values. Chosen rows with values A, B, A give "A,B,A".
                        String tableHuancun = "";
                        for (int i = 0; i < getAllData().size(); i++) {
                            if (getAllData().get(i).isChoose()) {
                                if (getAllData().get(i).getCheckBasicModels().get(0).getBasicValue() != null && !getAllData().get(i).getCheckBasicModels().get(0).getBasicValue().equals("")) {
                                    if (tableHuancun.equals("")) {
                                        tableHuancun = getAllData().get(i).getCheckBasicModels().get(0).getBasicValue();
                                    } else {
                                        tableHuancun = tableHuancun + "," + getAllData().get(i).getCheckBasicModels().get(0).getBasicValue();
                                    }
                                }
                            }
                        }
                        // Drops later duplicates and keeps each first occurrence. For "A,B,A", i=0
                        // compares from the end, removes index 2 and leaves [A, B]. When nothing
                        // was joined, split returns a single empty string, so the rejoined result
                        // is empty.
                        List<String> resultList = new ArrayList<String>(Arrays.asList(tableHuancun.split(",")));
                        for (int i = 0; i < resultList.size() - 1; i++) {
                            for (int j = resultList.size() - 1; j > i; j--) {
                                if (resultList.get(j).equals(resultList.get(i))) {
                                    resultList.remove(j);
                                }
                            }
                        }
                        // Rejoins the deduplicated list with commas, so [A, B] becomes "A,B".
                        String withoutD = "";
                        for (int i = 0; i < resultList.size(); i++) {
                            if (withoutD.equals("")) {
                                withoutD = resultList.get(i);
                            } else {
                                withoutD = withoutD + "," + resultList.get(i);
                            }
                        }
                        // Stores the merged text on this adapter's field and reloads the header
                        // list. It then redraws this list so every row's selection matches its
                        // flag.
                        checkBasicModelsAllPeoples.get(index).setBasicValue(withoutD);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples);
                        notifyDataSetChanged();
                    }
                });
            }

        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv_name;
            RecyclerView rv3;
            LinearLayout ll_item;
            ImageView iv_xuanz, iv_xuanz2;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                rv3 = (RecyclerView) itemView.findViewById(R.id.rv3);
                ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
                iv_xuanz = (ImageView) itemView.findViewById(R.id.iv_xuanz);
                iv_xuanz2 = (ImageView) itemView.findViewById(R.id.iv_xuanz2);
            }
        }
    }

    CheckTableAdapt checkTableAdapt;

    /**
     * One row per field of checkBasicModelsAllPeoples. Each row shows the field name, an
     * all-select toggle for fields that are not date or time, and a nested list of each person's
     * answer.
     */
    public class CheckTableAdapt extends BaseRecyclerAdapter<CheckBasicModelsAllPeople, CheckTableAdapt.Holder> {
        Activity activity;

        public CheckTableAdapt(Activity context) {
            super(context);
            this.activity = context;
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_table_name, parent, false));
        }

        @Override
        public void onBind(Holder viewHolder, int realPosition, CheckBasicModelsAllPeople data) {
            // A fresh nested adapter is made on every bind, so its index and basicType match the
            // field this holder now shows.
            CheckPeopleAdapt checkPeopleAdapt = new CheckPeopleAdapt(activity, realPosition, data.getBasicType());
            viewHolder.tv_name.setText(String.valueOf(data.getBasicName()));
            if (data.getBasicType().equals("date") || data.getBasicType().equals("time")) {
                viewHolder.iv_xuanz.setVisibility(View.GONE);
            } else {
                viewHolder.iv_xuanz.setVisibility(View.VISIBLE);
                viewHolder.iv_xuanz.setSelected(data.getIschoose());
                viewHolder.iv_xuanz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling the field gives every answered person the field's new state and
                        // forces unanswered people to false. The merged value is then recomputed
                        // the same way as a row tap in CheckPeopleAdapt: chosen values are joined
                        // in order, null or empty ones are skipped, and later duplicates are
                        // dropped.
                        data.setIschoose(!data.getIschoose());
                        viewHolder.iv_xuanz.setSelected(data.getIschoose());
                        for (int i = 0; i < data.getExUserTermModels().size(); i++) {
                            if (data.getExUserTermModels().get(i).getCheckBasicModels().size() == 0) {
                                data.getExUserTermModels().get(i).setChoose(false);
                            } else {
                                data.getExUserTermModels().get(i).setChoose(data.getIschoose());
                            }

                        }
                        checkPeopleAdapt.setDatas(data.getExUserTermModels());

                        String tableHuancun = "";
                        for (int i = 0; i < data.getExUserTermModels().size(); i++) {
                            if (data.getExUserTermModels().get(i).isChoose()) {
                                if (data.getExUserTermModels().get(i).getCheckBasicModels().get(0).getBasicValue() != null && !data.getExUserTermModels().get(i).getCheckBasicModels().get(0).getBasicValue().equals("")) {
                                    if (tableHuancun.equals("")) {
                                        tableHuancun = data.getExUserTermModels().get(i).getCheckBasicModels().get(0).getBasicValue();
                                    } else {
                                        tableHuancun = tableHuancun + "," + data.getExUserTermModels().get(i).getCheckBasicModels().get(0).getBasicValue();
                                    }
                                }
                            }
                        }
                        List<String> resultList = new ArrayList<String>(Arrays.asList(tableHuancun.split(",")));
                        for (int i = 0; i < resultList.size() - 1; i++) {
                            for (int j = resultList.size() - 1; j > i; j--) {
                                if (resultList.get(j).equals(resultList.get(i))) {
                                    resultList.remove(j);
                                }
                            }
                        }
                        String withoutD = "";
                        for (int i = 0; i < resultList.size(); i++) {
                            if (withoutD.equals("")) {
                                withoutD = resultList.get(i);
                            } else {
                                withoutD = withoutD + "," + resultList.get(i);
                            }
                        }
                        // Writes the merged value into the field at this row's position and
                        // reloads only the header list; setDatas above already refreshed the
                        // nested list.
                        checkBasicModelsAllPeoples.get(realPosition).setBasicValue(withoutD);
                        selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples);
                    }
                });
            }

            Log.e("rv3tag", viewHolder.rv3.getTag() + "");
            // The tag marks an rv3 that is already set up. A recycled holder keeps its layout
            // manager and divider, so only the adapter and data are replaced. Adding the
            // decoration again on every rebind would stack extra dividers.
            if (viewHolder.rv3.getTag() == null) {
                viewHolder.rv3.setLayoutManager(new LinearLayoutManager(activity));
                viewHolder.rv3.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
                viewHolder.rv3.setAdapter(checkPeopleAdapt);
                checkPeopleAdapt.setDatas(data.getExUserTermModels());
                viewHolder.rv3.setTag(realPosition);
            } else {
                viewHolder.rv3.setAdapter(checkPeopleAdapt);
                checkPeopleAdapt.setDatas(data.getExUserTermModels());
            }
        }


        class Holder extends RecyclerView.ViewHolder {

            TextView tv_name;
            ImageView iv_xuanz;
            RecyclerView rv3;

            public Holder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                iv_xuanz = (ImageView) itemView.findViewById(R.id.iv_xuanz);
                rv3 = (RecyclerView) itemView.findViewById(R.id.rv3);
            }
        }
    }

    /**
     * Boxed flag, read from the isSave extra in init, that only decides whether incoming values
     * are cleared.
     */
    Boolean isSave = false;

    /**
     * Sends the whole list, including every merged basicValue, back under the same "table" key
     * that init reads, then closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                Intent intent = new Intent();
                intent.putExtra("table", new Gson().toJson(checkBasicModelsAllPeoples));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, and resultCode is never checked.
        if (data == null) return;
        // Request codes 100–199 carry a person pick. The picked users are read from the JSON held
        // by MyApplication, not from data, and their nicknames are comma-joined. The field at
        // requestCode % 100 - 1 receives them, so code 101 targets index 0.
        if (requestCode / 100 == 1) {
            Gson gson = new Gson();
            List<HospitalUserBean> hospitalUserList = gson.fromJson(MyApplication.getIntance().getIntString(), new TypeToken<List<HospitalUserBean>>() {
            }.getType());
            String tableHuancun = "";
            for (int i = 0; i < hospitalUserList.size(); i++) {
                if (tableHuancun.equals("")) {
                    tableHuancun = hospitalUserList.get(i).getNickname();
                } else {
                    tableHuancun = tableHuancun + "," + hospitalUserList.get(i).getNickname();
                }
            }

            checkBasicModelsAllPeoples.get(requestCode % 100 - 1).setBasicValue(tableHuancun);
            // Re-attaches the header adapter and reloads the shared list so the new value is
            // shown.
            recyclerView.setAdapter(selfHeaderAdapt);
            selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples);

        }
        // Request codes 10000–19999 carry a department from the "department" extra. The field
        // index is requestCode % 10000 with no offset, so 10003 targets index 3. The two code
        // ranges do not overlap, so at most one branch runs per result.
        if (requestCode / 10000 == 1) {
            String department = data.getStringExtra("department");
            checkBasicModelsAllPeoples.get(requestCode % 10000).setBasicValue(department);
            recyclerView.setAdapter(selfHeaderAdapt);
            selfHeaderAdapt.setDatas(checkBasicModelsAllPeoples);

        }
    }

    /**
     * Header adapter over the shared list, reloaded after each merge and each returned value.
     */
    SelfHeaderAdapt5 selfHeaderAdapt;
}
