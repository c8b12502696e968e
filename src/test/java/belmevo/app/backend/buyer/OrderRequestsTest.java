/*
 * Pushes one local tracking number to the order server and follows it through the calls that read
 * it back. A TrackRecord filled with defaults, a number and an alias is wrapped in a
 * TrackSyncRequest and sent by modifyOrderTrackNo. The track id that the server returns then keys
 * saveOrderInfo and queryOrderInfo. Every request is queued on the BuyerRequest dispatcher with
 * one Reply for both listener arguments, and each step relies on state left by the one before.
 */
package belmevo.app.backend.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import belmevo.app.AppTestSupport;
import belmevo.app.application.YQApplication;
import belmevo.app.backend.buyer.request.BuyerRequest;
import belmevo.app.backend.buyer.request.OrderRequests;
import belmevo.app.backend.sync.model.OrderContainer;
import belmevo.app.backend.sync.model.SyncScheduler;
import belmevo.app.backend.sync.model.TrackRefsResponse;
import belmevo.app.backend.sync.model.TrackSyncOrderModel;
import belmevo.app.backend.sync.model.TrackSyncRequest;
import belmevo.app.backend.sync.model.TrackSyncResult;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.di.TrackDependencies;

/**
 * The order server's sync and order-info calls sent by the app's OrderRequests: SetOrderTrackNo,
 * GetOrderByUser (overview and full list), GetTrackLimitAmount, SaveOrderInfo and GetOrderInfoById.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class OrderRequestsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void aPushedNumberIsListedAndCarriesItsOrderInfo() throws Exception {
        // Signing up first means that the order calls act for a signed-in account, which the
        // pushed number then belongs to.
        AppTestSupport.signUp("olga.orders@example.com", "secret-7");
        TrackDependencies deps = TrackDependencies.getInstance();
        OrderRequests orders = deps.getOrderService();
        BuyerRequest queue = deps.getRequestDispatcher();
        TrackRecordDALManager records = deps.getTrackRecordDao();
        // The record comes from resetToDefaults, so every field other than the number and alias
        // keeps its default value when it is sent.
        TrackRecord record = records.resetToDefaults(new TrackRecord());
        record.setTrackNo("RR123456789CN");
        record.setTrackNoAlias("Boots");

        // as TrackSyncTask: the local number goes up, the server answers with its tracking state
        AppTestSupport.Reply<TrackSyncResult> pushed = new AppTestSupport.Reply<>();
        // A singleton list sends exactly one number, so the two result lists together should hold
        // one entry: none failed and one succeeded.
        queue.addRequest(orders.modifyOrderTrackNo(Collections.singletonList(new TrackSyncRequest(record)), pushed, pushed));
        assertEquals(0, pushed.get().getCode());
        assertEquals(0, pushed.get().getData().getFailedTrackInfos().size());
        TrackSyncOrderModel saved = pushed.get().getData().getSuccessTrackInfos().get(0);
        assertEquals("RR123456789CN", saved.getTrackNo());
        // The saved entry must carry error code 10 and a non-empty track id; that id is what the
        // order-info calls below are keyed by.
        assertEquals(10, saved.getErrorCode());
        assertFalse(saved.getTrackId().isEmpty());

        AppTestSupport.Reply<TrackRefsResponse> overview = new AppTestSupport.Reply<>();
        queue.addRequest(orders.queryOrderOverview(overview, overview));
        assertEquals("RR123456789CN", overview.get().getData().getTrackInfos().get(0).getNumber());
        AppTestSupport.Reply<SyncScheduler> full = new AppTestSupport.Reply<>();
        queue.addRequest(orders.queryOrderList(Collections.singleton("RR123456789CN"), full, full));
        // The alias set on the record before the push comes back as the remark of the full
        // listing.
        assertEquals("Boots", full.get().getData().getTrackInfos().get(0).getRemark());
        AppTestSupport.Reply<Map> limit = new AppTestSupport.Reply<>();
        queue.addRequest(orders.queryTrackLimitAmount(limit, limit));
        // The limit arrives in a generic map, so cnum is cast to Number and narrowed with
        // intValue, whatever numeric type the parsed reply holds.
        assertEquals(40, ((Number) limit.get().getData().get("cnum")).intValue());

        // as the memo page: the order behind the number is saved and read back
        Date ordered = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse("2024-03-01 09:30:00");
        AppTestSupport.Reply<Map> stored = new AppTestSupport.Reply<>();
        // The arguments are the saved track id, pay type 2, platform order id TX-1, order number
        // ORDER-9 and the parsed time; each of them is read back below.
        queue.addRequest(orders.saveOrderInfo(saved.getTrackId(), 2, "TX-1", "ORDER-9", ordered, stored, stored));
        assertEquals(0, stored.get().getCode());
        AppTestSupport.Reply<OrderContainer> info = new AppTestSupport.Reply<>();
        queue.addRequest(orders.queryOrderInfo(saved.getTrackId(), info, info));
        assertEquals("ORDER-9", info.get().getData().getOrder().getOrderNo());
        assertEquals("TX-1", info.get().getData().getOrder().getPlatformOrderId());
        assertEquals(Integer.valueOf(2), info.get().getData().getOrder().getPayType());
        assertTrue(info.get().getData().getOrder().getOrderTime().startsWith("2024-03-01"));
    }
}
