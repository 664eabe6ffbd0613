package paymentmethod

import app.common.base.BaseViewModel
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.remote.repository.PaymentRepo

/**
 * The payment methods the user holds, for the select-payment-method dialog; the one picked becomes
 * the method in use on home and in purchases.
 */
class PaymentMethodViewModel(private val paymentRepo: PaymentRepo) : BaseViewModel() {

    val paymentMethods = paymentRepo.paymentMethodsFlow

    /**
     * Hands the choice to the repository, which holds the method in use. Nothing is kept here.
     */
    fun selectPaymentMethod(paymentMethod: PaymentMethod) = paymentRepo.setPaymentMethod(paymentMethod)
}
