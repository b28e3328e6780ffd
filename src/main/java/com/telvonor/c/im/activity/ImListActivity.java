/*
 * Supplies the shared list screen for IM pages: initView wires the recycler, its adapter and the
 * empty hint, and subclasses fill rows through bindRow and handle taps through onRowClick.
 * Subclasses that override initView call super.initView first, because their initData and showList
 * use the views and adapter set here. Data reaches the screen only through showList, which swaps
 * the adapter's rows and then shows or hides the empty hint.
 */
package com.telvonor.c.im.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.im.adapter.ImRowAdapter;

import java.util.List;

/**
 * Base of the IM list screens: title bar, optional header, a list of rows and an empty hint.
 */
public abstract class ImListActivity<T> extends BActivity {

    protected LinearLayout header;
    protected RecyclerView recyclerView;
    protected TextView emptyView;
    protected ImRowAdapter<T> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.im_activity_list;
    }

    @Override
    protected int getTitleId() {
        return R.id.im_title_bar;
    }

    @Override
    protected void initView() {
        header = findViewById(R.id.im_ll_header);
        recyclerView = findViewById(R.id.im_rv_list);
        emptyView = findViewById(R.id.im_tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ImRowAdapter.Divider());
        // The adapter calls bindRow for every bound row, so a subclass gets each item with its own
        // row holder and position.
        adapter = new ImRowAdapter<>(this::bindRow);
        // Taps go to onRowClick, which does nothing unless a subclass overrides it.
        adapter.setOnItemClickListener(this::onRowClick);
        recyclerView.setAdapter(adapter);
    }

    protected abstract void bindRow(ImRowAdapter.Row row, T item, int position);

    protected void onRowClick(T item, int position) {
    }

    protected void showList(List<T> list) {
        adapter.setData(list);
        // The count is read from the adapter after setData, so a null list counts as empty and
        // shows the hint.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts the search bar in the header; typing, the search key and the search button run search.
     */
    protected EditText addSearchBar(Runnable search) {
        LayoutInflater.from(this).inflate(R.layout.im_view_search_bar, header, true);
        // Found through the activity, since the bar's views were just attached under header.
        EditText etSearch = findViewById(R.id.im_et_search);
        findViewById(R.id.im_tv_search).setOnClickListener(v -> search.run());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search.run();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including clearing the field, so the search callback
                // reads the current text itself and must cope with an empty query.
                search.run();
            }
        });
        return etSearch;
    }
}
