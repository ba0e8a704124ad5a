/*
 * Serializable branding holder that carries only an optional id.
 */
package ru.renritec.rutubeapi.network.request.feed

import java.io.Serializable

data class RtBranding (val id: Long? = null) : Serializable {

}
