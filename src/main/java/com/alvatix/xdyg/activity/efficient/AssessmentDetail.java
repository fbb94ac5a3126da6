/*
 * Shows one assessment item of a user's assessment. When status is 1 the user can answer it; when
 * status is 2 or 3 the stored answer is shown read-only. init() reads the intent extras and sets
 * up the photo and attachment widgets for the mode, then getData() fetches the item list and
 * renders the entry at index by item type (1 deduction count, 2 level A to E, 3 fail/pass, 4 free
 * text). onViewClicked edits the answer state held in chooseNum, chooseLevel, isJudge and
 * etContent, and save() posts it before next() moves on. Each move starts a fresh AssessmentDetail
 * at the new index and finishes this one, and onActivityResult uploads picked images and documents
 * into takePhoto and fileList for the next save.
 */
package com.alvatix.xdyg.activity.efficient;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.work.TransmitActivity;
import com.alvatix.xdyg.adapter.PhotoAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.ExItemBean;
import com.alvatix.xdyg.common.DeleteListenerInterface;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.UploadFile;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentDetail extends AActivity {
    /**
     * The views bound below are filled by ButterKnife.bind in onCreate. llKoufen, llLevel, llJudge
     * and llContent hold the input for item types 1 to 4, and all start hidden until getData()
     * shows the one matching the item.
     */
    @BindView(R.id.tv_examination_name)
    TextView tvExaminationName;
    @BindView(R.id.tv_examination_rules)
    TextView tvExaminationRules;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.ll_koufen)
    LinearLayout llKoufen;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.iv_false)
    ImageView ivFalse;
    @BindView(R.id.ll_false)
    LinearLayout llFalse;
    @BindView(R.id.iv_true)
    ImageView ivTrue;
    @BindView(R.id.ll_true)
    LinearLayout llTrue;
    @BindView(R.id.ll_judge)
    LinearLayout llJudge;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.line_library)
    View lineLibrary;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tv_evaluate_more)
    TextView tvEvaluateMore;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.view_evaluate)
    View viewEvaluate;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.tv_assessment_name)
    TextView tvAssessmentName;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.ll_pic_root)
    LinearLayout llPicRoot;
    @BindView(R.id.rv_enclosure)
    RecyclerView rvEnclosure;
    @BindView(R.id.ll_enclosure_root)
    LinearLayout llEnclosureRoot;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_tongji)
    ImageView ivTongji;
    @BindView(R.id.iv_zhuanfa)
    ImageView ivZhuanfa;
    @BindView(R.id.ll_right2)
    LinearLayout llRight2;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_doc1)
    LinearLayout llDoc1;
    @BindView(R.id.tv_doc1_name)
    TextView tvDoc1Name;
    @BindView(R.id.tv_doc1_size)
    TextView tvDoc1Size;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.ll_library)
    LinearLayout llLibrary;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    /**
     * takePhoto and uploadfile are created only when status is 1, and photoAdapter with
     * imageClickListener only when status is 2 or 3, so code using one of them must run in the
     * matching mode. save() reaches takePhoto only through the status 1 branch of the Next button.
     */
    TakePhoto takePhoto;
    UploadFile uploadfile;
    MyImageClickListener imageClickListener;
    PhotoAdapter photoAdapter;
    /**
     * exType and status come from the intent. Status 1 is the answering mode and 2 or 3 the
     * read-only mode; exType 1 hides the right-hand button, while exType 2 with status 2 or 3
     * shows it with the statistics icon.
     */
    int exType;
    int type;
    int status;
    /**
     * itemId is the id of the fetched item and is sent with the saved answer.
     */
    int exId;
    int exUserId;
    int itemId;
    /**
     * bean is the entry of the fetched list at position index.
     */
    ExItemBean bean;
    /**
     * page is sent as the list page with a pageSize of 9999, so one request returns the whole
     * list, and total holds the server's count of its entries.
     */
    int page;
    int total;
    /**
     * chooseNum is the deduction count for type 1 and is kept between 0 and koufenPoint, the
     * item's point value. For example, with koufenPoint 3 the plus button stops at 3 and the minus
     * button at 0.
     */
    int chooseNum = 0;
    int koufenPoint;
    String xiTitle;
    String xiContent;
    /**
     * chooseLevel holds the level as a character code from 65 ('A') to 69 ('E'), and answerOpint
     * is the same value as a char for display. The stored answer is chooseLevel minus 64, so 'A'
     * maps to 1 and 'E' to 5.
     */
    int chooseLevel = 65;
    char answerOpint;
    /**
     * isJudge is 0 until a choice is made, then 1 for fail and 2 for pass; save() refuses to post
     * a type 3 answer while it is 0.
     */
    int isJudge;
    /**
     * docId is the linked standard document passed to LibraryDetail when ll_library is clicked;
     * filepath is the last document path picked for upload.
     */
    String docId = "";
    String filepath = "";
    /**
     * photosList holds the stored photo names split from the comma-separated string in bean.
     */
    List<String> photosList = new ArrayList<>();
    String orgId;

    /**
     * fileList holds at most one attachment, because each load and each successful upload clear it
     * before adding one; save() sends the id of its first entry.
     */
    private List<DocBean> fileList = new ArrayList<>();//附件
    /**
     * index is the zero-based position of this item in the fetched list, passed in as the page
     * extra.
     */
    int index = 0;

    @Override
    public void init() {
        // A missing exType reads as -1, which matches neither branch below and leaves the
        // right-hand button as laid out.
        exType = getIntent().getIntExtra("exType", -1);
        status = getIntent().getIntExtra("status", 0);
        exUserId = getIntent().getIntExtra("exUserId", 0);
        exId = getIntent().getIntExtra("exId", 0);
        index = getIntent().getIntExtra("page", 0);
        orgId = getIntent().getStringExtra("orgId");
        xiTitle = getIntent().getStringExtra("xiTitle");
        xiContent = getIntent().getStringExtra("xiContent");
        // All type-specific input panels and the bottom bar start hidden, and getData() shows only
        // the ones the item type needs.
        llKoufen.setVisibility(View.GONE);
        llLevel.setVisibility(View.GONE);
        llJudge.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);

        if (exType == 1) {
            llRight2.setVisibility(View.GONE);
        } else if (exType == 2) {
            if (status == 1) {
                llRight2.setVisibility(View.GONE);
            } else if (status == 2 || status == 3) {
                llRight2.setVisibility(View.VISIBLE);
                ivZhuanfa.setVisibility(View.GONE);//转发图标
                ivTongji.setVisibility(View.VISIBLE);//统计图标
            }
        }

        // Answering mode gets an editable photo grid from TakePhoto and an attachment list from
        // UploadFile. Read-only mode gets a four-column photo grid whose images open full-size in
        // ivFull, plus a single document row in place of the attachment list.
        if (status == 1) {
            takePhoto = new TakePhoto(rvPicture, activity, tvPicNum, null);
            takePhoto.take();
            rvEnclosure.setVisibility(View.VISIBLE);//附件
            llDoc1.setVisibility(View.GONE);
            uploadfile = new UploadFile(activity, rvEnclosure);//附件
            uploadfile.setDeleteListener(new DeleteListenerInterface() {
                @Override
                public void doDelete(int position) {
                    // Deleting an attachment removes it from fileList and rebinds the list, so
                    // save() no longer sends its docId.
                    fileList.remove(position);
                    uploadfile.setDatas(fileList);
                }
            });
        } else if (status == 2 || status == 3) {
            rvPicture.setLayoutManager(new GridLayoutManager(activity, 4));
            rvPicture.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            photoAdapter = new PhotoAdapter(activity, false);
            imageClickListener = new MyImageClickListener(activity, ivFull);
            photoAdapter.setImageClickListener(imageClickListener);
            rvPicture.setAdapter(photoAdapter);
            rvEnclosure.setVisibility(View.GONE);//附件
            llDoc1.setVisibility(View.VISIBLE);
        }

        // The fetch runs only after the mode widgets exist, because its callback passes stored
        // photos to takePhoto or photoAdapter.
        getData();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_assessment_detail;
    }

    private void getData() {
        // The progress dialog is dismissed in onFinish, after both success and failure.
        showProgressDialog("获取考题信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("exUserId", exUserId + "");//考核用户ID
        params.put("pageSize", "9999");
        params.put("page", page + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserListUserEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // total is read before the empty check, so the navigation in this callback uses
                // the server's total rather than a count of the parsed list.
                total = jsonObject.getJSONObject("result").getInt("total");
                // An empty or absent list returns before any panel is shown, leaving the screen
                // without item content.
                if (jsonObject.getJSONObject("result").getJSONArray("list") == null || jsonObject.getJSONObject("result").getJSONArray("list").length() == 0)
                    return;
                // Only the entry at index is parsed. index must lie within the list, because
                // JSONArray.getString throws for a position outside it.
                bean = new Gson().fromJson(jsonObject.getJSONObject("result").getJSONArray("list").getString(index), ExItemBean.class);
                itemId = bean.getItem().getId();
                type = bean.getItem().getType();//考题类型 1扣分式，2选项式，3判断式，4填空式

                if (type == 1) {
                    //扣分式
                    tvTitle.setText("扣分式");
                    llKoufen.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    // With no stored answer the count starts at 0 and only the plus button is
                    // marked. With an answer the count is restored and the buttons are marked by
                    // where it sits in 0..koufenPoint; for example, 2 of 3 marks both.
                    koufenPoint = Integer.valueOf(bean.getItem().getPoint());
                    if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                        tvNum.setText("" + chooseNum);
                        ivJia.setSelected(true);
                        llEvaluate.setVisibility(View.GONE);
                    } else {
                        // Integer.valueOf needs the stored answer to be a decimal integer string,
                        // otherwise it throws NumberFormatException.
                        chooseNum = Integer.valueOf(bean.getAnswer());
                        tvNum.setText("" + chooseNum);
                        tvEvaluate.setText("自评分");
                        tvEvaluateMore.setText("(" + chooseNum + "分)");
                        if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                            tvEvaluateContent.setText(bean.getMemo());
                        } else {
                            viewEvaluate.setVisibility(View.GONE);
                            tvEvaluateContent.setVisibility(View.GONE);
                        }
                        if (chooseNum == 0) {
                            ivJia.setSelected(true);
                        } else if (chooseNum == koufenPoint) {
                            ivJian.setSelected(true);
                        } else {
                            ivJia.setSelected(true);
                            ivJian.setSelected(true);
                        }
                    }
                    // In read-only mode both buttons are cleared and disabled, and the click
                    // handler also returns early for status 2 or 3.
                    if (status == 2 || status == 3) {
                        ivJia.setSelected(false);
                        ivJia.setEnabled(false);
                        ivJian.setSelected(false);
                        ivJian.setEnabled(false);
                    }
                } else if (type == 2) {
                    //选项式
                    tvTitle.setText("选项式");
                    llLevel.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    // chooseLevel still holds its initial 65 here, so an unanswered item shows 'A'
                    // with only the right arrow marked.
                    if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                        answerOpint = (char) chooseLevel;
                        tvLevel.setText("" + answerOpint);
                        ivRight.setSelected(true);
                        llEvaluate.setVisibility(View.GONE);
                    } else {
                        // The stored level number becomes a letter again by adding 64. An answer
                        // of "3" gives 67, shown as 'C', and marks both arrows because it is
                        // neither 65 nor 69.
                        chooseLevel = Integer.valueOf(bean.getAnswer()) + 64;
                        answerOpint = (char) chooseLevel;
                        tvLevel.setText("" + answerOpint);
                        tvEvaluate.setText("自评等级");
                        tvEvaluateMore.setText("(" + answerOpint + "级)");
                        if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                            tvEvaluateContent.setText(bean.getMemo());
                        } else {
                            viewEvaluate.setVisibility(View.GONE);
                            tvEvaluateContent.setVisibility(View.GONE);
                        }
                        if (chooseLevel == 65) {
                            ivRight.setSelected(true);
                        } else if (chooseLevel == 69) {
                            ivLeft.setSelected(true);
                        } else {
                            ivLeft.setSelected(true);
                            ivRight.setSelected(true);
                        }
                    }
                    if (status == 2 || status == 3) {
                        ivLeft.setSelected(false);
                        ivLeft.setEnabled(false);
                        ivRight.setSelected(false);
                        ivRight.setEnabled(false);
                    }
                } else if (type == 3) {
                    //判断式
                    tvTitle.setText("判断式");
                    llJudge.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                        llEvaluate.setVisibility(View.GONE);
                    } else {
                        // The stored judgement sets isJudge and the matching icon. Any value other
                        // than 1 or 2 leaves both icons unselected and the bracketed text unset.
                        isJudge = Integer.valueOf(bean.getAnswer());
                        tvEvaluate.setText("自评");
                        if (isJudge == 1) {
                            ivFalse.setSelected(true);
                            tvEvaluateMore.setText("(不合格)");
                        } else if (isJudge == 2) {
                            ivTrue.setSelected(true);
                            tvEvaluateMore.setText("(合格)");
                        }
                        if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                            tvEvaluateContent.setText(bean.getMemo());
                        } else {
                            viewEvaluate.setVisibility(View.GONE);
                            tvEvaluateContent.setVisibility(View.GONE);
                        }
                    }
                    // Read-only judgement disables both rows but keeps the stored icon selected so
                    // the answer stays visible.
                    if (status == 2 || status == 3) {
                        llFalse.setEnabled(false);
                        llTrue.setEnabled(false);
                    }
                } else if (type == 4) {
                    //填空题
                    tvTitle.setText("填空式");
                    llContent.setVisibility(View.VISIBLE);
                    // For fill-in items the stored answer is both the editable text and the shown
                    // evaluation, since this type has no separate memo.
                    if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                        llEvaluate.setVisibility(View.GONE);
                    } else {
                        etContent.setText(bean.getAnswer());
                        tvEvaluate.setText("自评内容");
                        tvEvaluateContent.setText(bean.getAnswer());
                    }
                    if (status == 2 || status == 3) {
                        etContent.setEnabled(false);
                    }
                }
                // The memo input is prefilled for every type except fill-in, which matches save(),
                // where memo is sent only for those types.
                if (type != 4) {
                    if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                        etEvaluate.setText(bean.getMemo());
                        if (status == 2 || status == 3) {
                            etEvaluate.setEnabled(false);
                        }
                    }
                }
                tvExaminationName.setText(xiTitle);
                tvExaminationRules.setText(xiContent);
                // A named standard document keeps its id in docId for the library link; otherwise
                // the link row and its divider are hidden.
                if (bean.getItem().getDocName() != null && !bean.getItem().getDocName().equals("")) {
                    tvDocName.setText(bean.getItem().getDocName());
                    docId = bean.getItem().getDocId();
                } else {
                    lineLibrary.setVisibility(View.GONE);
                    llLibrary.setVisibility(View.GONE);
                }
                tvAssessmentName.setText(bean.getItem().getQuestion());
                // The item content is HTML rendered in the WebView with no base URL, and an empty
                // string hides the WebView.
                if (!bean.getItem().getContent().equals("")) {
                    webView.loadDataWithBaseURL(null, bean.getItem().getContent(), "text/html", "UTF-8", null);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.GONE);
                }
                // Stored photos arrive as one comma-separated string. In answering mode they seed
                // takePhoto, so save() sends them again unless the user removes them.
                if (bean.getPhotos() == null || bean.getPhotos().equals("")) {
                    llPicRoot.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    photosList = Arrays.asList(bean.getPhotos().split(","));
                    if (status == 1) {
                        takePhoto.setPhotos(photosList);
                        rvPicture.setVisibility(View.VISIBLE);
                        tvPicNum.setVisibility(View.VISIBLE);
                        rvPicture.requestFocus();
                    } else if (status == 2 || status == 3) {
                        photoAdapter.setDatas(photosList);
                        rvPicture.setVisibility(View.VISIBLE);
                    }
                }
                // With no attachment the section is hidden together with the shared divider line,
                // which the photo branch above also hides when there are no photos.
                if (bean.getDocName() == null || bean.getDocName().equals("")) {
                    llEnclosureRoot.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    // In answering mode the stored attachment is rebuilt as a DocBean, so it
                    // appears in the editable list and save() sends it again.
                    if (status == 1) {
                        //附件
                        DocBean docBean = new DocBean();
                        docBean.setId(bean.getDocId());
                        docBean.setDocName(bean.getDocName());
                        docBean.setDocUrl(bean.getDocUrl());
                        docBean.setSize(bean.getDocSize());
                        fileList.clear();
                        fileList.add(docBean);
                        uploadfile.setDatas(fileList);
                        rvEnclosure.setVisibility(View.VISIBLE);
                        rvEnclosure.requestFocus();
                    } else if (status == 2 || status == 3) {
                        tvDoc1Name.setText(bean.getDocName());
                        // A size of at least one mebibyte shows in MB and anything smaller in KB,
                        // both with two decimals. For example, 2621440 gives 2.50MB and 512000
                        // gives 500.00KB.
                        DecimalFormat df = new DecimalFormat("0.00");
                        if (bean.getDocSize() / 1024 / 1024 >= 1) {
                            tvDoc1Size.setText(df.format((double) bean.getDocSize() / 1024 / 1024) + "MB");
                        } else {
                            tvDoc1Size.setText(df.format((double) bean.getDocSize() / 1024) + "KB");
                        }
                    }
                }
                // Button state follows the position in the list. A single item disables Previous
                // and labels Next for finishing; the first of several disables Previous; the last
                // gives Previous the blue style and labels Next for finishing; any other item
                // enables Previous and labels Next for the next question.
                if (index + 1 == 1 && index + 1 == total) {
                    tvPre.setEnabled(false);
                    tvPre.setBackgroundResource(R.drawable.bg_add_tag_gray);
                    tvPre.setTextColor(ContextCompat.getColor(activity, R.color.tv_3));
                    if (status == 1) {
                        tvNext.setText("答题");
                    } else if (status == 2 || status == 3) {
                        tvNext.setText("查看完成情况");
                    }
                } else if (index + 1 == 1) {
                    tvPre.setEnabled(false);
                    tvPre.setBackgroundResource(R.drawable.bg_add_tag_gray);
                    tvPre.setTextColor(ContextCompat.getColor(activity, R.color.tv_3));
                    tvNext.setText("下一题");
                } else if (index + 1 == total) {
                    tvPre.setBackgroundResource(R.drawable.bg_add_tag_blue);
                    tvPre.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    if (status == 1) {
                        tvNext.setText("答题");
                    } else if (status == 2 || status == 3) {
                        tvNext.setText("查看完成情况");
                    }
                } else {
                    tvPre.setEnabled(true);
                    tvPre.setBackgroundResource(R.drawable.bg_add_tag_blue);
                    tvPre.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    tvNext.setText("下一题");
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and wires onViewClicked to the listed ids.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RichText.recycle() lets the rich-text library release what it holds when the screen is
        // destroyed.
        RichText.recycle();
    }
    /**
     * One handler serves every clickable view. The answer controls return early in read-only mode,
     * and buttons that open screens first check ButtonUtils.isFastDoubleClick so that a quick
     * second tap does nothing.
     */
    @OnClick({R.id.iv_jia, R.id.ll_liebiao, R.id.ll_right2, R.id.ll_library, R.id.iv_jian, R.id.ll_pic, R.id.iv_left, R.id.iv_right, R.id.ll_false, R.id.ll_true, R.id.tv_pre, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jia:
                if (status == 2 || status == 3) {
                    return;
                }
                // The plus button adds one deduction. On reaching koufenPoint it disables itself,
                // and it re-enables minus if minus was unmarked.
                if (chooseNum >= koufenPoint) {
                    return;
                }
                chooseNum++;
                tvNum.setText("" + chooseNum);
                if (chooseNum == koufenPoint) {
                    ivJia.setSelected(false);
                    ivJia.setEnabled(false);
                }
                if (!ivJian.isSelected()) {
                    ivJian.setSelected(true);
                    ivJian.setEnabled(true);
                }
                break;
            case R.id.ll_liebiao:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // Opens the item list for this assessment user in Execution, carrying the current
                // status.
                Intent intent = new Intent(activity, Execution.class);
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("status", status);
                startActivity(intent);
                break;
            case R.id.ll_right2:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // The right-hand button opens the statistics screen when the statistics icon is
                // visible, otherwise the forward screen when that icon is visible, and does
                // nothing if neither icon is visible.
                if (ivTongji.getVisibility() == View.VISIBLE) {
                    //统计
                    Intent intent1 = new Intent(activity, AssessmentTongjiActivity.class);
                    intent1.putExtra("orgId", orgId);
                    intent1.putExtra("exId", exId);
                    startActivity(intent1);
                } else if (ivZhuanfa.getVisibility() == View.VISIBLE) {
                    //转发
                    Intent intent2 = new Intent(activity, TransmitActivity.class);
                    intent2.putExtra("type", 2);
                    intent2.putExtra("exUserId", exUserId);
                    startActivity(intent2);
                }
                break;
            case R.id.ll_library:
                //标准链接、标准库
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                Intent intent3 = new Intent(activity, LibraryDetail.class);
                intent3.putExtra("docId", docId);
                startActivity(intent3);
                break;
            case R.id.iv_jian:
                if (status == 2 || status == 3) {
                    return;
                }
                // The minus button removes one deduction. At 0 it disables itself, and it
                // re-enables plus if plus was unmarked.
                if (chooseNum <= 0) {
                    return;
                }
                chooseNum--;
                tvNum.setText("" + chooseNum);
                if (chooseNum == 0) {
                    ivJian.setSelected(false);
                    ivJian.setEnabled(false);
                }
                if (!ivJia.isSelected()) {
                    ivJia.setSelected(true);
                    ivJia.setEnabled(true);
                }
                break;
            case R.id.ll_pic:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                if (status == 2 || status == 3) {
                    return;
                }
                // Tapping the photo area only reveals the grid and its counter if they are hidden;
                // later taps change nothing.
                if (rvPicture.getVisibility() == View.GONE) {
                    rvPicture.setVisibility(View.VISIBLE);
                    tvPicNum.setVisibility(View.VISIBLE);
                    rvPicture.requestFocus();
                }
                break;
            case R.id.iv_left:
                if (status == 2 || status == 3) {
                    return;
                }
                // The level arrows move chooseLevel one letter within 'A' (65) to 'E' (69). For
                // example, left from 'C' gives 'B'; reaching either end disables that arrow and
                // re-enables the other.
                if (chooseLevel <= 65) {
                    return;
                }
                chooseLevel--;
                answerOpint = (char) chooseLevel;
                tvLevel.setText("" + answerOpint);
                if (chooseLevel == 65) {
                    ivLeft.setSelected(false);
                    ivLeft.setEnabled(false);
                }
                if (!ivRight.isSelected()){
                    ivRight.setSelected(true);
                    ivRight.setEnabled(true);
                }
                break;
            case R.id.iv_right:
                if (status == 2 || status == 3) {
                    return;
                }
                if (chooseLevel >= 69) {
                    return;
                }
                chooseLevel++;
                answerOpint = (char) chooseLevel;
                tvLevel.setText("" + answerOpint);
                if (chooseLevel == 69) {
                    ivRight.setSelected(false);
                    ivRight.setEnabled(false);
                }
                if (!ivLeft.isSelected()){
                    ivLeft.setSelected(true);
                    ivLeft.setEnabled(true);
                }
                break;
            case R.id.ll_false:
                if (status == 2 || status == 3) {
                    return;
                }
                // Tapping the judgement that is already chosen does nothing; otherwise the icons
                // swap and isJudge becomes 1 for fail or 2 for pass.
                if (isJudge == 1) {
                    return;
                }
                ivFalse.setSelected(true);
                ivTrue.setSelected(false);
                isJudge = 1;
                break;
            case R.id.ll_true:
                if (status == 2 || status == 3) {
                    return;
                }
                if (isJudge == 2) {
                    return;
                }
                ivFalse.setSelected(false);
                ivTrue.setSelected(true);
                isJudge = 2;
                break;
            case R.id.tv_pre:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // The first item has no previous one. Otherwise this screen is replaced by a new
                // AssessmentDetail at index - 1 with the same extras, so only one detail screen
                // stays on the back stack.
                if (index + 1 == 1) {
                    return;
                }
                Intent intentPre = new Intent(activity, AssessmentDetail.class);
                intentPre.putExtra("exType", exType);
                intentPre.putExtra("status", status);
                intentPre.putExtra("exId", exId);
                intentPre.putExtra("exUserId", exUserId);
                intentPre.putExtra("page", index - 1);
                intentPre.putExtra("orgId", orgId);
                intentPre.putExtra("xiTitle", xiTitle);
                intentPre.putExtra("xiContent", xiContent);
                startActivity(intentPre);
                finish();
                break;
            case R.id.tv_next:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // In answering mode Next saves first and moves on only after the save succeeds; in
                // read-only mode it moves on directly.
                if (status == 1) {
                    save();//保存答案
                } else if (status == 2 || status == 3) {
                    next();
                }
                break;
        }
    }

    /**
     * Builds the answer for the current item type: the deduction count, the level number 1 to 5,
     * the judgement 1 or 2, or the fill-in text. The memo is added for every type except fill-in,
     * photos are added as one comma-separated string, and the attachment in fileList as docId.
     */
    private void save() {
        //保存答案
        Map<String, String> params = new HashMap<>();
        // The request carries the logged-in user's id and token together with the assessment user
        // and item ids.
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId + "");//考核用户ID
        params.put("itemId", itemId + "");
        if (type == 1) {
            params.put("answer", chooseNum + "");
        } else if (type == 2) {
            // For example, 'D' (68) is sent as 4.
            params.put("answer", (chooseLevel - 64) + "");//(char)(答案+64)
        } else if (type == 3) {
            if (isJudge == 0) {
                showToast("请先判断问题");
                return;
            } else {
                params.put("answer", isJudge + "");
            }
        } else if (type == 4) {
            if (etContent.getText().toString().equals("")) {
                showToast("请填写答案");
                return;
            }
            params.put("answer", etContent.getText().toString());
        }
        if (type != 4) {
            if (!etEvaluate.getText().toString().equals("")) {
                params.put("memo", etEvaluate.getText().toString());
            }
        }
        // When there are no photos the photos field is omitted. Otherwise the names are joined
        // with commas, so ["a","b","c"] becomes "a,b,c", the same form that getData() splits.
        if (takePhoto.getPhotos() == null || takePhoto.getPhotos().size() == 0) {

        } else {
            String photos = takePhoto.getPhotos().get(0);
            for (int i = 1; i < takePhoto.getPhotos().size(); i++) {
                photos += "," + takePhoto.getPhotos().get(i);
            }
            params.put("photos", photos);
        }
        if (fileList.size() > 0) {
            params.put("docId", fileList.get(0).getId() + "");
        }
        // Only a successful save advances. On failure the error is shown and the user stays on
        // this item.
        MyHttpUtils.post(activity, RequestApi.exitemuserSave, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                next();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * On the last item (index + 1 == total) this opens Execution with request code 99, and
     * onActivityResult finishes this screen when that returns OK. Otherwise it replaces this
     * screen with the item at index + 1.
     */
    private void next() {
        if (index + 1 == total) {
            //如果是最后一个,进入完成列表
            Intent intentNext = new Intent(activity, Execution.class);
            intentNext.putExtra("exUserId", exUserId);
            intentNext.putExtra("status", status);
            intentNext.putExtra("exType", exType);
            startActivityForResult(intentNext, 99);
        } else {
            Intent intentNext = new Intent(activity, AssessmentDetail.class);
            intentNext.putExtra("exType", exType);
            intentNext.putExtra("status", status);
            intentNext.putExtra("exId", exId);
            intentNext.putExtra("exUserId", exUserId);
            // index + 1 + 1 - 1 equals index + 1, so from index 1 the new screen opens at page 2.
            intentNext.putExtra("page", index + 1 + 1 - 1);
            intentNext.putExtra("orgId", orgId);
            intentNext.putExtra("xiTitle", xiTitle);
            intentNext.putExtra("xiContent", xiContent);
            startActivity(intentNext);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 99) {
            finish();
        }
        // Request code 1 compresses takePhoto's temporary image into a fixed ".jpg" name in the
        // external cache directory, or in the internal cache when external is unavailable, and
        // uploads it. Each compression reuses that same path.
        if (requestCode == 1) {
            String imgCacheDir = getExternalCacheDir(getApplicationContext());
            if (imgCacheDir == null) {
                imgCacheDir = getCacheDir().getPath();
            }
            String tmpImage = imgCacheDir + File.separator + ".jpg";
            tmpImage = Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100);// 压缩图片
            UploadImage(tmpImage);
        }

        // Request code 2 turns the returned content Uri into a file path and uploads that image
        // without compression.
        if (requestCode == 2 && data != null) {
            Uri uri = data.getData();// 返回的Uri 是原始的Uri
            String tmpImage = Tools.getImageAbsolutePath(activity, uri);// 将原始的Uri转换成Path
            UploadImage(tmpImage);
        }
        // Request code 10086 resolves the picked document's path through uploadfile and uploads it
        // only when the path is non-empty.
        if (requestCode == 10086) {
            filepath = uploadfile.getRealFilePath(this, data.getData());//获取所选文件路径
            if (filepath != null && !filepath.equals("")) {
                UploadVideo(filepath);
            }
        }
    }

    /**
     * 上传文档
     *
     * @param file 文件路径
     */
    void UploadVideo(String file) {
        // key is ".doc" when the path contains ".doc", else ".txt" when it contains ".txt", else
        // empty; it is used only in the fallback name.
        String key = "";
        if (file.contains(".doc"))
            key = ".doc";
        else if (file.contains(".txt"))
            key = ".txt";
        showProgressDialog("上传标文中...");
        // The upload name is the text after the last '/', so "docs/plan.doc" gives "plan.doc"; if
        // that step throws, a name built from key is used instead.
        String name = "";
        try {
            String[] files = file.split("/");
            name = files[files.length - 1];
        } catch (Exception e) {
            name = "tee" + key;
        }
        final String url = RequestApi.uploadDoc;

        Request.RequestFile(url, file, name, new Request.CallBack() {

            @Override
            public void onSuccess(String data) {
                // A status of 0 means success and any other status shows the server's msg. Parse
                // errors are printed and otherwise ignored, and the dialog is dismissed in every
                // case.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:
                            // The item holds one attachment, so the uploaded document replaces
                            // the one in fileList, and save() sends its id.
                            fileList.clear();
                            fileList.add(new Gson().fromJson(jsonObject.getString("result"), DocBean.class));
                            uploadfile.setDatas(fileList);
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Returns the app's external cache path, or null when the context has no external cache
     * directory, so that the caller can fall back to the internal cache.
     */
    public String getExternalCacheDir(Context context) {
        String cacheDir = null;
        File dir = context.getExternalCacheDir();
        if (dir != null)
            cacheDir = dir.getPath();
        return cacheDir;
    }

    /**
     * Uploads one image file. On status 0 the server's result string goes to takePhoto.ComprossBit
     * and the photo grid takes focus; any other status shows the server's msg, and the dialog is
     * dismissed on every path.
     */
    void UploadImage(String file) {
        showProgressDialog("上传图片中..");
        Request.RequestImg(RequestApi.uploadImage, file, new Request.CallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 0:
                            takePhoto.ComprossBit(jsonObject.getString("result"));
                            rvPicture.requestFocus();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        });
    }
}
