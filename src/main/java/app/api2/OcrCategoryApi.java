/*
 * Retrofit endpoints that list all OCR categories and fetch the default one.
 */
package app.api2;

import com.talronor.erpxt.base.model.OcrCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OcrCategoryApi {
    @GET("api2/ocrcategory/getall")
    Call<List<OcrCategory>> getAll();

    @GET("api2/ocrcategory/getdefaultcategory")
    Call<OcrCategory> getDefault();
}
