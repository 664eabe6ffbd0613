/*
 * Redeems a voucher by sending a POST with no body to a path that embeds the voucher code.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.responses.RedeemVoucherResponse
import retrofit2.http.POST
import retrofit2.http.Path

interface VoucherApi {

    /**
     * The voucher code is URL-encoded into the path before the request is sent.
     */
    @POST("vouchers/{voucherCode}/redeem")
    suspend fun redeemVoucher(@Path("voucherCode") voucherCode: String): RedeemVoucherResponse
}
