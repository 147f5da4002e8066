/*
 * Chooses a title and a bundled HTML page from the "sign" extra and shows them; back closes the
 * screen.
 */
package com.velreren.nephewcar.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.nephewcar.R;

/**
 * Shows a page from assets; extra "sign" = "protocol" is the user agreement.
 */
public class WebViewActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.web_view)
    WebView web_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Any other or missing "sign" leaves the layout's title and an empty web view. Calling
        // equals on the literal also copes with a null extra.
        if ("protocol".equals(getIntent().getStringExtra("sign"))) {
            tv_title.setText("用户协议");
            web_view.loadUrl("file:///android_asset/protocol.html");
        }
    }

    @OnClick(R.id.ib_back)
    public void onClick(View view) {
        finish();
    }
}
