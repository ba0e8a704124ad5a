package ru.renritec.dranevik.screen.phonebinding.api

/**
 * Интерфейс логгирования событий экрана привязки телефона
 */
interface PhoneBindingScreenLogger
