/*
 * Lists the phone numbers passed in the "phone_list" extra, then opens an SMS composer for the one
 * tapped and closes.
 */
package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrotia.kr.base.BaseActivity;

import java.util.ArrayList;

/**
 * The phone numbers of a contact with several ("phone_list"); the tapped one gets the SMS.
 */
public class ChooseUserPhoneActivity extends BaseActivity {
    private ArrayList<String> mPhones;

    @Override
    public View setInitView() {
        // The adapter and onItemClick use this same list, so a tapped position always indexes the
        // number that is shown.
        mPhones = getIntent().getStringArrayListExtra("phone_list");
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPhones));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With ACTION_SENDTO, the "smsto:" URI hands the number to a messaging app; for example,
        // tapping position 1 of [a, b] opens "smsto:b".
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mPhones.get(position))));
        finish();
    }
}
