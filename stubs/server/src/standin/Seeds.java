// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonObject;

/**
 * What a new account finds on the backend before it has sent anything: the public reference
 * tables (countries, Polish VAT rates, legal grounds of VAT exemption, JPK_V7 codes, OCR cost
 * categories, units of measure, IWD categories, the VAT book posting templates) and the two payment
 * types every account starts with. Filled into the account's
 * collection when it is first used; from then on they are ordinary stored entities.
 */
final class Seeds {
    private Seeds() {
    }

    static void fill(String collection, EntityCollection c) {
        try {
            switch (collection) {
                case "country":
                    country(c, "PL", "Polska", "Poland", true, true);
                    country(c, "DE", "Niemcy", "Germany", true, false);
                    country(c, "FR", "Francja", "France", true, false);
                    country(c, "CZ", "Czechy", "Czechia", true, false);
                    country(c, "SK", "Słowacja", "Slovakia", true, false);
                    country(c, "LT", "Litwa", "Lithuania", true, false);
                    country(c, "AT", "Austria", "Austria", true, false);
                    country(c, "NL", "Holandia", "Netherlands", true, false);
                    country(c, "IT", "Włochy", "Italy", true, false);
                    country(c, "ES", "Hiszpania", "Spain", true, false);
                    country(c, "GB", "Wielka Brytania", "United Kingdom", false, false);
                    country(c, "UA", "Ukraina", "Ukraine", false, false);
                    country(c, "US", "Stany Zjednoczone", "United States", false, false);
                    break;
                case "vatrate":
                    vatRate(c, 1, "23%", "23", "1", "23");
                    vatRate(c, 2, "8%", "8", "0", "8");
                    vatRate(c, 3, "5%", "5", "0", "5");
                    vatRate(c, 4, "0%", "0", "0", "0");
                    vatRate(c, 5, "zw", "zw", "0", "0");
                    vatRate(c, 6, "np", "np", "0", "0");
                    vatRate(c, 7, "oo", "oo", "0", "0");
                    break;
                case "taxexemptionreason":
                    c.add(Json.obj("Name", "art. 43 ust. 1 ustawy o VAT"));
                    c.add(Json.obj("Name", "art. 113 ust. 1 ustawy o VAT"));
                    c.add(Json.obj("Name", "art. 113 ust. 9 ustawy o VAT"));
                    break;
                case "jpkprocedure":
                    for (int i = 1; i <= 13; i++) {
                        jpk(c, String.format("GTU_%02d", i), "Grupa towarowa " + i, 1, true);
                    }
                    String[][] procedures = {{"SW", "Sprzedaż wysyłkowa z terytorium kraju"}, {"EE", "Usługi telekomunikacyjne i elektroniczne"},
                            {"TP", "Powiązania między nabywcą a dostawcą"}, {"TT_WNT", "WNT w procedurze trójstronnej"},
                            {"TT_D", "Dostawa w procedurze trójstronnej"}, {"MR_T", "Procedura marży dla biur podróży"},
                            {"MR_UZ", "Procedura marży dla towarów używanych"}, {"I_42", "Procedura celna 42"},
                            {"I_63", "Procedura celna 63"}, {"B_SPV", "Transfer bonu jednego przeznaczenia"},
                            {"B_SPV_DOSTAWA", "Dostawa towarów objętych bonem jednego przeznaczenia"},
                            {"B_MPV_PROWIZJA", "Usługi pośrednictwa przy bonach różnego przeznaczenia"},
                            {"MPP", "Mechanizm podzielonej płatności"}};
                    for (String[] p : procedures) jpk(c, p[0], p[1], 0, false);
                    break;
                case "ocrcategory":
                    ocr(c, "Towary handlowe", "Goods for resale", "Handelswaren", "Marchandises", "0");
                    ocr(c, "Usługi", "Services", "Dienstleistungen", "Services", "1");
                    ocr(c, "Paliwo", "Fuel", "Kraftstoff", "Carburant", "0");
                    break;
                case "unitofmeasure":
                    for (String unit : new String[]{"szt.", "kg", "g", "t", "m", "m2", "m3", "km", "l", "godz.", "usł.", "kpl.", "op."}) {
                        c.add(Json.obj("Name", unit));
                    }
                    break;
                case "iwdcategory":
                    iwd(c, 0, "P", null, "Przychody");
                    iwd(c, 0, "7", "P", "Sprzedaż towarów i usług");
                    iwd(c, 0, "8", "P", "Pozostałe przychody");
                    iwd(c, 1, "K", null, "Koszty");
                    iwd(c, 1, "10", "K", "Zakup towarów handlowych i materiałów");
                    iwd(c, 1, "11", "K", "Koszty uboczne zakupu");
                    iwd(c, 1, "12", "K", "Wynagrodzenia w gotówce i w naturze");
                    iwd(c, 1, "13", "K", "Pozostałe wydatki");
                    iwd(c, 1, "16", "K", "Koszty działalności badawczo-rozwojowej");
                    break;
                case "accountingtemplate":
                    c.add(Json.obj("Name", "Rejestr sprzedaży VAT", "Type", "6", "TypeName", "VATSaleBook"));
                    c.add(Json.obj("Name", "Rejestr zakupów VAT", "Type", "7", "TypeName", "VATPurchaseBook"));
                    break;
                case "paymenttypedefinition":
                    c.add(Json.obj("Name", "Gotówka", "Type", "0", "DefaultDeadlineDays", 0, "Primary", true, "Inactive", false));
                    c.add(Json.obj("Name", "Przelew", "Type", "1", "DefaultDeadlineDays", 14, "Primary", false, "Inactive", false));
                    break;
                default:
                    break;
            }
        } catch (ApiFailure e) {
            throw new IllegalStateException(e);
        }
    }

    /** Symbols of the document kinds the app numbers, by their numerator code (0 = sale invoice, 1 = purchase invoice, …). */
    private static final String[] NUMBERED = {"FS", "FZ", "RA", "PA", "KOR", "KORZ", "PW", "RW", "KORPW", "KORRW", "AI", "PZ", "WZ",
            "KORPZ", "KORWZ", "PF", "ZD", "SN", "ZWRPA", "WZKK", "UTM", "UTR", "OF", "SRC", "SRM", "SRA", "RCB", "KP", "KW", "MAR",
            "KMAR", "RCBK", "KPK", "KWK", "FWS", "FWZ", "FAZAL", "FAZK", "BO", "ZK", "RKUR"};

    /**
     * A new account's configuration: its default numbering, one active primary schema per numbered
     * document kind (restarting every year), as DocumentSettings.Numerators.
     */
    static JsonObject configuration() {
        com.google.gson.JsonArray schemas = new com.google.gson.JsonArray();
        for (int kind = 0; kind < NUMBERED.length; kind++) schemas.add(schema(kind));
        return Json.obj("DocumentSettings", Json.obj("Numerators", schemas, "Series", new com.google.gson.JsonArray()),
                "KSeFSettings", Json.obj("AutomaticImport", false, "KSefAuthorizationToken", ""));
    }

    /** The default numbering schema of a numbered document kind (its numerator code). */
    static JsonObject schema(int kind) {
        return Json.obj("Id", kind + 1, "Numerator", String.valueOf(kind), "Name", NUMBERED[kind],
                "Pattern", NUMBERED[kind] + " {id:1}/{year4}", "Interval", "0", "Primary", true, "Active", true, "Buffer", false, "Config", true);
    }

    private static void country(EntityCollection c, String code, String name, String nameEn, boolean eu, boolean internal) throws ApiFailure {
        c.add(Json.obj("Code", code, "Name", name, "NameEN", nameEn, "EU", eu, "Internal", internal, "EUString", eu ? "UE" : "",
                "FullNamePL", name, "FullNameEN", nameEn));
    }

    private static void vatRate(EntityCollection c, int rateId, String name, String symbol, String type, String rate) throws ApiFailure {
        JsonObject o = Json.obj("RateId", rateId, "Name", name, "Shortcut", symbol, "Symbol", symbol, "Type", type,
                "CountryCode", "PL", "NameKey", symbol, "IsCountrySpecific", false);
        o.addProperty("Rate", new java.math.BigDecimal(rate));
        c.add(o);
    }

    private static void jpk(EntityCollection c, String symbol, String description, int type, boolean product) throws ApiFailure {
        c.add(Json.obj("Symbol", symbol, "Description", description, "Type", type, "Product", product, "Customer", !product,
                "SellingDocument", true, "PurchasingDocument", !product));
    }

    /** A category of the revenue and expense register: Type 0 sales, 1 purchases; a null parent makes a general (title) one. */
    private static void iwd(EntityCollection c, int type, String code, String parent, String description) throws ApiFailure {
        c.add(Json.obj("Type", type, "Code", code, "GeneralCode", parent == null ? code : parent, "Description", description,
                "General", parent == null, "Inactive", false));
    }

    private static void ocr(EntityCollection c, String pl, String en, String de, String fr, String productType) throws ApiFailure {
        c.add(Json.obj("NamePL", pl, "NameEN", en, "NameDE", de, "NameFR", fr, "Description", pl, "ProductType", productType));
    }
}
