// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * The endpoints around the account's documents (app/api2 DashboardApi, IwdClosingPeriodApi,
 * DocumentApi, ExchangeApi, KsefApi, MessengerApi, NotificationApi, OcrApi, UnitOfMeasureApi):
 * the dashboard and payment report computed from the stored documents and their payments,
 * message threads with the accounting office and notifications kept per account, the exchange
 * of documents with the office, and KSeF and OCR answers for an account that has paid for nothing.
 * KSeF can't be asked: the purchase invoices it holds for an account are put there by a test
 * ({@link BackendStandIn#postKsefPurchaseInvoice}), and its import brings them into the account's books.
 */
final class OfficeRoutes {
    /** MbrDashboardData.PaymentStatus of a cancelled document. */
    static final int CANCELLED_PAYMENT = 5;
    /** MbrPaymentType BRInvoice: the payment of a sale or purchase document. */
    static final String DOCUMENT_PAYMENT = "3";
    /** MessageThreadState codes. */
    static final String SENT = "0", RECEIVED = "1", CLOSED = "2";
    /** The purchase invoices KSeF holds for the account. */
    static final String KSEF_INVOICES = "ksefinvoice";

    void register(Router router) {
        // dashboard and payments report
        router.add("GET", "api2/dashboard/getmbrdashboarddata", call -> Router.Reply.json(payments(call.tenant, month(call))));
        router.add("GET", "api2/dashboard/getbyid", call -> {
            String id = call.param("id");
            for (JsonObject p : payments(call.tenant, null)) {
                if (id != null && id.trim().equals(Json.string(p, "Id"))) return Router.Reply.json(p);
            }
            throw ApiFailure.notFound("No payment entry " + id);
        });
        router.add("GET", "api2/dashboard/getmonthlystats", this::monthlyStats);
        router.add("GET", "api2/dashboard/getclosingperiodinfo", this::closingPeriodInfo);
        // payments are computed from the documents on every call: nothing to refresh
        router.add("POST", "api2/dashboard/refreshpayments", call -> Router.Reply.status(204));
        router.add("GET", "api2/iwdclosingperiod/getclosedperiods", call -> Router.Reply.json(closedPeriods(call.tenant)));
        router.add("POST", "api2/iwdclosingperiod/closeperiod", this::closePeriod);
        router.add("POST", "api2/iwdclosingperiod/getallmbrpaymentscount",
                call -> Router.Reply.json(new JsonPrimitive(ListQuery.from(call).select(payments(call.tenant, null)).size())));
        router.add("POST", "api2/iwdclosingperiod/getallmbrpayments", call -> {
            ListQuery q = ListQuery.from(call);
            return Router.Reply.json(q.page(q.select(payments(call.tenant, null))));
        });

        // documents of any kind
        router.add("GET", "api2/document/getdocumentid", this::documentId);
        router.add("POST", "api2/document/send", this::sendDocument);
        router.add("DELETE", "api2/invoice/delete", call -> {
            int id = call.requiredInt("id");
            if (!call.tenant.collection("invoice").delete(id)) throw ApiFailure.notFound("No invoice with id " + id);
            return Router.Reply.json(Json.obj("Id", id));
        });

        // exchange with the accounting office
        router.add("GET", "api2/exchange/getdocumentids", call -> Router.Reply.json(exchangeIds(call.tenant, call.param("dateFrom"),
                call.param("dateTo"), "true".equalsIgnoreCase(call.param("onlyNotSent")))));
        router.add("POST", "api2/exchange/sendexchange", this::sendExchange);
        router.add("POST", "api2/exchange/confirmexchange", call -> {
            JsonObject cfg = call.tenant.singleObject("configuration");
            JsonObject settings = cfg.has("ExchangeSettings") && cfg.get("ExchangeSettings").isJsonObject()
                    ? cfg.getAsJsonObject("ExchangeSettings") : null;
            if (settings == null || !Json.isTrue(settings, "IsActive")) throw ApiFailure.badRequest("No accounting office has invited this account");
            settings.addProperty("UserConfirmed", true);
            // TrustedExchangeSettings.AccountStatus (JSON key "AccountStatus"): 1 = Working
            settings.addProperty("AccountStatus", "1");
            call.tenant.putSingle("configuration", cfg);
            return Router.Reply.status(204);
        });

        // KSeF: the account's token, and the purchase invoices KSeF holds for the account (BackendStandIn.postKsefPurchaseInvoice)
        // the token as plain text (the app reads the body as a scalar); empty when none is stored
        router.add("GET", "api2/ksef/gettokenforksef", call -> {
            String token = Json.string(ksefSettings(call.tenant), "KSefAuthorizationToken");
            return Router.Reply.raw(200, token == null ? "" : token, "text/plain");
        });
        router.add("GET", "api2/ksef/getinvoiceids", call -> Router.Reply.json(
                ksefIds(call.tenant, call.param("dateFrom"), call.param("dateTo"), "true".equalsIgnoreCase(call.param("onlyNew")))));
        router.add("GET", "api2/ksef/getksefinvoicecount", call -> Router.Reply.json(new JsonPrimitive(ksefIds(call.tenant, null, null, true).size())));
        router.add("POST", "api2/ksef/importpurchaseinvoices", call -> Router.Reply.json(importKsef(call.tenant, call.param("dateFrom"), call.param("dateTo"))));
        router.add("GET", "api2/ksef/getlastimportdate", call -> Router.Reply.json(Resources.orNull(call.tenant.single("ksef:lastimport"))));

        // messages with the accounting office
        router.add("GET", "api2/messenger/getthreadscount", call -> {
            List<JsonObject> all = call.tenant.collection("messagethread").all();
            return Router.Reply.json(Json.obj("ThreadsCount", all.size(), "UnreadThreadsCount", unread(all)));
        });
        router.add("GET", "api2/messenger/getthreads", this::threads);
        router.add("GET", "api2/messenger/getthread", call -> {
            EntityCollection c = call.tenant.collection("messagethread");
            JsonObject t = c.get(call.requiredInt("threadId"));
            t.addProperty("WasReaded", true);
            c.put(t);
            return Router.Reply.json(t);
        });
        router.add("GET", "api2/messenger/getattachment", call -> {
            JsonElement a = call.tenant.single("attachment:" + call.param("attachmentId"));
            if (a == null) throw ApiFailure.notFound("No attachment " + call.param("attachmentId"));
            return Router.Reply.raw(200, Json.string(a.getAsJsonObject(), "FileContent"), "text/plain");
        });
        router.add("POST", "api2/messenger/uploadattachment", call -> {
            JsonObject file = call.jsonObject();
            if (Json.string(file, "FileContent") == null) throw ApiFailure.badRequest("The attachment has no content");
            if (call.param("fileName") != null) file.addProperty("FileName", call.param("fileName"));
            String guid = UUID.randomUUID().toString();
            call.tenant.putSingle("attachment:" + guid, file);
            // the app reads string answers as the body's plain text
            return Router.Reply.raw(200, guid, "text/plain");
        });
        router.add("POST", "api2/messenger/createthread", call -> {
            String subject = call.param("subject");
            if (subject == null || subject.trim().isEmpty()) throw ApiFailure.badRequest("The subject is empty");
            JsonObject t = newThread(subject);
            addMessage(call.tenant, t, call.param("content"), call.param("attachmentGuid"), false);
            return Router.Reply.raw(200, Json.string(call.tenant.collection("messagethread").add(t), "Id"), "text/plain");
        });
        router.add("POST", "api2/messenger/replytothread", call -> {
            EntityCollection c = call.tenant.collection("messagethread");
            JsonObject t = c.get(call.requiredInt("threadId"));
            if (CLOSED.equals(stateOf(t))) throw ApiFailure.badRequest("The thread is closed");
            addMessage(call.tenant, t, call.param("content"), call.param("attachmentGuid"), false);
            c.update(t);
            return Router.Reply.status(204);
        });
        // no office stores a logotype here: the app reads an empty one (the app takes the body as its JSON text)
        router.add("GET", "api2/messenger/getlogotype", call -> Router.Reply.json(Json.obj("contentType", null, "data", null)));
        router.add("GET", "api2/messenger/getoffice", this::office);

        // notifications
        router.add("GET", "api2/notification/getnotificationscount", call -> {
            ListQuery q = new ListQuery(call.param("$filter"), null, null, null, null);
            return Router.Reply.json(new JsonPrimitive(q.select(call.tenant.collection("notification").all()).size()));
        });
        // the backend, not a user, writes a notification: its CreatedBy/LastModifiedBy are user ids (none here)
        new Resources(router).arrayList("GET", "api2/notification/getnotifications", row -> {
            row.remove("CreatedBy");
            row.remove("LastModifiedBy");
            return row;
        }, "notification");
        router.add("POST", "api2/notification/markallread", call -> {
            JsonElement body = call.json();
            EntityCollection c = call.tenant.collection("notification");
            List<Integer> ids = new ArrayList<>();
            if (body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    if (e.isJsonObject() && Json.integer(e.getAsJsonObject(), "Id") != null) ids.add(Json.integer(e.getAsJsonObject(), "Id"));
                }
            }
            for (JsonObject n : c.all()) {
                if (!ids.isEmpty() && !ids.contains(Json.integer(n, "Id"))) continue;
                n.addProperty("Seen", true);
                n.addProperty("NotificationRead", true);
                c.put(n);
            }
            return Router.Reply.status(204);
        });

        // OCR: no package bought, so nothing is recognised; the documents sent are kept
        router.add("POST", "api2/ocr/recognizedocument", call -> ocr(call, false));
        router.add("POST", "api2/ocr/recognizesaledocument", call -> ocr(call, true));

        new Resources(router).arrayList("GET", "api2/unitofmeasure/getall", "unitofmeasure");
    }

    // ---- dashboard

    /** The month a yyyy-MM-dd date falls in; this month when it is missing. */
    private static YearMonth month(Call call) throws ApiFailure {
        LocalDateTime d = Values.date(call.param("date"));
        if (call.param("date") != null && d == null) throw ApiFailure.badRequest("Not a date: " + call.param("date"));
        return YearMonth.from(d == null ? LocalDateTime.now() : d);
    }

    /**
     * One entry per payment of a stored document (sale or purchase) whose deadline falls in the
     * month (every month when null), as the app's MbrDashboardData. Its Id is the payment's.
     */
    static List<JsonObject> payments(Tenant t, YearMonth month) {
        List<JsonObject> out = new ArrayList<>();
        for (String collection : BackendRoutes.ALL_DOCUMENTS) {
            boolean purchase = java.util.Arrays.asList(BackendRoutes.PURCHASE_DOCUMENTS).contains(collection);
            for (JsonObject doc : t.collection(collection).all()) {
                JsonElement pe = doc.get("Payment");
                if (pe == null || !pe.isJsonObject()) continue;
                JsonObject p = pe.getAsJsonObject();
                LocalDateTime deadline = Values.date(Values.of(p.get("Deadline")));
                if (month != null && (deadline == null || !YearMonth.from(deadline).equals(month))) continue;
                BigDecimal total = Values.number(Values.of(p.get("DocumentGrossTotal")));
                if (total == null) total = Values.number(Values.of(p.get("Total")));
                if (total == null) total = Values.number(Values.of(doc.get("GrossTotal")));
                BigDecimal difference = Values.number(Values.of(p.get("Difference")));
                JsonObject o = new JsonObject();
                o.add("Id", Resources.orNull(p.get("Id")));
                o.add("Deadline", Resources.orNull(p.get("Deadline")));
                o.addProperty("DocumentType", purchase ? "1" : "0");
                o.add("DocumentFiles", files(t, Json.integer(doc, "Id")));
                o.add("PaymentId", Resources.orNull(p.get("Id")));
                o.addProperty("Total", total == null ? BigDecimal.ZERO : total);
                o.addProperty("Difference", difference == null ? BigDecimal.ZERO : difference);
                o.addProperty("DefaultCurrencyTotal", total == null ? BigDecimal.ZERO : total);
                o.addProperty("DefaultCurrencyDifference", difference == null ? BigDecimal.ZERO : difference);
                o.addProperty("IsPrediction", false);
                o.addProperty("Type", DOCUMENT_PAYMENT);
                o.add("TalmeRenId", Resources.orNull(doc.get("Id")));
                o.addProperty("PaymentStatus", Json.isTrue(doc, "Cancelled") ? CANCELLED_PAYMENT : 0);
                o.addProperty("IsNoData", false);
                out.add(o);
            }
        }
        out.sort(Comparator.comparing(o -> String.valueOf(Values.date(Values.of(o.get("Deadline"))))));
        return out;
    }

    /** The document's files: id → name. */
    private static JsonObject files(Tenant t, Integer documentId) {
        JsonObject m = new JsonObject();
        for (JsonObject f : t.collection("documentfile").all()) {
            if (documentId != null && documentId.equals(Json.integer(f, "DocumentId"))) m.add(Json.string(f, "Id"), Resources.orNull(f.get("Name")));
        }
        return m;
    }

    /** Revenue: net totals of the month's sale documents; costs: those of its purchase documents (cancelled ones left out). */
    private Router.Reply monthlyStats(Call call) throws ApiFailure {
        YearMonth m = month(call);
        BigDecimal revenue = netTotal(call.tenant, BackendRoutes.SALE_DOCUMENTS, m);
        BigDecimal costs = netTotal(call.tenant, BackendRoutes.PURCHASE_DOCUMENTS, m);
        return Router.Reply.json(Json.obj("Year", m.getYear(), "MonthOfYear", m.getMonthValue(), "Revenue", revenue, "Costs", costs));
    }

    private static BigDecimal netTotal(Tenant t, String[] collections, YearMonth m) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String c : collections) {
            for (JsonObject doc : t.collection(c).all()) {
                LocalDateTime issued = Values.date(Values.of(doc.get("IssueDate")));
                BigDecimal net = Values.number(Values.of(doc.get("NetTotal")));
                if (issued != null && net != null && YearMonth.from(issued).equals(m) && !Json.isTrue(doc, "Cancelled")) sum = sum.add(net);
            }
        }
        return sum;
    }

    /** The account's closed periods, each as its month's first day. */
    private static JsonArray closedPeriods(Tenant t) {
        JsonElement e = t.single("closedperiods");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Whether the account closed the month. */
    static boolean isClosed(Tenant t, YearMonth m) {
        for (JsonElement p : closedPeriods(t)) {
            LocalDateTime d = Values.date(Values.of(p));
            if (d != null && YearMonth.from(d).equals(m)) return true;
        }
        return false;
    }

    private static String periodOf(YearMonth m) {
        return m.atDay(1).atStartOfDay().atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime().format(Json.DATE_OUT);
    }

    /** Closes the month the date falls in, once it has ended (closed by the client). */
    private Router.Reply closePeriod(Call call) throws ApiFailure {
        if (call.param("date") == null) throw ApiFailure.badRequest("Parameter date is missing");
        YearMonth m = month(call);
        if (!m.isBefore(YearMonth.now())) throw ApiFailure.badRequest("The period " + m + " has not ended");
        JsonArray closed = closedPeriods(call.tenant);
        if (!closed.contains(new JsonPrimitive(periodOf(m)))) closed.add(periodOf(m));
        call.tenant.putSingle("closedperiods", closed);
        return Router.Reply.status(204);
    }

    private Router.Reply closingPeriodInfo(Call call) throws ApiFailure {
        YearMonth m = month(call);
        JsonObject o = new JsonObject();
        o.addProperty("Period", periodOf(m));
        o.addProperty("IsClosed", isClosed(call.tenant, m));
        // the office's deadline for closing a period is not known here
        o.add("DaysTillPeriodDeadLine", JsonNull.INSTANCE);
        return Router.Reply.json(o);
    }

    // ---- documents

    /** A document's numeric id from its textual id: the id itself, or its number (Numerator.Number). */
    private static int documentIdOf(Tenant t, String text) throws ApiFailure {
        if (text == null || text.trim().isEmpty()) throw ApiFailure.badRequest("Parameter documentId is missing");
        String s = text.trim();
        if (s.matches("\\d+") && t.holderOf(Integer.parseInt(s), BackendRoutes.ALL_DOCUMENTS) != null) return Integer.parseInt(s);
        for (String c : BackendRoutes.ALL_DOCUMENTS) {
            for (JsonObject doc : t.collection(c).all()) {
                JsonElement n = doc.get("Numerator");
                if (n != null && n.isJsonObject() && s.equals(Json.string(n.getAsJsonObject(), "Number"))) return Json.integer(doc, "Id");
            }
        }
        throw ApiFailure.notFound("No document " + text);
    }

    /** A document's numeric id; the app's KSeF send (its one caller), so with a KSeF token the document goes to KSeF. */
    private Router.Reply documentId(Call call) throws ApiFailure {
        int id = documentIdOf(call.tenant, call.param("documentId"));
        String token = Json.string(ksefSettings(call.tenant), "KSefAuthorizationToken");
        if (token != null && !token.isEmpty()) sendToKsef(call.tenant, id);
        return Router.Reply.json(new JsonPrimitive(id));
    }

    /** The KSeF state a new sale invoice or correction has (KSeFData): task None, not sent. */
    static JsonObject newKsefState() {
        return Json.obj("TaskStatus", "0", "KSeFInvoiceStatus_2", "0");
    }

    /**
     * Sends a confirmed, not cancelled sale invoice or correction that KSeF has not taken yet (task None, or Failed and
     * not rejected): KSeF takes it in a session, numbers it (seller's NIP, date, a reference) and its UPO is downloaded.
     */
    private static void sendToKsef(Tenant t, int id) {
        for (String name : new String[]{"invoice", "correctiveinvoice"}) {
            EntityCollection c = t.collection(name);
            JsonObject doc = c.find(id);
            if (doc == null || !Json.isTrue(doc, "Confirmed") || Json.isTrue(doc, "Cancelled")) continue;
            JsonObject k = doc.has("KSeFData") && doc.get("KSeFData").isJsonObject() ? doc.getAsJsonObject("KSeFData") : newKsefState();
            String task = Json.string(k, "TaskStatus"), state = Json.string(k, "KSeFInvoiceStatus_2");
            if (!"0".equals(task) && !("6".equals(task) && !"2".equals(state))) continue;
            JsonObject company = t.singleObject("configuration").getAsJsonObject("CompanyInfo");
            String nip = company == null || Json.string(company, "Nip") == null ? "" : Json.string(company, "Nip").replaceAll("[^0-9]", "");
            String day = LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            String ref = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            JsonPrimitive now = Json.now();
            k.addProperty("DocumentId", id);
            k.addProperty("KSeFSessionReferenceNumber", day + "-SE-" + ref.substring(0, 10) + "-" + ref.substring(10, 20) + "-" + ref.substring(20, 22));
            k.addProperty("KSeFDocumentNumber", nip + "-" + day + "-" + ref.substring(22, 32) + "-" + ref.substring(0, 2));
            k.add("KSeFIssueDate", now);
            k.add("KSeFProcessingDate", now);
            k.add("KSeFRecevingUpoDate", now);
            // KSeFTaskStatus 7 Completed, KSeFInvoiceStatus 3 DownloadedUPO
            k.addProperty("TaskStatus", "7");
            k.addProperty("KSeFInvoiceStatus_2", "3");
            doc.add("KSeFData", k);
            c.put(doc);
        }
    }

    /**
     * Sends a document, or a VAT book entry with its source document, to the accounting office (see markSent); an
     * entry gets the send date too.
     */
    private Router.Reply sendDocument(Call call) throws ApiFailure {
        String text = call.param("documentId");
        Integer entryId = text != null && text.trim().matches("\\d+") ? Integer.valueOf(text.trim()) : null;
        EntityCollection book = entryId == null ? null : call.tenant.holderOf(entryId, BookRoutes.SALE_BOOK, BookRoutes.PURCHASE_BOOK);
        Integer id = book != null ? Json.integer(book.find(entryId), "SourceDocumentId") : Integer.valueOf(documentIdOf(call.tenant, text));
        JsonPrimitive now = Json.now();
        EntityCollection holder = id == null ? null : call.tenant.holderOf(id, BackendRoutes.ALL_DOCUMENTS);
        if (holder != null) markSent(call.tenant, holder, holder.find(id), now);
        if (book != null) {
            JsonObject entry = book.find(entryId);
            entry.add("TrustedExchangeSentDate", now);
            book.put(entry);
        }
        return Router.Reply.status(204);
    }

    /**
     * A document sent to the accounting office: it gets the sent state the app reads (SentToTrustedExchange and its
     * send date), its VAT book entries the send date, and the exchange counts it as sent.
     */
    private static void markSent(Tenant t, EntityCollection holder, JsonObject doc, JsonPrimitive now) {
        doc.addProperty("SentToTrustedExchange", true);
        doc.add("TrustedExchangeSentDate", now);
        holder.put(doc);
        JsonArray sent = sentIds(t);
        if (!sent.contains(doc.get("Id"))) sent.add(doc.get("Id"));
        t.putSingle("exchange:sent", sent);
        for (String name : new String[]{BookRoutes.SALE_BOOK, BookRoutes.PURCHASE_BOOK}) {
            EntityCollection c = t.collection(name);
            for (JsonObject e : c.all()) {
                if (doc.get("Id").equals(e.get("SourceDocumentId"))) {
                    e.add("TrustedExchangeSentDate", now);
                    c.put(e);
                }
            }
        }
    }

    // ---- exchange

    private static boolean inRange(JsonObject doc, String from, String to) {
        LocalDateTime issued = Values.date(Values.of(doc.get("IssueDate")));
        LocalDateTime f = Values.date(from), t = Values.date(to);
        if (issued == null) return f == null && t == null;
        LocalDate day = issued.toLocalDate();
        return (f == null || !day.isBefore(f.toLocalDate())) && (t == null || !day.isAfter(t.toLocalDate()));
    }

    private static JsonArray sentIds(Tenant t) {
        JsonElement e = t.single("exchange:sent");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Ids of the account's documents issued in the range (those not sent to the office yet, if asked). */
    private static JsonArray exchangeIds(Tenant t, String from, String to, boolean onlyNotSent) {
        JsonArray sent = sentIds(t);
        JsonArray out = new JsonArray();
        for (String c : BackendRoutes.ALL_DOCUMENTS) {
            for (JsonObject doc : t.collection(c).all()) {
                if (Json.isTrue(doc, "Cancelled") || !inRange(doc, from, to)) continue;
                if (onlyNotSent && sent.contains(doc.get("Id"))) continue;
                out.add(doc.get("Id"));
            }
        }
        return out;
    }

    /**
     * Sends the documents of the period to the accounting office: only with an office that
     * invited the account and that the user confirmed. External bookkeeping has a limit of zero
     * for an account that has paid for nothing. Sent documents are marked sent (markSent); with
     * ConfirmDocuments they are confirmed first.
     */
    private Router.Reply sendExchange(Call call) throws ApiFailure {
        JsonObject options = call.jsonObject();
        JsonObject summary = Json.obj("PaymentTypesAmount", 0, "CustomersAmount", 0, "DocumentsAmount", 0);
        summary.add("DocumentsNumbers", new JsonArray());
        summary.add("DocumentConfirmationLog", JsonNull.INSTANCE);
        JsonElement se = call.tenant.singleObject("configuration").get("ExchangeSettings");
        JsonObject settings = se != null && se.isJsonObject() ? se.getAsJsonObject() : new JsonObject();
        if (Json.isTrue(options, "ExternalBookkeeping")) return Router.Reply.json(status(summary, "5"));
        if (!Json.isTrue(settings, "IsActive") || !Json.isTrue(settings, "UserConfirmed")) return Router.Reply.json(status(summary, "4"));
        JsonArray ids = exchangeIds(call.tenant, Json.string(options, "StartDate"), Json.string(options, "EndDate"),
                !Json.isTrue(options, "IncludePreviouslySentDocuments"));
        if (ids.isEmpty()) return Router.Reply.json(status(summary, "1"));
        JsonArray log = new JsonArray();
        JsonArray numbers = new JsonArray();
        JsonPrimitive now = Json.now();
        java.util.Set<String> customers = new java.util.HashSet<>();
        java.util.Set<String> paymentTypes = new java.util.HashSet<>();
        boolean confirm = Json.isTrue(options, "ConfirmDocuments");
        for (JsonElement id : ids) {
            EntityCollection c = call.tenant.holderOf(id.getAsInt(), BackendRoutes.ALL_DOCUMENTS);
            JsonObject doc = c.find(id.getAsInt());
            JsonElement n = doc.get("Numerator");
            JsonElement number = n != null && n.isJsonObject() ? Resources.orNull(n.getAsJsonObject().get("Number")) : JsonNull.INSTANCE;
            if (confirm && !Json.isTrue(doc, "Confirmed")) {
                doc.addProperty("Confirmed", true);
                c.put(doc);
                JsonObject r = new JsonObject();
                r.add("DocumentNumber", number);
                r.add("ErrorMessage", JsonNull.INSTANCE);
                log.add(r);
            }
            numbers.add(number);
            JsonElement party = doc.get("PurchasingParty");
            if (party != null && party.isJsonObject()) customers.add(String.valueOf(Json.string(party.getAsJsonObject(), "Name")));
            JsonElement p = doc.get("Payment");
            if (p != null && p.isJsonObject()) paymentTypes.add(String.valueOf(p.getAsJsonObject().get("PaymentType")));
            markSent(call.tenant, c, doc, now);
        }
        settings.add("LastExportDate", Json.now());
        JsonObject cfg = call.tenant.singleObject("configuration");
        cfg.add("ExchangeSettings", settings);
        call.tenant.putSingle("configuration", cfg);
        summary.addProperty("DocumentsAmount", ids.size());
        summary.addProperty("CustomersAmount", customers.size());
        summary.addProperty("PaymentTypesAmount", paymentTypes.size());
        summary.add("DocumentsNumbers", numbers);
        summary.add("DocumentConfirmationLog", confirm ? log : JsonNull.INSTANCE);
        return Router.Reply.json(status(summary, "0"));
    }

    private static JsonObject status(JsonObject summary, String code) {
        summary.addProperty("Status", code);
        return summary;
    }

    // ---- KSeF

    /** The account's KSeF settings (the configuration's section). */
    private static JsonObject ksefSettings(Tenant t) {
        JsonElement k = t.singleObject("configuration").get("KSeFSettings");
        return k != null && k.isJsonObject() ? k.getAsJsonObject() : new JsonObject();
    }

    /** A purchase invoice that KSeF holds for the account, waiting for import; answers its id. */
    static int addKsefInvoice(Tenant t, JsonObject invoice) {
        return t.collection(KSEF_INVOICES).seed(invoice);
    }

    /** The ids of the invoices KSeF holds for the account, issued in the range; "new" ones are not imported yet. */
    private static JsonArray ksefIds(Tenant t, String from, String to, boolean onlyNew) {
        JsonArray out = new JsonArray();
        for (JsonObject k : t.collection(KSEF_INVOICES).all()) {
            if (inRange(k, from, to) && !(onlyNew && k.has("ImportedDocumentId"))) out.add(k.get("Id"));
        }
        return out;
    }

    /**
     * Brings the invoices KSeF holds for the account, issued in the range and not imported yet, into its books: each
     * becomes a confirmed purchase invoice (totals summed from its lines) with its VAT purchase book entry, numbered
     * with the seller's number. The summary logs each entry made; its Row is the entry's id.
     */
    private static JsonObject importKsef(Tenant t, String from, String to) throws ApiFailure {
        JsonArray logs = new JsonArray();
        EntityCollection ksef = t.collection(KSEF_INVOICES), invoices = t.collection(BackendRoutes.PURCHASE_DOCUMENTS[0]);
        for (JsonElement id : ksefIds(t, from, to, true)) {
            JsonObject k = ksef.get(id.getAsInt());
            BigDecimal net = BigDecimal.ZERO, gross = BigDecimal.ZERO;
            JsonElement items = k.get("Items");
            for (JsonElement i : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                net = net.add(Values.number(Values.of(i.getAsJsonObject().get("NetValue"))));
                gross = gross.add(Values.number(Values.of(i.getAsJsonObject().get("GrossValue"))));
            }
            JsonObject doc = k.deepCopy();
            doc.addProperty("NetTotal", net);
            doc.addProperty("VatTotal", gross.subtract(net));
            doc.addProperty("GrossTotal", gross);
            doc.addProperty("Confirmed", true);
            doc = invoices.add(doc);
            JsonObject e = BookRoutes.entry(doc, "SellingParty");
            e.add("Number", Resources.orNull(doc.get("ExternalNumber")));
            int entry = Json.integer(t.collection(BookRoutes.PURCHASE_BOOK).add(e), "Id");
            doc.addProperty("InternalPurchaseBookId", entry);
            invoices.put(doc);
            k.add("ImportedDocumentId", doc.get("Id"));
            ksef.put(k);
            logs.add(Json.obj("Row", entry, "Name", Json.string(doc, "KsefNumber"), "Message", "Imported"));
        }
        t.putSingle("ksef:lastimport", Json.now());
        return Json.obj("ImportedCount", logs.size(), "Logs", logs, "RowErrors", new JsonArray());
    }

    // ---- messages

    private static JsonObject newThread(String subject) {
        JsonObject t = new JsonObject();
        t.addProperty("Subject", subject);
        t.add("CreatedAt", Json.now());
        t.add("Author", Json.obj("IsAccountingOffice", false));
        t.add("Recipient", Json.obj("IsAccountingOffice", true));
        t.add("Messages", new JsonArray());
        return t;
    }

    private static String stateOf(JsonObject thread) {
        JsonElement s = thread.get("State");
        return s != null && s.isJsonObject() ? Json.string(s.getAsJsonObject(), "Id") : null;
    }

    /** Adds a message (with its attachment, if one was uploaded) and sets the thread's state and read flag. */
    private static void addMessage(Tenant t, JsonObject thread, String content, String attachmentGuid, boolean fromOffice) throws ApiFailure {
        if ((content == null || content.trim().isEmpty()) && attachmentGuid == null) throw ApiFailure.badRequest("The message is empty");
        JsonObject m = new JsonObject();
        JsonArray messages = thread.getAsJsonArray("Messages");
        m.addProperty("Id", String.valueOf(t.nextId()));
        m.addProperty("Content", content);
        m.add("CreatedAt", Json.now());
        m.add("Author", Json.obj("IsAccountingOffice", fromOffice));
        m.addProperty("State", fromOffice ? RECEIVED : SENT);
        m.addProperty("Sender", fromOffice ? "Biuro rachunkowe" : t.userName);
        if (attachmentGuid != null && !attachmentGuid.isEmpty()) {
            JsonElement a = t.single("attachment:" + attachmentGuid);
            if (a == null) throw ApiFailure.notFound("No attachment " + attachmentGuid);
            String fileContent = Json.string(a.getAsJsonObject(), "FileContent");
            int size = fileContent == null ? 0 : Base64.getMimeDecoder().decode(fileContent).length;
            String name = Json.string(a.getAsJsonObject(), "FileName");
            m.add("Attachment", Json.obj("Id", attachmentGuid, "FileName", name, "Size", size,
                    "ContentType", java.net.URLConnection.guessContentTypeFromName(name == null ? "" : name)));
        } else {
            m.add("Attachment", JsonNull.INSTANCE);
        }
        messages.add(m);
        thread.addProperty("LastMessageContent", content);
        thread.add("LastModificationDate", Json.now());
        thread.addProperty("WasReaded", !fromOffice);
        String state = fromOffice ? RECEIVED : SENT;
        thread.add("State", Json.obj("Id", state, "Display", fromOffice ? "MessageReceived" : "MessageSent"));
    }

    private static int unread(List<JsonObject> threads) {
        int n = 0;
        for (JsonObject t : threads) {
            if (!Json.isTrue(t, "WasReaded")) n++;
        }
        return n;
    }

    /** A message from the office, for {@link BackendStandIn#postOfficeMessage}. */
    static int officeMessage(Tenant t, Integer threadId, String subject, String content) {
        try {
            EntityCollection c = t.collection("messagethread");
            JsonObject thread = threadId == null ? newThread(subject) : c.get(threadId);
            if (threadId == null) {
                thread.add("Author", Json.obj("IsAccountingOffice", true));
                thread.add("Recipient", Json.obj("IsAccountingOffice", false));
            }
            addMessage(t, thread, content, null, true);
            return Json.integer(threadId == null ? c.add(thread) : c.update(thread), "Id");
        } catch (ApiFailure e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * A page of threads: status None gives all, WaitingForResponse those whose last message is
     * the user's, ResponseSended those the office answered last, Closed the closed ones; then
     * $filter, the sort type, skip and top.
     */
    private Router.Reply threads(Call call) throws ApiFailure {
        String status = call.param("status", "None");
        String sort = call.param("sortType", "LastModificationDateDesc");
        List<JsonObject> all = call.tenant.collection("messagethread").all();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : all) {
            String state = stateOf(t);
            boolean keep = "WaitingForResponse".equals(status) ? SENT.equals(state)
                    : "ResponseSended".equals(status) ? RECEIVED.equals(state)
                    : !"Closed".equals(status) || CLOSED.equals(state);
            if (keep) rows.add(t);
        }
        rows = new ListQuery(call.param("$filter"), null, null, null, null).select(rows);
        Comparator<JsonObject> byDate = Comparator.comparing(t -> String.valueOf(Values.date(Values.of(t.get("LastModificationDate")))));
        Comparator<JsonObject> byState = Comparator.comparing(t -> String.valueOf(stateOf(t)));
        switch (sort) {
            case "LastModyficationDateAsc":
                rows.sort(byDate);
                break;
            case "Status":
                rows.sort(byState);
                break;
            case "StatusAndLastModificationDateDesc":
                rows.sort(byState.thenComparing(byDate.reversed()));
                break;
            default:
                rows.sort(byDate.reversed());
        }
        Integer skip = call.intParam("skip");
        Integer top = call.intParam("top");
        int from = Math.min(skip == null ? 0 : Math.max(skip, 0), rows.size());
        int to = top == null || top <= 0 ? rows.size() : Math.min(rows.size(), from + top);
        JsonArray page = new JsonArray();
        for (JsonObject t : rows.subList(from, to)) page.add(t);
        JsonObject o = new JsonObject();
        o.add("Threads", page);
        o.addProperty("NumberOfFirstElement", page.isEmpty() ? 0 : from + 1);
        o.addProperty("NumberOfLastElement", to);
        o.addProperty("NumberOfPages", top == null || top <= 0 ? (rows.isEmpty() ? 0 : 1) : (rows.size() + top - 1) / top);
        o.addProperty("UnreadThreadsCount", unread(all));
        o.addProperty("ThreadsCount", rows.size());
        return Router.Reply.json(o);
    }

    /**
     * The accounting offices that can invite an account: a fixed table shipped here, not the backend's office
     * directory. Columns: id, name, e-mail, street, postal code, city, province, phone.
     */
    private static final String[][] OFFICES = {
            {"7", "Biuro Rachunkowe", "biuro@example.com", "Rynek Główny 1", "31-042", "Kraków", "małopolskie", "+48 12 345 67 89"},
    };

    /**
     * The office's details: the account's exchange settings name it, the table of offices gives its address (the app
     * reads the body's text as JSON).
     */
    private Router.Reply office(Call call) throws ApiFailure {
        JsonElement se = call.tenant.singleObject("configuration").get("ExchangeSettings");
        JsonObject s = se != null && se.isJsonObject() ? se.getAsJsonObject() : new JsonObject();
        Integer officeId = call.intParam("officeId");
        if (officeId == null || !officeId.equals(Json.integer(s, "AccountingOfficeId"))) throw ApiFailure.notFound("No accounting office " + officeId);
        JsonObject o = new JsonObject();
        o.addProperty("officeId", officeId);
        o.add("name", Resources.orNull(s.get("AccountingOfficeName")));
        o.add("email", Resources.orNull(s.get("AccountingOfficeEmail")));
        for (String[] row : OFFICES) {
            if (!row[0].equals(String.valueOf(officeId))) continue;
            String[] names = {"name", "email", "street", "zipCode", "city", "province", "mainPhoneNumber"};
            for (int i = 0; i < names.length; i++) o.addProperty(names[i], row[i + 1]);
        }
        o.addProperty("hasLogotype", false);
        o.add("branches", new JsonArray());
        o.add("comments", new JsonArray());
        return Router.Reply.json(o);
    }

    // ---- notifications and OCR

    /** A notification for {@link BackendStandIn#postNotification}. */
    static int addNotification(Tenant t, String title, String body, Integer documentId) {
        return t.collection("notification").seed(Json.obj("CustomTitle", title, "CustomBody", body, "DocumentId", documentId,
                "PushNotificationType", 0, "Seen", false, "NotificationRead", false));
    }

    private static Router.Reply ocr(Call call, boolean sale) throws ApiFailure {
        JsonObject file = call.jsonObject();
        if (Json.string(file, "Content") == null && Json.string(file, "Guid") == null) throw ApiFailure.badRequest("No file to recognise");
        file.addProperty("SaleBook", sale);
        call.tenant.collection("ocrdocument").add(file);
        JsonObject info = Accounts.ocrPackage();
        JsonObject o = new JsonObject();
        o.addProperty("Code", 93);
        o.add("Message", info.get("ErrorMessage"));
        o.add("XtMessages", new JsonArray());
        o.add("AdditionalMessage", info.get("ErrorMessage"));
        o.add("DocumentIds", new JsonArray());
        o.addProperty("NumFullyRecognized", 0);
        o.addProperty("NumPartiallyRecognized", 0);
        o.addProperty("NumDuplicates", 0);
        o.addProperty("ResponseStatus", "93");
        o.addProperty("Status", 93);
        o.add("UriToDownload", JsonNull.INSTANCE);
        o.add("ExportString", JsonNull.INSTANCE);
        return Router.Reply.json(o);
    }
}
