/*
 * Retrofit endpoints for customers: lookup by id or nip, paged and searched summary lists, VAT
 * status and white-book checks, the country list, and add, update, delete and status changes.
 * Every parameter except the bodies of add and update travels in the query string, and any String
 * or Integer argument left null is dropped from the URL.
 */
package app.api2;

import com.talronor.erpxt.base.model.ActiveVATPayer;
import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.customer.Country;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSummary;
import com.talronor.erpxt.base.model.listData.SummarizedListData;

import java.util.ArrayList;

import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CustomerApi {

    @GET("api2/customer/getbyid")
    Call<Customer> getById(@Query("id") int id);

    @GET("api2/customer/getbynip")
    Call<Customer> getByNip(@Query("nip") String nip);

    /**
     * Although this is a POST, every argument goes in the query string and no body is sent;
     * following the OData $skip/$top convention, skip "40" with top "20" asks for rows 41 to 60.
     */
    @POST("api2/customerwithcurrency/getcustomerwithcurrencysummarylistdata")
    Call<SummarizedListData<CustomerSummary>> getCustomerWithCurrencySummaryListData(
            @Query("$fts") String fts,
            @Query("$filter") String filter,
            @Query("$orderby") String Orderby,
            @Query("$skip") String skip,
            @Query("$top") String top

    );

    /**
     * A POST whose only input, nip, travels in the query string.
     */
    @POST("api2/customer/checkvatstatus/")
    Call<ActiveVATPayer> checkVatStatus(@Query("nip") String nip);

    @GET("api2/country/getall/")
    Call<ArrayList<Country>> getAllCountries();

    /**
     * All seven values are Strings, so the caller formats the date and ids, and each null argument
     * is left out of the query.
     */
    @POST("api2/customer/checkinwhitebook/")
    Call<Boolean> checkInWhiteBook(@Query("customerId") String customerId,
                                   @Query("nip") String nip,
                                   @Query("bankAccount") String bankAccount,
                                   @Query("date") String date,
                                   @Query("documentId") String documentId,
                                   @Query("talmeRenId") String talmeRenId,
                                   @Query("paymentId") String paymentId
    );

    /**
     * strategy is a primitive int and is always sent, while the customer travels as the JSON body.
     */
    @PUT("api2/customer/update/")
    Call<AddUpdateResponse> update(@Query("strategy") int strategy,
                                   @Body Customer customer);

    /**
     * id is boxed, so a null id removes the parameter and the request goes out with no id at all.
     */
    @DELETE("api2/customer/delete")
    Call<ProductDeleteResponse> delete(@Query("id") Integer id);

    /**
     * The query name carries a "$" prefix, unlike the plain customerId used by checkInWhiteBook.
     */
    @POST("api2/customer/changegbcustomersstatus/")
    Call<Void> changeGbCustomersStatus(@Query("$customerId") Integer customerId);

    @POST("api2/customer/add")
    Call<AddUpdateResponse> add(@Body Customer customer);

}
