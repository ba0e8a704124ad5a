/*
 * Declares an empty class with no constructor parameters or members.
 */
package ru.renritec.common.showcase.ui.common.style

class CountByConfiguration
