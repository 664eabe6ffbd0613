/*
 * Rebuilds the one required navigation argument, a PaymentTransaction, from either a Bundle or a
 * SavedStateHandle under the key "paymentTransaction". Both factory methods take the same steps in
 * the same order: check that the key is present, check that the type can be stored as Parcelable
 * or Serializable, read the value, reject null, then wrap it. A failed step throws instead of
 * falling back to a default value.
 */
package com.dorvobex.lite.paymenthistory.topup

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dorvobex.lite.data.local.database.PaymentTransaction
import java.io.Serializable

data class TopupReceiptFragmentArgs(
    val paymentTransaction: PaymentTransaction,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TopupReceiptFragmentArgs {
            // Points the bundle at this class's class loader so it can unparcel the app's own
            // PaymentTransaction type.
            bundle.classLoader = TopupReceiptFragmentArgs::class.java.classLoader
            val __paymentTransaction: PaymentTransaction?
            if (bundle.containsKey("paymentTransaction")) {
                // This check tests the class rather than the stored value, so it gives the same
                // answer on every call. A type that is neither Parcelable nor Serializable throws
                // UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(PaymentTransaction::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentTransaction::class.java)
                ) {
                    // The cast accepts null so the check below can report a clear message. A
                    // stored value of some other type would instead fail here with
                    // ClassCastException.
                    __paymentTransaction = bundle.get("paymentTransaction") as PaymentTransaction?
                } else {
                    throw UnsupportedOperationException(
                        PaymentTransaction::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.",
                    )
                }
                // A key stored with a null value still counts as present, so this branch separates
                // "passed null" from "missing".
                if (__paymentTransaction == null) {
                    throw IllegalArgumentException(
                        "Argument \"paymentTransaction\" is marked as non-null but was passed a null" +
                            " value.",
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"paymentTransaction\" is missing and does not have an" +
                        " android:defaultValue",
                )
            }
            return TopupReceiptFragmentArgs(__paymentTransaction)
        }

        /**
         * Runs the same checks as fromBundle but reads from a SavedStateHandle, and it does not
         * set up a class loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle,
        ): TopupReceiptFragmentArgs {
            val __paymentTransaction: PaymentTransaction?
            if (savedStateHandle.contains("paymentTransaction")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentTransaction::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentTransaction::class.java)
                ) {
                    __paymentTransaction = savedStateHandle["paymentTransaction"]
                } else {
                    throw UnsupportedOperationException(
                        PaymentTransaction::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.",
                    )
                }
                if (__paymentTransaction == null) {
                    throw IllegalArgumentException(
                        "Argument \"paymentTransaction\" is marked as non-null but was passed a null" +
                            " value",
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"paymentTransaction\" is missing and does not have an" +
                        " android:defaultValue",
                )
            }
            return TopupReceiptFragmentArgs(__paymentTransaction)
        }
    }
}
