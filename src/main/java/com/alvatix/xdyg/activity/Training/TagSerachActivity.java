/*
 * Shows a selectable list of tags and returns the chosen ones to the calling activity. init
 * requests the tag list from the server, and the response fills tagList, copies its items into
 * tagListSerach and draws one TextView per item in the flow layout. Search, clear and each tag tap
 * work on tagListSerach, whose order matches the flow layout's children index for index, while
 * tagList keeps every tag. Both lists hold the same TagBean objects, so a selection toggled in a
 * filtered view is also seen in tagList. tv_sure reads tagList to build comma-joined ids and names
 * for setResult.
 */
package com.alvatix.xdyg.activity.Training;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.bean.TagBean;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.FlowLayout;
import com.alvatix.xdyg.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TagSerachActivity extends AActivity {


    /**
     * These views are assigned by TagSerachActivity_ViewBinding. et_search is typed as a TextView,
     * and only its text is read or reset here.
     */
    TextView tv_title;    //标题
    TextView tv_clear;   //清空
    TextView tv_sure;   //确定
    TextView et_search;   //搜索
    FlowLayout flowLayout;

    /**
     * Wrap-content params shared by every tag TextView. They are built in init before the first
     * request, so the response handler already has them.
     */
    LinearLayout.LayoutParams layoutParams;

    /**
     * Every tag from the last successful response. onResponse replaces it as a whole, and tv_sure
     * builds its result from it.
     */
    List<TagBean> tagList = new ArrayList<>();
    /**
     * The tags currently displayed, in the same order as flowLayout's children. myOnclick relies
     * on that order to map a tapped view back to its tag.
     */
    List<TagBean> tagListSerach = new ArrayList<>();

    @Override

    public int setlayout() {
        return R.layout.activity_tag_serach;
    }

    @Override
    public void init() {
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title.setText("选择标签");
        // The list loads asynchronously. Until onResponse runs, tagList is empty, so a search
        // shows nothing and confirm returns empty strings.
        TagList();
    }



    /**
     * One handler serves the search icon, the clear button and the confirm button, dispatched by
     * view id. tagIds and tagNames are used only by the confirm branch.
     */
    public void onViewClicked(View view) {
        String tagIds = "", tagNames = "";
        switch (view.getId()) {
            case R.id.ll_icon:


                // Rebuilds the displayed list from tagList by substring match on the trimmed
                // search text. An empty query matches every tag because contains("") is true; the
                // query "ab" keeps "lab" and "abc" but drops "ba". Earlier selections survive
                // because the same TagBean objects are reused.
                tagListSerach.clear();
                if (flowLayout != null) {

                    flowLayout.removeAllViews();
                }
                for (int j = 0; j < tagList.size(); j++) {
                    if (tagList.get(j).getTagName().contains(et_search.getText().toString().trim())) {
                        tagListSerach.add(tagList.get(j));

                    }
                }
                // Each visible tag is redrawn in the selected or unselected style taken from its
                // TagBean, so filtering keeps the visual state.
                for (int i = 0; i < tagListSerach.size(); i++) {
                    TextView textView = new TextView(activity);
                    textView.setPadding(28, 10, 28, 10);
                    textView.setText(tagListSerach.get(i).getTagName());
                    if (tagListSerach.get(i).getSelecter()) {
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_status_guree5));
                        textView.setTextColor(getResources().getColor(R.color.bg_nomal));

                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_status_gary6));
                        textView.setTextColor(getResources().getColor(R.color.tv_3));

                    }
                    textView.setLayoutParams(layoutParams);
                    flowLayout.addView(textView, layoutParams);
                }
                // Listeners are attached after all children have been added. The handler finds
                // each view by its position rather than holding a reference to its tag.
                for (int j = 0; j < flowLayout.getChildCount(); j++) {

                    ((TextView) flowLayout.getChildAt(j)).setOnClickListener(new myOnclick());

                }
                break;

            case R.id.tv_clear:
                // Clears the search box, deselects every tag in tagList and shows the full list
                // again in the unselected style.
                tagListSerach.clear();
                et_search.setText("");
                if (flowLayout != null) {
                    flowLayout.removeAllViews();
                }
                for (int j = 0; j < tagList.size(); j++) {
                    tagList.get(j).setSelecter(false);
                    tagListSerach.add(tagList.get(j));

                }

                for (int i = 0; i < tagListSerach.size(); i++) {
                    TextView textView = new TextView(activity);
                    textView.setPadding(28, 10, 28, 10);
                    textView.setText(tagListSerach.get(i).getTagName());
                    if (tagListSerach.get(i).getSelecter()) {
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_status_guree5));
                        textView.setTextColor(getResources().getColor(R.color.bg_nomal));

                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_status_gary6));
                        textView.setTextColor(getResources().getColor(R.color.tv_3));

                    }
                    textView.setLayoutParams(layoutParams);
                    flowLayout.addView(textView, layoutParams);
                }
                for (int j = 0; j < flowLayout.getChildCount(); j++) {

                    ((TextView) flowLayout.getChildAt(j)).setOnClickListener(new myOnclick());

                }
                break;
            case R.id.tv_sure:


                // Joins the selected tags in tagList order, so ids and names line up position by
                // position. For example, selected ids 3 and 7 named A and B give "3,7" and "A,B".
                // With nothing selected, both extras are empty strings.
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).getSelecter()) {
                        if (tagIds.equals("")) {

                            tagIds = tagList.get(i).getId();
                            tagNames = tagList.get(i).getTagName();

                        } else {
                            tagIds = tagIds + "," + tagList.get(i).getId();
                            tagNames = tagNames + "," + tagList.get(i).getTagName();
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("tagIds", tagIds);
                intent.putExtra("tagNames", tagNames);
                // The caller receives the two strings with RESULT_OK in its activity result, and
                // this screen closes.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Posts the hospital id, the user id and the fixed tagType and noD values to the tag list
     * endpoint. The MyHttpUtils callbacks drive all rendering after that.
     */
    private void TagList() {
        Map<String, String> map = new HashMap<>();

        map.put("hospitalId", Tools.getHospitalId(activity));
        map.put("tagType", "9");
        map.put("createUserId", Tools.getUserid(activity));
        map.put("noD", "1");
        MyHttpUtils.post(activity, RequestApi.TagList, map, new MyHttpCallBack() {
            @Override
            public void onResponse(String str) throws JSONException {
                JSONObject object = new JSONObject(str);

                Gson gson = new Gson();

                Type type = new TypeToken<List<TagBean>>() {
                }.getType();
                // The response's "result" field is parsed as a JSON array of TagBean. If the field
                // is missing, getString throws JSONException, which onResponse declares rather
                // than handles.
                tagList = gson.fromJson(object.getString("result"), type);

                // addAll appends, so tagListSerach mirrors tagList only if it was empty
                // beforehand. Its order defines the child indices that myOnclick uses.
                tagListSerach.addAll(tagList);
                if (flowLayout != null) {
                    flowLayout.removeAllViews();
                }
                for (int i = 0; i < tagListSerach.size(); i++) {
                    TextView textView = new TextView(activity);
                    textView.setPadding(28, 10, 28, 10);
                    textView.setText(tagListSerach.get(i).getTagName());
                    textView.setBackgroundResource(R.drawable.bg_status_gary5);
                    textView.setLayoutParams(layoutParams);

                    flowLayout.addView(textView, layoutParams);
                }
                for (int j = 0; j < flowLayout.getChildCount(); j++) {
                    ((TextView) flowLayout.getChildAt(j)).setOnClickListener(new myOnclick());
                }
            }

            @Override
            public void onFailure(String e) {
                // A failure is logged and shown as a toast, and the flow layout keeps whatever it
                // showed before.
                Log.d(">>>", e);
                showToast(e);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Toggles the selection of the tapped tag. It finds the view's index among flowLayout's
     * children, flips the TagBean at the same index in tagListSerach, then restyles the view to
     * match.
     */
    class myOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                TextView item = (TextView) flowLayout.getChildAt(i);
                if (v == item) {
                    // Flipping the shared TagBean also updates tagList, which is what tv_sure
                    // reads.
                    tagListSerach.get(i).setSelecter(!tagListSerach.get(i).getSelecter());
                    if (tagListSerach.get(i).getSelecter()) {
                        item.setBackground(getResources().getDrawable(R.drawable.bg_status_guree5));
                        item.setTextColor(getResources().getColor(R.color.bg_nomal));

                    } else {
                        item.setBackground(getResources().getDrawable(R.drawable.bg_status_gary6));
                        item.setTextColor(getResources().getColor(R.color.tv_3));

                    }

                    break;
                }

            }
        }
    }
}
