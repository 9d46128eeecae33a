/*
 * Rounds and formats money amounts with a precision set by the currency code: KRW and TWD use
 * whole units, and any other code uses two decimals, all rounded HALF_UP. getCurrency returns
 * display text, and the getNumber overloads return the rounded value as a float. One overload
 * reads the code from the AccountManager singleton, and the other takes it from the caller. Codes
 * are matched with contains, so any string that holds "KRW" or "TWD" counts, and a null code
 * throws NullPointerException.
 */
package com.calrotia.kr.ui.activity.append_parcel;

import android.content.Context;

import com.calrotia.kr.model.AccountManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class NumberFormate {
    /**
     * 货币格式化
     */
    public static String getCurrency(Context context, String currency, float Money) {
        // The KRW and TWD branches are identical. With the default locale's grouping, 1234567.5f
        // becomes "1,234,568".
        String price = "";
        if (currency.contains("KRW")) {
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(0);
            format.setRoundingMode(RoundingMode.HALF_UP);
            format.setGroupingUsed(true);
            price = format.format(Money);
        } else if (currency.contains("TWD")) {
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(0);
            format.setRoundingMode(RoundingMode.HALF_UP);
            format.setGroupingUsed(true);
            price = format.format(Money);
        } else {
            // For other currencies exactly two decimals are shown, so 1234.5f is formatted as
            // "1,234.50". The commas are then stripped, giving "1234.50".
            NumberFormat format = NumberFormat.getInstance();
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
            format.setRoundingMode(RoundingMode.HALF_UP);
            format.setGroupingUsed(true);
            price = format.format(Money);
            price = price.replace(",", "");
        }
        return price;
    }

    /**
     * 根据货币返回不同的精度
     */
    public static float getNumber(float Money) {
        float mMoney = 0;
        // The code is read fresh on each call, so the rounding follows the account's current
        // currency.
        String currency = AccountManager.getInstance().getCurrencyCode();
        // The float is read through its shortest decimal string. So 2.675f rounds to 2.68, and the
        // result is a float again.
        BigDecimal b1 = new BigDecimal(Float.toString(Money));
        // Under KRW, 1500.5f goes through "1500.5" and becomes 1501.0. Under other codes, 19.994f
        // becomes 19.99, returned as the nearest float.
        if (currency.contains("KRW")) {
            mMoney = b1.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
        } else if (currency.contains("TWD")) {
            mMoney = b1.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            mMoney = b1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return mMoney;
    }

    /**
     * 根据货币返回不同的精度
     */
    public static float getNumber(String currency, float Money) {
        // Applies the same precision rule as the overload above, using the caller's code instead
        // of the account's.
        float mMoney = 0;
        BigDecimal b1 = new BigDecimal(Float.toString(Money));
        if (currency.contains("KRW")) {
            mMoney = b1.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
        } else if (currency.contains("TWD")) {
            mMoney = b1.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            mMoney = b1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return mMoney;
    }
}
