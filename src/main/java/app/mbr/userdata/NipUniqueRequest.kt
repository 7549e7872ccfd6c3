/*
 * Builds a REST call asking the session's user API whether the given NIP is unique, with a Boolean
 * result.
 */
package app.mbr.userdata

import app.activity.BaseApplication
import app.menu.RestRequest
import retrofit2.Call

class NipUniqueRequest(private val nip: String) : RestRequest<Boolean>() {

    override fun createCall(): Call<Boolean> {
        return BaseApplication.getSessionState()
            .userApi
            .isNipUnique(nip)
    }
}
