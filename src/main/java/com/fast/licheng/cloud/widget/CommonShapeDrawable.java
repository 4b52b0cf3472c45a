package com.fast.licheng.cloud.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * A rounded rectangle background: fill colour, corner radius in px and an optional border.
 */
public class CommonShapeDrawable extends GradientDrawable {

    public static class Builder {
        private float radius;
        private int backgroundColor;
        private int[] strokeColors;
        private int strokeWidth;

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setStrokeColors(int[] strokeColors) {
            this.strokeColors = strokeColors;
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public CommonShapeDrawable create() {
            CommonShapeDrawable drawable = new CommonShapeDrawable();
            drawable.setCornerRadius(radius);
            drawable.setColor(backgroundColor);
            if (strokeColors != null && strokeColors.length > 0) {
                drawable.setStroke(strokeWidth, strokeColors[0]);
            }
            return drawable;
        }
    }
}
