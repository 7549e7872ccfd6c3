package app.api2;

import com.talronor.erpxt.base.model.accounting_office.IwdCategory;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Categories of the revenue and expense register (IWD).
 */
public interface IwdCategoryApi {

    @GET("api2/iwdcategory/getall")
    Call<List<IwdCategory>> getAll();
}
