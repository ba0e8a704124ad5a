/*
 * Gives Ktorfit converters for service methods whose declared return type is NetworkClientResponse
 * and declines every other type by returning null.
 */
package ru.renritec.multiplatform.core.networkclient.ktorfit

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.statement.HttpResponse
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse

/**
 * Фабрика конвертеров для [Converter.ResponseConverter]
 * и для [Converter.SuspendResponseConverter]
 *
 */
class NetworkClientResponseKtorfitConverterFactory: Converter.Factory {

    /**
     * Фабрика определяет, нужно ли создавать обычный конвертер
     */
    override fun responseConverter(typeData: TypeData, ktorfit: Ktorfit): Converter.ResponseConverter<HttpResponse, *>? {
        val responseTypeInfo = typeData.typeInfo
        // The plain converter is chosen only when the type is NetworkClientResponse and also
        // nullable; for example, NetworkClientResponse? gets a converter, while a non-null
        // NetworkClientResponse gets null here.
        return if (responseTypeInfo.type == NetworkClientResponse::class && typeData.isNullable) {
            return NetworkClientResponseConverter()
        } else null
    }

    override fun suspendResponseConverter(
        typeData: TypeData,
        ktorfit: Ktorfit,
    ): Converter.SuspendResponseConverter<HttpResponse, *>? {
        val responseTypeInfo = typeData.typeInfo
        // The suspend path ignores nullability and passes the whole typeData on to the converter.
        return if (responseTypeInfo.type == NetworkClientResponse::class) {
            return NetworkClientSuspendResponseConverter(typeData)
        } else null
    }
}
