/*
 * Callback asked to enlarge a tapped image view from an image URL.
 */
package com.alvatix.xdyg.common;

import android.widget.ImageView;

/**
 * 图片显示监听接口
 */

public interface ImageClickListener {
    public void zoomIn(ImageView imageView, String imgUrl);
}
