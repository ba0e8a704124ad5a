/*
 * Gson type token capturing List<RtResourceResult>, so element types survive generic erasure.
 */
package ru.renritec.showcase.data.model.resource

import com.google.gson.reflect.TypeToken

class NextVideoRequestParseResponseLambda1InlinedFromJson2 : TypeToken<List<RtResourceResult>>()
