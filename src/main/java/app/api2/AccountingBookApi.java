/*
 * Retrofit endpoints for the VAT sale and purchase books. Each book has its own list, read, update
 * and delete calls under its own path, so a change to one side's calls does not touch the other;
 * checkBooking exists only under the sale book's path. postWithTemplate takes a template's id,
 * such as one of a template read by getAccountingTemplate, together with the ids of the documents
 * to post.
 */
package app.api2;

import com.talronor.erpxt.base.model.AccountingTemplate;
import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.KHPostingResult;
import com.talronor.erpxt.base.model.enums.AccountingTemplateType;
import com.talronor.erpxt.base.model.listData.SummarizedListData;
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBook;
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBookWithPayment;
import com.talronor.erpxt.base.model.talmeren.VATSaleBook;
import com.talronor.erpxt.base.model.talmeren.VATSaleBookWithPayment;

import java.util.List;

import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The VAT sale and purchase books and their posting with an accounting template.
 */
public interface AccountingBookApi {

    /**
     * The list calls are POSTs although they carry only query parameters; each answers summarized
     * list data of books with their payments.
     */
    @POST("api2/vatsalebook/getvatsalebookwithpaymentlistdata")
    Call<SummarizedListData<VATSaleBookWithPayment>> getVatSaleSummarizedList(
            @Query("$fts") String fts, @Query("$filter") String filter, @Query("$orderby") String orderBy,
            @Query("$skip") String skip, @Query("$top") String top);

    @POST("api2/vatpurchasebook/getvatpurchasebookwithpaymentlistdata")
    Call<SummarizedListData<VATPurchaseBookWithPayment>> getVatPurchaseBookWithPaymentListData(
            @Query("$fts") String fts, @Query("$filter") String filter, @Query("$orderby") String orderBy,
            @Query("$skip") String skip, @Query("$top") String top);

    @GET("api2/vatsalebook/getbyid")
    Call<VATSaleBook> getVatSaleBook(@Query("id") int id);

    /**
     * strategy is sent as a query parameter beside the book body, in the same way as the purchase
     * book's update.
     */
    @PUT("api2/vatsalebook/update")
    Call<AddUpdateResponse> updateVatSaleBook(@Query("strategy") int strategy, @Body VATSaleBook book);

    @GET("api2/vatpurchasebook/getbyid")
    Call<VATPurchaseBook> getVatPurchaseBook(@Query("id") int id);

    @PUT("api2/vatpurchasebook/update")
    Call<AddUpdateResponse> updateVatPurchaseBook(@Query("strategy") int strategy, @Body VATPurchaseBook book);

    /**
     * Both deletes answer a ProductDeleteResponse, the same type the other APIs use for their
     * delete and action results.
     */
    @DELETE("api2/vatsalebook/delete")
    Call<ProductDeleteResponse> deleteSaleBook(@Query("id") int id);

    @DELETE("api2/vatpurchasebook/delete")
    Call<ProductDeleteResponse> deletePurchaseBook(@Query("id") int id);

    /** The category of the book's booking, or 0 when it is not booked. */
    @GET("api2/vatsalebook/checkbooking")
    Call<Integer> checkBooking(@Query("id") int id);

    @GET("api2/accountingtemplate/getbytype")
    Call<AccountingTemplate> getAccountingTemplate(@Query("type") AccountingTemplateType type);

    /**
     * The document ids travel as a JSON array in the body, and the answer is a list of
     * KHPostingResult.
     */
    @POST("api2/accountingtemplate/postwithtemplate")
    Call<List<KHPostingResult>> postWithTemplate(@Query("templateId") int templateId, @Body List<Integer> ids);
}
