/*
 * Turns typed text into a list of place suggestions and returns the chosen one to the caller. init
 * puts the adapter over the tips list and registers the activity as the keyword's TextWatcher.
 * afterTextChanged starts an asynchronous Inputtips query, and onGetInputtips swaps the list
 * contents. The item listener then reads the tapped tip from that same list to build the result.
 */
package com.velreren.nephewcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.velreren.nephewcar.R;
import com.velreren.nephewcar.adapter.CommonAdapter;
import com.velreren.nephewcar.adapter.OnItemClickListener;
import com.velreren.nephewcar.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search for IssueOrderActivity (request codes 1 and 2). Each change of the keyword asks the
 * input tips for matching places; tapping one returns RESULT_OK with "addressName", "lat" and
 * "lng" and closes the screen.
 */
public class SearchActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.et_keyword)
    EditText et_keyword;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;

    /** Backs the adapter, so it is changed in place. */
    private final List<Tip> tips = new ArrayList<>();
    private CommonAdapter<Tip> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows the tip's name over its district followed by its address, joined with no
        // separator.
        adapter = new CommonAdapter<Tip>(mContext, R.layout.item_search_tip, tips) {
            @Override
            public void convert(ViewHolder holder, Tip tip) {
                holder.setText(R.id.tv_tip_name, tip.getName());
                holder.setText(R.id.tv_tip_address, tip.getDistrict() + tip.getAddress());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Indexes the activity's own list, not the object o passed in; both come from the
                // same list.
                Tip tip = tips.get(position);
                // Latitude and longitude are put as double extras.
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("addressName", tip.getName())
                        .putExtra("lat", tip.getPoint().getLatitude())
                        .putExtra("lng", tip.getPoint().getLongitude()));
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        recycle_view.setAdapter(adapter);
        // Attached last, after the adapter exists, because each change starts a query whose answer
        // updates the adapter.
        et_keyword.addTextChangedListener(this);
    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A new Inputtips is built for each change, including a change to empty text.
        Inputtips inputtips = new Inputtips(mContext, new InputtipsQuery(s.toString(), ""));
        inputtips.setInputtipsListener(this);
        // Returns at once; the answer comes later through onGetInputtips, by which time further
        // keystrokes may have started other queries.
        inputtips.requestInputtipsAsyn();
    }

    /** Answers arrive in the order they were asked, so the last one matches the current text. */
    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // 1000 is the success code; with any other code the previous suggestions stay on screen.
        if (code == 1000) {
            tips.clear();
            tips.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
