/*
 * Two person kinds, each paired with a fixed string held in value.
 */
package ru.renritec.feedbackform.tv.domain

enum class PersonType(val value: String) {
    INDIVIDUAL("individual_entity"),
    LEGAL("legal_entity")
}
