/*
 * Wraps the voucher-redemption call to VoucherApi in a Flow that emits the response as
 * Resource.Success, or the caught exception, mapped through toAppError, as Resource.Failure.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.api.VoucherApi
import com.dorvobex.lite.data.remote.responses.RedeemVoucherResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.toAppError

class VoucherRepo(private val voucherApi: VoucherApi) {

    /**
     * The flow is cold, so the API call runs on each collection rather than when this method is
     * called.
     */
    fun redeemVoucher(
        voucherCode: String
    ): Flow<Resource<RedeemVoucherResponse>> = flow {
        try {
            val result = voucherApi.redeemVoucher(voucherCode)
            emit(Resource.Success(result))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }
}
