/*
 * Holds the signed-in session's data in static fields (user info, configuration, company info,
 * hint settings and a client map) and answers questions about it for the rest of the app. The
 * reload methods clear those fields and refill them from the session's config and user APIs in one
 * of three ways: one part at a time asynchronously, all three together through reloadAll, or in
 * sequence on the calling thread through reloadConfigurationSync. reloadAll sends every response
 * to applyReloadResponse, which uses a per-reload key to drop stale or late answers and reports to
 * the caller once. The query methods read the fields without locking, and most fall back to a
 * fixed default while a field is null, so they still answer during a reload.
 */
package app.session;

import app.dialog2.DialogUtils;

import android.app.Activity;

import com.talronor.erpxt.base.model.AccountStatus;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.BookkeepingSettings;
import com.talronor.erpxt.base.model.CompanyInfo;
import com.talronor.erpxt.base.model.HintSettings;
import com.talronor.erpxt.base.model.LicenseInfo;
import com.talronor.erpxt.base.model.TrustedExchangeSettings;
import com.talronor.erpxt.base.model.UserInfo;
import com.talronor.erpxt.base.model.configuration.ConfigurationData;
import com.talronor.erpxt.base.model.enums.BookkeepingType;
import com.talronor.erpxt.base.model.invoice.InvoicePostingDateType;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import app.resources4.ResourceIds;

import app.activity.AppLog;
import app.activity.BaseApplication;

import app.api.ApiErrorDetails;
import dates.DateFormatter;
import app.network.RestTaskCallback;

import app.api.CallSyncExecutor;

import java.util.Date;
import java.util.LinkedHashMap;

import app.binding.LicenseChecks;
import app.binding.RegionSettings;
import app.binding.ResourceUtils;

public class AppState {

    public static UserInfo userInfo;                                    /// informacje o zalogowanym użytkowniku
    public static ConfigurationData configurationData;                  /// globalna konfiguracja użytkownika
    public static CompanyInfo companyInfo;
    private static boolean flagSet;
    /**
     * Kept in insertion order. setClientMap replaces it wholesale and clearClientMap empties it in
     * place, so a reference taken from getClientMap sees a clear but not a replacement.
     */
    private static LinkedHashMap<String, Integer> clientMap = new LinkedHashMap<>();
    /**
     * Set true when a client-map request fails and false when one succeeds. While it is true, the
     * next successful reloadUserInfo requests the map again even if the map is not empty or the
     * app is busy or locked.
     */
    public static Boolean clientMapLoading = false;

    public static HintSettings hintSettings; //Hint settings
    /**
     * Derived from userInfo by updateUserDerivedFields. It stays null until user info has loaded,
     * which makes isInDeadlinePeriod return false.
     */
    public static Date registrationDate = null;

    public static boolean isFlagSet() {
        return flagSet;
    }
    /**
     * Guards reloadConfigurationSync against re-entry; it is a plain field, not synchronized.
     */
    private static boolean reloading = false;

    /**
     * True only when configuration and bookkeeping settings are present and the type is Ryczalt.
     * Each null branch is logged so a false result can be traced.
     */
    public static boolean isFlatRateBookkeeping(){
        BookkeepingSettings bookkeepingSettings = null;

        if(AppState.configurationData != null){
            bookkeepingSettings = AppState.configurationData.BookkeepingSettings;
        }
        else
        {
            AppLog.logDebug("isFlatRateBookkepingEnabled::configurationData is NULL");
        }

        if(bookkeepingSettings == null)
        {
            AppLog.logDebug("isFlatRateBookkepingEnabled::bookkeepingSettings is NULL");
        }
        else
        {
            AppLog.logDebug("isFlatRateBookkepingEnabled::bookkeepingSettings.BookkeepingType:" + bookkeepingSettings.BookkeepingType);
        }

        return bookkeepingSettings != null && bookkeepingSettings.BookkeepingType == BookkeepingType.Ryczalt;
    }

    public static boolean isKhBookkeeping() {
        // Missing configuration or bookkeeping settings give false.
        BookkeepingSettings bookkeepingSettings = AppState.configurationData != null ? AppState.configurationData.BookkeepingSettings : null;
        return bookkeepingSettings != null && bookkeepingSettings.BookkeepingType == BookkeepingType.KH;
    }

    public static boolean isInvoicingInMbr()
    {
        // Missing company info counts as invoicing in MBR, so this returns true before
        // configuration has loaded.
        return AppState.companyInfo == null || AppState.companyInfo.isInvoicingInMBR();
    }

    public static boolean isTrustedExchangeActive()
    {
        // Gives the same result as isExchangeActive.
        return AppState.isExchangeActive();
    }

    public static boolean hasKsefToken()
    {
        // True only when configuration and its KSeF settings exist and the authorization token has
        // at least one character.
        if(AppState.configurationData != null &&
            AppState.configurationData.KSeFSettings != null &&
            AppState.configurationData.KSeFSettings.KSefAuthorizationToken.length() >0 )
            return true;

        return false;
    }

    public static boolean isCostDocumentRequired()
    {
        // Needs both an active exchange and the company's ObligatoryCostDocumentDescription flag.
        // Without configuration or company info it returns false whatever the exchange state.
        boolean exchangeActive = AppState.isTrustedExchangeActive();
        if (AppState.configurationData == null || AppState.configurationData.CompanyInfo == null)
            return false;
        Boolean obligatoryCostDocDescription = AppState.configurationData.CompanyInfo.ObligatoryCostDocumentDescription;

        return exchangeActive && obligatoryCostDocDescription;
    }

    public static boolean isKpBookkeeping()
    {
        // Same null handling as isKhBookkeeping.
        BookkeepingSettings bookkeepingSettings = AppState.configurationData != null ? AppState.configurationData.BookkeepingSettings : null;
        return bookkeepingSettings != null && bookkeepingSettings.BookkeepingType == BookkeepingType.KP;
    }

    public static boolean isExchangeActive() {
        // False while configuration or exchange settings are missing.
        TrustedExchangeSettings exchangeSettings = AppState.configurationData != null ? AppState.configurationData.ExchangeSettings : null;
        return exchangeSettings != null && exchangeSettings.IsActive;
    }

    public static boolean isInDeadlinePeriod() {
        // The cutoff date used for the comparison depends on when the user registered
        if (AppState.registrationDate == null)
            return false;

        final DateFormatter formatter = new DateFormatter();
        final Date magicDate = formatter.createDate(2023, 8, 3);
        final Date ugPromotionDate = formatter.createDate(2023, 7, 26);

        // A registration before the later cutoff (magicDate) is measured against the earlier one
        // (ugPromotionDate); any other registration is measured against magicDate itself. The
        // result is whether the registration falls after the chosen cutoff, so a registration
        // between the two cutoffs gives true and one before the earlier cutoff gives false.
        final Date magicDateVal;
        if (formatter.isBefore(AppState.registrationDate, magicDate))
            magicDateVal = ugPromotionDate;
        else
            magicDateVal = magicDate;


        return formatter.isAfter(AppState.registrationDate, magicDateVal);
    }

    public static boolean usesTrustedExchangeCategories() {
        // False unless configuration, company info and the flag are all present.
        return AppState.configurationData != null &&
                AppState.configurationData.CompanyInfo != null &&
                AppState.configurationData.CompanyInfo.UseTrustedExchangeCategories;
    }

    public static int getNumberOfPrints() {
        // Falls back to one print at each missing level: no configuration, no company info or an
        // unset NumberOfPrints.
        if(AppState.configurationData == null)
            return 1;
        if(AppState.configurationData.CompanyInfo == null)
            return 1;
        if(AppState.configurationData.CompanyInfo.NumberOfPrints == null)
            return 1;
        return AppState.configurationData.CompanyInfo.NumberOfPrints;
    }

    /**
     * Clears the three user-facing fields, starts three independent requests and lets
     * applyReloadResponse combine them. The callback gets at most one reportError or one
     * onSuccess(null) for this reload. It gets nothing if a newer reloadAll replaces the key
     * first.
     */
    public static void reloadAll(final RestTaskCallback<Void> callback) {
        AppLog.logDebug("reloadAll - CP");

        AppState.configurationData = null;
        AppState.userInfo = null;
        AppState.hintSettings = null;
        
        // A fresh object identifies this reload, so responses from an earlier reloadAll carry a
        // different key and are dropped.
        final Object syncKey = new Object();
        AppState.reloadKey = syncKey;
        // Cleared so that completion waits for this reload's configuration rather than one left
        // over from a previous round.
        AppState.reloadConfigurationData = null;

        // reloadConfiguration itself stores configurationData and companyInfo on success before
        // this callback passes the data on.
        reloadConfiguration(new RestTaskCallback<ConfigurationData>() {

            @Override
            public void reportError(ApiErrorDetails errorDetails) {
                super.reportError(errorDetails);
                applyReloadResponse(syncKey, callback, null, null, null, errorDetails);
            }

            @Override
            public void onSuccess(ConfigurationData configurationData) {
                super.onSuccess(configurationData);
                applyReloadResponse(syncKey, callback, configurationData, null, null, null);
            }
        });

        // reloadUserInfo also stores userInfo before this callback runs, and it may start a
        // client-map request.
        reloadUserInfo(new RestTaskCallback<UserInfo>() {
            @Override
            public void reportError(ApiErrorDetails errorDetails) {
                super.reportError(errorDetails);
                applyReloadResponse(syncKey, callback, null, null, null, errorDetails);
            }

            @Override
            public void onSuccess(final UserInfo info) {
                super.onSuccess(info);
                AppLog.logDebug("after reloadUserInfo: " + info.Name);
                applyReloadResponse(syncKey, callback, null, info, null, null);
            }
        });

        AppLog.logDebug("reloadHintSettings");
        // reloadHintSettings stores hintSettings before this callback runs, so the hint part of
        // the completion check is met as soon as any hint response arrives.
        reloadHintSettings(new RestTaskCallback<HintSettings>() {
            @Override
            public void reportError(ApiErrorDetails errorDetails) {
                super.reportError(errorDetails);
                applyReloadResponse(syncKey, callback, null, null, null, errorDetails);
            }

            @Override
            public void onSuccess(HintSettings hintSettings) {
                super.onSuccess(hintSettings);
                applyReloadResponse(syncKey, callback, null, null, hintSettings, null);
            }
        });
    }

    /**
     * Synchronized on the class so the three responses are applied one at a time. Each call
     * carries either one result or one error, with the other arguments null.
     */
    private static synchronized void applyReloadResponse(
            Object syncKey, RestTaskCallback<Void> callback,
            ConfigurationData newConfigurationData,
            UserInfo newUserInfo,
            HintSettings hintSettings,
            ApiErrorDetails errorDetails) {

        AppLog.logDebug("onReloadAllResponse - start");

        if (newConfigurationData != null) {
            AppLog.logDebug("onReloadAllResponse - ConfigurationData");
        }

        if (newUserInfo != null) {
            AppLog.logDebug("onReloadAllResponse - UserInfo: " + newUserInfo.Name + " | " + newUserInfo.Mail);
        }
        if (hintSettings != null) {
            AppLog.logDebug("onReloadAllResponse - HintSettings");
        }

        // A response with a key other than the current one belongs to an older reloadAll, so it is
        // dropped. When the key is null, as after an error or a completed reload, no response
        // gets through.
        if(!syncKey.equals(AppState.reloadKey))
        {
            AppLog.logDebug("onReloadAllResponse - reloadSyncKey not active");
            return;
        }

        // The first error ends the reload. Clearing the key makes every later response for it,
        // success or error, fail the key check, so the caller hears only one error.
        if (errorDetails != null) {
            AppState.reloadKey = null;
            callback.reportError(errorDetails);
            return;
        }

        // configurationData is also written by reloadConfiguration outside this method, so only
        // reloadConfigurationData shows that this reload's configuration has arrived.
        if (newConfigurationData!= null) {
            AppState.reloadConfigurationData = newConfigurationData;
            AppState.configurationData = newConfigurationData;
        }

        if (newUserInfo != null) {
            AppState.userInfo = newUserInfo;
            // Refreshes registrationDate and userName from the new user right away.
            updateUserDerivedFields();
            AppLog.logDebug("onReloadAllResponse - userInfo: " + userInfo.Name + " | " + userInfo.License.PosExpirationDate + "|" + newUserInfo.License.PosExpirationDate);

        }
        if(hintSettings != null)
            AppState.hintSettings = hintSettings;

        // Completion needs all three parts, and they can arrive in any order. Whichever response
        // fills the last gap clears the key, publishes the configuration again with its company
        // info and reports success.
        if (AppState.reloadConfigurationData != null && AppState.userInfo != null && AppState.hintSettings !=null) {
            AppState.reloadKey = null;
            AppState.configurationData = AppState.reloadConfigurationData;
            AppState.companyInfo = AppState.configurationData.CompanyInfo;
            AppLog.logDebug("onReloadAllResponse - success");
            AppLog.logDebug("onReloadAllResponse - userInfo: " + userInfo.Name  + " |PosExpirationDate: " + userInfo.License.PosExpirationDate +"|InvoiceExpirationDate: "+ userInfo.License.InvoiceExpirationDate);
            callback.onSuccess(null);
        }
    }

    public static void reloadConfiguration(final RestTaskCallback<ConfigurationData> callback) {
        // Cleared at once, so readers see null until the response arrives. On error it stays null.
        // On success companyInfo is replaced with the new CompanyInfo before the caller is told.
        AppState.configurationData = null;

        final RestTaskCallback<ConfigurationData> sessionCallback = new RestTaskCallback<ConfigurationData>() {
            @Override
            public void reportError(ApiErrorDetails errorDetails) {
                callback.reportError(errorDetails);
            }

            @Override
            public void onSuccess(ConfigurationData configurationData) {
                AppState.configurationData = configurationData;
                AppState.companyInfo = configurationData.CompanyInfo;
                callback.onSuccess(configurationData);
            }
        };

        BaseApplication.getSessionState().getConfigApi().loadConfiguration().enqueue(sessionCallback);
    }

    public static void reloadHintSettings(final RestTaskCallback<HintSettings> callback) {
        // Cleared at once; on error it stays null until another load succeeds.
        AppState.hintSettings = null;

        final RestTaskCallback<HintSettings> sessionCallback = new RestTaskCallback<HintSettings>() {
            @Override
            public void reportError(ApiErrorDetails errorDetails) {
                callback.reportError(errorDetails);
            }

            @Override
            public void onSuccess(HintSettings hintSettings) {
                AppState.hintSettings = hintSettings;
                callback.onSuccess(hintSettings);
            }
        };

        BaseApplication.getSessionState().getConfigApi().loadHintSettings().enqueue(sessionCallback);
    }

    /**
     * Runs on the caller's thread, since each executeSync returns the body or throws ApiException.
     * A call made while another is running returns at once without reloading. State is cleared
     * first, so if a request throws, the fields that it and the later steps would set stay null
     * and the exception reaches the caller; the finally block releases the guard in every case.
     */
    public static void reloadConfigurationSync() throws ApiException {
        if(reloading)
            return;

        AppLog.logDebug("r e l o a d      C o n f i g u r a t i o n S y n c");
        reloading = true;
        try
        {
            clearState();

            configurationData = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getConfigApi().loadConfiguration());
            companyInfo = configurationData.CompanyInfo;

            userInfo = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getUserApi().getUserInfo());
            updateUserDerivedFields();
            AppLog.logDebug("reloadSync - userInfo: " + userInfo.License.PosExpirationDate);
            hintSettings = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getConfigApi().loadHintSettings());
        }
        finally {
            reloading = false;
            AppLog.logDebug("a f t e r     r e l o a d      C o n f i g u r a t i o n S y n c");
        }
    }

    /**
     * Clears userInfo before the request, and accepts a null callback. On success it stores the
     * user, refreshes the derived fields, tags the logger with the client id, may load the client
     * map, and then passes the user on.
     */
    public static void reloadUserInfo(final RestTaskCallback<UserInfo> callback) {
        AppLog.logDebug("reloadUserInfo - CP");

        AppState.userInfo = null;
        BaseApplication.getSessionState().getUserApi().getUserInfo().enqueue(new RestTaskCallback<UserInfo>() {
            @Override
            public void reportError(ApiErrorDetails errorDetails) {
                if (callback != null) callback.reportError(errorDetails);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                AppState.userInfo = userInfo;
                updateUserDerivedFields();

                if(AppState.userInfo != null)
                    AppLog.logDebug("reloadUserInfo - userInfo: " + AppState.userInfo.Name  + " | " + AppState.userInfo.License.PosExpirationDate);

                if (userInfo != null && userInfo.ClientId != null)
                {
                    AppLog.logDebug(Integer.toString(userInfo.ClientId));
                    BaseApplication.getLogger().setUserIdentifier(Integer.toString(userInfo.ClientId));
                    // The client map is fetched when a previous fetch failed, or when the map is
                    // empty and the app is neither busy nor locked. For example, an empty map
                    // while the app is busy skips the fetch.
                    if(AppState.clientMapLoading || (AppState.getClientMapInternal().isEmpty() && !BaseApplication.isBusy() && !BaseApplication.isLocked()))
                        BaseApplication.getSessionState().getUserApi().getClientMap(AppState.userInfo.Name).enqueue(new RestTaskCallback<LinkedHashMap<String, Integer>>() {
                            @Override
                            public void reportError(ApiErrorDetails errorDetails) {
                                super.reportError(errorDetails);
                                AppState.clientMapLoading = true;
                            }

                            @Override
                            public void onSuccess(LinkedHashMap<String, Integer> response) {
                                AppState.setClientMap(response);
                                AppState.clientMapLoading = false;
                            }
                        });
                }

                if (callback != null) callback.onSuccess(userInfo);
            }
        });
    }

    /**
     * Leaves companyInfo, registrationDate, userName and the client map untouched.
     */
    public static void clearState() {
        configurationData = null;
        userInfo = null;
        hintSettings = null;
    }

    /**
     * Empties the current map object in place.
     */
    public static void clearClientMap() {
        clientMap.clear();
    }
    
    public static void setFlagSet(boolean flag) {
        flagSet = flag;
    }

    static void refreshUserDerivedFields() {
        updateUserDerivedFields();
    }

    /**
     * Prefers RegistrationDate and falls back to CreationDate. With null userInfo nothing changes,
     * so registrationDate and userName keep their previous values.
     */
    private static void updateUserDerivedFields() {
        if (userInfo != null) {
            if (userInfo.RegistrationDate != null) {
                registrationDate = userInfo.RegistrationDate;
            } else {
                registrationDate = userInfo.CreationDate;
            }
            userName = userInfo.Name;
        }
    }

    /**
     * Starts as an object that no reload creates, so no response matches before the first
     * reloadAll. It is set to null when a reload finishes or fails.
     */
    private static Object reloadKey = new Object();
    /**
     * Configuration received during the current reloadAll; null means it has not arrived yet.
     */
    private static ConfigurationData reloadConfigurationData;
    /**
     * Cached copy of userInfo.Name, which getUserName reads instead of userInfo.
     */
    private static String userName;


    static LinkedHashMap getClientMapInternal() {
        return clientMap;
    }

    static void setClientMap(LinkedHashMap map) {
        clientMap = map;
    }

    /**
     * Returns false when checkPosLicense reports a problem, including when no license info is
     * loaded, and true otherwise. For demo licenses with three or fewer documents left, and only
     * when showDialog is set, it also shows a limit notice chosen by getCurrentLicense. For
     * example, RemainingDemoDocumentCount 3 shows a notice and 4 does not, and a license value
     * outside 4 to 7 shows none.
     */
    public static boolean checkLicenseAndShowDemo(Activity activity, boolean showDialog) {

        boolean hasMore = checkPosLicense(activity, showDialog);
        if (hasMore) {
            return false;
        }
        
        LicenseInfo licenseInfo = getLicenseInfo();
        if (licenseInfo == null) return false;

        if (licenseInfo.demoDocuments()) {
            if (licenseInfo.RemainingDemoDocumentCount <= 3 && showDialog) {
                switch (licenseInfo.getCurrentLicense()) {
                    case 4:
                    case 5:
                        DialogUtils.showFormattedInfo(activity, ResourceIds.demo_retail_limit_info, licenseInfo.DemoInvoiceCount);
                        break;
                    case 7:
                        // Shows the single-limit notice with the bookkeeping count once
                        // RetailExpirationDate has passed, or with the invoice count once
                        // BookkeepingExpirationDate has passed; otherwise it shows both counts.
                        if (new DateFormatter().isPast(licenseInfo.RetailExpirationDate)) {
                            DialogUtils.showFormattedInfo(activity, ResourceIds.demo_limit_info, licenseInfo.DemoBookkeepingCount);
                        } else if (new DateFormatter().isPast(licenseInfo.BookkeepingExpirationDate)) {
                            DialogUtils.showFormattedInfo(activity, ResourceIds.demo_limit_info, licenseInfo.DemoInvoiceCount);
                        } else {
                            DialogUtils.showFormattedInfo(activity, ResourceIds.demo_limits_info, licenseInfo.DemoInvoiceCount, licenseInfo.DemoBookkeepingCount);
                        }
                        break;
                    case 6:
                        // Shows only the bookkeeping count once InvoiceExpirationDate has passed,
                        // and both counts otherwise.
                        if (new DateFormatter().isPast(licenseInfo.InvoiceExpirationDate)) {
                            DialogUtils.showFormattedInfo(activity, ResourceIds.demo_limit_info, licenseInfo.DemoBookkeepingCount);
                        } else {
                            DialogUtils.showFormattedInfo(activity, ResourceIds.demo_limits_info, licenseInfo.DemoInvoiceCount, licenseInfo.DemoBookkeepingCount);
                        }
                        break;
                }

            }
        }
        return true;
    }

    public static boolean hasCompanyNip() {
        // False without configuration.
        if (configurationData == null) return false;
        return configurationData.companyInfoNipExists();
    }

    public static Date getBrexitConfigDate() {
        // Returns null without configuration or retail settings; otherwise the configuration
        // computes the date.
        if(configurationData == null)
            return null;
        if(configurationData.RetailSettings== null)
            return null;

        return configurationData.getBrexitConfigDate();
    }

    public static PaymentTypeDefinition getPrimaryPaymentType()
    {
        return buildPrimaryPaymentType(false);
    }

    /**
     * Scans the payment types in list order and returns a new PaymentTypeDefinition built from the
     * first one marked primary. It returns null when configuration, payment settings or the list
     * is missing or empty, or when no type is primary. The label and the default mark are set on
     * that new object; with the label, a type named Cash becomes the primary label text followed
     * by (Cash).
     */
    private static PaymentTypeDefinition buildPrimaryPaymentType(boolean addPrimaryLabelName)
    {
        if (configurationData == null)
            return null;
        if (configurationData.PaymentSettings == null)
            return null;
        if (configurationData.PaymentSettings.PaymentTypes == null)
            return null;
        if (configurationData.PaymentSettings.PaymentTypes.size() == 0)
            return null;

        for (PaymentTypeDefinition paymentType : configurationData.PaymentSettings.PaymentTypes)
            if (paymentType.isPrimary()) {
                PaymentTypeDefinition primaryPaymentType = new PaymentTypeDefinition(paymentType);
                if (addPrimaryLabelName)
                    primaryPaymentType.Name = ResourceUtils.getResourceString(ResourceIds.primary_label) + " " + "(" + primaryPaymentType.Name + ")";
                primaryPaymentType.setIsDefault();
                return primaryPaymentType;
            }

        return null;
    }

    public static PaymentTypeDefinition getPrimaryPaymentTypeLabeled()
    {
        return buildPrimaryPaymentType(true);
    }

    /**
     * Returns an empty string, not null, when any level is missing.
     */
    public static String getCompanyName() {
        if (configurationData == null)
            return "";
        if (configurationData.CompanyInfo == null)
            return "";
        if (configurationData.CompanyInfo.Name == null)
            return "";

        return configurationData.CompanyInfo.Name;
    }

    /**
     * Without configuration or bookkeeping settings the posting date is today. Otherwise the issue
     * date is used only when the setting equals IssueDate's int value; any other value, including
     * an unknown one, picks the operation date.
     */
    public static Date getInvoicePostingDate(Date issueDate, Date operationDate) {
        if (configurationData== null)
            return new DateFormatter().today();
        if (configurationData.BookkeepingSettings == null)
            return new DateFormatter().today();

        if (configurationData.BookkeepingSettings.InvoicePostingDate != InvoicePostingDateType.IssueDate.getIntValue())
            return operationDate;
        else
            return issueDate;
    }

    /**
     * Null when no user has loaded.
     */
    public static LicenseInfo getLicenseInfo(){
        if(AppState.userInfo == null)
            return null;
        return AppState.userInfo.License;
    }

    public static Date getMinimumDate(){
        return new DateFormatter().createDate(2013, 1, 1);
    }

    /**
     * Returns the map object this class holds, so clearClientMap empties what callers hold.
     */
    public static LinkedHashMap<String, Integer> getClientMap() {
        return clientMap;
    }

    /**
     * Empty string when there is no user or no full name.
     */
    public static String getUserFullName() {
        if(AppState.userInfo == null)
            return "";
        return AppState.userInfo.FullName != null
                ? AppState.userInfo.FullName : "";
    }

    public static Integer getUserId() {
        // Null when no user has loaded.
        return userInfo != null ? userInfo.Id : null;
    }

    /**
     * Reads the cached userName, so it can still return the previous user's name after clearState.
     */
    public static String getUserName() {
        return userName != null ? userName : "";
    }

    /**
     * Boolean.FALSE without a user; otherwise the user's IsAdmin value as stored.
     */
    public static Boolean isAdmin() {
        if (userInfo == null)
            return Boolean.FALSE;
        return userInfo.IsAdmin;
    }

    public static boolean hasPosLicence() {
        // False without a user.
        return userInfo != null && userInfo.hasPosLicence();
    }

    public static boolean isExchangeAccountWorking() {
        // True only when settings exist and the exchange is active, confirmed by the user and in
        // Working status; missing settings give false.
        boolean has_settings = configurationData != null && configurationData.ExchangeSettings != null;

        if (has_settings && !configurationData.ExchangeSettings.IsActive)
            return false;

        if (has_settings && !configurationData.ExchangeSettings.UserConfirmed)
            return false;

        return has_settings && configurationData.ExchangeSettings.AccountStatus == AccountStatus.Working;
    }


    public static boolean isWszystkoPlAccount() {
        // False without configuration.
        return configurationData != null && configurationData.isWszystkoPlAccount();
    }

    /**
     * Returns true when there is a problem: either no license info is loaded, or LicenseChecks
     * finds the license exhausted, in which case an error dialog is shown if requested. A false
     * result means the license is usable.
     */
    public static boolean checkPosLicense(Activity activity, boolean showDialogIfNotSatisfied) {
        LicenseInfo licenseInfo = getLicenseInfo();
        if (licenseInfo == null)
            return true;
        if(LicenseChecks.isLicenseExhausted(licenseInfo)){
            if(showDialogIfNotSatisfied)
                DialogUtils.showError(activity, getPosLicenseMessage());
            return true;
        }
        return false;
    }

    private static String getPosLicenseMessage() {
        // Admins get the message formatted with the region's resource prefix; other users get the
        // plain message.
        return isAdmin() ? String.format(ResourceUtils.getResourceString(ResourceIds.license_exhausted_admin), RegionSettings.getResourcePrefix())
                : ResourceUtils.getResourceString(ResourceIds.license_exhausted);
    }

}
