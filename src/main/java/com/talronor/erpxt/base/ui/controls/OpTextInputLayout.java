/*
 * A TextInputLayout that lines the collapsed hint up with the edit text's content and can center
 * its error message. At construction it uses reflection to reach the private collapsing text
 * helper, that helper's collapsedBounds Rect and its recalculate method. After every layout pass,
 * the Rect's left edge is moved to the edit text's left plus its padding, and the helper
 * recalculates. If any reflective lookup fails, all three references are cleared and the
 * realignment is skipped.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.activity.AppLog;
import app.resources4.StringIds;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OpTextInputLayout extends TextInputLayout {

   /**
    * Null when the reflective lookup failed, which turns syncCollapsedBounds into a no-op.
    */
   private Object collapsingHelper;
   private Rect collapsedBounds;
   private Method recalculateMethod;
   private boolean centerErrorText;

   public OpTextInputLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public OpTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initReflection();
   }

   private void syncCollapsedBounds() {
      if (this.collapsingHelper == null) {
         return;
      }

      try {
          if (getEditText() != null) {
             // The Rect was read by reference, so changing left edits the helper's own bounds.
             // Example: an edit text at left 8 with padding 12 puts the collapsed hint at 20.
             collapsedBounds.left = getEditText().getLeft() + getEditText().getPaddingLeft();
             // Invoked after the change, so the helper works from the new left edge.
             this.recalculateMethod.invoke(this.collapsingHelper);
          }
      } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException ex) {
         // Reflection errors are only logged, and layout continues.
         AppLog.logException(ex);
      }
   }

   private void clearReflection() {
      this.collapsingHelper = null;
      this.collapsedBounds = null;
      this.recalculateMethod = null;
   }

   /**
    * pobiera refleksja pomocnika zwijania podpowiedzi z TextInputLayout,
    * jego collapsedBounds i metode recalculate
    */
   private void initReflection()  {
      this.centerErrorText = false;
      try
      {
         Field collapsingHelperField = TextInputLayout.class.getDeclaredField("collapsingTextHelper");
         collapsingHelperField.setAccessible(true);
         // Reads the helper instance belonging to this layout, so the lookup has to run after the
         // super constructor.
         this.collapsingHelper = collapsingHelperField.get(this);

         Field collapsedBoundsField = this.collapsingHelper.getClass().getDeclaredField("collapsedBounds");
         collapsedBoundsField.setAccessible(true);
         this.collapsedBounds = (Rect) collapsedBoundsField.get(this.collapsingHelper);

         this.recalculateMethod = this.collapsingHelper.getClass().getDeclaredMethod("recalculate");
      }
      catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException ignore)
      {
         // A failed lookup leaves every reference null rather than a partial set.
         this.clearReflection();
      }
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Runs after super, so it overrides the bounds set during the normal layout pass.
      this.syncCollapsedBounds();
   }

   /**
    * centrowanie komunikatow bledu
    */
   public void setCenterErrorText(boolean value) {
      this.centerErrorText = value;
   }

   @Override
   public void setErrorEnabled(boolean enabled) {
      super.setErrorEnabled(enabled);
      if (!enabled) {
         return;
      }

      // Centering applies only if setCenterErrorText(true) was called before errors were enabled;
      // changing the flag later does not restyle an error view that already exists.
      if (this.centerErrorText) {
         try {
            int errorId = StringIds.errorText;

            TextView textFieldError = this.findViewById(errorId);
            // The cast requires a FrameLayout parent; a missing error view or a different parent
            // throws, and the exception is only logged.
            FrameLayout boundedErrorFrame = (FrameLayout) textFieldError.getParent();

            LinearLayout.LayoutParams errorFrameLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full width lets the text center across the whole field rather than within its own
            // width.
            boundedErrorFrame.setLayoutParams(errorFrameLayout);

            int gravityFlags = Gravity.CENTER;
            textFieldError.setGravity(gravityFlags);
            textFieldError.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
         } catch (Exception ex) {
            AppLog.logException(ex);
         }
      }
   }


   /**
    * true: MATCH_PARENT w obu wymiarach (RelativeLayout) z marginesem poczatkowym 16,
    * false: MATCH_PARENT w obu wymiarach (LinearLayout) z waga 1
    */
   public void setMatchParentWidth(boolean value) {
      if (value)
      {
         RelativeLayout.LayoutParams newLayout = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
         int widgetPadding = 16;
         // setMarginStart takes pixels, so this is 16 px, not density-independent units.
         newLayout.setMarginStart(widgetPadding);
         this.setLayoutParams(newLayout);
      }
      else
      {
         float weight = 1;
         // LinearLayout params take effect only under a LinearLayout parent, where weight 1 gives
         // this view the remaining space.
         this.setLayoutParams(new LinearLayout.LayoutParams(
                 android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                 android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                 weight));
      }
   }
}
