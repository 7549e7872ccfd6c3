/*
 * Declares the abstract data-binding base for a filter list layout. It holds references to its
 * image buttons, title, header, footer and list layouts, a spinner-on-edit-text search field, a
 * switch and an included bar binding. The constructor sets these references once and they never
 * change. The bound TaxOfficeDetails lives in the protected model field, which subclasses fill
 * through setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import forms.details.TaxOfficeDetails;

public abstract class ListFilterBinding extends ViewDataBinding {
  public final ImageButton firstImageButton;

  public final ImageButton secondImageButton;

  public final ImageButton thirdImageButton;

  public final TextView titleView;

  public final LinearLayout headerLayout;

  public final OpSpinnerOnEditText searchSpinner;

  public final IncludedBarBinding includedBar;

  public final OpSwitch switchView;

  public final LinearLayout footerLayout;

  public final LinearLayout listLayout;

  protected TaxOfficeDetails model;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable local fields
   * the subclass tracks.
   */
  protected ListFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton firstImageButton, ImageButton secondImageButton, ImageButton thirdImageButton,
      TextView titleView, LinearLayout headerLayout, OpSpinnerOnEditText searchSpinner,
      IncludedBarBinding includedBar, OpSwitch switchView, LinearLayout footerLayout,
      LinearLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.thirdImageButton = thirdImageButton;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.searchSpinner = searchSpinner;
    this.includedBar = includedBar;
    this.switchView = switchView;
    this.footerLayout = footerLayout;
    this.listLayout = listLayout;
  }

  public abstract void setModel(TaxOfficeDetails model);
}
