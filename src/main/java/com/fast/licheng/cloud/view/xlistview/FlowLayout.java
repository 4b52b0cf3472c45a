/*
 * Lays children out in rows that wrap: each child goes to the right of the previous one, margins
 * included, and a child that would pass the inner width starts a new row below the tallest child
 * of the current row. onMeasure and onLayout walk the children with the same wrap rule, and
 * onLayout places children at the sizes that onMeasure stored. The four layout-params overrides
 * give children MarginLayoutParams, which both passes cast to.
 */
package com.fast.licheng.cloud.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when one does not fit.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available to a row: the spec size less the horizontal padding.
        int max = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // x is the width used in the current row, y the height of the finished rows above it, rowH
        // the tallest child in the current row, and w the widest row so far.
        int x = 0, y = 0, rowH = 0, w = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // GONE children take no room and are skipped here and in onLayout alike, so both
            // passes wrap at the same children.
            if (c.getVisibility() == GONE) continue;
            // Measured with zero width and height already used, so each child is measured as if it
            // were alone in the layout.
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps only when it already holds a child (x > 0), so a child wider than max
            // sits alone on its own row rather than leaving an empty row above it. Example: max
            // 300 with children 120 and 200 wide gives 120 + 200 = 320 > 300, so y grows by the
            // first row's height and the second child starts again at x 0.
            if (x + cw > max && x > 0) {
                y += rowH;
                x = 0;
                rowH = 0;
            }
            x += cw;
            w = Math.max(w, x);
            rowH = Math.max(rowH, ch);
        }
        // Height is the finished rows plus the last row; resolveSize takes the spec size when it
        // is EXACTLY and caps the size when it is AT_MOST.
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in the layout's own coordinates. x starts at the left padding, so the inner
        // width matches the one onMeasure used when the final width equals the spec width.
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Same wrap rule as onMeasure, with the left padding marking an empty row.
            if (x + cw > max && x > getPaddingLeft()) {
                y += rowH;
                x = getPaddingLeft();
                rowH = 0;
            }
            // Each child is placed inside its margins at its measured size; the size is not
            // checked again against the row.
            c.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + c.getMeasuredWidth(), y + lp.topMargin + c.getMeasuredHeight());
            x += cw;
            rowH = Math.max(rowH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
