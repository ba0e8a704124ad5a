package ru.renritec.common.platformservices.servicepushmessaging.api

/** Part W: a push message as the app sees it, whichever platform delivered it: its data pairs. */
interface RemoteMessage {
    val data: Map<String, String>
}
