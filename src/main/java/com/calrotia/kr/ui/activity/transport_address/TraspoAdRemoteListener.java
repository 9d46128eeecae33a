/*
 * Receives the remote warehouse fetch result: a page of warehouses plus a more-pages flag, or an
 * error text.
 */
package com.calrotia.kr.ui.activity.transport_address;

import com.calrotia.kr.ui.activity.help_signed.data.WareHouseBean;

import java.util.List;

public interface TraspoAdRemoteListener {

    void success(List<WareHouseBean> wareHouseBeans, boolean hasMore);

    void fail(String errStr);
}
