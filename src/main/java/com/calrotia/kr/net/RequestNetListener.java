/*
 * Callback receiving a typed protobuf response, or a failure without details.
 */
package com.calrotia.kr.net;

import com.google.protobuf.GeneratedMessage;

public interface RequestNetListener<T extends GeneratedMessage> {
	public void onSuccess(T response);
	public void onFailure();
}
