/*
 * Lists regions as the presenter of the region chooser, which takes its answers from EventBus.
 * subscribe must run before a request, or events 110 (country list) and 111 (a region's sub-list)
 * never reach onEventMainThread. Each pending request is tracked by its own bundle bean, which
 * also carries the page. While an answer reports more pages, the page is raised and the same bean
 * is sent again. The bean is set to null when loading ends or fails, so any later event for it is
 * ignored. mParentId carries the path downward, because each opened region becomes the parent of
 * the next request.
 */
package com.calrotia.kr.ui.activity.address_new;

import com.calrotia.kr.R;
import com.calrotia.kr.base.BusEvent;
import com.calrotia.kr.ui.activity.choose_address.AddressBundleBean;
import com.calrotia.kr.ui.activity.choose_address.AddressResponBean;
import com.calrotia.kr.ui.activity.choose_address.RegionDataManager;

import de.greenrobot.event.EventBus;

import jalrotia.CsAddress;

/**
 * 选择地区: walks a country's regions down to the one the user picks. The country's regions come
 * first; picking a region that has sub-regions shows those next, and picking one without ends the
 * choice. Every page of a list is loaded before it is shown as complete.
 */
public class ChooseAddressPresenter implements ChooseAddressContract.Presenter {
    private final ChooseAddressContract.View mView;
    private AddressBundleBean mRegionBean;
    private AddressBundleBean mSubBean;
    /** the region whose sub-regions are shown, null on the country's own list */
    private String mParentId;

    public ChooseAddressPresenter(ChooseAddressContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getAddressDataRemote(final String countryid) {
        // Starting a country drops any sub-region walk still in progress.
        mParentId = null;
        mSubBean = null;
        mRegionBean = new AddressBundleBean();
        mRegionBean.setCouSntryCode(countryid);
        // The loading dialog opened here is closed, or turned into an error, by the matching
        // event.
        mView.operateAlertDialog(true, 0, null);
        RegionDataManager.getInstance().getRegionListData(mRegionBean);
    }

    /** the user picked region: show its sub-regions, or end the choice when it has none */
    public void chooseRegion(CsAddress.DirectoryRegionInfo region) {
        mSubBean = new AddressBundleBean();
        mSubBean.setRegionId(region.getRegionId());
        // The parent is null on the country's first level.
        mSubBean.setParentId(mParentId);
        mView.operateAlertDialog(true, 0, null);
        // The class name is passed as a tag, and event 111 compares it so that successful answers
        // meant for other screens are skipped.
        RegionDataManager.getInstance().getRegionListByRegionData(mSubBean, getClass().getName());
    }

    public void onEventMainThread(BusEvent event) {
        switch (event.getType()) {
            case 110:
                // A null bean means no country request is pending, so a stray or late event is
                // ignored.
                if (mRegionBean == null) break;
                if (!event.getBooleanParam()) {
                    mRegionBean = null;
                    mView.operateAlertDialog(true, R.string.string_for_send_requset_fail_02, null);
                    break;
                }
                AddressResponBean regions = (AddressResponBean) event.getParam();
                if (regions.getRegionInfoList() == null) break;
                if (regions.isHasMore()) {
                    mRegionBean.setPage(mRegionBean.getPage() + 1);
                    RegionDataManager.getInstance().getRegionListData(mRegionBean);
                } else {
                    mRegionBean = null;
                    mView.operateAlertDialog(false, 0, null);
                    mView.showAddressData();
                }
                break;
            case 111:
                // A successful answer must carry this class's name, while a failure is handled
                // whatever its tag.
                if (mSubBean == null || (event.getBooleanParam() && !getClass().getName().equals(event.getStrParam()))) break;
                if (!event.getBooleanParam()) {
                    mSubBean = null;
                    mView.operateAlertDialog(true, R.string.string_for_send_requset_fail_02, null);
                    break;
                }
                String regionId = mSubBean.getRegionId();
                // This is computed before any page bump. If more than one page was fetched, the
                // region has children; on the first page the event's second flag decides. For
                // example, page 1 with the flag false and no more pages ends the choice, while a
                // second page means the walk goes down.
                boolean hasSub = mSubBean.getPage() > 1 || event.getBooleanParam02();
                if (((AddressResponBean) event.getParam()).isHasMore()) {
                    mSubBean.setPage(mSubBean.getPage() + 1);
                    RegionDataManager.getInstance().getRegionListByRegionData(mSubBean, getClass().getName());
                    break;
                }
                mSubBean = null;
                mView.operateAlertDialog(false, 0, null);
                if (hasSub) {
                    // The opened region becomes the parent for requests made from the next page.
                    mParentId = regionId;
                    mView.jumpNextAddressPage(regionId);
                } else {
                    mView.setSelectedAddress(regionId);
                    mView.chooseFinished();
                }
                break;
        }
    }
}
