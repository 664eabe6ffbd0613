package com.dorvobex.lite.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorvobex.lite.data.dataclass.AppVariable

/**
 * Any change to these entities or their columns needs a version bump and a migration, or opening
 * an existing database fails.
 */
@Database(entities = [
    Station::class,
    Account::class,
    CurrentFuelOrder::class,
    LoyaltyCard::class,
    PaymentMethod::class,
    PointHistory::class,
    AppVariable::class,
    Maintenance::class,
    PaymentTransactionLog::class
], version = 1)
/**
 * These converters let Room store the enum and object fields as text columns.
 */
@TypeConverters(
    BonusTransactionTypeConverter::class,
    AppVariableTypeConverter::class,
    AccountTypeConverter::class
)
abstract class AppDatabase: RoomDatabase() {
    abstract fun stationDao(): StationDao
    abstract fun currentFuelOrderDao(): CurrentFuelOrderDao
    abstract fun accountDao(): AccountDao
    abstract fun loyaltyCardDao(): LoyaltyCardDao
    abstract fun paymentMethodDao(): PaymentMethodDao
    abstract fun pointHistoryDao(): PointHistoryDao
    abstract fun appVariableDao(): AppVariableDao
    abstract fun maintenanceDao(): MaintenanceDao
    abstract fun paymentTransactionDao(): PaymentTransactionDao

    /**
     * Empties Station after an automatic migration, so the station data has to be fetched again
     * rather than carried over.
     */
    class ClearStationTable : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            db.execSQL("DELETE FROM Station")
        }
    }
}
