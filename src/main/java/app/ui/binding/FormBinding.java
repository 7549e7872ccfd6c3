/*
 * Gives typed, final references to the views of the form layout so callers reach them without
 * doing their own lookups. inflate builds the layout from LayoutIds.form, optionally adds it to a
 * parent, and passes the root to bind. bind fetches each required child by its MiscResIds id in a
 * fixed nested order, binds the header child through HeaderBinding, and builds the instance only
 * once every view lookup has returned non-null. The first missing view aborts the whole bind with
 * a NullPointerException that names its resource, so a returned binding never holds a null view.
 * All state is set once in the private constructor and never changes afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpCheckBox;
import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditDecimalComma;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

/**
 * Implements ViewBinding so that code needing only the root can call getRoot; every other member
 * is a public final field that callers read directly, with no setters.
 */
public final class FormBinding implements ViewBinding {
  /**
   * Root of the inflated form as passed to bind, stored only after bind's cast to LinearLayout
   * succeeds, so the form layout's top element must be a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Looked up right after the header is bound. As with every view field, the declared class must
   * match the widget in the layout. findChildViewById returns a generic result that is cast on
   * assignment in bind, so a mismatch throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final OpButton submitButton;

  /**
   * The field list is grouped by type and does not follow bind's lookup order. approvedCheckBox,
   * for example, is checked after commentPanel and before discountInput, and that sequence, not
   * this list, decides which missing view is reported first.
   */
  @NonNull
  public final OpCheckBox approvedCheckBox;

  /**
   * Checked near the end of bind, after emptyPanel. If both this view and an earlier one such as
   * approvedCheckBox are missing, only the earlier one appears in the exception, because bind
   * stops at the first null.
   */
  @NonNull
  public final OpCheckBox urgentCheckBox;

  /**
   * amountInput, discountInput and priceInput share the OpEditDecimal type. In bind, the lookup
   * right after each of them is amountLayout, discountLayout and priceLayout respectively.
   */
  @NonNull
  public final OpEditDecimal amountInput;

  @NonNull
  public final OpEditDecimal discountInput;

  @NonNull
  public final OpEditDecimal priceInput;

  /**
   * Declared as OpEditDecimalComma, unlike the three OpEditDecimal fields above, so the widget at
   * MiscResIds.totalInput must be of that class or a subclass for its assignment in bind to
   * succeed. totalLayout is fetched two steps later, after infoButton.
   */
  @NonNull
  public final OpEditDecimalComma totalInput;

  /**
   * Of the five OpEditText fields, codeInput and commentInput are not followed in bind by an
   * OpTextInputLayout lookup. nameInput, noteInput and quantityInput are each fetched immediately
   * before nameLayout, noteLayout and quantityLayout.
   */
  @NonNull
  public final OpEditText codeInput;

  @NonNull
  public final OpEditText commentInput;

  @NonNull
  public final OpEditText nameInput;

  @NonNull
  public final OpEditText noteInput;

  @NonNull
  public final OpEditText quantityInput;

  /**
   * Each of the four OpExpansionLayout fields is fetched immediately before an ImageView:
   * attachmentsExpansion before attachmentsArrow, and likewise for details, notes and history.
   * detailsHeader is fetched right after detailsArrow.
   */
  @NonNull
  public final OpExpansionLayout attachmentsExpansion;

  @NonNull
  public final OpExpansionLayout detailsExpansion;

  @NonNull
  public final OpExpansionLayout historyExpansion;

  @NonNull
  public final OpExpansionLayout notesExpansion;

  /**
   * statusSpinner and typeSpinner are OpSpinner, a different class from the three
   * OpSpinnerOnEditText fields below. Changing a spinner's class in the layout means changing this
   * declaration, the matching constructor parameter and the local in bind together.
   */
  @NonNull
  public final OpSpinner statusSpinner;

  @NonNull
  public final OpSpinner typeSpinner;

  /**
   * MiscResIds.firstSpinner is the first id bind checks. A layout missing it, or a root that is
   * not a ViewGroup, therefore fails with this id's name before any other lookup or the root cast
   * runs.
   */
  @NonNull
  public final OpSpinnerOnEditText firstSpinner;

  /**
   * secondSpinner and thirdSpinner follow firstSpinner directly, so the three OpSpinnerOnEditText
   * fields form the opening block of bind's checks.
   */
  @NonNull
  public final OpSpinnerOnEditText secondSpinner;

  @NonNull
  public final OpSpinnerOnEditText thirdSpinner;

  /**
   * Fetched after menuButton and right before switchPanel.
   */
  @NonNull
  public final OpSwitch enableSwitch;

  /**
   * One of seven OpTextInputLayout fields. Because neighbouring constructor parameters share this
   * type, only the positional call at the end of bind ties each layout view to the right field.
   */
  @NonNull
  public final OpTextInputLayout amountLayout;

  @NonNull
  public final OpTextInputLayout discountLayout;

  @NonNull
  public final OpTextInputLayout nameLayout;

  @NonNull
  public final OpTextInputLayout noteLayout;

  @NonNull
  public final OpTextInputLayout priceLayout;

  @NonNull
  public final OpTextInputLayout quantityLayout;

  @NonNull
  public final OpTextInputLayout totalLayout;

  /**
   * Typed as the expansion panel library's ExpansionHeader and looked up by
   * MiscResIds.detailsHeader after detailsArrow.
   */
  @NonNull
  public final ExpansionHeader detailsHeader;

  /**
   * Fourth check in bind. Only after it succeeds does bind cast the root to LinearLayout, so a
   * missing earlier view is always reported ahead of a wrong root type.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * A nested binding rather than a view: bind finds the child with id MiscResIds.header and passes
   * it to HeaderBinding.bind. No field keeps that header view itself. The nested bind runs before
   * the remaining lookups, so anything it throws leaves bind before submitButton is checked.
   */
  @NonNull
  public final HeaderBinding headerBinding;

  /**
   * clearButton, infoButton and menuButton are ImageButtons fetched at scattered points in bind:
   * after separator, after totalInput and after spacer respectively.
   */
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Each arrow image is looked up straight after its expansion layout, as noted for
   * attachmentsExpansion.
   */
  @NonNull
  public final ImageView attachmentsArrow;

  @NonNull
  public final ImageView detailsArrow;

  @NonNull
  public final ImageView historyArrow;

  @NonNull
  public final ImageView notesArrow;

  /**
   * Fetched between statusSpinner and subtitleText, in the last group of checks.
   */
  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Second-to-last id that bind checks, just before bottomPanel.
   */
  @NonNull
  public final ListView itemsList;

  /**
   * scrollView, tabs and tabContent are fetched one after another in that order, following
   * switchPanel.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabs;

  /**
   * The four TextView fields are spread over bind: statusText comes after statusIcon early on,
   * while subtitleText, titleText and hintText are in the last group of checks.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * divider, separator and spacer are declared as plain View, so any widget class at their ids
   * passes the assignment in bind; only absence makes them fail.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @NonNull
  public final View spacer;

  /**
   * MiscResIds.bottomPanel is the last id bind checks. A layout that has every other view but
   * lacks this one gets an exception naming bottomPanel, and success here is what leads to the
   * constructor call.
   */
  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final LinearLayout commentPanel;

  @NonNull
  public final LinearLayout detailsPanel;

  /**
   * Holds the same object as rootView. bind passes the cast root both as the first constructor
   * argument and as the footer argument, so footer is never looked up by id and footer ==
   * getRoot() always holds.
   */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout switchPanel;

  @NonNull
  public final LinearLayout tabContent;

  /**
   * The four RelativeLayout fields come from separate points in bind: headerPanel after
   * detailsPanel, summaryPanel after priceLayout, emptyPanel after historyArrow and footerPanel
   * after hintText.
   */
  @NonNull
  public final RelativeLayout emptyPanel;

  @NonNull
  public final RelativeLayout footerPanel;

  @NonNull
  public final RelativeLayout headerPanel;

  @NonNull
  public final RelativeLayout summaryPanel;

  /**
   * Private, so instances arise only from bind, which calls it once every view lookup has
   * succeeded. Arguments are matched purely by position, and many neighbours share a type, such as
   * seven OpTextInputLayout and five OpEditText parameters. A swapped pair in bind's call
   * therefore compiles and silently stores views in the wrong fields. Adding a view means updating
   * the field, this parameter list, the assignment, a lookup step in bind and the call, keeping
   * positions aligned.
   */
  private FormBinding(LinearLayout rootView, OpButton submitButton,
      OpCheckBox approvedCheckBox, OpCheckBox urgentCheckBox, OpEditDecimal amountInput,
      OpEditDecimal discountInput, OpEditDecimal priceInput, OpEditDecimalComma totalInput,
      OpEditText codeInput, OpEditText commentInput, OpEditText nameInput, OpEditText noteInput,
      OpEditText quantityInput, OpExpansionLayout attachmentsExpansion,
      OpExpansionLayout detailsExpansion, OpExpansionLayout historyExpansion,
      OpExpansionLayout notesExpansion, OpSpinner statusSpinner, OpSpinner typeSpinner,
      OpSpinnerOnEditText firstSpinner, OpSpinnerOnEditText secondSpinner,
      OpSpinnerOnEditText thirdSpinner, OpSwitch enableSwitch, OpTextInputLayout amountLayout,
      OpTextInputLayout discountLayout, OpTextInputLayout nameLayout,
      OpTextInputLayout noteLayout, OpTextInputLayout priceLayout,
      OpTextInputLayout quantityLayout, OpTextInputLayout totalLayout,
      ExpansionHeader detailsHeader, FloatingActionButton fab,
      HeaderBinding headerBinding, ImageButton clearButton, ImageButton infoButton,
      ImageButton menuButton, ImageView attachmentsArrow, ImageView detailsArrow,
      ImageView historyArrow, ImageView notesArrow, ImageView photoView, ImageView statusIcon,
      ListView itemsList, ScrollView scrollView, TabLayout tabs, TextView hintText,
      TextView statusText, TextView subtitleText, TextView titleText, View divider, View separator,
      View spacer, LinearLayout bottomPanel, LinearLayout buttonPanel, LinearLayout commentPanel,
      LinearLayout detailsPanel, LinearLayout footer, LinearLayout switchPanel,
      LinearLayout tabContent, RelativeLayout emptyPanel, RelativeLayout footerPanel,
      RelativeLayout headerPanel, RelativeLayout summaryPanel) {
    // Plain assignments with no checks; non-null views are guaranteed by bind, the only caller.
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.approvedCheckBox = approvedCheckBox;
    this.urgentCheckBox = urgentCheckBox;
    this.amountInput = amountInput;
    this.discountInput = discountInput;
    this.priceInput = priceInput;
    this.totalInput = totalInput;
    this.codeInput = codeInput;
    this.commentInput = commentInput;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.quantityInput = quantityInput;
    this.attachmentsExpansion = attachmentsExpansion;
    this.detailsExpansion = detailsExpansion;
    this.historyExpansion = historyExpansion;
    this.notesExpansion = notesExpansion;
    this.statusSpinner = statusSpinner;
    this.typeSpinner = typeSpinner;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.enableSwitch = enableSwitch;
    this.amountLayout = amountLayout;
    this.discountLayout = discountLayout;
    this.nameLayout = nameLayout;
    this.noteLayout = noteLayout;
    this.priceLayout = priceLayout;
    this.quantityLayout = quantityLayout;
    this.totalLayout = totalLayout;
    this.detailsHeader = detailsHeader;
    this.fab = fab;
    // Stored exactly as HeaderBinding.bind returned it; this class never inspects it.
    this.headerBinding = headerBinding;
    this.clearButton = clearButton;
    this.infoButton = infoButton;
    this.menuButton = menuButton;
    this.attachmentsArrow = attachmentsArrow;
    this.detailsArrow = detailsArrow;
    this.historyArrow = historyArrow;
    this.notesArrow = notesArrow;
    this.photoView = photoView;
    this.statusIcon = statusIcon;
    this.itemsList = itemsList;
    this.scrollView = scrollView;
    this.tabs = tabs;
    this.hintText = hintText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.divider = divider;
    this.separator = separator;
    this.spacer = spacer;
    this.bottomPanel = bottomPanel;
    this.buttonPanel = buttonPanel;
    this.commentPanel = commentPanel;
    this.detailsPanel = detailsPanel;
    this.footer = footer;
    this.switchPanel = switchPanel;
    this.tabContent = tabContent;
    this.emptyPanel = emptyPanel;
    this.footerPanel = footerPanel;
    this.headerPanel = headerPanel;
    this.summaryPanel = summaryPanel;
  }

  /**
   * Resolves each required child of rootView inside the previous lookup's null check, so
   * construction happens only in the innermost block. findChildViewById searches each direct child
   * of rootView and that child's descendants, never rootView itself. It returns null when nothing
   * matches or when rootView is not a ViewGroup. When an id is duplicated, the first match found
   * is bound. Any null makes control fall out of every enclosing if to the single throw at the
   * end.
   */
  public static FormBinding bind(View rootView) {
    // id is reassigned just before each lookup and left untouched once one fails, so at the throw
    // it names the failing view. Worked case: firstSpinner and secondSpinner are present but
    // thirdSpinner is absent. id becomes MiscResIds.thirdSpinner, that lookup returns null, the
    // nested ifs unwind, and the message names thirdSpinner's resource.
    int id = MiscResIds.firstSpinner;
    // The generic result is cast to OpSpinnerOnEditText on this assignment, so a view of an
    // unrelated class under this id throws ClassCastException here instead of yielding null.
    OpSpinnerOnEditText firstSpinner = ViewBindings.findChildViewById(rootView, id);
    if (firstSpinner != null) {
      id = MiscResIds.secondSpinner;
      OpSpinnerOnEditText secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner != null) {
        id = MiscResIds.thirdSpinner;
        OpSpinnerOnEditText thirdSpinner = ViewBindings.findChildViewById(rootView, id);
        if (thirdSpinner != null) {
          id = MiscResIds.fab;
          FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
          if (fab != null) {
            // Runs only after the first four lookups have succeeded. A root that is a ViewGroup
            // but not a LinearLayout fails here with ClassCastException. This one cast reference
            // later fills both rootView and footer.
            LinearLayout footer = (LinearLayout) rootView;

            id = MiscResIds.header;
            // Fetched as a plain View; its own children are resolved by HeaderBinding.bind on the
            // next step.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
              // Runs before the rest of the form's checks, so a problem inside the header surfaces
              // before any view from submitButton onward is examined.
              HeaderBinding headerBinding = HeaderBinding.bind(header);

              id = MiscResIds.submitButton;
              OpButton submitButton = ViewBindings.findChildViewById(rootView, id);
              if (submitButton != null) {
                id = MiscResIds.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                  // amountInput and amountLayout are checked back to back, and a missing one stops
                  // bind with its own id.
                  id = MiscResIds.amountInput;
                  OpEditDecimal amountInput = ViewBindings.findChildViewById(rootView, id);
                  if (amountInput != null) {
                    id = MiscResIds.amountLayout;
                    OpTextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
                    if (amountLayout != null) {
                      id = MiscResIds.separator;
                      View separator = ViewBindings.findChildViewById(rootView, id);
                      if (separator != null) {
                        id = MiscResIds.clearButton;
                        ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
                        if (clearButton != null) {
                          id = MiscResIds.noteInput;
                          OpEditText noteInput = ViewBindings.findChildViewById(rootView, id);
                          if (noteInput != null) {
                            id = MiscResIds.noteLayout;
                            OpTextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
                            if (noteLayout != null) {
                              id = MiscResIds.codeInput;
                              OpEditText codeInput = ViewBindings.findChildViewById(rootView, id);
                              if (codeInput != null) {
                                id = MiscResIds.statusIcon;
                                ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
                                if (statusIcon != null) {
                                  id = MiscResIds.statusText;
                                  TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                  if (statusText != null) {
                                    id = MiscResIds.detailsPanel;
                                    LinearLayout detailsPanel = ViewBindings.findChildViewById(rootView, id);
                                    if (detailsPanel != null) {
                                      id = MiscResIds.headerPanel;
                                      RelativeLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
                                      if (headerPanel != null) {
                                        id = MiscResIds.nameInput;
                                        OpEditText nameInput = ViewBindings.findChildViewById(rootView, id);
                                        if (nameInput != null) {
                                          id = MiscResIds.nameLayout;
                                          OpTextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
                                          if (nameLayout != null) {
                                            id = MiscResIds.quantityInput;
                                            OpEditText quantityInput = ViewBindings.findChildViewById(rootView, id);
                                            if (quantityInput != null) {
                                              id = MiscResIds.quantityLayout;
                                              OpTextInputLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
                                              if (quantityLayout != null) {
                                                id = MiscResIds.priceInput;
                                                OpEditDecimal priceInput = ViewBindings.findChildViewById(rootView, id);
                                                if (priceInput != null) {
                                                  id = MiscResIds.priceLayout;
                                                  OpTextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
                                                  if (priceLayout != null) {
                                                    // summaryPanel sits between the price pair and
                                                    // totalInput in the lookup sequence.
                                                    id = MiscResIds.summaryPanel;
                                                    RelativeLayout summaryPanel = ViewBindings.findChildViewById(rootView, id);
                                                    if (summaryPanel != null) {
                                                      // totalInput, infoButton and totalLayout are checked
                                                      // in that order, so totalLayout is not adjacent to
                                                      // its input as amountLayout, priceLayout and the
                                                      // others are.
                                                      id = MiscResIds.totalInput;
                                                      OpEditDecimalComma totalInput = ViewBindings.findChildViewById(rootView, id);
                                                      if (totalInput != null) {
                                                        id = MiscResIds.infoButton;
                                                        ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (infoButton != null) {
                                                          id = MiscResIds.totalLayout;
                                                          OpTextInputLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
                                                          if (totalLayout != null) {
                                                            id = MiscResIds.spacer;
                                                            View spacer = ViewBindings.findChildViewById(rootView, id);
                                                            if (spacer != null) {
                                                              id = MiscResIds.menuButton;
                                                              ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
                                                              if (menuButton != null) {
                                                                id = MiscResIds.enableSwitch;
                                                                OpSwitch enableSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                if (enableSwitch != null) {
                                                                  id = MiscResIds.switchPanel;
                                                                  LinearLayout switchPanel = ViewBindings.findChildViewById(rootView, id);
                                                                  if (switchPanel != null) {
                                                                    id = MiscResIds.scrollView;
                                                                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (scrollView != null) {
                                                                      id = MiscResIds.tabs;
                                                                      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
                                                                      if (tabs != null) {
                                                                        id = MiscResIds.tabContent;
                                                                        LinearLayout tabContent = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tabContent != null) {
                                                                          id = MiscResIds.typeSpinner;
                                                                          OpSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
                                                                          if (typeSpinner != null) {
                                                                            id = MiscResIds.commentInput;
                                                                            OpEditText commentInput = ViewBindings.findChildViewById(rootView, id);
                                                                            if (commentInput != null) {
                                                                              id = MiscResIds.commentPanel;
                                                                              LinearLayout commentPanel = ViewBindings.findChildViewById(rootView, id);
                                                                              if (commentPanel != null) {
                                                                                id = MiscResIds.approvedCheckBox;
                                                                                OpCheckBox approvedCheckBox = ViewBindings.findChildViewById(rootView, id);
                                                                                if (approvedCheckBox != null) {
                                                                                  id = MiscResIds.discountInput;
                                                                                  OpEditDecimal discountInput = ViewBindings.findChildViewById(rootView, id);
                                                                                  if (discountInput != null) {
                                                                                    id = MiscResIds.discountLayout;
                                                                                    OpTextInputLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (discountLayout != null) {
                                                                                      // The expansion block: for each section bind checks
                                                                                      // the layout and then its arrow, with detailsHeader
                                                                                      // following detailsArrow; any one missing ends bind
                                                                                      // with that id.
                                                                                      id = MiscResIds.detailsExpansion;
                                                                                      OpExpansionLayout detailsExpansion = ViewBindings.findChildViewById(rootView, id);
                                                                                      if (detailsExpansion != null) {
                                                                                        id = MiscResIds.detailsArrow;
                                                                                        ImageView detailsArrow = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (detailsArrow != null) {
                                                                                          id = MiscResIds.detailsHeader;
                                                                                          ExpansionHeader detailsHeader = ViewBindings.findChildViewById(rootView, id);
                                                                                          if (detailsHeader != null) {
                                                                                            id = MiscResIds.attachmentsExpansion;
                                                                                            OpExpansionLayout attachmentsExpansion = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (attachmentsExpansion != null) {
                                                                                              id = MiscResIds.attachmentsArrow;
                                                                                              ImageView attachmentsArrow = ViewBindings.findChildViewById(rootView, id);
                                                                                              if (attachmentsArrow != null) {
                                                                                                id = MiscResIds.notesExpansion;
                                                                                                OpExpansionLayout notesExpansion = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (notesExpansion != null) {
                                                                                                  id = MiscResIds.notesArrow;
                                                                                                  ImageView notesArrow = ViewBindings.findChildViewById(rootView, id);
                                                                                                  if (notesArrow != null) {
                                                                                                    id = MiscResIds.historyExpansion;
                                                                                                    OpExpansionLayout historyExpansion = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (historyExpansion != null) {
                                                                                                      id = MiscResIds.historyArrow;
                                                                                                      ImageView historyArrow = ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (historyArrow != null) {
                                                                                                        id = MiscResIds.emptyPanel;
                                                                                                        RelativeLayout emptyPanel = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (emptyPanel != null) {
                                                                                                          id = MiscResIds.urgentCheckBox;
                                                                                                          OpCheckBox urgentCheckBox = ViewBindings.findChildViewById(rootView, id);
                                                                                                          if (urgentCheckBox != null) {
                                                                                                            id = MiscResIds.statusSpinner;
                                                                                                            OpSpinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (statusSpinner != null) {
                                                                                                              id = MiscResIds.photoView;
                                                                                                              ImageView photoView = ViewBindings.findChildViewById(rootView, id);
                                                                                                              if (photoView != null) {
                                                                                                                id = MiscResIds.subtitleText;
                                                                                                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (subtitleText != null) {
                                                                                                                  id = MiscResIds.buttonPanel;
                                                                                                                  LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                  if (buttonPanel != null) {
                                                                                                                    id = MiscResIds.titleText;
                                                                                                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (titleText != null) {
                                                                                                                      id = MiscResIds.hintText;
                                                                                                                      TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                      if (hintText != null) {
                                                                                                                        id = MiscResIds.footerPanel;
                                                                                                                        RelativeLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (footerPanel != null) {
                                                                                                                          id = MiscResIds.itemsList;
                                                                                                                          ListView itemsList = ViewBindings.findChildViewById(rootView, id);
                                                                                                                          if (itemsList != null) {
                                                                                                                            // Final lookup; once it succeeds every local used by
                                                                                                                            // the constructor call is non-null.
                                                                                                                            id = MiscResIds.bottomPanel;
                                                                                                                            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (bottomPanel != null) {
                                                                                                                              // Argument order follows the constructor's parameter
                                                                                                                              // list, not the order of the lookups above. footer
                                                                                                                              // is passed twice, as the root and as the footer
                                                                                                                              // field, and headerBinding is the nested binding
                                                                                                                              // rather than a view.
                                                                                                                              return new FormBinding(footer, submitButton, approvedCheckBox,
                                                                                                                                  urgentCheckBox, amountInput, discountInput, priceInput, totalInput,
                                                                                                                                  codeInput, commentInput, nameInput, noteInput, quantityInput,
                                                                                                                                  attachmentsExpansion, detailsExpansion, historyExpansion,
                                                                                                                                  notesExpansion, statusSpinner, typeSpinner, firstSpinner,
                                                                                                                                  secondSpinner, thirdSpinner, enableSwitch, amountLayout,
                                                                                                                                  discountLayout, nameLayout, noteLayout, priceLayout,
                                                                                                                                  quantityLayout, totalLayout, detailsHeader, fab, headerBinding,
                                                                                                                                  clearButton, infoButton, menuButton, attachmentsArrow,
                                                                                                                                  detailsArrow, historyArrow, notesArrow, photoView, statusIcon,
                                                                                                                                  itemsList, scrollView, tabs, hintText, statusText, subtitleText,
                                                                                                                                  titleText, divider, separator, spacer, bottomPanel, buttonPanel,
                                                                                                                                  commentPanel, detailsPanel, footer, switchPanel, tabContent,
                                                                                                                                  emptyPanel, footerPanel, headerPanel, summaryPanel);
                                                                                                                            }
                                                                                                                          }
                                                                                                                        }
                                                                                                                      }
                                                                                                                    }
                                                                                                                  }
                                                                                                                }
                                                                                                              }
                                                                                                            }
                                                                                                          }
                                                                                                        }
                                                                                                      }
                                                                                                    }
                                                                                                  }
                                                                                                }
                                                                                              }
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, with id holding that lookup's id. getResourceName
    // renders it in package:type/entry form, so the message names the layout id. No FormBinding
    // exists when this throws, and callers handling the failure must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Inflates LayoutIds.form and always binds the result. The inflater receives parent with
   * attachToRoot false, so the new root gets layout params suited to parent without being
   * attached. When attachment is requested, addView performs it before binding. With
   * attachToParent true, parent must be non-null or addView throws NullPointerException. If bind
   * then throws, the view stays attached to parent. Unlike ScreenBinding, there is no overload
   * without a parent.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(LayoutIds.form, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Binding works the same on a detached or newly attached root, since every lookup searches
    // only below rootView.
    return bind(rootView);
  }

  /**
   * Returns the view bind received, after its cast to LinearLayout; when inflate ran with
   * attachToParent false, this root has no parent until the caller adds it.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
