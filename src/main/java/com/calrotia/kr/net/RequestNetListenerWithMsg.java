/*
 * Callback receiving a typed protobuf response, or a failure code with a message.
 */
package com.calrotia.kr.net;

import com.google.protobuf.GeneratedMessage;

public interface RequestNetListenerWithMsg<T extends GeneratedMessage> {
	public void onSuccess(T response);

	public void onFailure(int code , String message);
}
