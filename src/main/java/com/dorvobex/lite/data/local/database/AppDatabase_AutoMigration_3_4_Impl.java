/*
 * Moves from version 3 to 4 by adding two Station coordinate columns, each set to 0.0 in existing
 * rows, then hands the database to the spec's onPostMigrate hook.
 */
package com.dorvobex.lite.data.local.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  private final AutoMigrationSpec callback = new AppDatabase.ClearStationTable();

  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `Station` ADD COLUMN `geofenceLatitude` REAL NOT NULL DEFAULT 0.0");
    database.execSQL("ALTER TABLE `Station` ADD COLUMN `geofenceLongitude` REAL NOT NULL DEFAULT 0.0");
    // Runs after both columns exist, so the hook sees the version-4 Station table.
    callback.onPostMigrate(database);
  }
}
