/*
 * Shows a sectioned list of works in a multi-type RecyclerView adapter. Each WorksMultipleEntity
 * reports its item type, and the base adapter uses it to pick the layout registered for that type.
 * convert then fills the row: a header shows only the entity's title, while unpublished and
 * published rows read the wrapped WorksResult. Row buttons are registered as child clicks, so
 * whoever owns the adapter handles delete, edit, pin and unpin through the adapter's child-click
 * callback.
 */
package com.telvonor.c.ui.activity.my.works;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvonor.base.utils.DateTimeHelper;
import com.telvonor.c.R;
import com.telvonor.c.utils.ImageUtils;

import java.util.List;

public class WorksItemAdapter extends BaseMultiItemQuickAdapter<WorksMultipleEntity, BaseViewHolder> {

    /**
     * Used only to load cover images.
     */
    private Context mContext;

    /**
     * data is a raw List, so each element must be a WorksMultipleEntity or binding fails with a
     * cast error.
     */
    public WorksItemAdapter(Context context, List data) {
        super(data);
        mContext=context;
        // Each item type that can appear in the data needs a layout registered here before rows of
        // that type are shown.
        addItemType(WorksMultipleEntity.TYPE_TEXT, R.layout.item_works_title);
        addItemType(WorksMultipleEntity.TYPE_NO_OPEN, R.layout.item_work_unpublished);
        addItemType(WorksMultipleEntity.TYPE_OPEN, R.layout.item_work_published);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksMultipleEntity item) {
        // Header rows never use this value. The other two types dereference it.
        WorksResult resultsBean= item.getWorksResult();
        switch (helper.getItemViewType()) {
            case WorksMultipleEntity.TYPE_TEXT:
                helper.setText(R.id.tv_works_title, item.getTitle());
                break;
            case WorksMultipleEntity.TYPE_NO_OPEN:
                // isOriginal picks one of two tags: 1 shows tv_type_1, 2 shows tv_type_2, and any
                // other value shows neither. createDate is formatted with the pattern yyyy-MM-dd
                // HH:mm.
                helper.setText(R.id.tv_title, resultsBean.getTitle())
                        .setText(R.id.tv_time, DateTimeHelper.parseLongToStr(resultsBean.getCreateDate(), "yyyy-MM-dd HH:mm"))
                        .setVisible(R.id.tv_type_1, resultsBean.getIsOriginal()==1)
                        .setVisible(R.id.tv_type_2, resultsBean.getIsOriginal()==2)
                        .addOnClickListener(R.id.iv_del);
                // Status 1 shows an under-review label and hides both counters and the delete
                // button. Status 3 shows a rejected label, shows these views and puts the
                // rejection reason in tv_love. Any other status leaves them untouched.
                if (resultsBean.getStatus() == 1) {
                    helper.setText(R.id.tv_status, "审核中")
                            .setVisible(R.id.tv_look,false)
                            .setVisible(R.id.tv_love,false)
                            .setVisible(R.id.iv_del,false);

                } else if (resultsBean.getStatus() == 3) {
                    // String concatenation means a null reason is shown as the text null.
                    helper.setText(R.id.tv_status, "审核不通过")
                            .setVisible(R.id.tv_look,true)
                            .setVisible(R.id.tv_love,true)
                            .setText(R.id.tv_love,""+resultsBean.getReason())
                            .setVisible(R.id.iv_del,true);
                }
                // Loads the cover into iv_picture with 30 passed as the radius argument.
                ImageUtils.loadRadiusImage(mContext, (ImageView) helper.getView(R.id.iv_picture), resultsBean.getCoverUrl(),30);
                break;
            case WorksMultipleEntity.TYPE_OPEN:
                // hits and attention are Strings, so setText shows them as text. With isTop 1,
                // rv_bg gets the cl_3fa background and only the unpin control is visible. With 0,
                // only the pin control is visible. Any other value hides both.
                helper.setText(R.id.tv_title, resultsBean.getTitle())
                        .setText(R.id.tv_time, DateTimeHelper.parseLongToStr(resultsBean.getCreateDate(), "yyyy-MM-dd HH:mm"))
                        .setVisible(R.id.tv_type_1, resultsBean.getIsOriginal()==1)
                        .setVisible(R.id.tv_type_2, resultsBean.getIsOriginal()==2)
                        .setText(R.id.tv_look, resultsBean.getHits())
                        .setText(R.id.tv_love, resultsBean.getAttention())
                        .setBackgroundRes(R.id.rv_bg, resultsBean.getIsTop()==1?R.color.cl_3fa:R.color.white)
                        .setGone(R.id.tv_top,resultsBean.getIsTop()==0)
                        .setGone(R.id.tv_cancel_top,resultsBean.getIsTop()==1)
                        .addOnClickListener(R.id.tv_cancel_top)
                        .addOnClickListener(R.id.tv_edit)
                        .addOnClickListener(R.id.tv_del)
                        .addOnClickListener(R.id.tv_top);
                ImageUtils.loadRadiusImage(mContext, (ImageView) helper.getView(R.id.iv_picture), resultsBean.getCoverUrl(),30);
                break;
            // Rows of an unknown type are left unfilled.
            default:
                break;
        }
    }
}
