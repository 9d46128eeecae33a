/*
 * Builds the request parameters for one page of the sorted country list through a singleton made
 * on first use.
 */
package com.calrotia.kr.ui.activity.choose_address;

/**
 * 封装列表请求参数 AddressBundleBean 的创建。
 */
public class AddressBundleBeanFactory {
    private static AddressBundleBeanFactory sAddressBundleBeanFactory;

    private AddressBundleBeanFactory() {
    }

    public static AddressBundleBeanFactory getInstance() {
        // Created on first use; the factory holds no other state, so the single instance only
        // saves allocations.
        if (sAddressBundleBeanFactory == null) {
            sAddressBundleBeanFactory = new AddressBundleBeanFactory();
        }
        return sAddressBundleBeanFactory;
    }

    /** one page of the country list, sorted (sortBy 1), in the user's locale */
    public AddressBundleBean getAddressBundleSortBean(int page) {
        AddressBundleBean addressBundleBean = new AddressBundleBean();
        addressBundleBean.setPage(page);
        addressBundleBean.setSortBy(1);
        return addressBundleBean;
    }
}
