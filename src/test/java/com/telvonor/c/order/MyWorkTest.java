/*
 * Checks the my-work screen, started directly on its first tab through its intent_type extra. One
 * test reads an expired row and a still-open row, checks whether the accept button and countdown
 * are shown, and taps the open row to reach its order detail. The other test recreates the
 * activity through its controller and checks that the orders are listed again. Rows are found by
 * climbing from a text view up to the RecyclerView's child.
 */
package com.telvonor.c.order;

import static com.telvonor.c.order.OrderTestSupport.follow;
import static com.telvonor.c.order.OrderTestSupport.shows;
import static com.telvonor.c.order.OrderTestSupport.tap;
import static com.telvonor.c.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.my.MyWorkActivity;
import com.telvonor.c.ui.activity.my.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** My work (MyWorkActivity): the orders by state, their acceptance window, a row's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MyWorkTest {

    /** The screen on its first tab (全部); nothing in the app starts it, so it is started by class. */
    private static ActivityController<MyWorkActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWorkActivity.class).putExtra("intent_type", "0");
        // The controller is returned rather than the activity, so the recreation test can call
        // recreate on it.
        return Robolectric.buildActivity(MyWorkActivity.class, intent).setup();
    }

    /** The list row that shows this company. */
    private static View row(View list, String company) {
        View view = OrderTestSupport.text(list, company);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void anExpiredOrderHidesItsAcceptAndARowOpensItsOrder() throws Exception {
        AppTestSupport.signIn("13900130041", 12);
        MyWorkActivity work = open().get();
        View list = work.findViewById(R.id.fl_work);
        waitFor(() -> shows(list, "上海云杉家居") && shows(list, "杭州青禾电商"));

        View expired = row(list, "上海云杉家居"), open = row(list, "杭州青禾电商");
        assertTrue(shows(expired, "接单超时，已失效"));
        // An expired row hides both its accept button and its countdown.
        assertEquals(View.GONE, expired.findViewById(R.id.tv_apply).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.tv_time_over).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_apply).getVisibility());
        String countdown = ((TextView) open.findViewById(R.id.tv_time_over)).getText().toString();
        // The countdown text is passed as the assertion message, so a failure shows what was on
        // screen.
        assertTrue(countdown, open.findViewById(R.id.tv_time_over).isShown() && countdown.startsWith("2时"));

        tap(list, "杭州青禾电商");
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        // The detail loads asynchronously, and the order number appearing shows the load has
        // finished.
        waitFor(() -> shows(detail.getWindow().getDecorView(), "2026120100000001"));
        assertTrue(shows(detail.getWindow().getDecorView(), "杭州青禾电商"));
    }

    @Test
    public void theOrdersStillShowWhenTheScreenIsRecreated() throws Exception {
        AppTestSupport.signIn("13900130042", 12);
        ActivityController<MyWorkActivity> controller = open();
        waitFor(() -> shows(controller.get().findViewById(R.id.fl_work), "杭州青禾电商"));
        // recreate tears down and rebuilds the activity, so the new instance has to load its list
        // again.
        MyWorkActivity work = controller.recreate().get();
        waitFor(() -> shows(work.findViewById(R.id.fl_work), "杭州青禾电商"));
        // A second order appears as well, showing the list came back in full and not as a single
        // row.
        assertTrue(shows(work.findViewById(R.id.fl_work), "苏州木子服饰"));
    }
}
