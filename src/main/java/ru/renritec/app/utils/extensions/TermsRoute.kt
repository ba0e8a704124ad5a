/*
 * Terms pages identified by a string name, which can be resolved back to a route.
 */
package ru.renritec.app.utils.extensions

enum class TermsRoute(val termsName: String) {
    ABOUT_US("terms"),
    MARKETPLACE("marketplace"),
    PREMIER("conditions_premier");

    companion object {
        private val byTermsName: Map<String, TermsRoute> = entries.associateBy { it.termsName }

        /**
         * Any name not listed, such as "foo", falls back to ABOUT_US.
         */
        fun fromTermsName(value: String): TermsRoute = byTermsName[value] ?: ABOUT_US
    }
}
