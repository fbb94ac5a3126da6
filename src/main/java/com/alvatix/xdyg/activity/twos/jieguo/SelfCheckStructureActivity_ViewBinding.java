/*
 * Connects a SelfCheckStructureActivity to its inflated layout. The constructor looks up each
 * required view under the source root and stores a typed reference in the activity's fields. It
 * also attaches a debouncing click listener to nineteen views, and all of them forward to the
 * activity's one onViewClicked(View) method. Each clicked view is also kept in a private field
 * here, including views the activity has no field for, so that unbind() can reach it. unbind() is
 * meant to run once after construction: it nulls the activity's view fields, detaches every
 * listener and clears the target, so a second call throws.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.utils.DragFloatActionButton;

public class SelfCheckStructureActivity_ViewBinding<T extends SelfCheckStructureActivity> implements Unbinder {
    /**
     * Activity being bound. unbind() sets it to null, and that null is how a repeated unbind() is
     * detected.
     */
    protected T target;
    /**
     * Every view given a click listener is held in these fields only so that unbind() can detach
     * the listener. Each one is non-null from the end of the constructor until unbind() runs.
     */
    private View tvBasicMessageView;
    private View tvCheckListView;
    private View circleButtonView;
    private View tvRView;
    private View llGuideView;
    private View tvRevokeView;
    private View llBackView;
    private View tvCirculationView;
    private View tvCirculation2View;
    private View tvClearView;
    private View tvSearchView;
    private View tvKnowView;
    private View llProgressView;
    private View llXiaView;
    private View tvStartView;
    private View tvSaveView;
    private View tvSave2View;
    private View tvResultView;
    private View tvSubmitView;

    /**
     * source is the root searched for every id. Utils.findRequiredView throws if an id is absent
     * and puts the description string in the message. So every id here must exist in the layout,
     * or binding fails inside the constructor before any later field is set.
     */
    public SelfCheckStructureActivity_ViewBinding(final T target, View source) {
        // Stored first so that unbind() later clears the fields of this same activity.
        this.target = target;

      // A view that both fills a field and gets a click listener is found once as a plain View. It
      // is then cast to the field's type, and the same object is kept here for the listener.
      View  view = Utils.findRequiredView(source, R.id.tv_basic_message, "field 'tvBasicMessage' and method 'onViewClicked'");
        // castView throws, naming the field, if the layout's view has a different class. For
        // example, a Button at tv_basic_message would pass, because Button extends TextView, but
        // an ImageView would fail.
        target.tvBasicMessage = Utils.castView(view, R.id.tv_basic_message, "field 'tvBasicMessage'", TextView.class);
        tvBasicMessageView = view;
        // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
        // handled, so a quick double tap reaches onViewClicked once. The clicked view is passed on
        // so the activity can tell the nineteen sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

      View view1 = Utils.findRequiredView(source, R.id.tv_checklist, "field 'tvCheckList' and method 'onViewClicked'");
        target.tvCheckList = Utils.castView(view1, R.id.tv_checklist, "field 'tvCheckList'", TextView.class);
        tvCheckListView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These views are only read or written by the activity, so they are found and cast in one
        // step. They get no listener and no private field, and unbind() only has to null them on
        // the activity.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.type_4 = Utils.findRequiredViewAsType(source, R.id.type_4, "field 'type_4'", TextView.class);

        View   view2= Utils.findRequiredView(source, R.id.circle_button, "field 'circle_button' and method 'onViewClicked'");
        // The layout's circle_button view must be a DragFloatActionButton or a subclass of it, or
        // this cast throws.
        target.circle_button = Utils.castView(view2, R.id.circle_button, "field 'circle_button'", DragFloatActionButton.class);
        circleButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_ks = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'tv_ks'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);

     View   view3 = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onViewClicked'");
        target.tv_r = Utils.castView(view3, R.id.tv_r, "field 'tv_r'", TextView.class);
        tvRView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.ll_not = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'll_not'", LinearLayout.class);
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_people2 = Utils.findRequiredViewAsType(source, R.id.tv_people2, "field 'tv_people2'", TextView.class);
        target.tv_people3 = Utils.findRequiredViewAsType(source, R.id.tv_people3, "field 'tv_people3'", TextView.class);
        target.ll_hint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);

       View view4 = Utils.findRequiredView(source, R.id.ll_guide, "field 'll_guide' and method 'onViewClicked'");
        target.ll_guide = Utils.castView(view4, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
        llGuideView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.sc_basic_message = Utils.findRequiredViewAsType(source, R.id.sc_basic_message, "field 'sc_basic_message'", ScrollView.class);
        target.ll_check_content = Utils.findRequiredViewAsType(source, R.id.ll_check_content, "field 'll_check_content'", LinearLayout.class);
        // The iv_header field is filled from the R.id.tv_message view, which must therefore be an
        // ImageView in the layout.
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'iv_header'", ImageView.class);


     View   view5 = Utils.findRequiredView(source, R.id.tv_revoke, "field 'tv_revoke' and method 'onViewClicked'");
        target.tv_revoke = Utils.castView(view5, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
        tvRevokeView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // et_remake is bound as a TextView, so the activity sees it with only TextView methods.
        target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", TextView.class);
        target.iv_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_guoqi, "field 'iv_guoqi'", ImageView.class);
        target.iv_refuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'iv_refuse'", ImageView.class);
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.myRecycleView, "field 'myRecycleView'", RecyclerView.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.tv_people4 = Utils.findRequiredViewAsType(source, R.id.tv_people4, "field 'tv_people4'", TextView.class);

     // From here on, the clicked views have no activity field. The description names only the
     // method, and the reference lives only in this binder's fields.
     View   view6 = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

      // view7 is reused for each remaining lookup. What keeps each earlier view reachable for
      // unbind() is the private field assigned right after the lookup, not this local.
      View   view7= Utils.findRequiredView(source, R.id.tv_circulation, "method 'onViewClicked'");
        tvCirculationView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view7= Utils.findRequiredView(source, R.id.tv_circulation2, "method 'onViewClicked'");
        tvCirculation2View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7= Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        tvClearView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view7= Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view7= Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
        tvKnowView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view7= Utils.findRequiredView(source, R.id.ll_progress, "method 'onViewClicked'");
        llProgressView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

     // Like the other views in this run, ll_xia must exist even though the activity never holds
     // it, because findRequiredView fails on a missing id.
     view7= Utils.findRequiredView(source, R.id.ll_xia, "method 'onViewClicked'");
        llXiaView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

     view7 = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
        tvStartView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

     view7= Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view7= Utils.findRequiredView(source, R.id.tv_save2, "method 'onViewClicked'");
        tvSave2View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view7= Utils.findRequiredView(source, R.id.tv_result, "method 'onViewClicked'");
        tvResultView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Last lookup. If any id above were missing, the constructor would already have thrown and
        // the listeners set so far would stay attached with no binder left to remove them.
        view7= Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    /**
     * Releases the activity's view references and click listeners, so the layout's views no longer
     * keep the activity reachable through the listeners that capture it.
     */
    @Override
    public void unbind() {
        // A local copy, so the check and the field clearing below all use one reference while
        // this.target is nulled at the end.
        T target = this.target;
        // Throws instead of returning quietly, so a second unbind() during teardown is reported at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls each field the constructor set on the activity. A field added to the constructor
        // needs a matching line here, or it keeps its view after unbinding.
        target.tvBasicMessage = null;
        target.tvCheckList = null;
        target.recyclerView = null;
        target.tv_title = null;
        target.tv_times = null;
        target.tv_time = null;
        target.type_4 = null;
        target.circle_button = null;
        target.tv_name = null;
        target.tv_progress = null;
        target.tv_ks = null;
        target.tv_text = null;
        target.tv_not = null;
        target.tv_r = null;
        target.tv_state = null;
        target.ll_header = null;
        target.ll_not = null;
        target.tv_people = null;
        target.tv_people2 = null;
        target.tv_people3 = null;
        target.ll_hint = null;
        target.ll_guide = null;
        target.ll = null;
        target.et_search = null;
        target.ll2 = null;
        target.sc_basic_message = null;
        target.ll_check_content = null;
        target.iv_header = null;
        target.tv_revoke = null;
        target.et_remake = null;
        target.iv_guoqi = null;
        target.iv_refuse = null;
        target.myRecycleView = null;
        target.ll_message = null;
        target.tv_beizhu = null;
        target.tv_no = null;
        target.tv_people4 = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so a view that outlives the activity would otherwise keep calling into
        // it.
        tvBasicMessageView.setOnClickListener(null);
        tvBasicMessageView = null;
        tvCheckListView.setOnClickListener(null);
        tvCheckListView = null;
        circleButtonView.setOnClickListener(null);
        circleButtonView = null;
        tvRView.setOnClickListener(null);
        tvRView = null;
        llGuideView.setOnClickListener(null);
        llGuideView = null;
        tvRevokeView.setOnClickListener(null);
        tvRevokeView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvCirculationView.setOnClickListener(null);
        tvCirculationView = null;
        tvCirculation2View.setOnClickListener(null);
        tvCirculation2View = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvKnowView.setOnClickListener(null);
        tvKnowView = null;
        llProgressView.setOnClickListener(null);
        llProgressView = null;
        llXiaView.setOnClickListener(null);
        llXiaView = null;
        tvStartView.setOnClickListener(null);
        tvStartView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvSave2View.setOnClickListener(null);
        tvSave2View = null;
        tvResultView.setOnClickListener(null);
        tvResultView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        // Cleared last, so the null check above rejects every later call.
        this.target = null;
    }
}
