/*
 * Fills the situationEntities field of a TargetAddSituationActivity from its launching Intent. It
 * reads the serializable extra stored under "situation_entity_list" and casts it to a list of
 * TargetSituationEntity.
 */
package cn.garnetro.module.target.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class TargetAddSituationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means inject must only be called with a TargetAddSituationActivity.
    TargetAddSituationActivity substitute = (TargetAddSituationActivity)target;
    // When the Intent has no such extra, getSerializableExtra returns null and the field is left
    // null.
    substitute.situationEntities = (ArrayList<cn.garnetro.module.target.model.pojo.TargetSituationEntity>)substitute.getIntent().getSerializableExtra("situation_entity_list");
  }
}
