/*
 * Shows one tab of sales claims in a RecyclerView and is also a scroll container for
 * HeaderScrollHelper. A type from 0 to 3, given at construction and saved in the arguments,
 * decides which claims refresh keeps: 0 keeps all, and 1 to 3 keep only claims with that claim
 * status. refresh fills the shared mData list in place, and the adapter built in onCreateView
 * binds each claim to a card with status text and colour, optional detail lines and one settlement
 * line per node.
 */
package com.telvonor.c.ui.activity.my.sales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvonor.c.R;
import com.telvonor.c.ui.activity.my.sales.bean.ClaimVoBean;
import com.telvonor.c.ui.widget.HeaderScrollHelper;
import com.telvonor.c.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class RvSalesFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    private RecyclerView mRecyclerView;
    /**
     * The same list object is handed to the adapter in onCreateView, so refresh must clear and
     * refill it rather than assign a new list.
     */
    private List<ClaimVoBean> mData = new ArrayList<>();
    /**
     * The filter for refresh; any value outside 0 to 3 leaves the list empty.
     */
    private int mType;
    private BaseQuickAdapter<ClaimVoBean, BaseViewHolder> adapter;

    /**
     * Needed for the system to re-create the fragment; the type then comes from the arguments in
     * onCreate.
     */
    public RvSalesFragment() {
    }

    public RvSalesFragment(int type) {
        this.mType = type;
        // Kept in the arguments: when the screen is rebuilt, the system makes this fragment with
        // the no-arg constructor, and onCreate reads it back from there.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = requireArguments().getInt("type");
    }

    /**
     * Works before or after the view exists. Before onCreateView, getScrollableView is null, so
     * the data is only stored and the adapter later picks up mData when it is built. For type 0 to
     * 3 the list must not be null.
     */
    public void refresh(List<ClaimVoBean> list) {
        if(mData.size()>0){
            mData.clear();
        }
        switch (mType) {
            case 0:
                mData.addAll(list);
                break;
            case 1:
            case 2:
            case 3:
                // Example with type 2 and claims whose statuses are 1, 2, 2, 3: only the two
                // claims with status 2 are kept, in their original order.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getClaimStatus()==mType) {
                        mData.add(list.get(i));
                    }
                }
                break;
            default:
                break;
        }
        // Notifying the adapter needs the RecyclerView, which exists only after onCreateView.
        if (null != getScrollableView()) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * The position goes straight in as the filter type, so position 0 shows every claim and 1 to 3
     * show one status each.
     */
    public static RvSalesFragment newInstance(int position) {
        RvSalesFragment fragment = new RvSalesFragment(position);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        //初始化RecyclerView
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);

        //初始化适配器
        adapter = new BaseQuickAdapter<ClaimVoBean, BaseViewHolder>(R.layout.item_rv_sales_order, mData) {
            @Override
            protected void convert(BaseViewHolder helper, ClaimVoBean item) {

                // These defaults cover any status other than 1 to 3: empty status text, grey
                // colour and hidden detail views.
                String name = "";
                String status = "";
                String detailsOne = "";
                String detailsTwo = "";
                String detailsThr = "";
                String detailsFor = "";
                String detailsFiv = "";
                int visibility = View.GONE;

                int color = R.color.color_cccccc;

                // Status 1 shows the next pay date in orange, status 2 only sets the accent colour
                // with no details, and status 3 shows the cancel reason in the default grey.
                switch (item.getClaimStatus()) {

                    case 1:
                        visibility = View.VISIBLE;
                        color = R.color.cl_fa9e00;
                        status = "待结算";
                        detailsOne = "预计下次结算时间：";
                        detailsTwo = item.getNextPayDate() + "";
                        break;
                    case 2:
                        status = "已结算";
                        color = R.color.colorAccent;
                        break;
                    case 3:
                        status = "已失效";
                        visibility = View.VISIBLE;
                        detailsOne = "失效原因：";
                        detailsTwo = item.getCancelReason() + "";
                        break;
                    default:
                        break;
                }
                // the detail texts are only written for the states that show them
                if (visibility == View.VISIBLE) {
                    helper.setText(R.id.tv_ll3_left, detailsOne)
                            .setText(R.id.tv_ll3_right, detailsTwo);
                }
                helper.getView(R.id.tv_ll3_left).setVisibility(visibility);
                helper.getView(R.id.tv_ll3_right).setVisibility(visibility);
                // The node list must not be null. When it is empty the settlement row is hidden,
                // and its text from an earlier binding stays on the recycled view but is not seen.
                helper.getView(R.id.ll3).setVisibility(item.getNodeList().size()>0?View.VISIBLE:View.GONE);
                if (item.getNodeList().size()>0){
                    // Each node adds one line to each of three columns, so they line up row by
                    // row. For example, two nodes give two label lines, two amount lines of the
                    // form ¥salary(发薪：paySalary) and two pay-time lines.
                    for (int i = 0; i < item.getNodeList().size(); i++) {
                        detailsThr += "结算金额：\n";
                        detailsFor += "¥" + item.getNodeList().get(i).getSalary()+ "(发薪："+ item.getNodeList().get(i).getPaySalary()+")"+"\n";
                        detailsFiv += item.getNodeList().get(i).getPaySalaryTime()+"\n";
                    }
                    // drop the trailing line break of each column
                    helper.setText(R.id.tv_fa_left, detailsThr.substring(0, detailsThr.length() - 1))
                            .setText(R.id.tv_fa_middle, detailsFor.substring(0, detailsFor.length() - 1))
                            .setText(R.id.tv_fa_right, detailsFiv.substring(0, detailsFiv.length() - 1));
                }
                // Shown as alias followed by the real name in parentheses.
                name = item.getAlias() + "(" + item.getRealName() + ")";
                helper.setText(R.id.tv_status, status)
                        .setTextColor(R.id.tv_status, getResources().getColor(color))
                        .setText(R.id.tv_name, name)
                        .setText(R.id.tv_all_time, item.getEntryDate() + "-" + item.getEndDate())
                        .setText(R.id.tv_price, "¥" + item.getTotalAmount())
                        .setText(R.id.tv_empno, item.getEmploymentOrderNo())
                        .setText(R.id.tv_position, "服务求职者");

                ImageUtils.loadCircleImage(getContext(), helper.getView(R.id.iv_head), item.getAvatar());

            }
        };

        // Attaches the adapter to mRecyclerView, which refresh then reaches through getAdapter().
        adapter.bindToRecyclerView(mRecyclerView);
        // Set after binding, since this overload takes a layout id and inflates it against the
        // bound RecyclerView.
        adapter.setEmptyView(R.layout.view_empty_top);

        return view;

    }

    @Override
    public View getScrollableView() {
        // Null until onCreateView has run; refresh uses that to tell whether the view exists.
        return mRecyclerView;
    }
}
