/*
 * Marker type with no state; instances carry only their class identity.
 */
package ru.renritec.app.ui.model

class Divider
