package ru.renritec.mutliplatform.core.networkclient.ktorfactory

import io.ktor.client.plugins.logging.Logger

/** A Ktor logger given as a lambda. */
internal fun interface KtorLogger : Logger
