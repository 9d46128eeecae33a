/*
 * Carries one EventBus message: an integer type that receivers switch on, plus whichever
 * parameters the chosen constructor fills. Fields that no constructor sets keep Java's defaults of
 * 0, false and null. The fields are private, with getters only, so an event stays as it was built.
 */
package com.calrotia.kr.base;

/**
 * The EventBus payload: a type code and the parameters each code carries.
 * Only two 2-argument reference constructors exist, so that {@code new BusEvent(code, null)} stays unambiguous.
 */
public class BusEvent {

    /** a review with images was posted; the int parameter is the item id */
    public static final int REVIEW_IMG_SUCESS = 1001;

    private int type;
    private Object param;
    private boolean booleanParam;
    private boolean booleanParam02;
    /**
     * Set only by the (type, int, String) constructor; BaseActivity acts on event 56 only when
     * this is 0.
     */
    private int intParam;
    /**
     * Set only by the four-argument boolean constructor.
     */
    private int intValue;
    private String strParam;
    private String strParam02;
    private long mLongParam;

    public BusEvent(int type, Object param) {
        this.type = type;
        this.param = param;
    }

    /**
     * Chosen over the Object form for string arguments and a bare null, because String is the more
     * specific type: new BusEvent(24, "") sets strParam and leaves param null.
     */
    public BusEvent(int type, String strParam) {
        this.type = type;
        this.strParam = strParam;
    }

    public BusEvent(int type, boolean booleanParam) {
        this.type = type;
        this.booleanParam = booleanParam;
    }

    public BusEvent(int type, boolean booleanParam, String strParam) {
        this.type = type;
        this.booleanParam = booleanParam;
        this.strParam = strParam;
    }

    /**
     * For a string third argument, the (type, boolean, String) form wins for the same reason, so
     * param stays null.
     */
    public BusEvent(int type, boolean booleanParam, Object param) {
        this.type = type;
        this.booleanParam = booleanParam;
        this.param = param;
    }

    public BusEvent(int type, boolean booleanParam, boolean booleanParam02) {
        this.type = type;
        this.booleanParam = booleanParam;
        this.booleanParam02 = booleanParam02;
    }

    public BusEvent(int type, boolean booleanParam, boolean booleanParam02, int intValue) {
        // Delegates first so type and both booleans are set the same way as in the three-argument
        // form.
        this(type, booleanParam, booleanParam02);
        this.intValue = intValue;
    }

    /** 155: a WeChat sign-in, with the openID and the token */
    public BusEvent(int type, String strParam, String strParam02) {
        this.type = type;
        this.strParam = strParam;
        this.strParam02 = strParam02;
    }

    public BusEvent(int type, int intParam, String strParam) {
        this.type = type;
        this.intParam = intParam;
        this.strParam = strParam;
    }

    public BusEvent(int type, boolean booleanParam, Object param, String strParam) {
        // Builds on the (type, boolean, Object) form, then adds the string; the five-argument form
        // below chains onto this one in turn.
        this(type, booleanParam, param);
        this.strParam = strParam;
    }

    public BusEvent(int type, boolean booleanParam, Object param, String strParam, boolean booleanParam02) {
        this(type, booleanParam, param, strParam);
        this.booleanParam02 = booleanParam02;
    }

    public int getType() {
        return type;
    }

    public Object getParam() {
        return param;
    }

    public boolean getBooleanParam() {
        return booleanParam;
    }

    public boolean getBooleanParam02() {
        return booleanParam02;
    }

    public int getIntParam() {
        return intParam;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getStrParam() {
        return strParam;
    }

    public String getStrParam02() {
        return strParam02;
    }

    public long getmLongParam() {
        return mLongParam;
    }
}
