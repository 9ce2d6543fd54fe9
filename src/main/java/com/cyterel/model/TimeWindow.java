package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A time window is an opportunistic window to capture data for a given work item,
 * optionally limited to particular days of the week.
 */
@AutoParcel
public abstract class TimeWindow implements Parcelable {
    /**
     * Day names use Locale.US so that the "EEE" output matches the Day constants, as in MON.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.US);
    /**
     * This format uses Locale.US so that its digits are ASCII. SimpleDateFormat instances are not
     * thread-safe, and these are shared by every call on the window.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    public enum Day {
        MON, TUE, WED, THU, FRI, SAT, SUN;

        @JsonCreator
        public static Day fromJson(String s) {
            // Uppercases its input, so "Mon" and "mon" both map to MON; an unknown name throws
            // IllegalArgumentException.
            return Day.valueOf(s.toUpperCase(Locale.ENGLISH));
        }
    }

    /**
     * Unique identifier for this time window
     */
    @JsonProperty("id")
    public abstract TimeWindowId id();

    /**
     * Optional set of days supported by this matching task.
     */
    @JsonProperty("days")
    public abstract Set<Day> days();

    /**
     * Start time in 24 hour format 'HH:mm:ss.SSS', inclusive.
     */
    @JsonProperty("start")
    public abstract LocalTime start();

    /**
     * Stop time in 24 hour format 'HH:mm:ss.SSS', inclusive.
     */
    @JsonProperty("stop")
    public abstract LocalTime stop();


    @JsonCreator
    public static TimeWindow create(@JsonProperty("id") TimeWindowId id,
                                    @JsonProperty("days") Set<Day> days,
                                    @JsonProperty("start") LocalTime start,
                                    @JsonProperty("stop") LocalTime stop) {
      // Missing days become empty, which isCurrent reads as any day.
      days = (days == null) ? new HashSet<Day>() : days;

      return new AutoParcel_TimeWindow(id, days, start, stop);
    }

    /**
     * Is this time window current based on the given {@link Date}?
     */
    @JsonIgnore
    public boolean isCurrent(Date currentTime) {
       // An empty day set means the window applies on any day.
       if (!days().isEmpty()) {
           Day currentDay = Day.fromJson(dayFormat.format(currentTime));
           if (!days().contains(currentDay)) {
               return false;
           }
       }

       String currentTimeStr = timeFormat.format(currentTime);
       // Zero-padded strings compare in time order, so "09:00:00.000" comes before "17:30:00.000";
       // both ends are inclusive. A window that crosses midnight never matches.
       return start().string().compareTo(currentTimeStr) <= 0 && currentTimeStr.compareTo(stop().string()) <= 0;
    }
}
