/*
 * Handles the clock count result: on "suc" with count "0" it stores target_guide_flag as "1" and
 * routes to /target/guide.
 */
package com.norlaro.habit.app

import cn.garnetro.library.mvvmbase.component.router.RouterManager
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber
import cn.garnetro.library.mvvmbase.utils.SpUtils
import cn.garnetro.module.target.model.pojo.TargetClockCountEntity

class TargetGuideSubscriber : NetWorkSubscriber<TargetClockCountEntity>() {

    /**
     * A null entity, or any result other than "suc", does nothing and leaves the flag unset.
     */
    override fun onSuccess(entity: TargetClockCountEntity?) {
        if (entity == null)
            return
        if ("suc" == entity.result)
            if ("0" == entity.count) {
                SpUtils.putString("target_guide_flag", "1")
                RouterManager.getInstance().build("/target/guide").navigation()
            }
    }
}
