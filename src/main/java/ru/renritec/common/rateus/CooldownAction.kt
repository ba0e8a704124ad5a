package ru.renritec.common.rateus

/** What the user did with the rate-us window; each action has its own cooldown timestamp. */
enum class CooldownAction {
    IGNORE,
}
