/*
 * Shows a list dialog of the user's albums fetched from the server, then adds the given item to
 * the album that is tapped. show checks the login before showing and requests the albums. The
 * reply fills mAlbums and the adapter's names together, so a row's position indexes the matching
 * album in onItemClick. Network callbacks may arrive off the main thread, so list changes,
 * dismissal and toasts are all posted to it.
 */
package com.calrotia.kr.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.calrotia.kr.R;
import com.calrotia.kr.model.AccountManager;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.net.INetEngineListener;
import com.calrotia.kr.net.NetEngine;
import com.calrotia.kr.ui.uiutils.UIUtils;

import jalrotia.CsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's albums; the tapped album gets the item, and the dialog closes once it is in.
 * A user who is not logged in is sent to log in instead.
 */
public class AlbumListDialog extends Dialog implements AdapterView.OnItemClickListener {
    private final Activity mActivity;
    private final ItemBean mItem;
    /**
     * Parallel to the adapter's rows: entry i is the album whose name is row i.
     */
    private final List<CsItem.Album> mAlbums = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;

    public AlbumListDialog(Activity activity, ItemBean item) {
        super(activity);
        mActivity = activity;
        mItem = item;
        setTitle(R.string.product_add_to_album);
        ListView listView = new ListView(activity);
        mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void show() {
        // Without a login the method returns before super.show, so the dialog never appears and no
        // request is sent.
        if (!AccountManager.getInstance().isUserLogin(mActivity)) {
            return;
        }
        super.show();
        CsItem.GetAlbumListRequest.Builder builder = CsItem.GetAlbumListRequest.newBuilder();
        // Only page 1 is requested.
        builder.setPageno(1).setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsItem.GetAlbumListResponse>() {
            @Override
            public void onSuccess(final CsItem.GetAlbumListResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Both lists are cleared before refilling, so showing the dialog again
                        // replaces the rows instead of appending a second copy.
                        mAlbums.clear();
                        mAlbums.addAll(response.getAlbumsList());
                        mAdapter.clear();
                        for (CsItem.Album album : mAlbums) {
                            mAdapter.add(album.getName());
                        }
                    }
                });
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                // The server's message is shown as it is, and the dialog stays open with whatever
                // rows it had.
                toast(errMsg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CsItem.AddAlbumElementRequest.Builder builder = CsItem.AddAlbumElementRequest.newBuilder();
        // position comes from the adapter, whose rows were built from mAlbums in the same order.
        builder.setAlbumId(mAlbums.get(position).getAlbumId()).setItemId(mItem.getItemid())
                .setUserinfo(AccountManager.getInstance().getBaseUserRequest());
        NetEngine.postRequest(builder, new INetEngineListener<CsItem.AddAlbumElementResponse>() {
            @Override
            public void onSuccess(CsItem.AddAlbumElementResponse response) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog closes only on success; on failure it stays open so another
                        // album can be tapped.
                        dismiss();
                    }
                });
                toast(mActivity.getString(R.string.product_album_added));
            }

            @Override
            public void onFailure(int ret, String errMsg) {
                toast(errMsg);
            }
        });
    }

    /**
     * Posts the toast to the main thread, since every caller runs inside a network callback.
     */
    private void toast(final String text) {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                CustomToast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
