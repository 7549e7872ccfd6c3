package app.api2;

import com.talronor.erpxt.base.model.DocumentsType;
import response.ProductDeleteResponse;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Documents of any kind by their textual id: the numeric id and deletion.
 */
public interface DocumentApi {

    @GET("api2/document/getdocumentid")
    Call<Integer> getDocumentId(@Query("documentId") String documentId, @Query("type") DocumentsType type);

    @DELETE("api2/document/delete")
    Call<Void> delete(@Query("documentId") String documentId);

    @DELETE("api2/invoice/delete")
    Call<ProductDeleteResponse> deleteInvoice(@Query("id") int id);
}
