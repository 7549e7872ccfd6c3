/*
 * Retrofit endpoints for the firm's bank accounts and the bank directory. The two list calls take
 * full-text search, filter, ordering and paging as string query parameters ($fts, $filter,
 * $orderby, $skip, $top), and Retrofit leaves out any of them that is null.
 */
package app.api;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.bank.Bank;
import com.talronor.erpxt.base.model.bank.BankAccount;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The firm's bank accounts and the lookup of banks by account number.
 */
public interface BanksApi {

    @POST("api2/bankaccount/getsummary")
    Call<List<BankAccount>> getBankAccounts(@Query("$fts") String fts, @Query("$filter") String filter,
                                            @Query("$orderby") String orderBy, @Query("$skip") String skip,
                                            @Query("$top") String top);

    @GET("api2/bankaccount/getbyid")
    Call<BankAccount> getById(@Query("id") int id);

    @POST("api2/bankaccount/add")
    Call<AddUpdateResponse> add(@Body BankAccount bankAccount);

    /**
     * Unlike add, which POSTs only the body, update is a PUT and sends strategy as a query
     * parameter beside the account.
     */
    @PUT("api2/bankaccount/update")
    Call<AddUpdateResponse> update(@Query("strategy") int strategy, @Body BankAccount bankAccount);

    @POST("api2/bank/getsummary")
    Call<List<Bank>> searchBanks(@Query("$fts") String fts, @Query("$filter") String filter,
                                 @Query("$orderby") String orderBy, @Query("$skip") String skip,
                                 @Query("$top") String top);
}
