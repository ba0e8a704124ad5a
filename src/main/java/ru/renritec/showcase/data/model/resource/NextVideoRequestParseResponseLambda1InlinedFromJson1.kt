/*
 * Gson type token capturing Any, used to deserialize JSON into untyped values.
 */
package ru.renritec.showcase.data.model.resource

import com.google.gson.reflect.TypeToken

class NextVideoRequestParseResponseLambda1InlinedFromJson1 : TypeToken<Any>()
