/*
 * Binds the input views of one invoice line editor. Two editable fields and one plain view are
 * bound when the parent is registered. The discount money field is bound only by a later
 * setHideDiscount(false).
 */
package invoice.editor;

import app.controller.ItemValueEditController;
import app.validation.EditableFieldView;
import app.validation.MoneyField;
import app.resources4.StringIds;
import app.ui.contract.NavigableScreen;

import android.view.View;
import android.view.ViewGroup;

import com.talronor.erpxt.base.model.invoice.InvoiceLine;

import java.math.BigDecimal;

public class InvoiceLineHolder <TLine extends InvoiceLine> extends ItemValueEditController {

	private boolean discountHidden;
	private View rootView;

	public InvoiceLineHolder(NavigableScreen activity) {
		super(activity);
	}

	@Override
	protected void registerViewsIn(ViewGroup parent) {
		super.registerViewsIn(parent);
		// Kept because setHideDiscount binds into this parent later, so registerViewsIn must run
		// before it.
		rootView = parent;
		
		bindViewSimple(parent, StringIds.c1, new EditableFieldView(getContext()));
		bindViewSimple(parent, StringIds.w1, new EditableFieldView(getContext()));
		addView(parent, StringIds.Q0);
	}
	
	public void setHideDiscount(boolean hideDiscount) {
		discountHidden = hideDiscount;
		if (!hideDiscount)
				bindViewSimple(rootView,StringIds.j1,new MoneyField(getContext(), BigDecimal.ZERO));
	}
}
