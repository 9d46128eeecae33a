package jalrotia;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Outer holder for FksCSProtoMsgId. The enum reads its descriptor from this class's file
 * descriptor, so both must describe the same set of values.
 */
public final class CsMsgid {

	/**
	 * Message ids exchanged on the wire. Each constant carries two numbers: its position in the
	 * descriptor's value list (index) and its wire number (value). Only value is ever sent.
	 */
	public enum FksCSProtoMsgId
			implements ProtocolMessageEnum {
		;

		/**
		 * Delegates straight to valueOf(int), so lookups through this map and through valueOf
		 * always agree. A number added to the switch is picked up here with no second edit.
		 */
		private static Internal.EnumLiteMap<FksCSProtoMsgId>
				internalValueMap =
				new Internal.EnumLiteMap<FksCSProtoMsgId>() {
					// Returns null for any number the switch does not list. Callers of the map
					// must treat null as an unrecognized id, not as an error to dereference.
					public FksCSProtoMsgId findValueByNumber(int number) {
						return FksCSProtoMsgId.valueOf(number);
					}
				};

		// Maps a wire number to its message id; unknown numbers give null.
		public static FksCSProtoMsgId valueOf(int value) {
			// Wire numbers start at 1 and run in pairs. Each odd number is a request, and the next
			// even number is its response, e.g. 3 is the login request and 4 its response. A new
			// message should take a fresh odd/even pair so this pattern holds.
			FksCSProtoMsgId idEnum;
			// The mapped range is 1 to 660 with gaps. Zero, negative numbers, numbers above 660
			// and every number inside a gap all reach the default branch and yield null.
			switch (value) {
				// Numbering begins at 1. A zero read from an unset field is not a message id here
				// and maps to null.
				case 1:
					idEnum = MSGID_ACCOUNT_REQUEST;
					break;
				case 2:
					idEnum = MSGID_ACCOUNT_RESPONSE;
					break;
				case 3:
					idEnum = MSGID_LOGIN_REQUEST;
					break;
				case 4:
					idEnum = MSGID_LOGIN_RESPONSE;
					break;
				case 5:
					idEnum = MSGID_THIRD_LOGIN_REQUEST;
					break;
				case 6:
					idEnum = MSGID_THIRD_LOGIN_RESPONSE;
					break;
				case 7:
					idEnum = MSGID_SET_USER_INFO_FIELD_REQUEST;
					break;
				case 8:
					idEnum = MSGID_SET_USER_INFO_FIELD_RESPONSE;
					break;
				case 9:
					idEnum = MSGID_GET_USER_INFO_FIELD_REQUEST;
					break;
				case 10:
					idEnum = MSGID_GET_USER_INFO_FIELD_RESPONSE;
					break;
				case 11:
					idEnum = MSGID_GET_GIFT_CARD_ORDER_LIST_REQUEST;
					break;
				case 12:
					idEnum = MSGID_GET_GIFT_CARD_ORDER_LIST_REPONSE;
					break;
				case 13:
					idEnum = MSGID_GET_GIFT_CARD_ORDER_DETAIL_REQUEST;
					break;
				case 14:
					idEnum = MSGID_GET_GIFT_CARD_ORDER_DETAIL_RESPONSE;
					break;
				case 15:
					idEnum = MSGID_GET_RECHARGE_ORDER_DETAIL_REQUEST;
					break;
				case 16:
					idEnum = MSGID_GET_RECHARGE_ORDER_DETAIL_REPONSE;
					break;
				case 17:
					idEnum = MSGID_CANCEL_GIFT_CARD_ORDER_REQUEST;
					break;
				case 18:
					idEnum = MSGID_CANCEL_GIFT_CARD_ORDER_RESPONSE;
					break;
				case 19:
					idEnum = MSGID_GIFT_CARD_BALANCE_LIST_REQUEST;
					break;
				case 20:
					idEnum = MSGID_GIFT_CARD_BALANCE_LIST_RESPONSE;
					break;
				case 21:
					idEnum = MSGID_GIFT_CARD_BALANCE_LIST_AJAX_REQUEST;
					break;
				case 22:
					idEnum = MSGID_GIFT_CARD_BALANCE_LIST_AJAX_RESPONSE;
					break;
				case 23:
					idEnum = MSGID_GET_PARCEL_LIST_REQUEST;
					break;
				case 24:
					idEnum = MSGID_GET_PARCEL_LIST_RESPONSE;
					break;
				case 25:
					idEnum = MSGID_GET_SIMPLE_USER_INFO_REQUEST;
					break;
				case 26:
					idEnum = MSGID_GET_SIMPLE_USER_INFO_RESPONSE;
					break;
				case 27:
					idEnum = MSGID_EXCHANGE_SHIPPING_COUPON_REQUEST;
					break;
				case 28:
					idEnum = MSGID_EXCHANGE_SHIPPING_COUPON_RESPONSE;
					break;
				case 29:
					idEnum = MSGID_MYSHIPPING_COUPONLIST_REQUEST;
					break;
				case 30:
					idEnum = MSGID_MYSHIPPING_COUPONLIST_RESPONSE;
					break;
				case 31:
					idEnum = MSGID_USEABLE_COUPONLIST_REQUEST;
					break;
				case 32:
					idEnum = MSGID_USEABLE_COUPONLIST_RESPONSE;
					break;
				case 33:
					idEnum = MSGID_SEND_SUBMIT_REQUEST;
					break;
				case 34:
					idEnum = MSGID_SEND_SUBMIT_RESPONSE;
					break;
				case 35:
					idEnum = MSGID_SEND_INIT_REQUEST;
					break;
				case 36:
					idEnum = MSGID_SEND_INIT_RESPONSE;
					break;
				case 37:
					idEnum = MSGID_GET_SELECT_ADDRESS_AJAX_REQUEST;
					break;
				case 38:
					idEnum = MSGID_GET_SELECT_ADDRESS_AJAX_RESPONSE;
					break;
				case 39:
					idEnum = MSGID_GET_SHIPPING_INFO_REQUEST;
					break;
				case 40:
					idEnum = MSGID_GET_SHIPPING_INFO_RESPONSE;
					break;
				case 41:
					idEnum = MSGID_PAY_GIFT_CARD_ORDER_REQUEST;
					break;
				case 42:
					idEnum = MSGID_PAY_GIFT_CARD_ORDER_RESPONSE;
					break;
				case 43:
					idEnum = MSGID_DO_DIRECT_GIFT_CARD_REQUSET;
					break;
				case 44:
					idEnum = MSGID_DO_DIRECT_GIFT_CARD_RESPONSE;
					break;
				case 45:
					idEnum = MSGID_SELECT_SHIPPING_METHOD_REQUEST;
					break;
				case 46:
					idEnum = MSGID_SELECT_SHIPPING_METHOD_RESPONSE;
					break;
				case 47:
					idEnum = MSGID_GEG_PARCEL_DETAIL_REQREST;
					break;
				case 48:
					idEnum = MSGID_GET_PARCEL_DETAIL_RESPONSE;
					break;
				case 49:
					idEnum = MSGID_CHECK_TO_PAY_REQUEST;
					break;
				case 50:
					idEnum = MSGID_CHECK_TO_PAY_RESPONSE;
					break;
				case 51:
					idEnum = MSGID_PAY_DO_DIRECT_GIFT_CARD_APP_SINGLE_REQUEST;
					break;
				case 52:
					idEnum = MSGID_PAY_DO_DIRECT_GIFT_CARD_APP_SINGLE_RESPONSE;
					break;
				case 53:
					idEnum = MSGID_ADD_CUSTOMER_ADDRESS_REQUEST;
					break;
				case 54:
					idEnum = MSGID_ADD_CUSTOMER_ADDRESS_RESPONSE;
					break;
				case 55:
					idEnum = MSGID_EDIT_CUSTOMER_ADDRESS_REQUEST;
					break;
				case 56:
					idEnum = MSGID_EDIT_CUSTOMER_ADDRESS_RESPONSE;
					break;
				case 57:
					idEnum = MSGID_DEL_CUSTOMER_ADDRESS_REQUEST;
					break;
				case 58:
					idEnum = MSGID_DEL_CUSTOMER_ADDRESS_RESPONSE;
					break;
				case 59:
					idEnum = MSGID_GET_CUSTOMER_ADDRESS_LIST_REQUEST;
					break;
				case 60:
					idEnum = MSGID_GET_CUSTOMER_ADDRESS_LIST_RESPONSE;
					break;
				case 61:
					idEnum = MSGID_CHANGE_CURRENCY_REQUEST;
					break;
				case 62:
					idEnum = MSGID_CHANGE_CURRENCY_RESPONSE;
					break;
				case 63:
					idEnum = MSGID_GET_SYS_NOTICE_MSG_REQUEST;
					break;
				case 64:
					idEnum = MSGID_GET_SYS_NOTICE_MSG_RESPONSE;
					break;
				case 65:
					idEnum = MSGID_INDEX_ADIMAGE_REQUEST;
					break;
				case 66:
					idEnum = MSGID_INDEX_ADIMAGE_RESPONSE;
					break;
				case 67:
					idEnum = MSGID_GET_ACCOUNT_BALANCE_REQUEST;
					break;
				case 68:
					idEnum = MSGID_GET_ACCOUNT_BALANCE_RESPONSE;
					break;
				case 69:
					idEnum = MSGID_CHANGE_LOCALE_REQUEST;
					break;
				case 70:
					idEnum = MSGID_CHANGE_LOCALE_RESPONSE;
					break;
				case 71:
					idEnum = MSGID_GET_CURRENCY_LIST_REQUEST;
					break;
				case 72:
					idEnum = MSGID_GET_CURRENCY_LIST_RESPONSE;
					break;
				case 73:
					idEnum = MSGID_SAVE_HELP_MY_BUY_REQUEST;
					break;
				case 74:
					idEnum = MSGID_SAVE_HELP_MY_BUY_RESPONSE;
					break;
				case 75:
					idEnum = MSGID_SAVE_HELP_RECEIVE_REQUEST;
					break;
				case 76:
					idEnum = MSGID_SAVE_HELP_RECEIVE_RESPONSE;
					break;
				case 77:
					idEnum = MSGID_SAVE_HELP_MY_GET_REQUEST;
					break;
				case 78:
					idEnum = MSGID_SAVE_HELP_MY_GET_RESPONSE;
					break;
				case 79:
					idEnum = MSGID_GET_WAREHOUSELIST_REQUEST;
					break;
				case 80:
					idEnum = MSGID_GET_WAREHOUSELIST_RESPONSE;
					break;
				case 81:
					idEnum = MSGID_GET_FKDPAYMENT_LIST_REQUEST;
					break;
				case 82:
					idEnum = MSGID_GET_FKDPAYMENT_LIST_RESPONSE;
					break;
				case 83:
					idEnum = MSGID_HELP_MY_BUY_INIT_REQUEST;
					break;
				case 84:
					idEnum = MSGID_HELP_MY_BUY_INIT_RESPONSE;
					break;
				case 85:
					idEnum = MSGID_HELP_MY_RECEIVE_INIT_REQUEST;
					break;
				case 86:
					idEnum = MSGID_HELP_MY_RECEIVE_INIT_RESPONSE;
					break;
				case 87:
					idEnum = MSGID_HELP_MY_GET_INIT_REQUEST;
					break;
				case 88:
					idEnum = MSGID_HELP_MY_GET_INIT_RESPONSE;
					break;
				case 89:
					idEnum = MSGID_GET_KRBANK_INFO_REQUEST;
					break;
				case 90:
					idEnum = MSGID_GET_KRBANK_INFO_RESPONSE;
					break;
				case 91:
					idEnum = MSGID_GET_MY_RED_POINT_REQUEST;
					break;
				case 92:
					idEnum = MSGID_GET_MY_RED_POINT_RESPONSE;
					break;
				case 93:
					idEnum = MSGID_CHECK_TO_PAY_IN_APPREQUIRE_REQUEST;
					break;
				case 94:
					idEnum = MSGID_CHECK_TO_PAY_IN_APPREQUIRE_RESPONSE;
					break;
				case 95:
					idEnum = MSGID_HELP_MY_GETINFO_REQUEST;
					break;
				case 96:
					idEnum = MSGID_HELP_MY_GETINFO_RESPONSE;
					break;
				case 97:
					idEnum = MSGID_HELP_MY_BUYINFO_REQUEST;
					break;
				case 98:
					idEnum = MSGID_HELP_MY_BUYINFO_RESPONSE;
					break;
				case 99:
					idEnum = MSGID_HELP_MY_RECEIVEINFO_REQUEST;
					break;
				case 100:
					idEnum = MSGID_HELP_MY_RECEIVEINFO_RESPONSE;
					break;
				case 101:
					idEnum = MSGID_GET_MY_REQUIRE_LIST_REQUEST;
					break;
				case 102:
					idEnum = MSGID_GET_MY_REQUIRE_LIST_RESPONSE;
					break;
				case 103:
					idEnum = MSGID_GET_MEMBER_GROUP_NAME_REQUEST;
					break;
				case 104:
					idEnum = MSGID_GET_MEMBER_GROUP_NAME_RESPONSE;
					break;
				case 105:
					idEnum = MSGID_SUBMIT_PARCEL_NOTICE_REQUEST;
					break;
				case 106:
					idEnum = MSGID_SUBMIT_PARCEL_NOTICE_RESPONSE;
					break;
				case 107:
					idEnum = MSGID_SEND_INIT_EDITITEM_REQUEST;
					break;
				case 108:
					idEnum = MSGID_SEND_INIT_EDITITEM_RESPONSE;
					break;
				case 109:
					idEnum = MSGID_ADD_ITEM_REQUEST;
					break;
				case 110:
					idEnum = MSGID_ADD_ITEM_RESPONSE;
					break;
				case 111:
					idEnum = MSGID_DEL_ITEM_REQUEST;
					break;
				case 112:
					idEnum = MSGID_DEL_ITEM_RESPONSE;
					break;
				case 113:
					idEnum = MSGID_SEND_FOR_ITEM_REQUEST;
					break;
				case 114:
					idEnum = MSGID_SEND_FOR_ITEM_RESPONSE;
					break;
				case 115:
					idEnum = MSGID_SEND_EDITITEM_REQUEST;
					break;
				case 116:
					idEnum = MSGID_SEND_EDITITEM_RESPONSE;
					break;
				case 117:
					idEnum = MSGID_PARCEL_NOTICE_SHIPPING_FEE_REQUEST;
					break;
				case 118:
					idEnum = MSGID_PARCEL_NOTICE_SHIPPING_FEE_RESPONSE;
					break;
				case 119:
					idEnum = MSGID_CANCEL_REQUIRE_REQUEST;
					break;
				case 120:
					idEnum = MSGID_CANCEL_REQUIRE_RESPONSE;
					break;
				case 121:
					idEnum = MSGID_MYREQUIRE_PARCELNUM_REQUEST;
					break;
				case 122:
					idEnum = MSGID_MYREQUIRE_PARCELNUM_RESPONSE;
					break;
				case 123:
					idEnum = MSGID_GET_MATERIALS_LIST_REQUEST;
					break;
				case 124:
					idEnum = MSGID_GET_MATERIALS_LIST_RESPONSE;
					break;
				case 125:
					idEnum = MSGID_GET_CATEGORY_LIST_REQUEST;
					break;
				case 126:
					idEnum = MSGID_GET_CATEGORY_LIST_RESPONSE;
					break;
				case 127:
					idEnum = MSGID_BIND_GIFT_CARD_REQUEST;
					break;
				case 128:
					idEnum = MSGID_BIND_GIFT_CARD_RESPONSE;
					break;
				case 129:
					idEnum = MSGID_GET_GIFT_CARD_STORESITE_REQUEST;
					break;
				case 130:
					idEnum = MSGID_GET_GIFT_CARD_STORESITE_RESPONSE;
					break;
				case 131:
					idEnum = MSGID_INIT_REPARCEL_REQUEST;
					break;
				case 132:
					idEnum = MSGID_INIT_REPARCEL_RESPONSE;
					break;
				case 133:
					idEnum = MSGID_SAVE_REPARCEL_REQUEST;
					break;
				case 134:
					idEnum = MSGID_SAVE_REPARCEL_RESPONSE;
					break;
				case 135:
					idEnum = MSGID_REPARCEL_DO_DIRECT_GIFT_CARD_REQUSET;
					break;
				case 136:
					idEnum = MSGID_REPARCEL_DO_DIRECT_GIFT_CARD_RESPONSE;
					break;
				case 137:
					idEnum = MSGID_GET_UPDATE_COUNTRY_AND_REGION_REQUEST;
					break;
				case 138:
					idEnum = MSGID_GET_UPDATE_COUNTRY_AND_REGION_RESPONSE;
					break;
				case 139:
					idEnum = MSGID_GET_INVITEES_LIST_REQUEST;
					break;
				case 140:
					idEnum = MSGID_GET_INVITEES_LIST_RESPONSE;
					break;
				case 141:
					idEnum = MSGID_GET_CREDITS_DETAIL_REQUEST;
					break;
				case 142:
					idEnum = MSGID_GET_CREDITS_DETAIL_RESPONSE;
					break;
				case 143:
					idEnum = MSGID_INIT_INSURANCE_DECLARATION_REQUEST;
					break;
				case 144:
					idEnum = MSGID_INIT_INSURANCE_DECLARATION_RESPONSE;
					break;
				case 145:
					idEnum = MSGID_SAVE_INSURANCE_DECLARATION_REQUEST;
					break;
				case 146:
					idEnum = MSGID_SAVE_INSURANCE_DECLARATION_RESPONSE;
					break;
				case 147:
					idEnum = MSGID_GET_INVITE_CONFIG_REQUEST;
					break;
				case 148:
					idEnum = MSGID_GET_INVITE_CONFIG_RESPONSE;
					break;
				case 149:
					idEnum = MSGID_GET_ACCOUNTINFO_REQUEST;
					break;
				case 150:
					idEnum = MSGID_GET_ACCOUNTINFO_RESPONSE;
					break;
				case 151:
					idEnum = MSGID_GET_WAREHOUSE_REGION_REQUEST;
					break;
				case 152:
					idEnum = MSGID_GET_WAREHOUSE_REGION_RESPONSE;
					break;
				case 153:
					idEnum = MSGID_SAVE_WAREHOUSE_REGION_REQUEST;
					break;
				case 154:
					idEnum = MSGID_SAVE_WAREHOUSE_REGION_RESPONSE;
					break;
				case 155:
					idEnum = MSGID_GET_VERSION_INFO_REQUEST;
					break;
				case 156:
					idEnum = MSGID_GET_VERSION_INFO_RESPONSE;
					break;
				case 157:
					idEnum = MSGID_CREDIT_SWITHDRAW_REQUEST;
					break;
				case 158:
					idEnum = MSGID_CREDIT_SWITHDRAW_RESPONSE;
					break;
				case 159:
					idEnum = MSGID_GET_COUNTRY_LIST_REQUEST;
					break;
				case 160:
					idEnum = MSGID_GET_COUNTRY_LIST_RESPONSE;
					break;
				case 161:
					idEnum = MSGID_GET_REGION_LIST_REQUEST;
					break;
				case 162:
					idEnum = MSGID_GET_REGION_LIST_RESPONSE;
					break;
				case 163:
					idEnum = MSGID_GET_REGION_LIST_BY_REGION_REQUEST;
					break;
				case 164:
					idEnum = MSGID_GET_REGION_LIST_BY_REGION_RESPONSE;
					break;
				case 165:
					idEnum = MSGID_GET_DAOUPAY_VACCOUNT_URL_REQUEST;
					break;
				case 166:
					idEnum = MSGID_GET_DAOUPAY_VACCOUNT_URL_RESPONSE;
					break;
				case 167:
					idEnum = MSGID_CREDITS_INVITE_INFO_REQUEST;
					break;
				case 168:
					idEnum = MSGID_CREDITS_INVITE_INFO_RESPONSE;
					break;
				case 169:
					idEnum = MSGID_INIT_GIFT_CARD_REQUEST;
					break;
				case 170:
					idEnum = MSGID_INIT_GIFT_CARD_RESPONSE;
					break;
				case 171:
					idEnum = MSGID_ADD_TO_GIFT_CARD_CART_REQUEST;
					break;
				case 172:
					idEnum = MSGID_ADD_TO_GIFT_CARD_CART_RESPONSE;
					break;
				case 173:
					idEnum = MSGID_GET_CART_INFO_NUM_REQUEST;
					break;
				case 174:
					idEnum = MSGID_GET_CART_INFO_NUM_RESPONSE;
					break;
				case 175:
					idEnum = MSGID_GET_GIFT_CARD_ALONG_CART_REQUEST;
					break;
				case 176:
					idEnum = MSGID_GET_GIFT_CARD_ALONG_CART_RESPONSE;
					break;
				case 177:
					idEnum = MSGID_DELETE_GIFT_CARD_CART_REQUEST;
					break;
				case 178:
					idEnum = MSGID_DELETE_GIFT_CARD_CART_RESPONSE;
					break;
				case 179:
					idEnum = MSGID_MODIFY_GIFT_CARD_CART_NUMBER_REQUEST;
					break;
				case 180:
					idEnum = MSGID_MODIFY_GIFT_CARD_CART_NUMBER_RESPONSE;
					break;
				case 181:
					idEnum = MSGID_GET_GIFT_CARD_ALONG_CART_PLAY_REQUEST;
					break;
				case 182:
					idEnum = MSGID_GET_GIFT_CARD_ALONG_CART_PLAY_RESPONSE;
					break;
				case 183:
					idEnum = MSGID_PLACE_GIFT_CARD_ORDER_REQUEST;
					break;
				case 184:
					idEnum = MSGID_PLACE_GIFT_CARD_ORDER_RESPONSE;
					break;
				case 185:
					idEnum = MSGID_REDEEM_GIFT_CARD_REQUEST;
					break;
				case 186:
					idEnum = MSGID_REDEEM_GIFT_CARD_RESPONSE;
					break;
				case 187:
					idEnum = MSGID_GET_COUNTRY_WAREHOUSE_LIST_REQUEST;
					break;
				case 188:
					idEnum = MSGID_GET_COUNTRY_WAREHOUSE_LIST_RESPONSE;
					break;
				case 189:
					idEnum = MSGID_GET_MERCHANT_ITEM_LIST_REQUEST;
					break;
				case 190:
					idEnum = MSGID_GET_MERCHANT_ITEM_LIST_RESPONSE;
					break;
				case 191:
					idEnum = MSGID_GET_MERCHANT_FOLLOWER_LIST_REQUEST;
					break;
				case 192:
					idEnum = MSGID_GET_MERCHANT_FOLLOWER_LIST_RESPONSE;
					break;
				// 193 and 194 are not listed, so they return null. The pair numbering resumes at
				// 195.
				case 195:
					idEnum = MSGID_GET_HOT_MERCHANT_LIST2_REQUEST;
					break;
				case 196:
					idEnum = MSGID_GET_HOT_MERCHANT_LIST2_RESPONSE;
					break;
				case 197:
					idEnum = MSGID_GET_MERCHANT_DETAIL_REQUEST;
					break;
				case 198:
					idEnum = MSGID_GET_MERCHANT_DETAIL_RESPONSE;
					break;
				case 199:
					idEnum = MSGID_FOLLOW_MERCHANT_REQUEST;
					break;
				case 200:
					idEnum = MSGID_FOLLOW_MERCHANT_RESPONSE;
					break;
				case 201:
					idEnum = MSGID_GET_MY_ITEM_LIST_REQUEST;
					break;
				case 202:
					idEnum = MSGID_GET_MY_ITEM_LIST_RESPONSE;
					break;
				case 203:
					idEnum = MSGID_GET_FOLLOW_MERCHANT_LIST_REQUEST;
					break;
				case 204:
					idEnum = MSGID_GET_FOLLOW_MERCHANT_LIST_RESPONSE;
					break;
				case 205:
					idEnum = MSGID_LIKE_ITEM_REQUEST;
					break;
				case 206:
					idEnum = MSGID_LIKE_ITEM_RESPONSE;
					break;
				case 207:
					idEnum = MSGID_FOLLOWERS_REQUEST;
					break;
				case 208:
					idEnum = MSGID_FOLLOWERS_RESPONSE;
					break;
				case 209:
					idEnum = MSGID_GET_ITEM_IMAGELIST_REQUEST;
					break;
				case 210:
					idEnum = MSGID_GET_ITEM_IMAGELIST_RESPONSE;
					break;
				case 211:
					idEnum = MSGID_GET_ITEM_LIST_BY_PLACE_REQUEST;
					break;
				case 212:
					idEnum = MSGID_GET_ITEM_LIST_BY_PLACE_RESPONSE;
					break;
				case 213:
					idEnum = MSGID_GET_ITEM_LIST_BY_WEBSITE_REQUEST;
					break;
				case 214:
					idEnum = MSGID_GET_ITEM_LIST_BY_WEBSITE_RESPONSE;
					break;
				case 215:
					idEnum = MSGID_GET_MATCH_SHIPPING_LIST_REQUEST;
					break;
				case 216:
					idEnum = MSGID_GET_MATCH_SHIPPING_LIST_RESPONSE;
					break;
				case 217:
					idEnum = MSGID_GET_MATCH_SHIPPING_INFO_REQUEST;
					break;
				case 218:
					idEnum = MSGID_GET_MATCH_SHIPPING_INFO_RESPONSE;
					break;
				case 219:
					idEnum = MSGID_GET_ITEM_BASIC_DETAIL_REQUEST;
					break;
				case 220:
					idEnum = MSGID_GET_ITEM_BASIC_DETAIL_RESPONSE;
					break;
				case 221:
					idEnum = MSGID_GET_COMMENT_LIST_REQUEST;
					break;
				case 222:
					idEnum = MSGID_GET_COMMENT_LIST_RESPONSE;
					break;
				case 223:
					idEnum = MSGID_POST_COMMENT_REQUEST;
					break;
				case 224:
					idEnum = MSGID_POST_COMMENT_RESPONSE;
					break;
				case 225:
					idEnum = MSGID_GET_ITEM_LIKER_LIST_REQUEST;
					break;
				case 226:
					idEnum = MSGID_GET_ITEM_LIKER_LIST_RESPONSE;
					break;
				case 227:
					idEnum = MSGID_APPEND_SALES_CART_REQUEST;
					break;
				case 228:
					idEnum = MSGID_APPEND_SALES_CART_RESPONSE;
					break;
				case 229:
					idEnum = MSGID_REMOVE_SALES_CART_REQUEST;
					break;
				case 230:
					idEnum = MSGID_REMOVE_SALES_CART_RESPONSE;
					break;
				case 231:
					idEnum = MSGID_MODIFY_SALES_CART_REQUEST;
					break;
				case 232:
					idEnum = MSGID_MODIFY_SALES_CART_RESPONSE;
					break;
				case 233:
					idEnum = MSGID_GET_SALES_CART_LIST_REQUEST;
					break;
				case 234:
					idEnum = MSGID_GET_SALES_CART_LIST_RESPONSE;
					break;
				case 235:
					idEnum = MSGID_APPLY_COUPON_REQUEST;
					break;
				case 236:
					idEnum = MSGID_APPLY_COUPON_RESPONSE;
					break;
				case 237:
					idEnum = MSGID_SELECTED_SALES_CART_REQUEST;
					break;
				case 238:
					idEnum = MSGID_SELECTED_SALES_CART_RESPONSE;
					break;
				case 239:
					idEnum = MSGID_REMOVE_BATCH_SALES_CART_REQUEST;
					break;
				case 240:
					idEnum = MSGID_REMOVE_BATCH_SALES_CART_RESPONSE;
					break;
				case 241:
					idEnum = MSGID_ADD_IMAGE_REVIEW_REQUEST;
					break;
				case 242:
					idEnum = MSGID_ADD_IMAGE_REVIEW_RESPONSE;
					break;
				case 243:
					idEnum = MSGID_GET_ITEM_PURCHASE_DETAIL_REQUEST;
					break;
				case 244:
					idEnum = MSGID_GET_ITEM_PURCHASE_DETAIL_RESPONSE;
					break;
				case 245:
					idEnum = MSGID_SUBMIT_SALES_ORDER_REQUEST;
					break;
				case 246:
					idEnum = MSGID_SUBMIT_SALES_ORDER_RESPONSE;
					break;
				case 247:
					idEnum = MSGID_APPLY_FOR_SALES_ORDER_PAY_REQUEST;
					break;
				case 248:
					idEnum = MSGID_APPLY_FOR_SALES_ORDER_PAY_RESPONSE;
					break;
				case 249:
					idEnum = MSGID_GET_SALES_ORDER_LIST_REQUEST;
					break;
				case 250:
					idEnum = MSGID_GET_SALES_ORDER_LIST_RESPONSE;
					break;
				case 251:
					idEnum = MSGID_GET_SALES_ORDER_DETAIL_REQUEST;
					break;
				case 252:
					idEnum = MSGID_GET_SALES_ORDER_DETAIL_RESPONSE;
					break;
				case 253:
					idEnum = MSGID_CANCEL_SALES_ORDER_REQUEST;
					break;
				case 254:
					idEnum = MSGID_CANCEL_SALES_ORDER_RESPONSE;
					break;
				case 255:
					idEnum = MSGID_MODIFY_SALES_ORDER_REQUEST;
					break;
				case 256:
					idEnum = MSGID_MODIFY_SALES_ORDER_RESPONSE;
					break;
				case 257:
					idEnum = MSGID_SUBMIT_CROWD_ORDER_REQUEST;
					break;
				case 258:
					idEnum = MSGID_SUBMIT_CROWD_ORDER_RESPONSE;
					break;
				case 259:
					idEnum = MSGID_DO_RECOMMEND_REVIEW_REQUEST;
					break;
				case 260:
					idEnum = MSGID_DO_RECOMMEND_REVIEW_RESPONSE;
					break;
				case 261:
					idEnum = MSGID_GET_SHIPPING_LIST_REQUEST;
					break;
				case 262:
					idEnum = MSGID_GET_SHIPPING_LIST_RESPONSE;
					break;
				case 263:
					idEnum = MSGID_GET_CROWD_SHIPPING_METHOD_LIST_REQUEST;
					break;
				case 264:
					idEnum = MSGID_GET_CROWD_SHIPPING_METHOD_LIST_RESPONSE;
					break;
				case 265:
					idEnum = MSGID_REVIEW_LIST_REQUEST;
					break;
				case 266:
					idEnum = MSGID_REVIEW_LIST_RESPONSE;
					break;
				case 267:
					idEnum = MSGID_GET_CUSTOMER_ADDRESS_LIST_EX_REQUEST;
					break;
				case 268:
					idEnum = MSGID_GET_CUSTOMER_ADDRESS_LIST_EX_RESPONSE;
					break;
				case 269:
					idEnum = MSGID_ADD_ALBUM_ELEMENT_REQUEST;
					break;
				case 270:
					idEnum = MSGID_ADD_ALBUM_ELEMENT_RESPONSE;
					break;
				case 271:
					idEnum = MSGID_CREATE_ALBUM_REQUEST;
					break;
				case 272:
					idEnum = MSGID_CREATE_ALBUM_RESPONSE;
					break;
				case 273:
					idEnum = MSGID_GET_ALBUM_LIST_REQUEST;
					break;
				case 274:
					idEnum = MSGID_GET_ALBUM_LIST_RESPONSE;
					break;
				case 275:
					idEnum = MSGID_GET_CROWD_DETAIL_REQUEST;
					break;
				case 276:
					idEnum = MSGID_GET_CROWD_DETAIL_RESPONSE;
					break;
				case 277:
					idEnum = MSGID_GET_CROWD_LIST_REQUEST;
					break;
				case 278:
					idEnum = MSGID_GET_CROWD_LIST_RESPONSE;
					break;
				case 279:
					idEnum = MSGID_GET_CROWDTAG_ID_NAME_REQUEST;
					break;
				case 280:
					idEnum = MSGID_GET_CROWDTAG_ID_NAME_RESPONSE;
					break;
				case 281:
					idEnum = MSGID_INITIATE_CROWD_REQUEST;
					break;
				case 282:
					idEnum = MSGID_INITIATE_CROWD_RESPONSE;
					break;
				case 283:
					idEnum = MSGID_GET_ITEM_CROWD_DETAIL_REQUEST;
					break;
				case 284:
					idEnum = MSGID_GET_ITEM_CROWD_DETAIL_RESPONSE;
					break;
				case 285:
					idEnum = MSGID_INIT_ADDRESS_AJAX_REQUEST;
					break;
				case 286:
					idEnum = MSGID_INIT_ADDRESS_AJAX_RESPONSE;
					break;
				case 287:
					idEnum = MSGID_SAVE_ADDRESS_AJAX_REQUEST;
					break;
				case 288:
					idEnum = MSGID_SAVE_ADDRESS_AJAX_RESPONSE;
					break;
				case 289:
					idEnum = MSGID_ADD_CROWD_TO_CART_REQUEST;
					break;
				case 290:
					idEnum = MSGID_ADD_CROWD_TO_CART_RESPONSE;
					break;
				case 291:
					idEnum = MSGID_NEW_SALES_ORDER_DETAIL_REQUEST;
					break;
				case 292:
					idEnum = MSGID_NEW_SALES_ORDER_DETAIL_RESPONSE;
					break;
				case 293:
					idEnum = MSGID_PLACE_ORDER_AGAIN_REQUEST;
					break;
				case 294:
					idEnum = MSGID_PLACE_ORDER_AGAIN_RESPONSE;
					break;
				// These six ids use the MSG_ prefix rather than MSGID_, though their numbers
				// continue the same sequence. A search by prefix has to cover both spellings.
				case 295:
					idEnum = MSG_DO_SHARE_BAG_REQUEST;
					break;
				case 296:
					idEnum = MSG_DO_SHARE_BAG_RESPONSE;
					break;
				case 297:
					idEnum = MSG_INIT_BAG_AJAX_REQUEST;
					break;
				case 298:
					idEnum = MSG_INIT_BAG_AJAX_RESPONSE;
					break;
				case 299:
					idEnum = MSG_BAG_INFO_AJAX_REQUEST;
					break;
				case 300:
					idEnum = MSG_BAG_INFO_AJAX_RESPONSE;
					break;
				case 301:
					idEnum = MSGID_THIRD_LOGIN_WITHOUT_BIND_REQUEST;
					break;
				case 302:
					idEnum = MSGID_THIRD_LOGIN_WITHOUT_BIND_RESPONSE;
					break;
				case 303:
					idEnum = MSGID_GET_BIND_INFO_REQUEST;
					break;
				case 304:
					idEnum = MSGID_GET_BIND_INFO_RESPONSE;
					break;
				case 305:
					idEnum = MSGID_INIT_SEND_BAG_REQUEST;
					break;
				case 306:
					idEnum = MSGID_INIT_SEND_BAG_RESPONSE;
					break;
				case 307:
					idEnum = MSGID_GET_SEARCH_NAV_REQUEST;
					break;
				case 308:
					idEnum = MSGID_GET_SEARCH_NAV_RESPONSE;
					break;
				case 309:
					idEnum = MSGID_SEARCH_BY_CATEGORY_REQUEST;
					break;
				case 310:
					idEnum = MSGID_SEARCH_BY_CATEGORY_RESPONSE;
					break;
				case 311:
					idEnum = MSGID_GET_SEARCH_NAV_COND_REQUEST;
					break;
				case 312:
					idEnum = MSGID_GET_SEARCH_NAV_COND_RESPONSE;
					break;
				case 313:
					idEnum = MSGID_SEARCH_BY_KEYWORD_REQUEST;
					break;
				case 314:
					idEnum = MSGID_SEARCH_BY_KEYWORD_RESPONSE;
					break;
				case 315:
					idEnum = MSGID_GET_CHANGE_ABLUM_STATE_REQUEST;
					break;
				case 316:
					idEnum = MSGID_GET_CHANGE_ABLUM_STATE_RESPONSE;
					break;
				case 317:
					idEnum = MSGID_NETWORK_INFO_REQUEST;
					break;
				case 318:
					idEnum = MSGID_NETWORK_INFO_RESPONSE;
					break;
				case 319:
					idEnum = MSGID_NETWORK_LIST_REQUEST;
					break;
				case 320:
					idEnum = MSGID_NETWORK_LIST_RESPONSE;
					break;
				case 321:
					idEnum = MSGID_GET_REGION_INFO_REQUEST;
					break;
				case 322:
					idEnum = MSGID_GET_REGION_INFO_RESPONSE;
					break;
				case 323:
					idEnum = MSGID_GET_SEARCH_SUGGESTION_REQUEST;
					break;
				case 324:
					idEnum = MSGID_GET_SEARCH_SUGGESTION_RESPONSE;
					break;
				case 325:
					idEnum = MSGID_PARCEL_ORDER_INIT_REQUEST;
					break;
				case 326:
					idEnum = MSGID_PARCEL_ORDER_INIT_RESPONSE;
					break;
				case 327:
					idEnum = MSGID_PARCEL_ORDER_SEARCH_PLACE_REQUEST;
					break;
				case 328:
					idEnum = MSGID_PARCEL_ORDER_SEARCH_PLACE_RESPONSE;
					break;
				case 329:
					idEnum = MSGID_GET_SERVICEFEE_REQUEST;
					break;
				case 330:
					idEnum = MSGID_GET_SERVICEFEE_RESPONSE;
					break;
				case 331:
					idEnum = MSGID_SAVE_SHOP_ADDRESS_REQUEST;
					break;
				case 332:
					idEnum = MSGID_SAVE_SHOP_ADDRESS_RESPONSE;
					break;
				case 333:
					idEnum = MSGID_SAVE_SHIPPING_ADDRESS_REQUEST;
					break;
				case 334:
					idEnum = MSGID_SAVE_SHIPPING_ADDRESS_RESPONSE;
					break;
				case 335:
					idEnum = MSGID_PARCEL_ORDER_DETAIL_REQUEST;
					break;
				case 336:
					idEnum = MSGID_PARCEL_ORDER_DETAIL_RESPONSE;
					break;
				case 337:
					idEnum = MSGID_SUBMIT_PURCHASING_REQUEST;
					break;
				case 338:
					idEnum = MSGID_SUBMIT_PURCHASING_RESPONSE;
					break;
				case 339:
					idEnum = MSGID_SUBMIT_DIRECT_DELIVERY_REQUEST;
					break;
				case 340:
					idEnum = MSGID_SUBMIT_DIRECT_DELIVERY_RESPONSE;
					break;
				case 341:
					idEnum = MSGID_SAVE_SEND_ADDRESS_REQUEST;
					break;
				case 342:
					idEnum = MSGID_SAVE_SEND_ADDRESS_RESPONSE;
					break;
				case 343:
					idEnum = MSGID_PARCELORDER_CHECK_TO_PAY_REQUEST;
					break;
				case 344:
					idEnum = MSGID_PARCELORDER_CHECK_TO_PAY_RESPONSE;
					break;
				case 345:
					idEnum = MSGID_GET_HISADDRESS_REQUEST;
					break;
				case 346:
					idEnum = MSGID_GET_HISADDRESS_RESPONSE;
					break;
				case 347:
					idEnum = MSGID_DO_RECEIPTED_PARCEL_REQUEST;
					break;
				case 348:
					idEnum = MSGID_DO_RECEIPTED_PARCEL_RESPONSE;
					break;
				case 349:
					idEnum = MSGID_IDCERTIFICATE_REQUEST;
					break;
				case 350:
					idEnum = MSGID_IDCERTIFICATE_RESPONSE;
					break;
				// Everything from 351 through 502 is unlisted and returns null. The second block
				// of ids starts at 503, still with odd requests and even responses.
				case 503:
					idEnum = MSGID_DELETE_GIFT_CARD_CART_NUMBER_REQUEST;
					break;
				case 504:
					idEnum = MSGID_DELETE_GIFT_CARD_CART_NUMBER_RESPONSE;
					break;
				case 505:
					idEnum = MSGID_COUNTRY_LIST_REQUEST;
					break;
				case 506:
					idEnum = MSGID_COUNTRY_LIST_RESPONSE;
					break;
				case 507:
					idEnum = MSGID_REGION_LIST_REQUEST;
					break;
				case 508:
					idEnum = MSGID_REGION_LIST_RESPONSE;
					break;
				// 509 and 510 are not listed and return null.
				case 511:
					idEnum = MSGID_GET_CHILDREN_COUNT_REQUEST;
					break;
				case 512:
					idEnum = MSGID_GET_CHILDREN_COUNT_RESPONSE;
					break;
				case 513:
					idEnum = MSGID_MERCHANT_INDEX_REQUEST;
					break;
				case 514:
					idEnum = MSGID_MERCHANT_INDEX_RESPONSE;
					break;
				case 515:
					idEnum = MSGID_ITEMS_REQUEST;
					break;
				case 516:
					idEnum = MSGID_ITEMS_RESPONSE;
					break;
				case 517:
					idEnum = MSGID_MERCHANT_INTRO_REQUEST;
					break;
				case 518:
					idEnum = MSGID_MERCHANT_INTRO_RESPONSE;
					break;
				// 519 through 522 are not listed and return null.
				case 523:
					idEnum = MSGID_GET_MERCHANT_ALBUM_LIST_REQUEST;
					break;
				case 524:
					idEnum = MSGID_GET_MERCHANT_ALBUM_LIST_RESPONSE;
					break;
				case 525:
					idEnum = MSGID_GET_ALBUM_ITEM_LIST_REQUEST;
					break;
				case 526:
					idEnum = MSGID_GET_ALBUM_ITEM_LIST_RESPONSE;
					break;
				case 527:
					idEnum = MSGID_INIT_ADD_ALBUM_REQUEST;
					break;
				case 528:
					idEnum = MSGID_INIT_ADD_ALBUM_RESPONSE;
					break;
				case 529:
					idEnum = MSGID_IS_ALBUM_NAME_EXIST_REQUEST;
					break;
				case 530:
					idEnum = MSGID_IS_ALBUM_NAME_EXIST_RESPONSE;
					break;
				case 531:
					idEnum = MSGID_ALBUM_CATEGORY_LIST_REQUEST;
					break;
				case 532:
					idEnum = MSGID_ALBUM_CATEGORY_LIST_RESPONSE;
					break;
				case 533:
					idEnum = MSGID_ADD_ALBUM_SAVE_REQUEST;
					break;
				case 534:
					idEnum = MSGID_ADD_ALBUM_SAVE_RESPONSE;
					break;
				case 535:
					idEnum = MSGID_INIT_EDIT_ALBUM_REQUEST;
					break;
				case 536:
					idEnum = MSGID_INIT_EDIT_ALBUM_RESPONSE;
					break;
				case 537:
					idEnum = MSGID_EDIT_ALBUM_SAVE_REQUEST;
					break;
				case 538:
					idEnum = MSGID_EDIT_ALBUM_SAVE_RESPONSE;
					break;
				case 539:
					idEnum = MSGID_DELETE_ALBUM_REQUEST;
					break;
				case 540:
					idEnum = MSGID_DELETE_ALBUM_RESPONSE;
					break;
				case 541:
					idEnum = MSGID_INIT_ADD_ITEM_REQREST;
					break;
				case 542:
					idEnum = MSGID_INIT_ADD_ITEM_RESPONSE;
					break;
				case 543:
					idEnum = MSGID_ADD_ITEM_SAVE_REQUEST;
					break;
				case 544:
					idEnum = MSGID_ADD_ITEM_SAVE_RESPONSE;
					break;
				case 545:
					idEnum = MSGID_INIT_EDIT_ITEM_REQUEST;
					break;
				case 546:
					idEnum = MSGID_INIT_EDIT_ITEM_RESPONSE;
					break;
				case 547:
					idEnum = MSGID_EDIT_ITEM_SAVE_REQUEST;
					break;
				case 548:
					idEnum = MSGID_EDIT_ITEM_SAVE_RESPONSE;
					break;
				case 549:
					idEnum = MSGID_DELETE_ALBUM_ITEM_REQUSET;
					break;
				case 550:
					idEnum = MSGID_DELETE_ALBUM_ITEM_RESPONSE;
					break;
				// 551 and 552 are not listed and return null.
				case 553:
					idEnum = MSGID_IMAGES_REQUEST;
					break;
				case 554:
					idEnum = MSGID_IMAGES_RESPONSE;
					break;
				case 555:
					idEnum = MSGID_UPLOAD_MERCHANT_IMAGE_REQUEST;
					break;
				case 556:
					idEnum = MSGID_UPLOAD_MERCHANT_IMAGE_RESPONSE;
					break;
				case 557:
					idEnum = MSGID_SAVE_MERCHANT_IMAGE_REQUEST;
					break;
				case 558:
					idEnum = MSGID_SAVE_MERCHANT_IMAGE_RESPONSE;
					break;
				case 559:
					idEnum = MSGID_MY_MERCHANT_REQUEST;
					break;
				case 560:
					idEnum = MSGID_MY_MERCHANT_RESPONSE;
					break;
				case 561:
					idEnum = MSGID_MY_ORDER_ITEM_REQUEST;
					break;
				case 562:
					idEnum = MSGID_MY_ORDER_ITEM_RESPONSE;
					break;
				case 563:
					idEnum = MSGID_MERCHANT_SALES_STATISTICS_LIST_REQUEST;
					break;
				case 564:
					idEnum = MSGID_MERCHANT_SALES_STATISTICS_LIST_RESPONSE;
					break;
				case 565:
					idEnum = MSGID_MERCHANT_FORM_REQUEST;
					break;
				case 566:
					idEnum = MSGID_MERCHANT_FORM_RESPONSE;
					break;
				case 567:
					idEnum = MSGID_SAVE_MERCHANT_REQUEST;
					break;
				case 568:
					idEnum = MSGID_SAVE_MERCHANT_RESPONSE;
					break;
				case 569:
					idEnum = MSGID_SAVE_MERCHANT_INDEX_IMAGE_REQUEST;
					break;
				case 570:
					idEnum = MSGID_SAVE_MERCHANT_INDEX_IMAGE_RESPONSE;
					break;
				case 571:
					idEnum = MSGID_SEND_PARCEL_LIST_REQUEST;
					break;
				case 572:
					idEnum = MSGID_SEND_PARCEL_LIST_RESPONSE;
					break;
				case 573:
					idEnum = MSGID_GET_MY_NOTICE_LIST_REQUEST;
					break;
				case 574:
					idEnum = MSGID_GET_MY_NOTICE_LIST_RESPONSE;
					break;
				case 575:
					idEnum = MSGID_GET_MY_CUSTOMER_ICON_REQUEST;
					break;
				case 576:
					idEnum = MSGID_GET_MY_CUSTOMER_ICON_RESPONSE;
					break;
				case 577:
					idEnum = MSGID_SET_MY_SAVE_CUSTOMER_ICON_REQUEST;
					break;
				case 578:
					idEnum = MSGID_SET_MY_SAVE_CUSTOMER_ICON_RESPONSE;
					break;
				case 579:
					idEnum = MSGID_SET_MY_SAVE_CUSTOMER_PSW_REQUEST;
					break;
				case 580:
					idEnum = MSGID_SET_MY_SAVE_CUSTOMER_PSW_RESPONSE;
					break;
				case 581:
					idEnum = MSGID_SET_MY_SEND_CONFIRM_EMAIL_REQUEST;
					break;
				case 582:
					idEnum = MSGID_SET_MY_SEND_CONFIRM_EMAIL_RESPONSE;
					break;
				case 583:
					idEnum = MSGID_SEND_MY_PHONE_BIND_VERIFY_CODE_REQUEST;
					break;
				case 584:
					idEnum = MSGID_SEND_MY_PHONE_BIND_VERIFY_CODE_RESPONSE;
					break;
				case 585:
					idEnum = MSGID_SEND_MY_PHONE_BIND_REQUEST;
					break;
				case 586:
					idEnum = MSGID_SEND_MY_PHONE_BIND_RESPONSE;
					break;
				case 587:
					idEnum = MSGID_SET_LOGDO_MERCHANT_REQUEST;
					break;
				case 588:
					idEnum = MSGID_SET_LOGDO_MERCHANT_RESPONSE;
					break;
				case 589:
					idEnum = MSGID_SET_LOGDO_MERCHANT_PHONE_REQUEST;
					break;
				case 590:
					idEnum = MSGID_SET_LOGDO_MERCHANT_PHONE_RESPONSE;
					break;
				case 591:
					idEnum = MSGID_GET_REG_MERCHANT_EMAIL_INIT_REQUEST;
					break;
				case 592:
					idEnum = MSGID_GET_REG_MERCHANT_EMAIL_INIT_RESPONSE;
					break;
				case 593:
					idEnum = MSGID_GET_REGDO_MERCHANT_EMAIL_REQUEST;
					break;
				case 594:
					idEnum = MSGID_GET_REGDO_MERCHANT_EMAIL_RESPONSE;
					break;
				case 595:
					idEnum = MSGID_GET_IS_EXIST_EMAIL_REQUEST;
					break;
				case 596:
					idEnum = MSGID_GET_IS_EXIST_EMAIL_RESPONSE;
					break;
				case 597:
					idEnum = MSGID_GET_IS_EXIST_PHONE_REQUEST;
					break;
				case 598:
					idEnum = MSGID_GET_IS_EXIST_PHONE_RESPONSE;
					break;
				// 599 and 600 are not listed and return null.
				case 601:
					idEnum = MSGID_SEND_FIND_PSW_REQUEST;
					break;
				case 602:
					idEnum = MSGID_SEND_FIND_PSW_RESPONSE;
					break;
				case 603:
					idEnum = MSGID_SEND_FIND_PASSWORD_VERIFY_CODE_REQUEST;
					break;
				case 604:
					idEnum = MSGID_SEND_FIND_PASSWORD_VERIFY_CODE_RESPONSE;
					break;
				case 605:
					idEnum = MSGID_GET_REST_PASSWORD_BY_PHONE_REQUEST;
					break;
				case 606:
					idEnum = MSGID_GET_REST_PASSWORD_BY_PHONE_RESPONSE;
					break;
				case 607:
					idEnum = MSGID_SELECT_ADDRESS_AJAX_REQUEST;
					break;
				case 608:
					idEnum = MSGID_SELECT_ADDRESS_AJAX_RESPONSE;
					break;
				case 609:
					idEnum = MSGID_SEND_REGISTER_VERIFY_CODE_REQUEST;
					break;
				case 610:
					idEnum = MSGID_SEND_REGISTER_VERIFY_CODE_RESPONSE;
					break;
				case 611:
					idEnum = MSGID_REDO_MERCHANT_BY_PHONE_REQUEST;
					break;
				case 612:
					idEnum = MSGID_REDO_MERCHANT_BY_PHONE_RESPONSE;
					break;
				case 613:
					idEnum = MSGID_REST_PSW_BY_PHONE_REQUEST;
					break;
				case 614:
					idEnum = MSGID_REST_PSW_BY_PHONE_RESPONSE;
					break;
				case 615:
					idEnum = MSGID_SAVE_PAY_METHOD_REQUEST;
					break;
				case 616:
					idEnum = MSGID_SAVE_PAY_METHOD_RESPONSE;
					break;
				case 617:
					idEnum = MSGID_GET_PARCEL_ITEM_LIST_REQUEST;
					break;
				case 618:
					idEnum = MSGID_GET_PARCEL_ITEM_LIST_RESPONSE;
					break;
				case 619:
					idEnum = MSGID_GET_MATCH_ITEM_CATEGORY_REQUEST;
					break;
				case 620:
					idEnum = MSGID_GET_MATCH_ITEM_CATEGORY_RESPONSE;
					break;
				// Like the earlier MSG_ group, these four ids use the MSG_ prefix while keeping
				// the numbering of the surrounding block.
				case 621:
					idEnum = MSG_GET_CUSTOMER_ADDRESS_LIST_REQUEST;
					break;
				case 622:
					idEnum = MSG_GET_CUSTOMER_ADDRESS_LIST_RESPONSE;
					break;
				// 623 and 624 are not listed and return null.
				case 625:
					idEnum = MSG_GET_COLLECTION_LIST_REQUEST;
					break;
				case 626:
					idEnum = MSG_GET_COLLECTION_LIST_RESPONSE;
					break;
				// 627 through 630 are not listed and return null. The last listed pair is 659/660.
				case 631:
					idEnum = MSGID_MY_ACCOUNT_HINT_REQUEST;
					break;
				case 632:
					idEnum = MSGID_MY_ACCOUNT_HINT_RESPONSE;
					break;
				case 633:
					idEnum = MSGID_EDIT_GIFT_CARD_ORDER_PAY_METHOD_INITIAL_REQUEST;
					break;
				case 634:
					idEnum = MSGID_EDIT_GIFT_CARD_ORDER_PAY_METHOD_INITIAL_RESPONSE;
					break;
				case 635:
					idEnum = MSGID_EDIT_GIFT_CARD_ORDER_PAY_METHOD_REQUEST;
					break;
				case 636:
					idEnum = MSGID_EDIT_GIFT_CARD_ORDER_PAY_METHOD_RESPONSE;
					break;
				case 637:
					idEnum = MSGID_SET_MERCHANT_MESSAGE_REQUEST;
					break;
				case 638:
					idEnum = MSGID_SET_MERCHANT_MESSAGE_RESPONSE;
					break;
				case 639:
					idEnum = MSGID_GET_RECEIPT_LIST_REQUEST;
					break;
				case 640:
					idEnum = MSGID_GET_RECEIPT_LIST_RESPONSE;
					break;
				case 641:
					idEnum = MSGID_SET_SOLD_OUT_REQUEST;
					break;
				case 642:
					idEnum = MSGID_SET_SOLD_OUT_RESPONSE;
					break;
				case 643:
					idEnum = MSGID_SET_EDIT_QTY_REQUEST;
					break;
				case 644:
					idEnum = MSGID_SET_EDIT_QTY_RESPONSE;
					break;
				case 645:
					idEnum = MSGID_SET_REGISTER_VERIFY_REQUEST;
					break;
				case 646:
					idEnum = MSGID_SET_REGISTER_VERIFY_RESPONSE;
					break;
				case 647:
					idEnum = MSGID_INIT_PERMISSIONS_REQUEST;
					break;
				case 648:
					idEnum = MSGID_INIT_PERMISSIONS_RESPONSE;
					break;
				case 649:
					idEnum = MSGID_SAVE_PERMISSIONS_REQUEST;
					break;
				case 650:
					idEnum = MSGID_SAVE_PERMISSIONS_RESPONSE;
					break;
				case 651:
					idEnum = MSGID_ENABLE_MERCHANT_CUSTOMER_REQUEST;
					break;
				case 652:
					idEnum = MSGID_ENABLE_MERCHANT_CUSTOMER_RESPONSE;
					break;
				case 653:
					idEnum = MSGID_DISABLE_MERCHANT_CUSTOMER_REQUEST;
					break;
				case 654:
					idEnum = MSGID_DISABLE_MERCHANT_CUSTOMER_RESPONSE;
					break;
				case 655:
					idEnum = MSGID_ADD_MERCHANT_SUB_ACCOUNT_REQUEST;
					break;
				case 656:
					idEnum = MSGID_ADD_MERCHANT_SUB_ACCOUNT_RESPONSE;
					break;
				case 657:
					idEnum = MSGID_GET_MERCHANT_SUB_ACCOUNT_LIST_REQUEST;
					break;
				case 658:
					idEnum = MSGID_GET_MERCHANT_SUB_ACCOUNT_LIST_RESPONSE;
					break;
				case 659:
					idEnum = MSGID_GET_MERCHANT_SUB_ACCOUNT_PERMISION_REQUEST;
					break;
				case 660:
					idEnum = MSGID_GET_MERCHANT_SUB_ACCOUNT_PERMISION_RESPONSE;
					break;
				// Any unlisted number ends here. Returning null rather than throwing leaves the
				// choice of how to handle an unknown id to the caller.
				default:
					idEnum = null;
			}
			// May be null. Every caller has to check before using the result, e.g. before
			// switching on it, since a switch on a null enum throws NullPointerException.
			return idEnum;
		}

		/**
		 * Hands out the single shared map instance. Every call returns the same object.
		 */
		public static Internal.EnumLiteMap<FksCSProtoMsgId>
		internalGetValueMap() {
			return internalValueMap;
		}

		/**
		 * Looks up by index, the descriptor position, not by the wire number. The two cannot be
		 * derived from each other, because the wire numbers have gaps. For example, 193 and 194
		 * are skipped, so positions and numbers drift apart after 192, and again after 350, where
		 * the next number is 503.
		 */
		public final Descriptors.EnumValueDescriptor getValueDescriptor() {
			// Assumes the descriptor's value list is in the same order as the positions stored in
			// index. A mismatch would return the descriptor of a different id, or throw
			// IndexOutOfBoundsException.
			return getDescriptor().getValues().get(index);
		}

		/**
		 * Instance form of getDescriptor(). It returns the same enum descriptor for every
		 * constant.
		 */
		public final Descriptors.EnumDescriptor getDescriptorForType() {
			return getDescriptor();
		}

		/**
		 * Takes the enum type at position 0 of the outer file descriptor. This holds only while
		 * FksCSProtoMsgId is the first enum type in that file. Another enum placed ahead of it
		 * would be returned here instead.
		 */
		public static final Descriptors.EnumDescriptor getDescriptor() {
			return CsMsgid.getDescriptor().getEnumTypes().get(0);
		}

		/**
		 * Cached because values() builds a new array copy on every call. Caching avoids that
		 * allocation on each descriptor lookup. The array order is the constant declaration order,
		 * and valueOf(EnumValueDescriptor) relies on that order matching the descriptor's value
		 * order.
		 */
		private static final FksCSProtoMsgId[] VALUES = values();

		/**
		 * Reverse of getValueDescriptor: maps a descriptor back to its constant by position, not
		 * by wire number. A null desc fails with NullPointerException on the first call made on
		 * it.
		 */
		public static FksCSProtoMsgId valueOf(
				Descriptors.EnumValueDescriptor desc) {
			// Compares by reference, so only descriptors belonging to this exact EnumDescriptor
			// instance pass. A descriptor for any other enum type is rejected before its index is
			// used, because its positions do not line up with VALUES.
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException(
						"EnumValueDescriptor is not for this type.");
			}
			// desc.getIndex() is a position in the descriptor's value list, so it indexes VALUES
			// directly. If the constant order and the descriptor order ever diverge, this returns
			// the wrong constant or throws ArrayIndexOutOfBoundsException.
			return VALUES[desc.getIndex()];
		}

		/**
		 * Position of this constant in the descriptor's value list. It is used only for descriptor
		 * lookups and never sent on the wire.
		 */
		private final int index;
		/**
		 * Wire number of this id, e.g. 3 for the login request. This is the number valueOf(int)
		 * maps back to a constant.
		 */
		private final int value;

		/**
		 * Both numbers are fixed at construction and never change afterwards. Each constant's
		 * value must match its case label in valueOf(int), or a round trip through the wire number
		 * would give back a different constant or null.
		 */
		private FksCSProtoMsgId(int index, int value) {
			this.index = index;
			this.value = value;
		}

	}

}
