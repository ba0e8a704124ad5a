package ru.renritec.core.permissions

import androidx.fragment.app.Fragment

/**
 * Создание делегата для запроса прав доступа
 */
fun Fragment.createPermissionLauncherDelegate(): RequestPermissionLauncherDelegate {
    // Call while the fragment can still register activity result callbacks.
    return FragmentRequestPermissionLauncherDelegate(this)
}
