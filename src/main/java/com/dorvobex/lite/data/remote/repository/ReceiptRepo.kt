/*
 * Wraps two receipt endpoints as cold flows that each emit one Resource per collection: Success
 * with the API result, or Failure built from any exception, so errors reach collectors as values
 * instead of being thrown. The PDF download also sends a digest of its own request fields.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.remote.api.ReceiptAPI
import com.dorvobex.lite.data.remote.responses.ResendReceiptResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import app.util.HashAlgorithm
import app.util.digestHex
import app.util.toAppError

internal class ReceiptRepo constructor(
    private val receiptAPI: ReceiptAPI,
) {
    fun downloadReceipt(userId: String, referenceId: String, type: String): Flow<Resource<ResponseBody>> =
        flow {
            try {
                // SHA-256 digest of the request fields, sent with the download request
                val hmac = "$userId-$referenceId-$type".digestHex(HashAlgorithm.SHA256)
                // The digest covers the same three values sent beside it, joined with hyphens, so
                // userId u1, referenceId r9 and type StoreOrder hash the text u1-r9-StoreOrder.
                val responseBody = receiptAPI.downloadPDFReceipt(userId, referenceId, type, hmac)
                emit(Resource.Success(responseBody))
            } catch (e: Exception) {
                emit(Resource.Failure(e.toAppError()))
            }
        }

    fun resendStoreReceipt(orderId: String): Flow<Resource<ResendReceiptResponse>> =
        flow {
            try {
                val data = receiptAPI.resendStoreOrder(orderId)
                emit(Resource.Success(data))
            } catch (e: Exception) {
                emit(Resource.Failure(e.toAppError()))
            }
        }

    object ReceiptType {
        const val STORE_ORDER = "StoreOrder"
    }
}
