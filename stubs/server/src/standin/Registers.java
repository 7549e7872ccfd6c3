// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers that the real backend takes from outside registers, which can't be had here: the
 * business register (by NIP), the bank directory (by the department number in an account number)
 * and currency rates. Each comes from what the account stored, else from a small fixed table
 * shipped in this file; none ignores what was asked. Routes of the app's BanksApi (with the
 * account's own bank accounts), CurrencyRatesApi and RegistryApi.
 */
final class Registers {

    void register(Router router) {
        new Resources(router).getById("api2/bankaccount/getbyid", "bankaccount")
                .add("api2/bankaccount/add", "bankaccount")
                .update("api2/bankaccount/update", "bankaccount")
                .arrayList("POST", "api2/bankaccount/getsummary", "bankaccount");
        router.add("POST", "api2/bank/getsummary", call -> {
            ListQuery q = ListQuery.from(call);
            return Router.Reply.json(array(q.page(q.select(bankDepartments(call.param("$filter"))))));
        });
        router.add("GET", "api2/currencyrate/getrates", call -> Router.Reply.json(array(rates(call.tenant, date(call)))));
        router.add("GET", "api2/currencyrate/getrate", call -> {
            JsonObject r = currencyRate(call.tenant, call.param("currency"), date(call));
            if (r == null) throw ApiFailure.notFound("No rate of the currency " + call.param("currency"));
            return Router.Reply.json(r);
        });
        router.add("GET", "api2/registry/getgusdata", call -> {
            if (!Validation.isNip(call.param("nip"))) throw ApiFailure.badRequest("Invalid NIP: " + call.param("nip"));
            return Router.Reply.json(businessEntry(call.tenant, call.param("nip")));
        });
    }

    /** The "date" parameter (yyyy-MM-dd); today when absent. */
    private static LocalDateTime date(Call call) throws ApiFailure {
        String text = call.param("date");
        if (text == null || text.trim().isEmpty()) return LocalDateTime.now();
        LocalDateTime d = Values.date(text);
        if (d == null) throw ApiFailure.badRequest("Invalid date: " + text);
        return d;
    }

    /** The rates of the table's currencies and of every currency the account's documents use. */
    static List<JsonObject> rates(Tenant t, LocalDateTime date) {
        Set<String> codes = new LinkedHashSet<>();
        for (String[] rate : RATES) codes.add(rate[0]);
        for (String c : BackendRoutes.ALL_DOCUMENTS) {
            for (JsonObject doc : t.collection(c).all()) {
                JsonElement ce = doc.get("Currency");
                String code = ce != null && ce.isJsonObject() ? Json.string(ce.getAsJsonObject(), "Code") : null;
                if (code != null && !code.trim().isEmpty()) codes.add(code.trim().toUpperCase());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String code : codes) {
            JsonObject r = currencyRate(t, code, date);
            if (r != null) out.add(r);
        }
        return out;
    }

    /**
     * Polish banks by their three-digit bank number (digits 3–5 of a domestic account number,
     * the start of the eight-digit department number): a fixed table shipped here, not the
     * central bank's full directory. Columns: number, name, BIC, street, postal code, city (head office).
     */
    private static final String[][] BANKS = {
            {"101", "Narodowy Bank Polski", "NBPLPLPW", "Świętokrzyska 11/21", "00-919", "Warszawa"},
            {"102", "PKO Bank Polski", "BPKOPLPW", "Puławska 15", "02-515", "Warszawa"},
            {"103", "Bank Handlowy w Warszawie", "CITIPLPX", "Senatorska 16", "00-923", "Warszawa"},
            {"105", "ING Bank Śląski", "INGBPLPW", "Sokolska 34", "40-086", "Katowice"},
            {"109", "Santander Bank Polska", "WBKPPLPP", "al. Jana Pawła II 17", "00-854", "Warszawa"},
            {"113", "Bank Gospodarstwa Krajowego", "GOSKPLPW", "al. Jerozolimskie 7", "00-955", "Warszawa"},
            {"114", "mBank", "BREXPLPW", "Prosta 18", "00-850", "Warszawa"},
            {"116", "Bank Millennium", "BIGBPLPW", "Stanisława Żaryna 2A", "02-593", "Warszawa"},
            {"124", "Bank Pekao", "PKOPPLPW", "Żubra 1", "01-066", "Warszawa"},
            {"132", "Bank Pocztowy", "POCZPLP4", "Jagiellońska 17", "85-959", "Bydgoszcz"},
            {"154", "Bank Ochrony Środowiska", "EBOSPLPW", "Żelazna 32", "00-832", "Warszawa"},
            {"160", "BNP Paribas Bank Polska", "PPABPLPK", "Kasprzaka 2", "01-211", "Warszawa"},
            {"187", "Nest Bank", "NESBPLPW", "Wołoska 24", "02-675", "Warszawa"},
            {"249", "Alior Bank", "ALBPPLPW", "Łopuszańska 38D", "02-232", "Warszawa"},
    };

    /**
     * Mid rates in PLN for one unit (Converter 1) of the currencies the app offers most: a fixed
     * table shipped here, not the day's published rates. A rate the account itself stored in a
     * document wins over it.
     */
    private static final String[][] RATES = {
            {"PLN", "Złoty", "1"},
            {"EUR", "Euro", "4.27"},
            {"USD", "Dolar amerykański", "3.65"},
            {"GBP", "Funt szterling", "4.90"},
            {"CHF", "Frank szwajcarski", "4.55"},
            {"CZK", "Korona czeska", "0.17"},
            {"SEK", "Korona szwedzka", "0.39"},
            {"NOK", "Korona norweska", "0.36"},
            {"DKK", "Korona duńska", "0.57"},
            {"UAH", "Hrywna", "0.088"},
    };

    private static final Pattern EIGHT_DIGITS = Pattern.compile("\\b(\\d{8})\\b");

    /**
     * The bank departments a list query asks for: every eight-digit number in the filter whose
     * bank the table knows gives a row; the list options then apply as usual.
     */
    static List<JsonObject> bankDepartments(String filter) {
        List<JsonObject> rows = new ArrayList<>();
        if (filter == null) return rows;
        Matcher m = EIGHT_DIGITS.matcher(filter);
        while (m.find()) {
            String department = m.group(1);
            for (String[] b : BANKS) {
                if (!department.startsWith(b[0])) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Id", Integer.parseInt(department));
                o.addProperty("BankName", b[1]);
                o.addProperty("BankNumber", b[0]);
                // the table knows the banks, not their departments: a department is named by its number
                o.addProperty("DepartmentName", "Oddział " + department);
                o.addProperty("DepartmentNumber", department);
                o.addProperty("BankMark", b[0]);
                o.addProperty("BIC", b[2]);
                o.addProperty("Street", b[3]);
                o.addProperty("PostalCode", b[4]);
                o.addProperty("City", b[5]);
                rows.add(o);
            }
        }
        return rows;
    }

    /**
     * The rate of a currency on a date (as the app's CurrencyRate): the latest rate on or before
     * that date among the account's stored documents, else the shipped table's; null when the
     * currency is unknown.
     */
    static JsonObject currencyRate(Tenant t, String code, LocalDateTime date) {
        if (code == null) return null;
        String wanted = code.trim().toUpperCase();
        JsonObject best = null;
        LocalDateTime bestDate = null;
        for (String c : BackendRoutes.ALL_DOCUMENTS) {
            for (JsonObject doc : t.collection(c).all()) {
                JsonElement ce = doc.get("Currency");
                if (ce == null || !ce.isJsonObject()) continue;
                JsonObject cur = ce.getAsJsonObject();
                LocalDateTime d = Values.date(Values.of(cur.get("RateDate")));
                if (!wanted.equalsIgnoreCase(Json.string(cur, "Code")) || Values.number(Values.of(cur.get("Rate"))) == null) continue;
                if (d != null && date != null && d.isAfter(date)) continue;
                if (best == null || (d != null && (bestDate == null || d.isAfter(bestDate)))) {
                    best = cur;
                    bestDate = d;
                }
            }
        }
        JsonObject r = new JsonObject();
        if (best != null) {
            r.add("Rate", best.get("Rate"));
            r.add("Converter", best.has("Converter") ? best.get("Converter") : Json.GSON.toJsonTree(BigDecimal.ONE));
            r.add("RateDate", Resources.orNull(best.get("RateDate")));
            String name = wanted;
            for (String[] rate : RATES) name = rate[0].equals(wanted) ? rate[1] : name;
            r.add("Currency", Json.obj("Code", wanted, "Name", name));
            return r;
        }
        for (String[] rate : RATES) {
            if (!rate[0].equals(wanted)) continue;
            r.addProperty("Rate", new BigDecimal(rate[2]));
            r.addProperty("Converter", BigDecimal.ONE);
            r.add("RateDate", date == null ? Json.now()
                    : new com.google.gson.JsonPrimitive(date.atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime().format(Json.DATE_OUT)));
            r.add("Currency", Json.obj("Code", rate[0], "Name", rate[1]));
            return r;
        }
        return null;
    }

    /**
     * The business register's entry for a NIP (as the app's KontrahentGusData): the account's own
     * customer with that NIP; NieIstnieje when it has none.
     */
    static JsonObject businessEntry(Tenant t, String nip) {
        String digits = nip == null ? "" : nip.replaceAll("[^0-9]", "");
        JsonObject o = Json.obj("Nazwa", "", "Regon", "", "Nip", digits, "NieIstnieje", true);
        for (JsonObject c : t.collection("customer").all()) {
            String n = Json.string(c, "Nip");
            if (digits.isEmpty() || n == null || !digits.equals(n.replaceAll("[^0-9]", ""))) continue;
            o.addProperty("Nazwa", Json.string(c, "Name") == null ? "" : Json.string(c, "Name"));
            o.addProperty("Regon", Json.string(c, "Regon") == null ? "" : Json.string(c, "Regon"));
            JsonElement as = c.get("Addresses");
            JsonObject a = as != null && as.isJsonArray() && as.getAsJsonArray().size() > 0 && as.getAsJsonArray().get(0).isJsonObject()
                    ? as.getAsJsonArray().get(0).getAsJsonObject() : c;
            o.addProperty("Miejscowosc", first(a, "City"));
            o.addProperty("Poczta", first(a, "City"));
            o.addProperty("Wojewodztwo", first(a, "Province"));
            o.addProperty("KodPocztowy", first(a, "PostalCode", "PostCode", "ZipCode"));
            o.addProperty("UlicaBezNr", first(a, "Street"));
            o.addProperty("NrNieruchomosci", first(a, "BuildingNumber", "HouseNumber"));
            o.addProperty("NrLokalu", first(a, "FlatNumber"));
            o.add("StanNaDzien", Json.now());
            o.addProperty("NieIstnieje", false);
            return o;
        }
        return o;
    }

    /** The first of the named fields the object has, or "". */
    private static String first(JsonObject o, String... names) {
        for (String n : names) {
            String v = Json.string(o, n);
            if (v != null) return v;
        }
        return "";
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }
}
