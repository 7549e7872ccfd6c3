/*
 * An image view whose minimum and maximum width and height can be given as fractions of the
 * display size through styled attributes, with -1 meaning unset. onMeasure swaps in the pixel
 * bounds derived from those fractions, measures, then puts back the earlier bounds, so the
 * fractions act only during measurement and the getters keep returning the bounds set elsewhere.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources4.AppStyleables;

public class OpImageView extends AppCompatImageView {

  private float minWidthRatio = -1, minHeightRatio = -1;

  private float maxWidthRatio = -1, maxHeightRatio = -1;

  public OpImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray arr = context.obtainStyledAttributes(attrs, AppStyleables.imageViewStyleable, 0, 0);
    readAttributes(arr);
    arr.recycle();
  }

  private void readAttributes(TypedArray arr) {
    // Each read falls back to the field's current value, -1, when the attribute is absent.
    minWidthRatio = arr.getFloat(AppStyleables.minWidthRatioAttr, minWidthRatio);
    minHeightRatio = arr.getFloat(AppStyleables.minHeightRatioAttr, minHeightRatio);

    maxWidthRatio = arr.getFloat(AppStyleables.maxWidthRatioAttr, maxWidthRatio);
    maxHeightRatio = arr.getFloat(AppStyleables.maxHeightRatioAttr, maxHeightRatio);
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    int widthPixels = dm.widthPixels;
    int heightPixels = dm.heightPixels;

    int minWidth = getMinimumWidth();
    int minHeight = getMinimumHeight();
    int maxWidth = getMaxWidth();
    int maxHeight = getMaxHeight();

    // Zero counts as set, and the cast truncates: a 0.5 ratio on a 1080-pixel-wide display gives
    // 540.
    if (minWidthRatio >= 0) {
      setMinimumWidth((int) (widthPixels * minWidthRatio));
    }

    if (minHeightRatio >= 0) {
      setMinimumHeight((int) (heightPixels * minHeightRatio));
    }

    if (maxWidthRatio >= 0) {
      setMaxWidth((int) (widthPixels * maxWidthRatio));
    }

    if (maxHeightRatio >= 0) {
      setMaxHeight((int) (heightPixels * maxHeightRatio));
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Restores the values saved before the overrides, so later measures begin from the same
    // bounds.
    setMinimumWidth(minWidth);
    setMinimumHeight(minHeight);
    setMaxWidth(maxWidth);
    setMaxHeight(maxHeight);
  }
}
