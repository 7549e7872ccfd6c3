package standin;

import static org.junit.Assert.assertEquals;

import app.customer.list.MbrCustomerFilterDataHolder;
import app.product.list.ProductFilterData;
import app.talmeren.list.MbrPurchaseInvoiceFilterDataHolder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronor.erpxt.base.model.DocumentsType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

/** The $filter strings the app's list filters emit, applied by the backend stand-in to sample rows. */
public class AppListFiltersTest {

    private static List<String> kept(String filter, String... rows) throws ApiFailure {
        ODataFilter.Node node = ODataFilter.parse(filter);
        List<String> names = new ArrayList<>();
        for (String row : rows) {
            JsonObject json = JsonParser.parseString(row).getAsJsonObject();
            if (ODataFilter.matches(node, json)) names.add(json.get("Name").getAsString());
        }
        return names;
    }

    @Test
    public void customerFilterKeepsTheKindItsStatusAndNoAnonymised() throws ApiFailure {
        MbrCustomerFilterDataHolder suppliers = new MbrCustomerFilterDataHolder(2, false);
        suppliers.setCustomerStatus(1);
        String[] rows = {
                "{Name:'a',CustomerKind:'2',CustomerStatus:'1',Anonimizated:false}",
                "{Name:'b',CustomerKind:'3',CustomerStatus:'1',Anonimizated:false}",
                "{Name:'c',CustomerKind:'1',CustomerStatus:'1',Anonimizated:false}",
                "{Name:'d',CustomerKind:'2',CustomerStatus:'0',Anonimizated:false}",
                "{Name:'e',CustomerKind:'2',CustomerStatus:'1',Anonimizated:true}"};
        assertEquals(Arrays.asList("a", "b"), kept(suppliers.buildFilter(DocumentsType.Invoice), rows));
        MbrCustomerFilterDataHolder lookup = new MbrCustomerFilterDataHolder(0, true);
        assertEquals(Arrays.asList("a", "b", "c", "d"), kept(lookup.buildFilter(DocumentsType.Invoice), rows));

        ProductFilterData services = new ProductFilterData();
        services.setProductKind(3);
        assertEquals(Arrays.asList("s"), kept(services.buildFilter(DocumentsType.Invoice), "{Name:'g',Type:'0'}", "{Name:'s',Type:'1'}"));
    }

    @Test
    public void purchaseFilterTakesTheWholeLastDayOriginalsAndUnpaid() throws ApiFailure {
        MbrPurchaseInvoiceFilterDataHolder march = new MbrPurchaseInvoiceFilterDataHolder();
        march.monthKey = "2026-03";
        march.startDate = new GregorianCalendar(2026, 2, 1).getTime();
        march.endDate = new GregorianCalendar(2026, 2, 31).getTime();
        march.setDocumentsKindFilter(1);
        march.setDocumentsGroupsFilter(2);
        assertEquals(Arrays.asList("first", "last"), kept(march.buildFilter(DocumentsType.PurchaseInvoice),
                "{Name:'first',IssueDate:'2026-03-01T00:00:00',CorrectedDocIdNum:null,Difference:10.5}",
                "{Name:'last',IssueDate:'2026-03-31T15:30:00',Difference:-2}",
                "{Name:'april',IssueDate:'2026-04-01T00:00:00',Difference:10}",
                "{Name:'february',IssueDate:'2026-02-28T23:59:00',Difference:10}",
                "{Name:'correction',IssueDate:'2026-03-10T00:00:00',CorrectedDocIdNum:7,Difference:10}",
                "{Name:'paid',IssueDate:'2026-03-10T00:00:00',Difference:0.00}"));
    }
}
