/*
 * Retrofit endpoints for KSeF. getInvoiceIds and importPurchaseInvoices take the same date range
 * as strings, and getInvoiceIds can be limited to new invoices with onlyNew.
 */
package app.api2;

import java.util.Date;
import java.util.List;

import com.talronor.erpxt.base.model.KsefImportSummary;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The national e-invoice system (KSeF): the user's token and the purchase invoices waiting for import.
 */
public interface KsefApi {

    /**
     * The token arrives as the body converted to String, so its form depends on the converter the
     * Retrofit instance uses.
     */
    @GET("api2/ksef/gettokenforksef")
    Call<String> getTokenForKSeF();

    @GET("api2/ksef/getinvoiceids")
    Call<List<Integer>> getInvoiceIds(@Query("dateFrom") String dateFrom, @Query("dateTo") String dateTo, @Query("onlyNew") boolean onlyNew);

    @GET("api2/ksef/getksefinvoicecount")
    Call<Integer> getKSeFInvoiceCount();

    @GET("api2/ksef/getlastimportdate")
    Call<Date> getInvoiceGetLastImportDate();

    @POST("api2/ksef/importpurchaseinvoices")
    Call<KsefImportSummary> importPurchaseInvoices(@Query("dateFrom") String dateFrom, @Query("dateTo") String dateTo);
}
