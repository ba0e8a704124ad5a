package ru.renritec.player.analytics.options.based.core.templatebuilder

/**
 * Отвечает за подстановку параметров в шаблон
 */
public interface TemplateBuilder {

    /**
     * Производит замену параметров в шаблоне
     */
    public fun build(paramsTemplate: String?, params: Map<String, String>): String?
}
