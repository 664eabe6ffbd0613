/*
 * Moves from version 5 to 6. First a nullable storeStatus column is added to Station in place.
 * Then PaymentTransaction is rebuilt by creating a temporary table, copying the rows, dropping the
 * old table and renaming the new one.
 */
package com.dorvobex.lite.data.local.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_5_6_Impl extends Migration {
  public AppDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `Station` ADD COLUMN `storeStatus` TEXT DEFAULT NULL");
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_PaymentTransaction` (`id` TEXT NOT NULL, `orderId` TEXT, `referenceId` TEXT, `amount` TEXT NOT NULL, `stationName` TEXT, `type` TEXT, `subType` TEXT, `walletBalance` TEXT, `referenceType` TEXT, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `paymentMethod` TEXT NOT NULL, `labelMessage` TEXT, `metaData` TEXT, `flags` TEXT, `expiryDate` INTEGER, `circleId` TEXT, `circleOwnerId` TEXT, `isMesra` INTEGER NOT NULL DEFAULT 1, `merchantName` TEXT, PRIMARY KEY(`id`))");
    // The copy lists every new column except merchantName, so old rows get NULL there. isMesra is
    // copied across, so its new default of 1 applies only to later inserts that give no value.
    database.execSQL("INSERT INTO `_new_PaymentTransaction` (`id`,`orderId`,`referenceId`,`amount`,`stationName`,`type`,`subType`,`walletBalance`,`referenceType`,`status`,`createdAt`,`paymentMethod`,`labelMessage`,`metaData`,`flags`,`expiryDate`,`circleId`,`circleOwnerId`,`isMesra`) SELECT `id`,`orderId`,`referenceId`,`amount`,`stationName`,`type`,`subType`,`walletBalance`,`referenceType`,`status`,`createdAt`,`paymentMethod`,`labelMessage`,`metaData`,`flags`,`expiryDate`,`circleId`,`circleOwnerId`,`isMesra` FROM `PaymentTransaction`");
    // The drop comes after the copy, so the old rows are already in the new table.
    database.execSQL("DROP TABLE `PaymentTransaction`");
    database.execSQL("ALTER TABLE `_new_PaymentTransaction` RENAME TO `PaymentTransaction`");
  }
}
