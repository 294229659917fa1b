/*
 * Fills the url field of AppWebLinkActivity from the launching intent when its inject call runs.
 */
package com.norlaro.habit.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired fields of AppWebLinkActivity from its intent extras.
 */
class `AppWebLinkActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val target = `object` as AppWebLinkActivity
    // Reads the string extra under key gongju.URL. If the intent lacks that extra, url becomes
    // null.
    target.url = target.intent.getStringExtra("gongju.URL")
  }
}
