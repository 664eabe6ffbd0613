/*
 * Moves from version 4 to 5 by creating the PointHistory table with id as its primary key. No rows
 * are copied, so the table starts empty. IF NOT EXISTS leaves an existing table untouched instead
 * of failing.
 */
package com.dorvobex.lite.data.local.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `PointHistory` (`id` TEXT NOT NULL, `title` TEXT, `senderCardNumber` TEXT, `receiverCardNumber` TEXT, `senderBalance` INTEGER, `receiverBalance` INTEGER, `amount` INTEGER NOT NULL, `deductedPoints` INTEGER, `status` TEXT NOT NULL, `issuedBy` TEXT NOT NULL, `type` TEXT NOT NULL, `extraInfo` TEXT, `bonusTransaction` TEXT, `merchantName` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER, `referenceId` TEXT, PRIMARY KEY(`id`))");
  }
}
