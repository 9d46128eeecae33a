/*
 * Shows the activity_test layout and does nothing else: onCreate calls the superclass and sets the
 * content view, and none of the declared popup, adapter, brand or auto-complete fields is assigned
 * here.
 */
package com.calrotia.kr.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.calrotia.kr.R;
import com.calrotia.kr.model.BrandManager;
import com.calrotia.kr.ui.activity.package_detail.AutoEditText;
import com.calrotia.kr.ui.view.MyAutoCompleteView;

import java.util.List;

public class TestActivity extends AppCompatActivity {

    private ListPopupWindow mListPop;

    private AutoEditText mSpinner;
    private BrandManager mInstance;
    private List<String> mBrands;
    private ArrayAdapter mAdapter;
    private MyAutoCompleteView autoCompleteTextView;
    private ArrayAdapter<String> mAdapter1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate so that the AppCompat base is initialised before
        // views are inflated into its window.
        setContentView(R.layout.activity_test);

    }


}
