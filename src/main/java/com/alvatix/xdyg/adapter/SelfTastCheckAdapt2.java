/*
 * Binds each SelfTastBean to one item_assessment4 row, showing module, department, counts or
 * scores, problem and suggestion texts, review advice and attached photos. The constructor's type
 * picks the row layout: 7 and 8 show a status block with not-applicable markers and a point value,
 * and any other value shows a count table with an optional block of revised counts. Several user
 * actions write straight back into the bound bean: the appeal toggle sets isCheckFlag, the message
 * box keeps improveAppealReason current, and the handler removes a picture and rebinds the row.
 * Because holders are recycled, onBind sets visibility and selection from the bean on every bind
 * and detaches the previous text watcher before filling the message box.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SelfTastBean;
import com.alvatix.xdyg.common.MyImageClickListener;
import com.alvatix.xdyg.image.ImagePagerActivity;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.GridSpacingItemDecoration;
import com.alvatix.xdyg.utils.ZoomImageView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rows are built by onCreateHolder and filled by onBind, which receives the row's position and its
 * bean from the base adapter.
 */
public class SelfTastCheckAdapt2 extends BaseRecyclerAdapter<SelfTastBean, SelfTastCheckAdapt2.Holder> {


    MyImageClickListener imageClickListener;
    Activity activity;
    LinearLayout ll_full;
    ZoomImageView iv_full;
    /**
     * Replaced on every onBind call, so it always belongs to the most recently bound row and edits
     * that row's bean.
     */
    Handler handler;
    int type;
    Boolean isCheck;
    String improveReview;

    /**
     * The activity inflates rows, starts the image pager and loads the expand icons. The type
     * stays fixed for the adapter's life, so each row takes the same branch of onBind.
     */
    public SelfTastCheckAdapt2(Activity context, int type, ZoomImageView iv_full, LinearLayout ll_full, Boolean isCheck, String improveReview) {
        super(context);
        this.activity = context;
        this.type = type;
        this.iv_full = iv_full;
        this.ll_full = ll_full;
        this.isCheck = isCheck;
        this.improveReview = improveReview;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can add and remove the item view
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_assessment4, parent, false);
        return new Holder(view);
    }


    /**
     * The realPosition argument numbers the title (index 0 shows as "1:") and is the row index the
     * picture-removal handler rebinds.
     */
    @Override
    public void onBind(Holder viewHolder, final int realPosition, final SelfTastBean data) {

        // A null module or department shows 无 instead of the word null.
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


        // Types 7 and 8 show the status block with not-applicable markers and hide the count
        // table. tv_point starts hidden and is shown again below only when the appeal flag is "1".
        if (type == 7 || type == 8) {
            viewHolder.ll_status.setVisibility(View.VISIBLE);
            viewHolder.tv_point.setVisibility(View.GONE);
            viewHolder.ll_table.setVisibility(View.GONE);
            viewHolder.ll_notUser.setVisibility(View.VISIBLE);

            // The second not-applicable marker only appears alongside a non-empty review advice.
            // Its selected state follows notApplyTemp, while the first marker follows notApply; -1
            // in either means selected.
            if (data.getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
                viewHolder.ll_newUpNpAppay.setVisibility(View.VISIBLE);
                if (data.getNotApplyTemp() == -1) {
                    viewHolder.iv_notUser2.setSelected(true);
                } else {
                    viewHolder.iv_notUser2.setSelected(false);
                }
            } else {
                viewHolder.ll_newUpNpAppay.setVisibility(View.GONE);
            }
            if (data.getNotApply() == -1) {
                viewHolder.iv_notUser.setSelected(true);
            } else {
                viewHolder.iv_notUser.setSelected(false);
            }


            // A null revised text leaves only the label, so the line reads "修改后的当前问题:" with
            // nothing after it.
            if (data.getAdviceTemp() != null) {
                viewHolder.tv_net.setText("修改后的当前问题:" + data.getAdviceTemp());
            } else {
                viewHolder.tv_net.setText("修改后的当前问题:");
            }
            if (data.getImproveTemp() != null) {
                viewHolder.tv_net2.setText("修改后的解决建议:" + data.getImproveTemp());
            } else {
                viewHolder.tv_net2.setText("修改后的解决建议:");
            }
            // Scores are shown with 分 in this layout. For example, realPosition 0, content "X" and
            // personNum 3 give "1:X(3分）"; with no personNum it is just "1:X".
            if (data.getPersonNum() != null) {
                viewHolder.tv_name.setText((realPosition + 1) + ":" + data.getContent() + "(" + data.getPersonNum() + "分）");
            } else {
                viewHolder.tv_name.setText((realPosition + 1) + ":" + data.getContent());
            }
            // The point value is shown only for appeal flag "1"; + "" turns pointTemp into text.
            if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                viewHolder.tv_point.setVisibility(View.VISIBLE);
                viewHolder.tv_point.setText(data.getPointTemp() + "");
            } else {
                viewHolder.tv_point.setVisibility(View.GONE);
            }


        } else {
            // The count table layout uses 例 after personNum, so the same numbers read as case
            // counts instead of a score.
            viewHolder.ll_status.setVisibility(View.GONE);
            viewHolder.tv_point.setVisibility(View.GONE);
            viewHolder.ll_table.setVisibility(View.VISIBLE);
            viewHolder.ll_notUser.setVisibility(View.GONE);
            if (data.getPersonNum() != null) {
                viewHolder.tv_name.setText((realPosition + 1) + ":" + data.getContent() + "(" + data.getPersonNum() + "例）");
            } else {
                viewHolder.tv_name.setText((realPosition + 1) + ":" + data.getContent());
            }
            if (data.getAdviceTemp() != null) {
                viewHolder.tv_net.setText("修改后的当前问题:" + data.getAdviceTemp());
            } else {
                viewHolder.tv_net.setText("修改后的当前问题:");
            }
            if (data.getImproveTemp() != null) {
                viewHolder.tv_net2.setText("修改后的解决建议:" + data.getImproveTemp());
            } else {
                viewHolder.tv_net2.setText("修改后的解决建议:");
            }


            // This visibility is provisional: the review-advice check below runs later and sets
            // tv_net and tv_net2 again, so its result is what the user sees.
            if (data.getImproveAppealFlag() == null) {
                viewHolder.tv_net.setVisibility(View.GONE);
                viewHolder.tv_net2.setVisibility(View.GONE);
            } else {
                viewHolder.tv_net.setVisibility(View.VISIBLE);
                viewHolder.tv_net2.setVisibility(View.VISIBLE);
            }

            // Appeal flag "1" reveals the revised counts next to the originals, each turned into
            // text with + "".
            if (data.getImproveAppealFlag() != null && data.getImproveAppealFlag().equals("1")) {
                viewHolder.ll_newAllSame.setVisibility(View.VISIBLE);
                viewHolder.ll_newhalfSame.setVisibility(View.VISIBLE);
                viewHolder.ll_newNoApply.setVisibility(View.VISIBLE);
                viewHolder.ll_newNoSame.setVisibility(View.VISIBLE);
                viewHolder.et_newAllSame.setText(data.getAllSameTemp() + "");
                viewHolder.et_newhalfSame.setText(data.getHalfSameTemp() + "");
                viewHolder.et_newNoSame.setText(data.getNoSameTemp() + "");
                viewHolder.et_newNoApply.setText(data.getNotApplyTemp() + "");
            } else {
                viewHolder.ll_newAllSame.setVisibility(View.GONE);
                viewHolder.ll_newhalfSame.setVisibility(View.GONE);
                viewHolder.ll_newNoApply.setVisibility(View.GONE);
                viewHolder.ll_newNoSame.setVisibility(View.GONE);
            }
        }


        // Runs for both layouts after the type branch, so a non-empty review advice shows the
        // revised texts and the advice line, and an empty or null one hides them.
        if (data.getImproveAppealAdvice() != null && !data.getImproveAppealAdvice().equals("")) {
            viewHolder.tv_04.setText("审核建议:" + data.getImproveAppealAdvice());
            viewHolder.ll_04.setVisibility(View.VISIBLE);
            viewHolder.tv_net.setVisibility(View.VISIBLE);
            viewHolder.tv_net2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_net.setVisibility(View.GONE);
            viewHolder.tv_net2.setVisibility(View.GONE);
            viewHolder.tv_04.setText("");
            viewHolder.ll_04.setVisibility(View.GONE);
        }
        // The old watcher still writes into the bean this holder showed before. Removing it first
        // keeps the setText below from copying this row's text into that other bean.
        if (viewHolder.messageWatcher != null) {
            viewHolder.et_message.removeTextChangedListener(viewHolder.messageWatcher);
        }
        // The message box is filled before the new watcher is attached, so loading the saved
        // reason does not trigger a write-back.
        if (data.getImproveAppealReason() != null) {
            viewHolder.et_message.setText(data.getImproveAppealReason());
        } else {
            viewHolder.et_message.setText("");
        }

        // Tapping toggles the appeal mark, stores "1" or "0" in isCheckFlag and shows or hides the
        // message area. The selection is kept in the bean so that a recycled holder can restore it
        // further down.
        viewHolder.ll_shensu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.tv_shensu.isSelected()) {
                    viewHolder.tv_shensu.setSelected(false);
                    data.setIsCheckFlag("0");
                    viewHolder.ll_message.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_shensu.setSelected(true);
                    data.setIsCheckFlag("1");
                    viewHolder.ll_message.setVisibility(View.VISIBLE);
                }
            }
        });


        // Photos are laid out four per row with a spacing of 15. The layout manager and a fresh
        // adapter are set on every bind; the decoration is added once per holder.
        viewHolder.rvPhoto.setLayoutManager(new GridLayoutManager(activity, 4));
        // The false argument is passed through to PhotoAdapter unchanged. A new adapter per bind
        // keeps one row's photos from showing in another.
        final PhotoAdapter photoAdapter = new PhotoAdapter(activity, false);
        viewHolder.rvPhoto.setAdapter(photoAdapter);
        // A null or empty photosUrl hides both the grid and its container.
        if (data.getPhotosUrl() == null || data.getPhotosUrl().equals("")) {
            viewHolder.rvPhoto.setVisibility(View.GONE);
            viewHolder.ll_creatpic.setVisibility(View.GONE);
        } else {
            viewHolder.rvPhoto.setVisibility(View.VISIBLE);
            viewHolder.ll_creatpic.setVisibility(View.VISIBLE);
            // photosUrl is a comma-separated list; "a.jpg,b.jpg" becomes two grid cells.
            photoAdapter.setDatas(Arrays.asList(data.getPhotosUrl().split(",")));
            // The pager gets every photo of the row, each prefixed with RequestApi.getBaseUrl() to
            // make a full URL, plus the tapped index as the starting page.
            photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    ArrayList<String> img = new ArrayList<>();
                    for (int i = 0; i < photoAdapter.getAllData().size(); i++) {
                        img.add(RequestApi.getBaseUrl() + photoAdapter.getAllData().get(i));
                    }
                    intent.putExtra("image_urls", img);
                    intent.putExtra("image_index", position);
                    activity.startActivity(intent);
                }
            });
        }

        // The original counts are shown in both layouts; + "" turns each value into text.
        viewHolder.tv_allSame.setText(data.getAllSame() + "");
        viewHolder.tv_halfSame.setText(data.getHalfSame() + "");
        viewHolder.tv_noSame.setText(data.getNoSame() + "");
        viewHolder.tv_notApply.setText(data.getNotApply() + "");
        // A message removes the picture at index arg2 and rebinds the row. It needs pictureUrl and
        // pictureId to be non-null and to list the same number of entries in the same order.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // For example, with "a,b,c", ids "1,2,3" and arg2 1, the loop gives "a,c" and
                // "1,3". The empty-string check decides whether a comma is needed, so the first
                // kept entry has no leading comma.
                String[] pictures = data.getPictureUrl().split(",");
                String[] pictureIds = data.getPictureId().split(",");
                int position = msg.arg2;
                String newPictures = "";
                String newPictureIds = "";
                // drop the picture at index arg2 from both lists
                for (int i = 0; i < pictures.length; i++) {
                    if (i != msg.arg2) {
                        if ("".equals(newPictures)) {
                            newPictures = pictures[i];
                            newPictureIds = pictureIds[i];
                        } else {
                            newPictures += "," + pictures[i];
                            newPictureIds += "," + pictureIds[i];
                        }
                    }
                }
                // Both fields are written before the rebind, so the refreshed row reads the
                // shortened lists.
                data.setPictureId(newPictureIds);
                data.setPictureUrl(newPictures);
                // Rebinds only this row, which also creates a new handler for it.
                notifyItemChanged(realPosition);
            }
        };

        // On each edit the trimmed text is stored as improveAppealReason, so leading and trailing
        // spaces are never saved.
        viewHolder.messageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                data.setImproveAppealReason(viewHolder.et_message.getText().toString().trim());
            }
        };
        // Attached last, so only edits made by the user reach the bean.
        viewHolder.et_message.addTextChangedListener(viewHolder.messageWatcher);


        // A null percentage shows as "0%"; a value of 50 shows as "50%".
        if (data.getAllSameP() != null) {
            viewHolder.tv_allSameP.setText(data.getAllSameP() + "%");
        } else {
            viewHolder.tv_allSameP.setText("0%");
        }
        if (data.getHalfSameP() != null) {
            viewHolder.tv_halfSameP.setText(data.getHalfSameP() + "%");
        } else {
            viewHolder.tv_halfSameP.setText("0%");
        }
        if (data.getNoSameP() != null) {
            viewHolder.tv_noSameP.setText(data.getNoSameP() + "%");
        } else {
            viewHolder.tv_noSameP.setText("0%");
        }
        // notApply -1 marks the item as not applicable, so the not-applicable label replaces the
        // score. Any other value shows the score, with 0 when point is null.
        if (data.getNotApply() == -1) {
            viewHolder.tv_status.setVisibility(View.GONE);
            viewHolder.type_1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_status.setVisibility(View.VISIBLE);
            viewHolder.type_1.setVisibility(View.GONE);
            if (data.getPoint() != null) {
                viewHolder.tv_status.setText("得分:" + data.getPoint());
            } else {
                viewHolder.tv_status.setText("得分:0");
            }
        }

        // Each type writes the problem and suggestion texts from advice and improve, with 无 when a
        // field is null.
        if (type == 7) {
            if (data.getAdvice() == null) {
                viewHolder.tv_01.setText("当前问题:无");
            } else {
                viewHolder.tv_01.setText("当前问题:" + data.getAdvice());
            }
            if (data.getImprove() == null) {
                viewHolder.tv_02.setText("解决建议:无");
            } else {
                viewHolder.tv_02.setText("解决建议:" + data.getImprove());
            }
        } else {
            if (data.getAdvice() == null) {
                viewHolder.tv_01.setText("当前问题:无");
            } else {
                viewHolder.tv_01.setText("当前问题:" + data.getAdvice());
            }
            if (data.getImprove() == null) {
                viewHolder.tv_02.setText("解决建议:无");
            } else {
                viewHolder.tv_02.setText("解决建议:" + data.getImprove());
            }
        }
        // Restores the appeal mark and message area from the bean, because the holder may still
        // carry the state of the row it showed before.
        if (data.getIsCheckFlag() != null && data.getIsCheckFlag().equals("1")) {
            viewHolder.tv_shensu.setSelected(true);
            viewHolder.ll_message.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_shensu.setSelected(false);
            viewHolder.ll_message.setVisibility(View.GONE);
        }
        // A max-line count of 5 marks the expanded state. setLines sets both the minimum and the
        // maximum, so after any tap getMaxLines shows which state was chosen last.
        viewHolder.ll_xiala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing sets one line, the 全部 label and the collapsed icon. Expanding sets
                // five lines, the 收起 label and the other icon.
                if (viewHolder.tv_net.getMaxLines() == 5) {
                    viewHolder.tv_net.setLines(1);
                    viewHolder.tv_all.setText("全部");
                    viewHolder.xiala.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xzbq_02));
                } else {
                    viewHolder.tv_all.setText("收起");
                    viewHolder.tv_net.setLines(5);
                    viewHolder.xiala.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xialal_01));

                }
            }
        });

        // Does the same for the revised suggestion text, using its own label, icon and line count,
        // so the two texts expand on their own.
        viewHolder.ll_xiala2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.tv_net2.getMaxLines() == 5) {
                    viewHolder.xiala2.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xzbq_02));
                    viewHolder.tv_all2.setText("全部");
                    viewHolder.tv_net2.setLines(1);
                } else {

                    viewHolder.xiala2.setBackground(activity.getResources().getDrawable(R.mipmap.icon_xialal_01));
                    viewHolder.tv_net2.setLines(5);
                    viewHolder.tv_all2.setText("收起");

                }
            }
        });

    }

    /**
     * Looks up each child view once per inflated row and keeps the references for every later
     * bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_moku;
        TextView tv_org;
        LinearLayout ll_status;
        LinearLayout ll_table;
        TextView tv_allSame;
        TextView tv_allSameP;
        TextView tv_halfSame;
        TextView tv_halfSameP;
        TextView tv_noSame;
        TextView tv_noSameP;
        TextView tv_notApply;
        TextView tv_noApplyP;
        TextView type_1;
        TextView tv_01, tv_shensu;
        EditText et_message;
        /**
         * Holds the watcher attached during the last bind, so the next bind can remove it before
         * setting new text.
         */
        TextWatcher messageWatcher;
        TextView tv_02;
        TextView tv_name;
        TextView tv_status;
        TextView tv_net, tv_point, tv_04;
        TextView tv_net2, tv_all, tv_all2;
        LinearLayout ll_xiala, ll_message, ll_xiala2;
        ImageView xiala, xiala2;
        RecyclerView rvPhoto;
        LinearLayout ll_creatpic, ll_shensu, ll_notUser, ll_newUpNpAppay, ll_04;
        TextView iv_notUser, iv_notUser2;

        LinearLayout ll_newAllSame, ll_newhalfSame, ll_newNoSame, ll_newNoApply;
        TextView et_newAllSame, et_newhalfSame, et_newNoSame, et_newNoApply;


        public Holder(View view) {
            super(view);

            rvPhoto = (RecyclerView) view.findViewById(R.id.rv_photo);
            // The spacing is added here rather than in onBind because each addItemDecoration call
            // adds another offset, which would build up as the holder is reused.
            rvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
            ll_status = (LinearLayout) view.findViewById(R.id.ll_status);
            ll_table = (LinearLayout) view.findViewById(R.id.ll_table);
            tv_moku = (TextView) view.findViewById(R.id.tv_moku);
            tv_org = (TextView) view.findViewById(R.id.tv_org);
            tv_allSame = (TextView) view.findViewById(R.id.tv_allSame);
            tv_notApply = (TextView) view.findViewById(R.id.tv_notApply);
            tv_allSameP = (TextView) view.findViewById(R.id.tv_allSameP);
            tv_halfSame = (TextView) view.findViewById(R.id.tv_halfSame);
            tv_noApplyP = (TextView) view.findViewById(R.id.tv_noApplyP);
            tv_halfSameP = (TextView) view.findViewById(R.id.tv_halfSameP);
            tv_noSame = (TextView) view.findViewById(R.id.tv_noSame);
            tv_noSameP = (TextView) view.findViewById(R.id.tv_noSameP);
            type_1 = (TextView) view.findViewById(R.id.type_1);
            tv_01 = (TextView) view.findViewById(R.id.tv_01);
            tv_shensu = (TextView) view.findViewById(R.id.tv_shensu);
            et_message = (EditText) view.findViewById(R.id.et_message);
            tv_02 = (TextView) view.findViewById(R.id.tv_02);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
            tv_all2 = (TextView) view.findViewById(R.id.tv_all2);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_net = (TextView) view.findViewById(R.id.tv_net);
            tv_net2 = (TextView) view.findViewById(R.id.tv_net2);
            ll_xiala = (LinearLayout) view.findViewById(R.id.ll_xiala);
            ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
            ll_xiala2 = (LinearLayout) view.findViewById(R.id.ll_xiala2);
            xiala = (ImageView) view.findViewById(R.id.icon_xiala);
            xiala2 = (ImageView) view.findViewById(R.id.icon_xiala2);
            ll_creatpic = (LinearLayout) view.findViewById(R.id.ll_creatpic);
            et_newhalfSame = (TextView) view.findViewById(R.id.et_newhalfSame);
            et_newAllSame = (TextView) view.findViewById(R.id.et_newAllSame);
            et_newNoSame = (TextView) view.findViewById(R.id.et_newNoSame);
            et_newNoApply = (TextView) view.findViewById(R.id.et_newNoApply);
            ll_newhalfSame = (LinearLayout) view.findViewById(R.id.ll_newhalfSame);
            ll_newAllSame = (LinearLayout) view.findViewById(R.id.ll_newAllSame);
            ll_newNoSame = (LinearLayout) view.findViewById(R.id.ll_newNoSame);
            ll_newNoApply = (LinearLayout) view.findViewById(R.id.ll_newNoApply);
            ll_shensu = (LinearLayout) view.findViewById(R.id.ll_shensu);
            tv_point = (TextView) view.findViewById(R.id.tv_point);
            tv_04 = (TextView) view.findViewById(R.id.tv_04);
            ll_04 = (LinearLayout) view.findViewById(R.id.ll_04);

            ll_notUser = (LinearLayout) view.findViewById(R.id.ll_notUser);
            iv_notUser = (TextView) view.findViewById(R.id.iv_notUser);
            iv_notUser2 = (TextView) view.findViewById(R.id.iv_notUser2);
            ll_newUpNpAppay = (LinearLayout) view.findViewById(R.id.ll_newUpNpAppay);
        }
    }

}
