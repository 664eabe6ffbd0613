/*
 * Changes the case of a string's first letter. capitalize and decapitalize touch only ASCII
 * letters, while decapitalizeWithAcronyms lowercases a leading uppercase run using ASCII or
 * Unicode rules depending on keepAcronyms.
 */
package text.casing

fun String.capitalize(): String {
    if (isEmpty()) return this
    val first = this[0]
    // Only ASCII lowercase is changed, so a leading digit or accented letter leaves the string as
    // is.
    if (first !in 'a'..'z') return this
    return "${first.uppercaseChar()}${substring(1)}"
}

public fun String.decapitalize(): String {
    if (isEmpty()) return this
    val first = this[0]
    if (first !in 'A'..'Z') return this
    return "${first.lowercaseChar()}${substring(1)}"
}

/**
 * Returns string with first letter lowercased. A leading run of uppercase letters is lowercased as a whole,
 * except for its last letter when a non-uppercase letter follows it.
 */
public fun String.decapitalizeWithAcronyms(keepAcronyms: Boolean): String {
    if (this.isNotEmpty() && isUpperAt(0, keepAcronyms)) {
        if (this.length != 1 && isUpperAt(1, keepAcronyms)) {
            val firstNotUpper = this.indices.firstOrNull { !isUpperAt(it, keepAcronyms) }
            return if (firstNotUpper != null) {
                // The last uppercase letter before firstNotUpper begins the next word and stays
                // uppercase: "URLParser" gives firstNotUpper 4 and becomes "urlParser".
                val lowerWord = lowerCaseWord(this.substring(0, firstNotUpper - 1), keepAcronyms)
                lowerWord + this.substring(firstNotUpper - 1)
            } else {
                // An all-uppercase string such as "ID" becomes "id".
                lowerCaseWord(this, keepAcronyms)
            }
        } else if (keepAcronyms) {
            return this.decapitalize()
        } else {
            // A single leading uppercase letter, including a non-ASCII one, is lowercased with
            // Unicode rules.
            return this.replaceFirstChar { this[0].lowercaseChar() }
        }
    } else {
        return this
    }
}

private fun String.isUpperAt(index: Int, keepAcronyms: Boolean) =
    if (keepAcronyms) {
        // With keepAcronyms, non-ASCII uppercase letters count as not upper.
        this[index] in 'A'..'Z'
    } else {
        this[index].isUpperCase()
    }

private fun lowerCaseWord(string: String, keepAcronyms: Boolean) =
    if (keepAcronyms) {
        string.asciiLowercase()
    } else {
        string.lowercase()
    }

fun String.asciiLowercase(): String {
    val sb = StringBuilder(length)
    this.forEach { char ->
        sb.append(if (char in 'A'..'Z') char.lowercaseChar() else char)
    }
    return sb.toString()
}
