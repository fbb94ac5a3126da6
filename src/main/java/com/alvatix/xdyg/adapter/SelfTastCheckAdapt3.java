/*
 * Binds each SelfTastBean to a row that shows module and department labels, the recorded counts
 * with percentages or a score, attached photos, and editable fields whose text is written back
 * into the bean's *Temp properties and text fields. When type is 7 or 8 the row is in score mode,
 * with a point field and a not-applicable toggle; any other type shows the count table. Every edit
 * recomputes improveAppealFlag: "1" when the edited values differ from the recorded ones, "2"
 * otherwise. Because holders are recycled, onBind first drops the watchers from the previous bind,
 * then sets the texts, and only then attaches new watchers.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.Tools;
import com.alvatix.xdyg.utils.ZoomImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each bind reads the bean for display and also writes user edits straight back into that same
 * bean instance, so the adapter's data list holds the pending changes.
 */
public class SelfTastCheckAdapt3 extends BaseRecyclerAdapter<SelfTastBean, SelfTastCheckAdapt3.Holder> {
    /**
     * Selects the row layout in onBind: 7 or 8 gives the score layout, and any other value gives
     * the count-table layout.
     */
    int type;
    Activity activity;
    ZoomImageView iv_full;
    LinearLayout ll_full;
    String improveReview;
    Boolean isCheck;

    public SelfTastCheckAdapt3(Activity activity, int type, ZoomImageView iv_full, LinearLayout ll_full, Boolean isCheck,String improveReview) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.iv_full = iv_full;
        this.ll_full = ll_full;
        this.isCheck = isCheck;
        this.improveReview = improveReview;
    }

    /**
     * Every holder inflates the same item layout; viewType is not used.
     */
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_assessment5, parent, false));
    }

    MyImageClickListener imageClickListener;

    /** Adds the watcher and keeps it as the field's tag, for Tools.dropWatchers on the next bind. */
    private void watch(EditText field, TextWatcher watcher) {
        field.addTextChangedListener(watcher);
        field.setTag(watcher);
    }

    /**
     * Used wherever an edited pointTemp is compared with the recorded point, so a row with no
     * recorded point compares as 0.
     */
    private static double parsePoint(String point) {
        // A null point is read as 0, the value the row shows for it.
        return point == null ? 0 : Double.parseDouble(point);
    }

    /**
     * The order of steps matters here. Old watchers are removed, the views are filled from the
     * bean, and the new watchers are attached only after every setText. Otherwise filling the
     * views would fire watchers and write back into a bean.
     */
    @Override
    public void onBind(final Holder viewHolder, final int position, final SelfTastBean data) {
        // These are the fields that watch() tags below. Clearing them first keeps setText on a
        // recycled holder from firing listeners that are still bound to the previous row's bean.
        Tools.dropWatchers(viewHolder.et_net, viewHolder.et_net2, viewHolder.et_net3, viewHolder.et_newAllSame,
                viewHolder.et_newhalfSame, viewHolder.et_newNoSame, viewHolder.et_newNoApply, viewHolder.et_point);
        if (data.getModel() != null) {
            viewHolder.tv_moku.setText("模块：" + data.getModel());
        } else {
            viewHolder.tv_moku.setText("模块：无");
        }
        if (data.getOrgName() != null) {
            viewHolder.tv_org.setText("科室：" + data.getOrgName());
        } else {
            viewHolder.tv_org.setText("科室：无");
        }
        // In score mode the personNum value is shown as a points maximum, and the point watcher
        // below uses it as the upper limit. In table mode it is the total case count that the four
        // count watchers check against.
        if (type == 7 || type == 8) {
            viewHolder.ll_status.setVisibility(View.VISIBLE);
            viewHolder.et_point.setVisibility(View.VISIBLE);
            viewHolder.ll_table.setVisibility(View.GONE);
            viewHolder.ll_notUser.setVisibility(View.VISIBLE);
            // Any value other than -1 is replaced on the bean by -2. This lets it match the -1/-2
            // values that the toggle click below writes into notApplyTemp, which is compared with
            // notApply to set the flag.
            if (data.getNotApply() == -1) {//无需适用标志位
                viewHolder.iv_notUser.setSelected(true);
            }else {
                viewHolder.iv_notUser.setSelected(false);
                data.setNotApply(-2);
            }
            if (data.getPersonNum() != null) {
                // position is zero-based, so the first row is numbered 1; the concatenation is 0 +
                // 1 before the string is appended.
                viewHolder.tv_name.setText(position + 1 + ":" + data.getContent() + "(" + data.getPersonNum() + "分）");
            } else {
                viewHolder.tv_name.setText(position + 1 + ":" + data.getContent());
            }
        } else {
            viewHolder.ll_notUser.setVisibility(View.GONE);
            if (data.getPersonNum() != null) {
                viewHolder.tv_name.setText(position + 1 + ":" + data.getContent() + "(" + data.getPersonNum() + "例）");
            } else {
                viewHolder.tv_name.setText(position + 1 + ":" + data.getContent());
            }
            viewHolder.ll_table.setVisibility(View.VISIBLE);
            viewHolder.ll_status.setVisibility(View.GONE);
            viewHolder.et_point.setVisibility(View.GONE);
        }


        // These show the recorded values, not the editable *Temp values. In score mode tv_notApply
        // therefore shows -1 or -2 after the normalization above.
        viewHolder.tv_allSame.setText(data.getAllSame() + "");
        viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
        viewHolder.tv_noSame.setText(data.getNoSame() + "");
        viewHolder.tv_notApply.setText(data.getNotApply() + "");
        // Percentages arrive as ready values on the bean; a null percentage is shown as 0%.
        if (data.getAllSameP() != null) {
            viewHolder.tv_allSameP.setText(data.getAllSameP() + "%");
        } else {
            viewHolder.tv_allSameP.setText(0 + "%");
        }
        if (data.getHalfSameP() != null) {
            viewHolder.tv_halfSameP.setText(data.getHalfSameP() + "%");
        } else {
            viewHolder.tv_halfSameP.setText(0 + "%");
        }
        if (data.getNoSameP() != null) {
            viewHolder.tv_noSameP.setText(data.getNoSameP() + "%");
        } else {
            viewHolder.tv_noSameP.setText(0 + "%");
        }

        // A -1 notApply hides the score text and shows type_1 instead. Otherwise the recorded
        // point, or 0 when it is null, is shown.
        if (data.getNotApply() == -1) {
            viewHolder.tv_status.setVisibility(View.GONE);
            viewHolder.type_1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_status.setVisibility(View.VISIBLE);
            viewHolder.type_1.setVisibility(View.GONE);
            if (data.getPoint() != null) {
                viewHolder.tv_status.setText("得分:" + data.getPoint());
            } else {
                viewHolder.tv_status.setText("得分:" + 0);
            }
        }

        // A new layout manager and PhotoAdapter are set on each bind, so a recycled holder never
        // keeps the previous row's photo list.
        viewHolder.rvPhoto.setLayoutManager(new GridLayoutManager(activity, 4));

        final PhotoAdapter photoAdapter = new PhotoAdapter(activity, false);
        viewHolder.rvPhoto.setAdapter(photoAdapter);
        // photosUrl is a comma-separated list of relative paths. For example, "a.jpg,b.jpg" gives
        // two thumbnails in a 4-column grid. A null or empty value hides both the grid and its
        // caption container.
        if (data.getPhotosUrl() != null && !data.getPhotosUrl().equals("")) {
            viewHolder.rvPhoto.setVisibility(View.VISIBLE);
            viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
            List<String> pList = Arrays.asList(data.getPhotosUrl().split(","));
            photoAdapter.setDatas(pList);
            photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i, Object obj) {
                    // Builds absolute URLs by prefixing RequestApi.getBaseUrl() to each stored
                    // path and passes the tapped index. Tapping the second of two photos opens the
                    // pager at index 1.
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    // 图片url
                    List<String> pic = new ArrayList<>();
                    for (int j = 0; j < photoAdapter.getAllData().size(); j++) {
                        pic.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(j));
                    }
                    intent.putExtra("image_urls", (ArrayList<String>) pic);
                    intent.putExtra("image_index", i);
                    activity.startActivity(intent);
                }
            });
        } else {
            viewHolder.rvPhoto.setVisibility(View.GONE);
            viewHolder.ll_creatpic.setVisibility(View.GONE);
        }

        if (data.getAdvice() == null) {
            viewHolder.tv_01.setText("当前问题:");
        } else {
            viewHolder.tv_01.setText("当前问题:" + data.getAdvice());
        }

        // Null values for these editable texts become "". Without that, a recycled EditText would
        // keep the previous row's text, and the watcher attached below would later copy it into
        // this bean.
        if (data.getImproveAppealAdvice() != null) {
            viewHolder.et_net3.setText(data.getImproveAppealAdvice());
        } else {
            viewHolder.et_net3.setText("");
        }
        if (data.getImprove() == null) {
            viewHolder.tv_02.setText("解决建议:");
        } else {
            viewHolder.tv_02.setText("解决建议:" + data.getImprove());
        }
        if (data.getAdviceTemp() != null) {
            viewHolder.et_net.setText(data.getAdviceTemp());
        } else {
            viewHolder.et_net.setText("");
        }
        if (data.getImproveTemp() != null) {
            viewHolder.et_net2.setText(data.getImproveTemp());
        } else {
            viewHolder.et_net2.setText("");
        }
        if (data.getImproveAppealReason() != null) {
            viewHolder.tv_03.setText("申诉理由:" + data.getImproveAppealReason());
        } else {
            viewHolder.tv_03.setText("申诉理由:");
        }
        // The three text watchers store trimmed text on every change, so the bean always holds the
        // latest edit without a save step.
        watch(viewHolder.et_net, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.setAdviceTemp(viewHolder.et_net.getText().toString().trim());
            }
        });
        watch(viewHolder.et_net2, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.setImproveTemp(viewHolder.et_net2.getText().toString().trim());
            }
        });
        watch(viewHolder.et_net3, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.setImproveAppealAdvice(viewHolder.et_net3.getText().toString().trim());
            }
        });

        // These fields are filled from the *Temp values, the user's pending edits, so scrolling
        // away and back keeps what was typed. The integer values are turned into strings by
        // concatenation.
        viewHolder.et_newAllSame.setText(data.getAllSameTemp() + "");
        viewHolder.et_newhalfSame.setText(data.getHalfSameTemp() + "");
        viewHolder.et_newNoSame.setText(data.getNoSameTemp() + "");
        viewHolder.et_newNoApply.setText(data.getNotApplyTemp() + "");
        // The second not-applicable indicator follows notApplyTemp, where -1 means selected. The
        // click on ll_etCheck below flips it.
        viewHolder.iv_notUser2.setSelected(data.getNotApplyTemp() == -1);
        // A null pointTemp leaves the field empty but stores "0". This keeps
        // Double.parseDouble(getPointTemp()) in the toggle and point handlers from receiving null.
        if (data.getPointTemp() != null) {
            viewHolder.et_point.setText(data.getPointTemp());
        } else {
            viewHolder.et_point.setText("");
            data.setPointTemp("0");
        }

        // The four count watchers share one pattern. Each parses its own field, with empty treated
        // as 0, and checks the sum of the four temps against personNum. Each then sets the flag by
        // comparing all four temps with the recorded counts.
        watch(viewHolder.et_newAllSame, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (viewHolder.et_newAllSame.getText().toString().trim().equals("")) {
                    data.setAllSameTemp(0);
                } else {
                    data.setAllSameTemp(Integer.parseInt(viewHolder.et_newAllSame.getText().toString().trim()));
                }

                // For example, with personNum "10" and temps allSame 5, halfSame 3, noSame 2,
                // notApply 0, typing 1 in a second field makes the sum 11 > 10. The field is
                // cleared, its temp is reset to 0, and a toast is shown. setText("") fires this
                // watcher again with empty text, which stores 0 and recomputes the flag.
                if (data.getPersonNum() != null && data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp() > Integer.parseInt(data.getPersonNum())) {
                    viewHolder.et_newAllSame.setText("");
                    data.setAllSameTemp(0);
                    Toast.makeText(activity, "评价例数不能超过总例数", Toast.LENGTH_LONG).show();
                }
                // The flag becomes "2" when all four temps equal the recorded counts or all temps
                // sum to 0. For example, recorded 5,3,2,0 with temps 5,3,2,0 gives "2"; changing
                // allSameTemp to 6 gives "1".
                if ((data.getAllSame() == data.getAllSameTemp() && data.getHalfSame() == data.getHalfSameTemp()
                        && data.getNoSame() == data.getNoSameTemp() && data.getNotApply() == data.getNotApplyTemp())
                        || (data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp() == 0)) {
                    data.setImproveAppealFlag("2");
                } else {
                    data.setImproveAppealFlag("1");
                }
            }
        });

        // Same flow as the allSame watcher, applied to halfSameTemp. The limit check runs before
        // the flag, so a rejected entry is already 0 when the flag is computed.
        watch(viewHolder.et_newhalfSame, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (viewHolder.et_newhalfSame.getText().toString().trim().equals("")) {
                    data.setHalfSameTemp(0);
                } else {
                    data.setHalfSameTemp(Integer.parseInt(viewHolder.et_newhalfSame.getText().toString().trim()));
                }
                if (data.getPersonNum() != null && data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp() > Integer.parseInt(data.getPersonNum())) {
                    viewHolder.et_newhalfSame.setText("");
                    data.setHalfSameTemp(0);
                    Toast.makeText(activity, "评价例数不能超过总例数", Toast.LENGTH_LONG).show();
                }
                if ((data.getAllSame() == data.getAllSameTemp() && data.getHalfSame() == data.getHalfSameTemp()
                        && data.getNoSame() == data.getNoSameTemp() && data.getNotApply() == data.getNotApplyTemp())
                        || (data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp() == 0)) {
                    data.setImproveAppealFlag("2");
                } else {
                    data.setImproveAppealFlag("1");
                }
            }
        });
        // Same flow as the allSame watcher, applied to noSameTemp.
        watch(viewHolder.et_newNoSame, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (viewHolder.et_newNoSame.getText().toString().trim().equals("")) {
                    data.setNoSameTemp(0);
                } else {
                    data.setNoSameTemp(Integer.parseInt(viewHolder.et_newNoSame.getText().toString().trim()));
                }
                if (data.getPersonNum() != null && data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp() > Integer.parseInt(data.getPersonNum())) {
                    viewHolder.et_newNoSame.setText("");
                    data.setNoSameTemp(0);
                    Toast.makeText(activity, "评价例数不能超过总例数", Toast.LENGTH_LONG).show();
                }
                if ((data.getAllSame() == data.getAllSameTemp() && data.getHalfSame() == data.getHalfSameTemp()
                        && data.getNoSame() == data.getNoSameTemp() && data.getNotApply() == data.getNotApplyTemp())
                        || (data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp() == 0)) {
                    data.setImproveAppealFlag("2");
                } else {
                    data.setImproveAppealFlag("1");
                }
            }
        });
        // Same flow for notApplyTemp, entered as a typed count. Note that the ll_etCheck toggle
        // below writes -1/-2 into this same property.
        watch(viewHolder.et_newNoApply, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (viewHolder.et_newNoApply.getText().toString().trim().equals("")) {
                    data.setNotApplyTemp(0);
                } else {
                    data.setNotApplyTemp(Integer.parseInt(viewHolder.et_newNoApply.getText().toString().trim()));
                }
                if (data.getPersonNum() != null && data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp() > Integer.parseInt(data.getPersonNum())) {
                    viewHolder.et_newNoApply.setText("");
                    data.setNotApplyTemp(0);
                    Toast.makeText(activity, "评价例数不能超过总例数", Toast.LENGTH_LONG).show();
                }
                if ((data.getAllSame() == data.getAllSameTemp() && data.getHalfSame() == data.getHalfSameTemp()
                        && data.getNoSame() == data.getNoSameTemp() && data.getNotApply() == data.getNotApplyTemp())
                        || (data.getAllSameTemp() + data.getHalfSameTemp() + data.getNotApplyTemp() + data.getNoSameTemp() == 0)) {
                    data.setImproveAppealFlag("2");
                } else {
                    data.setImproveAppealFlag("1");
                }
            }
        });
        // Toggles notApplyTemp between -1 (not applicable, indicator selected) and -2 (applicable)
        // and then sets the flag. Both branches use the same rule as the point watcher.
        viewHolder.ll_etCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getNotApplyTemp() == -1) {
                    viewHolder.iv_notUser2.setSelected(false);
                    data.setNotApplyTemp(-2);
                    // A changed notApplyTemp always gives "1". When it matches the recorded
                    // notApply, the decision falls to the score: "1" only if pointTemp is nonzero
                    // and differs from the recorded point, otherwise "2".
                    if (data.getNotApplyTemp() != data.getNotApply()) {
                        data.setImproveAppealFlag("1");
                    } else {
                        // For example, recorded point "3" with pointTemp "4" gives "1". A
                        // pointTemp of "3" or "0" gives "2", so a zero score is treated as
                        // unchanged.
                        if (Double.parseDouble(data.getPointTemp()) != parsePoint(data.getPoint()) && Double.parseDouble(data.getPointTemp()) != 0) {
                            data.setImproveAppealFlag("1");
                        } else {
                            data.setImproveAppealFlag("2");
                        }
                    }
                } else {
                    viewHolder.iv_notUser2.setSelected(true);
                    data.setNotApplyTemp(-1);
                    if (data.getNotApplyTemp() != data.getNotApply()) {
                        data.setImproveAppealFlag("1");
                    } else {
                        if (Double.parseDouble(data.getPointTemp()) != parsePoint(data.getPoint()) && Double.parseDouble(data.getPointTemp()) != 0) {
                            data.setImproveAppealFlag("1");
                        } else {
                            data.setImproveAppealFlag("2");
                        }
                    }
                }
            }
        });
//查检评分
        watch(viewHolder.et_point, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input is stored as "0". The stored text is parsed for the limit and flag
                // checks. With personNum "5", typing 6 shows a toast, clears the field and stores
                // "0". Clearing the field refires the watcher, which then stores "0" again.
                try {
                    if (!viewHolder.et_point.getText().toString().trim().equals("")) {
                        data.setPointTemp(viewHolder.et_point.getText().toString().trim());
                    } else {
                        data.setPointTemp("0");
                    }
                    // A non-numeric entry such as "." is stored as pointTemp before this parse
                    // throws. The catch then ends the handler, and the flag keeps its previous
                    // value.
                    if (data.getPersonNum() != null && Double.parseDouble(data.getPointTemp()) > Double.parseDouble(data.getPersonNum())) {
                        Toast.makeText(activity, "评价分数不能超过查检项目满分", Toast.LENGTH_LONG).show();
                        viewHolder.et_point.setText("");
                        data.setPointTemp("0");
                    }
                    // The flag rule is the one the toggle uses: a changed notApplyTemp gives "1".
                    // Otherwise a nonzero pointTemp that differs from the recorded point (null
                    // read as 0) gives "1", and anything else gives "2".
                    if (data.getNotApplyTemp() != data.getNotApply()) {
                        data.setImproveAppealFlag("1");
                    } else {
                        if (Double.parseDouble(data.getPointTemp()) != parsePoint(data.getPoint()) && Double.parseDouble(data.getPointTemp()) != 0) {
                            data.setImproveAppealFlag("1");
                        } else {
                            data.setImproveAppealFlag("2");
                        }
                    }
                } catch (NumberFormatException e) {

                }
            }
        });
    }

    /**
     * Looks up every view of the item layout once per inflated row, so onBind only sets values and
     * listeners.
     */
    class Holder extends RecyclerView.ViewHolder {
        RecyclerView rvPhoto;
        TextView tv_name, tv_all, tv_all2, tv_status, type_1, tv_allSame, tv_halfSame, tv_noSame, tv_notApply, tv_allSameP, tv_halfSameP, tv_noSameP, tv_noApplyP,
                iv_notUser, tv_moku, tv_org, iv_notUser2, tv_01, tv_02, tv_03;
        EditText et_net, et_net2, et_net3, et_newhalfSame, et_newAllSame, et_newNoSame, et_newNoApply, et_point;
        LinearLayout ll_status, ll_table, ll_creatpic, ll_notUser, ll_etCheck;

        public Holder(View itemView) {
            super(itemView);
            rvPhoto = itemView.findViewById(R.id.rv_photo);
            // The spacing decoration is added here, once per holder, because addItemDecoration
            // accumulates. Adding it in onBind would stack extra spacing on each rebind of a
            // recycled row.
            rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            ll_status = itemView.findViewById(R.id.ll_status);
            ll_table = itemView.findViewById(R.id.ll_table);

            tv_moku = itemView.findViewById(R.id.tv_moku);
            tv_org = itemView.findViewById(R.id.tv_org);

            et_point = itemView.findViewById(R.id.et_point);
            tv_allSame = itemView.findViewById(R.id.tv_allSame);
            tv_notApply = itemView.findViewById(R.id.tv_notApply);
            tv_allSameP = itemView.findViewById(R.id.tv_allSameP);
            tv_halfSame = itemView.findViewById(R.id.tv_halfSame);
            tv_noApplyP = itemView.findViewById(R.id.tv_noApplyP);
            tv_halfSameP = itemView.findViewById(R.id.tv_halfSameP);
            tv_noSame = itemView.findViewById(R.id.tv_noSame);
            tv_noSameP = itemView.findViewById(R.id.tv_noSameP);
            type_1 = itemView.findViewById(R.id.type_1);
            tv_01 = itemView.findViewById(R.id.tv_01);
            tv_02 = itemView.findViewById(R.id.tv_02);
            tv_03 = itemView.findViewById(R.id.tv_03);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_all = itemView.findViewById(R.id.tv_all);
            tv_all2 = itemView.findViewById(R.id.tv_all2);
            tv_status = itemView.findViewById(R.id.tv_status);

            et_net = itemView.findViewById(R.id.et_net);
            et_net2 = itemView.findViewById(R.id.et_net2);
            et_net3 = itemView.findViewById(R.id.et_net3);

            et_newhalfSame = itemView.findViewById(R.id.et_newhalfSame);
            et_newAllSame = itemView.findViewById(R.id.et_newAllSame);
            et_newNoSame = itemView.findViewById(R.id.et_newNoSame);
            et_newNoApply = itemView.findViewById(R.id.et_newNoApply);

            ll_creatpic = itemView.findViewById(R.id.ll_creatpic);

            ll_notUser = itemView.findViewById(R.id.ll_notUser);
            ll_etCheck = itemView.findViewById(R.id.ll_etCheck);
            iv_notUser2 = itemView.findViewById(R.id.iv_notUser2);
            iv_notUser = itemView.findViewById(R.id.iv_notUser);
        }
    }
}
