/*
 * Lists the cities of one country for the user to choose a warehouse city. onCreateView binds the
 * views, connects the A-Z side bar and the item clicks, and then builds the list. The list is
 * three parallel structures in one order: mCities, mLetters and the adapter's name list. Because
 * they line up, a list position picks the city on click, and the side bar finds a row by its
 * letter. A click saves the city through ChooseCityActivity, and only on success stores it as the
 * recent city and closes the screen.
 */
package com.calrotia.kr.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrotia.kr.R;
import com.calrotia.kr.net.RequestNetListenerWithMsg;
import com.calrotia.kr.ui.activity.ChooseCityActivity;
import com.calrotia.kr.ui.view.CustomToast;
import com.calrotia.kr.ui.view.SideBar;
import com.calrotia.kr.utils.CharacterParser;
import com.calrotia.kr.utils.SPUtils;

import jalrotia.CsAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市列表: the warehouse cities of one country (argument "s_country_code"), filed by the first
 * letter of their spelling with an A-Z index. Picking one saves it as the user's warehouse city
 * and closes the screen.
 */
public class CityListFragment extends Fragment implements AdapterView.OnItemClickListener,
        SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.frame_view)
    FrameLayout mFrameView;
    @BindView(R.id.lv_body)
    ListView mLvBody;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    @BindView(R.id.dialog)
    TextView mDialog;

    private Unbinder mUnbinder;
    /**
     * Sorted by first letter. Index i here is the same as row i of the list and entry i of
     * mLetters.
     */
    private final List<CsAddress.RegionCityInfo> mCities = new ArrayList<>();
    /**
     * Holds the sort letter of each city at the same index, so indexOf finds the first row under a
     * letter.
     */
    private final List<String> mLetters = new ArrayList<>();

    public static CityListFragment newInstance(Bundle args) {
        CityListFragment fragment = new CityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The side bar uses mDialog to show the letter being touched.
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
        mLvBody.setOnItemClickListener(this);
        // Runs after the bindings above, because it writes straight into mLvBody.
        setCities();
        return view;
    }

    private void setCities() {
        // Cleared first so that rebuilding the view does not add the cities twice.
        mCities.clear();
        // The host must be ChooseCityActivity, or this cast throws. The country code comes from
        // the arguments given to newInstance.
        CsAddress.CountryRegionInfo info = ((ChooseCityActivity) getActivity())
                .getRegionInfoListByCode(getArguments().getString("s_country_code"));
        // An unknown country gives null, which leaves the list empty and shows no rows.
        if (info != null) {
            for (CsAddress.RegionInfo regionInfo : info.getRegionInfoListList()) {
                mCities.addAll(regionInfo.getRegionCityInfoListList());
            }
        }
        // The comparison uses only the first letter. Collections.sort is stable, so cities under
        // the same letter keep the order the regions gave them.
        Collections.sort(mCities, new Comparator<CsAddress.RegionCityInfo>() {
            @Override
            public int compare(CsAddress.RegionCityInfo a, CsAddress.RegionCityInfo b) {
                return letterOf(a.getRegionName()).compareTo(letterOf(b.getRegionName()));
            }
        });
        mLetters.clear();
        List<String> names = new ArrayList<>();
        for (CsAddress.RegionCityInfo city : mCities) {
            mLetters.add(letterOf(city.getRegionName()));
            names.add(city.getRegionName());
        }
        mLvBody.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    /** the upper-case first letter of the name's spelling, or "[" (after Z) for "#" */
    private static String letterOf(String name) {
        String spelling = CharacterParser.getInstance().getSelling(name).trim();
        // An empty spelling becomes "#", and "#" fails the A-Z test, so it also maps to "[".
        String letter = spelling.isEmpty() ? "#" : spelling.substring(0, 1).toUpperCase();
        // "[" is the character right after "Z", so names that start with a non-letter sort after
        // every lettered city.
        return letter.matches("[A-Z]") ? letter : "[";
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // The side bar's "#" is translated to the "[" key used in mLetters. A letter that no city
        // has returns -1 and leaves the list where it was.
        int position = mLetters.indexOf("#".equals(letter) ? "[" : letter);
        if (position != -1) {
            mLvBody.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Safe to index here because the rows were built from mCities in the same order.
        final CsAddress.RegionCityInfo city = mCities.get(position);
        final ChooseCityActivity activity = (ChooseCityActivity) getActivity();
        // Nothing is stored locally until the server accepts the save, so a failed save leaves the
        // recent city unchanged.
        activity.saveWareHouse(city.getRegionId(), new RequestNetListenerWithMsg<CsAddress.SaveWarehouseRegionResponse>() {
            @Override
            public void onSuccess(CsAddress.SaveWarehouseRegionResponse response) {
                // The id is stored as a string by prefixing it with an empty string.
                SPUtils.putString(activity, ChooseCityActivity.F_RECENT_CITY_ID, "" + city.getRegionId());
                SPUtils.putString(activity, ChooseCityActivity.F_RECENT_CITY, city.getRegionName());
                activity.setCityList(city.getRegionId());
                activity.finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the screen stays open and shows the server message as a toast.
                CustomToast.makeText(activity, message, 0).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        mUnbinder.unbind();
    }
}
