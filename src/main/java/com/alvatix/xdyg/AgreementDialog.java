/*
 * Builds, in code, a modal card with a title, one or two scrollable text blocks whose links react
 * to taps, and two buttons. The constructor stores the texts and removes the window title.
 * onCreate reads the button names, so setBtName only takes effect if called before the dialog is
 * first shown. The listener is read at click time. Both buttons close the dialog and pass the
 * tapped view to that one listener, which tells them apart by id (R.id.tv_dialog_no or
 * R.id.tv_dialog_ok).
 */
package com.alvatix.xdyg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class AgreementDialog extends Dialog {
    private final CharSequence content;
    private final CharSequence subContent;
    private final String title;
    private String okName = "同意";
    private String noName = "不同意";
    /**
     * The single receiver for both buttons; while it is null the buttons only dismiss.
     */
    private View.OnClickListener listener;

    public AgreementDialog(Context context, CharSequence content, CharSequence subContent, String title) {
        super(context);
        this.content = content;
        this.subContent = subContent;
        this.title = title;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel off, the back key and outside touches leave the dialog open, and the buttons
        // close it.
        setCancelable(false);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public AgreementDialog setBtName(String okName, String noName) {
        this.okName = okName;
        this.noName = noName;
        return this;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        // Every size below is a dp value times density; at density 2 the 8dp corner is 16px, the
        // 16dp padding 32px and the divider 2px.
        float d = c.getResources().getDisplayMetrics().density;
        // The window background is cleared so only the dim root and the rounded card are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout root = new FrameLayout(c);
        root.setBackgroundColor(0x66000000);
        LinearLayout card = new LinearLayout(c);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        card.setBackground(bg);
        int pad = (int) (16 * d);
        TextView tvTitle = new TextView(c);
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, pad / 2);
        card.addView(tvTitle);
        ScrollView sv = new ScrollView(c);
        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, pad);
        texts.addView(text(c, content));
        if (subContent != null) texts.addView(text(c, subContent));
        sv.addView(texts);
        // Height 0 with weight 1 gives the scroll area whatever the fixed-height card has left
        // after the title, divider and 48dp buttons, so long text scrolls instead of pushing the
        // buttons out.
        card.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(c);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Math.max keeps the divider at least 1px where density is below 1, since (int) d would
        // then be 0.
        card.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) d)));
        LinearLayout buttons = new LinearLayout(c);
        // No sits left of ok; each has zero width and weight 1, so the two split the row evenly.
        buttons.addView(button(c, R.id.tv_dialog_no, noName, "#999999"), new LinearLayout.LayoutParams(0, (int) (48 * d), 1));
        buttons.addView(button(c, R.id.tv_dialog_ok, okName, "#1E9FFF"), new LinearLayout.LayoutParams(0, (int) (48 * d), 1));
        card.addView(buttons);
        // The card is a fixed 5/6 of screen width by 3/5 of screen height, centered; on a
        // 1080x1920 screen that is 900x1152 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(c.getResources().getDisplayMetrics().widthPixels * 5 / 6,
                c.getResources().getDisplayMetrics().heightPixels * 3 / 5, Gravity.CENTER);
        root.addView(card, lp);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private TextView text(Context c, CharSequence s) {
        TextView tv = new TextView(c);
        tv.setText(s);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setLineSpacing(0, 1.3f);
        // LinkMovementMethod makes ClickableSpans in the text respond to taps; the transparent
        // highlight hides the color drawn while a span is pressed.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
        return tv;
    }

    private TextView button(Context c, int id, String name, String color) {
        TextView tv = new TextView(c);
        tv.setId(id);
        tv.setText(name);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when the listener runs; the
                // listener gets the tapped view, whose id tells which button it was.
                dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
        return tv;
    }
}
