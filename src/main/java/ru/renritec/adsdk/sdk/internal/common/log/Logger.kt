package ru.renritec.adsdk.sdk.internal.common.log

object Logger
