/*
 * Lists the top-up choices that topUp emits after the fraud check passes.
 */
package topup.landing

enum class TopupMethod {
    BANK,
    VOUCHER,
    EMPTY
}
