/*
 * Declares Ktorfit HTTP calls that each return a UserCommunicationResponse. The short import
 * aliases stand for Ktorfit's GET, POST, Headers, Path, Body and Url annotations.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.Body as ba1
import de.jensklingenberg.ktorfit.http.GET as qh5
import de.jensklingenberg.ktorfit.http.Headers as ns5
import de.jensklingenberg.ktorfit.http.POST as te9
import de.jensklingenberg.ktorfit.http.Path as an9
import de.jensklingenberg.ktorfit.http.Url as rif
import ru.renritec.communicationpopup.base.data.models.CommunicationCountBody
import ru.renritec.communicationpopup.base.data.models.UserCommunicationResponse
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection

public interface CommunicationApi {
    /**
     * The Url parameter supplies the whole request address, so this GET has no fixed path.
     */
    @qh5
    @AwaitConnection
    suspend fun fetchCommunication(@rif url: String): UserCommunicationResponse

    /**
     * The target argument fills {target} in the path, and body is sent as the JSON request body.
     */
    @te9("api/example/app/v1/onboardings/count/{target}")
    @ns5("Content-Type:application/json")
    @AwaitConnection
    suspend fun countOnboardings(
        @an9("target") target: String,
        @ba1 body: CommunicationCountBody,
    ): UserCommunicationResponse
}
