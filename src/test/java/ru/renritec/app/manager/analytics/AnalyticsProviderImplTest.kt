package ru.renritec.app.manager.analytics

import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

/** An event goes to the analytics manager with the common keys, the page load id, and a null list name as the screen type. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsProviderImplTest {

    @Test
    fun eventCarriesCommonKeysAndPageLoadIdAndListNameFromScreen() {
        val sent = mutableListOf<Pair<String, Map<String, String>?>>()
        val manager = object : IAnalyticsManager {
            override fun sendEvent(event: AnalyticsEvent, params: MutableMap<String, String>) = Unit
            override fun sendEvent(eventName: String, from: String?, parameters: Map<String, String>?) { sent += eventName to parameters }
            override fun sendAEvent(event: AEvent) = Unit
            override fun logError(name: String, message: String?, throwable: Throwable?) = Unit
            override val installIdString = ""
            override val userIdString = ""
        }
        // A guest: no current user, not logged in.
        val guest = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthorizationManager::class.java)) { _, m, _ ->
            when {
                m.name == "getCurrentUser" -> MutableStateFlow(null)
                m.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as AuthorizationManager
        val provider = AnalyticsProviderImpl(manager, guest, RuntimeEnvironment.getApplication(), PageLoadIdHolder(1000L))
        provider.setCurrentScreen(AnalyticsScreen(AnalyticsScreenParams.SEARCH))

        provider.sendEvent(TvAnalyticsEventsEnum.SESSION, mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SESSION_START, AnalyticsKeys.LIST_NAME to null))

        val (name, params) = sent.single()
        assertEquals("session", name)
        assertEquals("session_start", params!!["action"])
        assertEquals("search", params["list_name"])
        assertEquals("0", params["user_id"])
        assertEquals("0", params["pageload_id"])
    }
}
