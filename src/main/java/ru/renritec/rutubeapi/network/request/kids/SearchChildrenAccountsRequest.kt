/*
 * Builds an authorized POST to accounts/search/ whose JSON body filters by ids, name and email,
 * and whose reply is read as SearchChildrenAccountsResponse. The body text is made once in init
 * with the base class's gson, and getBody wraps that same text each time it is called.
 */
package ru.renritec.rutubeapi.network.request.kids

import com.google.gson.annotations.SerializedName
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class SearchChildrenAccountsRequest(
    ids: List<Long> = emptyList(),
    name: String? = null,
    email: String? = null
) : BaseJsonRequest<SearchChildrenAccountsResponse>() {

    override fun requestMethod(): METHOD = METHOD.POST

    override fun getPath(): String = "accounts/search/"

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    private val bodyString: String

    /**
     * The setter is private and nothing here sets it, so it stays false.
     */
    override var tryLaterAllowed: Boolean = false
        private set

    /**
     * The arguments are not kept as fields; only the JSON made from them here is stored.
     */
    init {
        val params = ChildAccountInfoRequestParams(ids, name, email)
        bodyString = gson.toJson(params)
    }

    override fun getBody(): RequestBody {
        return RequestBody.create("application/json".toMediaTypeOrNull(), bodyString)
    }

    /**
     * Each SerializedName key matches its property name, so the JSON keys are ids, name and email.
     */
    private data class ChildAccountInfoRequestParams(
        @SerializedName("ids")
        val ids: List<Long>,
        @SerializedName("name")
        val name: String?,
        @SerializedName("email")
        val email: String?
    )
}
