package ru.renritec.mutliplatform.core.platformutils

import java.io.Serializable

/**
 * Дополнительный маркер, который показывает, что класс для jvm можно будет сериализовать
 */
interface JvmSerializable: Serializable
