/*
 * An Endpoint that always sends an Accept: application/json header and otherwise behaves like its
 * parent.
 */
package ru.renritec.rutubeapi.network.endpoint

import java.util.ArrayList
import ru.renritec.rutubeapi.network.common.SCHEME

internal class RenritecEndpoint(
    host: String,
    path: String,
    scheme: SCHEME = SCHEME.HTTPS,
    extraGetParams: Map<String, String>?,
) : Endpoint(host, path, scheme, extraGetParams) {

    /**
     * The primary constructor has no default for extraGetParams, so this one passes null.
     */
    constructor(host: String, path: String, scheme: SCHEME) : this(host, path, scheme, null)

    override fun getRequiredHeaders(): ArrayList<Pair<String, String>> =
        arrayListOf(Pair("Accept", "application/json"))
}
