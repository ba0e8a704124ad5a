/*
 * Groups the two message-only internal exceptions that RemoteConfigSigmaSource records for early
 * reads and failed conversions.
 */
package ru.renritec.multiplatform.core.remoteconfig.common.sources.remote.sigma

class SigmaDataSource internal constructor() {

    internal class GetFeatureFlagsBeforeInitException(text: String) : Exception(text)

    internal class SigmaFeatureFlagMappingException(text: String) : Exception(text)
}
