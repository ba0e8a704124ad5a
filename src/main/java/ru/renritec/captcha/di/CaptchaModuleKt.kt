/*
 * Registers a Koin singleton CaptchaGenerator, built as CaptchaGeneratorImpl with its argument
 * resolved from Koin.
 */
package ru.renritec.captcha.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.captcha.CaptchaGenerator
import ru.renritec.captcha.CaptchaGeneratorImpl

val captchaModule: Module = module {
    single<CaptchaGenerator> { CaptchaGeneratorImpl(get()) }
}
