/*
 * Enumerates the twelve months, pairing each Russian display name with a zero-padded two-digit
 * number string, such as MAY with "05".
 */
package ru.renritec.kidsprofile.api.data.model

enum class BirthMonths(val monthName: String, val monthNumber: String) {
    JANUARY("Январь", "01"),
    FEBRUARY("Февраль", "02"),
    MARCH("Март", "03"),
    APRIL("Апрель", "04"),
    MAY("Май", "05"),
    JUNE("Июнь", "06"),
    JULY("Июль", "07"),
    AUGUST("Август", "08"),
    SEPTEMBER("Сентябрь", "09"),
    OCTOBER("Октябрь", "10"),
    NOVEMBER("Ноябрь", "11"),
    DECEMBER("Декабрь", "12")
}
