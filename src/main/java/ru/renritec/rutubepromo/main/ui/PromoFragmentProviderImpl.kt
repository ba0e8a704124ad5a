/*
 * Declares a public provider class with no members.
 */
package ru.renritec.rutubepromo.main.ui

class PromoFragmentProviderImpl
