/*
 * Sealed set of remote config states: only Success sets isSuccess, only Fetching sets isFetching,
 * and NotFetched leaves both false.
 */
package ru.renritec.multiplatform.core.remoteconfig.api

public sealed class RemoteConfigStatus(public val isSuccess: Boolean = false, public val isFetching: Boolean = false) {
    
    public object Success : RemoteConfigStatus(isSuccess = true)
    
    public data class NotFetched(val exception: Throwable? = null) : RemoteConfigStatus()
    
    public object Fetching : RemoteConfigStatus(isFetching = true)
}
