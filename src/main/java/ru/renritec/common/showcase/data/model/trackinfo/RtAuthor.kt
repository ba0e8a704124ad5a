/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package ru.renritec.common.showcase.data.model.trackinfo

class RtAuthor
