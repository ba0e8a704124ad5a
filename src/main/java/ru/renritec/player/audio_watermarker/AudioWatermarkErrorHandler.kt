/*
 * Callback interface through which the watermarking processor reports failures, each as one of a
 * closed set of Error subclasses carrying a text description.
 */
package ru.renritec.player.audio_watermarker

/**
 * Обработчик ошибок при наложении водяных знаков в аудио потоке.
 */
public interface AudioWatermarkErrorHandler {

    /**
     * Sealed, so a when over an Error can be exhaustive without an else branch.
     */
    public sealed class Error(public val description: String) {
        public class InternalError(description: String) : Error(description)
        public class LibraryError(description: String) : Error(description)
        public class Unknown(description: String) : Error(description)
        public class NotSupportedFormat(description: String) : Error(description)
        public class EncoderNotInit(description: String) : Error(description)
        public class ResamplingFail(description: String) : Error(description)
        public class IncorrectBufferSize(description: String) : Error(description)
    }

    public fun onError(error: Error)
}
