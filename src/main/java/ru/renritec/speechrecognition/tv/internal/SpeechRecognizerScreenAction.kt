package ru.renritec.speechrecognition.tv.internal

/**
 * User and lifecycle inputs that the view model handles.
 */
sealed interface SpeechRecognizerScreenAction {

    /**
     * Остановить RecognitionService.
     */
    object StopRecognitionService : SpeechRecognizerScreenAction

    /**
     * Начать распознавание речи при нажатии на кнопку.
     */
    object RecognizeButtonClick : SpeechRecognizerScreenAction

    /**
     * Разрешение на использование микрофона изменяется.
     */
    data class RecordPermissionStatusChange(val isGranted: Boolean) : SpeechRecognizerScreenAction

    /**
     * Нажатие на кнопку настроек.
     */
    object SettingsButtonClick : SpeechRecognizerScreenAction
}
