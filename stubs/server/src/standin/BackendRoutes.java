// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

/**
 * The backend's endpoints, as the app's Retrofit interfaces (app/api2/*, InvoiceListService) and
 * the URLs the sign-in code builds name them. Paths are relative to the base URL. To add a
 * resource: pick a collection name and add its lines through {@link Resources}; a call with its
 * own logic gets a method here. The account's own endpoints are in {@link AccountRoutes}, those
 * around the documents (dashboard, exchange, messages, notifications, KSeF, OCR) in {@link OfficeRoutes},
 * the VAT books, advance and purchase invoices, IWD categories and feedback in {@link BookRoutes},
 * bank accounts, the bank directory, currency rates and the business register in {@link Registers}.
 */
final class BackendRoutes {
    /** Every kind of sale document, listed together by invoicebase/getinvoicebasewithpaymentlistdata. */
    static final String[] SALE_DOCUMENTS = {"invoice", "correctiveinvoice", "advanceinvoice", "correctiveadvanceinvoice", "fiscalreceipt",
            "correctivefiscalreceipt"};
    static final String[] PURCHASE_DOCUMENTS = {"purchaseinvoice", "correctivepurchaseinvoice"};
    static final String[] ALL_DOCUMENTS = {"invoice", "correctiveinvoice", "advanceinvoice", "correctiveadvanceinvoice", "fiscalreceipt",
            "correctivefiscalreceipt", "purchaseinvoice", "correctivepurchaseinvoice"};

    private final Sessions sessions;

    BackendRoutes(Sessions sessions) {
        this.sessions = sessions;
    }

    void register(Router router) {
        Resources r = new Resources(router);
        signIn(router);
        configuration(router);

        // customers
        r.crud("api2/customer/", "customer")
                .summarizedList("POST", "api2/customerwithcurrency/getcustomerwithcurrencysummarylistdata", "customer");
        router.add("GET", "api2/customer/getbynip", this::customerByNip);
        router.add("POST", "api2/customer/checkvatstatus", this::checkVatStatus);
        router.add("POST", "api2/customer/checkinwhitebook", this::checkInWhiteBook);
        router.add("POST", "api2/customer/changegbcustomersstatus", this::changeGbCustomersStatus);
        r.arrayList("GET", "api2/country/getall", "country");

        // products
        r.crud("api2/product/", "product")
                .arrayList("GET", "api2/product/getproductsummary", "product")
                .summarizedList("POST", "api2/product/getproductsummarylistdata", "product")
                .count("POST", "api2/product/getproductsummarycount", "product");
        router.add("GET", "api2/product/getproductswithavailablemagazinestatesfromdocument", this::productsOfDocument);
        router.add("POST", "api2/product/checkproducttypes", this::checkProductTypes);
        r.arrayList("GET", "api2/VatRate/getall", "vatrate");

        // sale documents
        r.getById("api2/invoice/getbyid", "invoice")
                .summarizedList("POST", "api2/invoicebase/getinvoicebasewithpaymentlistdata", BackendRoutes::documentRow, SALE_DOCUMENTS);
        router.add("POST", "api2/invoice/add", call -> addDocument(call, "invoice"));
        router.add("PUT", "api2/invoice/update", call -> updateDocument(call, "invoice"));
        router.add("PUT", "api2/invoice/canceldocument", call -> cancelDocument(call, "invoice"));
        router.add("GET", "api2/invoice/copy", this::copyInvoice);
        r.arrayList("GET", "api2/taxexemptionreason/getall", "taxexemptionreason");

        r.getById("api2/correctiveinvoice/getbyid", "correctiveinvoice")
                .delete("api2/correctiveinvoice/delete", "correctiveinvoice");
        router.add("POST", "api2/correctiveinvoice/add", call -> addDocument(call, "correctiveinvoice"));
        router.add("PUT", "api2/correctiveinvoice/update", call -> updateDocument(call, "correctiveinvoice"));
        router.add("PUT", "api2/correctiveinvoice/canceldocument", call -> cancelDocument(call, "correctiveinvoice"));
        router.add("GET", "api2/correctiveinvoice/getfromdocumentid", this::correctionsOf);
        router.add("GET", "api2/correctiveinvoice/createcorrectivedocumentfromdocument", this::createCorrective);

        r.getById("api2/correctiveadvanceinvoice/getbyid", "correctiveadvanceinvoice")
                .delete("api2/correctiveadvanceinvoice/delete", "correctiveadvanceinvoice")
                .getById("api2/correctivefiscalreceipt/getbyid", "correctivefiscalreceipt")
                .getById("api2/fiscalreceipt/getbyid", "fiscalreceipt")
                .getById("api2/correctivepurchaseinvoice/getbyid", "correctivepurchaseinvoice");

        router.add("POST", "api2/document/confirmdocuments", this::confirmDocuments);
        router.add("GET", "api2/user/GetUserMBRLimts", this::limits);

        // payments (kept inside their documents)
        router.add("GET", "api2/payment/getbyid", this::paymentById);
        router.add("PUT", "api2/payment/update", this::updatePayment);
        r.getById("api2/paymenttypedefinition/getbyid", "paymenttypedefinition")
                .update("api2/paymenttypedefinition/update", "paymenttypedefinition")
                .count("POST", "api2/paymenttypedefinition/getpaymenttypedefinitionsummarycount", "paymenttypedefinition")
                .arrayList("GET", "api2/paymenttypedefinition/getpaymenttypedefinitionsummary", "paymenttypedefinition");

        // files
        r.getById("api2/documentfile/getbyid", "documentfile")
                .add("api2/documentfile/add", "documentfile")
                .arrayList("GET", "api2/documentfile/getdocumentfilesummary", BackendRoutes::fileSummary, "documentfile");
        router.add("DELETE", "api2/documentfile/delete", this::deleteFile);
        router.add("GET", "api2/documentfile/getattachement", call -> Router.Reply.json(call.tenant.collection("documentfile").get(call.requiredInt("id"))));
        router.add("POST", "api2/documentfile/updatename", this::renameFile);
        router.add("GET", "FileHandler.ashx", this::downloadFile);
        router.add("POST", "api2/FileStorage/UpdateMultipleFiles", this::uploadFiles);

        // JPK procedures
        r.getById("api2/documentsjpkprocedures/getbyid", "documentsjpkprocedures")
                .add("api2/documentsjpkprocedures/add", "documentsjpkprocedures")
                .update("api2/documentsjpkprocedures/update", "documentsjpkprocedures")
                .arrayList("GET", "api2/documentsjpkprocedures/getall", "documentsjpkprocedures");
        r.arrayList("GET", "api2/jpkprocedure/getall", "jpkprocedure");
        router.add("GET", "api2/jpkprocedure/getallbydate", this::jpkProceduresByDate);

        // mail and prints
        r.arrayList("GET", "api2/customprint/getcustomprintsummary", "customprint");
        router.add("GET", "api2/sendmail/getmailwithprintcontent", this::mailContent);
        router.add("POST", "api2/sendmail/sendmail", this::sendMail);
        router.add("POST", "api2/sendmail/sendmaildocumentwithprint", this::sendMail);

        // OCR: an account without a paid package
        r.arrayList("GET", "api2/ocrcategory/getall", "ocrcategory");
        router.add("GET", "api2/ocrcategory/getdefaultcategory", this::defaultOcrCategory);
        router.add("GET", "api2/ocr/getpackageinfo", call -> Router.Reply.json(Accounts.ocrPackage()));

        // push token of the device
        router.add("PUT", "api2/fcm-token", call -> {
            call.tenant.putSingle("fcm-token", call.jsonObject());
            return Router.Reply.status(204);
        });
        router.add("DELETE", "api2/fcm-token", call -> {
            call.tenant.putSingle("fcm-token", null);
            return Router.Reply.status(204);
        });
    }

    // ---- sign-in on the backend (tenantadministration)

    private void signIn(Router router) {
        Router.Handler rid = call -> {
            Sessions.Rid r = sessions.newRid(call.param("email", ""));
            JsonObject o = new JsonObject();
            o.addProperty("rid", r.rid);
            o.addProperty("redirect_url", baseUrl(call) + SsoRoutes.PREFIX + "beginLogin");
            return Router.Reply.json(o);
        };
        router.addOpen("POST", "api2/tenantadministration/GetSSORidForMobile", rid);
        router.addOpen("*", "api2/tenantadministration/GetSSORid", rid);
        router.addOpen("GET", "api2/tenantadministration/VerifyCredentialsAndCheckMbrUser", call -> verify(call, true));
        router.addOpen("GET", "api2/tenantadministration/VerifyCredentialsAndCheckUser", call -> verify(call, false));
        // The licence server refuses: no licence in the answer, which the sign-in reads as an invalid licence.
        router.add("*", "api2/tenantadministration/authenticate", call -> Router.Reply.json(JsonNull.INSTANCE));
    }

    private static String baseUrl(Call call) {
        String host = call.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    /**
     * Checks a rid and tgt from the SSO sign-in. A good pair opens a backend session and hands
     * out its ARMOR token; an unknown or expired rid answers SessionExpired (the app then gets a
     * new rid); an unknown tgt answers 401.
     */
    private Router.Reply verify(Call call, boolean mbrCall) throws ApiFailure {
        String user = sessions.userOfTgt(call.param("tgt"));
        if (user == null) throw ApiFailure.unauthorized("Unknown SSO ticket");
        Sessions.Rid rid = sessions.rid(call.param("rid"));
        JsonObject o = new JsonObject();
        o.addProperty("UserName", user);
        o.addProperty("Lang", langOf(call));
        if (rid == null || !user.equals(rid.user)) {
            status(o, "SessionExpired");
            return Router.Reply.json(o);
        }
        // accounts made here are the mobile product's; a check for the other product (isMBR=false) sees them as such
        boolean mbr = !"false".equalsIgnoreCase(call.param("isMBR", String.valueOf(mbrCall)));
        status(o, mbr ? "UserExist" : "UserExistsButMBR");
        Sessions.Session s = sessions.openSession(user);
        return Router.Reply.json(o).header("ARMOR-Status", "on").header("ARMOR", s.token);
    }

    private static void status(JsonObject o, String status) {
        o.addProperty("verificationStatus", status);
        o.addProperty("UserVerificationStatus", status);
    }

    private static String langOf(Call call) {
        String culture = call.header("X-UserCulture");
        return culture == null || culture.isEmpty() ? "pl" : culture.split("[-_]")[0].toLowerCase();
    }

    // ---- configuration

    private void configuration(Router router) {
        router.add("GET", "api2/config/loadconfiguration", call -> Router.Reply.json(call.tenant.singleObject("configuration")));
        router.add("PUT", "api2/config/validateandsaveconfiguration", call -> {
            JsonObject cfg = call.jsonObject();
            JsonElement company = cfg.get("CompanyInfo");
            String nip = company != null && company.isJsonObject() ? Json.string(company.getAsJsonObject(), "Nip") : null;
            String nipDigits = nip == null ? "" : nip.trim().toUpperCase().replaceFirst("^PL", "").replaceAll("[\\s-]", "");
            if (nipDigits.matches("\\d{10}") && !Validation.isNip(nipDigits)) throw ApiFailure.badRequest("Invalid NIP: " + nip);
            call.tenant.putSingle("configuration", cfg);
            JsonObject history = new JsonObject();
            history.addProperty("Name", "CompanyInfo");
            Integer companyId = company != null && company.isJsonObject() ? Json.integer(company.getAsJsonObject(), "Id") : null;
            history.addProperty("Value", companyId == null ? null : String.valueOf(companyId));
            call.tenant.collection("configurationhistory").add(history);
            return Router.Reply.json(new JsonObject());
        });
        router.add("GET", "api2/config/loadhintsetings", call -> Router.Reply.json(call.tenant.singleObject("hintsettings")));
        router.add("PUT", "api2/config/savehintsetings", call -> {
            call.tenant.putSingle("hintsettings", call.jsonObject());
            return Router.Reply.json(new JsonObject());
        });
        // one section of the configuration, saved on its own
        router.add("PUT", "api2/lazyConfig/save", call -> {
            JsonObject cfg = call.tenant.singleObject("configuration");
            cfg.add(call.param("section", ""), call.json());
            call.tenant.putSingle("configuration", cfg);
            return Router.Reply.status(204);
        });
        router.add("GET", "api2/configurationhistory/getcompanyinfoid", call -> {
            LocalDateTime at = Values.date(call.param("date"));
            JsonObject found = null;
            for (JsonObject h : call.tenant.collection("configurationhistory").all()) {
                LocalDateTime d = Values.date(Values.of(h.get("CreationDate")));
                if (found == null || at == null || d == null || !d.isAfter(at)) found = h;
            }
            if (found == null) throw ApiFailure.notFound("No company data saved yet");
            return Router.Reply.json(found);
        });
        router.add("GET", "api2/configurationhistory/getfirstcompanyinfo", call -> {
            List<JsonObject> all = call.tenant.collection("configurationhistory").all();
            return Router.Reply.json(all.isEmpty() ? JsonNull.INSTANCE : Resources.orNull(all.get(0).get("Value")));
        });
    }

    // ---- customers

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private JsonObject findCustomerByNip(Tenant t, String nip) {
        String wanted = digits(nip);
        if (wanted.isEmpty()) return null;
        for (JsonObject c : t.collection("customer").all()) {
            if (wanted.equals(digits(Json.string(c, "Nip")))) return c;
        }
        return null;
    }

    private Router.Reply customerByNip(Call call) throws ApiFailure {
        // no customer with that NIP: an empty (null) answer, which the app reads as "not found"
        JsonObject c = findCustomerByNip(call.tenant, call.param("nip"));
        return Router.Reply.json(c == null ? JsonNull.INSTANCE : c);
    }

    /**
     * The VAT payer register can't be asked here: the answer (the app's ActiveVATPayer code: 0 no entry, 1 active,
     * 2 not active, 3 invalid number) is what the account's own customer with that NIP says, and "no entry" otherwise.
     */
    private Router.Reply checkVatStatus(Call call) {
        String nip = call.param("nip");
        if (!Validation.isNip(nip)) return Router.Reply.json(new JsonPrimitive(3));
        JsonObject c = findCustomerByNip(call.tenant, nip);
        JsonElement status = c == null ? null : c.get("VatActiveTaxpayer");
        // the customer's VatActiveTaxpayer: 1 yes, 2 no; a natural person (0) has no entry
        String code = status == null || status.isJsonNull() ? "0" : status.getAsString();
        return Router.Reply.json(new JsonPrimitive(code.equals("1") || code.equals("2") ? Integer.parseInt(code) : 0));
    }

    /** True when the bank account is one the account's customer with that NIP (or id) has. */
    private Router.Reply checkInWhiteBook(Call call) {
        String account = digits(call.param("bankAccount"));
        if (account.isEmpty()) return Router.Reply.json(new JsonPrimitive(false));
        Integer customerId = null;
        try {
            customerId = call.intParam("customerId");
        } catch (ApiFailure ignored) {
            // not a number: look up by NIP alone
        }
        JsonObject c = customerId != null ? call.tenant.collection("customer").find(customerId) : findCustomerByNip(call.tenant, call.param("nip"));
        return Router.Reply.json(new JsonPrimitive(c != null && hasNumber(c, account)));
    }

    /** True when some text field of the JSON holds the given number (digits compared alone). */
    private static boolean hasNumber(JsonElement e, String number) {
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (hasNumber(m.getValue(), number)) return true;
            }
            return false;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (hasNumber(x, number)) return true;
            }
            return false;
        }
        return e.getAsJsonPrimitive().isString() && number.equals(digits(e.getAsString()));
    }

    private Router.Reply changeGbCustomersStatus(Call call) throws ApiFailure {
        Integer id = call.intParam("$customerId");
        if (id != null) call.tenant.collection("customer").get(id);
        return Router.Reply.status(204);
    }

    // ---- products

    private Router.Reply productsOfDocument(Call call) throws ApiFailure {
        int id = call.requiredInt("documentId");
        EntityCollection holder = call.tenant.holderOf(id, ALL_DOCUMENTS);
        if (holder == null) throw ApiFailure.notFound("No document with id " + id);
        JsonArray out = new JsonArray();
        for (JsonElement line : items(holder.get(id))) {
            Integer productId = line.isJsonObject() ? Json.integer(line.getAsJsonObject(), "ProductId") : null;
            JsonObject p = productId == null ? null : call.tenant.collection("product").find(productId);
            if (p != null && !out.contains(p)) out.add(p);
        }
        return Router.Reply.json(out);
    }

    /**
     * The kinds of the given products as bits of their "Type" (1 &lt;&lt; type), so the app can
     * tell goods, services or a mix.
     */
    private Router.Reply checkProductTypes(Call call) throws ApiFailure {
        JsonElement ids = call.json();
        int bits = 0;
        if (ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                JsonObject p = call.tenant.collection("product").find(e.getAsInt());
                if (p == null) throw ApiFailure.notFound("No product with id " + e.getAsInt());
                Integer type = Json.integer(p, "Type");
                bits |= 1 << (type == null ? 0 : type);
            }
        }
        return Router.Reply.json(new JsonPrimitive(bits));
    }

    // ---- documents

    private static JsonArray items(JsonObject doc) {
        JsonElement e = doc.get("Items");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A document list row: the flat fields the summaries read, from the nested payment too. */
    static JsonObject documentRow(JsonObject row) {
        JsonElement pe = row.get("Payment");
        if (pe != null && pe.isJsonObject()) {
            JsonObject p = pe.getAsJsonObject();
            copyIfMissing(row, "RemainingToPay", p, "Difference");
            copyIfMissing(row, "Difference", p, "Difference");
            copyIfMissing(row, "Deadline", p, "Deadline");
            copyIfMissing(row, "PaymentType", p, "PaymentType");
        }
        return row;
    }

    private static void copyIfMissing(JsonObject to, String name, JsonObject from, String fromName) {
        JsonElement v = from.get(fromName);
        if (v != null && (to.get(name) == null || to.get(name).isJsonNull())) to.add(name, v);
    }

    /** Gives a new nested payment its own id and keeps its document data in step. */
    private static void preparePayment(Tenant tenant, JsonObject doc) {
        JsonElement pe = doc.get("Payment");
        if (pe == null || !pe.isJsonObject()) return;
        JsonObject p = pe.getAsJsonObject();
        Integer id = Json.integer(p, "Id");
        if (id == null || id <= 0) p.addProperty("Id", tenant.nextId());
        computeDifference(p);
    }

    /** Difference = gross total of the document − paid. */
    private static void computeDifference(JsonObject p) {
        BigDecimal total = Values.number(Values.of(p.get("DocumentGrossTotal")));
        if (total == null) total = Values.number(Values.of(p.get("Total")));
        if (total == null) return;
        BigDecimal paid = Values.number(Values.of(p.get("Paid")));
        p.addProperty("Difference", total.subtract(paid == null ? BigDecimal.ZERO : paid));
    }

    private static void afterStore(EntityCollection c, JsonObject stored) {
        JsonElement pe = stored.get("Payment");
        if (pe == null || !pe.isJsonObject()) return;
        JsonObject p = pe.getAsJsonObject();
        p.addProperty("DocumentId", Json.integer(stored, "Id"));
        JsonElement n = stored.get("Numerator");
        if (n != null && n.isJsonObject()) p.add("DocumentNumber", n.getAsJsonObject().get("Number"));
        p.add("DocumentConfirmed", Resources.orNull(stored.get("Confirmed")));
        p.add("DocumentCancelled", Resources.orNull(stored.get("Cancelled")));
        // the payment's customer is the document's buyer, the seller for a purchase document (when it has one)
        JsonElement party = stored.get(Arrays.asList(PURCHASE_DOCUMENTS).contains(c.name) ? "SellingParty" : "PurchasingParty");
        if (party != null && party.isJsonObject()) p.add("Customer", party);
        stored.addProperty("PaymentId", Json.integer(p, "Id"));
        c.put(stored);
    }

    /** A sale invoice or correction carries the KSeF state the backend keeps: the stored one, or a new one's (not sent). */
    private static void keepKsefState(Tenant t, String collection, JsonObject doc) {
        if (!collection.equals("invoice") && !collection.equals("correctiveinvoice")) return;
        Integer id = Json.integer(doc, "Id");
        JsonObject stored = id == null ? null : t.collection(collection).find(id);
        JsonElement k = stored == null ? null : stored.get("KSeFData");
        doc.add("KSeFData", k != null && k.isJsonObject() ? k : OfficeRoutes.newKsefState());
    }

    private Router.Reply addDocument(Call call, String collection) throws ApiFailure {
        JsonObject doc = call.jsonObject();
        keepKsefState(call.tenant, collection, doc);
        preparePayment(call.tenant, doc);
        EntityCollection c = call.tenant.collection(collection);
        JsonObject stored = c.add(doc);
        afterStore(c, stored);
        return Router.Reply.json(Resources.addUpdateResponse(stored));
    }

    private Router.Reply updateDocument(Call call, String collection) throws ApiFailure {
        JsonObject doc = call.jsonObject();
        keepKsefState(call.tenant, collection, doc);
        preparePayment(call.tenant, doc);
        EntityCollection c = call.tenant.collection(collection);
        JsonObject stored = c.update(doc);
        afterStore(c, stored);
        return Router.Reply.json(Resources.addUpdateResponse(stored));
    }

    private Router.Reply cancelDocument(Call call, String collection) throws ApiFailure {
        JsonObject doc = call.jsonObject();
        keepKsefState(call.tenant, collection, doc);
        doc.addProperty("Cancelled", true);
        doc.add("CancelDate", Json.now());
        EntityCollection c = call.tenant.collection(collection);
        JsonObject stored = c.update(doc);
        afterStore(c, stored);
        return Router.Reply.json(Resources.addUpdateResponse(stored));
    }

    /** A new unsaved invoice with the content of a stored one: no id, next number, unpaid. */
    private Router.Reply copyInvoice(Call call) throws ApiFailure {
        JsonObject copy = call.tenant.collection("invoice").get(call.requiredInt("id"));
        asNewDocument(copy);
        return Router.Reply.json(copy);
    }

    private static void asNewDocument(JsonObject doc) {
        for (String f : new String[]{"Id", "CreationDate", "CreatedBy", "LastModificationDate", "LastModifiedBy", "CancelDate", "PaymentId"}) {
            doc.remove(f);
        }
        doc.addProperty("Confirmed", false);
        doc.addProperty("Cancelled", false);
        JsonElement n = doc.get("Numerator");
        if (n != null && n.isJsonObject()) {
            n.getAsJsonObject().addProperty("Number", Numbering.HIGH);
            n.getAsJsonObject().addProperty("IntNumber", Numbering.HIGH);
        }
        JsonElement p = doc.get("Payment");
        if (p != null && p.isJsonObject()) {
            JsonObject pay = p.getAsJsonObject();
            for (String f : new String[]{"Id", "DocumentId", "DocumentNumber", "DocumentConfirmed", "DocumentCancelled"}) {
                pay.remove(f);
            }
            pay.addProperty("Paid", BigDecimal.ZERO);
            pay.add("Payments", new JsonArray());
            computeDifference(pay);
        }
        for (JsonElement line : items(doc)) {
            if (line.isJsonObject()) line.getAsJsonObject().remove("Id");
        }
    }

    private Router.Reply correctionsOf(Call call) throws ApiFailure {
        String id = call.param("invoiceId");
        JsonArray out = new JsonArray();
        if (id == null) return Router.Reply.json(out);
        ListQuery all = new ListQuery("CorrectedDocIdNum eq " + Integer.parseInt(id.trim()), null, "IssueDate", null, null);
        for (JsonObject row : all.select(call.tenant.rows("correctiveinvoice"))) out.add(documentRow(row));
        return Router.Reply.json(out);
    }

    private static final String[] LINE_ORIGINALS = {"Quantity", "CurrencyGrossAdvance", "GrossAdvance", "CurrencyGrossValue", "GrossValue",
            "CurrencyNetAdvance", "NetAdvance", "CurrencyNetValue", "NetValue", "ProductCurrencyGrossPrice", "ProductGrossPrice",
            "ProductNetPrice", "ProductCurrencyNetPrice"};
    private static final String[] TOTALS = {"GrossTotal", "NetTotal", "VatTotal"};
    /** The numerator code of sale corrections (the app's Numerators.KOR). */
    private static final int KOR = 4;

    /**
     * A new correction of a stored document: its lines and totals as "original" values, the
     * differences zero, a link to the corrected document, and the next number of the corrections' series.
     */
    private Router.Reply createCorrective(Call call) throws ApiFailure {
        int documentId = call.requiredInt("documentId");
        boolean fromCorrective = "true".equalsIgnoreCase(call.param("fromCorrective"));
        String[] from = fromCorrective ? new String[]{"correctiveinvoice"} : SALE_DOCUMENTS;
        EntityCollection holder = call.tenant.holderOf(documentId, from);
        if (holder == null) throw ApiFailure.notFound("No document with id " + documentId);
        JsonObject source = holder.get(documentId);
        if (Json.isTrue(source, "Cancelled")) throw ApiFailure.badRequest("A cancelled document can't be corrected");
        JsonObject c = source.deepCopy();
        asNewDocument(c);
        c.addProperty("CorrectedDocIdNum", documentId);
        c.add("Numerator", Numbering.next(call.tenant, KOR));
        c.add("CorrectedInvoiceType", Resources.orNull(source.get("InvoiceType")));
        JsonElement n = source.get("Numerator");
        c.add("OriginalNumber", n != null && n.isJsonObject() ? Resources.orNull(n.getAsJsonObject().get("Number")) : JsonNull.INSTANCE);
        c.add("OriginalVersion", Resources.orNull(source.get("Version")));
        c.add("OriginalIssueDate", Resources.orNull(source.get("IssueDate")));
        c.add("OriginalSalesDate", Resources.orNull(source.get("SalesDate")));
        for (String t : TOTALS) {
            c.add("Original" + t, Resources.orNull(source.get(t)));
            c.add("CurrencyOriginal" + t, Resources.orNull(source.get("Currency" + t)));
            c.addProperty("Difference" + t, BigDecimal.ZERO);
            c.addProperty("CurrencyDifference" + t, BigDecimal.ZERO);
        }
        c.addProperty("DiffrenceNetTotal", BigDecimal.ZERO);
        c.addProperty("CurrencyDiffrenceNetTotal", BigDecimal.ZERO);
        JsonArray lines = new JsonArray();
        for (JsonElement le : items(source)) {
            if (!le.isJsonObject()) continue;
            JsonObject src = le.getAsJsonObject();
            JsonObject line = src.deepCopy();
            line.remove("Id");
            line.add("CorrectedDocLineIdNum", Resources.orNull(src.get("Id")));
            for (String f : LINE_ORIGINALS) {
                line.add(f + "Original", Resources.orNull(src.get(f)));
                line.addProperty(f + "Difference", BigDecimal.ZERO);
            }
            line.add("ProductNameOriginal", Resources.orNull(src.get("ProductName")));
            line.add("ProductUnitOfMeasurmentOriginal", Resources.orNull(src.get("ProductUnitOfMeasurment")));
            line.add("ProductVatRateOriginal", Resources.orNull(src.get("ProductVatRate")));
            line.add("ProductVatRateTypeOriginal", Resources.orNull(src.get("ProductVatRateType")));
            line.add("ProductItemCodeOriginal", Resources.orNull(src.get("ProductItemCode")));
            lines.add(line);
        }
        c.add("Items", lines);
        return Router.Reply.json(c);
    }

    /**
     * Confirms documents; a missing or cancelled one, or an unconfirmed one issued in a closed month, is not confirmed
     * and gets its error message.
     */
    private Router.Reply confirmDocuments(Call call) throws ApiFailure {
        JsonElement ids = call.json();
        JsonArray out = new JsonArray();
        if (!ids.isJsonArray()) throw ApiFailure.badRequest("A list of ids is expected");
        for (JsonElement e : ids.getAsJsonArray()) {
            int id = e.getAsInt();
            JsonObject result = new JsonObject();
            EntityCollection c = call.tenant.holderOf(id, ALL_DOCUMENTS);
            JsonObject doc = c == null ? null : c.find(id);
            JsonElement n = doc == null ? null : doc.get("Numerator");
            result.add("DocumentNumber", n != null && n.isJsonObject() ? Resources.orNull(n.getAsJsonObject().get("Number")) : JsonNull.INSTANCE);
            LocalDateTime issued = doc == null ? null : Values.date(Values.of(doc.get("IssueDate")));
            if (doc == null) {
                result.addProperty("ErrorMessage", "No document with id " + id);
            } else if (Json.isTrue(doc, "Cancelled")) {
                result.addProperty("ErrorMessage", "A cancelled document can't be confirmed");
            } else if (!Json.isTrue(doc, "Confirmed") && issued != null && OfficeRoutes.isClosed(call.tenant, java.time.YearMonth.from(issued))) {
                result.addProperty("ErrorMessage", "The period " + java.time.YearMonth.from(issued) + " is closed");
            } else {
                doc.addProperty("Confirmed", true);
                c.put(doc);
                afterStore(c, doc);
                result.add("ErrorMessage", JsonNull.INSTANCE);
            }
            result.addProperty("Confirmed", result.get("ErrorMessage").isJsonNull());
            out.add(result);
        }
        return Router.Reply.json(out);
    }

    private Router.Reply limits(Call call) {
        int sales = 0, purchases = 0;
        for (String s : SALE_DOCUMENTS) sales += call.tenant.collection(s).size();
        for (String s : PURCHASE_DOCUMENTS) purchases += call.tenant.collection(s).size();
        return Router.Reply.json(Accounts.limits(sales, purchases));
    }

    // ---- payments

    private static final class PaymentRef {
        EntityCollection collection;
        JsonObject document;
        JsonObject payment;
    }

    private PaymentRef findPayment(Tenant t, int id) {
        for (String name : ALL_DOCUMENTS) {
            EntityCollection c = t.collection(name);
            for (JsonObject doc : c.all()) {
                JsonElement p = doc.get("Payment");
                if (p != null && p.isJsonObject() && Objects.equals(Json.integer(p.getAsJsonObject(), "Id"), id)) {
                    PaymentRef r = new PaymentRef();
                    r.collection = c;
                    r.document = doc;
                    r.payment = p.getAsJsonObject();
                    return r;
                }
            }
        }
        return null;
    }

    private Router.Reply paymentById(Call call) throws ApiFailure {
        int id = call.requiredInt("id");
        PaymentRef r = findPayment(call.tenant, id);
        if (r == null) throw ApiFailure.notFound("No payment with id " + id);
        return Router.Reply.json(r.payment);
    }

    private Router.Reply updatePayment(Call call) throws ApiFailure {
        JsonObject payment = call.jsonObject();
        Integer id = Json.integer(payment, "Id");
        PaymentRef r = id == null ? null : findPayment(call.tenant, id);
        if (r == null) throw ApiFailure.notFound("No payment with id " + id);
        computeDifference(payment);
        r.document.add("Payment", payment);
        afterStore(r.collection, r.document);
        JsonObject resp = Resources.addUpdateResponse(payment);
        resp.add("Difference", Resources.orNull(payment.get("Difference")));
        return Router.Reply.json(resp);
    }

    // ---- files

    private Router.Reply deleteFile(Call call) throws ApiFailure {
        int id = call.requiredInt("id");
        if (!call.tenant.collection("documentfile").delete(id)) throw ApiFailure.notFound("No file with id " + id);
        return Router.Reply.json(new JsonPrimitive(String.valueOf(id)));
    }

    private Router.Reply renameFile(Call call) throws ApiFailure {
        EntityCollection c = call.tenant.collection("documentfile");
        JsonObject f = c.get(call.requiredInt("id"));
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) throw ApiFailure.badRequest("The name is empty");
        f.addProperty("Name", name);
        c.update(f);
        return Router.Reply.json(new JsonPrimitive(name));
    }

    /** A file list row: the file without its content. */
    static JsonObject fileSummary(JsonObject row) {
        row.remove("Content");
        return row;
    }

    private Router.Reply downloadFile(Call call) throws ApiFailure {
        String guid = call.param("guid");
        JsonElement stored = call.tenant.single("file:" + guid);
        String type = "application/octet-stream";
        String content = stored != null && stored.isJsonObject() ? Json.string(stored.getAsJsonObject(), "Content") : null;
        if (stored != null && stored.isJsonObject() && Json.string(stored.getAsJsonObject(), "ContentType") != null) {
            type = Json.string(stored.getAsJsonObject(), "ContentType");
        }
        if (content == null) {
            for (JsonObject f : call.tenant.collection("documentfile").all()) {
                if (guid != null && guid.equals(Json.string(f, "Guid"))) {
                    content = Json.string(f, "Content");
                    if (Json.string(f, "ContentType") != null) type = Json.string(f, "ContentType");
                }
            }
        }
        if (content == null) throw ApiFailure.notFound("No file " + guid);
        return Router.Reply.binary(Base64.getMimeDecoder().decode(content), type);
    }

    /** Keeps each uploaded part under a new guid; answers the guids. */
    private Router.Reply uploadFiles(Call call) throws ApiFailure {
        String type = call.header("Content-Type");
        List<Multipart.Part> parts = Multipart.parse(type, call.bodyBytes);
        if (parts.isEmpty()) throw ApiFailure.badRequest("No file in the request");
        JsonArray guids = new JsonArray();
        for (Multipart.Part p : parts) {
            String guid = java.util.UUID.randomUUID().toString();
            JsonObject f = new JsonObject();
            f.addProperty("Guid", guid);
            f.addProperty("Name", p.fileName);
            f.addProperty("ContentType", p.contentType);
            f.addProperty("Content", Base64.getEncoder().encodeToString(p.content));
            call.tenant.putSingle("file:" + guid, f);
            guids.add(guid);
        }
        return Router.Reply.json(guids);
    }

    // ---- JPK, mail, OCR

    private Router.Reply jpkProceduresByDate(Call call) {
        LocalDateTime at = Values.date(call.param("date"));
        JsonArray out = new JsonArray();
        for (JsonObject p : call.tenant.collection("jpkprocedure").all()) {
            LocalDateTime from = Values.date(Values.of(p.get("ValidFrom")));
            LocalDateTime to = Values.date(Values.of(p.get("ValidTo")));
            if (at == null || ((from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to)))) out.add(p);
        }
        return Router.Reply.json(out);
    }

    /** Subject and text of a document e-mail, signed with the account's company name. */
    private Router.Reply mailContent(Call call) {
        JsonObject cfg = call.tenant.singleObject("configuration");
        JsonElement ci = cfg.get("CompanyInfo");
        String company = ci != null && ci.isJsonObject() ? Json.string(ci.getAsJsonObject(), "Name") : null;
        if (company == null || company.isEmpty()) company = call.session.userName;
        boolean german = "de".equalsIgnoreCase(call.param("lang"));
        boolean english = "en".equalsIgnoreCase(call.param("lang"));
        JsonObject o = new JsonObject();
        o.addProperty("Subject", (german ? "Dokument von " : english ? "Document from " : "Dokument od ") + company);
        o.addProperty("Content", (german ? "Guten Tag,\n\nanbei erhalten Sie das Dokument.\n\n" : english
                ? "Hello,\n\nplease find the document attached.\n\n" : "Dzień dobry,\n\nw załączeniu przesyłamy dokument.\n\n") + company);
        return Router.Reply.json(o);
    }

    /** Checks the recipients and keeps the mail (nothing is sent anywhere). */
    private Router.Reply sendMail(Call call) throws ApiFailure {
        JsonObject mail = call.jsonObject();
        String recipients = Json.string(mail, "Recipients");
        if (recipients == null || recipients.trim().isEmpty()) throw ApiFailure.badRequest("No recipient given");
        for (String r : recipients.split("[;,]")) {
            if (!r.trim().isEmpty() && !Sessions.EMAIL.matcher(r.trim()).matches()) throw ApiFailure.badRequest("Invalid e-mail address: " + r.trim());
        }
        JsonObject stored = call.tenant.collection("sentmail").add(mail);
        return Router.Reply.json(Json.obj("Id", Json.integer(stored, "Id")));
    }

    private Router.Reply defaultOcrCategory(Call call) throws ApiFailure {
        List<JsonObject> all = call.tenant.collection("ocrcategory").all();
        if (all.isEmpty()) throw ApiFailure.notFound("No OCR category");
        return Router.Reply.json(all.get(0));
    }
}
