/*
 * Shows one assessment item from a list fetched from the server, lets the user answer it or review
 * earlier answers, and moves between items by restarting the same activity with a new index. init
 * reads the launch extras (index, status, answerType, ids and titles) and sets up editable or
 * read-only picture and attachment widgets depending on status. It then calls getData and, when
 * answerType is 3, also getData2; both post the same list request and fill the screen from the
 * entry at index. The answer widgets write shared fields such as chooseNum, chooseLevel and
 * isJudge, which save reads to build its post; after a successful save, next opens either the
 * following item or, after the last one, Execution. Photos and documents picked in other screens
 * return through onActivityResult, are uploaded, and feed takePhoto and fileList.
 */
package com.alvatix.xdyg.activity.efficient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.work.TaskListActivity;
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
import com.alvatix.xdyg.utils.DocHelps;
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

public class SelfAssessMentEx extends AActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_true)
    ImageView ivTrue;
    @BindView(R.id.iv_false)
    ImageView ivFalse;
    @BindView(R.id.tv_assessment_name)
    TextView tvAssessmentName;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_evaluate_more)
    TextView tvEvaluateMore;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.iv_doc)
    ImageView iv_doc;
    @BindView(R.id.tv_examination_rules)
    TextView tvExaminationRules;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.tv_examination_name)
    TextView tvExaminationName;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.ll_koufen)
    LinearLayout llKoufen;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.ll_judge)
    LinearLayout llJudge;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_library)
    LinearLayout llLibrary;
    @BindView(R.id.ll_false)
    LinearLayout llFalse;
    @BindView(R.id.ll_true)
    LinearLayout llTrue;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_pic_root)
    LinearLayout llPicRoot;
    @BindView(R.id.rv_enclosure)
    RecyclerView rvEnclosure;
    @BindView(R.id.ll_enclosure_root)
    LinearLayout llEnclosureRoot;
    @BindView(R.id.line_library)
    View lineLibrary;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_doc1_name)
    TextView tvDoc1Name;
    @BindView(R.id.tv_doc1_size)
    TextView tvDoc1Size;
    @BindView(R.id.ll_doc1)
    LinearLayout llDoc1;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.iv_tongji)
    ImageView ivTongji;
    @BindView(R.id.iv_zhuanfa)
    ImageView ivZhuanfa;
    @BindView(R.id.ll_right2)
    LinearLayout llRight2;
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;
    @BindView(R.id.tv_progess)
    TextView tv_progess;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_evaluate2)
    TextView tvEvaluate2;
    @BindView(R.id.tv_evaluate_more2)
    TextView tvEvaluateMore2;
    @BindView(R.id.tv_evaluate_content2)
    TextView tvEvaluateContent2;
    @BindView(R.id.ll_evaluate2)
    LinearLayout llEvaluate2;
    @BindView(R.id.view_evaluate)
    View viewEvaluate;
    @BindView(R.id.view_evaluate2)
    View viewEvaluate2;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds the option answer as a character code: 65 is 'A', and the arrow handlers keep it
     * between 'A' and 'D'. save sends chooseLevel - 64, so 'A' is posted as 1 and 'D' as 4.
     */
    int chooseLevel = 65;
    /**
     * Id of the item on screen, copied from the response; save posts it as itemId and the web view
     * loads its HTML by it.
     */
    int itemId;
    /**
     * Item kind from the response, 1 to 4. It selects which answer panel is shown and how save
     * encodes the answer; it stays 2 until a response arrives.
     */
    int type = 2;
    /**
     * Upper bound for chooseNum, parsed from the item's point string with Integer.valueOf.
     */
    int koufenPoint;
    /**
     * Counter for type 1 items; the plus/minus handler clamps it to the range 0..koufenPoint.
     */
    int chooseNum = 0;
    /**
     * Read-only picture grid adapter, created only when status is 2 or 3.
     */
    PhotoAdapter photoAdapter;
    /**
     * Editable picture list, created only when status is 1; in other modes it stays null, which is
     * why save checks it before reading photos.
     */
    TakePhoto takePhoto;
    /**
     * Photos from the response, split on commas; Arrays.asList returns a fixed-size list backed by
     * the split array.
     */
    List<String> photosList = new ArrayList<>();
    /**
     * The letter form of chooseLevel that tvLevel displays.
     */
    char answerOpint;
    /**
     * total is the item count reported by the server; the progress views and next both use it, and
     * next treats index + 1 == total as the last item. page is sent as exNum in both list
     * requests.
     */
    int total, page;
    /**
     * Mode passed in the intent. 1 gives editable photos and attachment uploads; 2 and 3 show
     * read-only pictures and an attachment row; 3 also locks the answer controls and forces
     * answerType to 3.
     */
    int status;
    /**
     * Defaults to -1 when the extra is missing; it is sent in every list, save and navigation
     * call.
     */
    int exUserId;
    String orgId;
    ExItemBean bean;
    /**
     * Attachment list widget, created only when status is 1; its delete callback and the document
     * pick result both read it.
     */
    UploadFile uploadfile;
    /**
     * Holds at most one document: every add in this class clears the list first, and save posts
     * only the first entry's id.
     */
    private List<DocBean> fileList = new ArrayList<DocBean>();
    int exId;
    /**
     * Opens a tapped picture in ivFull; it is attached only to the read-only grid.
     */
    MyImageClickListener imageClickListener;
    /**
     * 0 means not yet judged. ll_false sets it to 1 and ll_true sets it to 2, and a stored answer
     * restores the same values. save refuses to post while it is 0.
     */
    int isJudge;
    /**
     * Passed through the intent unchanged, shown as the examination name and rules, and forwarded
     * to every restarted copy of this screen.
     */
    String xiTitle, xiContent;
    /**
     * Zero-based position of the item in the server list; it is displayed as index + 1 out of
     * total and posted by save as answerNo.
     */
    int index = 0;
    /**
     * Library document id opened by the ll_library click. It stays empty unless the item carries a
     * document name.
     */
    String docId = "";
    String filepath = "";
    /**
     * 2 by default. When it is 3, init also runs getData2, and save posts it as the type
     * parameter.
     */
    int answerType = 2;
    int exType = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reads the launch extras and prepares the widgets before the list requests are sent.
     */
    @Override
    public void init() {
        // The tag extra decides which key holds the index: tag 1 reads answerNo, and any other
        // value reads page, the key that the prev and next navigation sends. Both default to 0.
        int tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1) {
            index = getIntent().getIntExtra("answerNo", 0);
            Log.e("Xxxxxxxxxxxx", index + "");
        } else {
            index = getIntent().getIntExtra("page", 0);
        }
        answerType = getIntent().getIntExtra("answerType", 2);
        exType = getIntent().getIntExtra("exType", 3);
        status = getIntent().getIntExtra("status", 0);
        exUserId = getIntent().getIntExtra("exUserId", -1);
        exId = getIntent().getIntExtra("exId", 0);
        orgId = getIntent().getStringExtra("orgId");
        xiTitle = getIntent().getStringExtra("xiTitle");
        xiContent = getIntent().getStringExtra("xiContent");
        // All answer panels start hidden; the response handlers show only the one that matches the
        // item type.
        llKoufen.setVisibility(View.GONE);
        llLevel.setVisibility(View.GONE);
        llJudge.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);
        // Configures the WebView before any response arrives, so the settings are in place before
        // loadUrl runs.
        initWeb();
        // Status 3 overrides the answerType extra. As a result getData2 runs, and save and next
        // carry type 3.
        if (status == 3) {
            answerType = 3;
        }
        if (status == 1) {
            // Editable mode: TakePhoto drives rvPicture and the tvPicNum counter, and take()
            // starts its setup here so that later photo results have a target.
            takePhoto = new TakePhoto(rvPicture, activity, tvPicNum, null);
            takePhoto.take();
            rvEnclosure.setVisibility(View.VISIBLE);
            llDoc1.setVisibility(View.GONE);
            uploadfile = new UploadFile(activity, rvEnclosure);
            // A delete removes the entry from fileList and pushes the list back to the widget.
            // This keeps what is shown in step with what save will post.
            uploadfile.setDeleteListener(new DeleteListenerInterface() {
                @Override
                public void doDelete(int position) {
                    fileList.remove(position);
                    uploadfile.setDatas(fileList);
                }
            });

        } else if (status == 2||status==3) {
            // Read-only mode: pictures appear in a four-column grid, and tapping one enlarges it
            // through imageClickListener.
            rvPicture.setLayoutManager(new GridLayoutManager(activity, 4));
            rvPicture.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            photoAdapter = new PhotoAdapter(activity, false);
            imageClickListener = new MyImageClickListener(activity, ivFull);
            photoAdapter.setImageClickListener(imageClickListener);
            rvPicture.setAdapter(photoAdapter);
            rvEnclosure.setVisibility(View.GONE);
            // In read-only mode the single attachment appears in llDoc1 as a name and size, which
            // the response handler fills.
            llDoc1.setVisibility(View.VISIBLE);
        }
        // getData always runs. With answerType 3, getData2 also runs. Both responses write bean,
        // total and shared views, so whichever finishes last decides those.
        getData();
        if (answerType==3) {
            getData2();
        }
    }

    @Override
    public int setlayout() {
        // Layout inflated for this screen.
        return R.layout.activity_self;

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases resources held by the RichText library when the screen is destroyed.
        RichText.recycle();
    }

    @OnClick({2131689725, 2131689716, 2131689715, 2131689722, 2131689728, 2131689643, 2131689645, 2131689744,
            2131689746, 2131689748, 2131689750, 2131689754, 2131689755})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Branches that navigate or start network work are
        // guarded by ButtonUtils.isFastDoubleClick so that a double tap does not repeat them.
        int i = view.getId();
        if (i == R.id.ll_right2) {
            if (!ButtonUtils.isFastDoubleClick(this)) {
                // Opens the statistics screen for the same exam and user, passing the mode values
                // so it can match this screen.
                Intent intent1 = new Intent(activity, SelfAssessStatist.class);
                intent1.putExtra("exUserId", exUserId);
                intent1.putExtra("exId", exId);
                intent1.putExtra("answerType", answerType);
                intent1.putExtra("status", status);
                intent1.putExtra("exType", exType);
                startActivity(intent1);
            }
        } else if (i == R.id.ll_library) {
            if (!ButtonUtils.isFastDoubleClick(this)) {
                // Loads the library document recorded in docId. docId is empty when the item has
                // no document, and its row is hidden in that case.
                DocHelps docHelps = new DocHelps(activity);
                docHelps.getData(docId);
            }
        } else if (i == R.id.tv_assessment_name) {
            Intent intent = new Intent();
            // The task group id arrives as a string. A null id shows a toast instead of
            // navigating; otherwise it is parsed to an int for TaskListActivity.
            if (bean.getItem().getTaskGroupId() == null) {
                showToast("无佐证材料");
            } else {
                intent.putExtra("taskGroupId", Integer.parseInt(bean.getItem().getTaskGroupId()));
                intent.setClass(this, TaskListActivity.class);
                startActivity(intent);
            }
        } else if (i == R.id.ll_pic) {
            if (!ButtonUtils.isFastDoubleClick(this)) {
                // Reveals the picture list only in editable mode and only while it is hidden; in
                // read-only modes the grid's visibility is decided by the response.
                if (status != 2 && status!=3 && rvPicture.getVisibility() == View.GONE) {
                    rvPicture.setVisibility(View.VISIBLE);
                    tvPicNum.setVisibility(View.VISIBLE);
                    rvPicture.requestFocus();
                }
            }
        } else if (i == R.id.iv_left) {
            // Steps the level down one letter, unless status is 3. Example: 'C' (67) becomes 'B'
            // (66). Reaching 'A' disables the left arrow, and the right arrow is re-enabled
            // whenever it was inactive.
            if (status!=3&&chooseLevel > 'A') {
                chooseLevel--;
                answerOpint = (char) (chooseLevel);
                tvLevel.setText(answerOpint + "");
                if (chooseLevel == 'A') {
                    ivLeft.setSelected(false);
                    ivLeft.setEnabled(false);
                }
                if (!ivRight.isSelected()) {
                    ivRight.setSelected(true);
                    ivRight.setEnabled(true);
                }
            }

        } else if (i == R.id.iv_right) {
            // Mirror of the left arrow: steps up to at most 'D' (68). Reaching 'D' disables the
            // right arrow, and the left arrow is re-enabled.
            if (status!=3&&chooseLevel < 'D') {
                chooseLevel++;
                answerOpint = (char) (chooseLevel);
                tvLevel.setText(answerOpint + "");
                if (chooseLevel == 'D') {
                    ivRight.setSelected(false);
                    ivRight.setEnabled(false);
                }
                if (!ivLeft.isSelected()) {
                    ivLeft.setSelected(true);
                    ivLeft.setEnabled(true);
                }
            }
        } else if (i == R.id.iv_jia || i == R.id.iv_jian) {
            if (status != 3) {
                // Plus adds 1 and minus subtracts 1, clamped to 0..koufenPoint. Example: with
                // koufenPoint 3 and chooseNum 3, plus keeps it at 3 and minus gives 2. The
                // selected state then marks which direction still has room.
                chooseNum = Math.max(0, Math.min(koufenPoint, chooseNum + (i == R.id.iv_jia ? 1 : -1)));
                tvNum.setText(chooseNum + "");
                ivJia.setSelected(chooseNum < koufenPoint);
                ivJian.setSelected(chooseNum > 0);
            }
        } else if (i == R.id.ll_true) {
            // This handler does not check status; in status 3 the response handlers disable llTrue
            // and llFalse instead.
            isJudge = 2;
            ivTrue.setSelected(true);
            ivFalse.setSelected(false);
        } else if (i == R.id.ll_false) {
            isJudge = 1;
            ivFalse.setSelected(true);
            ivTrue.setSelected(false);
        } else if (i == R.id.tv_pre) {
            if (!ButtonUtils.isFastDoubleClick(this)) {
                // On the first item nothing happens. Otherwise the screen restarts at index - 1
                // with the same mode extras under the page key, and this copy finishes so the back
                // stack does not grow.
                int back = index;
                if (back != 0) {
                    Intent intent = new Intent(activity, SelfAssessMentEx.class);
                    intent.putExtra("answerType", answerType);
                    intent.putExtra("exType", exType);
                    intent.putExtra("status", status);
                    intent.putExtra("exId", exId);
                    intent.putExtra("exUserId", exUserId);
                    intent.putExtra("page", back - 1);
                    intent.putExtra("orgId", orgId);
                    intent.putExtra("xiTitle", xiTitle);
                    intent.putExtra("xiContent", xiContent);
                    startActivity(intent);
                    finish();
                }
            }
        } else if (i == R.id.tv_next) {

            if (!ButtonUtils.isFastDoubleClick(this)) {
                // Status 2 with answerType 2 is review only and moves on without saving. Status 1,
                // or status 2 with any other answerType, saves first and moves on after the server
                // accepts. Status 3 moves on directly.
                if ((status == 2 && answerType==2)) {
                    next();
                } else if (status == 2 || status == 1) {
                    save();
                } else if (status == 3) {
                    next();
                }

            }
        }
    }

    private void info() {
        // Posts the exam id with the stored user id and token. Failures are logged and shown as a
        // toast, and onFinish closes the progress dialog.
        Map<String, String> params = new HashMap<>();
        params.put("id", exId + "");
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        MyHttpUtils.post(activity, RequestApi.exInfo, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String data) throws JSONException {

                // The body is parsed with JSONObject, which throws JSONException when the body is
                // malformed.
                JSONObject jsonObject = new JSONObject(data);

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void getData() {
        // Requests the whole list at once (pageSize 9999, type 2) and then picks the entry at
        // index.
        showProgressDialog("获取考题信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("exUserId", exUserId + "");
        params.put("exNum", page + "");
        params.put("pageSize", "9999");
        params.put("exId", exId + "");
        params.put("type", "2");
        MyHttpUtils.post(activity, RequestApi.exitemuserListUserEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String data) throws JSONException {

                JSONObject jsonObject = new JSONObject(data);
                // getString(index) takes the index-th list element as raw JSON, and Gson maps it
                // to ExItemBean. An index past the end makes JSONArray throw JSONException, so
                // none of the screen setup below runs.
                bean = new Gson().fromJson(jsonObject.getJSONObject("result").getJSONArray("list").getString(index), ExItemBean.class);
                String id = bean.getItem().getTaskGroupId();
                Log.e("xxxxxxxxxxxxxx", jsonObject.getJSONObject("result").getJSONArray("list").getString(index));
                total = jsonObject.getJSONObject("result").getInt("total");
                // Example: index 0 with total 5 shows "(1/5)".
                tv_progress.setText("(" + (index + 1) + "/" + total + ")");
                // answerType 2 fills the main answer panels. Any other value fills only the second
                // evaluation block (llEvaluate2) and leaves the panels to getData2.
                if (answerType==2) {
                llEvaluate2.setVisibility(View.GONE);
                    if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                        itemId = bean.getItem().getId();
                        type = bean.getItem().getType();
                        if (type == 1) {
                            tvTitle.setText("扣分式");
                            llKoufen.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            // Integer.valueOf throws NumberFormatException if the point string is
                            // not numeric.
                            koufenPoint = Integer.valueOf(bean.getItem().getPoint());
                            // A stored answer restores the counter and its summary. The memo is
                            // shown when present; otherwise its divider and text are hidden.
                            if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                                chooseNum = Integer.valueOf(bean.getAnswer());
                                tvNum.setText(chooseNum + "");
                                tvEvaluate.setText("自评分");
                                tvEvaluateMore.setText("(" + chooseNum + "分)");
                                if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                                    tvEvaluateContent.setText(bean.getMemo());
                                } else {
                                    viewEvaluate.setVisibility(View.GONE);
                                    tvEvaluateContent.setVisibility(View.GONE);
                                }
                                // Arrow states follow the same rule as the click handler: at 0
                                // only plus is selected, at the maximum only minus, and in between
                                // both. Example: koufenPoint 5 with a stored answer of 5 selects
                                // only ivJian.
                                if (chooseNum == 0) {
                                    ivJia.setSelected(true);
                                } else if (chooseNum == koufenPoint) {
                                    ivJian.setSelected(true);
                                } else {
                                    ivJia.setSelected(true);
                                    ivJian.setSelected(true);
                                }
                            } else {
                                // With no stored answer, the counter shows the current chooseNum
                                // (0 on a fresh screen), only plus is selected, and the summary
                                // block is hidden.
                                tvNum.setText(chooseNum + "");
                                ivJia.setSelected(true);
                                llEvaluate.setVisibility(View.GONE);
                            }
                            // Status 3 deselects and disables both buttons, so the stored score
                            // cannot change.
                            if (status == 3) {
                                ivJia.setSelected(false);
                                ivJia.setEnabled(false);
                                ivJian.setSelected(false);
                                ivJian.setEnabled(false);
                            }
                        } else if (type == 2) {
                            tvTitle.setText("选项式");
                            llLevel.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                                // The stored answer is a 1-based number, and adding 64 turns it
                                // into a letter code: "2" gives 66, which is 'B'.
                                chooseLevel = Integer.valueOf(bean.getAnswer()) + 64;
                                answerOpint = (char) (chooseLevel);
                                tvLevel.setText(answerOpint + "");
                                tvEvaluate.setText("自评等级");
                                tvEvaluateMore.setText("(" + answerOpint + "级)");
                                if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                                    tvEvaluateContent.setText(bean.getMemo());
                                } else {
                                    viewEvaluate.setVisibility(View.GONE);
                                    tvEvaluateContent.setVisibility(View.GONE);
                                }
                                // Same rule as the arrows: at 'A' only the right arrow is active,
                                // at 'D' only the left, and in between both.
                                if (chooseLevel == 'A') {
                                    ivRight.setSelected(true);
                                } else if (chooseLevel == 'D') {
                                    ivLeft.setSelected(true);
                                } else {
                                    ivLeft.setSelected(true);
                                    ivRight.setSelected(true);
                                }
                            } else {
                                // With no stored answer, the default 65 shows 'A' and only the
                                // right arrow is active.
                                answerOpint = (char) (chooseLevel);
                                tvLevel.setText(answerOpint + "");
                                ivRight.setSelected(true);
                                llEvaluate.setVisibility(View.GONE);
                            }
                            // Here both status 2 and status 3 lock and hide the level picker and
                            // the memo field; getData2 does this only for status 3.
                            if (status == 3||status==2) {
                                ivLeft.setSelected(false);
                                ivLeft.setEnabled(false);
                                ivRight.setSelected(false);
                                ivRight.setEnabled(false);
                                llLevel.setVisibility(View.GONE);
                                etEvaluate.setVisibility(View.GONE);
                            }

                        } else if (type == 3) {
                            tvTitle.setText("判断式");
                            llJudge.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                                // 1 selects the left choice and 2 the right; any other stored
                                // value leaves both unselected and the summary text unset.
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
                            } else {
                                llEvaluate.setVisibility(View.GONE);
                            }
                            if (status == 3) {
                                llFalse.setEnabled(false);
                                llTrue.setEnabled(false);
                            }

                        } else if (type == 4) {
                            tvTitle.setText("填空式");
                            llContent.setVisibility(View.VISIBLE);
                            // Type 4 uses the answer text itself as the evaluation content and
                            // never fills etEvaluate.
                            if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                                etContent.setText(bean.getAnswer());
                                tvEvaluate.setText("自评内容");
                                tvEvaluateContent.setText(bean.getAnswer());
                            } else {
                                llEvaluate.setVisibility(View.GONE);
                            }
                            if (status==3){
                                etContent.setEnabled(false);
                            }

                        }
                        // Prefills the memo field for types 1 to 3 whenever a memo exists, and
                        // makes it read-only in status 3.
                        if (type != 4 && (bean.getMemo() != null && !bean.getMemo().equals(""))) {
                            etEvaluate.setText(bean.getMemo());
                            if (status==3){
                                etEvaluate.setEnabled(false);
                            }
                        }

                        tvExaminationName.setText(xiTitle);
                        tvExaminationRules.setText(xiContent);


                        // Picks the document icon from the file extension. When the name has no
                        // dot, lastIndexOf returns -1 and substring throws
                        // StringIndexOutOfBoundsException; the catch turns that into the default
                        // icon. Example: "plan.docx" yields ".docx", which gives the doc icon. The
                        // comparison is case-sensitive, so ".PDF" also gets the default icon.
                        if (bean.getItem().getDocName() != null && !bean.getItem().getDocName().equals("")) {
                            String s = bean.getItem().getDocName();
                            try {
                                if (s.substring(s.lastIndexOf(".")).equals(".txt")) {
                                    iv_doc.setImageResource(R.mipmap.txt);
                                } else if (s.substring(s.lastIndexOf(".")).equals(".jpg")) {
                                    iv_doc.setImageResource(R.mipmap.jpg);
                                } else if (s.substring(s.lastIndexOf(".")).equals(".mp4")) {
                                    iv_doc.setImageResource(R.mipmap.mp4);
                                } else if (s.substring(s.lastIndexOf(".")).equals(".mp3")) {
                                    iv_doc.setImageResource(R.mipmap.mp3);
                                } else if (s.substring(s.lastIndexOf(".")).equals(".doc") || s.substring(s.lastIndexOf(".")).equals(".docx")) {
                                    iv_doc.setImageResource(R.mipmap.doc);
                                } else if (s.substring(s.lastIndexOf(".")).equals(".ppt") || s.substring(s.lastIndexOf(".")).equals(".pptx")) {
                                    iv_doc.setImageResource(R.mipmap.ppt);
                                } else if (s.substring(s.lastIndexOf(".")).equals(".avi")) {
                                    iv_doc.setImageResource(R.mipmap.avi);
                                } else if (s.substring(s.lastIndexOf(".")).equals(".xls") || s.substring(s.lastIndexOf(".")).equals(".xlsx")) {
                                    iv_doc.setImageResource(R.mipmap.xls);
                                } else if (s.substring(s.lastIndexOf(".")).equals(".pdf")) {
                                    iv_doc.setImageResource(R.mipmap.pdf);
                                } else if (s.substring(s.lastIndexOf(".")).equals(".wav")) {
                                    iv_doc.setImageResource(R.mipmap.wav);
                                } else {
                                    iv_doc.setImageResource(R.mipmap.moren);
                                }
                            } catch (IndexOutOfBoundsException ex) {
                                iv_doc.setImageResource(R.mipmap.moren);
                            }

                            tvDocName.setText(bean.getItem().getDocName());
                            // Stored so that the library row's click can open this document.
                            docId = bean.getItem().getDocId();
                        } else {
                            // An item without a library document hides both the row and its
                            // divider.
                            lineLibrary.setVisibility(View.GONE);
                            llLibrary.setVisibility(View.GONE);
                        }
                        // replaceAll with the regex "\\n" removes newline characters from the
                        // question; getData2 shows the question unchanged.
                        tvAssessmentName.setText(bean.getItem().getQuestion().replaceAll("\\n", ""));
                        if (!bean.getItem().getContent().equals("")) {

                            // A non-empty content field does not go into the view directly.
                            // Instead the WebView loads the server-rendered page for itemId.
                            webView.loadUrl(RequestApi.BaseUrl + "/exitemm/html?id=" + itemId);
                            webView.setVisibility(View.VISIBLE);
                        } else {
                            webView.setVisibility(View.GONE);
                        }
                        if (bean.getPhotos() != null && !bean.getPhotos().equals("")) {
                            // Example: "a.jpg,b.jpg" becomes two entries. Status 1 hands them to
                            // takePhoto so they can be edited and resaved; status 2 or 3 shows
                            // them in the read-only grid.
                            photosList = Arrays.asList(bean.getPhotos().split(","));
                            if (status == 1) {
                                takePhoto.setPhotos(photosList);
                                rvPicture.setVisibility(View.VISIBLE);
                                tvPicNum.setVisibility(View.VISIBLE);
                                rvPicture.requestFocus();
                            } else if (status == 2||status==3) {
                                photoAdapter.setDatas(photosList);
                                rvPicture.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without photos, the picture section and its divider are hidden.
                            llPicRoot.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        }
                        if (bean.getDocName() != null && !bean.getDocName().equals("")) {

                            // In editable mode the stored attachment is rebuilt as a DocBean and
                            // replaces fileList, so a later save posts its docId again unless the
                            // user removes it.
                            if (status == 1) {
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
                            } else if (status == 2||status==3) {
                                tvDoc1Name.setText(bean.getDocName());
                                DecimalFormat df = new DecimalFormat("0.00");
                                // Sizes are in bytes, with two decimals. Example: 1572864 bytes is
                                // 1.5 MB and shows "1.50MB"; 512000 bytes is under 1 MB and shows
                                // "500.00KB".
                                if ((double) bean.getDocSize() / 1024 / 1024 >= 1) {
                                    tvDoc1Size.setText(df.format((double) bean.getDocSize() / 1024 / 1024) + "MB");
                                } else {
                                    tvDoc1Size.setText(df.format((double) bean.getDocSize() / 1024) + "KB");
                                }
                            }

                        } else {
                            llEnclosureRoot.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        }

                        // Sets up the navigation buttons. A single item disables prev and labels
                        // next by status. The first item disables prev. The last item colours prev
                        // blue and labels next by status. Any middle item enables prev and shows
                        // the plain next label.
                        if ((index + 1) == 1 && (index + 1) == total) {
                            tvPre.setEnabled(false);
                            tvPre.setBackgroundResource(R.drawable.bg_add_tag_gray);
                            tvPre.setTextColor(ContextCompat.getColor(activity, R.color.tv_3));
                            if (status == 1) {
                                tvNext.setText("答题");
                            } else if (status == 2||status==3) {
                                tvNext.setText("查看完成情况");
                            }

                        } else if ((index + 1) == 1) {
                            tvPre.setEnabled(false);
                            tvPre.setBackgroundResource(R.drawable.bg_add_tag_gray);
                            tvPre.setTextColor(ContextCompat.getColor(activity, R.color.tv_3));
                            tvNext.setText("下一题");

                        } else if ((index + 1) == total) {
                            tvPre.setBackgroundResource(R.drawable.bg_add_tag_blue);
                            tvPre.setTextColor(ContextCompat.getColor(activity, R.color.white));

                            if (status == 1) {
                                tvNext.setText("答题");
                            } else if (status == 2||status==3) {
                                tvNext.setText("查看完成情况");
                            }
                        } else {
                            tvPre.setEnabled(true);
                            tvPre.setBackgroundResource(R.drawable.bg_add_tag_blue);
                            tvPre.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            tvNext.setText("下一题");
                        }
                    }
                }else {
                    // Other answer types show only the second evaluation block. The local
                    // chooseLevel and answerOpint shadow the fields, so the level state used by
                    // the arrows and save stays untouched.
                    llEvaluate2.setVisibility(View.VISIBLE);
                    if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                        int chooseLevel = Integer.valueOf(bean.getAnswer()) + 64;
                        char answerOpint = (char) (chooseLevel);
                        tvEvaluate2.setText("自评等级");
                        tvEvaluateMore2.setText("(" + answerOpint + "级)");
                        if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                            tvEvaluateContent2.setText(bean.getMemo());
                        } else {
                            viewEvaluate2.setVisibility(View.GONE);
                            tvEvaluateContent2.setVisibility(View.GONE);
                        }
                    } else {
                        llEvaluate2.setVisibility(View.GONE);
                    }
                }
                // Example: index 2 with total 8 fills the bar to 3 of 8, and (int)(3 * 100.0 / 8)
                // shows "37%".
                pb_progress.setMax(total);
                pb_progress.setProgress(index + 1);// 设置此次填充进度条的值
                int progression = (int) ((index + 1) * 100.0 / total);
                tv_progess.setText(progression + "%");

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same list request as getData but with type 3. It fills the answer panels using the review
     * labels and then hides them all in status 3.
     */
    private void getData2() {
        showProgressDialog("获取考题信息中..");
        Map<String, String> params = new HashMap<>();
        params.put("exUserId", exUserId + "");
        params.put("pageSize", "9999");
        params.put("type", "3");
        params.put("exId", exId + "");
        params.put("exNum", page + "");
        MyHttpUtils.post(activity, RequestApi.exitemuserListUserEx, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String data) throws JSONException {

                JSONObject jsonObject = new JSONObject(data);
                // total is read before the emptiness check, so an empty list still updates total
                // but leaves the screen unfilled.
                total = jsonObject.getJSONObject("result").getInt("total");
                if (jsonObject.getJSONObject("result").getJSONArray("list") != null && jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                // Uses the same index lookup as getData, and an index past the end throws
                // JSONException in the same way.
                bean = new Gson().fromJson(jsonObject.getJSONObject("result").getJSONArray("list").getString(index), ExItemBean.class);
                    itemId = bean.getItem().getId();
                type = bean.getItem().getType();
                if (type == 1) {
                    tvTitle.setText("扣分式");
                    llKoufen.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    koufenPoint = Integer.valueOf(bean.getItem().getPoint());
                    if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                        chooseNum = Integer.valueOf(bean.getAnswer());
                        tvNum.setText(chooseNum + "");
                        // The same type handling as getData, but the summary labels use different
                        // texts.
                        tvEvaluate.setText("审查分");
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
                    } else {
                        tvNum.setText(chooseNum + "");
                        ivJia.setSelected(true);
                        llEvaluate.setVisibility(View.GONE);
                    }
                    if (status == 3) {
                        ivJia.setSelected(false);
                        ivJia.setEnabled(false);
                        ivJian.setSelected(false);
                        ivJian.setEnabled(false);
                    }
                } else if (type == 2) {
                    tvTitle.setText("选项式");
                    llLevel.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                        chooseLevel = Integer.valueOf(bean.getAnswer()) + 64;
                        answerOpint = (char) (chooseLevel);
                        tvLevel.setText(answerOpint + "");
                        tvEvaluate.setText("审查等级");
                        tvEvaluateMore.setText("(" + answerOpint + "级)");
                        if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                            tvEvaluateContent.setText(bean.getMemo());
                        } else {
                            viewEvaluate.setVisibility(View.GONE);
                            tvEvaluateContent.setVisibility(View.GONE);
                        }
                        if (chooseLevel == 'A') {
                            ivRight.setSelected(true);
                        } else if (chooseLevel == 'D') {
                            ivLeft.setSelected(true);
                        } else {
                            ivLeft.setSelected(true);
                            ivRight.setSelected(true);
                        }
                    } else {
                        answerOpint = (char) (chooseLevel);
                        tvLevel.setText(answerOpint + "");
                        ivRight.setSelected(true);
                        llEvaluate.setVisibility(View.GONE);
                    }
                    // Unlike getData, only status 3 locks the arrows here, and the level picker
                    // stays visible until the status 3 block further down hides every panel.
                    if (status == 3) {
                        ivLeft.setSelected(false);
                        ivLeft.setEnabled(false);
                        ivRight.setSelected(false);
                        ivRight.setEnabled(false);
                    }

                } else if (type == 3) {
                    tvTitle.setText("判断式");
                    llJudge.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                        isJudge = Integer.valueOf(bean.getAnswer());
                        tvEvaluate.setText("审查");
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
                    } else {
                        llEvaluate.setVisibility(View.GONE);
                    }
                    if (status == 3) {
                        llFalse.setEnabled(false);
                        llTrue.setEnabled(false);
                    }

                } else if (type == 4) {
                    tvTitle.setText("填空式");
                    llContent.setVisibility(View.VISIBLE);
                    if (bean.getAnswer() != null && !bean.getAnswer().equals("")) {
                        etContent.setText(bean.getAnswer());
                        tvEvaluate.setText("审查内容");
                        tvEvaluateContent.setText(bean.getAnswer());
                    } else {
                        llEvaluate.setVisibility(View.GONE);
                    }
                    if (status==3){
                        etContent.setEnabled(false);
                    }

                }
                if (type != 4 && (bean.getMemo() != null && !bean.getMemo().equals(""))) {
                    etEvaluate.setText(bean.getMemo());
                    if (status==3){
                        etEvaluate.setEnabled(false);
                    }
                }
                tvExaminationName.setText(xiTitle);
                tvExaminationRules.setText(xiContent);
                if (bean.getItem().getDocName() != null && !bean.getItem().getDocName().equals("")) {
                    String s = bean.getItem().getDocName();
                    try {
                        if (s.substring(s.lastIndexOf(".")).equals(".txt")) {
                            iv_doc.setImageResource(R.mipmap.txt);
                        } else if (s.substring(s.lastIndexOf(".")).equals(".jpg")) {
                            iv_doc.setImageResource(R.mipmap.jpg);
                        } else if (s.substring(s.lastIndexOf(".")).equals(".mp4")) {
                            iv_doc.setImageResource(R.mipmap.mp4);
                        } else if (s.substring(s.lastIndexOf(".")).equals(".mp3")) {
                            iv_doc.setImageResource(R.mipmap.mp3);
                        } else if (s.substring(s.lastIndexOf(".")).equals(".doc") || s.substring(s.lastIndexOf(".")).equals(".docx")) {
                            iv_doc.setImageResource(R.mipmap.doc);
                        } else if (s.substring(s.lastIndexOf(".")).equals(".ppt") || s.substring(s.lastIndexOf(".")).equals(".pptx")) {
                            iv_doc.setImageResource(R.mipmap.ppt);
                        } else if (s.substring(s.lastIndexOf(".")).equals(".avi")) {
                            iv_doc.setImageResource(R.mipmap.avi);
                        } else if (s.substring(s.lastIndexOf(".")).equals(".xls") || s.substring(s.lastIndexOf(".")).equals(".xlsx")) {
                            iv_doc.setImageResource(R.mipmap.xls);
                        } else if (s.substring(s.lastIndexOf(".")).equals(".pdf")) {
                            iv_doc.setImageResource(R.mipmap.pdf);
                        } else if (s.substring(s.lastIndexOf(".")).equals(".wav")) {
                            iv_doc.setImageResource(R.mipmap.wav);
                        } else {
                            iv_doc.setImageResource(R.mipmap.moren);
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        iv_doc.setImageResource(R.mipmap.moren);
                    }

                    tvDocName.setText(bean.getItem().getDocName());
                    docId = bean.getItem().getDocId();
                } else {
                    lineLibrary.setVisibility(View.GONE);
                    llLibrary.setVisibility(View.GONE);
                }
                // The question is shown unchanged here, newlines included.
                tvAssessmentName.setText(bean.getItem().getQuestion());
                if (!bean.getItem().getContent().equals("")) {
                    webView.loadUrl(RequestApi.BaseUrl + "/exitemm/html?id=" + itemId);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.GONE);
                }
                if (bean.getPhotos() != null && !bean.getPhotos().equals("")) {
                    photosList = Arrays.asList(bean.getPhotos().split(","));
                    if (status == 1) {
                        takePhoto.setPhotos(photosList);
                        rvPicture.setVisibility(View.VISIBLE);
                        tvPicNum.setVisibility(View.VISIBLE);
                        rvPicture.requestFocus();
                    } else if (status == 2||status==3) {
                        photoAdapter.setDatas(photosList);
                        rvPicture.setVisibility(View.VISIBLE);
                    }
                } else {
                    llPicRoot.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                if (bean.getDocName() != null && !bean.getDocName().equals("")) {
                    if (status == 1) {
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
                    } else if (status == 2||status==3) {
                        tvDoc1Name.setText(bean.getDocName());
                        DecimalFormat df = new DecimalFormat("0.00");
                        if ((double) bean.getDocSize() / 1024 / 1024 >= 1) {
                            tvDoc1Size.setText(df.format((double) bean.getDocSize() / 1024 / 1024) + "MB");
                        } else {
                            tvDoc1Size.setText(df.format((double) bean.getDocSize() / 1024) + "KB");
                        }
                    }
                } else {
                    llEnclosureRoot.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                //如果status=3全部隐藏
                    if (status==3){
                        // Hides every answer panel and the bottom bar after they were filled,
                        // leaving the summary, pictures and attachment visible.
                        llKoufen.setVisibility(View.GONE);
                        llLevel.setVisibility(View.GONE);
                        llJudge.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                        llContent.setVisibility(View.GONE);
                    }
                // Same button setup as in getData, applied to this response's total.
                if ((index + 1) == 1 && (index + 1) == total) {
                    tvPre.setEnabled(false);
                    tvPre.setBackgroundResource(R.drawable.bg_add_tag_gray);
                    tvPre.setTextColor(ContextCompat.getColor(activity, R.color.tv_3));
                    if (status == 1) {
                        tvNext.setText("答题");
                    } else if (status == 2||status==3) {
                        tvNext.setText("查看完成情况");
                    }

                } else if ((index + 1) == 1) {
                    tvPre.setEnabled(false);
                    tvPre.setBackgroundResource(R.drawable.bg_add_tag_gray);
                    tvPre.setTextColor(ContextCompat.getColor(activity, R.color.tv_3));
                    tvNext.setText("下一题");

                } else if ((index + 1) == total) {
                    tvPre.setBackgroundResource(R.drawable.bg_add_tag_blue);
                    tvPre.setTextColor(ContextCompat.getColor(activity, R.color.white));

                    if (status == 1) {
                        tvNext.setText("答题");
                    } else if (status == 2||status==3) {
                        tvNext.setText("查看完成情况");
                    }
                } else {
                    tvPre.setEnabled(true);
                    tvPre.setBackgroundResource(R.drawable.bg_add_tag_blue);
                    tvPre.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    tvNext.setText("下一题");
                }
                }
            }
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds the answer post from the shared fields and posts it to exuser3Ans; a successful
     * response moves on through next. An unjudged type 3 item or an empty type 4 answer shows a
     * toast and sends nothing.
     */
    private void save() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("exUserId", exUserId + "");
        // answerNo is the zero-based index, not the displayed number.
        params.put("answerNo", index + "");
        params.put("itemId", itemId + "");
        Log.e("xxxxxxxxx",exUserId+"");
        if (type == 1) {
            params.put("answer", chooseNum + "");
        } else if (type == 2) {
            // Converts the letter code back to a number: 'C' (67) is sent as "3".
            params.put("answer", (chooseLevel - 64) + "");
        } else if (type == 3) {
            if (isJudge == 0) {
                showToast("请先判断问题");
                return;
            }
            params.put("answer", isJudge + "");
        } else if (type == 4) {
            if (etContent.getText().toString().equals("")) {
                showToast("请填写答案");
                return;
            }
            params.put("answer", etContent.getText().toString());
        }

        // The memo is sent only for types 1 to 3 and only when the field is not empty.
        if (type != 4 && (!etEvaluate.getText().toString().equals("")
))
        {
            params.put("memo", etEvaluate.getText().toString());
        }

        // Joins the photo entries in order with commas, so [p1, p2, p3] becomes "p1,p2,p3". This
        // is skipped when takePhoto is null, as in status 2 and 3.
        if (takePhoto != null && takePhoto.getPhotos() != null && takePhoto.getPhotos().size() != 0) {
            String s = takePhoto.getPhotos().get(0);
            for (int i = 1; i < takePhoto.getPhotos().size(); i++) {
                s += "," + takePhoto.getPhotos().get(i);
            }
            params.put("photos", s);
        }
        // Only the first document's id is posted, matching the one-entry rule for fileList.
        if (fileList.size() > 0) {
            params.put("docId", fileList.get(0).getId() + "");
        }
        // The type parameter carries answerType, not the item's type.
        params.put("type", answerType+"");
        MyHttpUtils.post(activity, RequestApi.exuser3Ans, params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(">>>>>>>", e);
                showToast(e);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                // Any successful response moves on without inspecting the body.
                next();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void next() {
        // Example: total 5 and index 4 give next 5, which equals total, so Execution opens instead
        // of another item. Other items restart this screen at next and finish this copy.
        int next = index + 1;
        if (next != total) {
            Intent intent = new Intent(activity, SelfAssessMentEx.class);
            intent.putExtra("exType", exType);
            intent.putExtra("status", status);
            intent.putExtra("exId", exId);
            intent.putExtra("exUserId", exUserId);
            intent.putExtra("page", next);
            intent.putExtra("orgId", orgId);
            intent.putExtra("xiTitle", xiTitle);
            intent.putExtra("xiContent", xiContent);
            intent.putExtra("answerType", answerType);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(activity, Execution.class);
            intent.putExtra("exUserId", exUserId);
            intent.putExtra("exId", exId);
            intent.putExtra("answerType", answerType);
            intent.putExtra("status", status);
            intent.putExtra("exType", exType);
            // This screen stays under Execution. Request code 99 lets onActivityResult finish it
            // once Execution returns RESULT_OK.
            startActivityForResult(intent, 99);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, so cancelled camera, gallery or file picks are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                finish();
            }
            if (requestCode == 1) {
                // Camera result: the captured image is compressed into a cache file, using the
                // external cache when available and the internal cache otherwise, and then
                // uploaded.
                String imgCacheDir = getExternalCacheDir(getApplicationContext());
                if (imgCacheDir == null) {
                    imgCacheDir = getCacheDir().getPath();
                }
                String tmpImage = imgCacheDir + File.separator + ".jpg";
                tmpImage = com.alvatix.xdyg.utils.Tools.compressImage(takePhoto.getTmpImage(), tmpImage, 100);
                UploadImage(tmpImage);
            }
            if (requestCode == 2) {
                // Gallery result: a missing intent is ignored; otherwise the content URI is
                // resolved to a file path and uploaded.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String tmpImage = com.alvatix.xdyg.utils.Tools.getImageAbsolutePath(activity, uri);
                UploadImage(tmpImage);
            }
            if (requestCode == 10086) {
                // Document pick result: the URI is resolved through uploadfile, and a null or
                // empty path is ignored.
                filepath = uploadfile.getRealFilePath(this, data.getData());
                if (filepath == null || filepath.equals("")) {
                    return;
                } else {
                    UploadVideo(filepath);

                }

            }

        }

    }

    void UploadVideo(String file) {
        // key is ".doc" when the path contains ".doc" (which also matches ".docx") or ".txt", and
        // it is used only in the fallback file name.
        String key = "";
        if (file.contains(".doc")) {
            key = ".doc";
        } else if (file.contains(".txt")) {
            key = ".txt";
        }
        showProgressDialog("上传标文中...");
        String url = RequestApi.uploadDoc;

        String name = null;
        // The upload name is the last path segment: "/sdcard/a/report.doc" gives "report.doc", and
        // a path without '/' is used whole. A path made only of '/' splits into an empty array,
        // which throws and falls back to "tee" + key.
        try {
            String[] files = file.split("/");
            int index = files.length;
            name = files[index - 1];
        } catch (Exception e1) {
            name = "tee" + key;
        }
        Request.RequestFile(url, file, name, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This local status is the server's result code and shadows the screen's
                    // status field.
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
                            // Any nonzero code shows the server's message and leaves fileList
                            // unchanged.
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the progress dialog closes right after in
                    // either case.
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
     * Returns null when the external cache is unavailable, which is why the camera branch falls
     * back to getCacheDir.
     */
    public String getExternalCacheDir(Context context) {
        String cacheDir = null;

        File file = context.getExternalCacheDir();
        if (file != null) {
            cacheDir = file.getPath();
        }

        return cacheDir;
    }

    /**
     * Uploads one image file and, on result code 0, passes the server's result string to
     * takePhoto, which init creates only in status 1.
     */
    void UploadImage(String file) {
        showProgressDialog("上传图片中..");
        Request.RequestImg(RequestApi.uploadImage, file, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    int status = jsonObject.getInt("status");

                    switch (status) {
                        case 0:
                            // The picture list gets focus so the new entry comes into view.
                            takePhoto.ComprossBit(jsonObject.getString("result"));
                            rvPicture.requestFocus();
                            break;

                        default:
                            // A nonzero code shows the server's message and adds nothing.
                            showToast(jsonObject.getString("msg"));
                            break;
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

    @SuppressLint("JavascriptInterface")
    void initWeb() {
        // With caching off, every loadUrl fetches the item's current HTML.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止缩放WebView
        webView.getSettings().setSupportZoom(false);
        // Pinch zoom stays off because support is false; the built-in controls flag only matters
        // together with the hide setting below.
        webView.getSettings().setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        // A single column with a wide viewport and overview mode fits the item page to the screen
        // width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the WebView blocks mixed content by default; compatibility mode loads
            // some http resources inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);
        //优先加载渲染
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // DOM storage and JavaScript are enabled so that the server-rendered item page can run its
        // scripts.
        webView.getSettings().setDomStorageEnabled(true);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        //设置背景颜色
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        //设置调用
        webView.addJavascriptInterface(activity, "android");
        // A plain WebChromeClient enables JavaScript dialogs and progress callbacks in the page.
        webView.setWebChromeClient(new WebChromeClient());
    }
}
