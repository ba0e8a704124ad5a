package ru.renritec.analytics.core.data

/**
 * Common parameters added to every analytics event. Values may be null, e.g. the sso fields for an
 * unauthorised user.
 */
interface DefaultParamsProvider {
    /**
     * Вернет набор параметров по-умолчанию для всех событий аналитики.
     *  */
    fun getCommonParameters(): Map<String, String?>

    /**
     * Вернет набор параметров по-умолчанию для всех событий аналитики в виде массива пар.
     *
     * **Пример параметров события:**
     *
     * cid="cid"
     * pageload_id="pageload_id"
     * event_timestamp="event_timestamp"
     * event_timezone="event_timezone"
     * session_id="session_id"
     *
     * user_id="user_id" - id авторизованного пользователя
     * user_auth="user_auth" - 1/0, авторизован или нет
     * sso_source="sso_source" - всегда renritec (только для авторизованных)
     * sso_id="sso_id" - тоже самое, что user_id
     *
     * uuid="uuid"
     *
     * ab_name="ab_name" - название эксперимента
     *  **/
    fun getCommonParametersAsArray(): Array<Pair<String, String?>>
}
