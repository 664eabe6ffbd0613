/*
 * Requests a subscription URL for a real-time channel described by a PubsubType. One suspend
 * method picks one of two injected API clients and builds a SubscriptionRequest from the type's
 * scope, service, operationId and userId, adding extra parameters for some types. It then returns
 * the subUrl of the response, and any exception is swallowed into the nullable result.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.data.dataclass.PubsubType
import com.dorvobex.lite.data.remote.api.BusAPI
import com.dorvobex.lite.data.remote.api.PubSubApi
import com.dorvobex.lite.data.remote.requests.SubscriptionRequest
import com.dorvobex.lite.data.remote.responses.SubscriptionResponse

class PubsubRepo constructor(
    private val busAPI: BusAPI,
    private val pubSubApi: PubSubApi
) {

    // Returns null if the subscription request fails
    suspend fun getSubscriptionUrl(pubsubType: PubsubType): String? {
        return try {
            // The when is used as an expression with no else branch, so it must cover every
            // PubsubType subtype, and a new subtype needs a new branch here before this compiles.
            val response = when (pubsubType) {
                is PubsubType.MesraPointEarning -> {
                    pubSubApi.subscribe(
                        SubscriptionRequest(
                            pubsubType.scope,
                            pubsubType.service,
                            pubsubType.operationId,
                            pubsubType.userId
                        )
                    )
                }
                is PubsubType.PendingTopup -> {
                    pubSubApi.subscribe(
                        SubscriptionRequest(
                            pubsubType.scope,
                            pubsubType.service,
                            pubsubType.operationId,
                            pubsubType.userId
                        )
                    )
                }

                is PubsubType.VARIABLES -> {
                    // Only VARIABLES and Store send the fifth argument; here it carries the fixed
                    // pair interface to lite.
                    pubSubApi.subscribe(
                        SubscriptionRequest(
                            pubsubType.scope,
                            pubsubType.service,
                            pubsubType.operationId,
                            pubsubType.userId,
                            mapOf("interface" to "lite")
                        )
                    )
                }

                is PubsubType.BALANCE -> {
                    // BALANCE is the one case routed to busAPI instead of pubSubApi, with the same
                    // four request fields.
                    busAPI.subscribe(
                        SubscriptionRequest(
                            pubsubType.scope,
                            pubsubType.service,
                            pubsubType.operationId,
                            pubsubType.userId
                        )
                    )
                }

                is PubsubType.Store -> {
                    // Store passes its otac value under the key id as the extra map.
                    pubSubApi.subscribe(
                        SubscriptionRequest(
                            pubsubType.scope,
                            pubsubType.service,
                            pubsubType.operationId,
                            pubsubType.userId,
                            mapOf("id" to pubsubType.otac)
                        )
                    )
                }
            }
            response.subUrl
        } catch (e: Exception) {
            null
        }
    }
}
