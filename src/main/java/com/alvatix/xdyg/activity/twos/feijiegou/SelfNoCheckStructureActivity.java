package com.alvatix.xdyg.activity.twos.feijiegou;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.activity.efficient.CheckResultActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured.NoEvaluationActivity;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.alvatix.xdyg.activity.work.TransmitActivity2;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.SelfHeaderAdapt;
import com.alvatix.xdyg.bean.CheckBasicModels;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.alvatix.xdyg.bean.SelfOneBean;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.Request;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.ButtonUtils;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.DragFloatActionButton;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.TakePhoto2;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.WheelView;
import com.alvatix.xdyg.views.MyRecycleView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides setlayout and init from AActivity and relies on its inherited activity reference,
 * showToast and progress-dialog helpers. The two adapters are inner classes, so they read and
 * write the activity's lists, handler and edit lock (fatherIndex, childIndex) directly rather than
 * through callbacks.
 */
public class SelfNoCheckStructureActivity extends AActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.ll_not)
    LinearLayout ll_not;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;

    /**
     * Hidden by getTable when the record carries neither a returnApproveMessage nor a
     * checkApproveMessage; otherwise tv_text and tv_beizhu inside it show whichever of the two is
     * present.
     */
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;//驳回弹窗
    @BindView(R.id.iv_guoqi)
    ImageView iv_guoqi;//逾期弹窗
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_gride)
    TextView tv_gride;
    /**
     * init shows this only when the "status" extra is "0" and "isPass" is not "2"; a click opens
     * inputWindow to collect a withdrawal reason.
     */
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.tv_checklist)
    TextView tvCheckList;
    @BindView(R.id.tv_basic_message)
    TextView tvBasicMessage;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_people2)
    TextView tv_people2;
    @BindView(R.id.tv_people3)
    TextView tv_people3;
    @BindView(R.id.tv_people4)
    TextView tv_people4;
    @BindView(R.id.tv_ks)
    TextView tv_ks;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    /**
     * getTable fills this from checkRemark, and both save and save2 send its trimmed text as the
     * "message" parameter.
     */
    @BindView(R.id.et_remake)
    TextView et_remake;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.type_4)
    TextView type_4;
    /**
     * Shows the nickname of the first entry in selectList6, whether it was set from intent extras,
     * from getInfo or from the picker result under request 888.
     */
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    /**
     * Outer list of modules; its layout manager is set in init, but its adapter only arrives when
     * getData responds or when a search result comes back under request 56.
     */
    @BindView(R.id.myRecycleView)
    RecyclerView myRecycleView;
    @BindView(R.id.sc_basic_message)
    ScrollView sc_basic_message;
    /**
     * Header list fed by selfHeaderAdapt; onActivityResult replaces the adapter after editing a
     * header value so the new checkBasicModels contents are shown.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The keyword typed here goes to the search activity under the extra key "serach"; tv_clear
     * empties it.
     */
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_check_content)
    LinearLayout ll_check_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Parsed from the "json" extra in init; PopupWindow8 reads its isPass and the tv_r click reads
     * its userIsTerm, so init must have run before either.
     */
    SelfLineBean lineBean;
    /**
     * Hidden or shown by getEvalua0 depending on whether the evaluation list is empty; a click
     * opens the evaluation screen.
     */
    @BindView(R.id.circle_button)
    DragFloatActionButton circle_button;
    /**
     * Shown on switching to the checklist tab unless Tools.getKnow returns "1"; the tv_know click
     * saves "know" as "1" and hides it.
     */
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;

    /**
     * Both start as "" but init overwrites them with the intent extras, which may be null; getData
     * checks exId for null before sending it.
     */
    String exId = "";
    String exUserId = "";

    /**
     * Created in init and handed to the first TakePhoto2 of each item; a message removes one photo
     * from an item, with what as the module index, arg1 as the item position and arg2 as the
     * photo's position in the comma lists.
     */
    Handler handler;

    List<HospitalUserBean> selectList1 = new ArrayList<>();
    /**
     * Copy recipients chosen under request 22; PopupWindow8 sends the current selection back to
     * the picker as JSON so it opens with them marked.
     */
    List<HospitalUserBean> selectList2 = new ArrayList<>();
    /**
     * Improvement owner, stays null until init, getInfo or request 888 fills it; only entry 0 is
     * ever read, and tv_submit refuses to continue without it.
     */
    List<HospitalUserBean> selectList6;

    SelfHeaderAdapt selfHeaderAdapt;
    /**
     * Replaced on every CheckOneAdapt bind, so it holds the item adapter of whichever module was
     * bound last.
     */
    CheckOneAdapt checkOneAdapt;
    CheckTwoAdapt checkTwoAdapt;

    /**
     * Flat item list from getData; it is what gets serialized on every save, so any change must
     * reach these bean objects.
     */
    List<SelfTastBean> list = new ArrayList<>();
    List<SelfTastBean> listEvaluation = new ArrayList<>();
    /**
     * One inner list per module, in listMode order, holding references to the beans in list rather
     * than copies; edits made through the adapters therefore show up in list.
     */
    List<List<SelfTastBean>> listChild = new ArrayList<>();
    /**
     * One SelfOneBean per distinct model, in first-seen order, carrying the open flag used by
     * CheckOneAdapt.
     */
    List<SelfOneBean> listMode = new ArrayList<>();

    /**
     * Replaced wholesale by getTable; request codes 100 to 199 and 10000 to 19999 update single
     * entries, and save and save2 send every entry as extraBasicData.
     */
    List<CheckBasicModels> checkBasicModels = new ArrayList<>();//表头传递的对象
    /**
     * From the "type" extra with default -1; sent as exType by getData and decides how init and
     * getTable pick the improver and improveUserChang.
     */
    int type;

    /**
     * Only getTable sets this, and only for type 8 or 10; it falls back to true when the field is
     * missing and stays null for other types.
     */
    Boolean improveUserChang;

    /**
     * Reads "type" with default 0 here, unlike init's -1, and passes it to clearRed as a string;
     * with no extra the call receives "0", and with type 7 it receives "7".
     */
    @Override
    protected void onResume() {
        super.onResume();
        int exType = getIntent().getIntExtra("type", 0);
        String exUserIdExtra = getIntent().getStringExtra("exUserId");
        clearRed(exUserIdExtra, exType + "");
    }

    @Override
    public int setlayout() {
        return R.layout.activity_check_structure;
    }

    /**
     * Order matters: lineBean must be parsed before getGroup receives it, and the handler must
     * exist before any item adapter binds, since each TakePhoto2 is given it. The three requests
     * at the end run without any ordering between their responses.
     */
    @Override
    public void init() {
        lineBean = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<SelfLineBean>() {
        }.getType());

        // The "status" extra must be present, since equals is called on it directly.
        // String.valueOf turns a missing "isPass" into "null", which is not "2", so the revoke
        // button then shows.
        if (getIntent().getStringExtra("status").equals("0")) {
            if ("2".equals(String.valueOf(getIntent().getStringExtra("isPass")))) {
                tv_revoke.setVisibility(View.GONE);
            } else {
                tv_revoke.setVisibility(View.VISIBLE);
            }
        } else {
            tv_revoke.setVisibility(View.GONE);
        }


        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("留痕");
        tv_title.setText("详  情");
        tv_gride.setText("请先点击下方的检查项，再在展开的表中填写分数");
        getIntent().getStringExtra("status");
        exId = getIntent().getStringExtra("exId");
        exUserId = getIntent().getStringExtra("exUserId");

        // Default -1 keeps an absent type out of the 7/9 and 8/10 branches below and in getTable.
        type = getIntent().getIntExtra("type", -1);

        getGroup(getIntent().getIntExtra("isMyWork", 0), ll_not, tv_not, tv_times, tv_name, tv_people2, tv_people4, tv_ks, tv_people, tv_people3, iv_guoqi, iv_refuse, tv_state, getIntent().getStringExtra("status"), tv_time, tv_no, type_4, lineBean, type);

        // Removes one photo from an item by rebuilding both parallel comma lists without position
        // arg2. With photosUrl "a,b,c", photos "1,2,3" and arg2 1, the item ends with "a,c" and
        // "1,3".
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String id0 = listChild.get(msg.what).get(msg.arg1).getPhotosUrl();
                // Both strings are split by the same index i, so photos and photosUrl must have
                // the same number of entries; UploadVideo keeps them paired by appending to both
                // together.
                String[] sz0 = id0.split(",");
                String id1 = listChild.get(msg.what).get(msg.arg1).getPhotos();
                String[] sz1 = id1.split(",");
                String sz2 = "";
                String sz3 = "";

                for (int i = 0; i < sz0.length; i++) {
                    if (i != msg.arg2) {
                        // The first kept entry starts the string and later ones are prefixed with
                        // a comma, so removing the only entry leaves both fields as "".
                        if ("".equals(sz2)) {
                            sz2 = sz0[i];
                            sz3 = sz1[i];
                        } else {
                            sz2 = sz2 + "," + sz0[i];
                            sz3 = sz3 + "," + sz1[i];
                        }
                    }
                }
                Log.e("xxxxxxxxx", msg.what + "xxxx" + msg.arg1 + "xxxxxxx" + msg.arg2);
                listChild.get(msg.what).get(msg.arg1).setPhotos(sz3);
                listChild.get(msg.what).get(msg.arg1).setPhotosUrl(sz2);
                // Refreshes the whole module list, which rebinds every open module and creates
                // fresh item adapters.
                checkOneAdapt.notifyDataSetChanged();
            }
        };

        // The header adapter is attached empty here; getTable later fills it with
        // checkBasicModels.
        selfHeaderAdapt = new SelfHeaderAdapt(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(selfHeaderAdapt);

        myRecycleView.setLayoutManager(new LinearLayoutManager(activity));

        //创建人或者改进完成人
        if (type == 7 || type == 9) {
            // For types 7 and 9 the improver extras win when both are present; otherwise the
            // record's own userName and checkUserId become the single improver entry, so
            // selectList6 always ends with exactly one entry on this branch.
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
            } else {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("userName"));
                hospitalUserBean.setId(getIntent().getStringExtra("checkUserId"));
                selectList6.add(hospitalUserBean);
            }
            if (selectList6 != null) {
                tv_progress.setText(selectList6.get(0).getNickname());
            }
        } else {
            // For other types the improver extras are used directly when both are present;
            // otherwise getInfo asks the server for the lead user of the "improveOrgId"
            // organisation, and selectList6 stays null until and unless that reply has one.
            if (getIntent().getStringExtra("improverUserName") != null && getIntent().getStringExtra("improverUserId") != null) {
                selectList6 = new ArrayList<>();
                HospitalUserBean hospitalUserBean = new HospitalUserBean();
                hospitalUserBean.setNickname(getIntent().getStringExtra("improverUserName"));
                hospitalUserBean.setId(getIntent().getStringExtra("improverUserId"));
                selectList6.add(hospitalUserBean);
                if (selectList6 != null) {
                    tv_progress.setText(selectList6.get(0).getNickname());
                }
            } else {
                getInfo();
            }
        }

        // getEvalua0 only decides the floating button; getTable and getData fill the header and
        // the checklist.
        getEvalua0();//专项评价按钮
        getTable();//表头
        getData();
    }

    /**
     * Module-level adapter: its data is listMode, while list holds listChild, and position i of
     * one matches position i of the other because both are built in the same loop order.
     */
    public class CheckOneAdapt extends BaseRecyclerAdapter<SelfOneBean, CheckOneAdapt.Holder> {
        Activity activity;
        List<List<SelfTastBean>> list;

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_check_one, parent, false));
        }

        public CheckOneAdapt(List<List<SelfTastBean>> list, Activity activity) {
            super(activity);
            this.activity = activity;
            this.list = list;

        }

        /**
         * Each bind creates a new CheckTwoAdapt for the module and attaches it only when the
         * module is open, so closed modules carry no nested adapter. The header text counts from
         * one, for example "2/3模块:" for position 1 of three modules.
         */
        @Override
        public void onBind(Holder holder, final int position, final SelfOneBean bean) {
            //一级
            holder.tv_group.setText(position + 1 + "/" + listChild.size() + "模块:" + bean.getModel());
            holder.iv_group.setImageResource(R.mipmap.mkls_icon_zk);
            checkTwoAdapt = new CheckTwoAdapt(activity, position);
            checkTwoAdapt.setDatas(list.get(position));

            // The item count is wrapped in a font tag and rendered with Html.fromHtml so only the
            // number shows in the teal colour.
            String textCont = "<font color ='#28C3C8'>" + listChild.get(position).size() + "</font>";
            holder.tv_item_number.setText(Html.fromHtml("共" + textCont + "个查检项"));

            // getData and request 56 mark every module open, so all modules start expanded.
            if (bean.getOpen()) {
                holder.myRecycleView.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);
                holder.myRecycleView.setLayoutManager(new LinearLayoutManager(activity));
                holder.myRecycleView.setAdapter(checkTwoAdapt);
                holder.iv_group.setImageResource(R.mipmap.more1);
            } else {
                holder.myRecycleView.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.iv_group.setImageResource(R.mipmap.more);
            }
            //二级
            holder.ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the module that holds the item being edited is refused, and the
                    // toast gives that item's running number across modules. With module sizes 4
                    // and 3 and the lock on module 1, item 2, the sum is 4 + 2 + 1 = 7.
                    if (fatherIndex == position) {
                        int length = 0;
                        int length1 = 0;
                        for (int i = 0; i < fatherIndex; i++) {
                            length += listChild.get(i).size();
                        }
                        length1 = length + childIndex;
                        showToast("请先确认序号为" + (length1 + 1) + "的查检项");
                    } else {
                        // Flips the module's open flag and rebinds every row, which rebuilds the
                        // nested adapter of each open module.
                        if (!bean.getOpen()) {
                            bean.setOpen(true);
                        } else {
                            bean.setOpen(false);
                        }
                        CheckOneAdapt.this.notifyDataSetChanged();
                    }
                }
            });
            //表头弹窗
            holder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the module wheel preselected on this module, so the user can jump to
                    // another one.
                    headerPopupWindow(position);
                }
            });
        }

        /**
         * The divider is added once per holder here rather than per bind, so recycling a row does
         * not stack extra dividers.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_item_number;
            TextView tv_group;
            ImageView iv_group;
            View view_line;
            LinearLayout ll_image;
            MyRecycleView myRecycleView;

            public Holder(View itemView) {
                super(itemView);
                tv_item_number = (TextView) itemView.findViewById(R.id.tv_item_number);
                tv_group = (TextView) itemView.findViewById(R.id.tv_group);
                iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
                view_line = itemView.findViewById(R.id.view_line);
                ll_image = (LinearLayout) itemView.findViewById(R.id.ll_image);
                myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
                myRecycleView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
            }
        }
    }


    /**
     * Item-level adapter for one module, where index is the module's position in listChild.
     * takePhoto2, takePhoto and onHanlderResultCallback are reassigned on every bind, so after
     * binding they refer to the last item bound.
     */
    public class CheckTwoAdapt extends BaseRecyclerAdapter<SelfTastBean, CheckTwoAdapt.Holder> {
        int index;
        Activity activity;
        TakePhoto2 takePhoto2;
        TakePhoto2 takePhoto;
        GalleryFinal.OnHanlderResultCallback onHanlderResultCallback;

        public CheckTwoAdapt(Activity activity, int index) {
            super(activity);
            this.activity = activity;
            this.index = index;
        }

        @Override
        public CheckTwoAdapt.Holder onCreateHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(activity).inflate(R.layout.item_nocheck_two, parent, false);
            return new CheckTwoAdapt.Holder(mView);
        }

        /**
         * Binds one item from its bean; the state is kept in the bean (open, edit, notApply,
         * point, advice, improve, photos). The three text watchers are attached only at the end,
         * after every field has been filled.
         */
        @Override
        public void onBind(CheckTwoAdapt.Holder viewHolder, final int p, final SelfTastBean bean) {
            // Runs before any setText below; this bean's new watchers are stored in the view tags
            // and added after the fields are filled, so loading the values does not feed them back
            // into the bean.
            Tools.dropWatchers(viewHolder.et_point, viewHolder.et_problem, viewHolder.et_advice);

            class upFile {
                CheckTwoAdapt adapt;

                upFile(CheckTwoAdapt adapt2) {
                    adapt = adapt2;
                }

                /**
                 * Forwards to the activity's UploadVideo, which appends the uploaded file to
                 * listChild.get(n).get(m).
                 */
                void UploadVideo(String filePath, int m, int n) {
                    SelfNoCheckStructureActivity.this.UploadVideo(filePath, m, n);
                }
            }

            // For every picked photo it starts a separate upload, and each finished upload appends
            // its own entry to the item's photo lists.
            onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    for (int i = 0; i < resultList.size(); i++) {
                        // The request code packs both indexes. The last two digits are the module
                        // index, and the next two are the item position inside it. So
                        // 305 uploads to module 5, item 3. Both must stay below 100 to decode;
                        // UploadVideo then reads listChild.get(n).get(m).
                        new upFile(CheckTwoAdapt.this).UploadVideo(resultList.get(i).getPhotoPath(), reqeustCode / 100 % 100, reqeustCode % 100);
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            };
            // tv_zan follows hasSave: the item-level save button sets it true and the confirm
            // button sets it false.
            if (bean.getHasSave()){
                viewHolder.tv_zan.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_zan.setVisibility(View.GONE);
            }

            // An open bean forces its content area visible; opening happens through an ll_all
            // click.
            if (bean.getOpen()) {
                viewHolder.ll_content.setVisibility(View.VISIBLE);
            }

            // Two helpers over the item's two photo lists; only the first gets the handler, used
            // for deleting photos, and the GalleryFinal callback, used for picking new ones.
            takePhoto2 = new TakePhoto2(viewHolder.rvPhoto, activity, viewHolder.tv_pic_num, null, null, handler, onHanlderResultCallback);
            takePhoto = new TakePhoto2(viewHolder.rvPhoto2, activity, viewHolder.tv_pic_num, null, null, null, null);
            takePhoto2.take(p, index);
            takePhoto.take2(p, index);

            // The guard tests photos for null but then reads photosUrl, so both must be set
            // together. With photosUrl "u1,u2", each helper receives two ComprossBit calls; an
            // empty list gives only the first helper a single "".
            if (bean.getPhotos() != null && !bean.getPhotosUrl().equals("")) {
                int hNum = bean.getPhotosUrl().split(",").length;
                for (int i = 0; i < hNum; i++) {
                    takePhoto2.ComprossBit(bean.getPhotosUrl().split(",")[i]);
                    takePhoto.ComprossBit(bean.getPhotosUrl().split(",")[i]);
                }
            } else {
                takePhoto2.ComprossBit("");
            }
            //-1不适用  -2适用  null未填写
            int number = 0;
            // Running number offset: the sizes of all earlier modules are added up. For module
            // index 2 with earlier sizes 4 and 3, number is 7 and item p 0 is shown as 8.
            for (int i = 0; i < index; i++) {
                number += listChild.get(i).size();
            }
            // number + p + 1 is evaluated as integer addition before the string is joined, because
            // Java evaluates + from left to right and the first operands are ints.
            viewHolder.tv_content.setText(number + p + 1 + "、" + bean.getContent() + "(共" + bean.getPersonNum() + "分）");

            // Any notApply other than -1 or -2 is written back into the bean as -2, so every later
            // check only has to tell -1 from everything else.
            if (bean.getNotApply() != -1 && bean.getNotApply() != -2) {
                bean.setNotApply(-2);
            }
            // An empty score is turned into null so the rest of the bind and the click handlers
            // only need a null test for an unscored item.
            if ("".equals(bean.getPoint())) {
                bean.setPoint(null);
            }
            // Both branches fill the score field the same way; only the not-applicable marker's
            // selected state differs.
            if (bean.getNotApply() == -1) {
                viewHolder.iv_notapply.setSelected(true);
                if (bean.getPoint() == null) {
                    viewHolder.et_point.setText("");
                } else {
                    viewHolder.et_point.setText(bean.getPoint());
                }
            } else {
                viewHolder.iv_notapply.setSelected(false);
                if (bean.getPoint() == null) {
                    viewHolder.et_point.setText("");
                } else {
                    viewHolder.et_point.setText(bean.getPoint());
                }
            }
            // The mapping crosses over: et_advice shows and edits improve, while et_problem shows
            // and edits advice. The watchers near the end keep that same pairing, and advice is
            // the field the confirm and submit checks treat as required.
            if (bean.getImprove() != null && !bean.getImprove().equals("")) {
                viewHolder.et_advice.setText(bean.getImprove());
            } else {
                viewHolder.et_advice.setText("");
            }
            if (bean.getAdvice() != null && !bean.getAdvice().equals("")) {
                viewHolder.et_problem.setText(bean.getAdvice());
            } else {
                viewHolder.et_problem.setText("");
            }
            //填写&&保存

            if (bean.getNotApply() == -1 || bean.getPoint() != null) {
                // An item counts as filled when it is not applicable or has a score. ll_view1 and
                // ll_view2 swap according to notApply, and the edit flag decides whether the
                // editing panes or the read-only summary show.
                if (bean.getNotApply() == -1) {
                    viewHolder.ll_view1.setVisibility(View.GONE);
                    viewHolder.ll_view2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_view1.setVisibility(View.VISIBLE);
                    viewHolder.ll_view2.setVisibility(View.GONE);
                }
                if (bean.getEdit()) {
                    viewHolder.ll_text.setVisibility(View.GONE);
                    viewHolder.ll_ed.setVisibility(View.VISIBLE);
                    viewHolder.ll_et.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_ed.setVisibility(View.GONE);
                    // The read-only summary hides rows whose text is empty instead of showing
                    // blank values.
                    if (bean.getImprove() != null && !bean.getImprove().equals("")) {
                        viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        viewHolder.tv_advice.setText(bean.getImprove());
                    } else {
                        viewHolder.tv_advice.setText("");
                        viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                    }
                    if (bean.getAdvice() != null && !bean.getAdvice().equals("")) {
                        viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                        viewHolder.tv_problem.setText(bean.getAdvice());
                    } else {
                        viewHolder.tv_problem.setText("");
                        viewHolder.ll_tvProblem.setVisibility(View.GONE);
                    }
                    if (bean.getPhotos() != null && !bean.getPhotos().equals("")) {
                        viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_picture2.setVisibility(View.GONE);
                    }
                    viewHolder.ll_et.setVisibility(View.GONE);
                    if (bean.getNotApply() == -1) {
                        viewHolder.tv_point.setText("不适用");
                        viewHolder.tv_fen.setVisibility(View.GONE);
                        viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        viewHolder.tv_fen.setVisibility(View.VISIBLE);
                        // Full marks are shown in the normal colour and anything else in red,
                        // comparing the parsed numbers as the save and confirm handlers do.
                        if (Double.parseDouble(bean.getPersonNum()) == Double.parseDouble(bean.getPoint())) {
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        }
                        viewHolder.tv_point.setText(bean.getPoint());
                    }
                    viewHolder.tv_sure.setVisibility(View.GONE);
                    viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    viewHolder.ll_content.setVisibility(View.VISIBLE);
                }
            } else {
                // An item with neither a score nor the not-applicable mark always binds with its
                // editing panes visible.
                viewHolder.ll_text.setVisibility(View.GONE);
                viewHolder.ll_ed.setVisibility(View.VISIBLE);
                viewHolder.ll_et.setVisibility(View.VISIBLE);
            }

            // The problem field is marked required whenever an applicable item is not at full
            // score. That includes an item with no score yet.
            if (bean.getNotApply() != -1 && (bean.getPoint() == null || Double.parseDouble(bean.getPersonNum()) != Double.parseDouble(bean.getPoint()))) {
                viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.red));
                viewHolder.tv_problem_font.setText("*当前问题");
                viewHolder.et_problem.setHint("请输入(必填)");
            } else {
                viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                viewHolder.tv_problem_font.setText("当前问题");
                viewHolder.et_problem.setHint("请输入(选填)");
            }

            // The memo row is shown only for a non-empty memo.
            if (bean.getMemo() != null && !bean.getMemo().equals("")) {
                viewHolder.ll_memo.setVisibility(View.VISIBLE);
                viewHolder.tv_memo.setText(bean.getMemo());
            } else {
                viewHolder.ll_memo.setVisibility(View.GONE);
            }
            viewHolder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit lock: an item may be opened when nothing is locked (-1, -1) or when it
                    // is the locked item itself. Opening it locks (index, p) until its save or
                    // confirm button releases it.
                    if ((fatherIndex == -1 && childIndex == -1) || (fatherIndex == index && childIndex == p)) {
                        // With the content already visible, the click switches to editing and
                        // shows the confirm button; otherwise it only expands the content in edit
                        // state.
                        if (viewHolder.ll_content.getVisibility() == View.VISIBLE) {
                            viewHolder.ll_text.setVisibility(View.GONE);
                            bean.setEdit(true);
                            bean.setOpen(true);
                            viewHolder.ll_et.setVisibility(View.VISIBLE);
                            viewHolder.ll_ed.setVisibility(View.VISIBLE);
                            viewHolder.tv_sure.setVisibility(View.VISIBLE);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            bean.setOpen(true);
                            bean.setEdit(true);
                            viewHolder.ll_content.setVisibility(View.VISIBLE);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.bg_normal));
                        }
                        fatherIndex = index;
                        childIndex = p;
                    } else {
                        // Builds the running number of the locked item for the toast. With the
                        // lock on module 1, item 0, and a first module of 5 items, the toast asks
                        // for module 2, item 6.
                        int b1 = childIndex;
                        int length = 0;
                        int length1 = 0;
                        for (int i = 0; i < fatherIndex; i++) {
                            length1 = listChild.get(i).size();
                            length += length1;
                        }
                        b1 += length;
                        showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (b1 + 1) + "的查检项");
                    }
                }
            });

            //添加图片
            viewHolder.ll_upload_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the picker through the takePhoto2 field, passing this item's position
                    // and module index.
                    takePhoto2.showPopupWindow(p, index);
                }
            });

            //暂存
            viewHolder.tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Item-level draft: releases the lock without any validation and shows the
                    // summary. The values stay only in the bean until one of the activity-level
                    // save paths posts them.
                    fatherIndex = -1;
                    childIndex = -1;
                    viewHolder.ll_text.setVisibility(View.VISIBLE);
                    viewHolder.ll_ed.setVisibility(View.GONE);
                    if (bean.getNotApply() == -1) {
                        viewHolder.ll_view1.setVisibility(View.GONE);
                        viewHolder.ll_view2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_view1.setVisibility(View.VISIBLE);
                        viewHolder.ll_view2.setVisibility(View.GONE);
                    }
                    if (bean.getImprove() != null && !bean.getImprove().equals("")) {
                        viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                        viewHolder.tv_advice.setText(bean.getImprove());
                    } else {
                        viewHolder.tv_advice.setText("");
                        viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                    }
                    if (bean.getAdvice() != null && !bean.getAdvice().equals("")) {
                        viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                        viewHolder.tv_problem.setText(bean.getAdvice());
                    } else {
                        viewHolder.tv_problem.setText("");
                        viewHolder.ll_tvProblem.setVisibility(View.GONE);
                    }
                    if (bean.getPhotos() != null && !bean.getPhotos().equals("")) {
                        viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_picture2.setVisibility(View.GONE);
                    }
                    bean.setEdit(false);
                    viewHolder.ll_et.setVisibility(View.GONE);
                    if (bean.getNotApply() == -1) {
                        viewHolder.tv_point.setText("不适用");
                        viewHolder.tv_fen.setVisibility(View.GONE);
                        viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        viewHolder.tv_fen.setVisibility(View.VISIBLE);
                        // This draft path guards against a missing score before comparing it with
                        // the full value, since a draft may be left unscored; an empty score also
                        // hides the unit label.
                        if (bean.getPoint() != null && !bean.getPoint().equals("") && (Double.parseDouble(bean.getPersonNum()) == Double.parseDouble(bean.getPoint()))) {
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                        } else {
                            if (bean.getPoint() == null || bean.getPoint().equals("")) {
                                viewHolder.tv_fen.setVisibility(View.GONE);
                            }
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        }
                        viewHolder.tv_point.setText(bean.getPoint());
                    }
                    viewHolder.tv_sure.setVisibility(View.GONE);
                    viewHolder.et_advice.setClickable(false);
                    viewHolder.et_problem.setClickable(false);
                    viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                    bean.setFirst(false);
                    viewHolder.tv_zan.setVisibility(View.VISIBLE);
                    // Marks the item as saved in draft, which shows tv_zan on this and every later
                    // bind.
                    bean.setHasSave(true);
                }
            });
            //确认
            viewHolder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm checks three cases in order. An applicable item with no score asks
                    // for one. An applicable item below full score needs the problem text (advice)
                    // before it is accepted. A not-applicable item or one at full score is
                    // accepted at once.
                    if (bean.getNotApply() != -1 && (bean.getPoint() == null || bean.getPoint().equals(""))) {
                        showToast("请填写得分");
                    } else if (bean.getNotApply() != -1 && (Double.parseDouble(bean.getPersonNum()) != Double.parseDouble(bean.getPoint()))) {
                        if (bean.getAdvice() != null && !bean.getAdvice().equals("")) {
                            fatherIndex = -1;
                            childIndex = -1;
                            viewHolder.ll_text.setVisibility(View.VISIBLE);
                            viewHolder.ll_ed.setVisibility(View.GONE);
                            if (bean.getNotApply() == -1) {
                                viewHolder.ll_view1.setVisibility(View.GONE);
                                viewHolder.ll_view2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.ll_view1.setVisibility(View.VISIBLE);
                                viewHolder.ll_view2.setVisibility(View.GONE);
                            }
                            if (bean.getPhotos() != null && !bean.getPhotos().equals("")) {
                                viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.ll_picture2.setVisibility(View.GONE);
                            }

                            if (bean.getImprove() != null && !bean.getImprove().equals("")) {
                                viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                                viewHolder.tv_advice.setText(bean.getImprove());
                            } else {
                                viewHolder.tv_advice.setText("");
                                viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                            }
                            if (bean.getAdvice() != null && !bean.getAdvice().equals("")) {
                                viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                                viewHolder.tv_problem.setText(bean.getAdvice());
                            } else {
                                viewHolder.tv_problem.setText("");
                                viewHolder.ll_tvProblem.setVisibility(View.GONE);
                            }
                            bean.setEdit(false);
                            viewHolder.ll_et.setVisibility(View.GONE);
                            if (bean.getNotApply() == -1) {
                                viewHolder.tv_point.setText("不适用");
                                viewHolder.tv_fen.setVisibility(View.GONE);
                                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                viewHolder.tv_fen.setVisibility(View.VISIBLE);
                                if (Double.parseDouble(bean.getPersonNum()) == Double.parseDouble(bean.getPoint())) {
                                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                                } else {
                                    viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                                }
                                viewHolder.tv_point.setText(bean.getPoint());
                            }
                            viewHolder.tv_sure.setVisibility(View.GONE);
                            viewHolder.et_advice.setClickable(false);
                            viewHolder.et_problem.setClickable(false);
                            viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                            // A confirmed item drops its draft marker: hasSave becomes false and
                            // tv_zan is hidden.
                            viewHolder.tv_zan.setVisibility(View.GONE);
                            bean.setHasSave(false);
                        } else {
                            showToast("请填写当前问题");
                        }
                    } else {
                        // Accepted without a problem text because the item is either not
                        // applicable or at full score.
                        fatherIndex = -1;
                        childIndex = -1;
                        viewHolder.ll_text.setVisibility(View.VISIBLE);
                        viewHolder.ll_ed.setVisibility(View.GONE);
                        if (bean.getNotApply() == -1) {
                            viewHolder.ll_view1.setVisibility(View.GONE);
                            viewHolder.ll_view2.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ll_view1.setVisibility(View.VISIBLE);
                            viewHolder.ll_view2.setVisibility(View.GONE);
                        }
                        if (bean.getImprove() != null && !bean.getImprove().equals("")) {
                            viewHolder.ll_tvAdvice.setVisibility(View.VISIBLE);
                            viewHolder.tv_advice.setText(bean.getImprove());
                        } else {
                            viewHolder.tv_advice.setText("");
                            viewHolder.ll_tvAdvice.setVisibility(View.GONE);
                        }
                        if (bean.getAdvice() != null && !bean.getAdvice().equals("")) {
                            viewHolder.ll_tvProblem.setVisibility(View.VISIBLE);
                            viewHolder.tv_problem.setText(bean.getAdvice());
                        } else {
                            viewHolder.tv_problem.setText("");
                            viewHolder.ll_tvProblem.setVisibility(View.GONE);
                        }
                        if (bean.getPhotos() != null && !bean.getPhotos().equals("")) {
                            viewHolder.ll_picture2.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.ll_picture2.setVisibility(View.GONE);
                        }
                        bean.setEdit(false);
                        viewHolder.ll_et.setVisibility(View.GONE);
                        if (bean.getNotApply() == -1) {
                            viewHolder.tv_point.setText("不适用");
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.tv_fen.setVisibility(View.GONE);
                            viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            viewHolder.tv_fen.setVisibility(View.VISIBLE);
                            if (Double.parseDouble(bean.getPersonNum()) == Double.parseDouble(bean.getPoint())) {
                                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.bg_normal));
                            } else {
                                viewHolder.tv_point.setTextColor(getResources().getColor(R.color.red));
                            }
                            viewHolder.tv_point.setText(bean.getPoint());
                        }
                        viewHolder.tv_sure.setVisibility(View.GONE);
                        viewHolder.et_advice.setClickable(false);
                        viewHolder.et_problem.setClickable(false);
                        viewHolder.tv_content.setTextColor(getResources().getColor(R.color.black));
                        viewHolder.tv_zan.setVisibility(View.GONE);
                        bean.setHasSave(false);
                    }
                }

            });
            // Score validation runs after each edit. "." is cleared; a lone "-" is allowed only
            // when personNum is 0; a value above personNum or at or below -100 is refused and
            // cleared. Anything else is stored as the bean's point. Clearing the field fires this
            // watcher again, and the empty pass sets point to null.
            viewHolder.et_point.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (viewHolder.et_point.getText().toString().trim().equals(".")) {
                        showToast("输入不符，请重新输入");
                        viewHolder.et_point.setText("");
                    } else if (viewHolder.et_point.getText().toString().trim().equals("")) {
                        bean.setPoint(null);
                    } else if (viewHolder.et_point.getText().toString().trim().equals("-")) {
                        // A lone "-" is accepted only for items worth 0, which are scored with
                        // negative values; the bean keeps its previous point until a digit
                        // follows.
                        if (Double.parseDouble(bean.getPersonNum()) != 0) {
                            showToast("输入不符，请重新输入");
                            viewHolder.et_point.setText("");
                        }
                    } else if (Double.parseDouble(viewHolder.et_point.getText().toString().trim()) > Double.parseDouble(bean.getPersonNum())) {
                        showToast("得分不能大于总分值,请重新输入");
                        bean.setPoint(null);
                        viewHolder.et_point.setText("");
                    } else if (Double.parseDouble(viewHolder.et_point.getText().toString().trim()) <= -100) {
                        showToast("得分不能小于-100,请重新填写");
                        bean.setPoint(null);
                        viewHolder.et_point.setText("");
                    } else {
                        bean.setPoint(viewHolder.et_point.getText().toString().trim());
                        // Once a score is stored, the problem field turns required unless the
                        // score equals the full value, so "4.5" out of "5" requires it and "5"
                        // does not.
                        if (Double.parseDouble(bean.getPersonNum()) == Double.parseDouble(bean.getPoint())) {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.tv_problem_font.setText("当前问题");
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.tv_problem_font.setText("当前问题*");
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    }
                }
            });
            //不适用
            viewHolder.ll_notApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the not-applicable state without touching the score. Turning it off
                    // recomputes whether the problem text is required from the current score;
                    // turning it on always makes it optional.
                    if (bean.getNotApply() == -1) {
                        viewHolder.ll_view2.setVisibility(View.GONE);
                        viewHolder.ll_view1.setVisibility(View.VISIBLE);
                        viewHolder.iv_notapply.setSelected(false);
                        bean.setNotApply(-2);
                        if (bean.getPoint() != null && !bean.getPoint().equals("") && (Double.parseDouble(bean.getPersonNum()) == Double.parseDouble(bean.getPoint()))) {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                            viewHolder.tv_problem_font.setText("当前问题");
                            viewHolder.et_problem.setHint("请输入(选填)");
                        } else {
                            viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.red));
                            viewHolder.tv_problem_font.setText("当前问题*");
                            viewHolder.et_problem.setHint("请输入(必填)");
                        }
                    } else {
                        viewHolder.ll_view2.setVisibility(View.VISIBLE);
                        viewHolder.ll_view1.setVisibility(View.GONE);
                        viewHolder.iv_notapply.setSelected(true);
                        bean.setNotApply(-1);
                        viewHolder.tv_problem_font.setTextColor(getResources().getColor(R.color.init));
                        viewHolder.tv_problem_font.setText("当前问题");
                        viewHolder.et_problem.setHint("请输入(选填)");
                    }
                }
            });

            viewHolder.iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Increment. The text it sets runs through the score watcher, which validates
                    // it and stores it in the bean. A score within one point below full jumps to
                    // full, for example 4.5 of 5 becomes "5". A score further below goes up by
                    // one, so 2 becomes "3.0" because the sum is printed as a double.
                    if (bean.getPoint() != null && !bean.getPoint().equals("")
                            && !bean.getPoint().equals("-") && !bean.getPoint().equals(".")) {
                        if (Double.parseDouble(bean.getPersonNum()) - Double.parseDouble(bean.getPoint()) <= 1 &&
                                (Double.parseDouble(bean.getPersonNum()) - Double.parseDouble(bean.getPoint()) >= 0)) {
                            viewHolder.et_point.setText(bean.getPersonNum());
                        } else if (Double.parseDouble(bean.getPersonNum()) <= 1 && Double.parseDouble(bean.getPersonNum()) > 0) {
                            viewHolder.et_point.setText("0");
                        } else {
                            viewHolder.et_point.setText(String.valueOf(Double.parseDouble(bean.getPoint()) + 1.0));
                        }
                    } else {
                        // With no score yet, an item worth 0 cannot be raised, an item worth at
                        // most 1 jumps straight to full, and any other item starts at "1".
                        if (Double.parseDouble(bean.getPersonNum()) == 0) {
                            showToast("不能继续增加");
                        } else if (Double.parseDouble(bean.getPersonNum()) <= 1) {
                            viewHolder.et_point.setText(bean.getPersonNum());
                        } else {
                            viewHolder.et_point.setText("1");
                        }
                    }
                }
            });

            viewHolder.iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The test compares personNum to the string "0". For nonzero full values, a
                    // score in [0, 1] drops to "0" and a higher one loses one point, so 3 becomes
                    // "2.0". An unscored item gets a toast instead.
                    if (!bean.getPersonNum().equals("0")) {
                        if (bean.getPoint() != null && !bean.getPoint().equals("")
                                && !bean.getPoint().equals("-") && !bean.getPoint().equals(".")) {
                            if (Double.parseDouble(bean.getPoint()) <= 1 && Double.parseDouble(bean.getPoint()) >= 0) {
                                viewHolder.et_point.setText("0");
                            } else {
                                viewHolder.et_point.setText(String.valueOf(Double.parseDouble(bean.getPoint()) - 1.0));
                            }
                        } else {
                            showToast("请先填写分数");
                        }
                    } else {
                        // Items worth "0" are scored downward from "-1", one point per click.
                        // Starting from -99, the next value is -100.0, which the watcher refuses
                        // and clears, leaving the item unscored.
                        if (bean.getPoint() != null && !bean.getPoint().equals("")
                                && !bean.getPoint().equals("-") && !bean.getPoint().equals(".")) {
                            viewHolder.et_point.setText(String.valueOf(Double.parseDouble(bean.getPoint()) - 1.0));
                        } else {
                            viewHolder.et_point.setText("-1");
                        }
                    }
                }
            });
            // Attached only after the field has been filled from the bean, so the fill above does
            // not run validation or write back.
            viewHolder.et_point.addTextChangedListener((TextWatcher) viewHolder.et_point.getTag());
            //问题改进意见
            viewHolder.et_problem.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The problem field writes the bean's advice, which confirm and tv_submit
                    // require for any applicable item below full score.
                    bean.setAdvice(viewHolder.et_problem.getText().toString());
                }
            });
            viewHolder.et_problem.addTextChangedListener((TextWatcher) viewHolder.et_problem.getTag());

            viewHolder.et_advice.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The improvement field writes the bean's improve value, which is optional on
                    // every path.
                    bean.setImprove(viewHolder.et_advice.getText().toString());
                }
            });
            viewHolder.et_advice.addTextChangedListener((TextWatcher) viewHolder.et_advice.getTag());
        }

        /**
         * All lookups happen once per holder in the constructor; onBind only reads these fields.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tv_zan;
            TextView tv_save;
            LinearLayout ll_all;
            RecyclerView rvPhoto;
            RecyclerView rvPhoto2;
            TextView tv_content;
            TextView tv_problem_font;
            TextView tv_memo;
            TextView tv_problem;
            TextView tv_advice;
            TextView tv_sure;
            TextView tv_fen;
            TextView tv_point;
            LinearLayout ll_creatpic;
            LinearLayout ll_notApply;//不适用
            LinearLayout ll_ed;//整个打分部分
            LinearLayout ll_memo;
            TextView tv_pic_num;
            LinearLayout ll_content;//内容
            LinearLayout ll_upload_file;//上传文档
            LinearLayout ll_advice;
            LinearLayout ll_problem;
            LinearLayout ll_tvAdvice;
            LinearLayout ll_tvProblem;
            LinearLayout ll_picture2;
            LinearLayout ll_text;
            LinearLayout ll_view2;
            LinearLayout ll_view1;
            LinearLayout ll_et;
            LinearLayout ll_picture;
            EditText et_advice;
            EditText et_problem;
            EditText et_point;
            ImageView iv_notapply;
            ImageView iv_jian;
            ImageView iv_jia;

            public Holder(View view) {
                super(view);
                tv_zan = (TextView) view.findViewById(R.id.tv_zan);
                tv_save = (TextView) view.findViewById(R.id.tv_save);
                ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
                rvPhoto = (RecyclerView) view.findViewById(R.id.rv_photo);
                rvPhoto2 = (RecyclerView) view.findViewById(R.id.rv_photo2);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                tv_problem_font = (TextView) view.findViewById(R.id.tv_problem_font);
                tv_memo = (TextView) view.findViewById(R.id.tv_memo);
                tv_problem = (TextView) view.findViewById(R.id.tv_problem);
                tv_advice = (TextView) view.findViewById(R.id.tv_advice);
                tv_sure = (TextView) view.findViewById(R.id.tv_sure);
                tv_fen = (TextView) view.findViewById(R.id.tv_fen);
                tv_point = (TextView) view.findViewById(R.id.tv_point);
                ll_creatpic = (LinearLayout) view.findViewById(R.id.ll_creatpic);
                ll_notApply = (LinearLayout) view.findViewById(R.id.ll_notApply);
                ll_ed = (LinearLayout) view.findViewById(R.id.ll_ed);
                ll_memo = (LinearLayout) view.findViewById(R.id.ll_memo);
                tv_pic_num = (TextView) view.findViewById(R.id.tv_pic_num);
                ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
                ll_upload_file = (LinearLayout) view.findViewById(R.id.ll_upload_file);
                ll_advice = (LinearLayout) view.findViewById(R.id.ll_advice);
                ll_problem = (LinearLayout) view.findViewById(R.id.ll_problem);
                ll_tvAdvice = (LinearLayout) view.findViewById(R.id.ll_tvAdvice);
                ll_tvProblem = (LinearLayout) view.findViewById(R.id.ll_tvProblem);
                ll_picture2 = (LinearLayout) view.findViewById(R.id.ll_picture2);
                ll_text = (LinearLayout) view.findViewById(R.id.ll_text);
                ll_view2 = (LinearLayout) view.findViewById(R.id.ll_view2);
                ll_view1 = (LinearLayout) view.findViewById(R.id.ll_view1);
                ll_et = (LinearLayout) view.findViewById(R.id.ll_et);
                ll_picture = (LinearLayout) view.findViewById(R.id.ll_picture);
                et_advice = (EditText) view.findViewById(R.id.et_advice);
                et_problem = (EditText) view.findViewById(R.id.et_problem);
                et_point = (EditText) view.findViewById(R.id.et_point);
                iv_notapply = (ImageView) view.findViewById(R.id.iv_notapply);
                iv_jian = (ImageView) view.findViewById(R.id.iv_jian);
                iv_jia = (ImageView) view.findViewById(R.id.iv_jia);
            }
        }
    }

    //提交
    private void save(final String itemData, final String type, final boolean isImprove, String copySendUserIds, String copySendUserNames) {
        // Shared poster for draft saves and submissions. type "1" sends isCommit "0", then shows a
        // toast and finishes; any other type sends isCommit "1", sets RESULT_OK and finishes. On
        // failure only a toast appears and the screen stays open.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        // The record is identified by both the "exUserId" and the "exId" extras read straight from
        // the intent, not from the fields copied in init.
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        map.put("itemData", itemData);
        map.put("copySendUserIds", copySendUserIds);
        map.put("copySendUserNames", copySendUserNames);
        map.put("improveReview", "1");
        map.put("message", et_remake.getText().toString().trim());
        map.put("status", getIntent().getStringExtra("status"));
        // Only entry 0 of selectList6 is sent; without an improver both improver keys are left out
        // of the request.
        if (selectList6 != null) {
            map.put("improverUserId", selectList6.get(0).getId());
            map.put("improverUserName", selectList6.get(0).getNickname());
        }
        map.put("id", getIntent().getStringExtra("exId"));
        // Callers set isImprove when any applicable item is unscored or below full score, as
        // computed in PopupWindow8 and under request 22; the draft paths always pass false.
        if (isImprove) {
            map.put("isImprove", "1");
        } else {
            map.put("isImprove", "0");
        }
        if (type.equals("1")) {
            map.put("isCommit", "0");
        } else {
            map.put("isCommit", "1");
        }
        // Each header entry becomes an object holding its id, parsed to an int, and its
        // basicValue. A non-numeric id makes Integer.parseInt throw before anything is posted.
        List<Map<String, Object>> listMap = new ArrayList<>();
        for (int j = 0; j < checkBasicModels.size(); j++) {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("id", Integer.parseInt(checkBasicModels.get(j).getId()));
            map1.put("basicValue", checkBasicModels.get(j).getBasicValue());
            listMap.add(map1);
        }
        map.put("extraBasicData", new Gson().toJson(listMap));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String ex) {
                Log.e(">>>>>>>", ex);
                showToast(ex);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                if (type.equals("1")) {
                    showToast("暂存成功");
                    finish();
                } else {
                    showToast("提交成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //提交并查看结果
    private void save2(final String itemData, final String type, final boolean isImprove) {
        // Same request as save but with no copy recipients, and with the improver taken from the
        // intent extras rather than selectList6. On success it opens the result screen and leaves
        // this screen open; its only caller passes type "1", so it always posts a draft.
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("exUserId", getIntent().getStringExtra("exUserId"));
        map.put("itemData", itemData);
        map.put("copySendUserIds", "");
        map.put("copySendUserNames", "");
        map.put("improveReview", "1");
        map.put("message", et_remake.getText().toString().trim());
        map.put("status", getIntent().getStringExtra("status"));
        if (getIntent().getStringExtra("improverUserId") != null && getIntent().getStringExtra("improverUserName") != null) {
            map.put("improverUserId", getIntent().getStringExtra("improverUserId"));
            map.put("improverUserName", getIntent().getStringExtra("improverUserName"));
        }
        map.put("id", getIntent().getStringExtra("exId"));
        if (isImprove) {
            map.put("isImprove", "1");
        } else {
            map.put("isImprove", "0");
        }
        if (type.equals("1")) {
            map.put("isCommit", "0");
        } else {
            map.put("isCommit", "1");
        }
        List<Map<String, Object>> listMap = new ArrayList<>();
        for (int j = 0; j < checkBasicModels.size(); j++) {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("id", Integer.parseInt(checkBasicModels.get(j).getId()));
            map1.put("basicValue", checkBasicModels.get(j).getBasicValue());
            listMap.add(map1);
        }
        map.put("extraBasicData", new Gson().toJson(listMap));
        MyHttpUtils.post(activity, RequestApi.exupdatePoint, map, new MyHttpCallBack() {
            @Override
            public void onFailure(String ex) {
                Log.e(">>>>>>>", ex);
                showToast(ex);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                Intent intent = new Intent();
                intent.setClass(SelfNoCheckStructureActivity.this, CheckResultActivity.class);
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                intent.putExtra("exUserId", getIntent().getStringExtra("exUserId"));
                startActivity(intent);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    //专项评价
    private void getEvalua() {
        // Submission gate. When any evaluation entry has flag 0 and a status other than 2,
        // effWindow asks first. Otherwise unfilled items open PopupWindow5. Otherwise the point
        // total decides between a toast and the final PopupWindow.
        showProgressDialog("获取信息中..");
        Map<String, String> map1 = new HashMap<>();
        map1.put("hospitalId", "" + Tools.getHospitalId(activity));
        map1.put("exUserId", "" + exUserId);
        map1.put("userId", "" + Tools.getUserid(activity));
        map1.put("isCollect", "false");

        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map1, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String ex) {
                        Log.e(">>>>", ex);
                        showToast(ex);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {//-1不适用  -2适用  null未填写
                        JSONObject json = new JSONObject(result);
                        listEvaluation = new Gson().fromJson(json.getString("result"), new TypeToken<List<SelfTastBean>>() {
                        }.getType());
                        boolean a = false;
                        String sz = "";
                        double num = 0;
                        // A null result skips the scan, so submission goes on to the unfilled-item
                        // check.
                        if (listEvaluation != null) {
                            for (int i = 0; i < listEvaluation.size(); i++) {
                                if (listEvaluation.get(i).getImproveEffectEvaluationFlag() == 0
                                        && listEvaluation.get(i).getEffectEvaluationStatus() != 2) {
                                    a = true;
                                    break;
                                }
                            }
                        }
                        if (!a) {
                            // Lists, per module, the running numbers of applicable items without a
                            // score, with modules joined by "、". For module sizes 3 and 2, with
                            // module 0 item 1 and module 1 items 0 and 1 unfilled, the text names
                            // 2 in module 1 and 4,5 in module 2.
                            for (int j = 0; j < listChild.size(); j++) {
                                String sz3 = "";
                                for (int i = 0; i < listChild.get(j).size(); i++) {
                                    if (listChild.get(j).get(i).getNotApply() != -1 && (listChild.get(j).get(i).getPoint() == null
                                            || listChild.get(j).get(i).getPoint().equals(""))) {
                                        int s = 0;
                                        s += i;
                                        for (int k = 0; k < j; k++) {
                                            s += listChild.get(k).size();
                                        }
                                        if (sz3.equals("")) {
                                            sz3 += s + 1;
                                        } else {
                                            sz3 = sz3 + "," + (s + 1);
                                        }
                                    }
                                }
                                if (sz.equals("")) {
                                    if (!sz3.equals("")) {
                                        sz = "模块" + (j + 1) + "中序号为" + sz3 + "的查检项";
                                    }
                                } else {
                                    if (!sz3.equals("")) {
                                        sz = sz + "、" + "模块" + (j + 1) + "中序号为" + sz3 + "的查检项";
                                    }
                                }
                            }
                            if (!sz.equals("")) {
                                PopupWindow5(sz);
                            } else {
                                // Adds every non-empty point in list, including not-applicable
                                // items that still carry one. With points -60, -50 and 2 the total
                                // is -108, below -100, so submission stops with a toast.
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getPoint() != null && !list.get(j).getPoint().equals("")) {
                                        num += Double.parseDouble(list.get(j).getPoint());
                                    }
                                }
                                if (num < -100) {
                                    showToast("此自查督查表所扣分数不得超过100分！");
                                } else {
                                    PopupWindow();
                                }
                            }
                        } else {
                            effWindow();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                }
        );
    }

    //专项评价0
    private void getEvalua0() {
        // Only decides whether the floating evaluation button appears: it is hidden for a null or
        // empty list and shown otherwise. The list it stores is overwritten by the next getEvalua.
        showProgressDialog("获取信息中..");
        Map<String, String> map1 = new HashMap<>();
        map1.put("hospitalId", "" + Tools.getHospitalId(activity));
        map1.put("exUserId", "" + exUserId);
        map1.put("userId", "" + Tools.getUserid(activity));
        map1.put("isCollect", "false");

        MyHttpUtils.post(activity, RequestApi.effectEvaluationList, map1, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String ex) {
                        Log.e(">>>>", ex);
                        showToast(ex);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject json = new JSONObject(result);
                        listEvaluation = new Gson().fromJson(json.getString("result"), new TypeToken<List<SelfTastBean>>() {
                        }.getType());
                        if (listEvaluation == null || listEvaluation.size() == 0) {
                            circle_button.setVisibility(View.GONE);
                        } else {
                            circle_button.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                }
        );
    }

    /**
     * Handles only RESULT_OK. The branches are independent ifs, but the codes do not overlap: 11,
     * 56 and 22 give p 0 and q 0, 888 gives p 8, 100 to 199 give p 1, and 10000 to 19999 give q 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A finished transfer closes this screen as well.
            if (requestCode == 11) {
                finish();
            }
            // Search results replace entries of list whose id matches. Because list.set swaps in
            // new bean objects, listMode and listChild are cleared and rebuilt so the adapters
            // edit the beans that get serialized, and every module opens again.
            if (requestCode == 56) {
                Gson gson = new Gson();
                String gsonString = data.getStringExtra("json");
                List<SelfTastBean> list1 = gson.fromJson(gsonString, new TypeToken<List<SelfTastBean>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list1.size(); j++) {
                        if (list.get(i).getId().equals(list1.get(j).getId())) {
                            list.set(i, list1.get(j));
                        }
                    }
                }
                listMode.clear();
                listChild.clear();
                for (int i = 0; i < list.size(); i++) {
                    boolean z = false;
                    for (int k = 0; k < listMode.size(); k++) {
                        if (listMode.get(k).getModel().equals(list.get(i).getModel())) {
                            z = true;
                            break;
                        }
                    }
                    if (!z) {
                        SelfOneBean selfOneBean = new SelfOneBean();
                        selfOneBean.setModel(list.get(i).getModel());
                        selfOneBean.setOpen(true);
                        listMode.add(selfOneBean);
                    }
                }
                for (int i = 0; i < listMode.size(); i++) {
                    List<SelfTastBean> child = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                            child.add(list.get(j));
                        }
                    }
                    listChild.add(child);
                }
                checkOneAdapt = new CheckOneAdapt(listChild, activity);
                myRecycleView.setAdapter(checkOneAdapt);
                checkOneAdapt.setDatas(listMode);
            }
            // The chosen users come from an application-level string, not from the result intent;
            // data is only tested for null. Users with ids 7 and 9 become "7,9" and their
            // nicknames are joined the same way, then the checklist is submitted as type "2".
            if (requestCode == 22) {
                Gson gson = new Gson();
                String gsonString = MyApplication.getIntance().getIntString();
                Type listType = new TypeToken<List<HospitalUserBean>>() {
                }.getType();

                if (data == null) {
                    return;
                } else {
                    selectList2 = gson.fromJson(gsonString, listType);
                    String sz = "";
                    String sz2 = "";
                    for (int i = 0; i < selectList2.size(); i++) {
                        if (sz.equals("")) {
                            sz += selectList2.get(i).getId();
                            sz2 = selectList2.get(i).getNickname();
                        } else {
                            sz += "," + selectList2.get(i).getId();
                            sz2 = sz2 + "," + selectList2.get(i).getNickname();
                        }
                    }
                    boolean a = false;
                    for (int i = 0; i < list.size(); i++) {
                        // isImprove becomes true as soon as any applicable item is unscored or
                        // differs from its full value.
                        if ((list.get(i).getPoint() == null || list.get(i).getPoint().equals("") ||
                                (Double.parseDouble(list.get(i).getPoint()) != Double.parseDouble(list.get(i).getPersonNum())))
                                && list.get(i).getNotApply() != -1) {
                            a = true;
                            break;
                        }
                    }
                    // Not-applicable items are stored and sent with a score of "0", changing list
                    // in memory before serialization.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getNotApply() == -1) {
                            list.get(i).setPoint("0");
                        }
                    }
                    String gsonData = new Gson().toJson(list);
                    save(gsonData, "2", a, sz, sz2);
                }
            }
            // The improvement owner picked under request 888 replaces selectList6, and only its
            // first entry is shown.
            if (requestCode == 888) {
                Gson gson = new Gson();
                String gsonString = MyApplication.getIntance().getIntString();
                Type listType = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                selectList6 = gson.fromJson(gsonString, listType);
                tv_progress.setText(selectList6.get(0).getNickname());
            }
            int p = requestCode / 100;
            // Codes 100 to 199 set one header value to the picked users' nicknames joined with
            // commas; code 103 writes to header index 2, since requestCode % 100 - 1 = 2.
            if (p == 1) {
                Gson gson = new Gson();
                String gsonString = MyApplication.getIntance().getIntString();
                Type listType = new TypeToken<List<HospitalUserBean>>() {
                }.getType();
                List<HospitalUserBean> list = gson.fromJson(gsonString, listType);
                String userName = "";
                for (int i = 0; i < list.size(); i++) {
                    if (userName.equals("")) {
                        userName = list.get(i).getNickname();
                    } else {
                        userName = userName + "," + list.get(i).getNickname();
                    }
                }
                checkBasicModels.get(0).getBasicValue();
                checkBasicModels.get(requestCode % 100 - 1).setBasicValue(userName);
                // A new adapter is created and given the same checkBasicModels so the header list
                // shows the change.
                selfHeaderAdapt = new SelfHeaderAdapt(activity);
                recyclerView.setAdapter(selfHeaderAdapt);
                selfHeaderAdapt.setDatas(checkBasicModels);
            }
            int q = requestCode / 10000;
            // Codes 10000 to 19999 set header index requestCode % 10000 from the "department"
            // extra; 10003 writes index 3.
            if (q == 1) {
                try {
                    String s = data.getStringExtra("department");
                    checkBasicModels.get(requestCode % 10000).setBasicValue(s);
                    selfHeaderAdapt = new SelfHeaderAdapt(activity);
                    recyclerView.setAdapter(selfHeaderAdapt);
                    selfHeaderAdapt.setDatas(checkBasicModels);
                } catch (Exception e) {
                    // Runs only when the department update throws. A stored "imageAdress" other
                    // than the default "xxx" or "" is cleared, compressed to a ".jpg" in the
                    // external cache at quality 100 and uploaded.
                    String filePath1 = getExternalCacheDir(getApplicationContext()) + File.separator + ".jpg";
                    SharedPreferences sp = activity.getSharedPreferences("imageAdress", Context.MODE_PRIVATE);
                    String imgurl = sp.getString("imageAdress", "xxx");
                    if (!imgurl.equals("xxx") && !imgurl.equals("")) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();
                        editor.apply();
                        String filePath = Tools.compressImage(imgurl, filePath1, 100);
                        // p here is requestCode / 100, so 10305 gives p 103, m = 3 and n = 5, and
                        // UploadVideo appends to listChild.get(5).get(3).
                        UploadVideo(filePath, p % 100, requestCode % 100);
                    }
                }
            }
        }

    }

    /**
     * Loads the items and groups them by model. The first pass collects distinct models in
     * first-seen order; the second gathers each model's beans in list order. Models A, B, A, C
     * give listMode A, B, C and listChild [item0, item2], [item1], [item3], and running numbers
     * follow that grouped order.
     */
    private void getData() {
        showProgressDialog("获取评审信息中..");
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", "" + Tools.getHospitalId(activity));
        map.put("exType", "" + type);
        if (exId != null) {
            map.put("exId", "" + exId);
        }
        map.put("exUserId", "" + exUserId);

        MyHttpUtils.post(activity, RequestApi.exitemuserList1, map, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String ex) {
                        Log.e(">>>>", ex);
                        showToast(ex);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject json = new JSONObject(result);
                        list = new Gson().fromJson(json.getString("result"), new TypeToken<List<SelfTastBean>>() {
                        }.getType());
                        // listMode is not cleared here, so this grouping relies on being run once,
                        // from init; request 56 clears both lists before regrouping. Every bean's
                        // model must be non-null, since equals is called on it.
                        for (int i = 0; i < list.size(); i++) {
                            boolean z = false;
                            for (int k = 0; k < listMode.size(); k++) {
                                if (listMode.get(k).getModel().equals(list.get(i).getModel())) {
                                    z = true;
                                    break;
                                }
                            }
                            if (!z) {
                                SelfOneBean selfOneBean = new SelfOneBean();
                                selfOneBean.setModel(list.get(i).getModel());
                                selfOneBean.setOpen(true);
                                listMode.add(selfOneBean);
                            }
                        }
                        for (int i = 0; i < listMode.size(); i++) {
                            List<SelfTastBean> child = new ArrayList<>();
                            for (int j = 0; j < list.size(); j++) {
                                if (listMode.get(i).getModel().equals(list.get(j).getModel())) {
                                    child.add(list.get(j));
                                }
                            }
                            listChild.add(child);
                        }
                        // The module adapter is created only now, after the lists are filled, and
                        // every module starts open.
                        checkOneAdapt = new CheckOneAdapt(listChild, activity);
                        myRecycleView.setAdapter(checkOneAdapt);
                        checkOneAdapt.setDatas(listMode);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                }
        );
    }

    /**
     * Sends a withdrawal request for this record with the reason typed in inputWindow; exUserId
     * goes as "id". Success shows a toast and closes the screen.
     */
    private void returnBack(String data) {
        showProgressDialog("请稍等..");
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exUserId);
        map.put("message", data);
        MyHttpUtils.post(activity, RequestApi.returnBack, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String ex) {
                        Log.e(">>>>>>>", ex);
                        showToast(ex);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        showToast("申请已提交");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                }
        );
    }

    /**
     * Reads the first exUserModels entry for the remark and the two messages, then loads
     * checkBasicModels. org.json renders a JSON null as the text "null", which is why each value
     * is compared with "null".
     */
    private void getTable() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", exId);
        map.put("exUserId", exUserId);

        MyHttpUtils.post(activity, RequestApi.exInfo, map, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String ex) {
                        Log.e(">>>>>>>", ex);
                        showToast(ex);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject json = new JSONObject(result);
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<CheckBasicModels>>() {
                        }.getType();
                        String intro = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkRemark");//检查备注
                        String backMsg = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("returnApproveMessage");//撤回拒绝理由
                        String refuseMsg = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getString("checkApproveMessage");//检查不通过理由
                        if (intro != null && !intro.equals("null")) {
                            et_remake.setText(intro);
                        } else {
                            et_remake.setText("");
                        }
                        // A withdrawal-refusal message takes priority over a failed-check message;
                        // with neither, the whole message block is hidden.
                        if (backMsg != null && !backMsg.equals("") && !backMsg.equals("null")) {
                            tv_beizhu.setText(backMsg);
                            tv_text.setText("撤回拒绝备注");
                        } else if (refuseMsg != null && !refuseMsg.equals("") && !refuseMsg.equals("null")) {
                            tv_text.setText("检查不通过备注");
                            tv_beizhu.setText(refuseMsg);
                        } else {
                            ll_message.setVisibility(View.GONE);
                        }
                        checkBasicModels = gson.fromJson(String.valueOf(json.getJSONObject("result").getString("checkBasicModels")), listType);

                        // Only types 8 and 10 read improveUserChang; a missing or non-boolean
                        // field falls back to true.
                        if (type == 8 || type == 10) {
                            try {
                                improveUserChang = json.getJSONObject("result").getJSONArray("exUserModels").getJSONObject(0).getBoolean("improveUserChang");
                            } catch (Exception e) {
                                improveUserChang = true;
                            }
                        }
                        // An empty or absent header list is replaced by an empty list, so save and
                        // tv_submit can loop over it safely, and the header block is hidden.
                        if (checkBasicModels == null || checkBasicModels.size() == 0) {
                            checkBasicModels = new ArrayList<>();
                            ll_header.setVisibility(View.GONE);
                        } else {
                            ll_header.setVisibility(View.VISIBLE);
                            selfHeaderAdapt.setDatas(checkBasicModels);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                }
        );
    }

    /**
     * One click handler covers the activity-level buttons bound by ButterKnife. Search, result,
     * draft save and submit all refuse to act while an item is locked for editing.
     */
    @OnClick({R.id.tv_circulation2, R.id.tv_start, R.id.tv_circulation, R.id.tv_r, R.id.tv_submit, R.id.tv_save2, R.id.ll_back, R.id.tv_clear, R.id.ll_progress, R.id.tv_basic_message, R.id.tv_checklist, R.id.ll_xia, R.id.tv_save, R.id.tv_result, R.id.tv_search, R.id.circle_button, R.id.tv_know, R.id.tv_revoke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_know:
                // Stores "know" as "1" so later tab switches leave the guide hidden.
                MySharedPreference.save("know", "1", activity);
                ll_guide.setVisibility(View.GONE);
                break;
            case R.id.circle_button:
                // Fast double clicks are ignored so the evaluation screen is not opened twice.
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("isCollect", false);
                intent.setClass(activity, NoEvaluationActivity.class);
                startActivity(intent);
                break;
            // Same exit prompt as the back key.
            case R.id.ll_back:
                returnBackWindow();
                break;
            case R.id.tv_search:
                if (et_search.getText().toString().trim().equals("")) {
                    showToast("请填写搜索关键字");
                } else {
                    // Search is refused while an item is locked, since the search screen works on
                    // a JSON copy of list and its result replaces beans wholesale under request
                    // 56.
                    if (childIndex != -1 && fatherIndex != -1) {
                        int b1 = childIndex;
                        int length = 0;
                        int length1 = 0;
                        for (int i = 0; i < fatherIndex; i++) {
                            length1 = listChild.get(i).size();
                            length += length1;
                        }
                        b1 += length;
                        showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (b1 + 1) + "的查检项");
                        return;
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra("json", new Gson().toJson(list));
                    intent2.putExtra("serach", et_search.getText().toString().trim());
                    intent2.setClass(SelfNoCheckStructureActivity.this, SelfNoCheckStructureSearchActivity.class);
                    startActivityForResult(intent2, 56);
                }
                break;
            // 切换
            case R.id.tv_basic_message:
                // The two tab buttons swap their backgrounds and colours and toggle the
                // basic-information area against the checklist area.
                tvBasicMessage.setBackgroundResource(R.drawable.shape_left_green);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.white));
                tvCheckList.setBackgroundResource(R.drawable.shape_right_white);
                tvCheckList.setTextColor(getResources().getColor(R.color.black));
                sc_basic_message.setVisibility(View.VISIBLE);
                ll_check_content.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll_guide.setVisibility(View.GONE);
                break;
            case R.id.tv_checklist:
                tvCheckList.setBackgroundResource(R.drawable.shape_right_green);
                tvCheckList.setTextColor(getResources().getColor(R.color.white));
                tvBasicMessage.setBackgroundResource(R.drawable.shape_left_white);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                if (Tools.getKnow(activity).equals("1")) {
                    ll_guide.setVisibility(View.GONE);
                } else {
                    ll_guide.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_revoke:
                inputWindow();
                break;
            case R.id.tv_clear:
                et_search.setText("");
                break;
            case R.id.ll_progress: {
                // Opens the user picker for the improvement owner; the result comes back under
                // request 888.
                Intent intent1 = new Intent(activity, NewHospitalOrg.class);
                intent1.putExtra("from", 10);
                intent1.putExtra("tag", 2);
                activity.startActivityForResult(intent1, 888);
            }
                break;
            case R.id.ll_xia:
                // Toggles the hint block and flips the arrow image to match.
                if (ll_hint.getVisibility() == View.VISIBLE) {
                    ll_hint.setVisibility(View.GONE);
                    iv_header.setBackgroundResource(R.mipmap.icon_xia);
                } else {
                    ll_hint.setVisibility(View.VISIBLE);
                    iv_header.setBackgroundResource(R.mipmap.icon_shang);
                }
                break;
            //留痕页面
            case R.id.tv_r:
                // Opens the trace screen with the record ids and lineBean's userIsTerm, so
                // lineBean must already be parsed.
                Intent intent1 = new Intent();
                intent1.putExtra("exUserId", exUserId);
                intent1.putExtra("type", type);
                intent1.putExtra("sendUserId", getIntent().getStringExtra("sendUserId"));
                intent1.putExtra("exId", exId);
                intent1.putExtra("isMoreCheck", lineBean.getUserIsTerm());
                intent1.putExtra("improveOrgName", getIntent().getStringExtra("improveOrgName"));
                intent1.setClass(activity, CheckBeiZhuActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_circulation2://流程转办
            case R.id.tv_circulation://流程转办
                // Both buttons open the transfer screen; a successful transfer returns under
                // request 11 and closes this screen too.
                Intent i6 = new Intent();
                i6.setClass(this, TransmitActivity2.class);
                i6.putExtra("exUserId", exUserId);
                startActivityForResult(i6, 11);
                break;
            case R.id.tv_start:
                // Same tab switch as tv_checklist, including the guide check.
                tvCheckList.setBackgroundResource(R.drawable.shape_right_green);
                tvCheckList.setTextColor(getResources().getColor(R.color.white));
                tvBasicMessage.setBackgroundResource(R.drawable.shape_left_white);
                tvBasicMessage.setTextColor(getResources().getColor(R.color.black));
                sc_basic_message.setVisibility(View.GONE);
                ll_check_content.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                if (Tools.getKnow(activity).equals("1")) {
                    ll_guide.setVisibility(View.GONE);
                } else {
                    ll_guide.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_result:
                if (childIndex != -1 && fatherIndex != -1) {
                    int b1 = childIndex;
                    int length = 0;
                    int length1 = 0;
                    for (int i = 0; i < fatherIndex; i++) {
                        length1 = listChild.get(i).size();
                        length += length1;
                    }
                    b1 += length;
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (b1 + 1) + "的查检项");
                    return;
                }
                // This is the same unfilled-item scan as in getEvalua. With none left and a total
                // not below -100, the items are sent as a draft ("1"), not-applicable ones with a
                // score of 0, and the result page opens.
                String sz3 = "";
                for (int i = 0; i < listChild.size(); i++) {
                    String sz2 = "";
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1 && (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals(""))) {
                            int a = j;
                            for (int k = 0; k < i; k++) {
                                a += listChild.get(k).size();
                            }
                            if (sz2.equals("")) {
                                sz2 = sz2 + (a + 1);
                            } else {
                                sz2 = sz2 + "," + (a + 1);
                            }

                        }
                    }
                    if (sz3.equals("")) {
                        if (!sz2.equals("")) {
                            sz3 = "模块" + (i + 1) + "中序号为" + sz2 + "的查检项";
                        }
                    } else {
                        if (!sz2.equals("")) {
                            sz3 = sz3 + "、" + "模块" + (i + 1) + "中序号为" + sz2 + "的查检项";
                        }

                    }

                }
                if (!sz3.equals("")) {
                    PopupWindow5(sz3);
                } else {
                    // Same point-total rule as the draft and submit paths: a total below -100
                    // blocks the request.
                    double mPoint = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPoint() != null && !list.get(i).getPoint().equals("")) {
                            mPoint += Double.parseDouble(list.get(i).getPoint());
                        }
                    }
                    if (mPoint < -100) {
                        showToast("此自查督查表所扣分数不得超过100分！");
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getNotApply() == -1) {
                                list.get(i).setPoint("0");
                            }
                        }
                        String gsonData1 = new Gson().toJson(list);
                        save2(gsonData1, "1", false);
                    }
                }
                break;
            case R.id.tv_save2://暂存按钮
            case R.id.tv_save:
                if (childIndex != -1 && fatherIndex != -1) {
                    int b1 = childIndex;
                    int length = 0;
                    int length1 = 0;
                    for (int i = 0; i < fatherIndex; i++) {
                        length1 = listChild.get(i).size();
                        length += length1;
                    }
                    b1 += length;
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (b1 + 1) + "的查检项");
                    return;
                }
                // Draft save skips the unfilled-item check entirely. It only refuses a total below
                // -100; for example -40 and -70 add up to -110 and are refused.
                double mPoint = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPoint() != null && !list.get(i).getPoint().equals("")) {
                        mPoint += Double.parseDouble(list.get(i).getPoint());
                    }
                }
                if (mPoint < -100) {
                    showToast("此自查督查表所扣分数不得超过100分！");
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getNotApply() == -1) {
                            list.get(i).setPoint("0");
                        }
                    }
                    String gsonData;
                    gsonData = new Gson().toJson(list);
                    // Drafts send no copy recipients and isImprove false; save finishes the screen
                    // on success.
                    save(gsonData, "1", false, "", "");
                }
                break;
            case R.id.tv_submit://提交按钮
                // Submission checks run in order: an improver with a non-null id, then every
                // header value filled, then no item locked, then a problem text for every scored
                // applicable item below full score; getEvalua handles the rest.
                if (selectList6 != null && selectList6.size() != 0 && selectList6.get(0).getId() != null) {
                    for (int i = 0; i < checkBasicModels.size(); i++) {
                        if (checkBasicModels.get(i).getBasicValue() == null || checkBasicModels.get(i).getBasicValue().equals("")) {
                            showToast("请将基本信息页面的表头填写完整");
                            return;
                        }
                    }
                } else {
                    showToast("请在基本信息页面选择持续改进负责人");
                    return;
                }
                if (childIndex != -1 && fatherIndex != -1) {
                    int b1 = childIndex;
                    int length = 0;
                    int length1 = 0;
                    for (int i = 0; i < fatherIndex; i++) {
                        length1 = listChild.get(i).size();
                        length += length1;
                    }
                    b1 += length;
                    showToast("请先确认模块" + (fatherIndex + 1) + "中第" + (b1 + 1) + "的查检项");
                    return;
                }
                int i2 = 0;
                int j1 = 0;
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        // Unscored items pass this loop; only scored applicable items below full
                        // score without advice stop it. For module sizes 4 and 3 with the gap at
                        // module index 1, item 1, the toast names module 2, item 1 + 1 + 4 = 6.
                        if (listChild.get(i).get(j).getNotApply() != -1 &&
                                listChild.get(i).get(j).getPoint() != null &&
                                !listChild.get(i).get(j).getPoint().equals("") &&
                                (Double.parseDouble(listChild.get(i).get(j).getPersonNum())
                                        != (Double.parseDouble(listChild.get(i).get(j).getPoint()))) &&
                                (listChild.get(i).get(j).getAdvice() == null || listChild.get(i).get(j).getAdvice().equals(""))) {
                            i2 = i;
                            j1 = j + 1;
                            for (int k = 0; k < i2; k++) {
                                j1 = j1 + listChild.get(k).size();
                            }
                            i2 = i2 + 1;
                            showToast("模块" + i2 + "中序号为" + j1 + "的查检项当前问题未填写，请检查");
                            return;
                        }
                    }
                }
                getEvalua();
                break;
            default:
                break;
        }
    }

    /**
     * Lists the unfilled items and offers two bulk fixes; neither fix submits, so the user has to
     * press submit or result again afterwards.
     */
    void PopupWindow5(String string) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.popup_result4, null);
        final PopupWindow mPopWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView adess = view.findViewById(R.id.adess);
        TextView tv_popup_tittle = view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("警告");
        adess.setText(string + "未填写，是否默认为不适用或满分？");

        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_user = view.findViewById(R.id.tv_user);
        adess.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_user.setText("设为满分");
        tv_sure.setText("设为不适用");
        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives every applicable unscored item its full value as the score and marks it
                // applicable (-2), then rebinds all modules.
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1 && (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals(""))) {
                            listChild.get(i).get(j).setPoint(listChild.get(i).get(j).getPersonNum());
                            listChild.get(i).get(j).setNotApply(-2);
                        }

                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }

        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every applicable unscored item as not applicable; the save paths later set
                // these scores to "0".
                for (int i = 0; i < listChild.size(); i++) {
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1 && (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals(""))) {
                            listChild.get(i).get(j).setNotApply(-1);
                        }
                    }
                }
                checkOneAdapt.notifyDataSetChanged();
                mPopWindow.dismiss();
            }

        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Dims the window to the given alpha, 0.7 while a popup shows and 1 once it closes.
     */
    private void setBackgroundAlpha2(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Last step of submission. "添加抄送人" opens the picker with the current recipients, and the
     * checklist is then submitted under request 22. "不需要" submits at once with no recipients.
     */
    void PopupWindow8() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView adess = view.findViewById(R.id.adess);
        TextView tv_popup_tittle = view.findViewById(R.id.tv_popup_tittle);
        // When isPass is "2" the title warns that recipients chosen earlier will be cleared.
        if (lineBean.getIsPass() != null && lineBean.getIsPass().equals("2")) {
            tv_popup_tittle.setText("是否需要抄送？（之前选择过抄送人的将会被清除，需要重新选择）");
        } else {
            tv_popup_tittle.setText("是否需要抄送？");
        }
        adess.setVisibility(View.GONE);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure.setText("添加抄送人");
        tv_cancel.setText("不需要");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent1 = new Intent(activity, NewHospitalOrg.class);
                intent1.putExtra("from", 5);
                intent1.putExtra("json", new Gson().toJson(selectList2));
                startActivityForResult(intent1, 22);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same isImprove rule as request 22: any applicable item that is unscored or not
                // equal to its full value makes it true.
                boolean a = false;
                for (int i = 0; i < list.size(); i++) {
                    if ((list.get(i).getPoint() == null || list.get(i).getPoint().equals("") ||
                            (Double.parseDouble(list.get(i).getPoint()) != Double.parseDouble(list.get(i).getPersonNum())))
                            && list.get(i).getNotApply() != -1) {
                        a = true;
                        break;
                    }
                }
                // Not-applicable items are sent with a score of 0, as on the recipient path.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getNotApply() == -1) {
                        list.get(i).setPoint("0");
                    }
                }
                String gsonData = new Gson().toJson(list);
                save(gsonData, "2", a, "", "");
                mPopWindow.dismiss();
            }
        });

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha2(1f);
            }
        });
    }

    /**
     * Uploads a file for item m of module n and appends it to that item's photo lists. m and n
     * come from a packed request code in both callers.
     */
    void UploadVideo(String filePath, int m, int n) {
        String type = ".doc";
        // The type is the first of these extensions found anywhere in the path, in this order.
        // "a.docx" counts as ".doc", and "b.jpeg" matches none and leaves "".
        if (filePath.contains(".doc")) {
            type = ".doc";
        } else if (filePath.contains(".txt")) {
            type = ".txt";
        } else if (filePath.contains(".mp3")) {
            type = ".mp3";
        } else if (filePath.contains(".ppt")) {
            type = ".ppt";
        } else if (filePath.contains(".xls")) {
            type = ".xls";
        } else if (filePath.contains(".pdf")) {
            type = ".pdf";
        } else if (filePath.contains(".jpg")) {
            type = ".jpg";
        } else if (filePath.contains(".png")) {
            type = ".png";
        } else {
            type = "";
        }
        String fileName = type;
        try {
            // The file name sent is the last path segment, for example "x.jpg" from
            // "/sdcard/x.jpg".
            String[] sz = filePath.split("/");
            fileName = sz[sz.length - 1];
        } catch (Exception e) {
            fileName = "tee" + type;
        }
        Request.RequestFile(RequestApi.uploadDoc, filePath, fileName, activity, new Request.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("status");
                    if (state == 0) {

                        String id_Url;
                        String id;
                        // Appends the server's docUrl and id to the item's two comma lists
                        // together, keeping them paired for the deletion handler. With photos "11"
                        // and photosUrl "u1", an upload returning id 12 and url u2 gives "11,12"
                        // and "u1,u2".
                        if (listChild.get(n).get(m).getPhotos() == null ||
                                "".equals(listChild.get(n).get(m).getPhotos())) {
                            id_Url = object.getJSONObject("result").getString("docUrl");
                            id = object.getJSONObject("result").getString("id");
                        } else {
                            String photosUrl = listChild.get(n).get(m).getPhotosUrl();
                            String photos_id = listChild.get(n).get(m).getPhotos();
                            id_Url = photosUrl + "," + object.getJSONObject("result").getString("docUrl");
                            id = photos_id + "," + object.getJSONObject("result").getString("id");
                        }
                        listChild.get(n).get(m).setPhotosUrl(id_Url);
                        listChild.get(n).get(m).setPhotos(id);
                        // Only module n is rebound, which rebuilds its item adapter and shows the
                        // new photo.
                        checkOneAdapt.notifyItemChanged(n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Exit prompt shown by the back key and the back button. "暂存并退出" runs the draft-save checks
     * and closes only after a successful save; "直接退出" closes without saving.
     */
    public void returnBackWindow() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView text = view.findViewById(R.id.dialogMsg1);
        TextView text_s = view.findViewById(R.id.dialogMsg2);
        TextView text_xx = view.findViewById(R.id.tv_x);
        Button button1 = view.findViewById(R.id.dialog_no);
        Button button2 = view.findViewById(R.id.dialog_yes);
        text.setText("退出后您填写的内容将会不会保");
        text_s.setText("存， 是否先进行暂存？");
        text_xx.setVisibility(View.GONE);
        button2.setText("直接退出");
        button1.setText("暂存并退出");
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childIndex != -1 && fatherIndex != -1) {
                    int b1 = childIndex;
                    int length = 0;
                    int length1 = 0;
                    for (int i = 0; i < fatherIndex; i++) {
                        length1 = listChild.get(i).size();
                        length += length1;
                    }
                    b1 += length;
                    showToast("请先确认模块" + (fatherIndex + 1) + "中序号为" + (b1 + 1) + "的查检项");
                    return;
                }
                double mPoint = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getPoint() != null && !list.get(i).getPoint().equals("")) {
                        mPoint += Double.parseDouble(list.get(i).getPoint());
                    }
                }
                // The popup stays open when the total is below -100, and also when an item is
                // locked.
                if (mPoint < -100) {
                    showToast("此自查督查表所扣分数不得超过100分！");
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getNotApply() == -1) {
                            list.get(i).setPoint("0");
                        }
                    }
                    String gsonData;
                    gsonData = new Gson().toJson(list);
                    save(gsonData, "1", false, "", "");
                    mPopWindow.dismiss();
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
            }
        });

        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Shown when an evaluation is still pending. One button opens the evaluation screen; the other
     * continues submission with the same unfilled-item scan and point-total check as getEvalua.
     */
    public void effWindow() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_dialog4, null);
        final PopupWindow mPopWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView text = view.findViewById(R.id.dialogMsg1);
        TextView text_s = view.findViewById(R.id.dialogMsg2);
        TextView text_xx = view.findViewById(R.id.tv_x);
        Button button1 = view.findViewById(R.id.dialog_no);
        Button button2 = view.findViewById(R.id.dialog_yes);
        text.setText("效果评价（选填）尚未填写完成，");
        text_s.setText("是否确认提交？");
        text_xx.setVisibility(View.GONE);
        button2.setText("确定提交");
        button1.setText("去填写");
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent();
                intent.putExtra("exUserId", exUserId);
                intent.putExtra("isCollect", false);
                intent.setClass(activity, NoEvaluationActivity.class);
                startActivity(intent);
            }
        });
        text_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                String sz = "";
                for (int i = 0; i < listChild.size(); i++) {
                    String sz2 = "";
                    for (int j = 0; j < listChild.get(i).size(); j++) {
                        if (listChild.get(i).get(j).getNotApply() != -1 && (listChild.get(i).get(j).getPoint() == null || listChild.get(i).get(j).getPoint().equals(""))) {
                            int a = j;
                            for (int k = 0; k < i; k++) {
                                a += listChild.get(k).size();
                            }
                            if (sz2.equals("")) {
                                sz2 = sz2 + (a + 1);
                            } else {
                                sz2 = sz2 + "," + (a + 1);
                            }

                        }
                    }
                    if (sz.equals("")) {
                        if (!sz2.equals("")) {
                            sz = "模块" + (i + 1) + "中序号为" + sz2 + "的查检项";
                        }
                    } else {
                        if (!sz2.equals("")) {
                            sz = sz + "、" + "模块" + (i + 1) + "中序号为" + sz2 + "的查检项";
                        }
                    }
                }
                if (!sz.equals("")) {
                    PopupWindow5(sz);
                } else {
                    double mPoint = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPoint() != null && !list.get(i).getPoint().equals("")) {
                            mPoint += Double.parseDouble(list.get(i).getPoint());
                        }
                    }
                    if (mPoint < -100) {
                        showToast("此自查督查表所扣分数不得超过100分！");
                    } else {
                        PopupWindow();
                    }
                }
            }
        });

        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Returns the app's external cache path, or null when there is no external cache.
     */
    public String getExternalCacheDir(Context context) {
        final File file = context.getExternalCacheDir();
        if (file != null)
            return file.getPath();
        return null;

    }

    /**
     * The back key shows the exit prompt and returns false instead of closing; every other key
     * falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBackWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collects a withdrawal reason; an empty reason is refused with a toast, and a non-empty one
     * goes to returnBack and closes the popup.
     */
    public void inputWindow() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_sure_edit, null);
        final PopupWindow mPopWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        TextView text = view.findViewById(R.id.text);
        Button button1 = view.findViewById(R.id.bt_yes);
        Button button2 = view.findViewById(R.id.bt_no);
        final EditText et_msg = view.findViewById(R.id.et_msg);
        text.setText("撤回原因");
        button1.setText("确定");
        button2.setText("取消");
        et_msg.setHint("请输入撤回的原因(必填)");

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_msg.getText().toString().trim().equals("")) {
                    showToast("清填写撤回理由");
                } else {
                    returnBack(et_msg.getText().toString().trim());
                    mPopWindow.dismiss();
                }
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //设置屏幕的背景透明度
    public void setBackgroundAlpha(float bgAlpha) {
        // Dims the activity window while a popup shows; each popup's dismiss listener calls this
        // again with 1 to restore it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Final confirmation before submission; confirming moves on to PopupWindow8, and cancelling
     * closes it and restores the window alpha.
     */
    void PopupWindow() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.popup_result, null);
        final PopupWindow mPopWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView adess = view.findViewById(R.id.adess);
        TextView tv_popup_tittle = view.findViewById(R.id.tv_popup_tittle);
        tv_popup_tittle.setText("请确认所有查检项目已答完");
        adess.setText("如未填写完整即点击提交，将没有补录的机会");
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure.setText("确认提交");
        tv_cancel.setText("我再看看");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                PopupWindow8();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                setBackgroundAlpha2(1f);
            }
        });

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_new_task, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        setBackgroundAlpha2(0.7f);
    }

    /**
     * Lets the user jump to a module. The wheel lists "i/n model" for every module, starts at
     * index and has an offset of 2; confirming scrolls the outer list to the chosen module.
     */
    void headerPopupWindow(int index) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_moku, null);
        final PopupWindow mPopWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        final WheelView wv = view.findViewById(R.id.wv);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        wv.setOffset(2);
        wv.setSeletion(index);
        List<String> array = new ArrayList<>();
        for (int i = 0; i < listMode.size(); i++) {
            array.add((i + 1) + "/" + listMode.size() + " " + listMode.get(i).getModel());
        }
        wv.setItems(array);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myRecycleView.scrollToPosition(wv.getSeletedIndex());
                mPopWindow.dismiss();
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.7f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Edit lock shared by both adapters and the activity buttons: -1, -1 means no item is being
     * edited. An ll_all click sets it to a module index and item position, and the item's save or
     * confirm button clears it.
     */
    int fatherIndex = -1;
    int childIndex = -1;

    /**
     * Looks up the "improveOrgId" organisation and, when it has a lead user, makes that user the
     * sole improver. Failures are only logged, leaving selectList6 unset, and tv_submit then asks
     * for an improver.
     */
    public void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", Tools.getToken(activity));
        map.put("id", getIntent().getStringExtra("improveOrgId"));

        MyHttpUtils.post(activity, RequestApi.hospitalorgInfo, map,
                new MyHttpCallBack() {
                    @Override
                    public void onFailure(String ex) {
                        Log.e(">>>>>", ex);
                    }

                    @Override
                    public void onResponse(String result) throws JSONException {
                        JSONObject object = new JSONObject(result);
                        if (object.getJSONObject("result").getString("leadUserId") != null &&
                                !object.getJSONObject("result").getString("leadUserId").equals("") &&
                                !object.getJSONObject("result").getString("leadUserId").equals("null")) {
                            selectList6 = new ArrayList<>();
                            HospitalUserBean hospitalUserBean = new HospitalUserBean();
                            hospitalUserBean.setNickname(object.getJSONObject("result").getString("leadUserName"));
                            hospitalUserBean.setId(object.getJSONObject("result").getString("leadUserId"));
                            selectList6.add(hospitalUserBean);
                            if (selectList6 != null) {
                                tv_progress.setText(selectList6.get(0).getNickname());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                }
        );
    }


}
