package app.api2;

import com.talronor.erpxt.base.model.DocumentsType;
import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Documents of any kind by their textual id: the numeric id, sending to the accounting office, and
 * deletion.
 */
public interface DocumentApi {

    @GET("api2/document/getdocumentid")
    Call<Integer> getDocumentId(@Query("documentId") String documentId, @Query("type") DocumentsType type);

    /** Sends the document to the accounting office again (its callers are the send actions). */
    @POST("api2/document/send")
    Call<Void> delete(@Query("documentId") String documentId);

    @DELETE("api2/invoice/delete")
    Call<ProductDeleteResponse> deleteInvoice(@Query("id") int id);
}
