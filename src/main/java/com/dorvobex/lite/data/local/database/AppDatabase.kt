/*
 * Defines the app's Room database: nine entity tables, the converters Room applies to
 * non-primitive fields, and one DAO accessor per table. Older schemas reach version 7 through
 * chained auto-migrations, each run in turn. The 3-to-4 step also runs ClearStationTable, so
 * upgrading through it empties the cached stations.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorvobex.lite.data.dataclass.AppVariable

/**
 * Raising the version needs a matching AutoMigration entry and exported schemas for both the old
 * and new versions.
 */
@Database(entities = [
    Station::class,
    Account::class,
    CurrentFuelOrder::class,
    LoyaltyCard::class,
    PaymentMethod::class,
    PointHistory::class,
    AppVariable::class,
    MaintenanceState::class,
    PaymentTransaction::class
], version = 7, autoMigrations = [
    AutoMigration(from = 1, to = 2),
    AutoMigration(from = 2, to = 3),
    AutoMigration(from = 3, to = 4, spec = AppDatabase.ClearStationTable::class),
    AutoMigration(from = 4, to = 5),
    AutoMigration(from = 5, to = 6),
    AutoMigration(from = 6, to = 7)
])
@TypeConverters(
    PointHistoryTypeConverter::class,
    AppVariableTypeConverter::class,
    AccountTypeConverter::class,
    StationTypeConverter::class,
    FuelOrderTypeConverter::class,
    LoyaltyCardTypeConverter::class,
    PaymentTransactionTypeConverter::class,
    MaintenanceTypeConverter::class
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
     * Runs once, after Room applies the 3-to-4 schema change, and deletes every Station row. Fresh
     * installs start at version 7 and never run it.
     */
    class ClearStationTable : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            db.execSQL("DELETE FROM Station")
        }
    }
}
