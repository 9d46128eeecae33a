/*
 * Shows tracking details for each shipping number of a parcel passed in the SHIPPINGS bundle, one
 * expandable group per number. initData builds the groups and binds them, together with the empty
 * childs map, to the adapter, then calls getdetail for each number. getdetail fetches tracking
 * JSON on its own thread and posts the parsed result through mHandler. That posted work sets the
 * group's state, stores the result in childs under the group's position and expands the group, or
 * shows a toast when there are no tracking entries.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.KuaiDiBaen;
import com.calrotia.kr.bean.KuaiDiGroup;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.ui.adapter.ExpressageAdapter;
import com.calrotia.kr.ui.view.CustomToast;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.protobuf.ProtocolStringList;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import jalrotia.CsParcel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 快递查询
 */
public class QueryShippingActivity extends BaseActivity {

    /**
     * %1@ and %2@ are replaced literally with String.replace, not a format call; for example,
     * company code "abc" and number "123" give "...query?type=abc&postid=123".
     */
    public static String kudi100 = Constants.LOCAL_HOST + "kuaidi100/query?type=%1@&postid=%2@";

    private View mRootView;
    private ExpandableListView listView;
    private ExpressageAdapter expressageAdapter;
    /**
     * Tracking results keyed by group position; entries are only added from runnables posted to
     * mHandler.
     */
    ArrayMap<Integer, KuaiDiBaen>childs;
    public static String SHIPPINGS = "shippings";
    private CsParcel.ParcelShipping shipping;
    private String companyCode;
    private ProtocolStringList shippingNumbersList;
    /**
     * Static, so it is shared by all instances; the worker threads in getdetail post their view
     * updates through it.
     */
    private static Handler mHandler = new Handler();

    @Override
    public View setInitView() {
        mRootView = View.inflate(this, R.layout.activity_query_shipping, null);
        listView = (ExpandableListView) mRootView.findViewById(R.id.ex_lv_body);
        initTitel(getString(R.string.package_query_parcel));
        initData();
        return mRootView;
    }

    private void initData(){
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(SHIPPINGS);
        //准备数组
        List<KuaiDiGroup> groups = new ArrayList<KuaiDiGroup>();
        // Without the bundle, groups stays empty and shipping stays null, so the adapter shows
        // nothing and no queries are sent.
        if (bundle!=null){
            shipping = (CsParcel.ParcelShipping) bundle.getSerializable(SHIPPINGS);
            //创建组数据
           companyCode = shipping.getShippingCompanyCode();
            shippingNumbersList = shipping.getShippingNumbersList();
            // Each shipping number becomes one group with the same company code and name; the
            // group's index equals the number's index, which getdetail uses as postion.
            for (int i = 0; i<shippingNumbersList.size(); i++) {
                //获取运输号码
                String s = shippingNumbersList.get(i);
                //获取运输公司名字

                KuaiDiGroup group = new KuaiDiGroup();
                group.shippingCode = companyCode;
                group.shippingName = shipping.getShippingCompanyName();
                group.shippingNumber = s;
                groups.add(group);
            }
        }

        childs = new ArrayMap<>();
        expressageAdapter = new ExpressageAdapter(groups, childs, QueryShippingActivity.this);
        listView.setAdapter(expressageAdapter);

        //没有运单数据时不查询
        if (shipping == null) {
            return;
        }
        // One thread per shipping number; replies may arrive in any order, but each writes only to
        // its own position.
        for (int i = 0; i<shipping.getShippingNumbersCount();i++){
            getdetail(i);
        }
    }

    private void initTitel(String s) {
        mRootView.findViewById(R.id.title_iv_left).setOnClickListener(this);
        mRootView.findViewById(R.id.title_tv_right).setVisibility(View.GONE);
        mRootView.findViewById(R.id.title_iv_right).setVisibility(View.GONE);
        TextView title = (TextView) mRootView.findViewById(R.id.title_tv_center);
        View lefttv = mRootView.findViewById(R.id.title_tv_left);
        lefttv.setOnClickListener(this);
        ((TextView)lefttv).setText("  ");
        title.setText(s);
    }

    /**
     * 获取快递公司信息
     */
    public void getdetail(final int postion){
        // Reads shipping and shippingNumbersList, which initData sets, so this must only run after
        // initData found a bundle.
        final String s = shippingNumbersList.get(postion);
        final String shippingCompanyCode = shipping.getShippingCompanyCode();
        final String url = kudi100.replace("%1@",shippingCompanyCode).replace("%2@", s);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //创建http连接网络请求快递公司信息
                    OkHttpClient okHttpClient = new OkHttpClient();
                    //创建请求对象
                    Request request = new Request.Builder().url(url).build();
                    //网络请求
                    Response response = okHttpClient.newCall(request).execute();
                    // On a non-success status the body is closed and the group is left without
                    // details.
                    if (response.isSuccessful()){
                        ResponseBody body = response.body();
                        String string = body.string();
                        Gson gson = new Gson();
                        final KuaiDiBaen kuaiDiBaen = gson.fromJson(string, KuaiDiBaen.class);
                        // Gson returns null for empty input, in which case nothing is updated.
                        if (kuaiDiBaen == null) {
                            return;
                        }
                        //填充数据
                        final KuaiDiGroup group = (KuaiDiGroup) expressageAdapter.getGroup(postion);
                        // The state is set inside the posted runnable, on the UI thread, before
                        // the adapter is refreshed.
                        Log.d("kuadi",string);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                group.state = kuaiDiBaen.state;
                                // At least one tracking entry is needed to store and expand the
                                // group; otherwise a toast shows the number followed by the
                                // no-shipping message.
                                if (kuaiDiBaen.data!=null&&kuaiDiBaen.data.size()>0){
                                    childs.put(postion,kuaiDiBaen);
                                    //通知改变
                                    expressageAdapter.notifyDataSetChanged();
                                    listView.expandGroup(postion);
                                }else {
                                    CustomToast.makeText(QueryShippingActivity.this, s + getString(R.string.package_no_shipping_msg), 0).show();
                                }
                            }
                        });
                    } else {
                        response.body().close();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }catch (JsonParseException e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Both the left icon and the left text close the screen.
            case R.id.title_iv_left:
            case R.id.title_tv_left:
                finish();
                break;
        }
    }
}
