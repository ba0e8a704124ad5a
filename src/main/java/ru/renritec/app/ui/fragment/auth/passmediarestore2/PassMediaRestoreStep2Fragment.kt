/*
 * Shows the second step of restoring a Pass-Media password: it tells the user that instructions
 * were sent to the login taken from the fragment arguments, then offers two ways on. The back and
 * close buttons both hand control to the activity's back handling. Both auth buttons push a new
 * web view fragment onto the router.
 */
package ru.renritec.app.ui.fragment.auth.passmediarestore2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.app.ui.fragment.auth.passmediawebview.PassMediaWebViewFragment
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.view.IconButton

/**
 * Шаг 2 восстановления пароля Pass-Media
 */
class PassMediaRestoreStep2Fragment : BaseFullFragment() {

    override fun getNavigationModule(): NavigationModule = NavigationModule.AUTHORIZATION

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_pass_media_restore_2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Логин, переданный в аргументах фрагмента
        val login = (arguments?.getSerializable("PAYLOAD") as Login).value
        view.findViewById<TextView>(R.id.fpmr2_description).text =
                getString(R.string.we_sended_instructions, login)
        view.findViewById<Button>(R.id.fpmr2_back).setOnClickListener { close() }
        view.findViewById<ImageButton>(R.id.fpmr2_close).setOnClickListener { close() }
        // The two auth buttons lead to the same web sign-in; if router() returns null, a tap does
        // nothing.
        view.findViewById<Button>(R.id.fpmr2_auth2).setOnClickListener {
            router()?.pushFragment(PassMediaWebViewFragment())
        }
        view.findViewById<IconButton>(R.id.fpmr2_auth).setOnClickListener {
            router()?.pushFragment(PassMediaWebViewFragment())
        }
    }

    /**
     * Возврат на предыдущий экран через активити
     */
    private fun close() {
        activity?.onBackPressed()
    }
}
