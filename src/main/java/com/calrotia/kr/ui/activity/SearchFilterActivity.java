package com.calrotia.kr.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.bean.SearchFilterBean;
import com.calrotia.kr.model.SearchManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The search filter: the options SearchManager got for the search. The tapped option goes back to
 * the result page as result code 1 with "opId" and "position"; the "position" extra marks the
 * option chosen before.
 */
public class SearchFilterActivity extends BaseActivity {
    private List<SearchFilterBean.AttrsEntity.OptionsEntity> mOptions;

    @Override
    public View setInitView() {
        mOptions = SearchManager.getInstance().mOptions;
        if (mOptions == null) {
            mOptions = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (SearchFilterBean.AttrsEntity.OptionsEntity option : mOptions) {
            names.add(option.name);
        }
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(getIntent().getIntExtra("position", -1), true);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("opId", mOptions.get(position).id);
        data.putExtra("position", position);
        setResult(1, data);
        finish();
    }
}
