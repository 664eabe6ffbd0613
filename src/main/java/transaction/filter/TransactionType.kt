/*
 * Each type pairs a label resource with a lowercase string code, such as "fuel_order".
 */
package transaction.filter

import androidx.annotation.StringRes

import com.dorvobex.lite.R

enum class TransactionType(@StringRes val titleRes: Int, val value: String) {
    FUEL_PURCHASE(R.string.fuel_purchase, "fuel_order"),
    OTHERS(R.string.others, "others"),
}
