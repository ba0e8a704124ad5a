package ru.renritec.kidsprofile.api.data.model

/**
 * A child's age in whole years. ageName is the number of years as text, as the profile adapter
 * compares it with the current year minus the birth year and the age picker shows it.
 */
enum class Age(val ageName: String) {
    ONE("1"),
}
