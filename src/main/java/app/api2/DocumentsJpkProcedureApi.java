/*
 * Retrofit endpoints that read, list, add and update the JPK procedure assignments of documents,
 * and list the available JPK procedures, either all of them or those for a given date. Add and
 * update return the same response type.
 */
package app.api2;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.jpk.DocumentsJpkProcedures;
import com.talronor.erpxt.base.model.jpk.JpkProcedure;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface DocumentsJpkProcedureApi {


    /**
     * id is boxed, so passing null omits it from the query.
     */
    @GET("api2/documentsjpkprocedures/getbyid/")
    Call<DocumentsJpkProcedures> getById(@Query("id") Integer id);

    @GET("api2/jpkprocedure/getall")
    Call<ArrayList<JpkProcedure>> getAllJpkProcedures();

    /**
     * strategy is boxed here, unlike the int strategy of the other APIs, so a null strategy is
     * dropped from the request.
     */
    @PUT("api2/documentsjpkprocedures/update/")
    Call<AddUpdateResponse> update(@Query("strategy") Integer strategy, @Body DocumentsJpkProcedures documentsJpkProcedures);

    /**
     * A null filter is omitted, and the request then carries no $filter parameter.
     */
    @GET("api2/documentsjpkprocedures/getall/")
    Call<ArrayList<DocumentsJpkProcedures>> getAll(@Query("$filter") String filter);

    @POST("api2/documentsjpkprocedures/add/")
    Call<AddUpdateResponse> add(@Body DocumentsJpkProcedures documentsJpkProcedures);

    @GET("api2/jpkprocedure/getallbydate/")
    Call<ArrayList<JpkProcedure>> getAllByDate(@Query("date") String date);
}
