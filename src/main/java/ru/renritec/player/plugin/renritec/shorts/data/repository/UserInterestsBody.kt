/*
 * Reads an ApiResponse's HTTP body as UserInterestsDataSourceResponse through Ktor's typed body
 * conversion.
 */
package ru.renritec.player.plugin.renritec.shorts.data.repository

import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import model.UserInterestsDataSourceResponse
import network.ApiResponse

/**
 * If typeOf throws, TypeInfo carries only the class, and a null body makes the cast throw.
 */
internal suspend fun ApiResponse.userInterestsBody(): UserInterestsDataSourceResponse = httpResponse().call.bodyNullable(
    TypeInfo(
        UserInterestsDataSourceResponse::class,
        runCatching { typeOf<UserInterestsDataSourceResponse>() }.getOrNull()
    )
) as UserInterestsDataSourceResponse
