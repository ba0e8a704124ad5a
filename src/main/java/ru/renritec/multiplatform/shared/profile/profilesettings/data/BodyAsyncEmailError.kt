package ru.renritec.multiplatform.shared.profile.profilesettings.data

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo

import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.email.EmailErrorResponse

// A null body fails the cast with a NullPointerException
internal suspend inline fun HttpResponse.bodyAsyncEmailError(): EmailErrorResponse {
    // The requested type info selects EmailErrorResponse as the target for the client's body
    // conversion.
    return call.bodyNullable(typeInfo<EmailErrorResponse>()) as EmailErrorResponse
}
