package ru.renritec.dranevik.network.api

import java.io.Serializable

/** A login the user typed: an e-mail address or a phone number. */
sealed class Login(open val value: String) : Serializable {

    data class Email(override val value: String) : Login(value)

    data class Phone(override val value: String) : Login(value)

    fun isPhoneLogin(): Boolean = this is Phone
}
