/*
 * The second argument leads and the first follows: Currency formats ("5", "-") as "-RM 5".
 */
package app.util

sealed class PrefixFormat(val format: String) {
    data object NoPrefix: PrefixFormat("%2\$s%s")
    data object WithSpace: PrefixFormat("%2\$s RM %s")
    data object WithoutSpace: PrefixFormat("%2\$s RM%s")
    data object Currency: PrefixFormat("%2\$sRM %s")
}
