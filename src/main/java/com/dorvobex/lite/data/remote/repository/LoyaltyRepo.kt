/*
 * Wraps the loyalty API and the local Room database for card, points and history operations. Most
 * methods are cold flows that call one API endpoint and emit a single Resource.Success or
 * Resource.Failure, so nothing runs until collection and each new collection repeats the call.
 * Card and transaction fetches are also written to the database inside a transaction, which feeds
 * loyaltyCardFlow and the paged history. Point earnings pushed through updateMesraPointEarning are
 * broadcast to whoever is collecting mesraPointEarningFlow at that moment.
 */
package com.dorvobex.lite.data.remote.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import com.dorvobex.lite.data.dataclass.LoyaltyError
import com.dorvobex.lite.data.dataclass.MesraPointEarning
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.dataclass.toMesraPointEarning
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.LoyaltyCard
import com.dorvobex.lite.data.local.database.PointHistory
import com.dorvobex.lite.data.local.database.PointHistoryDao
import com.dorvobex.lite.data.remote.api.LoyaltyAPI
import com.dorvobex.lite.data.remote.requests.RedeemPointsRequest
import com.dorvobex.lite.data.remote.requests.RedemptionDestinationEnum
import com.dorvobex.lite.data.remote.requests.SwitchToLoyaltyCardInput
import com.dorvobex.lite.data.remote.responses.ActivationMesraCardResponse
import com.dorvobex.lite.data.remote.responses.MesraPointEarningResponse
import com.dorvobex.lite.data.remote.responses.RedeemPointsResponse
import com.dorvobex.lite.data.remote.responses.RedemptionCapResponse
import com.dorvobex.lite.data.remote.responses.SearchLoyaltyCardsResponse
import app.util.toAppError
import app.util.toAppErrorFromThrowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import pointshistory.PointHistoryRemoteMediator

class LoyaltyRepo(
    private val loyaltyAPI: LoyaltyAPI,
    private val appDatabase: AppDatabase,
    private val pointHistoryDao: PointHistoryDao
) {

    /**
     * Observes the stored card, so it updates whenever getLoyaltyCard or syncLoyaltyCard inserts a
     * fresh copy.
     */
    val loyaltyCardFlow = appDatabase.loyaltyCardDao().readLoyaltyCardFlow()
    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber takes
     * the value, and a value emitted with no subscriber is lost; late collectors never see earlier
     * earnings.
     */
    private val _mesraPointEarningFlow: MutableSharedFlow<MesraPointEarning> = MutableSharedFlow()
    val mesraPointEarningFlow: SharedFlow<MesraPointEarning> = _mesraPointEarningFlow.asSharedFlow()

    /**
     * The card is emitted only after the database insert finishes, so a failed insert yields
     * Failure even though the API call succeeded.
     */
    fun getLoyaltyCard(): Flow<Resource<LoyaltyCard>> = flow {
        try {
            val loyaltyCard = loyaltyAPI.getLoyaltyCard()
            appDatabase.withTransaction {
                appDatabase.loyaltyCardDao().insert(loyaltyCard)
            }
            emit(Resource.Success(loyaltyCard))
        } catch (exception: Exception) {
            emit(Resource.Failure(exception.toAppErrorFromThrowable()))
        }
    }

    /**
     * The PagingSource always reads from the database; PointHistoryRemoteMediator fetches pages
     * from the API and writes them through pointHistoryDao, which invalidates the source and makes
     * it reload.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getMesraHistoryPagingFlow(): Flow<PagingData<PointHistory>> = Pager(
        PagingConfig(pageSize = 20),
        remoteMediator = PointHistoryRemoteMediator(appDatabase, pointHistoryDao, loyaltyAPI)
    ) {
        // Paging calls this factory again after each invalidation, so it must return a new
        // PagingSource every time.
        pointHistoryDao.getAllPagingSource()
    }.flow

    /**
     * The cap is passed straight through and is not stored locally.
     */
    fun getRedemptionCap(): Flow<Resource<RedemptionCapResponse>> = flow {
        try {
            val redemptionCap = loyaltyAPI.getRedemptionCap()
            emit(Resource.Success(redemptionCap))
        } catch (exception: java.lang.Exception) {
            emit(Resource.Failure(exception.toAppErrorFromThrowable()))
        }
    }

    /**
     * The fetched transaction is also stored, so the paged history read from pointHistoryDao shows
     * it too.
     */
    fun readTransaction(transactionId: String): Flow<Resource<PointHistory>> = flow {
        try {
            val pointHistory = loyaltyAPI.readTransaction(transactionId)
            appDatabase.withTransaction {
                pointHistoryDao.insert(pointHistory)
            }
            emit(Resource.Success(pointHistory))
        } catch (error: Exception) {
            emit(Resource.Failure(error.toAppErrorFromThrowable()))
        }
    }

    fun redeemPoints(amount: Int, redemptionDestinationId: String): Flow<Resource<RedeemPointsResponse>> = flow {
        val redeemPointsResponse = try {
            // The destination type is always WALLET_BALANCE; redemptionDestinationId is passed as
            // the request's third field.
            val redeemPointsRequest =
                RedeemPointsRequest(amount, RedemptionDestinationEnum.WALLET_BALANCE, redemptionDestinationId)
            loyaltyAPI.redeemPoints(redeemPointsRequest)
        } catch (exception: java.lang.Exception) {
            emit(Resource.Failure(exception.toAppErrorFromThrowable()))
            // Ends the flow after the failure, so exactly one value is emitted either way.
            return@flow
        }
        // Success is emitted outside the try, so an exception the collector throws while handling
        // it reaches the collector as it is.
        emit(Resource.Success(redeemPointsResponse))
    }

    /**
     * Reads only the stored card without a network call and returns null when none has been saved
     * yet.
     */
    suspend fun requireLoyaltyCard(): LoyaltyCard? {
        return appDatabase.loyaltyCardDao().readLoyaltyCard()
    }

    /**
     * API errors here are mapped using LoyaltyError, unlike the fetch methods, which use the
     * generic throwable mapping.
     */
    fun switchToPhysicalCard(cardNumber: String) = flow<Resource<ActivationMesraCardResponse>> {
        try {
            val activationMesraCardResponse = loyaltyAPI.switchToPhysicalCard(cardNumber)
            emit(Resource.Success(activationMesraCardResponse))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError(LoyaltyError::class.java)))
        }
    }

    /**
     * Sends the card number together with the ID type and number as one request body rather than
     * the card number alone.
     */
    fun switchToPhysicalCard(cardNumber: String, idType: String, idNumber: String) =
        flow<Resource<ActivationMesraCardResponse>> {
            val requestBody = SwitchToLoyaltyCardInput(cardNumber, idType, idNumber)
            try {
                val activationMesraCardResponse = loyaltyAPI.switchToPhysicalCard(requestBody)
                emit(Resource.Success(activationMesraCardResponse))
            } catch (e: Exception) {
                emit(Resource.Failure(e.toAppError(LoyaltyError::class.java)))
            }
        }

    fun activateLoyaltyCard() = flow<Resource<ActivationMesraCardResponse>> {
        try {
            val activationMesraCardResponse = loyaltyAPI.activateMyCard()
            emit(Resource.Success(activationMesraCardResponse))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError(LoyaltyError::class.java)))
        }
    }

    /**
     * Passes icNumber and icType straight to the API; results are not cached.
     */
    fun searchLoyaltyCards(
        icNumber: String,
        icType: String
    ): Flow<Resource<SearchLoyaltyCardsResponse>> = flow {
        try {
            emit(
                Resource.Success(
                    loyaltyAPI.searchLoyaltyCards(
                        icNumber,
                        icType
                    )
                )
            )
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppErrorFromThrowable()))
        }
    }

    /**
     * Refreshes the stored card with no return value, so callers get no signal whether the refresh
     * succeeded.
     */
    suspend fun syncLoyaltyCard() {
        try {
            val loyaltyCard = loyaltyAPI.getLoyaltyCard()
            appDatabase.withTransaction {
                appDatabase.loyaltyCardDao().insert(loyaltyCard)
            }
        } catch (e: Exception) {
            // Sync failures are ignored; the locally stored card is kept.
        }
    }

    /**
     * Suspends until all current subscribers have received the mapped value.
     */
    suspend fun updateMesraPointEarning(mesraPointEarningResponse: MesraPointEarningResponse) {
        val mesraPointEarning = mesraPointEarningResponse.toMesraPointEarning()
        _mesraPointEarningFlow.emit(mesraPointEarning)
    }

}
