/*
 * Declares the abstract data-binding base that holds three image buttons, an included bar binding
 * and a switch. It also keeps the protected SocialContributionsDetails model, which subclasses
 * assign in setModel. All view references are fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.ui.controls.OpSwitch;
import forms.details.SocialContributionsDetails;

public abstract class SwitchToolbarBinding extends ViewDataBinding {
  public final ImageButton firstImageButton;

  public final ImageButton secondImageButton;

  public final ImageButton thirdImageButton;

  /**
   * May be null: SocialContributionsPaymentDetailsFragmentBinding passes null when it found no
   * included bar view.
   */
  public final IncludedBarBinding includedBar;

  public final OpSwitch switchView;

  protected SocialContributionsDetails model;

  protected SwitchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton firstImageButton, ImageButton secondImageButton, ImageButton thirdImageButton,
      IncludedBarBinding includedBar, OpSwitch switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.thirdImageButton = thirdImageButton;
    this.includedBar = includedBar;
    this.switchView = switchView;
  }

  public abstract void setModel(SocialContributionsDetails model);
}
