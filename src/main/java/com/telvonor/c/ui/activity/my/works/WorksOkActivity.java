/*
 * Lets the user pick one image from the gallery. If the image passes a size check, it opens
 * WorksEditActivity in insert mode with that image and closes itself. Tapping tv_send starts the
 * picker, and onActivityResult stores the choice in localMedia. startEditWorks reads that field,
 * so it must be set before the editor is launched.
 */
package com.telvonor.c.ui.activity.my.works;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonor.base.utils.FileSizeUtil;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;

public class WorksOkActivity extends BActivity {

  @BindView(R.id.tv_send)
  TextView tvSend;

  /**
   * Set from the picker result and read by startEditWorks.
   */
  LocalMedia localMedia;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_works_ok;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
  }

  @Override
  protected int getTitleId() {
    return R.id.tb_title;
  }

  @OnClick(R.id.tv_send) public void onViewClicked() {
    // Single-image gallery selection with camera, crop, compression and preview all off. The
    // result comes back under CHOOSE_REQUEST.
    PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
    .previewImage(false)
    .isCamera(false)
    .isDragFrame(false)
    .enableCrop(false)
    .compress(false)
    .forResult(PictureConfig.CHOOSE_REQUEST);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
      // In single mode only the first entry is read.
      localMedia = PictureSelector.obtainMultipleResult(data).get(0);
      if (localMedia == null) {
        return;
      }
      // Size is measured with unit argument 3 and compared with 10. A larger image shows a toast
      // asking for another picture, and this screen stays open.
      if (FileSizeUtil.getFileOrFilesSize(localMedia.getPath(), 3) > 10) {
        toast("图片太大，请重新选择");
        return;
      } else {
        startEditWorks();
      }
    }
    // Reached for other requests and on the accepted path. The null and too-large paths return
    // before this call.
    super.onActivityResult(requestCode, resultCode, data);
  }
  private void startEditWorks() {
    Intent intent=new Intent(this, WorksEditActivity.class);
    // The editor receives the mode under intent_type and the picked image as a parcelable under
    // media.
    intent.putExtra("intent_type","insert_works");
    Bundle b=new Bundle();
    b.putParcelable("media",localMedia);
    intent.putExtras(b);
    startActivity(intent);
    // Finishing removes this screen, so going back from the editor skips it.
    finish();
  }
}
