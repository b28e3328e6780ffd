/*
 * Walks RatingActivity through level rating: picking three pictures, ticking the originality
 * declaration and submitting, then, once OrderEndpoints.review has decided, reading the level and
 * salary range and setting a monthly salary. Each step reopens the 我的 tab and builds
 * RatingActivity from the Intent the rating card starts, because the card passes the rating state
 * in its intent_type extra. The second test submits its works through ApiUtil with OSS objects
 * seeded beforehand, so it reaches the failed and passed screens without using the picker.
 */
package com.telvonor.c.order;

import static com.telvonor.c.order.OrderTestSupport.dialog;
import static com.telvonor.c.order.OrderTestSupport.shows;
import static com.telvonor.c.order.OrderTestSupport.start;
import static com.telvonor.c.order.OrderTestSupport.tap;
import static com.telvonor.c.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.c.AppTestSupport;
import com.telvonor.c.R;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.ui.activity.my.rating.RatingActivity;
import com.telvonor.server.BackendState;
import com.telvonor.server.OrderEndpoints;
import com.telvonor.server.OssEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Level rating: pictures uploaded and submitted, the platform's verdict, the salary, a failure. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class RatingTest {

    /**
     * RatingActivity from the 我的 tab's rating card once the card shows this status; the card
     * opens it with "等级评定x{ratingStatus}-{uploadTime}" of getMyInfo.
     */
    private static RatingActivity open(String cardStatus, String state) {
        // myTabEntry waits until the card shows cardStatus before tapping, which proves the
        // profile answer carrying the new status has arrived.
        Intent intent = OrderTestSupport.myTabEntry("等级评定", cardStatus);
        // state is the "{ratingStatus}-{uploadTime}" part: "0-0" before any upload, and "2-1" once
        // a rating has passed in these tests.
        assertEquals("等级评定x" + state, intent.getStringExtra("intent_type"));
        return start(RatingActivity.class, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each picture is a real temporary file, so the upload has bytes to read from the path handed
     * back by the picker.
     */
    private static LocalMedia picture(int n) throws Exception {
        File file = File.createTempFile("work" + n, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // a 1x1 PNG
            out.write(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        }
        return new LocalMedia(file.getPath(), 0, 1, "image/png");
    }

    @Test
    public void uploadsWorksThenSetsTheRatedSalary() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900130041", 12);
        // Card text 去上传 with state 0-0 is the not-yet-uploaded case, which opens on step one.
        RatingActivity rating = open("去上传", "0-0");
        assertTrue(rating.findViewById(R.id.nv_step1).isShown());

        // three pictures from the gallery, each uploaded to OSS
        tap(rating.findViewById(R.id.rv_pic), "+");
        // The picker Intent the + tile started is kept, so that receiveResult answers exactly that
        // request.
        Intent picker = shadowOf(rating).getNextStartedActivity();
        List<LocalMedia> picks = new ArrayList<>();
        for (int i = 0; i < 3; i++) picks.add(picture(i));
        // putIntentResult packs the three picks the way the gallery returns them, and they arrive
        // through the activity's result callback.
        shadowOf(rating).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picks));
        TextView submit = rating.findViewById(R.id.tv_submit);
        tap(rating.getWindow().getDecorView(), "本人保证作品均为原创，若侵权自行承担法律责任");
        // Submit's enabled state is polled rather than read once, since it can change after
        // asynchronous work.
        waitFor(submit::isEnabled);
        // the declaration ticked off again: no submit
        OrderTestSupport.click(rating.findViewById(R.id.iv_check));
        assertFalse(submit.isEnabled());
        // Ticked again so that the submit below can go through.
        OrderTestSupport.click(rating.findViewById(R.id.iv_check));
        tap(rating.getWindow().getDecorView(), "提交");
        waitFor(() -> rating.findViewById(R.id.ll_step2).isShown());
        // The submit time inside the hint changes on every run, so only the text around it is
        // matched.
        waitFor(() -> text(rating, R.id.tv_hint_step2).matches("作品已在.+提交"));
        // Only a masked phone is shown, with its middle four digits replaced by stars.
        assertTrue(text(rating, R.id.tv_phone_step2).contains("139****0041"));

        // The submitted rating is passed on the backend before the tab is reopened; the fresh tab
        // then reads the new status from its profile answer.
        OrderEndpoints.review(user.id, true);
        RatingActivity rated = open("请填写月薪 >", "2-1");
        waitFor(() -> "B级".equals(text(rated, R.id.tv_level_step3)));
        assertEquals("¥300000-800000", text(rated, R.id.tv_salary_step3));
        assertTrue(rated.findViewById(R.id.ll_again_rating).isShown());
        EditText price = rated.findViewById(R.id.et_price_step3);
        // The field takes a figure 100 times smaller than the range: 9000 means 900000, which is
        // above 800000, so the error shows and submit is disabled, while 5000 means 500000 and is
        // accepted.
        price.setText("9000");
        assertTrue(rated.findViewById(R.id.tv_salary_error_step3).isShown());
        assertFalse(rated.findViewById(R.id.tv_submit_step3).isEnabled());
        price.setText("5000");
        assertTrue(rated.findViewById(R.id.tv_submit_step3).isEnabled());
        tap(rated.getWindow().getDecorView(), "确定");
        assertTrue(shows(dialog(), "确定设置月薪为：¥500000？下次调整需30天后，请谨慎设置"));
        tap(dialog(), "确定");
        waitFor(rated::isFinishing);
        // The salary is read back on the test thread after the screen finishes, so the check is on
        // the stored value, 500000 for the 5000 typed.
        assertEquals(500000, ApiUtil.getDesignerSalary().execute().body().getresult().getExpectedSalary());
    }

    @Test
    public void failedRatingOffersANewOneAndAPassedOneASecondReview() throws Exception {
        BackendState.User user = AppTestSupport.signIn("13900130042", 12);
        HashMap<String, String[]> works = new HashMap<>();
        works.put("workUrls", new String[]{"d/1.png", "d/2.png", "d/3.png"});
        // Each URL is first put into OssEndpoints.objects, so that the works the rating refers to
        // exist as uploaded objects.
        for (String url : works.get("workUrls")) OssEndpoints.objects.put(url, new byte[1]); // uploaded
        // The rating is submitted directly through ApiUtil, with the second argument false.
        assertEquals(200, ApiUtil.sendRating(works, false).execute().body().getcode());
        // A failed review makes the card show 未通过评定 with state 4-1, and the reason appears in
        // tv_rating_failed_why.
        OrderEndpoints.review(user.id, false);
        RatingActivity failed = open("未通过评定", "4-1");
        waitFor(() -> "作品非本人原创".equals(text(failed, R.id.tv_rating_failed_why)));
        tap(failed.getWindow().getDecorView(), "重新评级");
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // 重新评级 starts a rating with state 0-0, the same as a first upload; only the Intent is
        // checked and nothing is started from it.
        assertEquals("等级评定x0-0", again.getStringExtra("intent_type"));

        // The same works are submitted a second time so this review can pass.
        assertEquals(200, ApiUtil.sendRating(works, false).execute().body().getcode());
        OrderEndpoints.review(user.id, true);
        RatingActivity rated = open("请填写月薪 >", "2-1");
        waitFor(() -> "B级".equals(text(rated, R.id.tv_level_step3)));
        // 申请重新评定 asks for confirmation first, then the screen falls back to the waiting step.
        tap(rated.getWindow().getDecorView(), "申请重新评定");
        tap(dialog(), "确定");
        waitFor(() -> rated.findViewById(R.id.ll_step2).isShown());
        // After the re-request, the card reads 等级评定中 with state 1-2, and its hint names the time
        // of the new request.
        RatingActivity second = open("等级评定中", "1-2");
        waitFor(() -> text(second, R.id.tv_hint_step2).matches("已在.+重新申请评定"));
    }
}
