/*
 * Reads a network client response's HTTP body as a String.
 */
package ru.renritec.player.plugin.renritec.shorts.data.repository

import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse as ApiResponse

/**
 * If typeOf throws, TypeInfo carries only String::class, and a null body makes the cast to String
 * throw.
 */
internal suspend fun ApiResponse.userInterestsString(): String = httpResponse.call.bodyNullable(
    TypeInfo(
        String::class,
        runCatching { typeOf<String>() }.getOrNull()
    )
) as String
