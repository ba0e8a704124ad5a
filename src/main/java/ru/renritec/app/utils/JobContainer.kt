/*
 * Mutable holder for one coroutine job, shared across debounce calls.
 */
package ru.renritec.app.utils

import kotlinx.coroutines.Job

class JobContainer(var job: Job? = null)
