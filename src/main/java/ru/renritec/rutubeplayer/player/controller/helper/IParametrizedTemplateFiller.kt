package ru.renritec.rutubeplayer.player.controller.helper

/**
 * Implementations swap template placeholders for player values. The second overload also takes
 * extra name/value pairs, which may be null.
 */
interface IParametrizedTemplateFiller {

    /**
     * Заменяет плейсхолдеры в шаблоне значениями переменных, информация о которых содержится в плеере
     * @param template - строка с шаблоном
     * @return строка с замененными плейсхолдерами
     * */
    fun fillParameters(template: String) : String

    /**
     * Заменяет плейсхолдеры в шаблоне значениями переменных, информация о которых содержится в плеере.
     * А также на основании дополнительной мапы @additionalParams
     * @param template - строка с шаблоном
     * @param additionalParams - мапа, содержащая дополнительные пары названий/значений для становки в шаблон
     * @return строка с замененными плейсхолдерами
     * */
    fun fillParameters(template: String, additionalParams: HashMap<String, String>?): String
}
