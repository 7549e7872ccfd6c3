/*
 * Stand-in for the app's backend (REST API under api2/) and its SSO sign-in service, for local
 * runs and tests. The real services can't be had here. It is a plain Java program (the JDK's HTTP
 * server and Gson), written from the app's Retrofit interfaces, callers and models alone; it listens
 * on loopback only, keeps in memory what the app sends and computes every answer from that.
 * Licence, limit and purchase answers are those of an account that has paid for nothing: it never
 * grants a licence.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the stand-in. Base URL of the backend: {@link #baseUrl()} ("http://127.0.0.1:port/");
 * base URL of the SSO JSON API: {@link #ssoBaseUrl()} (base URL + "sso-public-api/").
 *
 * <pre>
 *   BackendStandIn server = BackendStandIn.start(0);   // 0: a free port
 *   ... server.baseUrl() ...
 *   server.stop();
 * </pre>
 *
 * From the command line: {@code main [port]}; without an argument the port is the system property
 * "standin.port", else 8099 (under Maven: -Dstandin.port=…, as -Dexec.args would also reach the
 * build's own exec step).
 */
public final class BackendStandIn {
    public static final int DEFAULT_PORT = 8099;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final Sessions sessions = new Sessions();

    private BackendStandIn(int port) throws IOException {
        new SsoRoutes(sessions).register(router);
        new BackendRoutes(sessions).register(router);
        new AccountRoutes(sessions).register(router);
        new OfficeRoutes().register(router);
        new BookRoutes().register(router);
        new Registers().register(router);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free one. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String ssoBaseUrl() {
        return baseUrl() + SsoRoutes.PREFIX;
    }

    /**
     * Signs an account in directly (for tests that start behind the sign-in) and answers the ARMOR
     * token its backend calls carry, as VerifyCredentialsAndCheckMbrUser hands it out.
     */
    public String openSession(String email) {
        return sessions.openSession(Sessions.key(email)).token;
    }

    /**
     * A push notification for an account, as the backend keeps them (fields of the app's
     * PushNotification); it comes unseen and unread. Answers its id.
     */
    public int postNotification(String email, String title, String body, Integer documentId) {
        return OfficeRoutes.addNotification(sessions.tenant(email), title, body, documentId);
    }

    /**
     * A message from the accounting office into a thread of the account (a new thread when
     * threadId is null); the thread becomes unread. Answers the thread's id.
     */
    public int postOfficeMessage(String email, Integer threadId, String subject, String content) {
        return OfficeRoutes.officeMessage(sessions.tenant(email), threadId, subject, content);
    }

    /**
     * A purchase invoice that a seller sent to KSeF for the account (JSON in the fields of the app's
     * PurchaseInvoice: KsefNumber, ExternalNumber, SellingParty, IssueDate, Items with NetValue,
     * GrossValue and ProductVatRate); it waits there until the account imports it. Answers its id.
     */
    public int postKsefPurchaseInvoice(String email, String invoiceJson) {
        return OfficeRoutes.addKsefInvoice(sessions.tenant(email), Json.GSON.fromJson(invoiceJson, com.google.gson.JsonObject.class));
    }

    /** The mails the account sent through the backend (sendmail), as JSON text. */
    public String sentMails(String email) {
        return sessions.tenant(email).collection("sentmail").all().toString();
    }

    /** The documents the account sent for OCR (OcrInputFile, with the book they are for), as JSON text. */
    public String ocrDocuments(String email) {
        return sessions.tenant(email).collection("ocrdocument").all().toString();
    }

    /**
     * An entry of the purchase (or sale) book as OCR makes it of a scanned document: the given
     * fields, no source document, unverified, not booked; nothing in the API makes one for an
     * account without an OCR package. Answers its id.
     */
    public int postOcrEntry(String email, boolean sale, String fieldsJson) {
        return BookRoutes.addOcrEntry(sessions.tenant(email), sale, fieldsJson);
    }

    /** Ends every backend session: later calls get 401 until the app signs in again. */
    public void expireSessions() {
        sessions.closeAll();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT);
        BackendStandIn s = start(port);
        System.out.println("Backend stand-in: " + s.baseUrl() + "  (SSO: " + s.ssoBaseUrl() + ")  Ctrl+C stops it.");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Router.Reply reply;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Call call = new Call(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    body, ex.getRequestHeaders());
            reply = dispatch(call);
        } catch (ApiFailure f) {
            reply = apiError(f);
        } catch (RuntimeException e) {
            reply = apiError(new ApiFailure(500, String.valueOf(e)));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        byte[] bytes = reply.body;
        if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean noBody = bytes.length == 0 || reply.status == 204 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(reply.status, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Router.Reply dispatch(Call call) throws ApiFailure {
        Router.Route route = router.find(call.method, call.path);
        if (route == null) {
            if (router.knowsPath(call.path)) throw new ApiFailure(405, call.method + " is not served on " + call.path);
            throw ApiFailure.notFound("No such endpoint: " + call.method + " " + call.path);
        }
        if (!route.open) {
            Sessions.Session s = sessions.session(call.header("Authorization"));
            if (s == null) throw ApiFailure.unauthorized("Session expired or missing: sign in again");
            call.session = s;
            call.tenant = s.tenant;
        }
        return route.handler.handle(call);
    }

    static Router.Reply apiError(ApiFailure f) {
        return Router.Reply.raw(f.status, Json.GSON.toJson(Json.obj("Code", f.code, "Message", f.getMessage())),
                "application/json; charset=utf-8");
    }
}
