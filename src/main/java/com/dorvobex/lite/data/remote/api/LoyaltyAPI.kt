/*
 * Retrofit interface for the user's loyalty card and points: reading and activating the card,
 * redemption cap and redeeming points, card search by identity number and type, switching to a
 * physical card, and point transactions. Every call except getLoyaltyCard sends a fixed
 * Content-Type: application/json header through @Headers.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.local.database.LoyaltyCard
import com.dorvobex.lite.data.local.database.PointHistory
import com.dorvobex.lite.data.local.database.PointHistoryResponse
import com.dorvobex.lite.data.remote.requests.RedeemPointsRequest
import com.dorvobex.lite.data.remote.requests.SwitchToLoyaltyCardInput
import com.dorvobex.lite.data.remote.responses.ActivationMesraCardResponse
import com.dorvobex.lite.data.remote.responses.RedeemPointsResponse
import com.dorvobex.lite.data.remote.responses.RedemptionCapResponse
import com.dorvobex.lite.data.remote.responses.SearchLoyaltyCardsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LoyaltyAPI {

    @GET("loyalty/cards")
    suspend fun getLoyaltyCard(): LoyaltyCard

    /**
     * Activation is a PUT with no body to the same loyalty/cards path that getLoyaltyCard reads.
     */
    @PUT("loyalty/cards")
    @Headers("Content-Type:application/json")
    suspend fun activateMyCard(): ActivationMesraCardResponse

    @GET("loyalty/transactions/redemptionCap")
    @Headers("Content-Type:application/json")
    suspend fun getRedemptionCap(): RedemptionCapResponse

    @POST("loyalty/transactions/redeem")
    @Headers("Content-Type:application/json")
    suspend fun redeemPoints(@Body redeemPointsRequest: RedeemPointsRequest): RedeemPointsResponse

    @GET("loyalty/cards/searchLoyaltyCards")
    @Headers("Content-Type:application/json")
    suspend fun searchLoyaltyCards(
        @Query("icNumber") icNumber: String,
         @Query("icType") icType: String
    ): SearchLoyaltyCardsResponse

    /**
     * The two switchToPhysicalCard overloads differ by parameter type. A String card number goes
     * into the URL path, while a SwitchToLoyaltyCardInput is posted as the body to another path.
     * Both return ActivationMesraCardResponse.
     */
    @POST("loyalty/cards/switchToPhysicalCard/{cardNumber}")
    @Headers("Content-Type:application/json")
    suspend fun switchToPhysicalCard(
        @Path("cardNumber") cardNumber: String
    ): ActivationMesraCardResponse

    @POST("loyalty/cards/webSwitchToPhysicalCard")
    @Headers("Content-Type:application/json")
    suspend fun switchToPhysicalCard(
        @Body switchToLoyaltyCardInput: SwitchToLoyaltyCardInput
    ): ActivationMesraCardResponse

    /**
     * nextToken, statuses and types are nullable, and Retrofit omits each one when it is null. A
     * non-null list adds one repeated parameter per element; for example, a list of a and b sends
     * statuses=a&statuses=b.
     */
    @GET("loyalty/cards/transactions")
    @Headers("Content-Type:application/json")
    suspend fun indexLoyaltyTransactions(
        @Query("limit") limit: Int,
        @Query("nextToken") nextToken: String?,
        @Query("statuses") statuses: List<String>?,
        @Query("types") types: List<String>?,
    ): PointHistoryResponse

    /**
     * A single transaction returns a bare PointHistory, not one wrapped in PointHistoryResponse as
     * the listing is.
     */
    @GET("loyalty/transactions/{transactionId}")
    @Headers("Content-Type:application/json")
    suspend fun readTransaction(
        @Path("transactionId") transactionId: String
    ): PointHistory

}
