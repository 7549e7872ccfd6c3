/*
 * Abstract base for a KSeF data section. It holds a root layout, two sub-section layouts and
 * fourteen text views, plus the KSeFData object that a subclass's setInvoiceData stores and its
 * executeBindings reads. It does no inflating itself; a subclass builds it from views already
 * mapped from the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.model.invoice.KSeFData;

public abstract class KSeFDataBindingBase extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final android.widget.TextView sectionTitle;

    public final android.widget.TextView primaryValue;

    public final android.widget.TextView referenceLabel;

    public final android.widget.TextView referenceTitle;

    public final android.widget.TextView documentNumber;

    public final android.widget.TextView documentNumberLabel;

    public final android.widget.TextView issueDate;

    public final android.widget.TextView issueDateLabel;

    public final LinearLayout upoSection;

    public final android.widget.TextView sessionReference;

    public final android.widget.TextView sessionLabel;

    public final android.widget.TextView statusName;

    public final android.widget.TextView statusLabel;

    public final android.widget.TextView upoDate;

    public final android.widget.TextView upoDateLabel;

    public final LinearLayout detailsSection;

    /**
     * Null until setInvoiceData runs; KSeFDetailsBinding copies it into a local at the start of
     * each binding pass.
     */
    protected KSeFData data;

    /**
     * Arguments are assigned to the fields in declaration order, so subclasses must pass the views
     * in exactly this order.
     */
    protected KSeFDataBindingBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout, android.widget.TextView sectionTitle, android.widget.TextView primaryValue, android.widget.TextView referenceLabel, android.widget.TextView referenceTitle, android.widget.TextView documentNumber, android.widget.TextView documentNumberLabel, android.widget.TextView issueDate, android.widget.TextView issueDateLabel, LinearLayout upoSection, android.widget.TextView sessionReference, android.widget.TextView sessionLabel, android.widget.TextView statusName, android.widget.TextView statusLabel, android.widget.TextView upoDate, android.widget.TextView upoDateLabel, LinearLayout detailsSection
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.sectionTitle = sectionTitle;
        this.primaryValue = primaryValue;
        this.referenceLabel = referenceLabel;
        this.referenceTitle = referenceTitle;
        this.documentNumber = documentNumber;
        this.documentNumberLabel = documentNumberLabel;
        this.issueDate = issueDate;
        this.issueDateLabel = issueDateLabel;
        this.upoSection = upoSection;
        this.sessionReference = sessionReference;
        this.sessionLabel = sessionLabel;
        this.statusName = statusName;
        this.statusLabel = statusLabel;
        this.upoDate = upoDate;
        this.upoDateLabel = upoDateLabel;
        this.detailsSection = detailsSection;
    }

    /**
     * KSeFDetailsBinding implements this by storing the object, raising its dirty bit and
     * scheduling a rebind.
     */
    public abstract void setInvoiceData(com.talronor.erpxt.base.model.invoice.KSeFData data);
}
