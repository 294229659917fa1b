/*
 * Copies the phone extra of the launching intent into UserLoginActivity.phone. The router calls
 * inject for that activity, and this has to happen before phone is read.
 */
package cn.garnetro.login.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector for UserLoginActivity that fills its autowired field from the launching intent.
 */
public class UserLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a UserLoginActivity, or the cast throws.
    UserLoginActivity substitute = (UserLoginActivity)target;
    // The extra is optional; phone stays null when it is absent.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
