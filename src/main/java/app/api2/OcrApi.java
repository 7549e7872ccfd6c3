/*
 * Two Retrofit endpoints that post the same OcrInputFile body, one for purchase documents and one
 * for sale documents, each answering an OcrResponse.
 */
package app.api2;

import com.talronor.erpxt.base.model.OcrResponse;
import com.talronor.erpxt.base.model.documentFile.OcrInputFile;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Text recognition of scanned purchase and sale documents.
 */
public interface OcrApi {

    @POST("api2/ocr/recognizedocument")
    Call<OcrResponse> recognizeDocument(@Body OcrInputFile file);

    @POST("api2/ocr/recognizesaledocument")
    Call<OcrResponse> recognizeSaleDocument(@Body OcrInputFile file);
}
