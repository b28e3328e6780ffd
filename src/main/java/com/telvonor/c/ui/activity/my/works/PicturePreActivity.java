/*
 * Shows one image full screen and closes on any tap. initView styles the status bar. initData
 * takes the image address from the incoming intent and passes it, with both image views, to
 * ImageUtils.loadImage. Tapping the back icon or either image view finishes the activity.
 */
package com.telvonor.c.ui.activity.my.works;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.utils.ImageUtils;

/**
 * desc   : 图片预览页面
 */
public class PicturePreActivity extends BActivity {

    @BindView(R.id.siv_pic)
    SubsamplingScaleImageView sIvPic;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Dark status bar icons on a black status bar colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColorInt(getResources().getColor(R.color.black))
                .init();
    }

    @Override
    protected void initData() {
        // The image address is read from the extra keyed "intent_type". If the extra is absent,
        // null goes to loadImage.
        String imgUrl = getIntent().getStringExtra("intent_type");
        // Both the plain ImageView and the SubsamplingScaleImageView are passed, so how the image
        // is shown is decided inside loadImage.
        ImageUtils.loadImage(this, imgUrl, ivPic, sIvPic);
        log("图片----" + imgUrl);
    }

    @OnClick({R.id.iv_back, R.id.iv_pic, R.id.siv_pic})
    public void onViewClicked(View view) {
        // All three ids share one branch, so a tap on any bound view closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_pic:
            case R.id.siv_pic:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_pre;
    }

    @Override
    protected int getTitleId() {
        // Returns 0 rather than a view id, unlike the other screens, which return their title bar
        // id.
        return 0;
    }
}
