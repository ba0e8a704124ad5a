package ru.renritec.main.navigation.args

import java.io.Serializable

/**
 * The category picked on the category selector screen, as passed back in
 * [ru.renritec.main.navigation.results.CategorySelectorResult].
 */
data class CategoryItemArgs(
    val id: Int,
    val name: String,
) : Serializable
