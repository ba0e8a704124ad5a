/*
 * Applies each NavCommand in the given list to the one NavHostController supplied at construction,
 * in list order; an empty list does nothing.
 */
package ru.renritec.dranevik.navigation.router

import androidx.navigation.NavHostController

/**
 * Класс, исполняющий объекты интерфейса [NavCommand]
 */
class NavRouterCommands(
    private val navController: NavHostController,
) : (List<NavCommand>) -> Unit {
    override fun invoke(commands: List<NavCommand>) {
        commands.forEach { it.invoke(navController) }
    }
}
