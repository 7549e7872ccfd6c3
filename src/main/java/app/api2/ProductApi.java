/*
 * Retrofit endpoints for products: read, add, update and delete, plain and summarized paged lists
 * with a count, a type check over a set of ids, the products with available magazine states for a
 * document, and the VAT rate list. Every paging and search argument is a String, and Retrofit
 * omits it from the query when it is null.
 */
package app.api2;

import com.talronor.erpxt.base.model.listData.SummarizedListData;
import com.talronor.erpxt.base.model.product.AddUpdateProductResponse;
import com.talronor.erpxt.base.model.product.Product;
import com.talronor.erpxt.base.model.product.ProductSummary;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.util.ArrayList;
import java.util.List;

import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ProductApi {

    /**
     * documentId is a primitive int and is always sent.
     */
    @GET("api2/product/getproductswithavailablemagazinestatesfromdocument/")
    Call<List<Product>> getProductsWithAvailableMagazineStatesFromDocument(@Query("documentId") int documentId);

    @GET("api2/product/getbyid")
    Call<Product> getById(@Query("id") int id);

    /**
     * The ids are sent as a JSON array in the body, and the server answers with one Integer for
     * the whole set.
     */
    @POST("api2/product/checkproducttypes/")
    Call<Integer> checkProductTypes(@Body List<Integer> productIds);

    @POST("api2/product/add")
    Call<AddUpdateProductResponse> add(@Body Product product);

    /**
     * A GET that returns full Product objects and takes the same five OData-style arguments as the
     * list-data call below.
     */
    @GET("api2/product/getproductsummary")
    Call<List<Product>> getProductSummary(@Query("$fts") String fts,
                                          @Query("$filter") String filter,
                                          @Query("$orderby") String orderby,
                                          @Query("$skip") String skip,
                                          @Query("$top") String top);

    /**
     * A POST with no body that returns summaries wrapped in SummarizedListData rather than a bare
     * list.
     */
    @POST("api2/product/getproductsummarylistdata")
    Call<SummarizedListData<ProductSummary>> getProductSummaryListData(
            @Query("$fts") String fts,
            @Query("$filter") String filter,
            @Query("$orderby") String Orderby,
            @Query("$skip") String skip,
            @Query("$top") String top

    );

    @GET("api2/VatRate/getall/")
    Call<ArrayList<VatRate>> getAllVatRates();

    /**
     * strategy is always sent; the product travels as the JSON body.
     */
    @PUT("api2/product/update/")
    Call<AddUpdateProductResponse> update(@Query("strategy") int strategy,
                                          @Body Product product);

    /**
     * id is boxed, so a null id drops the parameter from the request.
     */
    @DELETE("api2/product/delete")
    Call<ProductDeleteResponse> delete(@Query("id") Integer id);

    /**
     * The count takes search, filter and ordering but no skip or top, so it counts every matching
     * product rather than one page.
     */
    @POST("api2/product/getproductsummarycount/?")
    Call<Integer> getProductSummaryCount(@Query("$fts") String fts,
                                         @Query("$filter") String filter,
                                         @Query("$orderby") String orderby);


}
