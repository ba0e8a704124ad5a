/*
 * Pairs a success flag with a value or an error; each factory fills only one of them.
 */
package ru.renritec.player.audio_watermarker

data class ResultWrapper<T>(
    val isSuccess: Boolean,
    val value: T? = null,
    val error: AudioWatermarkErrorHandler.Error? = null,
) {
    companion object {
        @JvmStatic
        fun <T> success(value: T) = ResultWrapper(isSuccess = true, value = value)

        /**
         * T must come from the caller's context, since no value is passed.
         */
        @JvmStatic
        fun <T> failure(error: AudioWatermarkErrorHandler.Error) =
            ResultWrapper<T>(isSuccess = false, error = error)
    }
}
