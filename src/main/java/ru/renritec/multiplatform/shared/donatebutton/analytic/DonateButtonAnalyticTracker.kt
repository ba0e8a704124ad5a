package ru.renritec.multiplatform.shared.donatebutton.analytic

/**
 * Делает треккинг для "Поддержите автора"
 */
interface DonateButtonAnalyticTracker
