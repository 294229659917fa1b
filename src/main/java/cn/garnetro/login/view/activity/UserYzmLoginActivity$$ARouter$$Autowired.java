/*
 * Fills UserYzmLoginActivity.loginPhone from the launching intent when the router calls inject. It
 * must run before loginPhone is read, and the field stays null if the extra is missing.
 */
package cn.garnetro.login.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector for UserYzmLoginActivity that fills its autowired field from the launching intent.
 */
public class UserYzmLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a UserYzmLoginActivity, or the cast throws.
    UserYzmLoginActivity substitute = (UserYzmLoginActivity)target;
    // Read under the key "login_phone", as a string.
    substitute.loginPhone = substitute.getIntent().getStringExtra("login_phone");
  }
}
