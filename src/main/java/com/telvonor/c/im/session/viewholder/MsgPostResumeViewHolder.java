/*
 * Renders a resume card in a chat from JSON held by a PostResumeAttachment. The card shows avatar,
 * name with a level badge, salary, an age/experience/works line, up to three position tags,
 * verification labels and a status line. bindContentView looks up every view and hides the tags
 * and labels before showing the ones the data calls for, because recycled holders keep earlier
 * state. It also attaches a click listener that opens ResumeDetailsActivity with the resume id;
 * the item-level onItemClick is empty, so only that inner card reacts to taps.
 */
package com.telvonor.c.im.session.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telvonor.c.R;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.im.session.bean.PostResumeInfo;
import com.telvonor.c.im.session.extension.PostResumeAttachment;
import com.telvonor.c.ui.activity.my.resume.ResumeDetailsActivity;
import com.telvonor.c.utils.ImageUtils;

public class MsgPostResumeViewHolder extends MsgViewHolderBase {

    ImageView ivHead;
    TextView tvName;
    TextView tvPrice;
    TextView tvInfo;
    TextView tvTag1, tvTag2, tvTag3;
    TextView tvLook, tvAuth1, tvAuth2;

    public MsgPostResumeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_message_post_resume;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvInfo = findViewById(R.id.tv_info);
        tvTag1 = findViewById(R.id.tv_tag1);
        tvTag2 = findViewById(R.id.tv_tag2);
        tvTag3 = findViewById(R.id.tv_tag3);
        tvLook = findViewById(R.id.tv_look);
        tvAuth1 = findViewById(R.id.tv_auth_1);
        tvAuth2 = findViewById(R.id.tv_auth_2);

        // A null message or any other attachment type leaves the views exactly as the previous
        // bind left them.
        if (message != null && message.getAttachment() instanceof PostResumeAttachment) {
            PostResumeAttachment attachment = (PostResumeAttachment) message.getAttachment();
            String json = attachment.getResume();
            PostResumeInfo info = new Gson().fromJson(json, PostResumeInfo.class);
            ImageUtils.loadCircleImage(context, ivHead, info.getAvatar());
            tvName.setText(info.getAlias());
            tvPrice.setText(info.getSalary());
            // A year count of 0 gives the under-one-year text and 3 gives "3年工作经验". A works count
            // of 0 drops the second segment, while 5 appends "  |  5个作品".
            String workInfo = info.getWorkYearNum() < 1 ? "一年以下工作经验" : info.getWorkYearNum() + "年工作经验";
            String workNum = info.getWorksNumber() == 0 ? "" : "  |  " + info.getWorksNumber() + "个作品";
            tvInfo.setText(info.getAge() + "岁  |  " + workInfo + workNum);
            // All three tags are hidden first, then the first min(size, 3) are filled and shown.
            // For example, 5 positions show only the first three and 0 shows none.
            int tagSize = info.getJobseekerPurposePositionVos().size();
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag3.setVisibility(View.GONE);
            if (tagSize == 1) {
                setViewText(tvTag1, info.getJobseekerPurposePositionVos().get(0).getPurposePositionString());
            } else if (tagSize == 2) {
                setViewText(tvTag1, info.getJobseekerPurposePositionVos().get(0).getPurposePositionString());
                setViewText(tvTag2, info.getJobseekerPurposePositionVos().get(1).getPurposePositionString());
            } else if (tagSize >= 3) {
                setViewText(tvTag1, info.getJobseekerPurposePositionVos().get(0).getPurposePositionString());
                setViewText(tvTag2, info.getJobseekerPurposePositionVos().get(1).getPurposePositionString());
                setViewText(tvTag3, info.getJobseekerPurposePositionVos().get(2).getPurposePositionString());
            }

            // Levels S, A, B, C and D map to their own badges, and any other non-null value falls
            // back to the A badge. A null level clears the right drawable so no stale badge
            // remains.
            if (info.getLevelValue() != null) {
                int levelId;
                switch (info.getLevelValue()) {
                    case "S":
                        levelId = R.drawable.img_level_s;
                        break;
                    case "A":
                        levelId = R.drawable.img_level_a;
                        break;
                    case "B":
                        levelId = R.drawable.img_level_b;
                        break;
                    case "C":
                        levelId = R.drawable.img_level_c;
                        break;
                    case "D":
                        levelId = R.drawable.img_level_d;
                        break;
                    default:
                        levelId = R.drawable.img_level_a;
                }
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, levelId, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // With a deposit flag of 1 the first label is shown, plus the second if the
            // certification flag is also 1. Without a deposit, a certified resume reuses the first
            // label and gives it the real-name text instead.
            tvAuth1.setVisibility(View.GONE);
            tvAuth2.setVisibility(View.GONE);
            tvAuth1.setText("");
            if (info.getIsDeposit() == 1) {
                tvAuth1.setVisibility(View.VISIBLE);
                if (info.getIsCertification() == 1) tvAuth2.setVisibility(View.VISIBLE);
            } else {
                if (info.getIsCertification() == 1) {
                    tvAuth1.setVisibility(View.VISIBLE);
                    tvAuth1.setText("实名认证");
                }
            }
            // The sender is compared with the cached IM account, not the user id. The sender
            // therefore sees the sent status, and the receiver sees the post time followed by the
            // consultation text.
            if (message.getFromAccount().equals(ImCache.getAccount())) {
                tvLook.setText("简历已发送");
            } else {
                tvLook.setText(info.getPostTime() + " 咨询简历");
            }
            // The listener is set on the inner card and captures this bind's info, so each rebind
            // replaces it with the new resume id.
            findViewById(R.id.rl_resume).setOnClickListener(v -> {
                Intent intent = new Intent(context, ResumeDetailsActivity.class);
                intent.putExtra("intent_type", info.getResumeId());
                context.startActivity(intent);
            });
        }
    }

    /**
     * Showing and setting text in one step keeps a tag visible only when the current bind has
     * given it text.
     */
    private void setViewText(TextView textView, String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
