/*
 * Declares a host-prefixed path, path resolution, and the platform string for each target.
 */
package ru.renritec.multiplatform.core.networkclient.utils

interface PangolinPathProvider {
    val pangolinPathWithHost: String

    fun resolvePath(path: String): String

    enum class PangolinTarget(val platform: String) {
        Tv("tv"), Mobile("mobile")
    }
}
