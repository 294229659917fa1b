/*
 * Module hook that starts the push, analytics, share and map SDKs through ThirdLibConfig.initPush
 * during early init; the late hook does nothing, and both hooks return false.
 */
package cn.garnetro.thirdlib;

import android.app.Application;

import cn.garnetro.library.mvvmbase.component.base.IModuleInit;
import cn.garnetro.thirdlib.config.ThirdLibConfig;

public class ThirdLibModuleInit implements IModuleInit {

    @Override
    public boolean initModule(Application application) {
        ThirdLibConfig.initPush(application);
        return false;
    }

    @Override
    public boolean initModuleLate(Application application) {
        return false;
    }
}
