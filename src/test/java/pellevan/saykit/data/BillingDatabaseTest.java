/*
 * Robolectric tests for the billing Room database that RootComponent builds. The first test checks
 * purchase requests, which are stored, found, updated and deleted per product and store through
 * PurchaseRequestDao. The second checks that SayPay purchases keep their enum fields in the stored
 * row. Each suspending DAO call is driven from Java through await, so each step completes before
 * the next one or its assertion runs.
 */
package pellevan.saykit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pellevan.saykit.feature.purchase.data.db.BillingDatabase_Impl;
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseRequestDao;
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest;
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase;
import pellevan.saykit.feature.purchase.model.BillingProductType;
import pellevan.saykit.feature.purchase.model.BillingStore;
import pellevan.saykit.feature.purchase.model.PurchaseSource;
import pellevan.saykit.feature.purchase.model.PurchaseState;

@RunWith(RobolectricTestRunner.class)
public class BillingDatabaseTest {
    private BillingDatabase_Impl database;

    @Before
    public void setUp() {
        // A new RootComponent is built before each test from the Robolectric application, and its
        // database is the one the test uses.
        database = new RootComponent(RuntimeEnvironment.getApplication(), "demo", new OkHttpClient()).getBillingDatabase();
    }

    /**
     * A Java lambda of this shape stands in for a suspend block: it hands the continuation c to
     * the DAO's suspend method and returns what that returns. runBlocking then blocks the test
     * thread until the coroutine ends, and either returns its value or rethrows its failure.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /**
     * Kotlin's Duration is an inline value class, so from Java it is a raw long holding an encoded
     * value, not the millisecond count. For that reason the expected timeouts are also built
     * through this method rather than written as plain numbers.
     */
    private static long millis(long value) {
        return DurationKt.toDuration(value, DurationUnit.MILLISECONDS);
    }

    /**
     * Every request is for product "gems" with the same sku and app. Only the store and the
     * timeout vary, so rows differ only in those two values.
     */
    private static DbPurchaseRequest request(BillingStore store, long timeMillis) {
        return new DbPurchaseRequest("gems", millis(timeMillis), store, BillingProductType.InApp, null, "sku", "app", null);
    }

    @Test
    public void keepsPurchaseRequests() throws Exception {
        PurchaseRequestDao dao = database.purchaseRequestDao();
        // Three GooglePlay rows are stored at 1000, 1500 and 2000 ms, plus one SayPay row at 1000
        // ms. queryLast for GooglePlay must return the 2000 ms row and must not pick up the SayPay
        // row.
        for (long time : new long[] {1000, 1500, 2000}) {
            await((scope, c) -> dao.insert(request(BillingStore.GooglePlay, time), c));
        }
        await((scope, c) -> dao.insert(request(BillingStore.SayPay, 1000), c));
        DbPurchaseRequest last = await((scope, c) -> dao.queryLast("gems", BillingStore.GooglePlay, c));
        assertEquals(millis(2000), last.getTimeout());

        // 1.5 seconds as a Duration equals millis(1500), so it matches the middle row.
        // updatePurchaseId gives that row the id order-1, and query by that id then finds it.
        long oneAndAHalfSeconds = DurationKt.toDuration(1.5, DurationUnit.SECONDS);
        await((scope, c) -> dao.updatePurchaseId("gems", BillingStore.GooglePlay, oneAndAHalfSeconds, "order-1", c));
        DbPurchaseRequest updated = await((scope, c) -> dao.query("order-1", BillingStore.GooglePlay, c));
        assertEquals(millis(1500), updated.getTimeout());
        assertEquals(BillingProductType.InApp, updated.getProductType());

        // Deleting by product, store and the 1500 ms timeout removes the same row, so looking up
        // order-1 afterwards gives null.
        await((scope, c) -> dao.delete("gems", BillingStore.GooglePlay, oneAndAHalfSeconds, c));
        assertNull(await((scope, c) -> dao.query("order-1", BillingStore.GooglePlay, c)));

        // The 1000 and 2000 ms GooglePlay rows are left at this point. After deleteOldest with 1
        // and the delete of the 2000 ms row, no GooglePlay row may remain. The SayPay row must
        // survive because every call is limited to its store.
        await((scope, c) -> dao.deleteOldest(BillingStore.GooglePlay, 1, c));
        await((scope, c) -> dao.delete("gems", BillingStore.GooglePlay, millis(2000), c));
        assertNull(await((scope, c) -> dao.queryLast("gems", BillingStore.GooglePlay, c)));
        assertNotNull(await((scope, c) -> dao.queryLast("gems", BillingStore.SayPay, c)));
        // A purchase id that was never stored gives null instead of failing.
        assertNull(await((scope, c) -> dao.query("unknown", BillingStore.SayPay, c)));
    }

    @Test
    public void keepsSayPayPurchasesWithTheirSourceByName() throws Exception {
        // The same id p1 is inserted once for each PurchaseSource value. Each pass expects exactly
        // one row, so an insert must replace the earlier p1 row.
        SayPayPurchaseDaoImpl dao = database.sayPayPurchaseDao();
        for (PurchaseSource source : PurchaseSource.values()) {
            DbSayPayPurchase purchase = new DbSayPayPurchase("p1", BillingProductType.Subscription,
                    PurchaseState.Purchased, "vip", null, "token", source, "USD", 4.99);
            await((scope, c) -> dao.insert(purchase, c));
            // The row is read back with raw SQL on a database connection inside the coroutine. The
            // check therefore sees the stored columns themselves, not the DAO's mapping of them.
            List<String> rows = await((scope, c) -> DBUtil.performSuspending(database, true, false, connection -> {
                List<String> found = new ArrayList<>();
                try (SQLiteStatement statement = connection.prepare("SELECT c6, c2, c7 FROM t7 WHERE c1 = ?")) {
                    statement.bindText(1, "p1");
                    while (statement.step()) {
                        found.add(statement.getLong(0) + " " + statement.getLong(1) + " " + statement.getText(2));
                    }
                }
                return found;
            }, c));
            // For every source the first two columns must read 2 and 2, and the third must hold
            // the enum's name. This shows the source is stored as text by name, so the stored
            // value does not depend on the enum's order.
            assertEquals(List.of("2 2 " + source.name()), rows);
        }
    }
}
