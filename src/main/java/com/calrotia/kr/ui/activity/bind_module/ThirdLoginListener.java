/*
 * Callback pair through which a third-party login returns an openID and token, or an error
 * message.
 */
package com.calrotia.kr.ui.activity.bind_module;

/**
 * 描述:第三方登录回调接口
 */
public interface ThirdLoginListener {
  void onRequestSuccess(String openID, String token);
  void onRequestFail(String errMsg);
}
