package ru.renritec.player.core.network.dns.tiers

import java.net.UnknownHostException

/**
 * Cache-tier не нашёл подходящий IP-адрес.
 */
class NoSuitableIpInCacheFailure(message: String?) : UnknownHostException(message)
