/*
 * Fetches app variables as a HashMap keyed by string, optionally limited by a sync marker.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.dataclass.AppVariableContent
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.HashMap

interface VariableAPI {
    /**
     * A null lastSync, the default, leaves the query parameter out of the URL.
     */
    @GET("variables/variables")
    suspend fun getAppVariables(@Query("lastSync") lastSync: Int? = null): HashMap<String, AppVariableContent>
}
