/*
 * Checks that AnalyticsProviderImpl hands events to IAnalyticsManager's three-argument sendEvent
 * with the keys turned into their string names, a guest's user id, and a null list name replaced
 * by the current screen. provider() builds each instance with a recording manager, a guest
 * AuthorizationManager proxy and the SEARCH screen already set. Both tests then read the single
 * recorded call.
 */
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
import unnamed.AnalyticsParam
import unnamed.EventParam
import unnamed.MapUtils2

/** An event goes to the analytics manager with the common keys, the page load id, and a null list name as the screen type. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsProviderImplTest {

    /**
     * Each three-argument sendEvent call appends its event name and parameters; the other manager
     * methods record nothing.
     */
    private val sent = mutableListOf<Pair<String, Map<String, String>?>>()

    private fun provider(): AnalyticsProviderImpl {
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
                // getCurrentUser gives a flow holding null; the next branch answers false for
                // every method returning a primitive boolean, and every other method returns null.
                m.name == "getCurrentUser" -> MutableStateFlow(null)
                m.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as AuthorizationManager
        // The screen is set before any event, so a null list name has a screen to fall back to.
        return AnalyticsProviderImpl(manager, guest, RuntimeEnvironment.getApplication(), PageLoadIdHolder(1000L))
            .apply { setCurrentScreen(AnalyticsScreen(AnalyticsScreenParams.SEARCH)) }
    }

    @Test
    fun eventCarriesCommonKeysAndPageLoadIdAndListNameFromScreen() {
        val provider = provider()

        // LIST_NAME is present but null, which is the case the screen fills in.
        provider.sendEvent(TvAnalyticsEventsEnum.SESSION, mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SESSION_START, AnalyticsKeys.LIST_NAME to null))

        // single() also fails the test if the provider sent more or fewer than one event.
        val (name, params) = sent.single()
        assertEquals("session", name)
        assertEquals("session_start", params!!["action"])
        assertEquals("search", params["list_name"])
        // A guest is sent with user id "0".
        assertEquals("0", params["user_id"])
        assertEquals("0", params["pageload_id"])
    }

    @Test
    fun rawMapKeyedByAnalyticsParamIsSentByItsKeyNames() {
        // As the Java callers (ProjectInfoView, PlaylistViewModel) build it: a raw map keyed by unnamed.AnalyticsParam.
        @Suppress("UNCHECKED_CAST")
        val params = MapUtils2.mapOf(
            EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK_COMPLAIN),
            EventParam(AnalyticsParam.CHANNEL_ID, 42),
            EventParam(AnalyticsParam.LIST_NAME, null),
        ) as Map<AnalyticsKeys, Any?>

        // params was cast unchecked: its real keys are unnamed.AnalyticsParam values rather than
        // AnalyticsKeys, and the provider must still send them by their key names.
        provider().sendEvent(TvAnalyticsEventsEnum.CHANNEL, params)

        val (_, sentParams) = sent.single()
        assertEquals("click_complain", sentParams!!["action"])
        // The integer 42 arrives as the string "42".
        assertEquals("42", sentParams["channel_id"])
        // The null list name still becomes the screen type.
        assertEquals("search", sentParams["list_name"])
    }
}
