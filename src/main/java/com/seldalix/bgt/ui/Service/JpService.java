/*
 * Empty subclass of the JPush library's JCommonService, inheriting its behavior unchanged.
 */
package com.seldalix.bgt.ui.Service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送
 *
 */
public class JpService extends JCommonService {

    public JpService() {
    }
}
