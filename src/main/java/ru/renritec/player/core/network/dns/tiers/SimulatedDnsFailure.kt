package ru.renritec.player.core.network.dns.tiers

/**
 * Исключение, бросаемое тир'ами при симуляции сбоя DNS, чтобы его можно было
 * отличить от настоящих сетевых сбоев.
 */
internal class SimulatedDnsFailure(tier: String) :
    RuntimeException("simulated by DnsSimulation: $tier")
