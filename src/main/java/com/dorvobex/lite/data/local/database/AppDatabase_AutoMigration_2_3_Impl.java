/*
 * Moves from version 2 to 3 by adding two PaymentTransaction columns in place. Existing rows get
 * NULL for flags and 0 for isMesra; SQLite accepts the NOT NULL column only because it has a
 * default.
 */
package com.dorvobex.lite.data.local.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  public AppDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `PaymentTransaction` ADD COLUMN `flags` TEXT DEFAULT NULL");
    database.execSQL("ALTER TABLE `PaymentTransaction` ADD COLUMN `isMesra` INTEGER NOT NULL DEFAULT 0");
  }
}
