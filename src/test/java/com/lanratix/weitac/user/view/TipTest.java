/*
 * Drives the tip (打赏) screen with WeChat Pay. The amount typed in yuan becomes an order row with
 * total_fee in fen, and no payment follows. A cancelled-payment answer delivered to the pay entry
 * activity opens CancelActivity. An amount of 0 is refused with a toast and no order is made. The
 * orders table's size is taken when the instance is built, and @After trims back to it.
 */
package com.lanratix.weitac.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanratix.weita.CancelActivity;
import com.lanratix.weita.wxapi.WXPayEntryActivity;
import com.lanratix.weitac.AppDriver;
import com.lanratix.weitac.AppTestRunner;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** J33: a tip by WeChat Pay: the order is made (in fen) but never paid; an amount of 0 is refused. */
@RunWith(AppTestRunner.class)
public class TipTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Field initialisers run in order, so orders and before can read from the driver built above
     * them.
     */
    private final JsonArray orders = driver.server().getAsJsonArray("pay_orders");
    private final int before = orders.size();

    /** the orders a test made are taken back with it */
    @After
    public void leaveTheApp() {
        driver.leave();
        while (orders.size() > before) {
            orders.remove(orders.size() - 1);
        }
    }

    /**
     * Logs in as 1002, opens the tip screen from the "me" tab, enters the amount, chooses WeChat
     * Pay and confirms.
     */
    private void tip(String yuan) {
        driver.logIn("1002");
        driver.home();
        assertTrue(driver.tap("我的"));
        assertTrue(driver.tap("打赏"));
        assertTrue(driver.current() instanceof PayActivity);
        assertTrue(driver.type("#tv_sum", yuan));
        assertTrue(driver.tap("微信支付"));
        assertTrue(driver.tap("确认打赏"));
    }

    @Test
    public void aTipEndsUnpaid() {
        tip("5.2");
        assertTrue(driver.waitFor(() -> orders.size() == before + 1, Duration.ofSeconds(60)));
        JsonObject order = orders.get(before).getAsJsonObject();
        // 5.2 yuan × 100 = 520 fen.
        assertEquals(520, order.get("total_fee").getAsInt());
        assertEquals("掌上临淄打赏", order.get("body").getAsString());
        // no WeChat app on the phone takes the request: the tip screen stays, the order unpaid
        driver.settle();
        assertTrue(driver.current() instanceof PayActivity);
        assertEquals("NOTPAY", order.get("trade_state").getAsString());

        // WeChat's answer for a payment left unpaid reaches the app's pay entry
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // Besides the response, the intent carries the message fields the SDK reads on arrival.
        // The checksum is computed by the SDK call from the same content, version and package
        // values.
        Intent answer = new Intent(driver.app(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", "weixin://")
                .putExtra("_mmessage_sdkVersion", 0).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("weixin://", 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5);
        driver.start(answer);
        // A cancelled payment must land on CancelActivity.
        assertTrue(driver.current() instanceof CancelActivity);
    }

    @Test
    public void aTipIsChargedToTheFen() {
        tip("2.1");
        assertTrue(driver.waitFor(() -> orders.size() == before + 1, Duration.ofSeconds(60)));
        // 2.1 yuan must become exactly 2.1 × 100 = 210 fen.
        assertEquals(210, orders.get(before).getAsJsonObject().get("total_fee").getAsInt());
    }

    @Test
    public void anAmountOfNothingIsRefused() {
        tip("0");
        // The toast names a minimum of 0.01, which is one fen. The order count staying at before
        // shows that no order was made.
        assertTrue(driver.waitFor(() -> driver.toasted("打赏金额不得小于0.01"), Duration.ofSeconds(60)));
        assertEquals(before, orders.size());
    }
}
