/*
 * Two-value visible or gone flag, private to this file.
 */
package ru.renritec.main.feature.livechat.autoscroll

private enum class Visibility {
    VISIBLE, GONE
}
