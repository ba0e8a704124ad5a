/*
 * Private sizes for the letter and image buttons of the tv3 keyboard.
 */
package ru.renritec.app.ui.view.keyboard.tv3

private const val LETTER_BUTTON_SIZE = 32
private const val IMAGE_BUTTON_SIZE = 50
