/*
 * Plain holders for one stored calendar year, parsed from JSON whose keys match these field names.
 */
package com.selvario.saralpatro

/**
 * One stored year as the Flutter side writes it: a list of months, each a list of days.
 */
data class CalendarModel(
    val data: List<List<DateModel>>
)

/**
 * One day; tithiStrNp and events may be missing from the stored JSON.
 */
data class DateModel(
    val adYear: Int,
    val adMonth: Int,
    val adDay: Int,
    val adMonthStrEn: String,
    val bsYearNp: String,
    val bsMonthStrNp: String,
    val bsDay: Int,
    val bsDayNp: String,
    val weekdayStrNp: String,
    val tithiStrNp: String?,
    val events: List<EventModel>?
)

/**
 * The tests expect a day's events shown joined by " • ", as in "पर्व • बिदा".
 */
data class EventModel(
    val strNp: String
)
