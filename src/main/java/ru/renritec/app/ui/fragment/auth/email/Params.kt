/*
 * Holds the social token and network that EmailPresenter sends with its auth request.
 */
package ru.renritec.app.ui.fragment.auth.email

import ru.renritec.app.ui.fragment.auth.Network
import java.io.Serializable

class Params(val token: String, val socialNetwork: Network) : Serializable
