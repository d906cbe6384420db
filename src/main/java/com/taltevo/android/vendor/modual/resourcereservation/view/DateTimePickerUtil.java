/*
 * Each public picker moves minTime back to its period's start and hands show a period count, the
 * Calendar field to step by, a date pattern and the number of entries per period. show walks that
 * one Calendar forward, filling parallel arrays of start times and labels, and lists the labels in
 * an AlertDialog; a tap passes the matching time and label to the listener.
 */
package com.taltevo.android.vendor.modual.resourcereservation.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Pickers of a booking time by hour, half day, day, week or month, from the period that holds
 * minTime on. The result is the chosen period's start and its formatted text.
 */
public class DateTimePickerUtil {

    /**
     * Gets the tapped entry's start in epoch milliseconds and its full label, half-day suffix or
     * week range included.
     */
    public interface OnPickResultListener {
        void onResult(long time, String format);
    }

    /**
     * Label suffixes in part order; their count is the parts value of a half-day list.
     */
    private static final String[] HALF_DAYS = {"上午", "下午", "晚上"};

    public static void showHourPicker(Activity activity, long minTime, OnPickResultListener listener) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(minTime);
        // Read before start() zeroes it, so the list begins at the top of minTime's hour: 7 * 24 =
        // 168 hourly entries.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        calendar = start(minTime);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        show(activity, calendar, 7 * 24, Calendar.HOUR_OF_DAY, "yyyy-MM-dd HH:mm", 1, listener);
    }

    public static void showHalfDayPicker(Activity activity, long minTime, OnPickResultListener listener) {
        // 14 days of three parts make 42 entries; a day's three parts share its midnight and
        // differ only by label.
        show(activity, start(minTime), 14, Calendar.DAY_OF_YEAR, "yyyy-MM-dd", HALF_DAYS.length, listener);
    }

    public static void showDayPicker(Activity activity, long minTime, OnPickResultListener listener) {
        show(activity, start(minTime), 30, Calendar.DAY_OF_YEAR, "yyyy-MM-dd", 1, listener);
    }

    public static void showWeekPicker(Activity activity, long minTime, OnPickResultListener listener) {
        Calendar calendar = start(minTime);
        // Moves to the Monday of the week the Calendar places minTime in.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        show(activity, calendar, 8, Calendar.WEEK_OF_YEAR, "yyyy.MM.dd", 1, listener);
    }

    public static void showMonthPicker(Activity activity, long minTime, OnPickResultListener listener) {
        Calendar calendar = start(minTime);
        // Starting on day 1 keeps every add(MONTH, 1) on a first of month, with no clamping at a
        // short month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        show(activity, calendar, 12, Calendar.MONTH, "yyyy-MM", 1, listener);
    }

    /**
     * Midnight of minTime's day.
     */
    private static Calendar start(long minTime) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(minTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar;
    }

    /**
     * Lists count periods from calendar on, each a step of field; a half-day list holds the
     * three half days of each day.
     */
    private static void show(Activity activity, Calendar calendar, int count, int field, String pattern,
                             int parts, final OnPickResultListener listener) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Entry n is period i's part p with n = i * parts + p; e.g. the second day's third half is
        // 1 * 3 + 2 = 5.
        final long[] times = new long[count * parts];
        final String[] labels = new String[count * parts];
        for (int i = 0; i < count; i++) {
            for (int part = 0; part < parts; part++) {
                int n = i * parts + part;
                times[n] = calendar.getTimeInMillis();
                labels[n] = format.format(calendar.getTime()) + (parts > 1 ? " " + HALF_DAYS[part] : "");
            }
            if (field == Calendar.WEEK_OF_YEAR) {
                // A clone, so the stepping Calendar stays put; weeks have one part, so labels[i]
                // is this week's own entry.
                Calendar end = (Calendar) calendar.clone();
                end.add(Calendar.DAY_OF_YEAR, 6);
                labels[i] = labels[i] + "-" + format.format(end.getTime());
            }
            // One step: an hour, a day, seven days or a month; the half-day parts of a day share
            // it.
            calendar.add(field, 1);
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onResult(times[which], labels[which]);
                    }
                })
                .show();
    }
}
