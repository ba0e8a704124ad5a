/*
 * Empty serializable marker passed to closeFragment when the fill-phone screen closes.
 */
package ru.renritec.app.ui.fragment.profile.fillphone

import java.io.Serializable

class FillPhoneResult :Serializable
