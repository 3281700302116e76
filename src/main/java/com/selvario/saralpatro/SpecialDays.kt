/*
 * Holds four yes/no flags, one for each named kind of special day.
 */
package com.selvario.saralpatro

data class SpecialDays(
    val bratabanda: Boolean,
    val bibaha: Boolean,
    val rudri: Boolean,
    val grihaprabesh: Boolean
)
