package ru.renritec.multiplatform.core.networkclient.utils

/** The base URL that PangolinSourcePlugin puts in front of the feed path of requests marked @PangolinSource. */
interface UrlProvider {
    val baseUrl: String
}
