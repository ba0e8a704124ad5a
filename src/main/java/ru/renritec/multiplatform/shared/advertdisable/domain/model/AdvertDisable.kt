package ru.renritec.multiplatform.shared.advertdisable.domain.model

/**
 * Модель данных для диалога Реклама выключена
 * @param url ссылка на экран платформы деактивации рекламы
 * @param image ссылка на изображения для тв диалога
 * @param title заголовок модального диалога
 * @param buttonText текст для кнопки
 * @param description описание на экран платформы деактивации рекламы
 */
data class AdvertDisable(
    val url: String?,
    val image: String?,
    val title: String,
    val buttonText: String?,
    val description: String?
)
