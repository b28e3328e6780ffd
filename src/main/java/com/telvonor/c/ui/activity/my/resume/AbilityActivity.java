/*
 * Shows the user's skill tags and lets them be changed on a tag editing screen. initData copies
 * the "intent_type" extra into the tag bar's right text. Tapping the tag bar starts
 * TagEditActivity for a result with request code 5003, passing the current text as "checkStr".
 * onActivityResult writes the returned "values" back into the bar when the result code is 5004.
 * Tapping fl_zs only shows a toast.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.ui.activity.common.TagEditActivity;

public class AbilityActivity extends BActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tb_tags)
    TwoTvBar2 tbTags;
    @BindView(R.id.fl_zs)
    FrameLayout flZs;

    @BindView(R.id.tv_zs)
    TextView tvZs;
    /**
     * Holds the last tag string returned from the editor; it is written only in onActivityResult.
     */
    private String values;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The extra is shown only when it is present and non-empty, so the bar keeps its layout
        // text otherwise.
        if (getIntent() != null && !getIntent().getStringExtra("intent_type").isEmpty()) {
            tbTags.setRightText(getIntent().getStringExtra("intent_type"));
        }
    }

    @OnClick({R.id.fl_zs, R.id.tb_tags})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_zs://证书
                toast("选择蝗虫证书--待确定");
                break;
            case R.id.tb_tags://标签

                Intent intent = new Intent(this, TagEditActivity.class);
                intent.putExtra("intent_type", "选择技能标签");
                // Concatenating with "" turns the right text into a plain String extra.
                intent.putExtra("checkStr", "" + tbTags.getRightText().toString());
                startActivityForResult(intent, 5003);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled editor or any other request leaves the tags
        // unchanged.
        if (requestCode == 5003 && resultCode == 5004 && data != null) {
            values = data.getStringExtra("values");
            tbTags.setRightText(values);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ability;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }
}
