/*
 * One route instance whose tag string is fixed and read through tag.
 */
package analytics.events

public data object ONLINEBANKING_TOPUP_SUCCESS : ScreenRoute("lite_payment_onlinebanking_topup_success")
