/*
 * Moves the schema from version 1 to 2 by rebuilding Account. A new table with the target columns
 * is created, the seven listed columns are copied over, the old table is dropped and the new one
 * takes its name. Any old column outside that list is not kept.
 */
package com.dorvobex.lite.data.local.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Account` (`id` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT, `emailVerified` INTEGER NOT NULL, `fullName` TEXT, `accountState` TEXT NOT NULL, `isSafetyInfoAgreed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    database.execSQL("INSERT INTO `_new_Account` (`id`,`phone`,`email`,`emailVerified`,`fullName`,`accountState`,`isSafetyInfoAgreed`) SELECT `id`,`phone`,`email`,`emailVerified`,`fullName`,`accountState`,`isSafetyInfoAgreed` FROM `Account`");
    database.execSQL("DROP TABLE `Account`");
    database.execSQL("ALTER TABLE `_new_Account` RENAME TO `Account`");
  }
}
