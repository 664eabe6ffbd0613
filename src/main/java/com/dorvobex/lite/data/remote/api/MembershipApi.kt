/*
 * Retrofit interface with one suspend GET call that returns the current user's membership tier.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.responses.MembershipTierResponse
import retrofit2.http.GET

interface MembershipApi {

    @GET("membership/user/tier")
    suspend fun getCurrentUserTier(): MembershipTierResponse

}
