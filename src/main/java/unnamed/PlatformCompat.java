/*
 * Static helpers that bridge kotlinx-datetime types to java.time and forward calls to Android
 * MenuItem, ViewConfiguration and Icon. The two date-time converters unwrap the kotlinx value to
 * its java.time form, convert it with the zone's ZoneId and wrap the result back. Every other
 * method passes its arguments straight to one platform call, with no null checks or fallback.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import java.time.DateTimeException;

import kotlinx.datetime.DateTimeArithmeticException;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;

public abstract class PlatformCompat {

	/**
	 * Resolves the wall time in the zone through ZonedDateTime. A time inside a daylight-saving
	 * gap moves forward by the gap length; for example, 02:30 in a one-hour spring-forward gap
	 * becomes 03:30. In an overlap the earlier offset is taken. Unlike toLocalDateTime, this
	 * method does not wrap exceptions.
	 */
	public static final Instant toInstant2(LocalDateTime localDateTime, TimeZone timeZone) {
		java.time.Instant instant = localDateTime.getValue$kotlinx_datetime().atZone(timeZone.getZoneId$kotlinx_datetime()).toInstant();
		return new Instant(instant);
	}

	/**
	 * ofInstant throws DateTimeException when the result falls outside LocalDateTime's range; that
	 * exception is rethrown as DateTimeArithmeticException.
	 */
	public static final LocalDateTime toLocalDateTime(Instant instant, TimeZone timeZone) {
		try {
			java.time.LocalDateTime ofInstant = java.time.LocalDateTime.ofInstant(instant.getValue$kotlinx_datetime(), timeZone.getZoneId$kotlinx_datetime());
			LocalDateTime localDateTime = new LocalDateTime(ofInstant);
			return localDateTime;
		} catch (DateTimeException e) {
			throw new DateTimeArithmeticException(e);
		}
	}
	
	/**
	 * The int argument is the platform modifier mask for the shortcut key, passed through
	 * unchanged.
	 */
	public static void setAlphabeticShortcutCompat(MenuItem menuItem, char c, int i) {
		menuItem.setAlphabeticShortcut(c, i);
	}

	public static void setContentDescriptionCompat(MenuItem menuItem, CharSequence charSequence) {
		menuItem.setContentDescription(charSequence);
	}

	public static void setIconTintListCompat(MenuItem menuItem, ColorStateList colorStateList) {
		menuItem.setIconTintList(colorStateList);
	}

	public static void setIconTintModeCompat(MenuItem menuItem, PorterDuff.Mode mode) {
		menuItem.setIconTintMode(mode);
	}

	public static void setNumericShortcutCompat(MenuItem menuItem, char c, int i) {
		menuItem.setNumericShortcut(c, i);
	}

	public static void setTooltipTextCompat(MenuItem menuItem, CharSequence charSequence) {
		menuItem.setTooltipText(charSequence);
	}
	
	/**
	 * Both scroll-factor getters return the scaled values from the given ViewConfiguration.
	 */
	public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
		return viewConfiguration.getScaledHorizontalScrollFactor();
	}

	public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
		return viewConfiguration.getScaledVerticalScrollFactor();
	}
	
	public static Icon createAdaptiveIcon(Bitmap bitmap) {
		return Icon.createWithAdaptiveBitmap(bitmap);
	}
	
}
