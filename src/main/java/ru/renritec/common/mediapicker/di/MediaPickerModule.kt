/*
 * Declares the media picker's dependency bindings, where each object is built from the one before
 * it: the data source from a Context, the interactor from that data source plus analytics, and the
 * manager implementation from the interactor, preferences and navigator.
 */
package ru.renritec.common.mediapicker.di

import analytics.MediaPickerAnalytics
import android.content.Context
import picker.MediaPickerDataSource
import picker.MediaPickerDataSourceImpl
import picker.MediaPickerInteractor
import picker.MediaPickerInteractorImpl
import picker.MediaPickerRouter
import preferences.MediaPickerPreferences
import ru.renritec.common.mediapicker.MediaPickerManager
import ru.renritec.common.mediapicker.MediaPickerManagerImpl
import ru.renritec.common.navigation.AppNavigator
import t2.a_2
import w2.b_2

public val mediaPickerModule: a_2 = b_2.a {
    // Context, MediaPickerAnalytics, MediaPickerPreferences and AppNavigator are requested in this
    // block but not declared in it.
    factory<MediaPickerDataSource> { MediaPickerDataSourceImpl(context = get<Context>()) }
    factory<MediaPickerInteractor> {
        MediaPickerInteractorImpl(
            mediaPickerDataSource = get<MediaPickerDataSource>(),
            analytics = get<MediaPickerAnalytics>(),
        )
    }
    // Bound under the concrete type so both interface bindings below can resolve through this one
    // declaration.
    single<MediaPickerManagerImpl> {
        MediaPickerManagerImpl(
            interactor = get<MediaPickerInteractor>(),
            mediaPickerPreferences = get<MediaPickerPreferences>(),
            navigator = get<AppNavigator>(),
        )
    }
    // The manager singleton also serves as the public manager and the router.
    factory<MediaPickerManager> { get<MediaPickerManagerImpl>() }
    factory<MediaPickerRouter> { get<MediaPickerManagerImpl>() }
}
