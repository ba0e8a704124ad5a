/*
 * Drives the kids profile creation screen end to end against a local fake API server. The test
 * gets a token for the parent from that server, signs the parent in, fills the screen's static
 * dependency object and hosts the fragment in a bare activity. It then steps through the avatar,
 * name and age cards with the proceed button. It checks the host activity's callback, the
 * handler's calls in their order, the stored current profile and the server's child list. The main
 * looper and Compose layout are driven by hand, so every wait is a bounded polling loop.
 */
package ru.renritec.app.launch.kidsprof

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorageImpl
import ru.renritec.kidsprofile.creation.KidsProfileCreationDependencies
import ru.renritec.kidsprofile.creation.analytics.ProfileCreationScreenEventsHandler
import ru.renritec.kidsprofile.creation.presentation.fragment.KidsProfileCreationFragment
import ru.renritec.kidsprofile.creation.presentation.fragment.KidsProfileCreationInterface
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager

/** The kids app's host activity (no file holds it): it records the creation screen's calls. */
class KidsCreationHostActivity : FragmentActivity(), KidsProfileCreationInterface {
    /**
     * Host callbacks in the order they arrive. The test polls this list at 404: the first entry
     * means the screen has finished.
     */
    val calls = mutableListOf<String>()
    override fun onProfileCreated() { calls += "created" }
    override fun onKidsProfileCreationScreenCloseClicked() { calls += "close" }
}

/** The kids profile creation screen under the phone app's start: avatar, name and age, then the parent's new child on the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.kidsprof"])
class KidsProfileCreationFromStartTest {

    /**
     * One parent who already has one child, two avatars and one background. The assertions at 409
     * expect the first avatar's two URLs and the only background in the new profile, because the
     * avatar card is accepted without choosing one.
     */
    private val server = ApiServer(Json.parseToJsonElement(
        """{"users":[{"id":"1","login":"one@example.org","password":"p1","children":[{"child_id":7,"name":"Masha","birth_date":"2020-03-05"}]}],
           "kids_avatars":{"avatars":[{"avatar_url":"img/fox.png","full_avatar_url":"img/_fullfox.png"},{"avatar_url":"img/owl.png","full_avatar_url":"img/_fullowl.png"}],
                           "backgrounds":[{"background_url":"bg/green.png"}]}}"""
    ).jsonObject).start()

    @After
    fun tearDown() {
        // Stops the fake server and the global Koin context the app's start created, so nothing
        // carries over to another test in the sandbox.
        server.stop()
        stopKoin()
    }

    /**
     * Set at 383; idle reads it, so idle must not run before the activity exists.
     */
    private lateinit var host: KidsCreationHostActivity

    /** Runs the main looper; Compose lays its tree out again only on a draw, which the test stands in for. */
    private fun idle(times: Int = 10) = repeat(times) {
        // Each round runs queued main-thread work, then forces a Compose measure and layout on the
        // view root under the fragment's view. The short sleep lets network threads deliver
        // results.
        ShadowLooper.idleMainLooper()
        ((host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
        // 20 ms per round, so idle() with the default 10 rounds gives background work at least 200
        // ms.
        Thread.sleep(20)
    }

    @Test
    fun aKidsProfileIsCreatedOnTheHost() {
        // The host preference must be committed before the network module is reloaded at 362,
        // because the reloaded module reads the base URL the client will call.
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val koin = GlobalContext.get().apply { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // A real form POST to the fake server's token endpoint. jsonObject["token"].toString()
        // renders a JSON string with its quotes, so trim('"') strips them: "abc" in quotes becomes
        // abc.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/")
            .post(FormBody.Builder().add("username", "one@example.org").add("password", "p1").build()).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"].toString().trim('"') }
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 1L, token = token, email = "one@example.org", userName = "One", linkedPhone = "")
        )
        // Handler calls in order. The assertion at 407 checks the whole sequence, not just
        // membership.
        val events = mutableListOf<String>()
        // The kids app's start fills the screen's dependency object; here the test does it as that host would.
        KidsProfileCreationDependencies.apply {
            application = app
            kidsProfileRepository = koin.get()
            kidsChildProfileStorage = koin.get()
            profileCreationScreenEventsHandler = object : ProfileCreationScreenEventsHandler {
                override fun onConfirmClick(isSuccessful: Boolean, errorText: String?) { events += "confirm $isSuccessful" }
                override fun onAvatarSelected(avatar: String) { events += "avatar" }
                override fun onNameSelected() { events += "name" }
                override fun onAgeSelected() { events += "age" }
                override fun onCloseButtonClick() { events += "close" }
            }
        }
        // setup() takes the activity to resumed before the fragment is attached. commitNow
        // attaches it synchronously, so the polling at 386 starts against a live view.
        host = Robolectric.buildActivity(KidsCreationHostActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, KidsProfileCreationFragment()).commitNow()
        val proceed = "KIDS PROFILE CREATION PROCEED BUTTON TEXT"
        // Polls up to 100 single idle rounds, about 2 s plus looper time, until the proceed
        // button's text appears. If it never appears, the assertion at 390 fails with the texts it
        // saw.
        repeat(100) { if (proceed !in ComposeSemantics.texts(host)) idle(1) }

        // The host's avatars are offered first; the name and age cards wait with their titles.
        val texts = ComposeSemantics.texts(host)
        assertTrue(texts.toString(), listOf("Kids profile creation avatar title", "Kids profile creation name initial title",
            "Kids profile creation age initial title").all { it in texts })
        // The first proceed accepts the first offered avatar and produces the "avatar" event.
        ComposeSemantics.click(host, proceed)
        idle()
        // The name card: a name is typed and accepted.
        val field = { ComposeSemantics.nodes(host).single { SemanticsActions.SetText in it.config } }
        // The field lambda looks the node up again on each call because the tree is rebuilt
        // between cards. single() fails unless exactly one node accepts SetText. Invoking SetText
        // types the name as a user would.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Vanya"))
        idle()
        ComposeSemantics.click(host, proceed)
        idle()
        // The age card: its one age is accepted, and the profile goes to the host.
        assertTrue(ComposeSemantics.texts(host).toString(), "1" in ComposeSemantics.texts(host))
        // The third proceed accepts the only age offered ("1") and sends the profile to the
        // server.
        ComposeSemantics.click(host, proceed)
        // The screen spins until the host answers (an endless animation), so the looper runs task by task, not until idle.
        repeat(3000) { if (host.calls.isEmpty()) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(2) } }

        // Exactly one callback, so the close callback never fired.
        assertEquals(listOf("created"), host.calls)
        assertEquals(listOf("avatar", "name", "age", "confirm true"), events)
        // The cast to the implementation exposes currentProfile, which is what the screen stored
        // after creation.
        val current = (koin.get<KidsChildProfileStorage>() as KidsChildProfileStorageImpl).currentProfile.value
        assertEquals(listOf("Vanya", "img/fox.png", "img/_fullfox.png", "bg/green.png"),
            listOf(current?.name, current?.avatarUrl, current?.fullAvatarUrl, current?.backgroundUrl))
        // Reads the server's children through the app's repository. The cast throws if the call
        // did not succeed. The existing child comes first and the new one follows it.
        val children = (runBlocking { koin.get<KidsProfileRepository>().getChildProfiles() } as NetworkResponse.Success<List<ChildProfile>>).body!!
        assertEquals(listOf("Masha", "Vanya"), children.map { it.name })
    }
}
