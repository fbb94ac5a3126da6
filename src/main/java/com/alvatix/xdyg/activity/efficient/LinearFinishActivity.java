/*
 * Offers two buttons that both open KaoShiActivity, writing a mode value into the "tag"
 * preferences file just before each launch: "2" for bt_xuexi and "1" for bt_kaoshi. Only the
 * bt_kaoshi path also passes exid, as the "openId" extra.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

public class LinearFinishActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_xuexi)
    TextView bt_xuexi;
    @BindView(R.id.bt_kaoshi)
    TextView bt_kaoshi;
    /**
     * Read from the "exid" extra in init, 0 when absent, and sent on only by the bt_kaoshi button.
     */
    int exid=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tv_title.setText("学习");
        exid=getIntent().getIntExtra("exid",0);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_linear_finish;
    }

    @OnClick({R.id.bt_xuexi, R.id.bt_kaoshi})
    void onclick(View view){
        switch (view.getId()){
            case R.id.bt_xuexi:
                Intent intent=new Intent(this,KaoShiActivity.class);

                // The mode travels through SharedPreferences, not the intent, so the stored "tag"
                // stays as written after this screen is gone.
                SharedPreferences tag = getSharedPreferences("tag", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = tag.edit();
                edit.putString("tag","2");
                // commit writes synchronously, so the value is saved before startActivity runs.
                edit.commit();
                startActivity(intent);
                break;
            case R.id.bt_kaoshi:
                Intent intent2=new Intent(this,KaoShiActivity.class);
                // Only this path passes an id; the bt_xuexi intent carries no extras.
                intent2.putExtra("openId",exid);
                SharedPreferences sharedPreferences= getSharedPreferences("tag", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit1 = sharedPreferences.edit();
                edit1.putString("tag","1");
                edit1.commit();
                startActivity(intent2);
                break;
        }
    }
}
