package ru.renritec.app.ui.fragment.auth.update

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE
import ru.renritec.app.ui.fragment.email.TvEmailLoginPresenter

@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.auth.update"])
class TvAuthPresentersFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun guestIsSentToLinkLoginAndPresentersShareTheComponentsAuthManager() {
        val presenter = UpdateUserInfoPresenter()
        val calls = mutableListOf<String>()
        presenter.attachView(object : UpdateUserInfoView {
            override fun switchTo(state: LOGIN_PROCESS_STATE) { calls += "switchTo" }
            override fun updateUserInfoIndicator(visible: Boolean) {}
            override fun setActivationUrl(url: String?) {}
            override fun setActivationCode(userCode: String?) {}
            override fun goBack() {}
            override fun goToProfile() {}
            override fun goToLinkLogin() { calls += "goToLinkLogin" }
        })
        assertEquals(listOf("goToLinkLogin"), calls)

        // One auth manager component-wide: the code manager's and the e-mail login's are the same.
        assertSame(presenter.authManager, presenter.authWithCodeManager.authManager)
        assertSame(presenter.authManager, TvEmailLoginPresenter().authManager)
    }
}
