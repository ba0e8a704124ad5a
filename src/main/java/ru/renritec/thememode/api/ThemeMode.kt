/*
 * Lists three theme modes; declaration order gives DAY ordinal 0, NIGHT 1 and SYSTEM 2.
 */
package ru.renritec.thememode.api

enum class ThemeMode {
    DAY, NIGHT, SYSTEM
}
