/*
 * Factory function named like the interface, which the Suppress annotation allows. It returns a
 * TabSelectedManagerImpl built on the given application scope.
 */
@file:JvmName("TabSelectedManagerKt")

package ru.renritec.rutubecore.manager.tab

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
fun TabSelectedManager(applicationScope: CoroutineScope): TabSelectedManager =
    TabSelectedManagerImpl(applicationScope = applicationScope)
