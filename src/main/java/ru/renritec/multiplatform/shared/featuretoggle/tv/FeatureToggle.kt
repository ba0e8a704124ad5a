/*
 * Enumerates the TV's Boolean remote toggles, each with its remote key, a title and a default
 * value. The constructor default is true, but every entry states its default explicitly.
 */
package ru.renritec.multiplatform.shared.featuretoggle.tv

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

enum class FeatureToggle(
    override val key: String,
    val title: String,
    override val defaultValue: Boolean = true,
) : FeatureData<Boolean> {

    /**
     * For every entry the key equals the constant's name, so the remote key can be read off the
     * code that references it.
     */
    AD_SDK("AD_SDK", "Рекламный SDK", true),
    ANDROID_IN_APP_SUBSCRIPTION_PAYMENT_TV(
        "ANDROID_IN_APP_SUBSCRIPTION_PAYMENT_TV",
        "Оплата подписки в приложении",
        true
    ),
    ANDROID_TV_NOTIFICATION_UPDATE_ENABLED("ANDROID_TV_NOTIFICATION_UPDATE_ENABLED", "Возможность отключения onUpdateNotification для TV", true),

    /**
     * This entry and the next default to false, unlike the three above.
     */
    ANDROID_TV_SENDING_BIG_IMAGE_INFO_TO_ANALYTICS("ANDROID_TV_SENDING_BIG_IMAGE_INFO_TO_ANALYTICS", "Сбор и отправка информации о больших изображениях в аналитику для TV", false),
    ANDROID_TV_AUDIO_WATERMARKS_ENABLED("ANDROID_TV_AUDIO_WATERMARKS_ENABLED", "Возможность включения аудиометок mediascope для TV", false),
}
