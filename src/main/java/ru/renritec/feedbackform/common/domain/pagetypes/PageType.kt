/*
 * Maps each page type to the string name it carries.
 */
package ru.renritec.feedbackform.common.domain.pagetypes

enum class PageType(val fullName: String) {
    INDIVIDUAL("individual_entity"),
    LEGAL("legal_entity")
}
