/*
 * Holds one Int config key for the Android auth snackbar's display time.
 */
package ru.renritec.multiplatform.shared.featuretoggle.main

import config.ConfigKey

enum class AuthSnackbarConfig(
    override val key: String,
    override val title: String,
    override val defaultValue: Int,
) : ConfigKey<Int> {
    /**
     * The default must be passed explicitly because this constructor has none; here it is 10.
     */
    ANDROID_AUTH_SNACKBAR_DISPLAY_TIME_SEC("ANDROID_AUTH_SNACKBAR_DISPLAY_TIME_SEC", "Длительность cнек бара авторизации", (10)),
}
