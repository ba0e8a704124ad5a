package ru.renritec.rutubeplayer.player.stats.newstats.parameters

/**
 * Поставщик параметра Client View Id
 *
 * `cvid` - уникальный идентификатор просмотра залогиненного пользователя, первое значение.
 *
 * cvid создается по маске: cid + "_" + текущий timestamp + "_" + случайное четырехзначное число + "_" + число просмотров в сессии, иначе значение не обновляется
 *
 * Используется по всех собитиях.
 * */
interface CvidProvider {

    /**
     * For example, cid "abc" on its first view gives "abc_1700000000000_4821_0".
     */
    val cvid: String
}
