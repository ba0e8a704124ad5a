package ru.renritec.multiplatform.shared.video.likes.controller

/**
 * Форматтер для числа в нужное [String] значение
 */
public interface NumbersFormatter {
    /**
     * Формат числа
     */
    public fun format(value: Long): String?
}
