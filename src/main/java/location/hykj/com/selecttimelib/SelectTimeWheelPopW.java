/*
 * Builds a date and time picker in code and shows it in a popup at the bottom of a parent view.
 * showPopw lays out a bar with the cancel and sure buttons above a row of NumberPicker wheels
 * chosen by mode and type, starting at the current date. sure passes five values to the callback,
 * filling those with no wheel from the time the popup opened.
 */
package location.hykj.com.selecttimelib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Date/time picker popup shown at the bottom of the screen.
 * type 1 adds hour and minute; mode 1 year-month-day, 2 year-month, 3 year only.
 */
public class SelectTimeWheelPopW {
    /**
     * Year range for the year wheel; the setters only affect popups shown after they are called.
     */
    private int START_YEAR = 1990;
    private int END_YEAR = 2100;
    /**
     * Read when each wheel is created, so changing it later does not affect a popup already shown.
     */
    private boolean cyclic = true;
    private PopupWindow popupWindow;

    public void setSTART_YEAR(int startYear) {
        START_YEAR = startYear;
    }

    public void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void showPopw(Activity activity, int type, int mode, View parent, int yOffset, final SelectTimeWheelPopWOnClick onClick) {
        float d = activity.getResources().getDisplayMetrics().density;
        Calendar now = Calendar.getInstance();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton(activity, "取消", "#999999", d);
        TextView sure = barButton(activity, "确定", "#1E9FFF", d);
        View space = new View(activity);
        bar.addView(cancel);
        // The zero-width spacer with weight 1 pushes sure to the bar's right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * d)));
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, (int) (8 * d), 0, (int) (8 * d));
        root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The current year is clamped into range: with END_YEAR 2020 and a later current year, the
        // wheel starts at 2020.
        int year = Math.max(START_YEAR, Math.min(END_YEAR, now.get(Calendar.YEAR)));
        final NumberPicker npYear = picker(activity, wheels, START_YEAR, END_YEAR, year, "年");
        // Month shows for modes 1 and 2; day only for mode 1; hour and minute only when mode is 1
        // and type is 1.
        final NumberPicker npMonth = mode <= 2 ? picker(activity, wheels, 1, 12, now.get(Calendar.MONTH) + 1, "月") : null;
        // The day range starts from the clamped year and the current month.
        final NumberPicker npDay = mode == 1 ? picker(activity, wheels, 1, days(year, now.get(Calendar.MONTH) + 1), now.get(Calendar.DAY_OF_MONTH), "日") : null;
        final NumberPicker npHour = mode == 1 && type == 1 ? picker(activity, wheels, 0, 23, now.get(Calendar.HOUR_OF_DAY), "时") : null;
        final NumberPicker npMinute = mode == 1 && type == 1 ? picker(activity, wheels, 0, 59, now.get(Calendar.MINUTE), "分") : null;
        // The day wheel is only built when the month wheel is, so npMonth is not null inside the
        // listener.
        if (npDay != null) {
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Choosing month 2 in 2024 sets the day range to 1..29; in 2023, to 1..28.
                    npDay.setMaxValue(days(npYear.getValue(), npMonth.getValue()));
                }
            };
            npYear.setOnValueChangedListener(fixDays);
            npMonth.setOnValueChangedListener(fixDays);
        }

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With the background set, a touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClick.cancleOnClick();
            }
        });
        // Captured when the popup opens, so the values for missing wheels are from that moment,
        // not from the time sure is tapped.
        final Calendar c = now;
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the callback runs.
                popupWindow.dismiss();
                onClick.sureOnClick(npYear.getValue(),
                        npMonth != null ? npMonth.getValue() : c.get(Calendar.MONTH) + 1,
                        npDay != null ? npDay.getValue() : c.get(Calendar.DAY_OF_MONTH),
                        npHour != null ? npHour.getValue() : c.get(Calendar.HOUR_OF_DAY),
                        npMinute != null ? npMinute.getValue() : c.get(Calendar.MINUTE));
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, yOffset);
    }

    private NumberPicker picker(Activity activity, LinearLayout wheels, int min, int max, int value, String unit) {
        NumberPicker np = new NumberPicker(activity);
        np.setMinValue(min);
        np.setMaxValue(max);
        // The start value is clamped into range, so a setting outside min..max cannot be asked
        // for.
        np.setValue(Math.max(min, Math.min(max, value)));
        np.setWrapSelectorWheel(cyclic);
        // Keeps the picker's inner text field from taking focus, so values are picked by scrolling
        // rather than typing.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Each wheel takes an equal share of the row, and its unit label sits at its own width to
        // its right.
        wheels.addView(np, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView tv = new TextView(activity);
        tv.setText(unit);
        tv.setTextColor(Color.parseColor("#333333"));
        wheels.addView(tv);
        return np;
    }

    private TextView barButton(Activity activity, String text, String color, float d) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        // Size in scaled pixels, the platform's default unit for setTextSize.
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return tv;
    }

    private static int days(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clearing drops the time fields taken from the current moment, and day 1 keeps the date
        // valid for any month, so only year and month decide the result.
        c.clear();
        c.set(year, month - 1, 1);
        // month is 1..12 while Calendar counts months from 0; days(2024, 2) gives 29.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
