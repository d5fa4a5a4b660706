/*
 * A Room database with two tables at schema version 1: t5 holds purchase requests and t7 holds
 * SayPay purchases. When the file is opened, Room uses createOpenDelegate to create any missing
 * tables and to start the invalidation tracker. Each DAO is built on its first request and then
 * reused, and both are bound to this database. There are no migrations and no type converters, so
 * enum and duration values are turned into plain numbers before they reach the statements.
 */
package pellevan.saykit.feature.purchase.data.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KClass;

import pellevan.saykit.data.PurchaseRequestDaoImpl;
import pellevan.saykit.data.SayPayPurchaseDaoImpl;
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseRequestDao;

/**
 * The billing database: purchase requests in t5, SayPay purchases in t7.
 */
public final class BillingDatabase_Impl extends RoomDatabase {
    private final Lazy<PurchaseRequestDaoImpl> purchaseRequestDao = LazyKt.lazy(() -> new PurchaseRequestDaoImpl(this));
    private final Lazy<SayPayPurchaseDaoImpl> sayPayPurchaseDao = LazyKt.lazy(() -> new SayPayPurchaseDaoImpl(this));

    @Override
    protected final RoomOpenDelegate createOpenDelegate() {
        // Version 1, with the same identity hash given for both arguments.
        return new RoomOpenDelegate(1, "5e5ade8ad5b637d804dbed36a9fda67f", "5e5ade8ad5b637d804dbed36a9fda67f") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // The primary key is c1, c7, c6, which the insert adapter fills with itemId, store
                // and timeout, so one item can have one row per store and timeout.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t5` (`c1` TEXT NOT NULL, `c6` INTEGER NOT NULL, `c7` INTEGER NOT NULL, `c2` INTEGER NOT NULL, `c3` TEXT, `c4` TEXT, `c5` TEXT, `c8` TEXT, PRIMARY KEY(`c1`, `c7`, `c6`))");
                // Only c6, c2 and c4 accept NULL, and t7 is keyed by c1 alone.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t7` (`c1` TEXT NOT NULL, `c6` INTEGER, `c2` INTEGER, `c3` TEXT NOT NULL, `c4` TEXT, `c5` TEXT NOT NULL, `c7` TEXT NOT NULL, `c8` TEXT NOT NULL, `c9` REAL NOT NULL, PRIMARY KEY(`c1`))");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t5`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t7`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Needed so that the tracker from createInvalidationTracker starts watching t5 and
                // t7 on this connection.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views, and only t5 and t7 are
        // observed.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "t5", "t7");
    }

    @Override
    public final Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return Set.of();
    }

    @Override
    public final List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        return List.of();
    }

    @Override
    protected final Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        return Map.of();
    }

    public final PurchaseRequestDao purchaseRequestDao() {
        return this.purchaseRequestDao.getValue();
    }

    public final SayPayPurchaseDaoImpl sayPayPurchaseDao() {
        return this.sayPayPurchaseDao.getValue();
    }
}
