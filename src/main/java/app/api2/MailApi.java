/*
 * Retrofit endpoints for mailing documents: list the custom print layouts, fetch a prefilled mail
 * with print content, and send a plain mail or a mail with printed documents. Both send calls post
 * a JSON body and return the same response type.
 */
package app.api2;

import com.talronor.erpxt.base.model.CustomPrintSummary;
import com.talronor.erpxt.base.model.MailContent;
import com.talronor.erpxt.base.model.MailDocument;
import com.talronor.erpxt.base.model.MailDocumentWithPrint;

import java.util.List;

import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MailApi {

    @GET("api2/customprint/getcustomprintsummary")
    Call<List<CustomPrintSummary>> getCustomPrintSummary(@Query("$filter") String filter);

    /**
     * type and customPrintType are boxed, so each null is dropped from the query, as is a null
     * lang.
     */
    @GET("api2/sendmail/getmailwithprintcontent")
    Call<MailContent> getMailWithPrintContent(@Query("type") Integer type,
                                              @Query("customPrintType") Integer customPrintType,
                                              @Query("lang") String lang);

    @POST("api2/sendmail/sendmail")
    Call<ProductDeleteResponse> sendMail(@Body MailDocument mailDocument);

    /**
     * The documents and their print settings travel together in one JSON body.
     */
    @POST("api2/sendmail/sendmaildocumentwithprint")
    Call<ProductDeleteResponse> sendMailDocumentWithPrint(@Body MailDocumentWithPrint docs);
}
