/*
 * Takes the personal-data screen through a full avatar change. The screen opens in update mode
 * with a resume that already holds an old avatar. A tap on the head area and the second dialog
 * option start a picker request, which is answered with a cropped image file. The test then polls
 * until the backend's user record holds a new avatar, checks that name against the objects the OSS
 * endpoints stored, and waits for the success toast.
 */
package com.telvonor.c.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.my.PersonalDataActivity;
import com.telvonor.c.ui.activity.my.resume.bean.MyResume;
import com.telvonor.server.BackendState;
import com.telvonor.server.OssEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.telvonor.c.my.MyTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataAvatarTest {

    /** A picked avatar goes to OSS (upload slot, put, callback) and is saved with updateInfo. */
    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        BackendState.User user = MyTestSupport.signIn("13900100034");
        MyResume resume = new MyResume();
        resume.setAvatar("save-old.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class)
                .putExtra("intent_type", "update");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", resume);
        intent.putExtras(bundle);
        PersonalDataActivity screen = Robolectric.buildActivity(PersonalDataActivity.class, intent).setup().get();

        // Camera and storage permissions are granted before the tap, because the picker request is
        // read right after the dialog click and must have been started by then.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.fl_person_data_head).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.tv_click2).performClick();
        // The request's own Intent is kept, because receiveResult uses it to route the result back
        // to the matching request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;

        // what the picker hands back: the cropped image
        File cut = new File(screen.getCacheDir(), "cut.jpg");
        Files.write(cut.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(cut.getPath());
        // Path and cut path both name the same file, so the screen finds real bytes to upload
        // whichever one it reads.
        media.setCutPath(cut.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));

        // The new avatar only reaches the user record after the upload slot, put and callback
        // round trips over the socket, so the check is polled rather than asserted at once.
        assertTrue(waitFor(() -> user.info.get("avatar") != null));
        String avatar = (String) user.info.get("avatar");
        assertTrue(avatar.startsWith("save-"));
        boolean stored = false;
        // The key of a stored object must end with the saved avatar name. This ties the saved
        // field to an actual upload and not just to a name in the record.
        for (String key : OssEndpoints.objects.keySet()) stored |= key.endsWith(avatar);
        assertTrue(stored);
        assertTrue(waitFor(() -> "更换成功 ，并替换为新头像".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }
}
