/*
 * Fetches the full IwdCategory list through the session's category API.
 * IwdCategoriesDataController runs it with execute and replaces its cached list with the result.
 */
package app.iwd.category

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.accounting_office.IwdCategory
import retrofit2.Call

/** Request for list of [IwdCategory]. */
class IwdCategoryListRequest : RestRequest<List<IwdCategory>>() {

    @Throws(ApiException::class)
    override fun createCall(): Call<List<IwdCategory>> {
        return BaseApplication.getSessionState().iwdCategoryApi.all
    }
}
