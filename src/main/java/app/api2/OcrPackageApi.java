/*
 * Retrofit endpoint that reads the OCR package info.
 */
package app.api2;

import com.talronor.erpxt.base.model.OcrPackage;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OcrPackageApi {
    @GET("api2/ocr/getpackageinfo")
    Call<OcrPackage> getPackageInfo();
}
