package ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation

import androidx.fragment.app.Fragment

/**
 * The tariff list of a product (MiscHelpers.newTariffsFragment and the Router's tariff screen build
 * it with its arguments). Its screen content, TariffsScreen, is held only by the unnamed Compose
 * helpers, so this fragment shows no content of its own yet.
 */
class TariffsFragment : Fragment()
