/*
 * Moves from version 6 to 7 by rebuilding LoyaltyCard so that userId becomes a foreign key to
 * Account(id) declared with ON DELETE CASCADE. The rows are copied into the new table, the old
 * table is dropped, and the new one is renamed.
 */
package com.dorvobex.lite.data.local.database;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_6_7_Impl extends Migration {
  public AppDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_LoyaltyCard` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `pointsBalance` INTEGER NOT NULL, `status` TEXT, `issuedBy` TEXT NOT NULL, `isPhysicalCard` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `Account`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    database.execSQL("INSERT INTO `_new_LoyaltyCard` (`id`,`userId`,`cardNumber`,`pointsBalance`,`status`,`issuedBy`,`isPhysicalCard`) SELECT `id`,`userId`,`cardNumber`,`pointsBalance`,`status`,`issuedBy`,`isPhysicalCard` FROM `LoyaltyCard`");
    database.execSQL("DROP TABLE `LoyaltyCard`");
    database.execSQL("ALTER TABLE `_new_LoyaltyCard` RENAME TO `LoyaltyCard`");
    // Created after the rename so the index belongs to the final table; any index on the old table
    // was removed by the DROP.
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_LoyaltyCard_userId` ON `LoyaltyCard` (`userId`)");
    // Checks the copied rows against the new foreign key. A card whose userId matches no Account
    // id makes the migration fail.
    DBUtil.foreignKeyCheck(database, "LoyaltyCard");
  }
}
