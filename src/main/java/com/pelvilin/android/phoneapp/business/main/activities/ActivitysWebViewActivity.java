/*
 * Hosts a WebView for an activity page. The address comes from the activityUrl extra when the
 * Intent carries extras; otherwise the default in url is loaded. initView loads the page, exposes
 * this activity to page scripts as "android", installs the chrome and view clients, and turns on
 * JavaScript, no-cache loading and zoom. The back key walks back through the WebView history
 * before leaving, and onDestroy releases the WebView.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityActivitysWebViewBinding;

public class ActivitysWebViewActivity extends BaseActivity {

    /**
     * Used only when the Intent has no extras.
     */
    private String url = "http://www.baidu.com";
    private ActivityActivitysWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatus();

        if(getIntent().getExtras()!=null) {
            url = getIntent().getExtras().getString("activityUrl");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_activitys_web_view);

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        //加载网页
        binding.webView.loadUrl(url);

        //添加javascript接口，js通过第二个参数的名称调用本类中的方法
        binding.webView.addJavascriptInterface(this,"android");
        //将我们的WebChromeClient配置到WebView中
        binding.webView.setWebChromeClient(webChromeClient);
        binding.webView.setWebViewClient(webViewClient);

        WebSettings webSettings = binding.webView.getSettings();

        //开启javascript支持
        webSettings.setJavaScriptEnabled(true);
        //设置webview缓存模式：不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigation to exactly this address is dropped by returning true; any other string,
            // e.g. the same address without the trailing slash, gets the default handling.
            if (url.equals("http://www.google.com/")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        // The message is shown in a native dialog with one button, and result.confirm() is called
        // straight away, so the page script goes on without waiting for the user; returning true
        // tells the WebView the alert was handled.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            //弹出系统的alert框
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();//必须调用，否则在第二次弹出js弹窗的时候会卡死

            return true;

        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };

    //设置返回键按键监听事件，WebView请求返回时，上一级网页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当webView需要返回时，返回上一级网页
        if (binding.webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {

            // Consumes the back key while there is page history; once canGoBack is false, the key
            // reaches the base handler and the activity closes as usual.
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 供html调用的客户端方法
     *
     * @param params html端传给客户端的值
     */
    @JavascriptInterface
    public void getClient(String params) {
        // Only logs the value under the JsBridge tag; nothing is returned to the page.
        Log.i("JsBridge","html调用客户端:" + params);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁WebView
        binding.webView.destroy();
    }
}
