package ru.renritec.player.analytics.options.based.renritec.templatebuilder

import ru.renritec.player.analytics.options.based.core.templatebuilder.TemplateBuilder

/**
 * Возвращает [TemplateBuilder], который заменяет поля шаблона вида `{{key}}`
 * значениями из карты `params` по ключу `key`.
 * Поля без значения в карте заменяются пустой строкой.
 */
@Suppress("FunctionNaming")
public fun RenritecTemplateBuilder(): TemplateBuilder = RenritecTemplateBuilderImpl()
