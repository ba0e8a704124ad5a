/*
 * Holds one header string as a plain model with no behavior.
 */
package ru.renritec.app.ui.model

class Header(val header: String)
