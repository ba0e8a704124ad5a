/*
 * Builds an API statistics entry from its DTO by pulling a number, a quoted name and a JSON-like
 * body out of method_str. When method_str is null, all three stay null.
 */
package ru.renritec.rutubeapi.network.request.options.stat

class RtOptionsApiStat(
    name: String?,
    start: Float?,
    count: Int?,
    delay: Float?,
    body: String?,
    var counter: Int?,
    val publicName: String?,
) : BaseRtOptionsStat(name, start, count, delay, body) {
    companion object {
        fun convertFromDto(dto: RtOptionsApiStatDto): RtOptionsApiStat {
            // Из method_str извлекаются счётчик, имя в кавычках и тело запроса
            if (dto.methodStr == null) return RtOptionsApiStat(dto.name, dto.start, dto.count, dto.delay, null, null, null)
            // Each regex keeps only its first match, and the quote and body patterns are greedy,
            // so "send 5 'Play' {"x":1}" gives counter 5, name Play and body {"x":1}.
            val digitsRegex = Regex("\\d+")
            val finalRegex = Regex("'.*'")
            val jsonRegex = Regex("[\\{\"].*[\"\\}]")
            val counter = digitsRegex.find(dto.methodStr)?.value?.toInt()
            val publicName = finalRegex.find(dto.methodStr)?.value?.filter { it != '\'' }
            val finalMethodStr = jsonRegex.find(dto.methodStr)?.value
            return RtOptionsApiStat(dto.name, dto.start, dto.count, dto.delay, finalMethodStr, counter, publicName)
        }
    }
}
