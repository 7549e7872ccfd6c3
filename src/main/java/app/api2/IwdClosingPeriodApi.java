package app.api2;

import com.talronor.erpxt.base.model.MbrDashboardData;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Closed bookkeeping periods, closing one, and the payments report read with them.
 */
public interface IwdClosingPeriodApi {

    @GET("api2/iwdclosingperiod/getclosedperiods")
    Call<List<Date>> getClosedPeriods();

    /** Closes the bookkeeping period (month) the date (yyyy-MM-dd) falls in. */
    @POST("api2/iwdclosingperiod/closeperiod")
    Call<Void> closePeriod(@Query("date") String date);

    @POST("api2/iwdclosingperiod/getallmbrpaymentscount")
    Call<Integer> getAllMbrPaymentsCount(@Query("$fts") String fts, @Query("$filter") String filter);

    @POST("api2/iwdclosingperiod/getallmbrpayments")
    Call<List<MbrDashboardData>> getAllMbrPayments(@Query("$fts") String fts, @Query("$filter") String filter, @Query("$orderby") String orderBy,
                                                   @Query("$skip") String skip, @Query("$top") String top);
}
