package com.dorvobex.lite.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room finds this class by the name AppDatabase_Impl next to AppDatabase, so its name and package
 * must stay as they are.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The DAO fields are volatile, so the first check in each getter, made without a lock, sees a
  // fully built DAO published by another thread.
  private volatile StationDao _stationDao;

  private volatile CurrentFuelOrderDao _currentFuelOrderDao;

  private volatile AccountDao _accountDao;

  private volatile LoyaltyCardDao _loyaltyCardDao;

  private volatile PaymentMethodDao _paymentMethodDao;

  private volatile PointHistoryDao _pointHistoryDao;

  private volatile AppVariableDao _appVariableDao;

  private volatile MaintenanceDao _maintenanceDao;

  private volatile PaymentTransactionDao _paymentTransactionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version passed here must match @Database(version = 7); the auto migrations from
    // getAutoMigrations bring older files up to it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The DEFAULT 0.0 on the geofence columns must equal the defaults expected in
        // onValidateSchema, or opening fails after a migration. SQLite only lets a NOT NULL column
        // be added to an existing table when it has a default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Station` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `geofenceLatitude` REAL NOT NULL DEFAULT 0.0, `geofenceLongitude` REAL NOT NULL DEFAULT 0.0, `operatingHours` TEXT NOT NULL, `status` TEXT NOT NULL, `storeStatus` TEXT, `geofenceRadius` INTEGER NOT NULL, `isOperating24Hours` INTEGER NOT NULL, `vendorType` TEXT, `features` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Booleans are stored as INTEGER 0 or 1. The nullable ones, eKYCed and isSubsidyUser, may
        // also be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT, `emailVerified` INTEGER NOT NULL, `fullName` TEXT, `accountState` TEXT NOT NULL, `isSafetyInfoAgreed` INTEGER NOT NULL, `eKYCed` INTEGER, `isSubsidyUser` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentFuelOrder` (`id` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `pumpNumber` TEXT NOT NULL, `fuelAmount` TEXT NOT NULL, `fuelType` TEXT, `station` TEXT NOT NULL, `orderStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ON DELETE CASCADE only acts while foreign_keys is on, which onOpen sets for every
        // connection. Deleting an Account then removes its LoyaltyCard rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LoyaltyCard` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `pointsBalance` INTEGER NOT NULL, `status` TEXT, `issuedBy` TEXT NOT NULL, `isPhysicalCard` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `Account`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index on userId lets the cascade and lookups by user find cards without scanning the
        // table. Validation expects exactly this index name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_LoyaltyCard_userId` ON `LoyaltyCard` (`userId`)");
        // Amounts such as balance and walletDailyLimit are stored as TEXT, not REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentMethod` (`id` TEXT NOT NULL, `isUsed` INTEGER NOT NULL, `balance` TEXT NOT NULL, `isBlocked` INTEGER NOT NULL, `type` TEXT NOT NULL, `walletDailyLimit` TEXT NOT NULL, `isSubsidySupported` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PointHistory` (`id` TEXT NOT NULL, `title` TEXT, `senderCardNumber` TEXT, `receiverCardNumber` TEXT, `senderBalance` INTEGER, `receiverBalance` INTEGER, `amount` INTEGER NOT NULL, `deductedPoints` INTEGER, `status` TEXT NOT NULL, `issuedBy` TEXT NOT NULL, `type` TEXT NOT NULL, `extraInfo` TEXT, `bonusTransaction` TEXT, `merchantName` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER, `referenceId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppVariable` (`variableKey` TEXT NOT NULL, `appVariableContent` TEXT, PRIMARY KEY(`variableKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MaintenanceState` (`country` TEXT NOT NULL, `isEntireApp` INTEGER NOT NULL, `isPayments` INTEGER NOT NULL, `isRewards` INTEGER NOT NULL, `isLoyalty` INTEGER NOT NULL, `isCardTrend` INTEGER NOT NULL, `isOrders` INTEGER NOT NULL, `isPos` INTEGER NOT NULL, `isVendorSapura` INTEGER NOT NULL, `isVendorSentinel` INTEGER NOT NULL, `isVendorSetel` INTEGER NOT NULL, `isStations` INTEGER NOT NULL, `isTopUpBank` INTEGER NOT NULL, `isTopUpCard` INTEGER NOT NULL, `announcement` TEXT, PRIMARY KEY(`country`))");
        // isMesra defaults to 1 for rows inserted without it. Validation below expects the same
        // default "1".
        db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentTransaction` (`id` TEXT NOT NULL, `orderId` TEXT, `referenceId` TEXT, `amount` TEXT NOT NULL, `stationName` TEXT, `type` TEXT, `subType` TEXT, `walletBalance` TEXT, `referenceType` TEXT, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `paymentMethod` TEXT NOT NULL, `labelMessage` TEXT, `metaData` TEXT, `flags` TEXT, `expiryDate` INTEGER, `circleId` TEXT, `circleOwnerId` TEXT, `isMesra` INTEGER NOT NULL DEFAULT 1, `merchantName` TEXT, PRIMARY KEY(`id`))");
        // This table holds a single row with the schema's identity hash, and Room reads it when
        // opening.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal both hashes passed to RoomOpenHelper below. A file
        // whose stored hash differs is treated as having a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4bcd71830fe051921d1616adb0216a1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when the database is rebuilt from scratch; createAllTables follows. Every table
        // created above must be dropped here too, or a stale one survives the rebuild.
        db.execSQL("DROP TABLE IF EXISTS `Station`");
        db.execSQL("DROP TABLE IF EXISTS `Account`");
        db.execSQL("DROP TABLE IF EXISTS `CurrentFuelOrder`");
        db.execSQL("DROP TABLE IF EXISTS `LoyaltyCard`");
        db.execSQL("DROP TABLE IF EXISTS `PaymentMethod`");
        db.execSQL("DROP TABLE IF EXISTS `PointHistory`");
        db.execSQL("DROP TABLE IF EXISTS `AppVariable`");
        db.execSQL("DROP TABLE IF EXISTS `MaintenanceState`");
        db.execSQL("DROP TABLE IF EXISTS `PaymentTransaction`");
        // mCallbacks is copied to a local so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only for a new file, after createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first so the code below and the callbacks can already use this
        // connection.
        mDatabase = db;
        // LoyaltyCard references Account, so foreign keys are switched on for every connection;
        // deleting the account then removes its cards.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Invalidation tracking is set up before the onOpen callbacks run, so anything they change
        // is tracked.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // The schema has no FTS tables, but any leftover FTS sync triggers are dropped before
        // migrating.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to run after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // After a migration each table is read back and compared with the shape the entities
        // expect; the first mismatch fails the open with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsStation = new HashMap<String, TableInfo.Column>(14);
        // The Column arguments are name, SQL type, not-null, primary key position (1 for id, 0
        // otherwise), default value and origin.
        _columnsStation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0.0" must match the DEFAULT 0.0 in CREATE TABLE. Both geofence
        // columns need it.
        _columnsStation.put("geofenceLatitude", new TableInfo.Column("geofenceLatitude", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("geofenceLongitude", new TableInfo.Column("geofenceLongitude", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("operatingHours", new TableInfo.Column("operatingHours", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("storeStatus", new TableInfo.Column("storeStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("geofenceRadius", new TableInfo.Column("geofenceRadius", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("isOperating24Hours", new TableInfo.Column("isOperating24Hours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("vendorType", new TableInfo.Column("vendorType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStation.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStation = new TableInfo("Station", _columnsStation, _foreignKeysStation, _indicesStation);
        // Reads the live table's columns, foreign keys and indices from the open file.
        final TableInfo _existingStation = TableInfo.read(db, "Station");
        // A single difference in column type, nullability, key, default, foreign key or index
        // fails the whole open.
        if (!_infoStation.equals(_existingStation)) {
          return new RoomOpenHelper.ValidationResult(false, "Station(com.dorvobex.lite.data.local.database.Station).\n"
                  + " Expected:\n" + _infoStation + "\n"
                  + " Found:\n" + _existingStation);
        }
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(9);
        _columnsAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("accountState", new TableInfo.Column("accountState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("isSafetyInfoAgreed", new TableInfo.Column("isSafetyInfoAgreed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("eKYCed", new TableInfo.Column("eKYCed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("isSubsidyUser", new TableInfo.Column("isSubsidyUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(db, "Account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "Account(com.dorvobex.lite.data.local.database.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrentFuelOrder = new HashMap<String, TableInfo.Column>(7);
        _columnsCurrentFuelOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentFuelOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentFuelOrder.put("pumpNumber", new TableInfo.Column("pumpNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentFuelOrder.put("fuelAmount", new TableInfo.Column("fuelAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentFuelOrder.put("fuelType", new TableInfo.Column("fuelType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentFuelOrder.put("station", new TableInfo.Column("station", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentFuelOrder.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentFuelOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentFuelOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentFuelOrder = new TableInfo("CurrentFuelOrder", _columnsCurrentFuelOrder, _foreignKeysCurrentFuelOrder, _indicesCurrentFuelOrder);
        final TableInfo _existingCurrentFuelOrder = TableInfo.read(db, "CurrentFuelOrder");
        if (!_infoCurrentFuelOrder.equals(_existingCurrentFuelOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrentFuelOrder(com.dorvobex.lite.data.local.database.CurrentFuelOrder).\n"
                  + " Expected:\n" + _infoCurrentFuelOrder + "\n"
                  + " Found:\n" + _existingCurrentFuelOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsLoyaltyCard = new HashMap<String, TableInfo.Column>(7);
        _columnsLoyaltyCard.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("pointsBalance", new TableInfo.Column("pointsBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("issuedBy", new TableInfo.Column("issuedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyaltyCard.put("isPhysicalCard", new TableInfo.Column("isPhysicalCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyaltyCard = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, on-delete CASCADE, on-update NO ACTION, the child
        // column userId and the parent column id. They must match the FOREIGN KEY clause in CREATE
        // TABLE.
        _foreignKeysLoyaltyCard.add(new TableInfo.ForeignKey("Account", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLoyaltyCard = new HashSet<TableInfo.Index>(1);
        // A non-unique ascending index on userId, matching the CREATE INDEX above.
        _indicesLoyaltyCard.add(new TableInfo.Index("index_LoyaltyCard_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoLoyaltyCard = new TableInfo("LoyaltyCard", _columnsLoyaltyCard, _foreignKeysLoyaltyCard, _indicesLoyaltyCard);
        final TableInfo _existingLoyaltyCard = TableInfo.read(db, "LoyaltyCard");
        if (!_infoLoyaltyCard.equals(_existingLoyaltyCard)) {
          return new RoomOpenHelper.ValidationResult(false, "LoyaltyCard(com.dorvobex.lite.data.local.database.LoyaltyCard).\n"
                  + " Expected:\n" + _infoLoyaltyCard + "\n"
                  + " Found:\n" + _existingLoyaltyCard);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentMethod = new HashMap<String, TableInfo.Column>(7);
        _columnsPaymentMethod.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("isUsed", new TableInfo.Column("isUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("walletDailyLimit", new TableInfo.Column("walletDailyLimit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("isSubsidySupported", new TableInfo.Column("isSubsidySupported", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethod = new TableInfo("PaymentMethod", _columnsPaymentMethod, _foreignKeysPaymentMethod, _indicesPaymentMethod);
        final TableInfo _existingPaymentMethod = TableInfo.read(db, "PaymentMethod");
        if (!_infoPaymentMethod.equals(_existingPaymentMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentMethod(com.dorvobex.lite.data.local.database.PaymentMethod).\n"
                  + " Expected:\n" + _infoPaymentMethod + "\n"
                  + " Found:\n" + _existingPaymentMethod);
        }
        final HashMap<String, TableInfo.Column> _columnsPointHistory = new HashMap<String, TableInfo.Column>(17);
        _columnsPointHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("senderCardNumber", new TableInfo.Column("senderCardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("receiverCardNumber", new TableInfo.Column("receiverCardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("senderBalance", new TableInfo.Column("senderBalance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("receiverBalance", new TableInfo.Column("receiverBalance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("deductedPoints", new TableInfo.Column("deductedPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("issuedBy", new TableInfo.Column("issuedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("bonusTransaction", new TableInfo.Column("bonusTransaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointHistory.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointHistory = new TableInfo("PointHistory", _columnsPointHistory, _foreignKeysPointHistory, _indicesPointHistory);
        final TableInfo _existingPointHistory = TableInfo.read(db, "PointHistory");
        if (!_infoPointHistory.equals(_existingPointHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "PointHistory(com.dorvobex.lite.data.local.database.PointHistory).\n"
                  + " Expected:\n" + _infoPointHistory + "\n"
                  + " Found:\n" + _existingPointHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsAppVariable = new HashMap<String, TableInfo.Column>(2);
        _columnsAppVariable.put("variableKey", new TableInfo.Column("variableKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppVariable.put("appVariableContent", new TableInfo.Column("appVariableContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppVariable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppVariable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppVariable = new TableInfo("AppVariable", _columnsAppVariable, _foreignKeysAppVariable, _indicesAppVariable);
        final TableInfo _existingAppVariable = TableInfo.read(db, "AppVariable");
        if (!_infoAppVariable.equals(_existingAppVariable)) {
          return new RoomOpenHelper.ValidationResult(false, "AppVariable(com.dorvobex.lite.data.dataclass.AppVariable).\n"
                  + " Expected:\n" + _infoAppVariable + "\n"
                  + " Found:\n" + _existingAppVariable);
        }
        final HashMap<String, TableInfo.Column> _columnsMaintenanceState = new HashMap<String, TableInfo.Column>(15);
        _columnsMaintenanceState.put("country", new TableInfo.Column("country", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isEntireApp", new TableInfo.Column("isEntireApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isPayments", new TableInfo.Column("isPayments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isRewards", new TableInfo.Column("isRewards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isLoyalty", new TableInfo.Column("isLoyalty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isCardTrend", new TableInfo.Column("isCardTrend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isOrders", new TableInfo.Column("isOrders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isPos", new TableInfo.Column("isPos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isVendorSapura", new TableInfo.Column("isVendorSapura", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isVendorSentinel", new TableInfo.Column("isVendorSentinel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isVendorSetel", new TableInfo.Column("isVendorSetel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isStations", new TableInfo.Column("isStations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isTopUpBank", new TableInfo.Column("isTopUpBank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("isTopUpCard", new TableInfo.Column("isTopUpCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenanceState.put("announcement", new TableInfo.Column("announcement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaintenanceState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaintenanceState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaintenanceState = new TableInfo("MaintenanceState", _columnsMaintenanceState, _foreignKeysMaintenanceState, _indicesMaintenanceState);
        final TableInfo _existingMaintenanceState = TableInfo.read(db, "MaintenanceState");
        if (!_infoMaintenanceState.equals(_existingMaintenanceState)) {
          return new RoomOpenHelper.ValidationResult(false, "MaintenanceState(com.dorvobex.lite.data.local.database.MaintenanceState).\n"
                  + " Expected:\n" + _infoMaintenanceState + "\n"
                  + " Found:\n" + _existingMaintenanceState);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentTransaction = new HashMap<String, TableInfo.Column>(20);
        _columnsPaymentTransaction.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("stationName", new TableInfo.Column("stationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("walletBalance", new TableInfo.Column("walletBalance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("referenceType", new TableInfo.Column("referenceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("labelMessage", new TableInfo.Column("labelMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("flags", new TableInfo.Column("flags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("circleId", new TableInfo.Column("circleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("circleOwnerId", new TableInfo.Column("circleOwnerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expects default "1", matching DEFAULT 1 in CREATE TABLE.
        _columnsPaymentTransaction.put("isMesra", new TableInfo.Column("isMesra", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentTransaction.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentTransaction = new TableInfo("PaymentTransaction", _columnsPaymentTransaction, _foreignKeysPaymentTransaction, _indicesPaymentTransaction);
        final TableInfo _existingPaymentTransaction = TableInfo.read(db, "PaymentTransaction");
        if (!_infoPaymentTransaction.equals(_existingPaymentTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "PaymentTransaction(com.dorvobex.lite.data.local.database.PaymentTransaction).\n"
                  + " Expected:\n" + _infoPaymentTransaction + "\n"
                  + " Found:\n" + _existingPaymentTransaction);
        }
        // All nine tables matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e4bcd71830fe051921d1616adb0216a1", "e4bcd71830fe051921d1616adb0216a1");
    // The file name comes from config, and config's helper factory decides which SQLite
    // implementation opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only be told about changes to the tables listed here. A new table must be
    // added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Station","Account","CurrentFuelOrder","LoyaltyCard","PaymentMethod","PointHistory","AppVariable","MaintenanceState","PaymentTransaction");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed, because deleting and
    // vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Foreign keys are switched off while deleting so the order of the DELETE statements does not
    // matter, and back on afterwards.
    try {
      // Switched off before the transaction starts, because SQLite ignores a foreign_keys change
      // made inside one.
      _db.execSQL("PRAGMA foreign_keys = FALSE");
      // All nine deletes run in one transaction, so a failure rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Station`");
      _db.execSQL("DELETE FROM `Account`");
      _db.execSQL("DELETE FROM `CurrentFuelOrder`");
      _db.execSQL("DELETE FROM `LoyaltyCard`");
      _db.execSQL("DELETE FROM `PaymentMethod`");
      _db.execSQL("DELETE FROM `PointHistory`");
      _db.execSQL("DELETE FROM `AppVariable`");
      _db.execSQL("DELETE FROM `MaintenanceState`");
      _db.execSQL("DELETE FROM `PaymentTransaction`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether it succeeded or not. Without setTransactionSuccessful the
      // deletes are rolled back.
      super.endTransaction();
      // Switched back on only after the transaction ends, for the same reason it was switched off
      // before it.
      _db.execSQL("PRAGMA foreign_keys = TRUE");
      // The checkpoint moves the write-ahead log into the main file before VACUUM. The cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM can't run inside a transaction, so it is skipped while a caller still holds one
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // For each DAO, the type converter classes its queries need.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StationDao.class, StationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CurrentFuelOrderDao.class, CurrentFuelOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoyaltyCardDao.class, LoyaltyCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodDao.class, PaymentMethodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PointHistoryDao.class, PointHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppVariableDao.class, AppVariableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MaintenanceDao.class, MaintenanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentTransactionDao.class, PaymentTransactionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because none of the auto migrations needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // One step per version from 1 to 7, matching the AutoMigration list on AppDatabase.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // One step per version. Leaving any step out would leave files at that version with no path up
    // to 7.
    _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_5_6_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_6_7_Impl());
    return _autoMigrations;
  }

  @Override
  public StationDao stationDao() {
    // Double-checked creation: the volatile read skips the lock once the DAO exists, and the
    // second check inside synchronized stops two threads from each building one.
    if (_stationDao != null) {
      return _stationDao;
    } else {
      synchronized(this) {
        if(_stationDao == null) {
          _stationDao = new StationDao_Impl(this);
        }
        return _stationDao;
      }
    }
  }

  @Override
  public CurrentFuelOrderDao currentFuelOrderDao() {
    // Same lazy, double-checked creation as stationDao.
    if (_currentFuelOrderDao != null) {
      return _currentFuelOrderDao;
    } else {
      synchronized(this) {
        if(_currentFuelOrderDao == null) {
          _currentFuelOrderDao = new CurrentFuelOrderDao_Impl(this);
        }
        return _currentFuelOrderDao;
      }
    }
  }

  @Override
  public AccountDao accountDao() {
    // Same lazy, double-checked creation as stationDao.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public LoyaltyCardDao loyaltyCardDao() {
    // Same lazy, double-checked creation as stationDao.
    if (_loyaltyCardDao != null) {
      return _loyaltyCardDao;
    } else {
      synchronized(this) {
        if(_loyaltyCardDao == null) {
          _loyaltyCardDao = new LoyaltyCardDao_Impl(this);
        }
        return _loyaltyCardDao;
      }
    }
  }

  @Override
  public PaymentMethodDao paymentMethodDao() {
    // Same lazy, double-checked creation as stationDao.
    if (_paymentMethodDao != null) {
      return _paymentMethodDao;
    } else {
      synchronized(this) {
        if(_paymentMethodDao == null) {
          _paymentMethodDao = new PaymentMethodDao_Impl(this);
        }
        return _paymentMethodDao;
      }
    }
  }

  @Override
  public PointHistoryDao pointHistoryDao() {
    // Same lazy, double-checked creation as stationDao.
    if (_pointHistoryDao != null) {
      return _pointHistoryDao;
    } else {
      synchronized(this) {
        if(_pointHistoryDao == null) {
          _pointHistoryDao = new PointHistoryDao_Impl(this);
        }
        return _pointHistoryDao;
      }
    }
  }

  @Override
  public AppVariableDao appVariableDao() {
    // Same lazy, double-checked creation as stationDao.
    if (_appVariableDao != null) {
      return _appVariableDao;
    } else {
      synchronized(this) {
        if(_appVariableDao == null) {
          _appVariableDao = new AppVariableDao_Impl(this);
        }
        return _appVariableDao;
      }
    }
  }

  @Override
  public MaintenanceDao maintenanceDao() {
    // Same lazy, double-checked creation as stationDao.
    if (_maintenanceDao != null) {
      return _maintenanceDao;
    } else {
      synchronized(this) {
        if(_maintenanceDao == null) {
          _maintenanceDao = new MaintenanceDao_Impl(this);
        }
        return _maintenanceDao;
      }
    }
  }

  @Override
  public PaymentTransactionDao paymentTransactionDao() {
    // Same lazy, double-checked creation as stationDao.
    if (_paymentTransactionDao != null) {
      return _paymentTransactionDao;
    } else {
      synchronized(this) {
        if(_paymentTransactionDao == null) {
          _paymentTransactionDao = new PaymentTransactionDao_Impl(this);
        }
        return _paymentTransactionDao;
      }
    }
  }
}
