/*
 * Tells ItemAnswerCreativeView whether an answer row belongs to a single-choice or a
 * multiple-choice question.
 */
package ru.renritec.app.ui.fragment.video.poll.states

enum class TypeInteractive {
    SINGLE,
    MULTICHOICE
}
