package com.dorvobex.lite.data

import androidx.room.Room
import app.di.buildAppDatabase
import com.dorvobex.lite.data.dataclass.AppVariable
import com.dorvobex.lite.data.dataclass.AppVariableContent
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.local.database.Account
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.CurrentFuelOrder
import com.dorvobex.lite.data.local.database.LoyaltyCard
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.local.database.Station
import com.dorvobex.lite.data.dataclass.StationStatus
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * The database is in memory, so every test instance starts empty. Main-thread queries are
     * allowed because the test calls the DAOs from runBlocking on the test thread.
     */
    private val db: AppDatabase = buildAppDatabase(
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries()
    )

    @After
    fun close() = db.close()

    /**
     * A station with fixed values apart from its id, name and street.
     */
    private fun station(id: String) = Station(
        id, "Station $id", "Jalan $id", 3.1, 101.6, 3.1, 101.6, emptyList(), StationStatus.ACTIVE, null, 200, true, null,
        features = emptyList()
    )

    @Test
    fun eachDaoStoresAndReadsBackItsRows() = runBlocking {
        db.stationDao().insertAll(listOf(station("s1"), station("s2")))
        // The ids are sorted so the check does not depend on the order the rows are read.
        assertEquals(listOf("s1", "s2"), db.stationDao().getAllStations().map { it.id }.sorted())
        assertEquals("Station s2", db.stationDao().getStation("s2")?.name)

        db.currentFuelOrderDao().insert(CurrentFuelOrder(orderId = "o1", pumpNumber = "4", station = station("s1")))
        val order = db.currentFuelOrderDao().readCurrentFuelOrder()
        assertEquals("o1", order?.orderId)
        // The station stored inside the order comes back with it.
        assertEquals("s1", order?.station?.id)

        db.accountDao().insert(Account(id = "u1", phone = "+60123456789"))
        db.loyaltyCardDao().insert(
            LoyaltyCard("c1", "u1", "7083 1234", 150, LoyaltyCard.Status.ISSUED, LoyaltyCard.IssuedBy.SETEL, false)
        )
        assertEquals(150, db.loyaltyCardDao().readLoyaltyCard()?.pointsBalance)

        db.paymentMethodDao().insertUpdate(
            PaymentMethod("w1", false, BigDecimal("25.50"), false, PaymentMethodType.SETEL_WALLET)
        )
        db.paymentMethodDao().setCurrentPaymentMethod("w1")
        // BigDecimal equality includes scale, so the balance must come back as 25.50, not 25.5.
        assertEquals(BigDecimal("25.50"), db.paymentMethodDao().getCurrentPaymentMethod()?.balance)

        db.appVariableDao().insert(AppVariable("lite_app_total_outage", AppVariableContent("lite_app_total_outage", true, 3)))
        // The flow's first value is the row just inserted, with its version 3.
        assertEquals(3, db.appVariableDao().readAppVariableFlow("lite_app_total_outage").first()?.appVariableContent?.version)

        db.stationDao().deleteAll()
        // After deleteAll, a lookup by id finds nothing.
        assertNull(db.stationDao().getStation("s1"))
    }
}
