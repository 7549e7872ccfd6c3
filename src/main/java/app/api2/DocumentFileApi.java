/*
 * Retrofit endpoints for document files: read, add, delete and rename by id, list summaries, fetch
 * an attachment, download raw bytes by guid, and upload through a multipart form. Metadata calls
 * go through the api2 paths, while the byte download uses a separate handler path on the same base
 * URL.
 */
package app.api2;

import com.talronor.erpxt.base.model.documentFile.AddUpdateDocumentFileRespone;
import com.talronor.erpxt.base.model.documentFile.DocumentAttachement;
import com.talronor.erpxt.base.model.documentFile.DocumentFile;
import com.talronor.erpxt.base.model.documentFile.DocumentFileSummary;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface DocumentFileApi {

    @GET("api2/documentfile/getbyid")
    Call<DocumentFile> getById(@Query("id") int id);

    /**
     * Unlike most other delete calls, the reply is read as a plain String.
     */
    @DELETE("api2/documentfile/delete")
    Call<String> delete(@Query("id") int id);

    @POST("api2/documentfile/add")
    Call<AddUpdateDocumentFileRespone> add(@Body DocumentFile documentFile);

    @GET("api2/documentfile/getattachement")
    Call<DocumentAttachement> getAttachement(@Query("id") int id);

    @GET("FileHandler.ashx")
    Call<ResponseBody> downloadFile(@Query("guid") String guid);

    /**
     * The RequestBody is sent as one multipart part named "uploadedFile" and keeps its own media
     * type.
     */
    @Multipart
    @POST("api2/FileStorage/UpdateMultipleFiles")
    Call<List<String>> updateMultipleFiles(@Part("uploadedFile") RequestBody file);


    /**
     * Only the filter and the ordering are passed, so this list is not paged.
     */
    @GET("api2/documentfile/getdocumentfilesummary/")
    Call<List<DocumentFileSummary>>
    getDocumentFileSummary(@Query("$filter") String filter, @Query("$orderby") String orderby);

    /**
     * Renaming is a POST with no body, and the new name is URL-encoded into the query string.
     */
    @POST("api2/documentfile/updatename")
    Call<String> updateName(@Query("id") int id, @Query("name") String name);

}
