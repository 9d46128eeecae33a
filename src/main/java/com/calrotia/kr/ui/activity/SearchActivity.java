/*
 * Search screen with an input in the title bar and a history list kept in the application's
 * search-history list and saved in the cache file sh.txt. initView sets the listeners, shows the
 * keyboard and calls initData, which shows the in-memory history or else reads the file on a
 * worker thread. Background work reports back to the UI through EventBus BusEvent types: 156
 * builds the list adapter and shows the delete row, 157 hides it, and 158 refreshes after a new
 * entry. Submitting a query saves it and opens SearchResultActivity with a "query" extra; tapping
 * a history row opens it with that entry.
 */
package com.calrotia.kr.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BaseActivity;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.ui.adapter.SerachAdapter;
import com.calrotia.kr.ui.uiutils.IOUtils;
import com.calrotia.kr.ui.uiutils.UIUtils;
import com.calrotia.kr.ui.view.SerachEditText;
import com.calrotia.kr.ui.view.TitleBarView;
import com.calrotia.kr.utils.FileUtils;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener{

    private ListView mLv_serached_list;
    private SerachEditText ed_title_bar_serached;
    private TextView mTv_title_right;
    private List<String> mSerachHistoryList;
    private ArrayAdapter<String> mArrayAdapter;
    private RelativeLayout mRl_serached_delet;
    private TextView mTv_in_serached_delet;
    private SysApplication mApp;
    private SerachAdapter mSerachAdapter;
    private EditText mEditTextSerach;
    @Override
    public View setInitView() {
        // Only inflates and finds views here; the editor and list listeners are attached later in
        // initView.
        View serached_view = View.inflate(this, R.layout.activity_search, null);
        mLv_serached_list = (ListView) serached_view.findViewById(R.id.lv_serached_list);

        TitleBarView title_search = (TitleBarView) serached_view.findViewById(R.id.title_search);
        mEditTextSerach = title_search.getEd_title_bar_serached();
        TextView tv_in_title_right = title_search.getTv_in_title_right();
        mTv_title_right = tv_in_title_right;
        tv_in_title_right.setText(getString(R.string.cancel));
        tv_in_title_right.setOnClickListener(this);

        mRl_serached_delet = (RelativeLayout) serached_view.findViewById(R.id.rl_serached_delet);
        mRl_serached_delet.setOnClickListener(this);

        mTv_in_serached_delet = (TextView) serached_view.findViewById(R.id.tv_in_serached_delet);

        return serached_view;
    }

    private void initListener() {
        mTv_title_right.setOnClickListener(this);
        mLv_serached_list.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        //设置文本输入监听
        mEditTextSerach.setOnEditorActionListener(this);
        //显示软键盘
        Showkeyboard(mEditTextSerach);
        //设置点击事件和条目点击事件
        initListener();
        initData();
    }

    private void initData() {
        // The history list lives in the application object, so it outlives this activity and is
        // shared with later visits.
        mApp = (SysApplication) UIUtils.getContext();
        // A non-empty in-memory history is shown straight away through event 156, without touching
        // the file.
        if (mApp.getSerachHistoryList()!=null&&mApp.getSerachHistoryList().size()!=0){
            //显示
            EventBus.getDefault().post(new BusEvent(156,null));
        }else {
            //否则就开启子线程，从硬盘得到历史记录
            new Thread(new Runnable() {
                @Override
                public void run() {
                   readFromFile();
                }
            }).start();

        }
    }

    /**
     * Runs on a worker thread, so it reports through EventBus instead of touching views. It
     * returns true only when a non-empty first line was read; a missing file, an empty line or an
     * exception ends in event 157.
     */
    private boolean readFromFile() {
        File file = new File(FileUtils.getCacheDir(), "sh.txt");
        if (file.exists()){
            //如果文件存在
            BufferedReader reader = null;
            try{
                reader = new BufferedReader(new FileReader(file));
                String line = reader.readLine();
                // Example: a line "a/b/c/" splits into [a, b, c], because String.split drops
                // trailing empty strings, and reversing gives [c, b, a] with the newest entry
                // first.
                if (!TextUtils.isEmpty(line)){
                    //如果之前读出来的没有空的话
                    String[] historyArray = line.split("/");
                    //把得到的历史数组放到集合
                    //集合的内容是一个非持久化的 列表，列表是由指定的数组支持
                    List<String> historyList = Arrays.asList(historyArray);
                    //把历史记录的顺序逆序
                    //逆序交换
                    Collections.reverse(historyList);
                    //集合的方法：如果该集合包含指定 集合中的所有元素，则返回 true
                    if (!mApp.getSerachHistoryList().containsAll(historyList)){
                        // addAll runs only when at least one read entry is missing from the memory
                        // list, and then it appends the whole reversed list.
                        mApp.getSerachHistoryList().addAll(historyList);
                    }
                    //显示历史记录
                    EventBus.getDefault().post(new BusEvent(156,null));
                    return true;//没发异常
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                ////在finally中关闭
                IOUtils.close(reader);
            }
        }
        //有异常就不显示qinkonglist
        EventBus.getDefault().post(new BusEvent(157,null));
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_in_title_right:
                finish();
                //设置动画
                //进入的动画+退出的动画
                overridePendingTransition(R.anim.activity_translate_x_in,R.anim.activity_translate_x_out);
                break;
            case R.id.rl_serached_delet:
                // Clears memory, redraws the rows, deletes the file and hides the delete row, so
                // history is gone both now and on the next start.
                mApp.getSerachHistoryList().clear();
                mSerachAdapter.notifyDataSetChanged();
                File file = new File(FileUtils.getCacheDir(), "sh.txt");
                if (file.exists()){
                    file.delete();
                }
                mTv_in_serached_delet.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the history list directly, the same list the adapter was
        // built on.
        String serachHistory = mApp.getSerachHistoryList().get(position);
        startActivity(new Intent(this, SearchResultActivity.class).putExtra("query", serachHistory));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the keyboard's search action or a hardware search key; event can be null
        // for keyboard actions, hence the null check before getKeyCode.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {

            InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {//开着返回ture
                manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            final String s = mEditTextSerach.getText().toString().trim();
            // An empty query returns false, so it is not saved and no result screen opens.
            if (TextUtils.isEmpty(s)) {
                return false;
            }
            // The save runs on a background thread; the result screen opens at once without
            // waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        writeIntoFile(s);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            startActivity(new Intent(this, SearchResultActivity.class).putExtra("query", s));
            return true;
        }
        return false;
    }

    //历史记录保存到硬盘上
    private void writeIntoFile(final String param) throws IOException {
        // The memory list backs the shown adapter, so it changes on the UI thread, where event 158
        // then refreshes the list.
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // A new query is inserted at index 0 only if absent, which keeps the newest first;
                // 158 is posted either way, so the list is redrawn.
                if (mApp.getSerachHistoryList()!=null){
                    if (!mApp.getSerachHistoryList().contains(param)){
                        //如果历史集合里面都不包含参数
                        mApp.getSerachHistoryList().add(0,param);
                    }
                    EventBus.getDefault().post(new BusEvent(158,null));
                }
            }
        });

        // Writes the entry followed by the "/" separator that readFromFile splits on.
        String cacheDir = FileUtils.getCacheDir();
        String shFilePath = cacheDir + "sh.txt";
        FileUtils.writeFile(param+"/",shFilePath,true);
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()){
            case 156:
                //ListView的显示
                mSerachAdapter = new SerachAdapter(mApp.getSerachHistoryList(),this);
                mLv_serached_list.setAdapter(mSerachAdapter);
                mTv_in_serached_delet.setVisibility(View.VISIBLE);
                break;
            case 157:
                mTv_in_serached_delet.setVisibility(View.GONE);
                break;
            case 158:
                if (mArrayAdapter==null){
                    //历史记录没显示
                    mSerachAdapter = new SerachAdapter(mApp.getSerachHistoryList(),this);
                    mLv_serached_list.setAdapter(mSerachAdapter);
                }
                // Shows the delete row and redraws the rows after writeIntoFile changed the
                // history list.
                mTv_in_serached_delet.setVisibility(View.VISIBLE);
                mSerachAdapter.notifyDataSetChanged();

                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is shown again on every resume, for example when returning from the result
        // screen.
        Showkeyboard(mEditTextSerach);
    }
}
