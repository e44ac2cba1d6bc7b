/*
 * Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar, not served): a row of stars
 * that rates. A tap or drag sets the rating in steps (whole stars by default); the listener hears
 * every change, with fromUser for touches.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws each star as a coloured text glyph (full, partly filled or grey) instead of the library's
 * filled and empty drawables, and rounds every set or touched rating to the step size before
 * clamping it between the minimum and the star count.
 */
public class BaseRatingBar extends LinearLayout {
    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private float minimumStars;
    private boolean clickable = true;
    private boolean scrollable = true;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set goes only to LinearLayout; unlike the library, which reads its srb_
     * attributes (star count, rating, step size, drawables), this stub reads none, so values given
     * in a layout have no effect and the field defaults stand.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        buildStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        if (numStars > 0) {
            this.numStars = numStars;
            buildStars();
            setRatingInternal(rating, false);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRatingInternal(rating, false);
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float stepSize) {
        if (stepSize > 0f) {
            this.stepSize = stepSize;
        }
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = Math.max(0f, Math.min(numStars, minimumStars));
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    private void buildStars() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < numStars; i++) {
            TextView star = new TextView(getContext());
            star.setText("\u2605");
            star.setTextSize(28f);
            star.setGravity(Gravity.CENTER);
            int pad = (int) (4 * density);
            star.setPadding(pad, 0, pad, 0);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        paint();
    }

    private void setRatingInternal(float value, boolean fromUser) {
        float stepped = Math.round(value / stepSize) * stepSize;
        float clamped = Math.max(minimumStars, Math.min(numStars, stepped));
        if (clamped == rating) {
            return;
        }
        rating = clamped;
        paint();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            float fill = rating - i;
            star.setTextColor(fill >= 1f ? Color.rgb(255, 183, 0) : fill > 0f ? Color.rgb(255, 215, 120) : Color.LTGRAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !clickable || getWidth() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && scrollable) || action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float value = 0f;
            for (int i = 0; i < getChildCount(); i++) {
                android.view.View star = getChildAt(i);
                if (x >= star.getRight()) {
                    value = i + 1;
                } else if (x > star.getLeft()) {
                    value = i + Math.max(stepSize, (x - star.getLeft()) / Math.max(1, star.getWidth()));
                    break;
                } else {
                    break;
                }
            }
            // Steps round up, so a touch anywhere on a star counts it.
            value = (float) Math.ceil(value / stepSize) * stepSize;
            setRatingInternal(value, true);
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return action != MotionEvent.ACTION_CANCEL;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
