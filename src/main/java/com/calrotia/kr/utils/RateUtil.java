/*
 * Formats an exchange-rate line "1<current> = <rate><code>" using default-locale grouping and
 * half-up rounding.
 */
package com.calrotia.kr.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * Class Note:
 * <p/>
 * 汇率工具类
 */
public class RateUtil {

	public static String getCurrency(String current, String currentCode, double rate) {
		int digit = 2;
		// Rates below 0.01 get four decimals, but KRW always gets one: a rate of 0.005 gives
		// 0.0050 with USD and 0.0 with KRW.
		if (rate < 0.01) {
			digit = 4;
		}
		if ("KRW".equals(currentCode)) {
			digit = 1;
		}
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMinimumFractionDigits(digit);
		numberFormat.setMaximumFractionDigits(digit);
		numberFormat.setRoundingMode(RoundingMode.HALF_UP);
		numberFormat.setGroupingUsed(true);
		String kwr = numberFormat.format(rate);
		return "1" + current + " = " + kwr+currentCode;
	}
}
