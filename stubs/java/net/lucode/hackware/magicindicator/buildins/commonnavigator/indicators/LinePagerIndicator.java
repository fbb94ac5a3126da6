// Replacement for net.lucode MagicIndicator's LinePagerIndicator: a rounded line under the current title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Any mode other than MODE_EXACTLY spans the whole title, including 1, which in the library is
     * MODE_WRAP_CONTENT and spans only the text.
     */
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineHeight, lineWidth, roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<Rect> titles = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /**
     * Only the first colour is used here, while the library blends between the colours as the
     * pager moves.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
        invalidate();
    }

    private float left(Rect r) {
        return mode == MODE_EXACTLY ? r.exactCenterX() - lineWidth / 2 : r.left;
    }

    private float right(Rect r) {
        return mode == MODE_EXACTLY ? r.exactCenterX() + lineWidth / 2 : r.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty()) return;
        Rect cur = titles.get(Math.min(Math.max(position, 0), titles.size() - 1));
        Rect next = titles.get(Math.min(Math.max(position + 1, 0), titles.size() - 1));
        float l = left(cur) + (left(next) - left(cur)) * startInterpolator.getInterpolation(offset);
        float r = right(cur) + (right(next) - right(cur)) * endInterpolator.getInterpolation(offset);
        line.set(l, getHeight() - lineHeight, r, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
