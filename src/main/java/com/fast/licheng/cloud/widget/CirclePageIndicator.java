/*
 * Draws one dot for each page of the attached ViewPager's adapter, centred across the view. It
 * redraws when a page is selected, so the current page's dot turns dark grey and the others stay
 * light grey.
 */
package com.fast.licheng.cloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
			}
		});
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn before setViewPager is called, or while the pager has no adapter.
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// All sizes come from the view height: the radius is a quarter of it and the dot centres
		// are four radii apart. Example: height 40 with 3 pages gives radius 10 and gap 40; on a
		// width of 200 the first centre is at (200 - 80) / 2 = 60.
		float radius = getHeight() / 4f;
		float gap = radius * 4;
		float x = (getWidth() - gap * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == viewPager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(x + gap * i, getHeight() / 2f, radius, paint);
		}
	}
}
