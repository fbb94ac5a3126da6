/*
 * Shows one unmet exam item read-only, rebuilt from the Gson JSON passed in the "json" extra. init
 * hides the scoring, level, judging, bottom and input sections. It then fills the answer level and
 * memo, plus the other user's level and memo, and swaps labels and title between the
 * self-evaluation case (bean type 2) and the review case. It also fills the item's question, HTML
 * content, photo grid and attached file row. Levels arrive as numbers and are shown as letters by
 * adding 64. Everything runs in one try block, so an exception stops filling the remaining views.
 */
package com.alvatix.xdyg.activity.efficient;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.PhotoAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.ExItemBean;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.TakePhoto;
import com.alvatix.xdyg.utils.UploadFile;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelfUnStandardQuestion extends AActivity {
    int type = 2;
    int isJudge;
    int koufenPoint;
    int status;
    @BindView(R.id.ll_false)
    LinearLayout llFalse;
    @BindView(R.id.iv_false)
    ImageView ivFalse;
    @BindView(R.id.ll_true)
    LinearLayout llTrue;
    @BindView(R.id.iv_true)
    ImageView ivTrue;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;//文件库
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_assessment_name)
    TextView tvAssessmentName;//评估项名称
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    EditText etEvaluate;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.rv_enclosure)
    RecyclerView rvEnclosure;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_full)
    ImageView ivFull;//大图
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.ll_koufen)
    LinearLayout llKoufen;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.ll_judge)
    LinearLayout llJudge;
    @BindView(R.id.ll_library)
    LinearLayout llLibrary;
    @BindView(R.id.line_library)
    View lineLibrary;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_examination_name)
    TextView tvExaminationName;
    @BindView(R.id.tv_examination_rules)
    TextView tvExaminationRules;
    @BindView(R.id.ll_pic_root)
    LinearLayout llPicRoot;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.tv_doc1_name)
    TextView tvDoc1Name;//文件名字
    @BindView(R.id.tv_doc1_size)
    TextView tvDoc1Size;
    @BindView(R.id.ll_doc1)
    LinearLayout llDoc1;


    @BindView(R.id.ll_enclosure_root)
    LinearLayout llEnclosureRoot;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_evaluate_more)
    TextView tvEvaluateMore;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.view_evaluate)
    View viewEvaluate;
    @BindView(R.id.tv_evaluate2)
    TextView tvEvaluate2;
    @BindView(R.id.tv_evaluate_more2)
    TextView tvEvaluateMore2;
    @BindView(R.id.tv_evaluate_content2)
    TextView tvEvaluateContent2;
    @BindView(R.id.view_evaluate2)
    View viewEvaluate2;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.ll_evaluate2)
    LinearLayout llEvaluate2;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_right2)
    LinearLayout llRight2;
    @BindView(R.id.iv_tongji)
    ImageView ivTongji;
    @BindView(R.id.iv_zhuanfa)
    ImageView ivZhuanfa;

    PhotoAdapter photoAdapter;
    MyImageClickListener imageClickListener;
    private List<DocBean> fileList = new ArrayList<>();
    ExItemBean bean;
    int page;
    int total;
    String orgId;
    int chooseNum = 0;
    char answerOpint;
    /**
     * Level as a character code; 65 is 'A', the default shown when the bean has no answer.
     */
    int chooseLevel = 65;
    String docId = "";
    TakePhoto takePhoto;
    UploadFile uploadfile;
    int exId;
    String filepath = "";
    List<String> photosList = new ArrayList<>();
    String xiTitle;
    String xiContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        llKoufen.setVisibility(View.GONE);
        llLevel.setVisibility(View.GONE);
        llJudge.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);
        tvTitle.setText("未达标");
        try {
            // Gson returns null for a null string, so a missing extra leaves bean null and the
            // next call throws into the catch below.
            bean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<ExItemBean>() {
            }.getType());
            // With no answer, level A is shown and the whole evaluation block is hidden.
            if (bean.getAnswer() == null || bean.getAnswer().equals("")) {
                answerOpint = (char) chooseLevel;
                tvLevel.setText("" + answerOpint);
                ivRight.setSelected(true);
                llEvaluate.setVisibility(View.GONE);
            } else {//有自评
                // Answer "1" gives 65, shown as 'A', and "4" gives 68, shown as 'D'; a non-numeric
                // answer throws NumberFormatException, which skips the rest of init.
                chooseLevel = Integer.valueOf(bean.getAnswer()) + 64;
                answerOpint = (char) chooseLevel;
                tvLevel.setText("" + answerOpint);
                tvEvaluateMore.setText("(" + answerOpint + "级)");
                if (bean.getMemo() == null || bean.getMemo().equals("")) {
                    viewEvaluate.setVisibility(View.GONE);
                    tvEvaluateContent.setVisibility(View.GONE);
                } else {
                    tvEvaluateContent.setText(bean.getMemo());
                }
                // Level A selects the right arrow, D the left, and any other level both.
                if (chooseLevel == 65) {
                    ivRight.setSelected(true);
                } else {
                    if (chooseLevel == 68) {
                        ivLeft.setSelected(true);
                    } else {
                        ivLeft.setSelected(true);
                        ivRight.setSelected(true);
                    }
                }
            }
            // Both arrows then end deselected and disabled whatever level was read, so the level
            // can't be changed on this screen.
            ivLeft.setSelected(false);
            ivLeft.setEnabled(false);

            ivRight.setSelected(false);
            ivRight.setEnabled(false);
            // Type 2 is the self-evaluation view: the main block shows the self level and the
            // second block shows the review level; otherwise the labels swap and the title becomes
            // 未相符.
            if (bean.getType()==2){//自评
                llEvaluate2.setVisibility(View.GONE);
                tvEvaluate.setText("自评等级");

                // The second block stays visible only when otherUserItem exists and has a
                // non-empty answer; its memo and divider hide when that memo is empty.
                if (bean.getOtherUserItem() != null) {
                    llEvaluate2.setVisibility(View.VISIBLE);
                    if (bean.getOtherUserItem().getAnswer() == null || bean.getOtherUserItem().getAnswer().equals("")) {
                        llEvaluate2.setVisibility(View.GONE);
                    } else {
                        // Same mapping as the main level: "2" gives 66, shown as 'B'.
                        int chooseLevel1 = Integer.valueOf(bean.getOtherUserItem().getAnswer()) + 64;
                        char answerOpint1 = (char) chooseLevel1;
                        tvEvaluate2.setText("审查等级");
                        tvEvaluateMore2.setText("(" + answerOpint1 + "级)");
                        if (bean.getOtherUserItem().getMemo() == null || bean.getOtherUserItem().getMemo().equals("")) {
                            viewEvaluate2.setVisibility(View.GONE);
                            tvEvaluateContent2.setVisibility(View.GONE);
                        } else {
                            tvEvaluateContent2.setText(bean.getOtherUserItem().getMemo());
                        }
                    }
                }
            }else{//审查
                tvEvaluate.setText("审查等级");
                tvTitle.setText("未相符");
                llEvaluate2.setVisibility(View.GONE);

                // Mirrors the self-evaluation branch with the labels swapped, so the other user's
                // answer is shown as the self level.
                if (bean.getOtherUserItem() != null) {
                    llEvaluate2.setVisibility(View.VISIBLE);
                    if (bean.getOtherUserItem().getAnswer() == null || bean.getOtherUserItem().getAnswer().equals("")) {
                        llEvaluate2.setVisibility(View.GONE);
                    } else {
                        int chooseLevel1 = Integer.valueOf(bean.getOtherUserItem().getAnswer()) + 64;
                        char answerOpint1 = (char) chooseLevel1;
                        tvEvaluate2.setText("自评等级");
                        tvEvaluateMore2.setText("(" + answerOpint1 + "级)");
                        if (bean.getOtherUserItem().getMemo() == null || bean.getOtherUserItem().getMemo().equals("")) {
                            viewEvaluate2.setVisibility(View.GONE);
                            tvEvaluateContent2.setVisibility(View.GONE);
                        } else {
                            tvEvaluateContent2.setText(bean.getOtherUserItem().getMemo());
                        }
                    }
                }
            }


//其余共通代码
            rvPicture.setLayoutManager(new GridLayoutManager(activity, 4));
            rvPicture.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            photoAdapter = new PhotoAdapter(activity, false);          //照片
            // Tapping a photo goes through this listener, which is given ivFull, the full-size
            // image view.
            imageClickListener = new MyImageClickListener(activity, ivFull);
            photoAdapter.setImageClickListener(imageClickListener);
            rvPicture.setAdapter(photoAdapter);
            // The enclosure list is hidden; a single attached file is shown through the llDoc1 row
            // instead.
            rvEnclosure.setVisibility(View.GONE);
            llDoc1.setVisibility(View.VISIBLE);

            // The library row appears only when the item has a document name, and docId is kept
            // from the same item.
            if (bean.getItem().getDocName() == null || bean.getItem().getDocName().equals("")) {//文库档案
                lineLibrary.setVisibility(View.GONE);
                llLibrary.setVisibility(View.GONE);
            } else {
                tvDocName.setText(bean.getItem().getDocName());
                docId = bean.getItem().getDocId();
            }
            tvAssessmentName.setText(bean.getItem().getQuestion());//评估项名称（共通）
            // Empty content hides the WebView; otherwise it is loaded as HTML with a null base
            // URL, and a null content throws into the catch.
            if (!bean.getItem().getContent().equals("")) {//评估项内容
                webView.loadDataWithBaseURL(null, bean.getItem().getContent(), "text/html", "UTF-8", null);
                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.GONE);
            }
            //rv 图片
            if (bean.getPhotos() == null || bean.getPhotos().equals("")) {
                llPicRoot.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                // Photos is one comma-separated string, so "a.jpg,b.jpg" gives two entries;
                // Arrays.asList returns a fixed-size list backed by the split array.
                photosList = Arrays.asList(bean.getPhotos().split(","));
                photoAdapter.setDatas(photosList);
                rvPicture.setVisibility(View.VISIBLE);
            }
            //文件
            if (bean.getDocName() == null || bean.getDocName().equals("")) {
                // With no attached file, the enclosure section and the shared divider, which the
                // empty-photo branch also hides, are both hidden.
                llEnclosureRoot.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                tvDoc1Name.setText(bean.getDocName());
                DecimalFormat df = new DecimalFormat("0.00");
                // The MB form needs the size quotient to exceed 1. The division keeps fractions,
                // so 1,572,864 bytes divides to 1.5 and is shown as "1.50MB".
                if (bean.getDocSize() / 1024.0 / 1024.0 > 1) {
                    tvDoc1Size.setText(df.format(bean.getDocSize() / 1024.0 / 1024.0) + "MB");
                } else {
                    tvDoc1Size.setText(df.format((bean.getDocSize()) / 1024.0) + "KB");
                }
            }
        } catch (Exception e) {
            // Views filled before the exception keep their values; the rest keep their layout
            // defaults.
            e.printStackTrace();
        }
    }

    @Override
    public int setlayout() {
        return R.layout.activity_self_un_standard_question;
    }


}
