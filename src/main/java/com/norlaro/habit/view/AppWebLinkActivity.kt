/*
 * Shows a web page at route /web/webview. The url extra is injected when the layout id is
 * requested. initData then enables scrolling on the bound web view and loads that url.
 */
package com.norlaro.habit.view

import android.os.Bundle

import cn.garnetro.library.mvvmbase.base.BaseActivity
import cn.garnetro.library.mvvmbase.component.router.RouterManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlaro.habit.BR
import com.norlaro.habit.R
import com.norlaro.habit.databinding.ActivityWebLinkBinding

import kotlin.jvm.JvmField

/**
 * WebView
 */
@Route(path = "/web/webview")
class AppWebLinkActivity : BaseActivity<ActivityWebLinkBinding, WebLinkViewModel>() {
    @JvmField
    @Autowired(name = "gongju.URL")
    var url: String? = null

    public override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // Injection sits in the layout-id call, so url is filled only if that call comes before
        // initData.
        RouterManager.getInstance().inject(this)
        return R.layout.activity_web_link
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun initData() {
        binding!!.webView.setScroll(true)
        // binding must already be set, or the !! throws.
        binding!!.webView.loadUrl(url)
    }

}
