package ru.renritec.dranevik.navigation.router

import androidx.navigation.NavHostController

/**
 * Команда для навигации
 */
interface NavCommand : (NavHostController) -> Unit
