/*
 * Unchecked exception whose message names a host and the address that a DNS fallback saved for it.
 */
package ru.renritec.player.shared

class DnsFallbackSavedException(host: String, address: String) : RuntimeException(
    "DNS fallback saved: $host ($address)"
)
