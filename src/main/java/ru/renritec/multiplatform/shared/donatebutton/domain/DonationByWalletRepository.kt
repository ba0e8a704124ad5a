package ru.renritec.multiplatform.shared.donatebutton.domain

/**
 * Репозиторий для работы с "Поддержите автора" на кошелек
 */
interface DonationByWalletRepository
