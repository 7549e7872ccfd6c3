/*
 * Decides which company-information configuration id an invoice should carry when it is saved.
 * resolveConflict loads the configuration valid on the issue date in a background task and
 * compares its id with the invoice's current one. When they differ it may show a confirm dialog
 * naming the company, and may run a second lookup for today's date or for the server's first
 * company info. The int state (1, 2 or 3) travels from the step that opened the dialog through
 * showSaveDialog to onDialogResult and selects the follow-up. Each branch ends by passing an id,
 * or null, to callback.accepted.
 */
package invoice.editor;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.binding.BackgroundTask;
import app.binding.ResourceUtils;
import app.data2.CompanyInfoParser;
import dates.DateFormatter;
import app.dialog3.ConfirmDialog;
import app.resources4.ResourceIds;
import app.support.AbstractResultCallback;
import app.support.ResultCallback;
import app.support.StringHelper;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.configuration.ConfigurationHistory;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;

import java.util.Date;

public class InvoiceNumberResolver {


	private OpBaseActivity activity;
	private Integer currentId;
	private Date issueDate;
	/**
	 * Holds the open dialog so dismissDialog can close and clear it before onDialogResult starts a
	 * follow-up.
	 */
	private ConfirmDialog confirmDialog;
	private ResultCallback <Integer> callback;
	private int titleRes;


	public InvoiceNumberResolver(OpBaseActivity activity, Integer currentId, Date issueDate, int titleRes, ResultCallback<Integer> callback) {
		this.activity = activity;
		this.currentId = currentId;
		this.issueDate = issueDate;
		this.callback = callback;
		this.titleRes = titleRes;
	}
	
	/**
	 * showSaveDialog passes its currentConf argument in as currentConfigurationId and its changed
	 * argument as currentId.
	 */
	private void onDialogResult(boolean answer, int state, Integer currentConfigurationId, Integer currentId) {
		// Clears confirmDialog before any follow-up, so showSaveDialog can store its next dialog
		// there.
		dismissDialog();
		// State 1 comes from loadConfigAndDecide: yes takes today's configuration id, no keeps the
		// issue-date id.
		if (state == 1) {
			callback.accepted(answer ? currentConfigurationId : currentId);
			return;
		}
		// State 2 comes from showConfirm, where currentId is the issue-date id; a no keeps it.
		if (state == 2) {
			if (!answer) {
				callback.accepted(currentId);
				return;
			}
			// For an issue date not earlier than DateFormatter.today(), a yes also keeps the
			// issue-date id; only a back-dated invoice is looked up again with today's date.
			if (issueDate.getTime() >= new DateFormatter().today().getTime()) {
				callback.accepted(currentId);
				return;
			}
			// Example: invoice id 5, issue-date id 7, today's id 9, yes on a back-dated invoice:
			// the callback receives 9, or null if nothing is configured today.
			loadConfigAndDecide(currentId, "", 2);
		}
		if (state == 3) {
			// State 3 comes from checkAgainstServer: yes takes today's id, no keeps the issue-date
			// id.
			if (answer) {
				loadConfigAndDecide(currentId, "", 3);
			} else {
				callback.accepted(currentId);
			}
		}
	}

	private void showConfirm(Integer mainId, Integer alternativeId, String companyInfo) {
		showSaveDialog(mainId, alternativeId, companyInfo, 2);
	}

	/**
	 * Used for an invoice id of -1. The server's reply counts only if StringHelper.isDigitsOnly
	 * accepts it, and a match with the issue-date id ends with null. Any other reply asks the
	 * state-3 question.
	 */
	private void checkAgainstServer(Integer companyInfoId, String companyInfo) {
		activity.showDialog(new BackgroundTask() {
			Integer id = null;

			@Override
			public boolean execute() throws ApiException {
				String companyInfoID = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getConfigApi().getFirstCompanyInfo());
				if (StringHelper.isDigitsOnly(companyInfoID))
					id = Integer.valueOf(companyInfoID);
				return true;
			}

			@Override
			public void onFinished(boolean success) {
				if (id != null && id == companyInfoId.intValue())
					callback.accepted(null);
				else
					showSaveDialog(companyInfoId, null, companyInfo, 3);
			}
		});
	}

	private void saveNewNumber(Integer currentId, String companyInfo) {
		loadConfigAndDecide(currentId, companyInfo, 1);
	}

	/**
	 * Keys the lookup by today's date, unlike resolveConflict. In state 1 a missing result or one
	 * equal to currentId is accepted without asking; states 2 and 3 pass today's id on, null
	 * included.
	 */
	private void loadConfigAndDecide(Integer currentId, String companyInfo, int state) {
		activity.showDialog(new BackgroundTask() {
			Integer companyConfigurationId = null;
			String key = new DateFormatter().format(new DateFormatter().today());

			@Override
			public boolean execute() throws ApiException {
				ConfigurationHistory configurationHistory =  CallSyncExecutor.executeSync(BaseApplication.getSessionState().getConfigApi().getCompanyInfoId(key));
				if (configurationHistory != null)
					companyConfigurationId = configurationHistory.Id;
				return true;
			}

			@Override
			public void onFinished(boolean success) {
				if (state==1) {
					if (companyConfigurationId == null || currentId == companyConfigurationId.intValue())
						callback.accepted(currentId);
					else
						showSaveDialog(currentId, companyConfigurationId, companyInfo, 1);
				}
				if (state == 2)
					callback.accepted(companyConfigurationId);
				if (state == 3)
					callback.accepted(companyConfigurationId);

			}
		});
	}


	
	private void dismissDialog() {
		if (confirmDialog != null) {
			if (confirmDialog.isShowing())
				confirmDialog.dismiss();
			confirmDialog = null;
		}
	}

	/**
	 * The message is resource i2 formatted with the company name, NIP and address parsed from
	 * companyInfo. The answer goes to onDialogResult with the same state.
	 */
	private void showSaveDialog(Integer changed, Integer currentConf, String companyInfo, int state) {
		int title = titleRes;
		CompanyInfoParser companyInfoParser =  new CompanyInfoParser();
		companyInfoParser.parseCompanyInfo(companyInfo);
		ResourceUtils.getStringOrEmpty(activity, title);
		String message = String.format(ResourceUtils.getStringOrEmpty(activity, ResourceIds.i2),
				new Object[] { companyInfoParser.companyName, companyInfoParser.companyNip, companyInfoParser.companyAddress });
		confirmDialog = new ConfirmDialog(activity, title, message, ResourceIds.g2, ResourceIds.h2,
				new AbstractResultCallback<Boolean>() {
					public void accepted(Boolean answer) {
						onDialogResult(answer.booleanValue(), state, currentConf, changed);
					}
				}, false);
		confirmDialog.show();
	}

	public void resolveConflict() {
		activity.showDialog(new BackgroundTask() {
			Integer companyConfigurationId = null;
			String key = new DateFormatter().format(issueDate);
			String companyInfo;
			@Override
			public boolean execute() throws ApiException {
				ConfigurationHistory configurationHistory = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getConfigApi().getCompanyInfoId(key));
				if(configurationHistory!=null) {
					companyConfigurationId = configurationHistory.Id;
					companyInfo = configurationHistory.Value;
				}
				return true;
			}

			@Override
			public void onFinished(boolean success) {
				// With nothing configured for the issue date, the callback gets null and no
				// question is asked.
				if(companyConfigurationId==null) {
					callback.accepted(null);
					return;
				}
				// An invoice without an id takes the state-1 path, comparing the issue-date id
				// with today's.
				if (currentId == null) {
					saveNewNumber(companyConfigurationId, companyInfo);
					return;
				}
				if (companyConfigurationId.intValue() == currentId.intValue()) {
					callback.accepted(null);
					return;
				}
				// An id of -1 is checked against the server's first company info; any other
				// differing id asks the state-2 question.
				if (currentId.intValue() == -1)
					checkAgainstServer(companyConfigurationId, companyInfo);
				else {
					showConfirm(companyConfigurationId, currentId, companyInfo);
				}
			}
		});
	}

}
