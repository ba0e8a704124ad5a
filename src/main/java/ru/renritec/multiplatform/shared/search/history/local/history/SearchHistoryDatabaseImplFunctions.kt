/*
 * Links the public SearchHistoryDatabase companion to the internal implementation through
 * extensions on its KClass, so SearchHistoryDatabaseImpl can stay internal.
 */
@file:JvmName("SearchHistoryDatabaseImplKt")

package ru.renritec.multiplatform.shared.search.history.local.history

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import ru.renritec.multiplatform.shared.search.history.local.SearchHistoryDatabase

internal val KClass<SearchHistoryDatabase>.schema: SqlDriver.Schema
  get() = SearchHistoryDatabaseImpl.Schema

internal fun KClass<SearchHistoryDatabase>.newInstance(driver: SqlDriver): SearchHistoryDatabase = SearchHistoryDatabaseImpl(driver)
