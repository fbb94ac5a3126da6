/*
 * Full-screen image viewer built in code with no layout file: a black FrameLayout holds a
 * ViewPager and a page counter at the bottom centre. The URL list from the "image_urls" extra
 * feeds a PagerAdapter that creates one ImageView per page, loads it with Glide and removes it
 * when the pager discards the page. A page-change listener keeps the counter in "n/total" form,
 * the start page comes from "image_index", and tapping any image finishes the activity.
 */
package com.alvatix.xdyg.image;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 图片查看: pages through the full URLs in "image_urls", starting at "image_index"; a tap closes it.
 */
public class ImagePagerActivity extends Activity {
    ViewPager pager;
    TextView indicator;
    ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so getCount() returns 0 instead of failing on
        // null.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        // The framework saves and restores view state only for views with an id, so the pager gets
        // a unique generated one.
        pager.setId(View.generateViewId());
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImagePagerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(iv);
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the ImageView added in instantiateItem, so it can be removed
                // directly.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        // Called after setAdapter, because the pager limits the index against the adapter's item
        // count.
        pager.setCurrentItem(index);
        // The counter is set directly here rather than left to the listener; with 3 URLs and index
        // 1 it shows "2/3", and an empty list shows "0/0".
        indicator.setText((urls.isEmpty() ? 0 : index + 1) + "/" + urls.size());
    }
}
