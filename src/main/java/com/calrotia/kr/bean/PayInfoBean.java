/*
 * A mutable holder: the constructor sets pay code, currency, pay type, payment text, the balance
 * and package flags and the total. serviceFee, balancies and feeTotal are filled later through
 * their setters. Amounts come in three forms, a String total, double fee and balance, and a float
 * fee total, so combining them needs parsing and conversion.
 */
package com.calrotia.kr.bean;

/**
 * The payment state of the help-me-sign preview: pay method, currency, whether the balance is used,
 * the service fee per item, the user's balance, the fee total and the amount the server asks for.
 */
public class PayInfoBean {
    private String payCode;
    private String currencyCode;
    private int payType;
    private String payMentString;
    private boolean useBalance;
    /**
     * Has no setter, so it keeps whatever value the constructor was given.
     */
    private boolean sendPackage;
    /**
     * Kept as text, unlike the numeric fees, so arithmetic needs parsing first; for example,
     * Double.parseDouble("12.50") gives 12.5.
     */
    private String total;
    /**
     * Not a constructor argument, like balancies and feeTotal, so it stays 0 until its setter
     * runs.
     */
    private double serviceFee;
    private double balancies;
    /**
     * A float, unlike the double fees above, so storing a double sum here needs an explicit cast
     * that can lose precision.
     */
    private float feeTotal;

    public PayInfoBean(String payCode, String currencyCode, int payType, String payMentString, boolean useBalance,
                       boolean sendPackage, String total) {
        this.payCode = payCode;
        this.currencyCode = currencyCode;
        this.payType = payType;
        this.payMentString = payMentString;
        this.useBalance = useBalance;
        this.sendPackage = sendPackage;
        this.total = total;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayMentString() {
        return payMentString;
    }

    public void setPayMentString(String payMentString) {
        this.payMentString = payMentString;
    }

    public boolean isUseBalance() {
        return useBalance;
    }

    public void setUseBalance(boolean useBalance) {
        this.useBalance = useBalance;
    }

    public boolean isSendPackage() {
        return sendPackage;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public double getBalancies() {
        return balancies;
    }

    public void setBalancies(double balancies) {
        this.balancies = balancies;
    }

    public float getFeeTotal() {
        return feeTotal;
    }

    public void setFeeTotal(float feeTotal) {
        this.feeTotal = feeTotal;
    }
}
