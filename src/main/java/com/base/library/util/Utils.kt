/*
 * Stateless helpers in a companion object format dates, durations, decimals and distance or energy
 * values, hash strings with MD5 and test strings against regular expressions. The functions mostly
 * stand alone: timeConversion pads each part through fill2Digits, convertThousand formats through
 * the Double formatDecimal, and isEmail delegates to isRegularExpression. Each call builds its own
 * SimpleDateFormat, MessageDigest or Pattern, so no formatter state is shared between calls.
 */
package com.base.library.util

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.roundToInt

class Utils {
    companion object {
        /**
         * KM and KCAL are the unitType codes read by convertThousand; any other value falls back
         * to the KM suffixes.
         */
        const val KM = 0
        const val KCAL = 1

        /**
         * Format a date or a time according to the local format
         * @param time The time to format
         * @param format expected dateformat (ex: dd/MM/yyyy)
         * @return the formatted date
         */
        @SuppressLint("SimpleDateFormat")
        fun formatTime(time: Long, format: String): String {
            // A new formatter per call uses the device default locale, and time is read as epoch
            // milliseconds.
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            return sdf.format(Date(time))
        }

        const val DATE_FORMAT_PATTERN = "yyyy-MM-dd"

        const val DATE_FORMAT_PATTERN2 = "yyyy-MM-dd HH:mm:ss"

        /**
         * Get current time
         */
        @SuppressLint("SimpleDateFormat")
        fun getCurrentTime(pattern: String): String {
            // Calendar.getInstance gives the current moment in the default time zone, which is
            // then rendered with the caller's pattern.
            val calendar = Calendar.getInstance()
            val date = calendar.time
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            return sdf.format(date)
        }

        /**
         * Get difference between two dates in years/months
         **/
        @Throws(ParseException::class)
        @SuppressLint("SimpleDateFormat")
        fun differYear(startDate: String, endDate: String): Array<Int?> {
            // Slot 0 holds whole years and slot 1 the remaining months; both are set on every path
            // that returns.
            val diff = arrayOfNulls<Int>(2)

            fun difference(first: LocalDate, second: LocalDate): Period {
                return Period.between(first, second)
            }

            // From API 26, java.time parses ISO yyyy-MM-dd text, and Period.between counts only
            // complete months, so 2020-01-15 to 2021-03-10 gives 1 year 1 month because the last
            // month is short by days.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val currentDate = LocalDate.parse(startDate)
                val year1 = LocalDate.parse(endDate)

                diff[0] = difference(currentDate, year1).years
                diff[1] = difference(currentDate, year1).months
            } else {
                // Older devices compare only the year and month fields and ignore days; a
                // ParseException propagates to the caller.
                val sdf = SimpleDateFormat(DATE_FORMAT_PATTERN)
                val oldTime: Date = sdf.parse(startDate)
                val newTime: Date = sdf.parse(endDate)
                val difYear = newTime.year - oldTime.year
                val difMonth = newTime.month - oldTime.month

                // A negative month gap borrows one year: 2020-11 to 2022-02 gives difYear 2 and
                // difMonth -9, so the result is 1 year and 12 - 9 = 3 months.
                if (difMonth < 0) {
                    val year = difYear - 1
                    val month = 12 - abs(difMonth)
                    diff[0] = year
                    diff[1] = month
                } else {
                    diff[0] = difYear
                    diff[1] = difMonth
                }
            }
            return diff
        }

        /**
         * Second to format time (HH:mm:ss)
         **/
        fun timeConversion(time: Int): String {
            var hours = 0
            val minutes: Int
            // seconds starts as the remainder after whole hours, so the hour branch only splits
            // what is left into minutes and seconds.
            var seconds = time % 3600

            // For example, 3725 gives hours 1 and a remainder of 125, which becomes 2 minutes and
            // 5 seconds, so "01:02:05"; below an hour, 125 gives "00:02:05".
            if (time >= 3600) {
                hours = time / 3600
                if (seconds != 0) {
                    if (seconds >= 60) {
                        minutes = seconds / 60
                        seconds %= 60
                    } else {
                        minutes = 0
                    }
                } else {
                    seconds = 0
                    minutes = 0
                }
            } else {
                minutes = time / 60
                seconds = time % 60
            }

            // Hours of 100 or more print with more than two digits, because fill2Digits only pads
            // values below 10.
            return Utils.fill2Digits(hours) + ":" + Utils.fill2Digits(minutes) + ":" + Utils.fill2Digits(
                seconds
            )
        }

        /**
         * Double round off to decimal point value
         */
        fun formatDecimal(value: Double, decimalPoint: Int): String {
            // Any decimalPoint other than 2 gives one decimal place; String.format uses the
            // default locale, so the separator can be a comma.
            return if (decimalPoint == 2)
                String.format("%.2f" , value)
            else
                String.format("%.1f" , value)
        }

        /**
         * Float round off to decimal point value
         */
        fun formatDecimal(value: Float, decimalPoint: Int): String {
            // The same two-or-one decimal rule applies as in the Double overload.
            return if (decimalPoint == 2)
                String.format("%.2f" , value)
            else
                String.format("%.1f" , value)
        }

        /**
         * Float round off to int value
         */
        fun roundOffToInt(value: Float): Int {
            // Kotlin's roundToInt rounds ties toward positive infinity and throws on NaN.
            return value.roundToInt()
        }

        /**
         * Convert to kilometer/calories value
         * @param value Value, for eg. 100
         * @param decimalPoint Decimal place, for eg. 2
         * @param unitType KCAL/KM
         * @return Value, for eg. 1.24 KCal or 1.24 Km
         */
        fun convertThousand(value: Double, decimalPoint: Int, unitType: Int): String {
            var convertStr: String
            // Values under 1000 keep their base unit (" m" or " Cal"); from 1000 up they are
            // divided by 1000, so 1240.0 with decimalPoint 2 and KM gives "1.24 Km".
            if (value < 1000) {
                var suffix = ""
                when (unitType) {
                    KM ->
                        suffix = " m"

                    KCAL ->
                        suffix = " Cal"

                    else ->
                        suffix = " m"
                }
                convertStr = formatDecimal(value, decimalPoint) + suffix
            } else {
                when (unitType) {
                    KM ->
                        convertStr = formatDecimal(value / 1000, decimalPoint) + " Km"
                    KCAL ->
                        convertStr = formatDecimal(value / 1000, decimalPoint) + " KCal"
                    else ->
                        convertStr = formatDecimal(value / 1000, decimalPoint) + " Km"
                }
            }
            return convertStr
        }

        /**
         * Fill in the number of two-digit numbers
         * @param value the number
         * @return Two-digit number
         */
        @SuppressLint("DefaultLocale")
        fun fill2Digits(value: Int): String {
            // Only values below 10 get a leading zero: 7 gives "07" and 42 stays "42".
            return if (value < 10) {
                "0$value"
            } else value.toString()
        }

        /**
         * Get the 32-character hexadecimal MD5 digest of a string
         * @return the digest, or an empty string if the input is empty or MD5 is unavailable
         */
        fun get32Md5Value(sSecret: String): String {
            if (TextUtils.isEmpty(sSecret)) {
                return ""
            }
            // md5 stays null if MD5 is unavailable, and the final elvis turns that into an empty
            // string.
            var md5: String? = null
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(sSecret.toByteArray(charset("utf-8")))
                val sb = StringBuffer()
                for (byte in md.digest()) {
                    // Kotlin bytes are signed, so adding 256 maps -128..-1 to 128..255; values
                    // under 16 get a leading zero so each byte yields two hex digits and the
                    // digest 32 characters.
                    var value = byte.toInt()
                    if (value < 0)
                        value += 256
                    if (value < 16)
                        sb.append("0")
                    sb.append(Integer.toHexString(value))
                }
                md5 = sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            return md5 ?: ""
        }

        fun isEmail(email: String): Boolean {
            // The domain is either a bracketed dotted numeric prefix or dot-ended labels, followed
            // by a 2–4 letter suffix or 1–3 digits and an optional closing bracket.
            val emailPattern = "^([a-zA-Z0-9_\\-.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(]?)\$"
            return isRegularExpression(email, emailPattern)
        }

        /**
         * The pattern is compiled on every call, and matches() requires the whole value to match,
         * not just a substring.
         */
        fun isRegularExpression(value: String, regex: String): Boolean {
            val pattern = Pattern
                .compile(regex)
            val match = pattern.matcher(value)
            return match.matches()
        }
    }
}
