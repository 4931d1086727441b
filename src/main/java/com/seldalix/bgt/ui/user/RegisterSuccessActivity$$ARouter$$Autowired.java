/*
 * Copies the username extra from the launching intent into RegisterSuccessActivity.username when
 * the router injects the activity. The target must be a RegisterSuccessActivity, or the cast
 * fails.
 */
package com.seldalix.bgt.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterSuccessActivity substitute = (RegisterSuccessActivity)target;
    substitute.username = substitute.getIntent().getStringExtra("username");
  }
}
