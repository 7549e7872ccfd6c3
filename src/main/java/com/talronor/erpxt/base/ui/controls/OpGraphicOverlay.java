/*
 * A transparent view that draws a list of OverlayGraphic items on every onDraw, holding a shared
 * lock for the whole pass. When a source size is set, it first derives scale factors as canvas
 * size over source size; a 1080-pixel-wide canvas over a 540-wide source gives scaleX 2.0.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OpGraphicOverlay extends View {

  /**
   * Implementations are called in list order with the lock held, so they must not wait on code
   * that needs the same lock.
   */
  public static abstract class OverlayGraphic {
    public abstract void draw(Canvas canvas);
  }

  /** Size of the source the overlays are drawn for */
  private int sourceWidth;
  private int sourceHeight;
  private float scaleX = 1.0f;
  private float scaleY = 1.0f;
  private int flags = 0;

  /**
   * Held by onDraw while iterating, so list changes made under this lock cannot interleave with a
   * draw.
   */
  private final Object lock = new Object();
  private final List<OverlayGraphic> overlays = new ArrayList<>();

  public OpGraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    synchronized (lock) {
      // A zero source size leaves the previous scale factors in place instead of dividing by zero.
      if ((sourceWidth != 0) && (sourceHeight != 0)) {
        scaleX = (float) canvas.getWidth() / (float) sourceWidth;
        scaleY = (float) canvas.getHeight() / (float) sourceHeight;
      }

      for (OverlayGraphic graphic : overlays) {
        graphic.draw(canvas);
      }
    }

  }
}
