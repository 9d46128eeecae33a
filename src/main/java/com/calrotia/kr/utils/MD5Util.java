/*
 * Hashes a string's default-charset bytes with MD5 and hex-encodes the digest through HexUtil,
 * returning null if any step throws.
 */
package com.calrotia.kr.utils;

import com.yiss.ddm.packer.utils.HexUtil;

import java.security.MessageDigest;

public class MD5Util {

	public static String getMD5(String value){
		String md5value = null;
		try {
			MessageDigest messgaedigest = MessageDigest.getInstance("MD5");
			messgaedigest.update(value.getBytes());
			md5value = HexUtil.encodeHex(messgaedigest.digest(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return md5value;
	}
}
