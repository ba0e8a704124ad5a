/*
 * Builds a Koin module that registers LiveChatViewModel as a singleton, built from two values
 * fetched through d by class and an inline object reporting live-chat availability.
 */
package ru.renritec.app.application.koin.chat

import j5.f_2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.scope.Scope
import ru.renritec.main.feature.livechat.LiveChatViewModel
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureToggleProvider
import ru.renritec.rutubecore.utils.UtilsKt
import t2.a_2

fun chatModule(
    featureProvider: FeatureToggleProvider,
): a_2 = w2.b_2.a {
    // This lambda runs only when the definition is first needed; with Kind.Singleton and
    // SingleInstanceFactory, later requests get that same instance.
    val definition: Scope.(u2.a_2) -> LiveChatViewModel = {
        LiveChatViewModel(
            d(null, f_2::class, null) as f_2,
            object : y4.a_2 {
                // Both checks run on every call rather than once at module creation, so later
                // feature toggle changes are still seen.
                override fun a(): Boolean = UtilsKt.isLiveChatSupported()

                override fun b(): Boolean = featureProvider.isLiveChatEnabled()
            },
            d(null, p5.b_2::class, null) as p5.b_2,
        )
    }
    // Singleton definition in the root scope
    val factory = SingleInstanceFactory(
        BeanDefinition(
            org.koin.core.registry.b_2.a(),
            LiveChatViewModel::class,
            null,
            definition,
            Kind.Singleton,
            emptyList(),
        )
    )
    f(factory)
    if (e()) {
        g(factory)
    }
    org.koin.core.definition.c_2(this, factory)
}
