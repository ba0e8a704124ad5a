/*
 * Enumerates two UI systems, Compose and XML, kept with theme code.
 */
package ru.renritec.common.designsystem.core.theme

public enum class UiSystems {
    COMPOSE,
    XML;
}
