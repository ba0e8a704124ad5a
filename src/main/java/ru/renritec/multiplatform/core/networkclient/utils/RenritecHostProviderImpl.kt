/*
 * Resolves the base URL of each backend service for the environment chosen in settings. The
 * environment is read once at construction, and every host property is computed from the Host
 * table at that moment, so later changes to the setting do not reach this instance. resolveHost
 * picks one column of a Host entry, and the derived properties build on those results.
 */
package ru.renritec.multiplatform.core.networkclient.utils

import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

internal class RenritecHostProviderImpl(
    settingsProvider: SettingsProvider
) : RenritecHostProvider {

    /**
     * Must stay declared above the host fields: initializers run top to bottom, and resolveHost
     * reads this value, which would still be null if it were declared later.
     */
    private val environment = settingsProvider.environment

    private val logHost = resolveHost(Host.LOG)
    private val goyaHost = resolveHost(Host.GOYA)
    private val clubHost = resolveHost(Host.CLUB)
    override val renritecHost: String = resolveHost(Host.RENRITEC)

    override val renritecGoyaHost: String = goyaHost

    override val uploadHost = resolveHost(Host.UPLOAD)
    override val experimentsHost = resolveHost(Host.EXPERIMENTS)

    override val hostWithApiPath = "${renritecHost}api/"

    @Deprecated("Used for Legacy Network Executor. Will be deleted with it.")
    override fun toLegacyHostUrl(renritecHost: String): String {
        return renritecHost.removePrefix("https://").removeSuffix("/")
    }

    private fun resolveHost(host: Host): String {
        // The when has no else branch, so a new Environment value fails to compile until a
        // matching Host column is added here.
        return when (environment) {
            Environment.AQ -> host.aq
            Environment.QA -> host.qa
            Environment.DEV -> host.dev
            Environment.VIP -> host.vip
            Environment.PROD -> host.prod
            Environment.QAQ -> host.qaq
            Environment.AQA -> host.aqa
        }
    }

    /**
     * One URL per environment for each service; every entry ends in a slash, which hostWithApiPath
     * and toLegacyHostUrl rely on.
     */
    private enum class Host(
        val dev: String,
        val vip: String,
        val prod: String,
        val qa: String,
        val aq: String,
        val qaq: String,
        val aqa: String,
    ) {
        LOG(
            dev = "https://log.video-dev.example/",
            vip = "https://log.video-vip.example/",
            prod = "https://log.video.example/",
            qa = "https://log.video-dev.example/",
            aq = "https://log.video-dev.example/",
            qaq = "https://log.video-dev.example/",
            aqa = "https://log.video-dev.example/",
        ),
        /**
         * VIP points at the production GOYA host, while LOG, CLUB and UPLOAD have their own VIP
         * hosts.
         */
        GOYA(
            dev = "https://goya.video-dev.example/",
            vip = "https://goya.video.example/",
            prod = "https://goya.video.example/",
            qa = "https://goya.video-dev.example/",
            aq = "https://goya.video-dev.example/",
            qaq = "https://goya.video-dev.example/",
            aqa = "https://goya.video-dev.example/",
        ),
        CLUB(
            dev = "https://club.video-dev.example/",
            vip = "https://club.video-vip.example/",
            prod = "https://club.video.example/",
            qa = "https://club.video-dev.example/",
            aq = "https://club.video-dev.example/",
            qaq = "https://club.video-dev.example/",
            aqa = "https://club.video-dev.example/",
        ),
        UPLOAD(
            dev = "https://u.video-dev.example/",
            vip = "https://u.video-vip.example/",
            prod = "https://u.video.example/",
            qa = "https://u.video-dev.example/",
            aq = "https://u.video-dev.example/",
            qaq = "https://u.video-dev.example/",
            aqa = "https://u.video-dev.example/",
        ),
        /**
         * Only RENRITEC gives QA, AQ, QAQ and AQA separate hosts; the other services send them to
         * their dev host.
         */
        RENRITEC(
            dev = "https://video-dev.example/",
            vip = "https://video-vip.example/",
            prod = "https://video.example/",
            qa = "https://qa.video.example/",
            aq = "https://aq.video.example/",
            qaq = "https://qaq.video.example/",
            aqa = "https://aqa.video.example/",
        ),
        /**
         * VIP uses the dev host here, so only PROD reaches the production experiments host.
         */
        EXPERIMENTS(
            dev = "https://experiments-provider.video-dev.example/",
            vip = "https://experiments-provider.video-dev.example/",
            prod = "https://experiments-provider.video.example/",
            qa = "https://experiments-provider.video-dev.example/",
            aq = "https://experiments-provider.video-dev.example/",
            qaq = "https://experiments-provider.video-dev.example/",
            aqa = "https://experiments-provider.video-dev.example/",
        ),
    }
}
