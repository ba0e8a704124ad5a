/*
 * Named build environments, each with an id and a suffix string.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

enum class Environment(val id: String, val postfix: String) {
    VIP("vip", "_vip"),
    DEV("dev", "_dev"),
    AQ("aq", "_aq"),
    QA("qa", "_qa"),
    PROD("prod", "_prod"),
    QAQ("qaq", "_qaq"),
    AQA("aqa", "_aqa"),

}
