package com.yiss.ddm.packer.utils;

/**
 * Stand-in for the hex helper of a packer library that no registry serves (MD5Util calls it).
 * Own code: encodeHex only, upper-case digits unless toLowerCase.
 */
public class HexUtil {

    public static String encodeHex(byte[] data, boolean toLowerCase) {
        String digits = toLowerCase ? "0123456789abcdef" : "0123456789ABCDEF";
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(digits.charAt((b >> 4) & 0xF)).append(digits.charAt(b & 0xF));
        }
        return hex.toString();
    }
}
