/*
 * Callback receiving either a parsed protobuf response or an error code and message.
 */
package com.calrotia.kr.net;

import com.google.protobuf.GeneratedMessage;

public interface INetEngineListener<T extends GeneratedMessage> {

	void onSuccess(T response);

	void onFailure(int errorCode, String errorMsg);
}
