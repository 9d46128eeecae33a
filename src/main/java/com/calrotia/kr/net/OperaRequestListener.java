/*
 * Callback reporting the success or failure of an operation, with no data.
 */
package com.calrotia.kr.net;

public interface OperaRequestListener {
	public void onOperaSuccess();
	public void onOperaFailure();
}
