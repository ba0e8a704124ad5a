package ru.renritec.adsdk.sdk.internal.common.event

/**
 * An event of the SDK's event buses (the bound of [ru.renritec.adsdk.sdk.internal.common.eventbus.EventBusTx]).
 */
interface Event
