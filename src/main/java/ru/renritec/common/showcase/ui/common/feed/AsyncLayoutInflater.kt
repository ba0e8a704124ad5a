/*
 * Declares AsyncLayoutInflater as a class with no body or members.
 */
package ru.renritec.common.showcase.ui.common.feed

class AsyncLayoutInflater
