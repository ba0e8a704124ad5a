/*
 * Requests the channel verification status with authorization required, allows later retries and
 * keeps the response body out of logs; the HTTP method is left to the base class.
 */
package ru.renritec.rutubeapi.network.request.profile.channelverification

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtChannelVerificationRequest() :
    BaseJsonRequest<RtChannelVerificationResponse>()
    {
        override fun getAuthorizationMode(): RtRequestAuthMode
        {
            return RtRequestAuthMode.REQUIRED
        }

        override fun getPath(): String
        {
            return "multipass/api/accounts/verification-channel/"
        }

        override val tryLaterAllowed: Boolean = true

        /**
         * Joins the endpoint's schemeHost and the path with a slash, then appends ?params only
         * when the params string is not blank.
         */
        override fun getUrl(endpoint: Endpoint): String
        {
            var url = endpoint.schemeHost + "/" + getPath()
            val params = getRequestParamsString()
            if (!params.isBlank())
            {
                url += "?$params"
            }
            return url
        }

        override fun needLogResponseBody(): Boolean
        {
            return false;
        }
    }
