package com.norlaro.habit.view

import android.app.Application

import cn.garnetro.library.mvvmbase.base.BaseModel
import cn.garnetro.library.mvvmbase.base.BaseViewModel

/**
 * WebView
 */
class WebLinkViewModel(app: Application) : BaseViewModel<BaseModel>(app)
