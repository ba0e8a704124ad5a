/*
 * Builds a ThemeModeDelegateFactory from the Android Context obtained with Koin's scope.get;
 * ParametersHolder is imported under the alias InstanceParams.
 */
package ru.renritec.thememode.di

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import themedelegate.ThemeModeDelegateFactory

class ThemeModeDelegateSingleFactory : Function2<Scope, InstanceParams, Any> {
    override fun invoke(scope: Scope, params: InstanceParams): Any = ThemeModeDelegateFactory(
        scope.get(Context::class)
    )
}
