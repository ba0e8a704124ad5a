package ru.renritec.multiplatform.core.remoteconfig.api

/**
 * Class описывает фичу в RemoteConfig. Передавайте его в качестве параметра, когда вызываете метод [ru.renritec.multiplatform.core.remoteconfig.RemoteConfig.getFeatureValue]<br>
 * Не делайте параметры с одинаковым ключом для параметров с разным типом
 */
public interface FeatureData<T : Any> {
    
    public val key: String
    /**
     * Non-null, so every feature always has a value to fall back on.
     */
    public val defaultValue: T
}
