/*
 * Routes whose extras are 2 are held back for a logged-in user until the guide flag is stored. The
 * interceptor cancels the requested navigation, asks TargetModel for the clock count, and then
 * opens either the guide page or the main page. Every reply path, including errors, writes the
 * flag, so after the first reply those routes continue unchanged. Users who are not logged in pass
 * through without the flag being written.
 */
package cn.garnetro.module.target;

import android.app.Application;
import android.content.Context;

import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.pojo.TargetClockCountEntity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import org.litepal.LitePalApplication;

@Interceptor(name = "小目标引导页拦截器", priority = 2)
public class TargetGuideInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Only routes whose extras are 2 are checked, and only until the flag is "1". Once the flag is
        // set, every later route passes straight through.
        if (postcard.getExtra() == 2 && !SpUtils.getString("target_guide_flag").equals("1")) {
            //小目标引导页需要拦截
            if (!UserInfoStatusConfig.isLogin()) {
                //未登录
                callback.onContinue(postcard);
                return;
            }
            // The original postcard is dropped here, so the user lands on whichever page the reply
            // handler builds, never on the route that was requested.
            callback.onInterrupt(null);
            // The context is cast because the TargetModel constructor is given an Application.
            TargetModel targetModel = new TargetModel((Application) LitePalApplication.getContext());
            targetModel.getClockCount().
                    subscribe(new NetWorkSubscriber<TargetClockCountEntity>() {
                        @Override
                        public void onError(Throwable e) {
                            // The base handling still runs. A failed request also sets the flag
                            // and opens the main page, so it is not retried on later routes.
                            super.onError(e);
                            //跳转小目标主页
                            SpUtils.putString("target_guide_flag", "1");
                            RouterManager.getInstance().build("/target/main").navigation();
                        }

                        @Override
                        public void onSuccess(TargetClockCountEntity targetClockCountEntity) {
                            // The guide opens only when both the result is "suc" and the count is
                            // "0". Any other result, or a count such as "3", goes to the main
                            // page.
                            if (targetClockCountEntity.getResult().equals("suc") && targetClockCountEntity.getCount().equals("0")) {
                                //无任务
                                SpUtils.putString("target_guide_flag", "1");
                                RouterManager.getInstance().build("/target/guide").navigation();
                            } else {
                                //跳转小目标主页
                                SpUtils.putString("target_guide_flag", "1");
                                RouterManager.getInstance().build("/target/main").navigation();
                            }
                        }
                    });
        } else {
            // Other extras, or any route once the flag is "1", continue without a request.
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {

    }
}
