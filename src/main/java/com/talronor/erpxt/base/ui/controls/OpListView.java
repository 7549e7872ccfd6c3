/*
 * Exposes the list's protected horizontal and vertical scroll offsets through public getters.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class OpListView extends ListView {
  public OpListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getSx() {
    return computeHorizontalScrollOffset();
  }

  public int getSy() {
    return computeVerticalScrollOffset();
  }
}
