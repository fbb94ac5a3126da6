/*
 * Lets the user choose a text scale on a five-point SetTextSizeView and previews it. Each chosen
 * point saves a scale factor under "size" and its index under "cp" in MySharedPreference.
 * setTextSize then reads "size" back to resize the preview texts. Leaving by the return view or
 * the back key sets RESULT_OK and finishes.
 */
package com.alvatix.xdyg.activity.mine;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.SetTextSizeView;

public class FontSizeActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_large)
    TextView tvLarge;
    @BindView(R.id.font_size)
    SetTextSizeView fontSize;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Stored point index read in init, defaulting to "1", the standard scale.
     */
    String cp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tvTitle.setText("设置字体大小");

        cp = MySharedPreference.get("cp", "1", activity);
        fontSize.setOnPointResultListener(new SetTextSizeView.OnPointResultListener() {
            @Override
            public void onPointResult(int position) {
                // Points 0 to 4 map to factors 0.8, 1, 1.1, 1.2 and 1.3; any other position saves
                // nothing, and the preview is redrawn with the factor already stored.
                switch (position) {
                    case 0:
                        MySharedPreference.save("size", "0.8", activity);
                        MySharedPreference.save("cp", "0", activity);
                        break;
                    case 1:
                        MySharedPreference.save("size", "1", activity);
                        MySharedPreference.save("cp", "1", activity);
                        break;
                    case 2:
                        MySharedPreference.save("size", "1.1", activity);
                        MySharedPreference.save("cp", "2", activity);
                        break;
                    case 3:
                        MySharedPreference.save("size", "1.2", activity);
                        MySharedPreference.save("cp", "3", activity);
                        break;
                    case 4:
                        MySharedPreference.save("size", "1.3", activity);
                        MySharedPreference.save("cp", "4", activity);
                        break;
                }
                setTextSize(tv1, tv2, tvSmall, tvStandard, tvLarge);
            }
        });

    }

    private void setTextSize(TextView... textViews) {
        // Reads the factor back from preferences rather than taking it as an argument, so it must
        // run after the save above; an empty value counts as 1.
        String size = MySharedPreference.get("size", "", activity);
        float sizes = 0;
        if (size.equals("")) {
            sizes = 1;
        } else {
            sizes = Float.valueOf(size);
        }
        // tv_small uses a 26 px base, tv_large 44 px and the rest 30 px, all scaled by the factor:
        // at 1.2 they become 31.2, 52.8 and 36 px.
        for (TextView tv : textViews) {
            if (tv.getId() == R.id.tv_small) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26 * sizes);
            } else if (tv.getId() == R.id.tv_large) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44 * sizes);
            } else
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * sizes);
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_font_size;
    }


    @OnClick(R.id.tv_return)
    public void onViewClicked() {
        if (ButtonUtils.isFastDoubleClick(activity))
            return;
        backMainActivity();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same path as the return view, so RESULT_OK is reported
        // either way.
        backMainActivity();
    }

    private void backMainActivity() {
        setResult(RESULT_OK);
        finish();
    }
}
