/*
 * Retrofit endpoints for payment type definitions: read and update one, and page through them with
 * a count call and a summary call. For paging, the count and the page should be given the same fts
 * and filter so that the total matches the rows.
 */
package app.api2;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface PaymentTypeDefinitionApi {

    @GET("api2/paymenttypedefinition/getbyid")
    Call<PaymentTypeDefinition> getById(@Query("id") Integer id);

    /**
     * strategy is always sent because it is a primitive int.
     */
    @PUT("api2/paymenttypedefinition/update")
    Call<AddUpdateResponse> update(@Query("strategy") int strategy, @Body PaymentTypeDefinition paymentTypeDefinition);

    /**
     * The count is a POST that takes only search and filter, with no body, since ordering and
     * paging do not change the total.
     */
    @POST("api2/paymenttypedefinition/getpaymenttypedefinitionsummarycount")
    Call<Integer> getSummaryCount(@Query("$fts") String fts,
                                  @Query("$filter") String filter);

    /**
     * skip and top are passed as Strings; by the OData convention skip "20" with top "10" returns
     * rows 21 to 30.
     */
    @GET("api2/paymenttypedefinition/getpaymenttypedefinitionsummary")
    Call<List<PaymentTypeDefinition>> getSummary(@Query("$fts") String fts,
                                                 @Query("$filter") String filter,
                                                 @Query("$orderby") String orderby,
                                                 @Query("$skip") String skip,
                                                 @Query("$top") String top);
}
