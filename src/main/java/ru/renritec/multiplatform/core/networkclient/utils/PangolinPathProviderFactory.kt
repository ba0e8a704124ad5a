package ru.renritec.multiplatform.core.networkclient.utils

/**
 * The pangolin API of [target] on the host of [hostProvider]: "<host>pangolin/api/<platform>/", the
 * prefix the TV code builds by hand ("renritecHost + pangolin/api/tv/"); callers append their path.
 */
fun PangolinPathProvider(
    hostProvider: RenritecHostProvider,
    target: PangolinPathProvider.PangolinTarget,
): PangolinPathProvider = object : PangolinPathProvider {
    override val pangolinPathWithHost: String
        get() = "${hostProvider.renritecHost}pangolin/api/${target.platform}/"

    override fun resolvePath(path: String): String = pangolinPathWithHost + path.removePrefix("/")
}
