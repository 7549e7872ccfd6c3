/*
 * A grid that can set its own height to fit all its items. setAdapter switches to one column and
 * sizes itself when given an EditableGridAdapter with a header row. fitHeightToContent measures
 * every item at the grid's width, sums the heights plus vertical spacing into the layout height,
 * and sets needsRemeasure so onDraw repeats the measurement once the item views are loaded.
 */
package com.talronor.erpxt.base.ui.controls;

import app.ui.grid.EditableGridAdapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListAdapter;

public class OpGridView extends GridView {
  boolean needsRemeasure = false;

  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    if (adapter instanceof EditableGridAdapter) {
      EditableGridAdapter editableAdapter = (EditableGridAdapter) adapter;
      if (editableAdapter.hasHeaderRow) {
        setNumColumns(1);
        fitHeightToContent();
      }
    }
  }

  public OpGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void fitHeightToContent() {
    needsRemeasure = true;
    // delay measuring height until views are loaded
    invalidateViews();

    Adapter adapter = getAdapter();
    if (adapter == null) return;

    // Measuring the grid first gives getMeasuredWidth, which bounds each item's width below.
    measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
    View lastView = null;
    int height = 0;
    for (int i = 0; i < getCount(); ++i) {
      // The previous view is passed back as the convert view, so one view is reused for every
      // position.
      lastView = adapter.getView(i, lastView, this);
      lastView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
          MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0,                              MeasureSpec.UNSPECIFIED));
      height += lastView.getMeasuredHeight();
    }

    ViewGroup.LayoutParams params = getLayoutParams();
    // Spacing counts only the gaps between items: 3 items of 40 pixels with spacing 8 give 120 +
    // 16 = 136, and 0 items give 0.
    params.height = height + getVerticalSpacing() * Math.max(0, getCount() - 1);
    setLayoutParams(params);
  }


  @Override
  protected void onDraw(Canvas canvas) {
    Adapter adapter = getAdapter();
    // Without an adapter it returns before super.onDraw, so nothing is drawn.
    if (adapter == null) return;

    // when views are loaded re-measure height
    if (needsRemeasure) {
      // Cleared before setLayoutParams requests a new layout, so each fitHeightToContent causes
      // one extra measurement, not a loop.
      needsRemeasure = false;
      View lastView = null;
      int height = 0;
      for (int i = 0; i < getCount(); ++i) {
        lastView = adapter.getView(i, lastView, this);
        lastView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
            MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0,
            MeasureSpec.UNSPECIFIED));
        height += lastView.getMeasuredHeight();
      }
      ViewGroup.LayoutParams params = getLayoutParams();
      params.height = height + getVerticalSpacing() * Math.max(0, getCount() - 1);
      setLayoutParams(params);
    }

    super.onDraw(canvas);
  }
}
