/*
 * Loads module start-up classes by reflection from a fixed list of names, then calls either
 * start-up phase on request. The first call of either phase builds the module list once, under a
 * lock. Later calls reuse that list, so both phases run on the same instances in list order. A
 * module whose class is absent or cannot be built is logged and left out, and the others still
 * run.
 */
package cn.garnetro.library.mvvmbase.component.config;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import cn.garnetro.library.mvvmbase.component.base.IModuleInit;
import cn.garnetro.library.mvvmbase.utils.LogUtils;

/**
 * Starts the modules, known by class name so that the base library does not depend on them. A
 * module that is not in the app is skipped.
 */
public class ModuleLifecycleConfig {

    /**
     * Each class named here needs an accessible no-argument constructor; a class that is found but
     * does not implement IModuleInit throws ClassCastException, which is not caught.
     */
    private static final String[] MODULES = {
            "cn.garnetro.thirdlib.ThirdLibModuleInit"
    };

    private static final ModuleLifecycleConfig INSTANCE = new ModuleLifecycleConfig();

    private List<IModuleInit> modules;

    public static ModuleLifecycleConfig getInstance() {
        return INSTANCE;
    }

    public void initModuleBefore(Application application) {
        for (IModuleInit module : modules()) {
            module.initModule(application);
        }
    }

    public void initModuleAfter(Application application) {
        for (IModuleInit module : modules()) {
            module.initModuleLate(application);
        }
    }

    private synchronized List<IModuleInit> modules() {
        if (modules == null) {
            modules = new ArrayList<>();
            for (String name : MODULES) {
                try {
                    // A missing class, a missing or inaccessible constructor, or a constructor
                    // that throws all surface as ReflectiveOperationException and reach the log
                    // below.
                    modules.add((IModuleInit) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    LogUtils.error("module " + name + " not started: " + e);
                }
            }
        }
        return modules;
    }
}
