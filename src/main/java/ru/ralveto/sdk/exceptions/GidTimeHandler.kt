/*
 * Builds a localized "wait before retrying" message from an error and a wait time given in
 * seconds. Everything is computed once at construction, in declaration order: the seconds are
 * split into minutes and seconds, the last digit of each is taken, a word form is picked for each
 * unit, and the message shape is chosen. getTimeDescription then joins the error text, the numbers
 * and the unit words.
 */
package ru.ralveto.sdk.exceptions

import android.content.Context
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.R
import unnamed.IntPair
import unnamed.TimeDefinitions

internal class GidTimeHandler(val error: Throwable, private val waitSeconds: Int) {

	/**
	 * This must stay declared before timeDefinition, because getTimeDefinition reads context while
	 * the object is still being constructed.
	 */
	private val contextDelegate: Lazy<Context> = lazy { GidServiceLocator.inject(Context::class.java) }
	private var convertedTimeValue: IntPair = convertSecondsInMinutesAndSeconds()
	private val minutesVal: Int = convertedTimeValue.first
	private val secondsVal: Int = convertedTimeValue.second
	/**
	 * This is the last decimal digit, taken from the string form. For 125 seconds it is 2 for the
	 * minutes and 5 for the seconds.
	 */
	private val minutesLast: Int = minutesVal.toString().last().toString().toInt()
	private val secondsLast: Int = secondsVal.toString().last().toString().toInt()
	private val timeDefinition: TimeDefinitions = getTimeDefinition()
	private val timeDescriptionCase: TimeDescription = getTimeDescriptionCase()

	enum class TimeDescription {
		MINUTES,
		SECONDS,
		MINUTES_AND_SECONDS
	}

	private fun convertSecondsInMinutesAndSeconds(): IntPair = IntPair(waitSeconds / 60, waitSeconds - (waitSeconds / 60) * 60)

	private val context: Context
		get() = contextDelegate.value

	private val errorDescription: String
		get() {
			// The error must be a GidException, otherwise this cast throws ClassCastException. An
			// empty text falls back to the generic time error string.
			val errorText = (error as GidException).errorsDescription
			return errorText.ifEmpty { context.getString(R.string.turbo_auth_time_error) }
		}

	private val minutesDefinition: String
		get() = if (shouldNotBeDisplayed(minutesVal)) context.getString(R.string.turbo_auth_empty) else when {
			timeIsPlural(minutesVal, minutesLast) -> context.getString(R.string.turbo_auth_minute_plural)
			timeIsSingular(minutesLast) -> context.getString(R.string.turbo_auth_minute_singular)
			timeIsPluralAnotherCase(minutesLast) -> context.getString(R.string.turbo_auth_empty)
			else -> context.getString(R.string.turbo_auth_empty)
		}

	private val secondsDefinition: String
		get() = if (shouldNotBeDisplayed(secondsVal)) context.getString(R.string.turbo_auth_empty) else when {
			timeIsPlural(secondsVal, secondsLast) -> context.getString(R.string.turbo_auth_seconds_plurial)
			timeIsSingular(secondsLast) -> context.getString(R.string.turbo_auth_second_singular)
			timeIsPluralAnotherCase(secondsLast) -> context.getString(R.string.turbo_auth_seconds_plurial_another_case)
			else -> context.getString(R.string.turbo_auth_seconds_plurial_another_case)
		}

	/**
	 * Worked example: 125 seconds gives 2 minutes and 5 seconds. Minute 2 falls into the 2..4
	 * branch, which yields the empty string, while second 5 is plural.
	 */
	private fun getTimeDefinition(): TimeDefinitions = TimeDefinitions(minutesDefinition, secondsDefinition)

	private fun getTimeDescriptionCase(): TimeDescription = when {
		// A zero minute count wins over the seconds check, so 0 seconds yields SECONDS and the
		// output "error 0 " with an empty unit word.
		convertedTimeValue.first == 0  -> TimeDescription.SECONDS
		convertedTimeValue.second == 0 -> TimeDescription.MINUTES
		else                           -> TimeDescription.MINUTES_AND_SECONDS
	}

	private fun shouldNotBeDisplayed(timeValue: Int): Boolean = timeValue == 0

	private fun timeIsPlural(timeValue: Int, timeValueLast: Int): Boolean =
		timeValue in 5..20 || timeValue % 5 == 0 || timeValueLast in 6..9

	private fun timeIsSingular(timeValueLast: Int): Boolean = timeValueLast == 1

	private fun timeIsPluralAnotherCase(timeValueLast: Int): Boolean = timeValueLast in 2..4

	fun getTimeDescription(): String = when (timeDescriptionCase) {
		TimeDescription.MINUTES            -> getTimeDescriptionOnlyForMinutes()
		TimeDescription.SECONDS            -> getTimeDescriptionOnlyForSeconds()
		TimeDescription.MINUTES_AND_SECONDS -> getTimeDescriptionForMinutesAndSeconds()
	}

	private fun getTimeDescriptionOnlyForMinutes(): String = "$errorDescription ${convertedTimeValue.first} ${timeDefinition.minutes}"

	private fun getTimeDescriptionOnlyForSeconds(): String = "$errorDescription ${convertedTimeValue.second} ${timeDefinition.seconds}"

	private fun getTimeDescriptionForMinutesAndSeconds(): String =
		"$errorDescription ${convertedTimeValue.first} ${timeDefinition.minutes} ${convertedTimeValue.second} ${timeDefinition.seconds}"
}
