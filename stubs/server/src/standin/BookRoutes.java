// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The VAT sale and purchase books and their posting with an accounting template (app/api2
 * AccountingBookApi), advance and purchase invoices (AdvanceInvoiceApi, PurchaseInvoiceApi), the
 * IWD categories (IwdCategoryApi) and feedback (FeedbackApi). A confirmed document gets its book
 * entry the first time a book is read: its number, dates, party, totals, payment and one line per
 * VAT rate; the document keeps the entry's id (InternalSaleBookId / InternalPurchaseBookId), and
 * an entry deleted from the book is not made again (the id becomes 0). Posting marks an entry
 * booked with the template's type; feedback is kept, not mailed.
 */
final class BookRoutes {
    static final String SALE_BOOK = "vatsalebook", PURCHASE_BOOK = "vatpurchasebook";

    void register(Router router) {
        Resources r = new Resources(router);
        router.add("POST", "api2/vatsalebook/getvatsalebookwithpaymentlistdata", call -> Router.Reply.json(
                Resources.summarized(call, row -> bookRow(call.tenant, row), sync(call.tenant, SALE_BOOK))));
        router.add("POST", "api2/vatpurchasebook/getvatpurchasebookwithpaymentlistdata", call -> Router.Reply.json(
                Resources.summarized(call, row -> bookRow(call.tenant, row), sync(call.tenant, PURCHASE_BOOK))));
        r.getById("api2/vatsalebook/getbyid", SALE_BOOK).update("api2/vatsalebook/update", SALE_BOOK)
                .getById("api2/vatpurchasebook/getbyid", PURCHASE_BOOK).update("api2/vatpurchasebook/update", PURCHASE_BOOK);
        router.add("DELETE", "api2/vatsalebook/delete", call -> deleteEntry(call, SALE_BOOK));
        router.add("DELETE", "api2/vatpurchasebook/delete", call -> deleteEntry(call, PURCHASE_BOOK));
        router.add("GET", "api2/vatsalebook/checkbooking", call -> {
            Integer category = Json.integer(call.tenant.collection(SALE_BOOK).get(call.requiredInt("id")), "BookingCategory");
            return Router.Reply.json(new JsonPrimitive(category == null ? 0 : category));
        });
        router.add("GET", "api2/accountingtemplate/getbytype", this::templateByType);
        router.add("POST", "api2/accountingtemplate/postwithtemplate", this::postWithTemplate);

        r.getById("api2/advanceinvoice/getbyid", "advanceinvoice")
                .delete("api2/advanceinvoice/delete", "advanceinvoice")
                .getById("api2/purchaseinvoice/getbyid", "purchaseinvoice")
                .arrayList("GET", "api2/iwdcategory/getall", "iwdcategory");
        router.add("POST", "api2/feedback/send", call -> {
            JsonObject feedback = call.jsonObject();
            String message = Json.string(feedback, "Message");
            if (message == null || message.trim().isEmpty()) throw ApiFailure.badRequest("The message is empty");
            feedback.addProperty("WithLogs", "true".equalsIgnoreCase(call.param("withLogs")));
            return Router.Reply.json(Json.obj("Id", Json.integer(call.tenant.collection("feedback").add(feedback), "Id")));
        });
    }

    /** Gives each confirmed document of the book's kind its entry; answers the book's collection name. */
    private static String sync(Tenant t, String book) throws ApiFailure {
        boolean sale = book.equals(SALE_BOOK);
        String link = sale ? "InternalSaleBookId" : "InternalPurchaseBookId";
        for (String name : sale ? BackendRoutes.SALE_DOCUMENTS : BackendRoutes.PURCHASE_DOCUMENTS) {
            EntityCollection c = t.collection(name);
            for (JsonObject doc : c.all()) {
                JsonElement l = doc.get(link);
                if (!Json.isTrue(doc, "Confirmed") || (l != null && !l.isJsonNull())) continue;
                doc.addProperty(link, Json.integer(t.collection(book).add(entry(doc, sale ? "PurchasingParty" : "SellingParty")), "Id"));
                c.put(doc);
            }
        }
        return book;
    }

    /** For {@link BackendStandIn#postOcrEntry}. */
    static int addOcrEntry(Tenant t, boolean sale, String fieldsJson) {
        JsonObject e = com.google.gson.JsonParser.parseString(fieldsJson).getAsJsonObject();
        e.add("SourceDocumentId", com.google.gson.JsonNull.INSTANCE);
        e.addProperty("OcrStatus", "2");
        e.addProperty("Booked", false);
        e.addProperty("KHBooked", false);
        return t.collection(sale ? SALE_BOOK : PURCHASE_BOOK).seed(e);
    }

    static JsonObject entry(JsonObject doc, String party) {
        JsonElement n = doc.get("Numerator");
        JsonObject e = Json.obj("SourceDocumentId", Json.integer(doc, "Id"), "Booked", false, "KHBooked", false, "BookingCategory", 0);
        e.add("Number", n != null && n.isJsonObject() ? Resources.orNull(n.getAsJsonObject().get("Number")) : null);
        e.add("Customer", Resources.orNull(doc.get(party)));
        e.add("SaleDate", Resources.orNull(doc.get("SalesDate")));
        for (String f : new String[]{"IssueDate", "NetTotal", "VatTotal", "GrossTotal", "Currency", "Payment", "TrustedExchangeSentDate", "KsefNumber"}) {
            e.add(f, Resources.orNull(doc.get(f)));
        }
        for (String f : new String[]{"NetTotal", "VatTotal", "GrossTotal"}) {
            if (doc.has("Currency" + f)) e.add(f.replace("Total", "TotalCurrency"), doc.get("Currency" + f));
        }
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        JsonElement items = doc.get("Items");
        for (JsonElement le : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
            if (!le.isJsonObject()) continue;
            JsonObject item = le.getAsJsonObject();
            JsonObject line = lines.computeIfAbsent(String.valueOf(item.get("ProductVatRate")), k -> Json.obj("KPBookPositionType", 0,
                    "VatRate", item.get("ProductVatRate"), "VatRateType", item.get("ProductVatRateType"),
                    "NetValue", BigDecimal.ZERO, "VatValue", BigDecimal.ZERO, "GrossValue", BigDecimal.ZERO));
            BigDecimal net = amount(item, "NetValue"), gross = amount(item, "GrossValue");
            line.addProperty("NetValue", amount(line, "NetValue").add(net));
            line.addProperty("GrossValue", amount(line, "GrossValue").add(gross));
            line.addProperty("VatValue", amount(line, "VatValue").add(gross.subtract(net)));
            // the same in the document's currency
            BigDecimal cNet = amount(item, "CurrencyNetValue"), cGross = amount(item, "CurrencyGrossValue");
            line.addProperty("NetValueCurrency", amount(line, "NetValueCurrency").add(cNet));
            line.addProperty("GrossValueCurrency", amount(line, "GrossValueCurrency").add(cGross));
            line.addProperty("VatValueCurrency", amount(line, "VatValueCurrency").add(cGross.subtract(cNet)));
        }
        JsonArray out = new JsonArray();
        lines.values().forEach(out::add);
        e.add("Items", out);
        return e;
    }

    private static BigDecimal amount(JsonObject o, String name) {
        BigDecimal v = Values.number(Values.of(o.get(name)));
        return v == null ? BigDecimal.ZERO : v;
    }

    /** A book list row: the entry's flat fields, with the source document's payment state and cancellation now. */
    private static JsonObject bookRow(Tenant t, JsonObject row) {
        Integer source = Json.integer(row, "SourceDocumentId");
        EntityCollection holder = source == null ? null : t.holderOf(source, BackendRoutes.ALL_DOCUMENTS);
        JsonObject doc = holder == null ? null : holder.find(source);
        if (doc != null) {
            row.add("Payment", Resources.orNull(doc.get("Payment")));
            row.add("Cancelled", Resources.orNull(doc.get("Cancelled")));
        }
        // the purchase list leaves out the accounting office's own payments
        JsonElement payment = row.get("Payment");
        row.addProperty("IsAccountingOfficePayment", payment != null && payment.isJsonObject() && Json.isTrue(payment.getAsJsonObject(), "IsAccountingOfficePayment"));
        return BackendRoutes.documentRow(row);
    }

    private Router.Reply deleteEntry(Call call, String book) throws ApiFailure {
        int id = call.requiredInt("id");
        JsonObject e = call.tenant.collection(book).get(id);
        if (Json.isTrue(e, "KHBooked")) throw ApiFailure.badRequest("A posted entry can't be deleted");
        call.tenant.collection(book).delete(id);
        Integer source = Json.integer(e, "SourceDocumentId");
        EntityCollection holder = source == null ? null : call.tenant.holderOf(source, BackendRoutes.ALL_DOCUMENTS);
        if (holder != null) {
            JsonObject doc = holder.find(source);
            doc.addProperty(book.equals(SALE_BOOK) ? "InternalSaleBookId" : "InternalPurchaseBookId", 0);
            holder.put(doc);
        }
        return Router.Reply.json(Json.obj("Id", id));
    }

    /** The template of a type, given by its code ("6") or its name ("VATSaleBook"). */
    private Router.Reply templateByType(Call call) throws ApiFailure {
        String type = call.param("type", "");
        for (JsonObject t : call.tenant.collection("accountingtemplate").all()) {
            if (type.equalsIgnoreCase(Json.string(t, "Type")) || type.equalsIgnoreCase(Json.string(t, "TypeName"))) return Router.Reply.json(t);
        }
        throw ApiFailure.notFound("No accounting template of type " + type);
    }

    /**
     * Posts book entries with a template: one result per id, whose Results is empty when the entry
     * was posted and else names the template with the errors.
     */
    private Router.Reply postWithTemplate(Call call) throws ApiFailure {
        JsonObject template = call.tenant.collection("accountingtemplate").get(call.requiredInt("templateId"));
        String book = "7".equals(Json.string(template, "Type")) ? PURCHASE_BOOK : SALE_BOOK;
        JsonElement ids = call.json();
        if (!ids.isJsonArray()) throw ApiFailure.badRequest("A list of ids is expected");
        EntityCollection c = call.tenant.collection(book);
        JsonArray out = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject e = c.find(id.getAsInt());
            String error = e == null ? "No entry with id " + id + " in the book" : Json.isTrue(e, "KHBooked") ? "The entry is already posted" : null;
            JsonArray results = new JsonArray();
            if (error != null) {
                results.add(Json.obj("TemplateName", Json.string(template, "Name"), "Errors", List.of(error)));
            } else {
                e.addProperty("Booked", true);
                e.addProperty("KHBooked", true);
                e.add("BookingCategory", template.get("Type"));
                c.put(e);
            }
            out.add(Json.obj("DocumentNumber", e == null ? null : Json.string(e, "Number"), "Results", results));
        }
        return Router.Reply.json(out);
    }
}
