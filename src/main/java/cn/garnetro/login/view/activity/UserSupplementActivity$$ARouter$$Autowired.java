/*
 * Copies the six third-party profile extras from the intent into UserSupplementActivity's fields,
 * using the same "sanfang.*" keys that its @Autowired annotations name. It runs when that activity
 * calls ARouter inject; a missing extra leaves its field null, because getStringExtra returns null
 * for an absent key.
 */
package cn.garnetro.login.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserSupplementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserSupplementActivity substitute = (UserSupplementActivity)target;
    substitute.uid = substitute.getIntent().getStringExtra("sanfang.uid");
    substitute.openId = substitute.getIntent().getStringExtra("sanfang.openid");
    substitute.unionId = substitute.getIntent().getStringExtra("sanfang.unionid");
    substitute.userName = substitute.getIntent().getStringExtra("sanfang.user_name");
    substitute.iconUrl = substitute.getIntent().getStringExtra("sanfang.icon_url");
    substitute.gender = substitute.getIntent().getStringExtra("sanfang.gender");
  }
}
