/*
 * Marker interface with no members, so any class can implement it.
 */
package com.misavel.prevention.mobile.kit

interface KfpWhoCallsService
