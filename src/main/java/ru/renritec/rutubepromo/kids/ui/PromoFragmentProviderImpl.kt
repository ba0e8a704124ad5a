/*
 * Declares an internal provider class with no members.
 */
package ru.renritec.rutubepromo.kids.ui

internal class PromoFragmentProviderImpl
