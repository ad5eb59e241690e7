/*
 * Checks that an appraisal can be sent once and is then read-only. A comment sent with no star
 * tapped is stored as rating 1, and a second opening shows that comment and rating and refuses a
 * new five-star submit.
 */
package com.drarivia.chartmer.bundles.order.appraise;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.chartmer.AppHarness;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.bundles.order.OrderFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderAppraiseActivityTest {

    @Test
    public void withoutAStarRatesOneAndThenShowsTheRatingReadOnly() {
        Accounts.Merchant m = OrderFixture.login("13900000721");
        Store.Order o = OrderFixture.place(m, "张三", true);
        // The driver calls move the order to status 1200 before the appraisal screen opens.
        OrderFixture.drivers().advance(o.saleNo, 1200, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAppraiseActivity.class)
                .putExtra("sale_id", o.saleId).putExtra("merchant_id", "" + m.id);
        OrderAppraiseActivity a = AppHarness.start(OrderAppraiseActivity.class, intent);
        ((EditText) a.findViewById(R.id.edittext_appraise_content)).setText("准时送达");
        a.findViewById(R.id.text_commit).performClick();
        AppHarness.settle();
        assertEquals("服务评价完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, o.appraise.get("appraise_start").getAsInt());

        // Reopening with the same intent loads the stored appraisal instead of an empty form.
        a = AppHarness.start(OrderAppraiseActivity.class, intent);
        assertEquals("准时送达", ((EditText) a.findViewById(R.id.edittext_appraise_content)).getText().toString());
        assertEquals("非常不满意", ((TextView) a.findViewById(R.id.text_appraise_show)).getText().toString());
        a.findViewById(R.id.image_start5).performClick();
        a.findViewById(R.id.text_commit).performClick();
        AppHarness.settle();
        assertEquals("服务评价完成,不能修改", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the server's stored rating at 1.
        assertEquals(1, o.appraise.get("appraise_start").getAsInt());
    }
}
