/*
 * Holds one shared string constant in a companion object, needing no instance.
 */
package ru.renritec.app.utils

class Constants {

    companion object {
        /**
         * Plain val, not const val, so Java callers reach it through
         * Constants.Companion.getUSERAGENT_PREFIX().
         */
        val USERAGENT_PREFIX = "RenritecTVBlackAndroid"
    }
}
