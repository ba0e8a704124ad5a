/*
 * Layout variants of the comments screen, passed to CommentsFragment by ordinal.
 */
package ru.renritec.main.feature.comments

enum class CommentsMode {
    PORTRAIT,
    TABLET,
    FULLSCREEN
}
