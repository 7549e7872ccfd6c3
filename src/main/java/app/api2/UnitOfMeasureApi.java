/*
 * One Retrofit endpoint that reads every unit of measure as a list, with no filter or paging.
 */
package app.api2;

import com.talronor.erpxt.base.model.UnitOfMeasurment;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Units of measure for products.
 */
public interface UnitOfMeasureApi {

    @GET("api2/unitofmeasure/getall")
    Call<List<UnitOfMeasurment>> getAll();
}
