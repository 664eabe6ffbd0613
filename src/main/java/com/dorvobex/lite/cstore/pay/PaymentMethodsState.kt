/*
 * Closed set of load states for the payment method list: loading, error, or loaded with a list
 * that may be empty.
 */
package com.dorvobex.lite.cstore.pay

import com.dorvobex.lite.data.local.database.PaymentMethod

sealed class PaymentMethodsState {
    data class PaymentMethodsLoaded(val paymentMethods: List<PaymentMethod>) : PaymentMethodsState() {
        override fun toString() = "Loaded(paymentMethods=$paymentMethods)"
    }
    data object PaymentMethodsLoading: PaymentMethodsState() {
        override fun toString() = "Loading"
    }
    data object PaymentMethodsError: PaymentMethodsState() {
        override fun toString() = "Error"
    }
}
