package ru.renritec.common.applicationconfig

/**
 * Интерфейс, предоставляющий информацию о типе данного билда приложения
 */
public interface BuildTypeProvider {

    /**
     * Возвращает [BuildType]
     */
    public fun get(): BuildType

    /**
     * Возвращает `true`, если данный билд является production, и `false` в любом другом случае
     */
    public fun isProductionBuild(): Boolean = get() == BuildType.RELEASE
}
