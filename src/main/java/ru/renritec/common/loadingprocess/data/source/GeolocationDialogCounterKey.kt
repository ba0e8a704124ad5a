// Preferences key of the geolocation dialog's show counter, written from its caller RootViewModel (which resets it).
package ru.renritec.common.loadingprocess.data.source

import androidx.datastore.preferences.core.intPreferencesKey

val GeolocationDialogCounterKey = intPreferencesKey("geolocation_dialog_counter")
