/*
 * Loads protobuf responses through three cache levels: a map held by the application object, a
 * file in the "response" directory, then the network through NetEngine. Each request is keyed by
 * the MD5 of the builder text plus the post URL. A network success fills the map and writes the
 * file: the serialized response followed by a 4-byte expiry in epoch seconds. loadData sets the
 * shared fields mKey and mTimeLong that the later steps read, so it must run first. A network
 * failure with code -11 falls back to the file even when it has expired.
 */
package com.calrotia.kr.net;

import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.utils.FileUtils;
import com.calrotia.kr.utils.IOUtils;
import com.calrotia.kr.utils.LogUtils;
import com.calrotia.kr.utils.MD5Util;
import com.google.protobuf.GeneratedMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Map;

/**
 * 
 * 这里主要是包装一层，放到内存中
 * 
 */
public class BaseProtocol<T extends GeneratedMessage.Builder , V extends GeneratedMessage> {

	/**
	 * One shared instance, so mKey, mTimeLong and mInputStream are overwritten by each call.
	 */
	private static BaseProtocol mInstance = new BaseProtocol();
	private String mKey;
	private GeneratedMessage mResponse;
	private int mTimeLong ;
	private FileInputStream mInputStream ;

	public static BaseProtocol getInstance() {
		return mInstance;
	}

	public void loadData(T builder, final INetEngineListener listener) {
		// Defaults to using the cache with a lifetime of 300 seconds.
		loadData(builder, listener, true, 300);
	}

	public void loadData(T builder, final INetEngineListener listener,
			boolean isCache, int timeLong) {
		mTimeLong = timeLong;
		// Identical builder contents give the same key, and so the same map entry and cache file.
		mKey = MD5Util.getMD5(builder.toString()+ Constants.POST_URL);
		if (isCache) {
			SysApplication sysApplication = (SysApplication) UIUtils
					.getContext();
			Map<String, GeneratedMessage> allProtocol = sysApplication
					.getProtocolMap();
			mResponse = allProtocol.get(mKey);
			if (mResponse != null) {
				listener.onSuccess(mResponse);
			} else {
				// Passing true lets an expired or missing file trigger a network load.
				loadDataFromLocal(builder, mKey, listener, true);
			}
		} else {
			loadDataFromNet(builder, listener);
		}
	}

	private void loadDataFromLocal(final T builder, final String key,
			final INetEngineListener listener, final boolean isFromNet) {
		File file = getCacheFile(key);
		if (file.exists()) {
			try {
				if (mInputStream == null) {
					mInputStream = new FileInputStream(file);
				}
				// The last 4 bytes are the expiry trailer, so the payload length excludes them; a
				// file shorter than 4 bytes gives a negative size, which lands in the catch.
				int length = mInputStream.available() - 4;
				byte[] buf = new byte[length];
				mInputStream.read(buf);
				byte[] timeBuf = new byte[4];
				mInputStream.read(timeBuf, mInputStream.available() - 4,
						mInputStream.available());
				int timeLong = bytesToInt(timeBuf);
				LogUtils.d(timeLong + "time");
				int millis = (int) (new Date().getTime() / 1000);
				// An expired file is only replaced when the network is allowed; in the fallback
				// case, stale data is still delivered.
				if (timeLong < millis && isFromNet) {
					loadDataFromNet(builder, listener);
				}else{
					NetEngine.unpackFormLocal(builder, buf,
							new INetEngineListener() {
								@Override
								public void onSuccess(GeneratedMessage response) {
									SysApplication sysApplication = (SysApplication) UIUtils
											.getContext();
									sysApplication.getProtocolMap().put(key,
											response);
									listener.onSuccess(response);
								}

								@Override
								public void onFailure(int errorCode,
										String errorMsg) {
									listener.onFailure(errorCode, errorMsg);
								}
							});
				}
			} catch (Exception e) {
				// An unreadable cache file is removed so that it is not parsed again.
				file.delete();
				loadDataFromNet(builder, listener);
				e.printStackTrace();
			}finally {
				IOUtils.close(mInputStream);
				mInputStream = null;
			}

		} else {
			// This is false only when called after a network failure, which prevents looping back
			// to the network.
			if (isFromNet) {
				loadDataFromNet(builder, listener);
			} else {
				//缓存与网络加载都失败了
				listener.onFailure(1000, "load data from net fail and no local cache");
			}
		}
	}

	private File getCacheFile(String compaint) {
		String cacheDir = FileUtils.getDir("response");
		String name = compaint;
		return new File(cacheDir, name);
	}

	@SuppressWarnings("unchecked")
	private void loadDataFromNet(final T builder, final INetEngineListener listener) {
		// The key and lifetime are copied now because the shared fields may change before the
		// callback runs.
		final String key = mKey;
		final int cacheTimeLong = mTimeLong;
		NetEngine.postRequest(builder, new INetEngineListener() {
			@Override
			public void onSuccess(GeneratedMessage response) {
				listener.onSuccess(response);
				SysApplication sysApplication = (SysApplication) UIUtils
						.getContext();
				Map<String, GeneratedMessage> allProtocol = sysApplication
						.getProtocolMap();
				allProtocol.put(key, response);
				OutputStream os = null;
				try {
					os = new FileOutputStream(getCacheFile(key));
					response.writeTo(os);
					// Example: now = 1,000,000 s plus a 300 s lifetime gives an expiry of
					// 1,000,300, written after the payload.
					int curTimeLong = (int) (new Date().getTime() / 1000);
					int timeLong = curTimeLong + cacheTimeLong;
					os.write(intToByte(timeLong));
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					IOUtils.close(os);
				}

			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				if(errorCode==-11){
					loadDataFromLocal(builder, key, listener, false);
				}else{
					listener.onFailure(errorCode, errorMsg);
				}
			}
		});
	}

	/**
	 * Reads little-endian: bytes {0x2C,0x01,0,0} give 300.
	 */
	public static int bytesToInt(byte[] b) {
		int i = b[0] & 0XFF;
		i |= ((b[1] << 8) & 0xFF00);
		i |= ((b[2] << 16) & 0xFF0000);
		i |= ((b[3] << 24) & 0xFF000000);
		return i;
	}

	/**
	 * Inverse of bytesToInt; the lowest byte comes first.
	 */
	public byte[] intToByte(int i) {
		byte[] b = new byte[4];
		b[0] = (byte) (0xFF & i);
		b[1] = (byte) ((0xFF00 & i) >> 8);
		b[2] = (byte) ((0xFF0000 & i) >> 16);
		b[3] = (byte) ((0xFF000000 & i) >> 24);
		return b;
	}
}
