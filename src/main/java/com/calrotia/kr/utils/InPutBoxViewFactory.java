/*
 * Lazily creates one shared factory that builds InputBoxView instances in several layouts from the
 * context most recently passed to getInstance. Each create method makes a new view, sets its type
 * through changeIpType where needed, then fills in its texts.
 */
package com.calrotia.kr.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calrotia.kr.ui.view.InputBoxView;
import com.google.common.base.Preconditions;

import java.util.ArrayList;

/**
 * Class Note:
 * <p/>
 * 创建IpbtView
 */
public class InPutBoxViewFactory {

    /**
     * Stays null until the first getInstance call and is then reused for the life of the process.
     */
    @Nullable
    private static InPutBoxViewFactory sInPutBoxViewFactory=null;
    /**
     * Never null, because both assignments go through checkNotNull, which throws
     * NullPointerException with the given message on null.
     */
    @NonNull
    Context mContext;
    private  static final int MAX_WH_SIZA=5;
    private static final int MAX_BELOW_SIZZ=5;
    private static final int MAX_NORMAL_SIZA=15;
    private static ArrayList<InputBoxView> mNormalIPList=new ArrayList<>();
    private static ArrayList<InputBoxView> mWareHouseIPList=new ArrayList<>();
    private static ArrayList<InputBoxView> mBelowIPList=new ArrayList<>();

    private InPutBoxViewFactory(Context context){
       mContext= Preconditions.checkNotNull(context,"Context is Not Null!");
    }

    /**
     * The context passed on each call replaces the stored one and is used for views created
     * afterwards.
     */
    public static InPutBoxViewFactory getInstance(@NonNull Context context){
      // Later calls do not build a new factory; they only swap in the new context.
      if(sInPutBoxViewFactory!=null){
          sInPutBoxViewFactory.mContext= Preconditions.checkNotNull(context,"Context is Not Null!");
          return sInPutBoxViewFactory;
      }else{
          sInPutBoxViewFactory=new InPutBoxViewFactory(context);
          return   sInPutBoxViewFactory;
      }

    }


    public InputBoxView createNormalInputBoxView(String title,String hinText){
        // Keeps the view's default type, since changeIpType is not called.
        InputBoxView inputBoxView=new InputBoxView(mContext);
        inputBoxView.setIpTextAndHint(title,hinText);


        return inputBoxView;
    }

    public InputBoxView createBelowInputBoxView(String title,String below,String hinText){
        InputBoxView inputBoxView=new InputBoxView(mContext);

        inputBoxView.changeIpType(1);
        inputBoxView.setIpTextAndHint(title,hinText);
        inputBoxView.setIpTextBelow(below);


        return inputBoxView;
    }

    /**
     * Here the id goes to the left text and the name to the centre, with no hint set.
     */
    public InputBoxView createWareHouseInputBoxView(String id,String name){
        InputBoxView inputBoxView=new InputBoxView(mContext);
        inputBoxView.changeIpType(0);
        inputBoxView.setCenterTextView(name);
        inputBoxView.setIpTextLeft(id);

        return inputBoxView;
    }

    public InputBoxView createPriceInputBoxView(String title,String hintText,String money){
        InputBoxView inputBoxView=new InputBoxView(mContext);
        inputBoxView.changeIpType(4);
        inputBoxView.setIpTextAndHint(title,hintText);
        inputBoxView.setIpTextRight(money);
        return inputBoxView;
    }








}
