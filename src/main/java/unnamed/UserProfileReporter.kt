/*
 * Builds an AppMetrica user profile and reports it. The profile holds the client id, current user
 * id, device class, onboarding state, maximum video quality and AV1 support, and the performance
 * group is read on the IO dispatcher.
 */
package unnamed

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun reportUserProfile(owner: ProfileOwner) {
    val onboardingReader = OnboardingStateReader(owner.context)
    // With no current user or no user id, the chain yields null and an empty string is sent
    // instead.
    val userId = owner.authManager.value.getCurrentUser()?.getUserId()?.toString() ?: ""
    val provider = owner.performanceProvider.value
    val group = withContext(Dispatchers.IO) { provider.loadPerformanceGroup() }
    val maxQuality = owner.videoCapabilities.value.getMaxQuality()
    val av1Supported = owner.videoCapabilities.value.isAv1Supported()
    val builder = UserProfile.newBuilder()
        .apply(Attribute.customString("cid").withValue(owner.clientInfo.ids.clientId))
        .apply(Attribute.customString("user_id").withValue(userId))
        .apply(Attribute.customString("app_type").withValue("tv"))
        .apply(Attribute.customString("device_class").withValue(group.deviceClassName()))
    val onboardingAttribute = Attribute.customString("onboarding")
    val onboarding = onboardingReader.read()
    // A null onboarding value is also sent as an empty string.
    val profile = builder.apply(onboardingAttribute.withValue(onboarding ?: ""))
        .apply(Attribute.customString("max_quality").withValue(maxQuality))
        .apply(Attribute.customBoolean("av1_supported").withValue(av1Supported))
        .build()
    AppMetrica.reportUserProfile(profile)
}
