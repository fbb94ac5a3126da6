/*
 * Shows an indicator chooser screen in which tapping the result row toggles the selected state of
 * the iv_xz icon; init does no setup.
 */
package com.alvatix.xdyg.activity.efficient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.ChooseIndictorAdapter;

public class ChooseIndicators extends AActivity {
    ChooseIndictorAdapter chooseIndictorAdapter;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.iv_xz)
    ImageView iv_xz;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @Override
    public void init() {
    }

    @Override
    public int setlayout() {
        return R.layout.layout_chooseindicators;
    }

    @OnClick({R.id.ll_result,R.id.ll_search,R.id.iv_xz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_result://点这个改变图标状态
                // The icon's selected state is flipped on each tap, so for example two taps bring
                // it back to where it started.
                if(iv_xz.isSelected()){
                    iv_xz.setSelected(false);
                }else{
                    iv_xz.setSelected(true);
                }
                break;

        }
    }
}
