package ru.renritec.common.loadingprocess.domain

/**
 * Marker interface with no members, so implementers provide nothing.
 */
interface GeocodingDelegate
