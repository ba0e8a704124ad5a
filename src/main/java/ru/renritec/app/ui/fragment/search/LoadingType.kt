/*
 * Two-valued enum naming the kind of load: AUTOCOMPLETE or CONTENT.
 */
package ru.renritec.app.ui.fragment.search

enum class LoadingType {
    AUTOCOMPLETE,
    CONTENT
}
