/*
 * Abstract base for dashboard handlers bound to one activity: subclasses show dashboard data,
 * report readiness and enablement, print documents, refresh, start screens and react to menu
 * actions. onItemSelected is the only method with a body, and it does nothing unless overridden.
 */
package app.navigation;

import com.talronor.erpxt.base.model.AggregateRoot;
import com.talronor.erpxt.base.model.MbrDashboardData;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

public abstract class BaseDashboardHandler
{
	protected OpBaseActivity activity;

	public BaseDashboardHandler(OpBaseActivity activity){
		this.activity=activity;
	}
	public void onItemSelected(int position){};

	public abstract void printDocument(PrintDocumentType pdt, AggregateRoot item, String pdfContractorEmail);

	public abstract boolean isReady();

	public abstract void refresh();

	public abstract Class<?> getTargetClass();

	public abstract boolean isEnabled();

	public abstract void showDashboard(MbrDashboardData data);

	public abstract void startScreen(Class<?> cls);

	public abstract void handleMenuAction(MenuActionToDo actionToDo);

	public abstract void navigateTo(MenuActionToDo actionToDo);
}
