/*
 * Builds a people picker screen from fixed local data: a grid of avatar heads with a footer, a
 * list of departments and a list of people. init wires the three RecyclerViews to their adapters
 * and click listeners, then initDate fills peopleList, departmentList and auditorList from the
 * arrays below and hands each to its adapter. Taps on a department or a person flip the checked
 * flag of the bean held by that adapter and redraw the list. The confirm text tv_r closes the
 * screen.
 */
package com.alvatix.xdyg.activity.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.ChoicePeopleAdapter;
import com.alvatix.xdyg.adapter.ChoicePeople_HeadAdapter;
import com.alvatix.xdyg.adapter.DepartmentAdapter;
import com.alvatix.xdyg.bean.AuditorBean;
import com.alvatix.xdyg.bean.DepartmentBean;
import com.alvatix.xdyg.bean.PeopleBean;
import com.alvatix.xdyg.utils.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoicePeopleActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_subordinate)
    TextView tvSubordinate;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.tv_jiantou)
    TextView tvJiantou;
    @BindView(R.id.rv_department)
    RecyclerView rvDepartment;
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;
    ChoicePeople_HeadAdapter headAdapter;
    DepartmentAdapter departmentAdapter;
    ChoicePeopleAdapter choicePeopleAdapter;

    List<AuditorBean> auditorList =  new ArrayList<>();
    List<DepartmentBean> departmentList = new ArrayList<>();
    List<PeopleBean> peopleList = new ArrayList<>();

    /**
     * peopleName and head are read by the same index in initDate, so both arrays must keep the
     * same length; head also sets how many auditor avatars appear.
     */
    String []peopleName={"\u043do!\u683c\u30e3\u683c","\u32a3\u2461\u247b\u7d93\u5b21\u7962","\u30b8\u8b89\u83a3\u8afe\u6200\u3123"};
    int []head={R.mipmap.pic_personal_head,R.mipmap.pic_personal_head,R.mipmap.pic_head_nv};
    String []departmentName={"内科","外科","呼吸科","儿科","耳鼻喉科"};
    @Override
    public void init() {
        // Nine columns lay out the avatar heads in rows of nine before wrapping; the footer view
        // is attached to the adapter before the adapter is set on the RecyclerView.
        rvHead.setLayoutManager(new GridLayoutManager(getApplicationContext(),9));
        headAdapter=new ChoicePeople_HeadAdapter(this);
        View footer = activity.getLayoutInflater().inflate(R.layout.item_choice_people_head_footer, null);
        headAdapter.setFooterView(footer);
        rvHead.setAdapter(headAdapter);

        rvDepartment.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        departmentAdapter = new DepartmentAdapter(this);
        rvDepartment.setAdapter(departmentAdapter);
        departmentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Toggles the tapped department's checked flag and sets its count to its total;
                // with the data from initDate, tapping 外科 (total 5) sets its num to 5 whether it
                // is being checked or unchecked.
                departmentAdapter.getAllData().get(position).setChecked(!departmentAdapter.getAllData().get(position).isChecked());
                departmentAdapter.getAllData().get(position).setNum(departmentAdapter.getAllData().get(position).getTotalNum());
                departmentAdapter.notifyDataSetChanged();

            }
        });

        rvPeople.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        choicePeopleAdapter = new ChoicePeopleAdapter(this);
        rvPeople.setAdapter(choicePeopleAdapter);
        choicePeopleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Only the tapped person's flag flips; other people keep their state, so several
                // people can be checked at once.
                choicePeopleAdapter.getAllData().get(position).setChecked(!choicePeopleAdapter.getAllData().get(position).isChecked());
                choicePeopleAdapter.notifyDataSetChanged();
            }
        });
        initDate();
    }

    public void initDate(){
        for (int i=0;i<peopleName.length;i++){
            PeopleBean peoplebean=new PeopleBean();
            peoplebean.setName(peopleName[i]);
            peoplebean.setHead(head[i]);
            peopleList.add(peoplebean);
        }
        for (int i=0;i<departmentName.length;i++){
            DepartmentBean departmentBean=new DepartmentBean();
            // Each department gets num equal to its index and totalNum equal to index plus 4, and
            // all but the first start checked: 内科 is num 0 of 4 and unchecked, 耳鼻喉科 is num 4 of 8
            // and checked.
            departmentBean.setNum(i);
            if(i!=0)
                departmentBean.setChecked(true);
            departmentBean.setName(departmentName[i]);
            departmentBean.setTotalNum(i+4);
            departmentList.add(departmentBean);
        }

        // One AuditorBean per head entry, so the head grid shows three avatars before the footer.
        for (int i=0;i<head.length;i++){
            AuditorBean auditorBean=new AuditorBean();
            auditorBean.setHead(head[i]);
            auditorList.add(auditorBean);
        }
        // Adapters get their data only after all three lists are built; initDate is called at the
        // end of init, once the adapters exist.
        headAdapter.setDatas(auditorList);
        departmentAdapter.setDatas(departmentList);
        choicePeopleAdapter.setDatas(peopleList);
    }
    @Override
    public int setlayout() {
        return R.layout.activity_choice_people;
    }

    @OnClick({R.id.tv_r, R.id.tv_hospital, R.id.tv_subordinate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                //确定选择
                if (!ButtonUtils.isFastDoubleClick(this))
                    finish();
                break;
            case R.id.tv_hospital:

                if (ButtonUtils.isFastDoubleClick(this))
                    return;
                break;
            case R.id.tv_subordinate:

                if (ButtonUtils.isFastDoubleClick(this))
                    return;
                break;
        }
    }
}
