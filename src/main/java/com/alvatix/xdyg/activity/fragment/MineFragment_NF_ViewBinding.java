package com.alvatix.xdyg.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.switcher.Switch;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.views.PointImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_NF_ViewBinding<T extends MineFragment_NF> implements Unbinder {
  protected T target;

  private View tvNameView;
  private View ll0View;
  private View llTaskView;
  private View ll9View;
  private View llMessageView;
  private View llAutographView;
  private View llOnlineConsultView;
  private View ll1View;
  private View ll2View;
  private View ll3View;
  private View ll4View;
  private View tvLogoutView;
  private View ll5View;

  public MineFragment_NF_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.imgNewsTip = Utils.findRequiredViewAsType(source, R.id.img_news_tip, "field 'imgNewsTip'", ImageView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tv_sound = Utils.findRequiredViewAsType(source, R.id.tv_sound, "field 'tv_sound'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.mIvmsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvmsg'", PointImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_0, "field 'll_0' and method 'onViewClicked'");
    target.ll_0 = Utils.castView(view, R.id.ll_0, "field 'll_0'", LinearLayout.class);
    ll0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'mLlTask' and method 'onViewClicked'");
    target.mLlTask = Utils.castView(view, R.id.ll_task, "field 'mLlTask'", LinearLayout.class);
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_9, "method 'onViewClicked'");
    ll9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_autograph, "method 'onViewClicked'");
    llAutographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_consult, "method 'onViewClicked'");
    llOnlineConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "method 'onViewClicked'");
    ll5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLogo = null;
    target.tvName = null;
    target.tv1 = null;
    target.tv2 = null;
    target.imgNewsTip = null;
    target.llThree = null;
    target.llBottom = null;
    target.tv_sound = null;
    target.switch1 = null;
    target.tvSize = null;
    target.mIvmsg = null;
    target.ll_0 = null;
    target.v_line = null;
    target.mLlTask = null;

    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ll0View.setOnClickListener(null);
    ll0View = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    ll9View.setOnClickListener(null);
    ll9View = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llAutographView.setOnClickListener(null);
    llAutographView = null;
    llOnlineConsultView.setOnClickListener(null);
    llOnlineConsultView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    ll5View.setOnClickListener(null);
    ll5View = null;

    this.target = null;
  }
}
