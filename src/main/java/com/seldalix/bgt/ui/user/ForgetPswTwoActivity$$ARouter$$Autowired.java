/*
 * Copies the "code" and "phone" string extras of ForgetPswTwoActivity's starting intent into its
 * package-visible fields when inject runs; an absent extra leaves its field null.
 */
package com.seldalix.bgt.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPswTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPswTwoActivity substitute = (ForgetPswTwoActivity)target;
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
