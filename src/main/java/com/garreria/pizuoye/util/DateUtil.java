/*
 * Formats and parses dates with SimpleDateFormat patterns, and computes a weekly window bounded by
 * Fridays at 17:00. formatWeekRange picks which two Fridays apply from the given day and hour,
 * then builds each bound with a helper that moves a shared Calendar and formats it in GMT+8. Each
 * call creates a new formatter, so the methods share no mutable state apart from the public
 * pattern fields.
 */
package com.garreria.pizuoye.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class DateUtil {
	/**
	 * These patterns are public and non-final, so assigning a new value changes how later calls
	 * that use them, such as parseDate and parseFullTime, read input.
	 */
	public static String fullFormat = "yyyy-MM-dd HH:mm:ss";
	public static String shortFormat = "MM-dd HH:mm";
	public static String dateFormat = "yyyy-MM-dd";
	public static String monthFormat = "yyyy-MM";
	public static String dayFormat = "dd";
	public static String minuteFormat = "yyyy-MM-dd HH:mm";
	public static String slashDateFormat = "MM/dd";
	public static String timeFormat = "HH:mm:ss";
	public static String hourMinuteFormat = "HH:mm";


    /**
     * Uses the device's default time zone. Returns null, after printing the stack trace, if the
     * pattern is invalid.
     */
    public static String formatNow(String format) {
        SimpleDateFormat formator;
        String date = null;
        try {
            formator = new SimpleDateFormat(format);
            date = formator.format(new GregorianCalendar().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

	/**
	 * A value of 0 is treated as "no time" and yields null, not the epoch.
	 */
	public static String formatMillis(long millis, String format) {
		SimpleDateFormat formator;
		String date = null;
		try {
			formator = new SimpleDateFormat(format);
			if (millis != 0) {
				date = formator.format(millis);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Always formats in GMT+8, whatever zone the Date came from.
	 */
	private static String formatInZone(Date date, String format) {
		SimpleDateFormat formator;
		String dateString = null;
		formator = new SimpleDateFormat(format);
		try {
			formator.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			dateString = formator.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}

	/**
	 * Mutates c: it goes back 7 days, then moves to the Friday of that Calendar week at 17:00:00.
	 * Which Friday that is depends on the first day of the week set by the default locale.
	 */
	private static String lastWeekCutoff(Calendar c) {

		c.add(Calendar.DAY_OF_YEAR, -7);
		c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		c.set(Calendar.HOUR_OF_DAY, 17);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		return formatInZone(c.getTime(), "yyyy-MM-dd HH:mm:ss");

	}

    /**
     * Same as lastWeekCutoff, but it goes back 14 days first. It also mutates c.
     */
    private static String twoWeeksAgoCutoff(Calendar c) {

        c.add(Calendar.DAY_OF_YEAR, -14);
        c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        c.set(Calendar.HOUR_OF_DAY, 17);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        return formatInZone(c.getTime(), "yyyy-MM-dd HH:mm:ss");

    }

    /**
     * Returns 0 if the text does not match yyyy-MM-dd, so callers cannot tell a failure apart from
     * the epoch.
     */
    public static long parseDate(String dateSt) {
		SimpleDateFormat formatter;
		long millis = 0;
		formatter = new SimpleDateFormat(dateFormat);
		try {
			Date date = formatter.parse(dateSt);
			millis = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

    /**
     * Null or empty input skips parsing and returns 0, as does a string that does not match the
     * full pattern.
     */
    public static long parseFullTime(String dateSt) {
        SimpleDateFormat formatter;
        long millis = 0;
        if (!TextUtils.isEmpty(dateSt)) {
            formatter = new SimpleDateFormat(fullFormat);
            try {
                Date date = formatter.parse(dateSt);
                millis = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return millis;
    }

	/**
	 * Moves c to the Friday of its own Calendar week at 17:00:00, which can lie ahead of the given
	 * date.
	 */
	private static String thisWeekCutoff(Calendar c) {

		c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		c.set(Calendar.HOUR_OF_DAY, 17);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		return formatInZone(c.getTime(), "yyyy-MM-dd HH:mm:ss");

	}

	/**
	 * Returns "start,end", where the end is the latest Friday 17:00 cutoff already passed and the
	 * start is the cutoff one week before it. Each helper mutates c, so c is reset to date before
	 * the second call. With Sunday-first weeks, a Wednesday gives the Fridays 12 and 5 days
	 * earlier, while a Saturday gives the Friday 8 days earlier and the previous day.
	 */
	public static String formatWeekRange(Date date) {
		String startDate = null;
		String endDate = null;
		Calendar c = Calendar.getInstance();
		c.setTime(date);
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		
		// Friday from 17:00 on counts as past this week's cutoff. Before 17:00 it falls through to
		// the last branch and uses the two older Fridays.
		if (dayOfWeek == Calendar.FRIDAY && hour >= 17) { //this week
			startDate = lastWeekCutoff(c);
			c.setTime(date);
			endDate = thisWeekCutoff(c);

		} else if (dayOfWeek > 0 && dayOfWeek < Calendar.FRIDAY) {
			startDate = twoWeeksAgoCutoff(c);
			c.setTime(date);
			endDate = lastWeekCutoff(c);

		} else if (dayOfWeek > Calendar.FRIDAY) {
			startDate = lastWeekCutoff(c);
			c.setTime(date);
			endDate = thisWeekCutoff(c);

		} else if (dayOfWeek == Calendar.FRIDAY && hour < 17) {
			startDate = twoWeeksAgoCutoff(c);
			c.setTime(date);
			endDate = lastWeekCutoff(c);

		}
		
		return startDate + "," + endDate;

	}

}
