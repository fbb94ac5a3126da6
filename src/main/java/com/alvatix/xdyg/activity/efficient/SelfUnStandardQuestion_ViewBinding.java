/*
 * Binds the views of one inflated layout to the view fields of a SelfUnStandardQuestion object and
 * later releases them. The constructor looks up each id under the given source view, casts it to
 * the field's type and stores it on the target, which it also keeps. unbind sets the same fields
 * back to null and then drops the target, so each binding can be unbound once. The expected order
 * is to construct on the UI thread, then call unbind at most once when the views are no longer
 * needed.
 */
package com.alvatix.xdyg.activity.efficient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xdyg.R;

/**
 * The type parameter lets any subclass of SelfUnStandardQuestion be bound by this class, because
 * only the fields the parent declares are assigned.
 */
public class SelfUnStandardQuestion_ViewBinding<T extends SelfUnStandardQuestion> implements Unbinder {
  /**
   * Set from construction until unbind; after that it is null, which is the state unbind checks to
   * reject a repeated call.
   */
  protected T target;

  /**
   * The source view must contain every listed id. Utils.findRequiredViewAsType fails with an
   * exception naming the quoted field when an id is absent or its view is not of the requested
   * class, so a layout that lacks any of these views fails here rather than later.
   */
  @UiThread
  public SelfUnStandardQuestion_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivZhuanfa = Utils.findRequiredViewAsType(source, R.id.iv_zhuanfa, "field 'ivZhuanfa'", ImageView.class);
    target.ivTongji = Utils.findRequiredViewAsType(source, R.id.iv_tongji, "field 'ivTongji'", ImageView.class);
    target.llRight2 = Utils.findRequiredViewAsType(source, R.id.ll_right2, "field 'llRight2'", LinearLayout.class);
    target.tvExaminationName = Utils.findRequiredViewAsType(source, R.id.tv_examination_name, "field 'tvExaminationName'", TextView.class);
    target.tvExaminationRules = Utils.findRequiredViewAsType(source, R.id.tv_examination_rules, "field 'tvExaminationRules'", TextView.class);
    // lineLibrary, line, viewEvaluate and viewEvaluate2 are fetched with findRequiredView and no
    // cast, so their layout elements can be any View subclass.
    target.lineLibrary = Utils.findRequiredView(source, R.id.line_library, "field 'lineLibrary'");
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.llLibrary = Utils.findRequiredViewAsType(source, R.id.ll_library, "field 'llLibrary'", LinearLayout.class);
    target.tvAssessmentName = Utils.findRequiredViewAsType(source, R.id.tv_assessment_name, "field 'tvAssessmentName'", TextView.class);
    // The target keeps a strong reference to this WebView until unbind clears it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.rvEnclosure = Utils.findRequiredViewAsType(source, R.id.rv_enclosure, "field 'rvEnclosure'", RecyclerView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivJian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'ivJian'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    target.llKoufen = Utils.findRequiredViewAsType(source, R.id.ll_koufen, "field 'llKoufen'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.ivFalse = Utils.findRequiredViewAsType(source, R.id.iv_false, "field 'ivFalse'", ImageView.class);
    target.ivTrue = Utils.findRequiredViewAsType(source, R.id.iv_true, "field 'ivTrue'", ImageView.class);
    target.llJudge = Utils.findRequiredViewAsType(source, R.id.ll_judge, "field 'llJudge'", LinearLayout.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tvPre'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvDoc1Name = Utils.findRequiredViewAsType(source, R.id.tv_doc1_name, "field 'tvDoc1Name'", TextView.class);
    target.tvDoc1Size = Utils.findRequiredViewAsType(source, R.id.tv_doc1_size, "field 'tvDoc1Size'", TextView.class);
    target.llDoc1 = Utils.findRequiredViewAsType(source, R.id.ll_doc1, "field 'llDoc1'", LinearLayout.class);
    target.llFalse = Utils.findRequiredViewAsType(source, R.id.ll_false, "field 'llFalse'", LinearLayout.class);
    target.llTrue = Utils.findRequiredViewAsType(source, R.id.ll_true, "field 'llTrue'", LinearLayout.class);
    target.ivFull = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'ivFull'", ImageView.class);
    target.llPicRoot = Utils.findRequiredViewAsType(source, R.id.ll_pic_root, "field 'llPicRoot'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llEnclosureRoot = Utils.findRequiredViewAsType(source, R.id.ll_enclosure_root, "field 'llEnclosureRoot'", LinearLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvEvaluateMore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_more, "field 'tvEvaluateMore'", TextView.class);
    target.viewEvaluate = Utils.findRequiredView(source, R.id.view_evaluate, "field 'viewEvaluate'");
    target.tvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'", TextView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.tvEvaluate2 = Utils.findRequiredViewAsType(source, R.id.tv_evaluate2, "field 'tvEvaluate2'", TextView.class);
    target.tvEvaluateMore2 = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_more2, "field 'tvEvaluateMore2'", TextView.class);
    target.viewEvaluate2 = Utils.findRequiredView(source, R.id.view_evaluate2, "field 'viewEvaluate2'");
    target.tvEvaluateContent2 = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content2, "field 'tvEvaluateContent2'", TextView.class);
    target.llEvaluate2 = Utils.findRequiredViewAsType(source, R.id.ll_evaluate2, "field 'llEvaluate2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails at once instead of dereferencing the already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here in the same order, so the target stops
    // holding the view hierarchy. Any field added to the constructor needs a matching line here.
    target.tvTitle = null;
    target.ivZhuanfa = null;
    target.ivTongji = null;
    target.llRight2 = null;
    target.tvExaminationName = null;
    target.tvExaminationRules = null;
    target.lineLibrary = null;
    target.tvDocName = null;
    target.llLibrary = null;
    target.tvAssessmentName = null;
    target.webView = null;
    target.tvPicNum = null;
    target.rvPicture = null;
    target.rvEnclosure = null;
    target.tvScore = null;
    target.ivJian = null;
    target.tvNum = null;
    target.ivJia = null;
    target.llKoufen = null;
    target.ivLeft = null;
    target.tvLevel = null;
    target.ivRight = null;
    target.llLevel = null;
    target.ivFalse = null;
    target.ivTrue = null;
    target.llJudge = null;
    target.etEvaluate = null;
    target.llBottom = null;
    target.etContent = null;
    target.llContent = null;
    target.tvPre = null;
    target.tvNext = null;
    target.tvDoc1Name = null;
    target.tvDoc1Size = null;
    target.llDoc1 = null;
    target.llFalse = null;
    target.llTrue = null;
    target.ivFull = null;
    target.llPicRoot = null;
    target.line = null;
    target.llEnclosureRoot = null;
    target.tvEvaluate = null;
    target.tvEvaluateMore = null;
    target.viewEvaluate = null;
    target.tvEvaluateContent = null;
    target.llEvaluate = null;
    target.tvEvaluate2 = null;
    target.tvEvaluateMore2 = null;
    target.viewEvaluate2 = null;
    target.tvEvaluateContent2 = null;
    target.llEvaluate2 = null;

    // This runs last, after the fields are cleared, so the null check above detects a repeated
    // call.
    this.target = null;
  }
}
