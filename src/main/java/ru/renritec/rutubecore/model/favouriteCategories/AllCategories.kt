/*
 * Wraps a list of category resource results in one Serializable object.
 */
package ru.renritec.rutubecore.model.favouriteCategories

import java.io.Serializable

import ru.renritec.rutubeapi.network.request.resource.RtResourceResult

class AllCategories (
    val categories: List<RtResourceResult>,
) : Serializable
