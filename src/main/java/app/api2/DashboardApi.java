package app.api2;

import com.talronor.erpxt.base.model.MbrDashboardData;
import com.talronor.erpxt.base.model.MbrMonthlyStats;
import com.talronor.erpxt.base.model.closing_period.IwdClosingPeriodDashboardInfo;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The dashboard: taxes and fees due, monthly revenue and cost figures, the closing of a month.
 */
public interface DashboardApi {

    @GET("api2/dashboard/getbyid")
    Call<MbrDashboardData> getById(@Query("id") String id);

    /** The date is sent as yyyy-MM-dd; the month it falls in is read. */
    @GET("api2/dashboard/getmbrdashboarddata")
    Call<List<MbrDashboardData>> getMbrDashboardData(@Query("date") String date);

    @GET("api2/dashboard/getmonthlystats")
    Call<MbrMonthlyStats> getMonthlyStats(@Query("date") String date);

    @GET("api2/dashboard/getclosingperiodinfo")
    Call<IwdClosingPeriodDashboardInfo> getClosingPeriodInfo(@Query("date") String date);

    @POST("api2/dashboard/refreshpayments")
    Call<Void> refreshPayments();
}
