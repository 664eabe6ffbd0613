/*
 * Validates, classifies and formats card and identity numbers as pure string helpers on a
 * companion object. Card brand detection combines anchored brand regexes with a Luhn checksum and
 * reports the matching CardType's ordinal. Each formatter turns an array of FormatGroup lengths
 * into an IntArray, then inserts a delimiter after each group through applyGrouping and
 * insertSpaces. A FormatGroup also pairs its length with a rule that isValid checks against a
 * single input group.
 */
package com.dorvobex.lite.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CardUtils {
    companion object {
        /**
         * Matches exactly 16 digits that start with 4.
         */
        val REGEX_VISA = Regex("^4[0-9]{15}$")
        /**
         * Matches exactly 16 digits whose prefix is 51–55 or falls in the 2221–2720 range.
         */
        val REGEX_MASTER = Regex("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$")
        private val regexMaestro = Regex("^(5018|5020|5038|5612|5893|6304|6759|6761|6762|6763|6771|0604|6390)\\d+$")
        private val regexAmex = Regex("^3[47][0-9]{13}$")
        private val regexDiners = Regex("^3(?:0[0-5]|[68][0-9])[0-9]{11}$")
        private val regexDiscover = Regex("^6(?:011|5[0-9]{2})[0-9]{12}$")
        /**
         * Matches 15 digits starting 2131 or 1800, or 16 digits starting 35.
         */
        private val regexJcb = Regex("^(?:2131|1800|35\\d{3})\\d{11}$")
        /**
         * Matches a string that starts with 34 or 37 and has at least four digits, so it can flag
         * the brand before the number is complete.
         */
        val REGEX_EXPRESS_4_DIGITS = Regex("^3[47][0-9]{2,}$")

        /**
         * Inserts a space after each group length, counting the spaces already inserted. With
         * "12345678901234567" and [7,5,5], it inserts at 7 and then at 13, and stops at 19. This
         * gives "1234567 89012 34567".
         */
        private fun insertSpaces(input: String, inputGrouping: IntArray): String {
            var output = input
            var index = 0
            for (length in inputGrouping) {
                index += length
                // Stops before the input runs out, so a short input or the final group never gets
                // a trailing space.
                if (output.length <= index) {
                    break
                }
                output = StringBuilder(output).insert(index, " ").toString()
                index++
            }
            return output
        }

        /**
         * Replaces the characters of each Mask group with '*' and then groups the result in the
         * 6-7-4 layout.
         */
        private fun formatWithMask(cardNumber: String, inputGrouping: Array<FormatGroup>, withDashes: Boolean): String {
            val builder = StringBuilder(cardNumber)

            // loop all grouping item to change to mask character
            var position = 0
            for (i in inputGrouping.indices) {
                val currentGroupSize = inputGrouping[i].length
                if (inputGrouping[i].groupType == FormatGroup.CardInputFormat.Mask) {
                    for (j in position until position + currentGroupSize) {
                        builder.setCharAt(j, '*')
                    }
                } else {
                    position += currentGroupSize
                }
            }

            // apply grouping
            return applyGrouping(builder.toString(), MESRA_GROUP_MASK_FORMAT.map { it.length }.toIntArray(), if (withDashes) "-" else null)
        }

        /**
         * Groups with spaces first and then swaps each space for the delimiter, so a null
         * delimiter leaves the spaces in place. Any space already in the input is also replaced.
         */
        private fun applyGrouping(cardNumber: String, format: IntArray, delimiter: String?): String {
            val formatted = insertSpaces(cardNumber, format)
            return delimiter?.let { formatted.replace(" ", it) } ?: formatted
        }

        /**
         * Returns the card type whose schema equals the given one, or UNKNOWN when none does.
         */
        fun getCreditCardTypeBySchema(cardSchema: String): CardType {
            // Returns the first match in declaration order. Because MASTERCARD and MAESTRO both
            // use "mc", that schema always resolves to MASTERCARD.
            for (cardType in CardType.values()) {
                if (cardType.schema == cardSchema) {
                    return cardType
                }
            }
            return CardType.UNKNOWN
        }

        /**
         * DINERS, DISCOVERS and UNKNOWN take the empty default schema and brand.
         */
        enum class CardType(val schema: String = "", val brand: String = "") {
            VISA("visa", "Visa"),
            MASTERCARD("mc", "Mastercard"),
            MAESTRO("mc", "Maestro"),
            AMEX("amex", "Amex"),
            DINERS,
            DISCOVERS,
            JCB("jcb", "JCB"),
            UNKNOWN
        }

        /**
         * Returns true once the whole MM/yy expiry month has passed.
         */
        @Throws(ParseException::class)
        fun isCardExpired(expireDate: String?): Boolean {
            // A null expiry is treated as not expired. An unparseable string makes parse throw
            // ParseException.
            return expireDate?.let {
                val formatter = SimpleDateFormat("MM/yy", Locale.US)
                val calendar = Calendar.getInstance()
                val expDate = formatter.parse(expireDate)
                if (expDate != null) {
                    calendar.time = expDate
                    // The parsed date is the first day of the expiry month, for example the first
                    // of March for "03/yy". Adding one month moves it to the first of April, so
                    // the card still counts as valid for the whole of March.
                    calendar.add(Calendar.MONTH, 1)
                    calendar.time.before(Date())
                } else false
            } ?: false
        }

        /**
         * To check based on Luhn Algorithm if the cc if valid as long
         * as it has the required length for that brand
         */
        fun passLuhnTest(ccNumber: String): Boolean {
            // s1 sums the digits in even positions counted from the right end, and s2 sums the
            // doubled digits in odd positions. Any character that is not a digit makes toInt
            // throw.
            var s1 = 0
            var s2 = 0
            val reverse = ccNumber.reversed()
            for (i in reverse.indices) {
                val digit = reverse.substring(i, i + 1).toInt()

                if (i % 2 == 0) { //this is for odd digits, they are 1-indexed in the algorithm
                    s1 += digit
                } else { //add 2 * digit for 0-4, add 2 * digit - 9 for 5-9
                    s2 += 2 * digit
                    if (digit >= 5) {
                        // When a doubled digit is 10 or more, subtracting 9 equals adding its two
                        // digits. For example, 7 becomes 14 and then 5.
                        s2 -= 9
                    }
                }
            }

            // The number passes only when the combined sum is a multiple of 10.
            return ((s1 + s2) % 10 == 0)
        }

        /**
         * To return the Credit Card brand that is matching it regular expression otherwise
         * return -1 as minus one as not matching and cannot defined the brand.
         */
        fun getCreditCardType(cardNumber: String): Int {
            // Only the Visa and Mastercard branches also require a valid Luhn checksum. Because
            // the regexes are anchored, containsMatchIn acts as a full match.
            val cardType = if (REGEX_VISA.containsMatchIn(cardNumber) && passLuhnTest(cardNumber)) {
                CardType.VISA
            } else if (REGEX_MASTER.containsMatchIn(cardNumber) && passLuhnTest(cardNumber)) {
                CardType.MASTERCARD
            } else if (
                regexMaestro.containsMatchIn(cardNumber) ||
                regexAmex.containsMatchIn(cardNumber) ||
                regexDiners.containsMatchIn(cardNumber) ||
                regexDiscover.containsMatchIn(cardNumber) ||
                regexJcb.containsMatchIn(cardNumber)
            ) {
                // Numbers that match the Maestro, Amex, Diners, Discover or JCB pattern are all
                // reported as UNKNOWN, without a Luhn check.
                CardType.UNKNOWN
            } else {
                return -1 // Card Not yet Matched using regular expression.
            }
            // Callers receive the enum ordinal, for example 0 for VISA and 1 for MASTERCARD,
            // rather than the enum itself.
            return cardType.ordinal
        }

        /**
         * Uses a six-character date group followed by two- and four-digit number groups.
         */
        val GROUPS_NRIC_FORMAT = arrayOf(
            FormatGroup(6, FormatGroup.CardInputFormat.Date),
            FormatGroup(2, FormatGroup.CardInputFormat.NumbersOnly),
            FormatGroup(4, FormatGroup.CardInputFormat.NumbersOnly)
        )

        val CREDIT_CARD_GROUP_FORMAT = arrayOf(
            FormatGroup.simple(4),
            FormatGroup.simple(4),
            FormatGroup.simple(4)
        )

        val OTAC_GROUP_FORMAT = arrayOf(
            FormatGroup.simple(1),
            FormatGroup.simple(6),
            FormatGroup.simple(6)
        )

        val MESRA_GROUP_FORMAT = arrayOf(
            FormatGroup.simple(7),
            FormatGroup.simple(5),
            FormatGroup.simple(5)
        )

        val MESRA_GROUP_MASK_FORMAT = arrayOf(
            FormatGroup.simple(6),
            FormatGroup.mask(7),
            FormatGroup.simple(4)
        )

        /**
         * With the default groups, "123456789012" becomes "123456-78-9012".
         */
        fun formatICNumber(cardNumber: String, withDashes: Boolean = true, formatGroups: Array<FormatGroup> = GROUPS_NRIC_FORMAT): String {
            return applyGrouping(cardNumber, formatGroups.map { it.length }.toIntArray(), if (withDashes) "-" else null)
        }

        fun formatMesraNumber(cardNumber: String, withDashes: Boolean = true, withMask: Boolean = false): String {
            // Masking applies only to exactly 17 characters, which gives "123456-*******-4567".
            // Any other input is grouped 7-5-5 without a mask, for example "1234567-89012-34567".
            return if (withMask && cardNumber.isNotBlank() && cardNumber.length == 17) {
                formatWithMask(cardNumber, MESRA_GROUP_MASK_FORMAT, withDashes)
            } else {
                applyGrouping(cardNumber, MESRA_GROUP_FORMAT.map { it.length }.toIntArray(), if (withDashes) "-" else null)
            }
        }

        /**
         * With the 1-6-6 groups and a space delimiter, "1234567890123" becomes "1 234567 890123".
         */
        fun formatOtac(cardNumber: String, delimiter: String? = " ") : String {
            return applyGrouping(cardNumber, OTAC_GROUP_FORMAT.map { it.length }.toIntArray(), delimiter)
        }
    }

    class FormatGroup(val length: Int, val groupType: CardInputFormat) {
        enum class CardInputFormat {
            Length,
            Date,
            NumbersOnly,
            Mask
        }

        /**
         * Length and Mask groups check only the length. Date and NumbersOnly groups delegate to
         * the helpers below.
         */
        fun isValid(input: String): Boolean {
            return when (groupType) {
                CardInputFormat.Length, CardInputFormat.Mask -> input.length == length
                CardInputFormat.Date -> isDate(input)
                CardInputFormat.NumbersOnly -> isNumeric(input)
            }
        }

        private fun isDate(input: String): Boolean {
            val sdf = SimpleDateFormat("yyMMdd", Locale.getDefault())
            // Strict parsing makes an out-of-range month or day fail instead of rolling over into
            // a later date.
            sdf.isLenient = false
            return try {
                sdf.parse(input)
                true
            } catch (e: ParseException) {
                false
            }
        }

        private fun isNumeric(input: String): Boolean {
            // This is true only when the input has the group length and every character is a digit.
            return input.length == length && input.matches(Regex("[0-9]+"))
        }

        companion object {
            fun simple(length: Int) = FormatGroup(length, CardInputFormat.Length)
            fun mask(length: Int) = FormatGroup(length, CardInputFormat.Mask)
        }
    }
}
