/*
 * Converts message objects from the jalrotia packages into the app's bean classes and back, and
 * calls methods by name through reflection. Each single-object converter reads the message's
 * getters and writes the matching fields or setters of a new bean. Each list converter loops over
 * its input and delegates to that single-object converter, so a field mapping changed there
 * applies to every list as well. The outbound converters fill a message builder and call build()
 * last. No state is kept between calls; all methods are static, and only convertItem2ItemBean with
 * a given bean and convertItemList2ItemBeanMap change objects passed in by the caller.
 */
package com.calrotia.kr.utils;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.calrotia.kr.bean.DemandDetailBean;
import com.calrotia.kr.bean.ItemImageBean;
import com.calrotia.kr.bean.PickUpItemBean;
import com.calrotia.kr.bean.ProductDataBean;
import com.calrotia.kr.bean.SalesOrderBean;
import com.calrotia.kr.bean.SalesOrderItemBean;
import com.calrotia.kr.bean.SysNoticeBean;
import com.calrotia.kr.model.ItemBean;
import com.calrotia.kr.model.MerChantBean;
import com.calrotia.kr.model.UserInfoBean;
import com.socks.library.KLog;

import jalrotia.CsBase;
import jalrotia.CsNotice;
import jalrotia.CsOrder;
import jalrotia.CsParcel;
import jalrotia.CsUser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers: reflection calls that log and swallow every failure, and field-by-field
 * converters between the jalrotia messages and the app's bean classes. The list converters keep
 * input order, return a new ArrayList, and give an empty list for an empty input.
 */
public class ClassUtil {

    /**
     * Looks up a public no-argument method on obj's runtime class, including inherited public
     * ones, and calls it. It returns the method's result, null for a void method, or null when
     * lookup or call fails, so a null result alone cannot tell a failure from a real null return.
     * A null obj throws NullPointerException inside the try and so also yields null.
     */
    public static Object invoke(Object obj, String methodName) {

        Object objinvok = null;
        try {
            Method method = obj.getClass().getMethod(methodName);
            objinvok = method.invoke(obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return objinvok;
    }

    /**
     * The parameter type is matched exactly by parms.getClass(), so a method declared with a
     * supertype, interface or primitive parameter is not found. For example, passing an Integer
     * does not match a method taking int or Number, and null is returned. A null parms throws
     * NullPointerException inside the try and returns null.
     */
    public static Object invoke(Object obj, String methodName, Object parms) {
        Object objinvok = null;
        try {
            @SuppressWarnings("unchecked")

            Method method = obj.getClass().getMethod(methodName, parms.getClass());
            objinvok = method.invoke(obj, parms);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return objinvok;
    }


    /**
     * Static-method variant with the same exact-type lookup, done on cls itself rather than on an
     * object's class.
     */
    public static Object invoke(Class cls, String methodName, Object parms) {
        Object objinvok = null;
        try {
            @SuppressWarnings("unchecked")

            Method method = cls.getMethod(methodName, parms.getClass());
            // The receiver is null, so only a static method can run here; an instance method makes
            // invoke throw NullPointerException, which the catch turns into a null result.
            objinvok = method.invoke(null, parms);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return objinvok;
    }

    /**
     * Uses getDeclaredMethod, so only methods declared directly in obj's class are found, at any
     * access level, and inherited ones are not. A non-public method still fails with
     * IllegalAccessException because setAccessible is never called, and that failure becomes a
     * null result.
     */
    public static Object invokeInt(Object obj, String methodName, int p) {
        Object objinvok = null;

        int value = p;
        Object[] args = new Object[1];
        // The int is boxed into an Integer; Method.invoke unboxes it again for the int parameter.
        args[0] = new Integer(value);


        try {


            @SuppressWarnings("unchecked")

            Method method = obj.getClass().getDeclaredMethod(methodName, int.class);

            objinvok = method.invoke(obj, args);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return objinvok;
    }

    /**
     * Copies the id, title, send time and read flag into a new bean; a null mesdata throws
     * NullPointerException at the first getter.
     */
    public static SysNoticeBean conventSysNotice2SysNoticeBean(CsNotice.MesssageItemdata mesdata) {
        SysNoticeBean sysNoticeBean = new SysNoticeBean();
        sysNoticeBean.coreMsgId = mesdata.getCoreMsgId();
        sysNoticeBean.title = mesdata.getTitile();
        sysNoticeBean.sendTimeStr = mesdata.getSendTimestr();
        sysNoticeBean.isRead = mesdata.getIsReaded();

        return sysNoticeBean;
    }

    /**
     * A null list throws NullPointerException when the loop starts.
     */
    public static List<SysNoticeBean> conventSysNotceList2SysNoticeBeanList(List<CsNotice.MesssageItemdata> mesdatalist) {
        List<SysNoticeBean> sysNoticeBeanList = new ArrayList<>();
        for (CsNotice.MesssageItemdata mesdata : mesdatalist) {
            sysNoticeBeanList.add(conventSysNotice2SysNoticeBean(mesdata));
        }
        return sysNoticeBeanList;
    }


    /**
     * Builds the detail bean for the get-info response, including address and the parcel id, name
     * and status; warehouse and receiver fields are left at the bean's defaults.
     */
    public static DemandDetailBean conventHelpMyGetInfoResponse2DemandDetailBean(CsUser.HelpMyGetInfoResponse getinfo) {

        DemandDetailBean detailBean = new DemandDetailBean();

        detailBean.salesrequireid = getinfo.getSalesrequireid();
        detailBean.createtime = getinfo.getCreatetime();
        detailBean.requiretype = getinfo.getRequiretype();
        detailBean.status = getinfo.getStatus();
        detailBean.description = getinfo.getDescription();
        detailBean.price = getinfo.getPrice();
        detailBean.remark = getinfo.getRemark();
        detailBean.servicefee = getinfo.getServicefee();
        detailBean.address = getinfo.getAddress();
        detailBean.qty = getinfo.getQty();
        detailBean.paymentcode = getinfo.getPaymentcode();
        detailBean.subtotal = getinfo.getSubtotal();
        detailBean.shippingname = getinfo.getShippingname();
        detailBean.shippingphone = getinfo.getShippingphone();
        detailBean.shippingaddress = getinfo.getShippingaddress();
        detailBean.imagesurl = getinfo.getImagesurlList();
        detailBean.currencycode = getinfo.getCurrencycode();
        // getTotalpay() is turned into its decimal text and parsed as a float, for example 12.5
        // gives "12.5" and then 12.5f. Digits beyond float precision are rounded off, and
        // Float.valueOf throws NumberFormatException if the text is not a number.
        detailBean.totalpay = Float.valueOf(getinfo.getTotalpay() + "");
        detailBean.merchantmessage = getinfo.getMerchantmessage();
        detailBean.giftcardaccount = getinfo.getGiftcardaccount();
        detailBean.pricecurrencycode = getinfo.getPricecurrencycode();
        detailBean.paymentname = getinfo.getPaymentname();
        detailBean.parcelId = getinfo.getParcelId();
        detailBean.parcelName = getinfo.getParcelName();
        detailBean.parcelStatus = getinfo.getParcelStatus();
        detailBean.paymentname = getinfo.getPaymentname();


        return detailBean;
    }

    /**
     * The receive-info variant also fills warehouse id and name, full address, receiver, phone and
     * postcode, but does not set address. It reads the currency code through getCurrencyCode
     * rather than getCurrencycode.
     */
    public static DemandDetailBean conventhelpMyReceiveInfoResponse2DemandDetailBean(CsUser.helpMyReceiveInfoResponse recinfo) {
        DemandDetailBean detailBean = new DemandDetailBean();

        detailBean.salesrequireid = recinfo.getSalesrequireid();
        detailBean.createtime = recinfo.getCreatetime();
        detailBean.requiretype = recinfo.getRequiretype();
        detailBean.status = recinfo.getStatus();
        detailBean.description = recinfo.getDescription();
        detailBean.price = recinfo.getPrice();
        detailBean.remark = recinfo.getRemark();
        detailBean.qty = recinfo.getQty();
        detailBean.warehouseid = recinfo.getWarehouseid();
        detailBean.warehousename = recinfo.getWarehousename();
        detailBean.subtotal = recinfo.getSubtotal();
        detailBean.shippingname = recinfo.getShippingname();
        detailBean.shippingphone = recinfo.getShippingphone();
        detailBean.shippingaddress = recinfo.getShippingaddress();
        detailBean.imagesurl = recinfo.getImagesurlList();
        detailBean.merchantmessage = recinfo.getMerchantmessage();
        detailBean.pricecurrencycode = recinfo.getPricecurrencycode();
        detailBean.fulladdress = recinfo.getFulladdress();
        detailBean.receiver = recinfo.getReceiver();
        detailBean.phone = recinfo.getPhone();
        detailBean.postcode = recinfo.getPostcode();
        detailBean.parcelId = recinfo.getParcelId();
        detailBean.parcelName = recinfo.getParcelName();
        detailBean.parcelStatus = recinfo.getParcelStatus();
        detailBean.currencycode = recinfo.getCurrencyCode();
        // Same text-then-float conversion as in the get-info converter, with the same rounding and
        // exception.
        detailBean.totalpay = Float.valueOf(recinfo.getTotalpay() + "");
        detailBean.servicefee = recinfo.getServicefee();
        detailBean.paymentcode = recinfo.getPaymentcode();
        detailBean.subtotal = recinfo.getSubtotal();
        detailBean.giftcardaccount = recinfo.getGiftcardaccount();
        detailBean.pricecurrencycode = recinfo.getPricecurrencycode();
        detailBean.paymentname = recinfo.getPaymentname();

        return detailBean;
    }

    /**
     * The buy-info variant maps the same fields as the get-info one except address, and adds the
     * pre-order and pick-up times.
     */
    public static DemandDetailBean conventhelpMyBuyInfoResponse2DemandDetailBean(CsUser.helpMyBuyInfoResponse getinfo) {

        DemandDetailBean detailBean = new DemandDetailBean();

        detailBean.salesrequireid = getinfo.getSalesrequireid();
        detailBean.createtime = getinfo.getCreatetime();
        detailBean.requiretype = getinfo.getRequiretype();
        detailBean.status = getinfo.getStatus();
        detailBean.description = getinfo.getDescription();
        detailBean.price = getinfo.getPrice();
        detailBean.remark = getinfo.getRemark();
        detailBean.servicefee = getinfo.getServicefee();
        detailBean.qty = getinfo.getQty();
        detailBean.paymentcode = getinfo.getPaymentcode();
        detailBean.subtotal = getinfo.getSubtotal();
        detailBean.shippingname = getinfo.getShippingname();
        detailBean.shippingphone = getinfo.getShippingphone();
        detailBean.shippingaddress = getinfo.getShippingaddress();
        detailBean.imagesurl = getinfo.getImagesurlList();
        detailBean.currencycode = getinfo.getCurrencycode();
        detailBean.totalpay = Float.valueOf(getinfo.getTotalpay() + "");
        detailBean.merchantmessage = getinfo.getMerchantmessage();
        detailBean.giftcardaccount = getinfo.getGiftcardaccount();
        detailBean.pricecurrencycode = getinfo.getPricecurrencycode();
        detailBean.paymentname = getinfo.getPaymentname();
        detailBean.parcelId = getinfo.getParcelId();
        detailBean.parcelName = getinfo.getParcelName();
        detailBean.parcelStatus = getinfo.getParcelStatus();
        detailBean.paymentname = getinfo.getPaymentname();
        detailBean.perOrderTime = getinfo.getPreorderTime();
        detailBean.pickUpTime = getinfo.getPickupTime();

        return detailBean;
    }



    /**
     * Copies the image ratio and URL into a new bean.
     */
    public static ItemImageBean conventItemImage2Bean(CsBase.ItemImage itemImage) {

        ItemImageBean bean = new ItemImageBean();
        bean.setImage_ratio(itemImage.getImageRatio());
        bean.setImage_url(itemImage.getImageUrl());
        return bean;
    }

    public static List<ItemImageBean> conventItemImageList2List(List<CsBase.ItemImage> list) {
        List<ItemImageBean> itemImageBeans = new ArrayList<ItemImageBean>();
        for (CsBase.ItemImage itemImage : list) {
            itemImageBeans.add(conventItemImage2Bean(itemImage));
        }
        return itemImageBeans;
    }


    /**
     * Copies the product fields and converts the extra images in order. image_num is copied as the
     * message states it and is not recomputed from the extra list, so the two can disagree.
     */
    public static ProductDataBean conventProductData2Bean(CsParcel.ProductDataList data) {
        ProductDataBean productDataBean = new ProductDataBean();
        productDataBean.setProductname(data.getProductname());
        productDataBean.setProductdescription(data.getProductdescription());
        productDataBean.setProductremark(data.getProductremark());
        productDataBean.setWarehouseid(data.getWarehouseid());
        productDataBean.setAddressinfo(data.getAddressinfo());
        productDataBean.setPrice(data.getPrice());
        productDataBean.setNum(data.getNum());
        productDataBean.setImage_num(data.getImageNum());
        productDataBean.setExtra(conventItemImageList2List(data.getExtraList()));
        return productDataBean;
    }

    public static List<ProductDataBean> conventProductDataList2List(List<CsParcel.ProductDataList> list) {
        List<ProductDataBean> productDataBeans = new ArrayList<>();
        for (CsParcel.ProductDataList data : list) {
            productDataBeans.add(conventProductData2Bean(data));
        }
        return productDataBeans;
    }


    /**
     * Reverse of conventItemImage2Bean: builds an ItemImage message from the bean's ratio and URL.
     */
    public static CsBase.ItemImage conventBean2Item(ItemImageBean bean) {
        CsBase.ItemImage.Builder builder = CsBase.ItemImage.newBuilder();
        builder.setImageRatio(bean.getImage_ratio());
        builder.setImageUrl(bean.getImage_url());

        return builder.build();
    }

    /**
     * Builds one ItemImage per bean, in input order.
     */
    public static List<CsBase.ItemImage> conventBeanList2List(List<ItemImageBean> beans) {
        List<CsBase.ItemImage> itemImages = new ArrayList<>();
        for (ItemImageBean bean : beans) {
            itemImages.add(conventBean2Item(bean));
        }
        return itemImages;
    }

    /**
     * Reverse of conventProductData2Bean, except that ImageNum comes from the size of the extra
     * list and not from the bean's image_num. For example, a bean with image_num 5 and two extras
     * sends 2. A null extra list throws NullPointerException.
     */
    public static CsParcel.ProductDataList conventProductDataBean2Data(ProductDataBean bean) {
        CsParcel.ProductDataList.Builder builder = CsParcel.ProductDataList.newBuilder();
        builder.setProductname(bean.getProductname());
        builder.setProductdescription(bean.getProductdescription());
        builder.setProductremark(bean.getProductremark());
        builder.setWarehouseid(bean.getWarehouseid());
        builder.setAddressinfo(bean.getAddressinfo());
        builder.setPrice(bean.getPrice());
        builder.setNum(bean.getNum());
        builder.setImageNum(bean.getExtra().size());
        // Each image bean is converted and appended in list order, so the message's extras match
        // the bean's list one to one.
        for (ItemImageBean itemImageBean : bean.getExtra()) {
            builder.addExtra(conventBean2Item(itemImageBean));
        }


        return builder.build();
    }


    /**
     * Builds one product message per bean, in input order; a null element throws
     * NullPointerException inside conventProductDataBean2Data.
     */
    public static List<CsParcel.ProductDataList> conventProductDataBean2List(List<ProductDataBean> beans) {
        List<CsParcel.ProductDataList> datas = new ArrayList<>();
        for (ProductDataBean bean : beans) {
            datas.add(conventProductDataBean2Data(bean));
        }
        return datas;
    }

    /**
     * Maps a pick-up item onto a product message. The item note becomes productname and the item
     * address becomes productremark; productdescription and warehouseid are not set here.
     */
    public static CsParcel.ProductDataList conventBean2ProductData(PickUpItemBean bean) {
        CsParcel.ProductDataList.Builder builder = CsParcel.ProductDataList.newBuilder();
        builder.setProductname(bean.getItemNote());
        builder.setProductremark(bean.getItemAddress());
        // Logs the address value under the label "description".
        KLog.i("description = " + bean.getItemAddress());
        builder.setPrice(bean.getItemPrice());
        builder.setNum(bean.getItemCount());
        // ImageNum counts getPathList(), while the images added below come from getMap(); the two
        // figures agree only when those collections hold the same number of entries.
        builder.setImageNum(bean.getPathList().size());
        builder.setMatchcategoryid(bean.getMatchcategoryid());

        // TextUtils.isEmpty treats both null and "" as empty, so in that case brandname is skipped
        // and keeps the builder's default.
        if(!TextUtils.isEmpty(bean.getItemBrand())) {
            builder.setBrandname(bean.getItemBrand());
        }

        // The gate checks the materials text, but the value sent is matchtagid; an item with empty
        // materials sends no tag id even if it has one.
        if(!TextUtils.isEmpty(bean.getItemMaterials())){
            builder.setMatchtagid(bean.getMatchtagid());
        }





        // Each map value becomes an image URL with no ratio set. The order of the extras follows
        // the iteration order of the map's values(), which depends on the map type.
        for (String filePath : bean.getMap().values()) {
            CsBase.ItemImage.Builder itemImageBuilder = CsBase.ItemImage.newBuilder();
            itemImageBuilder.setImageUrl(filePath);
            builder.addExtra(itemImageBuilder.build());
        }


        return builder.build();
    }



    /**
     * Null elements are skipped, so the output can be shorter than the input; for example, [a,
     * null, b] gives two messages.
     */
    public static List<CsParcel.ProductDataList> conventBeanList2DataList(List<PickUpItemBean> beans) {
        List<CsParcel.ProductDataList> datas = new ArrayList<>();
        for (PickUpItemBean bean : beans) {
            if (bean != null) {
                datas.add(conventBean2ProductData(bean));
            }
        }
        return datas;
    }

    /**
     * Each item is converted through the single-item overload, so every bean here is newly
     * created.
     */
    public static List<ItemBean> convertItemList2ItemBean(List<CsBase.Item> its) {
        List<ItemBean> itemBeans = new ArrayList<>();
        for (CsBase.Item item : its) {
            itemBeans.add(convertItem2ItemBean(item));
        }
        return itemBeans;
    }

    /**
     * Passing null as the target makes the two-argument overload allocate a new bean.
     */
    public static ItemBean convertItem2ItemBean(CsBase.Item item) {
        return convertItem2ItemBean(null, item);
    }

    /**
     * When itemBean is given, its listed fields are overwritten in place and the same instance is
     * returned, so a bean already held elsewhere is refreshed. Fields not assigned here keep their
     * earlier values.
     */
    public static ItemBean convertItem2ItemBean(ItemBean itemBean, CsBase.Item item) {
        if (itemBean == null) {
            itemBean = new ItemBean();
        }
        itemBean.itemid = item.getItemid();
        itemBean.name = item.getName();
        itemBean.title = item.getTitle();
        itemBean.image_url = item.getImageUrl();
        itemBean.default_currency = item.getDefaultCurrency();
        itemBean.default_price = item.getDefaultPrice();
        itemBean.desc = item.getDesc();
        itemBean.like_count = item.getLikeCount();
        itemBean.is_like = item.getIsLike();
        itemBean.exchange_rate = item.getExchangeRate();
        itemBean.album_id = item.getAlbumId();
        itemBean.image_ratio = item.getImageRatio();
        itemBean.cannot_buyit = item.getCannotBuyit();
        itemBean.crowd_id = item.getCrowdId();
        itemBean.place = item.getPlace();
        itemBean.crowd_product_id = item.getCrowdProductId();
        itemBean.product_id = item.getProductId();
        itemBean.alert_type = item.getAlertType();
        itemBean.is_crowd = item.getIsCrowd();
        itemBean.crowd_order_id = item.getCrowdOrderId();
        itemBean.create_id = item.getCreateId();
        itemBean.currency_code = item.getCurrencyCode();
        itemBean.price = item.getPrice();
        return itemBean;
    }

    /**
     * Copies the user fields through the bean's setters; memberGroup goes to member_group.
     */
    public static UserInfoBean conventUser2UserInfoBean(CsBase.UserInfo user) {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUin(user.getUin());
        userInfoBean.setAvatar(user.getAvatar());
        userInfoBean.setNickname(user.getNickname());
        userInfoBean.setGender(user.getGender());
        userInfoBean.setRegion(user.getRegion());
        userInfoBean.setMember_group(user.getMemberGroup());
        userInfoBean.setIntro(user.getIntro());
        return userInfoBean;
    }

    /**
     * Builds one merchant bean per message, in input order.
     */
    public static List<MerChantBean> conventMerChantList2MerChantBeanList(List<CsBase.Merchant> merchantList) {
        List<MerChantBean> merChantBeanList = new ArrayList<>();
        for (CsBase.Merchant merchant : merchantList) {
            merChantBeanList.add(conventMerchant2MerChantBean(merchant));
        }
        return merChantBeanList;
    }

    /**
     * Copies every merchant field through setters, including follow count, follow flag and
     * coordinates.
     */
    public static MerChantBean conventMerchant2MerChantBean(CsBase.Merchant merchant) {

        MerChantBean merChantBean = new MerChantBean();
        merChantBean.setMerchantid(merchant.getMerchantid());
        merChantBean.setAuthor(merchant.getAuthor());
        merChantBean.setName(merchant.getName());
        merChantBean.setTitle(merchant.getTitle());
        merChantBean.setCover(merchant.getCover());
        merChantBean.setAddress(merchant.getAddress());
        merChantBean.setContact(merchant.getContact());
        merChantBean.setDesc(merchant.getDesc());
        merChantBean.setFollow_num(merchant.getFollowNum());
        merChantBean.setIs_follow(merchant.getIsFollow());
        merChantBean.setUrl(merchant.getUrl());
        merChantBean.setLatitude(merchant.getLatitude());
        merChantBean.setLongitude(merchant.getLongitude());
        merChantBean.setPlace(merchant.getPlace());

        return merChantBean;
    }

    /**
     * Fills the caller's LongSparseArray keyed by item id and returns nothing. An existing entry
     * with the same id is replaced, so duplicate ids in its keep the last item. Entries whose ids
     * are not in its are left in place.
     */
    public static void convertItemList2ItemBeanMap(List<CsBase.Item> its, LongSparseArray<ItemBean> itemBeans) {
        for (CsBase.Item item : its) {
            itemBeans.put(item.getItemid(), convertItem2ItemBean(item));
        }
    }

    /**
     * Copies the order's id, number, state, payment, shipping, totals and flags into a new bean.
     */
    public static SalesOrderBean conventSalesOrder2OrderBean(CsOrder.SalesOrder salesOrder){
        SalesOrderBean salesOrderBean = new SalesOrderBean();

        salesOrderBean.order_id = salesOrder.getOrderId();
        salesOrderBean.order_number = salesOrder.getOrderNumber();
        salesOrderBean.create_time = salesOrder.getCreateTime();
        salesOrderBean.state = salesOrder.getState();
        salesOrderBean.pay_method = salesOrder.getPayMethod();
        salesOrderBean.shipping_scheme = salesOrder.getShippingScheme();
        salesOrderBean.grand_total = salesOrder.getGrandTotal();
        salesOrderBean.is_crowd = salesOrder.getIsCrowd();
        salesOrderBean.use_gift_card = salesOrder.getUseGiftCard();
        salesOrderBean.currencyCode = salesOrder.getCurrencycode();
        salesOrderBean.total_paid = salesOrder.getTotalPaid();

        return salesOrderBean;
    }

    /**
     * Builds one order bean per message, in input order.
     */
    public static List<SalesOrderBean> conventSalesOrderList2OrderBeanList(List<CsOrder.SalesOrder> salesOrders){
        List<SalesOrderBean> salesOrderBeans = new ArrayList<>();
        for (CsOrder.SalesOrder salesOrder:salesOrders){
            salesOrderBeans.add(conventSalesOrder2OrderBean(salesOrder));
        }
            return salesOrderBeans;
    }

    /**
     * Copies the order item fields into a new bean; getMessage feeds order_message, which is kept
     * apart from merchant_message.
     */
    public static SalesOrderItemBean conventSalsOrderItem2Bean(CsOrder.SalesOrderItem attitem){

        SalesOrderItemBean salesOrderItemBean = new SalesOrderItemBean();

        salesOrderItemBean.order_item_id = attitem.getOrderItemId();
        salesOrderItemBean.order_id = attitem.getOrderId();
        salesOrderItemBean.item_id = attitem.getItemId();
        salesOrderItemBean.parcel_id = attitem.getParcelId();
        salesOrderItemBean.parcel_number = attitem.getParcelNumber();
        salesOrderItemBean.order_number = attitem.getOrderNumber();
        salesOrderItemBean.title = attitem.getTitle();
        salesOrderItemBean.url = attitem.getUrl();
        salesOrderItemBean.state = attitem.getState();
        salesOrderItemBean.unit_price = attitem.getUnitPrice();
        salesOrderItemBean.qty = attitem.getQty();
        salesOrderItemBean.qty_pack = attitem.getQtyPack();
        salesOrderItemBean.qty_ship = attitem.getQtyShip();
        salesOrderItemBean.qty_cancel = attitem.getQtyCancel();
        salesOrderItemBean.buyfrom = attitem.getBuyfrom();
        salesOrderItemBean.extend_label = attitem.getExtendLabel();
        salesOrderItemBean.cancel_reason = attitem.getCancelReason();
        salesOrderItemBean.prompt = attitem.getPrompt();
        salesOrderItemBean.currencyCode = attitem.getCurrencycode();
        salesOrderItemBean.order_message = attitem.getMessage();
        salesOrderItemBean.korea_color = attitem.getKoreaColor();
        salesOrderItemBean.merchant_message = attitem.getMerchantMessage();
        salesOrderItemBean.korea_order = attitem.getKoreaOrder();
        salesOrderItemBean.crowd = attitem.getCrowd();
        salesOrderItemBean.isCrowd = attitem.getIsCrowd();
        salesOrderItemBean.bagStatus=attitem.getBagStatus();

        return salesOrderItemBean;
    }

    /**
     * Builds one order item bean per message, in input order; a null list throws
     * NullPointerException.
     */
    public static List<SalesOrderItemBean> conventSalesOrderItemList2BeanList(List<CsOrder.SalesOrderItem> list){

        List<SalesOrderItemBean> salesOrderItemBeans = new ArrayList<>();

        for (CsOrder.SalesOrderItem attitem:list){
            salesOrderItemBeans.add(conventSalsOrderItem2Bean(attitem));
        }
        return salesOrderItemBeans;

    }


}
