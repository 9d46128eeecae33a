/*
 * Checks that phone numbers are digit-only strings, strips leading zeros, and finds the user's
 * country name from a string-array resource whose entries are comma-separated country, dial code
 * and country code. setResetCountry parses those entries through filledData, then writes the
 * matching country into the AccountManager singleton.
 */
package com.calrotia.kr.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import com.calrotia.kr.R;
import com.calrotia.kr.bean.SortCountrtyModel;
import com.calrotia.kr.model.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CountryNumberUtils {

    /**
     * Returns false for null or empty input, and otherwise true only when every character is an
     * ASCII digit.
     */
    public static boolean isNumberCurrect(int countryNumber, String number) {
        boolean result = true;
        if (TextUtils.isEmpty(number)) return false;
        else {
            result = isNumeric(number);
        }
        return result;
    }

    public static boolean isNumeric(String str){
        // The * quantifier with matches() requires the whole string to be digits; an empty string
        // also matches, which is why isNumberCurrect checks for emptiness first.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static String delete0(String phone) {
        // Recurses once per leading zero, so "0086" becomes "086" and then "86"; an input of only
        // zeros such as "00" ends as the empty string.
        if (phone.startsWith("0")) return delete0(phone.substring(1));
        return phone;
    }

    public static void setResetCountry(Activity activity) {
        Resources rs=activity.getResources();
        String[] arrarys=rs.getStringArray(R.array.date);
        List<SortCountrtyModel> courtrys=filledData(arrarys);
        if(courtrys==null||courtrys.size()==0)return;
        for (SortCountrtyModel courtry:courtrys) {
            // Stops at the first entry whose third field equals mCountryCode; if no entry matches,
            // userCountry keeps its previous value.
            if(AccountManager.getInstance().mCountryCode.equals(courtry.getCourntyCode())){
                AccountManager.getInstance().userCountry=courtry.getCountry();
                break;
            }
        }
    }

    /**
     * 将 "国家,电话区号,国家代码" 格式的数组解析为国家数据列表
     */
    private static List<SortCountrtyModel> filledData(String [] date){
        List<SortCountrtyModel> mSortList=new ArrayList<SortCountrtyModel>();
        for(int i=0;i<date.length;i++){
            SortCountrtyModel sortModel = new SortCountrtyModel();
            date[i].toString().replace(" ","");
            // Each entry needs at least three comma-separated fields, or reading str1[2] throws
            // ArrayIndexOutOfBoundsException.
            String[] str1=date[i].split(",");
            sortModel.setCountry(str1[0]);
            sortModel.setPhone(str1[1]);
            sortModel.setCourntyCode(str1[2]);
            //汉字转换成拼音
            String pinyin = CharacterParser.getInstance().getSelling(date[i]);
            // Takes the first character of the converted whole entry, so an empty conversion
            // result would throw StringIndexOutOfBoundsException here.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                // Entries whose first letter is not A to Z are grouped under "#".
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }


}
