/*
 * Shows the title of the check group linked to a meeting, read from the "LinkTaskGroupTitle"
 * extra, and closes on back.
 */
package com.alvatix.xdyg.activity.work;

import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 查看关联的检查组：显示会议关联检查组的标题
 */
public class LinkGroupShow extends AActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    public int setlayout() {
        return R.layout.activity_link_group_show;
    }

    @Override
    public void init() {
        tv_title.setText("关联检查组");
        String title = getIntent().getStringExtra("LinkTaskGroupTitle");
        // A missing extra and an empty string both show the placeholder "暂无关联检查组".
        tv_content.setText(title == null || title.equals("") ? "暂无关联检查组" : title);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        finish();
    }
}
