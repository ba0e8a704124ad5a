package ru.renritec.app.utils

/**
 * Префиксы путей URL, ссылки с которыми игнорируются.
 */
val IGNORED_URL_PATH_PREFIXES: List<String> = listOf(
    "list",
    "tnt-premier",
    "dom2"
)
