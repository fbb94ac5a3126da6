/*
 * Shows one forum post, chosen by the "id" intent extra, above a list of its hot comments and a
 * paged list of all comments, and lets the user like or collect the post, like or reply to a
 * comment, and share through the Umeng share SDK. init sets up two RecyclerViews, each backed by
 * the inner adapter, and then sends three POST requests: post info, hot comments, and page one of
 * all comments. Pull-to-refresh, scrolling to the bottom and a successful reply result (request
 * code 1005) trigger more loads. These triggers share the page counter, the accumulated comment
 * list and the onceTime throttle. The inner adapter creates a MediaPlayer for each voice clip it
 * binds, and onDestroy releases them all through releasePlayers.
 */
package com.alvatix.xdyg.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.PhotoAdapter;
import com.alvatix.xdyg.bean.NoteCommentHuBean;
import com.alvatix.xdyg.bean.NoteHuBean;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.common.ScrollViewListener;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DateUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.views.ObservableScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the post header, the bottom like and collect bar, the share popup and the two
 * comment lists; views are injected by ButterKnife in onCreate.
 */
public class ConsultingDetail extends AActivity {

    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.lay_r)
    LinearLayout layR;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.iv_top_head_photo)
    ImageView ivTopHeadPhoto;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.tv_top_time)
    TextView tvTopTime;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_content)
    TextView tvTopContent;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_about_title)
    TextView tvAboutTitle;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_bottom_good)
    ImageView ivBottomGood;
    @BindView(R.id.tv_bottom_good_num)
    TextView tvBottomGoodNum;
    @BindView(R.id.iv_bottom_collect)
    ImageView ivBottomCollect;
    @BindView(R.id.tv_bottom_collect_num)
    TextView tvBottomCollectNum;

    /**
     * Time in milliseconds of the last load trigger that was accepted; both the refresh listener
     * and the bottom-scroll listener ignore a trigger that comes within 1000 ms of it, and
     * accepting one moves it forward.
     */
    private long onceTime;
    private long twoTime;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.sv)
    ObservableScrollView sv;
    /**
     * id comes from the intent and is -1 when the extra is missing; page is the 1-based page
     * number getAllComment sends; total is the comment count from the last all-comments response.
     */
    int id, page, total;
    /**
     * adapter feeds rv and shows floor labels; hotAdapter feeds rvHot and is built with hasFloor
     * false, so its rows hide the floor label.
     */
    ConsultingDetailAdapter adapter, hotAdapter;
    /**
     * list collects every comment page shown in rv, and is cleared only by refresh or a reply
     * result; dataList holds the page parsed most recently; hotList holds the current hot
     * comments.
     */
    List<NoteCommentHuBean> list = new ArrayList<>();
    List<NoteCommentHuBean> dataList = new ArrayList<>();
    List<NoteCommentHuBean> hotList = new ArrayList<>();
    /**
     * Set by the adapter each time it prepares a picture grid for the first time, and given ivFull
     * to show tapped images.
     */
    MyImageClickListener imageClickListener;
    /**
     * Built on the first share tap and reused after that.
     */
    private PopupWindow popupWindow;
    /**
     * Null until getInfo parses a response; setShareInfo returns early while it is null, and
     * noteLike and saveNote read its counts.
     */
    private NoteHuBean noteHuBean;   //帖子信息

    /**
     * ButterKnife routes four views here. Share and reply are guarded against fast double taps;
     * like and collect send a request only while their icon is unselected, so this screen cannot
     * undo either one.
     */
    @OnClick({R.id.lay_r,R.id.tv_talk,R.id.ll_bottom_good,R.id.ll_bottom_collect})
    public void onViewClicked(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.lay_r://分享
                if(!ButtonUtils.isFastDoubleClick(activity)){
                    showShareApp(view);
                }
                break;
            case R.id.tv_talk://评论
                if(!ButtonUtils.isFastDoubleClick(activity)){
                    intent = new Intent(activity, EditOnlineConsulting.class);
                    intent.putExtra("noteId", id);
                    // The post-level reply passes targetId 1, while a comment row's reply passes
                    // that comment's own id together with its floor number and nickname.
                    intent.putExtra("targetId", 1);
                    // onActivityResult matches request code 1005 and reloads both comment lists on
                    // RESULT_OK.
                    activity.startActivityForResult(intent, 1005);
                }
                break;
            case R.id.ll_bottom_good://点赞
                if (!ivBottomGood.isSelected()) {
                    noteLike();
                }
                break;
            case R.id.ll_bottom_collect://收藏
                if (!ivBottomCollect.isSelected()) {
                    //设置为已收藏状态
                    saveNote();
                }
                break;
                default:break;
        }
    }

    /**
     * Scratch string for a formatted timestamp, written both by getInfo and by the adapter's
     * onBind.
     */
    String time;



    @Override
    public int setlayout() {
        return R.layout.activity_consulting_detail;
    }

    @Override
    public void init() {
        tvTitle.setText("咨询详情");
        // With no extra, -1 is sent unchanged as the post id in every request.
        id = getIntent().getIntExtra("id", -1);
        layR.setVisibility(View.VISIBLE);
        ivR.setImageResource(R.mipmap.icon_rw_fx);
        // Resizes the share icon to a 17 dp square, converting dp to pixels for the current
        // screen.
        ViewGroup.LayoutParams lp = ivR.getLayoutParams();
        lp.width = Tools.dp2px(activity, 17);
        lp.height = Tools.dp2px(activity, 17);
        ivR.setLayoutParams(lp);
        page = 1;
        // Seeding the throttle here means a pull or a bottom scroll in the first second after init
        // is ignored.
        onceTime = System.currentTimeMillis();
        rvHot.setLayoutManager(new LinearLayoutManager(activity));
        rvHot.addItemDecoration(new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL));
        hotAdapter = new ConsultingDetailAdapter(activity, false);
        rvHot.setAdapter(hotAdapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL));
        adapter = new ConsultingDetailAdapter(activity);
        rv.setAdapter(adapter);

        // A pull within 1000 ms of the last accepted load only stops the spinner. For example, if
        // the last load was at 10000 ms, a pull at 10600 gives 600 < 1000 and is dropped, while a
        // pull at 11200 reloads.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                twoTime = System.currentTimeMillis();
                if (twoTime - onceTime < 1000) {
                    srl.setRefreshing(false);
                } else {
                    onceTime = twoTime;
                    page = 1;
                    // The list is cleared before the request so the response takes the empty-list
                    // branch in getAllComment and keeps page one whole, not merged into old rows.
                    list.clear();
                    adapter.setDatas(list);
                    getHotComment();
                    getAllComment();
                }
            }
        });

        // Fires only when y equals exactly the child's height minus the viewport height. For
        // example, with content 2400 px tall in a 1800 px viewport, it fires at y = 600.
        sv.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                    twoTime = System.currentTimeMillis();
                    if (twoTime - onceTime < 1000) {
                        adapter.setLoadingMore(false);
                    } else {
                        onceTime = twoTime;
                        // The page is raised before the request; getAllComment lowers it again on
                        // failure, on an exhausted list or on a short page.
                        page += 1;
                        getAllComment();
                    }
                }
            }
        });

        // The three requests run concurrently, so their callbacks can arrive in any order.
        getInfo();
        getHotComment();
        getAllComment();
    }

    /**
     * Fetches the post and fills the header, the related-question row and the bottom like and
     * collect state from it.
     */
    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("id", id + "");
        MyHttpUtils.post(activity, RequestApi.notehuInfo, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        // The post is parsed with Gson only when "result" is present and its
                        // string form is non-empty; otherwise the header stays as laid out.
                        if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
                            noteHuBean = new Gson().fromJson(jsonObject.getString("result"), NoteHuBean.class);
                            Glide.with(activity)
                                    .load(noteHuBean.getUserHeadPhoto())
                                    .error(R.mipmap.pic_personal_head)
                                    .placeholder(R.mipmap.pic_personal_head)
                                    .into(ivTopHeadPhoto);
                            tvTopName.setText(noteHuBean.getUserNickName());
                            // Posts from today show a "today" prefix plus HH:mm; older ones show
                            // MM-dd HH:mm.
                            if (DateUtils.isToday(noteHuBean.getCreateTime())) {
                                time = DateUtils.getDateTimeByMillisecond(noteHuBean.getCreateTime(), "HH:mm");
                                tvTopTime.setText("今天 " + time);
                            } else {
                                time = DateUtils.getDateTimeByMillisecond(noteHuBean.getCreateTime(), "MM-dd HH:mm");
                                tvTopTime.setText(time);
                            }
                            tvTopTitle.setText(noteHuBean.getTitle());
                            tvTopContent.setText(noteHuBean.getContent());
                            // The related-question row appears only for a non-null, non-empty
                            // question and is hidden otherwise.
                            if (noteHuBean.getRelatedQuestion() != null && !noteHuBean.getRelatedQuestion().equals("")) {
                                llAbout.setVisibility(View.VISIBLE);
                                tvAboutTitle.setText(noteHuBean.getRelatedQuestion());
                            } else {
                                llAbout.setVisibility(View.GONE);
                            }
                            // An isLike or isCollect value of 1 selects the icon. Selection is
                            // what onViewClicked checks before it sends a like or collect request.
                            ivBottomGood.setSelected(noteHuBean.getIsLike() == 1);
                            tvBottomGoodNum.setText("" + noteHuBean.getLikeNum());
                            ivBottomCollect.setSelected(noteHuBean.getIsCollect() == 1);
                            tvBottomCollectNum.setText("" + noteHuBean.getCollectNum());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Requests hot comments with isHot 1 and no page parameter, so it fetches one list that
     * replaces hotList as a whole.
     */
    private void getHotComment() {
        Map<String, String> params = new HashMap<>();
        params.put("noteId", id + "");
        params.put("isHot", "1");
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        MyHttpUtils.post(activity, RequestApi.notecommenthuList, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        // An empty or zero-length result array hides the whole hot section rather
                        // than showing an empty list.
                        if (jsonObject.getJSONArray("result") != null && jsonObject.getJSONArray("result").length() != 0) {
                            List<NoteCommentHuBean> dataHotList = new Gson().fromJson(jsonObject.getString("result"),
                                    new TypeToken<List<NoteCommentHuBean>>() {
                                    }.getType());
                            // Clearing before addAll keeps the same list instance that is handed
                            // to hotAdapter.
                            hotList.clear();
                            hotList.addAll(dataHotList);
                            hotAdapter.setDatas(hotList);
                            llHot.setVisibility(View.VISIBLE);
                        } else {
                            llHot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Requests one page of all comments with isHot 0 and merges it into list, removing entries
     * whose id is already present.
     */
    private void getAllComment() {
        Map<String, String> params = new HashMap<>();
        params.put("noteId", id + "");
        params.put("isHot", "0");
        params.put("userId2", Tools.getUserid(activity));
        params.put("hospitalId", Tools.getUserInfo(activity).getHospitalId());
        params.put("page", page + "");
        MyHttpUtils.post(activity, RequestApi.notecommenthuList, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                        // Undoes the increment made by the bottom-scroll listener, but never takes
                        // page below 1.
                        if (page > 1) {
                            page -= 1;
                        }
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        // A total of 0 shows a toast and leaves the list as it is.
                        total = jsonObject.getJSONObject("result").getInt("total");
                        if (total == 0) {
                            showToast("暂无回复帖子");
                        } else {
                            // When the list already holds total items, page is lowered so the next
                            // bottom scroll asks for the same page again. For example, with total
                            // 23 and 23 rows shown, a scroll requests page 4, the count check
                            // matches and page goes back to 3.
                            if (list.size() == total) {
                                showToast("没有更多回复了");
                                page -= 1;
                            } else {
                                if (jsonObject.getJSONObject("result").getJSONArray("list") != null &&
                                        jsonObject.getJSONObject("result").getJSONArray("list").length() != 0) {
                                    dataList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"),
                                            new TypeToken<List<NoteCommentHuBean>>() {
                                            }.getType());
                                    // Any page whose size is not 10 counts as the last, partial
                                    // page, and page is lowered so the next scroll fetches it
                                    // again for duplicate filtering. For example, page 3 with 3
                                    // items sets page to 2, and the next scroll requests 3 again.
                                    if (dataList.size() != 10) {
                                        page -= 1;
                                    }
                                    // An empty list means a first load or a reset, so the page is
                                    // added without checking ids.
                                    if (list.size() == 0) {
                                        list.addAll(dataList);
                                    } else if (list.size() < 10) {
                                        // Append only items not already in the list
                                        for (int i = 0; i < dataList.size(); i++) {
                                            for (int j = list.size() - 1; j >= 0; j--) {
                                                if (dataList.get(i).getId() == list.get(j).getId()) {
                                                    break;
                                                } else {
                                                    if (j == 0) {
                                                        list.add(dataList.get(i));
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Append only items not among the last 10 entries
                                        for (int i = 0; i < dataList.size(); i++) {
                                            for (int j = list.size() - 1; j >= list.size() - 10; j--) {
                                                if (dataList.get(i).getId() == list.get(j).getId()) {
                                                    break;
                                                } else {
                                                    if (j == list.size() - 10) {
                                                        list.add(dataList.get(i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The adapter is handed the same accumulated list after every
                                    // merge.
                                    adapter.setDatas(list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                        if (adapter.isLoadingMore()) {
                            adapter.setLoadingMore(false);
                        }
                    }
                });
    }

    /**
     * Shows a full-screen, focusable share popup centred over the clicked view. The popup is
     * inflated and wired only once; later calls just show the cached window.
     */
    private void showShareApp(View view) {
        if (popupWindow == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.popu_share, null, false);
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOutsideTouchable(true);
            // The translucent backdrop drawable is what makes outside touches dismiss the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            // Each of the four platform rows calls setShareInfo with its own SHARE_MEDIA value:
            // WEIXIN, SINA, WEIXIN_CIRCLE or QQ.
            v.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setShareInfo(SHARE_MEDIA.WEIXIN);
                }
            });
            v.findViewById(R.id.ll_weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setShareInfo(SHARE_MEDIA.SINA);
                }
            });
            v.findViewById(R.id.ll_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setShareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            });
            v.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setShareInfo(SHARE_MEDIA.QQ);
                }
            });
        }
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Shares a web link to RequestApi.DownloadUrl, using the post content as the title, the post
     * title as the description and the app logo as the thumbnail. Nothing happens until getInfo
     * has loaded the post.
     */
    private void setShareInfo(SHARE_MEDIA type) {
        if (noteHuBean == null) {
            return;
        }
        UMWeb web = new UMWeb(RequestApi.DownloadUrl);
        web.setTitle(noteHuBean.getContent());
        web.setDescription(noteHuBean.getTitle());
        web.setThumb(new UMImage(activity, R.mipmap.logo));
        new ShareAction(activity)
                .setPlatform(type)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
        // The popup is dismissed right after the share is started; the outcome arrives later
        // through shareListener.
        popupWindow.dismiss();
    }

    /**
     * Receives the share outcome from the SDK and reports success, failure with the error message,
     * or cancellation as a long toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity,"分享成功了",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity,"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity,"分享取消了",Toast.LENGTH_LONG).show();
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Inner adapter for comment rows. Because it is not static, it uses the activity's time,
     * imageClickListener, ivFull and showToast.
     */
    class ConsultingDetailAdapter extends BaseRecyclerAdapter<NoteCommentHuBean, ConsultingDetailAdapter.Holder> {

        /**
         * true draws the floor label on each row; the two-argument constructor sets it, and the
         * single-argument one keeps true.
         */
        boolean hasFloor = true;
        /**
         * Holds the photo adapter of the row bound most recently; each picture grid keeps its own
         * adapter in its view tag.
         */
        private PhotoAdapter photoAdapter;
        Activity activity;

        public ConsultingDetailAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public ConsultingDetailAdapter(Activity activity, boolean hasFloor) {
            super(activity);
            this.activity = activity;
            this.hasFloor = hasFloor;
        }

        /**
         * Every row uses the same item_forum layout, whatever the view type.
         */
        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_forum, parent, false);
            return new Holder(view);
        }

        /**
         * Fills every part of the row on each bind and sets visibility in both branches, because
         * holders are recycled and may still show an earlier comment's views.
         */
        @Override
        public void onBind(final Holder viewHolder, int realPosition, final NoteCommentHuBean data) {
            Glide.with(activity)
                    .load(data.getAskUserModel().getHeadPhoto())
                    .error(R.mipmap.pic_personal_head)
                    .placeholder(R.mipmap.pic_personal_head)
                    .into(viewHolder.ivHeadPhoto);
            viewHolder.tvName.setText(data.getAskUserModel().getNickname());
            if (DateUtils.isToday(data.getCreateTime())) {
                time = DateUtils.getDateTimeByMillisecond(data.getCreateTime(), "HH:mm");
                viewHolder.tvTime.setText("今天 " + time);
            } else {
                time = DateUtils.getDateTimeByMillisecond(data.getCreateTime(), "MM-dd HH:mm");
                viewHolder.tvTime.setText(time);
            }
            if (hasFloor) {
                viewHolder.tvFloor.setText(data.getUserFloorNum() + "楼");
                viewHolder.tvFloor.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvFloor.setVisibility(View.GONE);
            }
            // A voice player is created only for a non-empty voice URL; otherwise the voice row is
            // hidden.
            if (data.getVoiceUrl() != null && !data.getVoiceUrl().equals("")) {
                prepareVoice(data.getVoiceUrl(), viewHolder.ivVoice, viewHolder.tvVoiceTime);
                viewHolder.llVoice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llVoice.setVisibility(View.GONE);
            }
            if (data.getContent() != null && !data.getContent().equals("")) {
                viewHolder.tvContent.setText(data.getContent());
                viewHolder.tvContent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvContent.setVisibility(View.GONE);
            }
            // pictureUrl is a comma-separated list; an empty or null value hides the grid.
            if (data.getPictureUrl() != null && !data.getPictureUrl().equals("")) {
                preparePic(viewHolder.rvPic, data.getPictureUrl());
                viewHolder.rvPic.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rvPic.setVisibility(View.GONE);
            }
            viewHolder.tvGoodNum.setText("" + data.getLikeNum());
            viewHolder.ivGood.setSelected(data.getIsLike() == 1);
            viewHolder.tvPinglunNum.setText("" + data.getAnswerNum());
            // The count handed over excludes the user's own like. For example, likeNum 8 with
            // isLike 1 passes 7, while likeNum 8 with isLike 0 passes 8.
            viewHolder.llGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentLike(data.getId(), viewHolder.ivGood, viewHolder.tvGoodNum,
                            data.getIsLike() == 1 ? data.getLikeNum() - 1 : data.getLikeNum());
                }
            });
            viewHolder.llPinlun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, EditOnlineConsulting.class);
                    // The reply screen gets the note id from the comment's own note model, with
                    // the comment's id, floor and author nickname as the target.
                    intent.putExtra("noteId", data.getNoteHuModel().getId());
                    intent.putExtra("targetId", data.getId());
                    intent.putExtra("targetFloorNum", data.getUserFloorNum());
                    intent.putExtra("targetNickname", data.getAskUserModel().getNickname());
                    activity.startActivityForResult(intent, 1005);
                }
            });
        }

        /**
         * Configures the grid only when its tag is empty, so a recycled row does not stack another
         * item decoration. The grid has four columns and spacing 15, and the photo adapter is kept
         * in the tag for reuse.
         */
        private void preparePic(RecyclerView rvPic, String pics) {
            if (rvPic.getTag() == null) {
                rvPic.setLayoutManager(new GridLayoutManager(activity, 4));
                rvPic.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
                photoAdapter = new PhotoAdapter(activity, false);
                imageClickListener = new MyImageClickListener(activity, ivFull);
                photoAdapter.setImageClickListener(imageClickListener);
                rvPic.setTag(photoAdapter);
            } else {
                photoAdapter = (PhotoAdapter) rvPic.getTag();
            }
            // Each bind replaces the grid's data. For example, "a.jpg,b.jpg" becomes two cells,
            // and a string with no comma becomes one.
            photoAdapter.setDatas(Arrays.asList(pics.split(",")));
            rvPic.setAdapter(photoAdapter);
        }

        /**
         * Creates a new player for this clip. Once it has prepared, the voice label shows its
         * duration in whole seconds and the icon toggles playback.
         */
        private void prepareVoice(final String url, final ImageView iv, final TextView tv) {
            // voiceUrl is treated as a path relative to RequestApi.BaseUrl.
            initMediaPlayer(RequestApi.BaseUrl + url);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // Integer division truncates the duration: 4500 ms shows as "4s", and anything
                    // under 1000 ms shows as "0s".
                    tv.setText(mp.getDuration() / 1000 + "s");
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap while playing stops playback and rewinds to the start.
                            // Otherwise the tap starts playback.
                            if (mp.isPlaying()) {
                                mp.pause();
                                mp.seekTo(0);
                            } else {
                                mp.start();
                            }
                        }
                    });
                }
            });
        }

        /**
         * mMediaPlayer is the player created most recently; players keeps every player this
         * adapter has created so releasePlayers can free them all.
         */
        MediaPlayer mMediaPlayer;
        List<MediaPlayer> players = new ArrayList<>();

        /**
         * Releases every player this adapter created and empties the list; onDestroy calls it on
         * both adapters.
         */
        private void releasePlayers() {
            for (MediaPlayer player : players) {
                player.release();
            }
            players.clear();
        }

        /**
         * The player goes into players before setDataSource, so it is tracked for release even if
         * setup throws. prepareAsync returns at once, and onPrepared fires later through the
         * listener prepareVoice sets.
         */
        private void initMediaPlayer(String path) {
            try {
                mMediaPlayer = new MediaPlayer();
                players.add(mMediaPlayer);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(path);
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Posts a like request for one comment and, on any response, flips the row's icon and
         * count locally, without reading the body.
         */
        private void commentLike(int targetId, final ImageView ivLike, final TextView tvLikeNum, final int likeNum) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", Tools.getUserid(activity));
            params.put("token", Tools.getToken(activity));
            params.put("targetId", targetId + "");
            MyHttpUtils.post(activity, RequestApi.notecollecthuCommentLike, params,
                    new MyHttpCallBack() {
                        @Override
                        public void onFailure(String e) {
                            Log.e(">>>>", e);
                            showToast(e);
                        }

                        @Override
                        public void onResponse(String result) throws JSONException {
                            // The toggle is local and made after any response. likeNum is the
                            // count captured at bind time without the user's own like, so with 7
                            // the label shows 8 after liking and 7 after unliking.
                            if (ivLike.isSelected()) {
                                ivLike.setSelected(false);
                                tvLikeNum.setText("" + likeNum);
                            } else {
                                ivLike.setSelected(true);
                                tvLikeNum.setText("" + (likeNum + 1));
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }

        class Holder extends RecyclerView.ViewHolder {

            ImageView ivHeadPhoto;
            TextView tvName;
            TextView tvTime;
            TextView tvFloor;
            ImageView ivVoice;
            TextView tvVoiceTime;
            LinearLayout llVoice;
            TextView tvContent;
            RecyclerView rvPic;
            LinearLayout llGood;
            ImageView ivGood;
            TextView tvGoodNum;
            LinearLayout llPinlun;
            ImageView ivPinlun;
            TextView tvPinglunNum;

            public Holder(View itemView) {
                super(itemView);
                ivHeadPhoto = (ImageView) itemView.findViewById(R.id.iv_head_photo);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvFloor = (TextView) itemView.findViewById(R.id.tv_floor);
                ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
                tvVoiceTime = (TextView) itemView.findViewById(R.id.tv_voice_time);
                llVoice = (LinearLayout) itemView.findViewById(R.id.ll_voice);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                rvPic = (RecyclerView) itemView.findViewById(R.id.rv_pic);
                llGood = (LinearLayout) itemView.findViewById(R.id.ll_good);
                ivGood = (ImageView) itemView.findViewById(R.id.iv_good);
                tvGoodNum = (TextView) itemView.findViewById(R.id.tv_good_num);
                llPinlun = (LinearLayout) itemView.findViewById(R.id.ll_pinlun);
                ivPinlun = (ImageView) itemView.findViewById(R.id.iv_pinlun);
                tvPinglunNum = (TextView) itemView.findViewById(R.id.tv_pinglun_num);
            }
        }
    }

    /**
     * Posts a like for the post. The response flips the bottom icon and shows the count from
     * noteHuBean, plus one when selecting. For example, likeNum 5 shows 6 once liked.
     */
    private void noteLike() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("noteId", id + "");
        MyHttpUtils.post(activity, RequestApi.notecommenthuNoteLike, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        if (ivBottomGood.isSelected()) {
                            ivBottomGood.setSelected(false);
                            tvBottomGoodNum.setText("" + noteHuBean.getLikeNum());
                        } else {
                            ivBottomGood.setSelected(true);
                            tvBottomGoodNum.setText("" + (noteHuBean.getLikeNum() + 1));
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Posts a collect for the post. The response flips the bottom icon and shows collectNum from
     * noteHuBean, plus one when selecting. For example, 2 becomes 3 once collected.
     */
    private void saveNote() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUserid(activity));
        params.put("token", Tools.getToken(activity));
        params.put("noteId", id + "");
        MyHttpUtils.post(activity, RequestApi.notecollecthuSaveNote, params,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String e) {
                        Log.e(">>>>", e);
                        showToast(e);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        if (ivBottomCollect.isSelected()) {
                            ivBottomCollect.setSelected(false);
                            tvBottomCollectNum.setText("" + noteHuBean.getCollectNum());
                        } else {
                            ivBottomCollect.setSelected(true);
                            tvBottomCollectNum.setText("" + (noteHuBean.getCollectNum() + 1));
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Umeng SDK first, so share results reach it whatever the request
        // code.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        // A successful reply resets paging and reloads both lists, like a refresh but without the
        // 1000 ms throttle.
        if (resultCode == RESULT_OK && requestCode == 1005) {
            page = 1;
            list.clear();
            adapter.setDatas(list);
            getHotComment();
            getAllComment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        adapter.releasePlayers();
        hotAdapter.releasePlayers();
    }
}
