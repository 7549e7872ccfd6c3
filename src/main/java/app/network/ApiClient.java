/*
 * Sets up the HTTP stack a session uses to talk to the server and hands out typed Retrofit
 * services. Both constructors end in the one that builds an OkHttp client with equal connect, read
 * and write timeouts plus SessionInterceptor, then a Retrofit on that client. Each getter goes
 * through service, which creates the interface proxy on first use and caches it per class.
 * RestTaskCallback reads error bodies with the same static Gson through gson(), so request,
 * response and error bodies share one date form.
 */
package app.network;

import app.activity.BaseApplication;
import app.api.BanksApi;
import app.api.CurrencyRatesApi;
import app.api.SessionInterceptor;
import app.api2.AccountApi;
import app.api2.AccountingBookApi;
import app.api2.AdvanceInvoiceApi;
import app.api2.AgreementApi;
import app.api2.ConfigApi;
import app.api2.CorrectiveAdvanceInvoiceApi;
import app.api2.CorrectiveFiscalReceiptApi;
import app.api2.CorrectiveInvoiceApi;
import app.api2.CorrectivePurchaseInvoiceApi;
import app.api2.CustomerApi;
import app.api2.DashboardApi;
import app.api2.DocumentApi;
import app.api2.DocumentConfirmationApi;
import app.api2.DocumentFileApi;
import app.api2.DocumentsJpkProcedureApi;
import app.api2.ExchangeApi;
import app.api2.FcmTokenApi;
import app.api2.FeedbackApi;
import app.api2.FiscalReceiptApi;
import app.api2.InvoiceApi;
import app.api2.IwdCategoryApi;
import app.api2.IwdClosingPeriodApi;
import app.api2.KsefApi;
import app.api2.MailApi;
import app.api2.MessengerApi;
import app.api2.NotificationApi;
import app.api2.OcrApi;
import app.api2.OcrCategoryApi;
import app.api2.OcrPackageApi;
import app.api2.PaymentApi;
import app.api2.PaymentTypeDefinitionApi;
import app.api2.ProductApi;
import app.api2.PurchaseInvoiceApi;
import app.api2.RegistryApi;
import app.api2.TenantApi;
import app.api2.UnitOfMeasureApi;
import app.api2.UserApi;
import app.api2.VersionApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The session's REST client: one OkHttp client with the session headers of SessionInterceptor,
 * one Retrofit on the server's base URL, and one getter per Retrofit interface.
 */
public class ApiClient {

    /** The date form of every date the app sends and reads in a body. */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Built once at class load and shared by every ApiClient. The pattern carries no zone offset
     * or milliseconds, so Date values are written to the second as wall-clock time in the device's
     * default time zone.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

    /**
     * Seconds. This one value feeds all three OkHttp timeouts.
     */
    public final int timeout;
    /**
     * Created once per client. Every service proxy comes from it, so they all share its base URL,
     * client and converters.
     */
    private final Retrofit retrofit;
    /**
     * Maps each interface class to its proxy. computeIfAbsent on a ConcurrentHashMap runs the
     * factory at most once per key, so getters that race from several threads still get one proxy
     * per interface.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * The base URL comes from the server config (ServerConfigImpl; the system property
     * mbr.server.url points it elsewhere). Timeouts are in seconds.
     */
    public ApiClient(int timeout) {
        // The URL is read only here, so a server config change reaches only ApiClients built after
        // it.
        this(timeout, BaseApplication.getAppComponents().getServerConfig().getBaseUrl());
    }

    /**
     * Retrofit's baseUrl throws when the URL's path does not end in a slash. OkHttp reads a
     * timeout of 0 as no limit, while 30 allows 30 seconds each for connecting, reading and
     * writing.
     */
    public ApiClient(int timeout, String baseUrl) {
        this.timeout = timeout;
        // addInterceptor makes SessionInterceptor an application interceptor, which runs once for
        // each call this client sends.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(new SessionInterceptor())
                .build();
        // Retrofit asks converter factories in the order they were added. Scalars comes first so
        // that String and primitive bodies travel as plain text. Gson accepts any type, so if it
        // came first it would take those bodies too and treat a String as JSON.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Callbacks touch views: they run on the main thread, as Retrofit's Android platform runs them
                // (it picks that platform only on a Dalvik VM, so it is named here for every host).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();
    }

    /** The app's one Gson, with the server's date form. */
    public static Gson gson() {
        return GSON;
    }

    /**
     * retrofit::create receives the key class and builds the proxy. It throws for a type that is
     * not an interface, and then computeIfAbsent stores nothing, so the next call tries again. The
     * cast cannot fail, because each entry is stored under the class it implements.
     */
    private <T> T service(Class<T> type) {
        return type.cast(services.computeIfAbsent(type, retrofit::create));
    }

    /**
     * The first call for an interface builds its proxy, and every later call on this client
     * returns that same one.
     */
    public AccountApi getAccountApi() { return service(AccountApi.class); }
    public AccountingBookApi getAccountingBookApi() { return service(AccountingBookApi.class); }
    public AdvanceInvoiceApi getAdvanceInvoiceApi() { return service(AdvanceInvoiceApi.class); }
    public AgreementApi getAgreementApi() { return service(AgreementApi.class); }
    /**
     * BanksApi and CurrencyRatesApi come from app.api rather than app.api2, but they go through
     * the same Retrofit, base URL and interceptor.
     */
    public BanksApi getBanksApi() { return service(BanksApi.class); }
    public ConfigApi getConfigApi() { return service(ConfigApi.class); }
    public CorrectiveAdvanceInvoiceApi getCorrectiveAdvanceInvoiceApi() { return service(CorrectiveAdvanceInvoiceApi.class); }
    public CorrectiveFiscalReceiptApi getCorrectiveFiscalReceiptApi() { return service(CorrectiveFiscalReceiptApi.class); }
    public CorrectiveInvoiceApi getCorrectiveInvoiceApi() { return service(CorrectiveInvoiceApi.class); }
    public CorrectivePurchaseInvoiceApi getCorrectivePurchaseInvoiceApi() { return service(CorrectivePurchaseInvoiceApi.class); }
    public CurrencyRatesApi getCurrencyRatesApi() { return service(CurrencyRatesApi.class); }
    public CustomerApi getCustomerApi() { return service(CustomerApi.class); }
    public DashboardApi getDashboardApi() { return service(DashboardApi.class); }
    public DocumentApi getDocumentApi() { return service(DocumentApi.class); }
    public DocumentConfirmationApi getDocumentConfirmationApi() { return service(DocumentConfirmationApi.class); }
    public DocumentFileApi getDocumentFileApi() { return service(DocumentFileApi.class); }
    public DocumentsJpkProcedureApi getDocumentsJpkProcedureApi() { return service(DocumentsJpkProcedureApi.class); }
    public ExchangeApi getExchangeApi() { return service(ExchangeApi.class); }
    public FcmTokenApi getFcmTokenApi() { return service(FcmTokenApi.class); }
    public FeedbackApi getFeedbackApi() { return service(FeedbackApi.class); }
    public FiscalReceiptApi getFiscalReceiptApi() { return service(FiscalReceiptApi.class); }
    public InvoiceApi getInvoiceApi() { return service(InvoiceApi.class); }
    public IwdCategoryApi getIwdCategoryApi() { return service(IwdCategoryApi.class); }
    public IwdClosingPeriodApi getIwdClosingPeriodApi() { return service(IwdClosingPeriodApi.class); }
    public KsefApi getKsefApi() { return service(KsefApi.class); }
    public MailApi getMailApi() { return service(MailApi.class); }
    public MessengerApi getMessengerApi() { return service(MessengerApi.class); }
    public NotificationApi getNotificationApi() { return service(NotificationApi.class); }
    public OcrApi getOcrApi() { return service(OcrApi.class); }
    public OcrCategoryApi getOcrCategoryApi() { return service(OcrCategoryApi.class); }
    public OcrPackageApi getOcrPackageApi() { return service(OcrPackageApi.class); }
    public PaymentApi getPaymentApi() { return service(PaymentApi.class); }
    public PaymentTypeDefinitionApi getPaymentTypeDefinitionApi() { return service(PaymentTypeDefinitionApi.class); }
    public ProductApi getProductApi() { return service(ProductApi.class); }
    public PurchaseInvoiceApi getPurchaseInvoiceApi() { return service(PurchaseInvoiceApi.class); }
    public RegistryApi getRegistryApi() { return service(RegistryApi.class); }
    public TenantApi getTenantApi() { return service(TenantApi.class); }
    public UnitOfMeasureApi getUnitOfMeasureApi() { return service(UnitOfMeasureApi.class); }
    public UserApi getUserApi() { return service(UserApi.class); }
    public VersionApi getVersionApi() { return service(VersionApi.class); }
}
