/*
 * Sends each log call to every registered ILogger under one shared tag; until a logger is added,
 * calls do nothing.
 */
package ru.ralveto.sdk.log

import unnamed.NoOpLogger

object GidLogger {

   var debug: Boolean = false

   /**
    * Evaluated once when the object initializes, while debug is still false, so the list starts
    * empty.
    */
   val loggers: MutableList<ILogger> = if (debug) mutableListOf(NoOpLogger.INSTANCE) else mutableListOf()
   const val DEFAULT_TAG = "GID_SDK"

   private var tag: String = DEFAULT_TAG

   fun addLogger(
      logger: ILogger,
      newTag: String = DEFAULT_TAG
   ) {
      loggers.add(logger)

      // The tag is shared, so the tag of the most recently added logger applies to all loggers.
      tag = newTag
   }

   fun d(message: String) {
      loggers.forEach {
         it.d(tag, message)
      }
   }

   fun e(error: Throwable) {
      loggers.forEach {
         // A null message becomes an empty string.
         it.e(tag, error.message.orEmpty(), error)
      }
   }

   fun e(
      message: String
   ) {
      loggers.forEach {
         it.e(tag, message)
      }
   }


   fun e(
      message: String,
      error: Throwable
   ) {
      loggers.forEach {
         it.e(tag, message, error)
      }
   }
}
