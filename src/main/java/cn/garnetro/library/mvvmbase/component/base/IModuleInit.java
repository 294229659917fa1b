/*
 * The contract each optional module implements, so ModuleLifecycleConfig can start it in two
 * phases around the application's set-up.
 */
package cn.garnetro.library.mvvmbase.component.base;

import android.app.Application;

/**
 * A module's start-up: initModule runs before the application's own set-up, initModuleLate
 * after it.
 */
public interface IModuleInit {
    boolean initModule(Application application);

    boolean initModuleLate(Application application);
}
