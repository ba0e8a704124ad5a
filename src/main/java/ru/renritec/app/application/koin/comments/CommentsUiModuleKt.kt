/*
 * Builds a Koin module that registers CommentsViewModel as a singleton, built from four values
 * fetched through d by class, the first with "CommentsStore" passed through v2.b_2.a.
 */
package ru.renritec.app.application.koin.comments

import j5.f_2
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.scope.Scope
import ru.renritec.common.navigation.AppNavigator
import ru.renritec.main.feature.comments.CommentsViewModel
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import t2.a_2

val commentsUiModule: a_2 = w2.b_2.a {
    // Since the instance is a singleton, every consumer of CommentsViewModel shares one object and
    // its state.
    val definition: Scope.(u2.a_2) -> CommentsViewModel = {
        CommentsViewModel(
            d(null, f_2::class, v2.b_2.a("CommentsStore")) as f_2,
            d(null, SubmenuManager::class, null) as SubmenuManager,
            d(null, p5.b_2::class, null) as p5.b_2,
            d(null, AppNavigator::class, null) as AppNavigator,
        )
    }
    // Singleton definition in the root scope
    val factory = SingleInstanceFactory(
        BeanDefinition(
            org.koin.core.registry.b_2.a(),
            CommentsViewModel::class,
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
