package jalrotia;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

public final class CsConst {

    private CsConst() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        java.lang.String[] descriptorData = {
                "\n\u000ecs_con" +
                        "st.proto\u0012\bfksproto*\u00b3\u000b\n\r" +
                        "FksCSResultld\u0012\u0015\n" +
                        "\u0011RESULT_ID_SUCCESS\u0010\u0000\u0012#\n" +
                        "\u0016RESULT_ID_SYSTEM_ERROR\u0010\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012$\n" +
                        "\u0017RESULT_ID_INVALID_PARAM\u0010\u00fe\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012%\n" +
                        "\u0018RESULT_ID_PROTOCOL_ERROR\u0010\u00fd\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012%\n" +
                        "\u0018RESULT_ID_PB_ENCODE_FAIL\u0010\u00fc\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012%\n" +
                        "\u0018RESULT_ID_PB_DECODE_FAIL\u0010\u00fb\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012%\n" +
                        "\u0018RESULT_ID_TICKET_INVALID\u0010\u00fa\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012#\n" +
                        "\u0016RESULT_ID_ENCRYPT_FAIL\u0010\u00f9\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012#\n" +
                        "\u0016RESULT_ID_DECRYPT_FAIL\u0010\u00f8\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012$\n" +
                        "\u0017RESULT_ID_COMPRESS_FAIL\u0010\u00f7\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012&\n" +
                        "\u0019RESULT_ID_UNCOMPRESS_FAIL\u0010\u00f6\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012#\n" +
                        "\u0016RESULT_ID_VERSION_SAME\u0010\u00f5\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012\"\n" +
                        "\u0015RESULT_ID_RPC_TIMEOUT\u0010\u00f4\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012$\n" +
                        "\u0017RESULT_ID_ACCOUNT_EXIST\u0010\u00eb\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012(\n" +
                        "\u001bRESULT_ID_ACCOUNT_NOT_EXIST\u0010\u00ea\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012(\n" +
                        "\u001bRESULT_ID_ACCOUNT_PWD_ERROR\u0010\u00e9\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012(\n" +
                        "\u001bRESULT_ID_ACCOUNT_BEEN_BIND\u0010\u00e8\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012'\n" +
                        "\u001aRESULT_ID_ACCOUNT_NOT_BIND\u0010\u00e7\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012*\n" +
                        "\u001dRESULT_ID_ACCOUNT_OAUTH_ERROR\u0010\u00e6\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012-\n" +
                        " RESULT_ID_ACCOUNT_NICKNAME_EXIST\u0010\u00e5\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u00120\n" +
                        "#RESULT_ID_ACCOUNT_VERIFY_CODE_ERROR\u0010\u00e4\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u00120\n" +
                        "#RESULT_ID_ACCOUNT_VERIFY_CODE_LIMIT\u0010\u00e3\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012.\n" +
                        "!RESULT_ID_ACCOUNT_NOT_BIND_PHONET\u0010\u00e2\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012+\n" +
                        "\u001eRESULT_ID_MERCHANT_BEEN_FOLLOW\u0010\u00e1\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012*\n" +
                        "\u001dRESULT_ID_MERCHANT_NOT_FOLLOW\u0010\u00e0\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012)\n" +
                        "\u001cRESULT_ID_MERCHANT_NOT_EXIST\u0010\u00df\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012\"\n" +
                        "\u0015RESULT_ID_COUPON_USED\u0010\u00d7\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012%\n" +
                        "\u0018RESULT_ID_COUPON_INVALID\u0010\u00d6\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u00121\n" +
                        "$RESULT_ID_CUSTOMER_ADDRESS_NOT_EXIST\u0010\u00cd\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012*\n" +
                        "\u001dRESULT_ID_GIFT_CARD_NOT_EXIST\u0010\u00c3\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012*\n" +
                        "\u001dRESULT_ID_GIFT_CARD_NOT_VALID\u0010\u00c2\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012'\n" +
                        "\u001aRESULT_ID_PARCEL_NOT_EXIST\u0010\u00b9\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012.\n" +
                        "!RESULT_ID_CARTITEM_NOSTOCK_OR_DUE\u0010\u00b8\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012)\n" +
                        "\u001cRESULT_ID_NO_JSON_DATA_ERROR\u0010\u00b7\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012)\n" +
                        "\u001cRESULT_ID_DATA_INVALID_ERROR\u0010\u00b6\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        assigner.assignDescriptors(Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }));
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }


    /**
     * Protobuf enum {@code jalrotia.FksCSResultld}
     */
    public enum FksCSResultld implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <code>RESULT_ID_SUCCESS = 0;</code>
         */
        RESULT_ID_SUCCESS(0, 0),

        /**
         * <code>RESULT_ID_SYSTEM_ERROR = -1;</code>
         */
        RESULT_ID_SYSTEM_ERROR(1, -1),

        /**
         * <code>RESULT_ID_INVALID_PARAM = -2;</code>
         */
        RESULT_ID_INVALID_PARAM(2, -2),

        /**
         * <code>RESULT_ID_PROTOCOL_ERROR = -3;</code>
         */
        RESULT_ID_PROTOCOL_ERROR(3, -3),

        /**
         * <code>RESULT_ID_PB_ENCODE_FAIL = -4;</code>
         */
        RESULT_ID_PB_ENCODE_FAIL(4, -4),

        /**
         * <code>RESULT_ID_PB_DECODE_FAIL = -5;</code>
         */
        RESULT_ID_PB_DECODE_FAIL(5, -5),

        /**
         * <code>RESULT_ID_TICKET_INVALID = -6;</code>
         */
        RESULT_ID_TICKET_INVALID(6, -6),

        /**
         * <code>RESULT_ID_ENCRYPT_FAIL = -7;</code>
         */
        RESULT_ID_ENCRYPT_FAIL(7, -7),

        /**
         * <code>RESULT_ID_DECRYPT_FAIL = -8;</code>
         */
        RESULT_ID_DECRYPT_FAIL(8, -8),

        /**
         * <code>RESULT_ID_COMPRESS_FAIL = -9;</code>
         */
        RESULT_ID_COMPRESS_FAIL(9, -9),

        /**
         * <code>RESULT_ID_UNCOMPRESS_FAIL = -10;</code>
         */
        RESULT_ID_UNCOMPRESS_FAIL(10, -10),

        /**
         * <code>RESULT_ID_VERSION_SAME = -11;</code>
         */
        RESULT_ID_VERSION_SAME(11, -11),

        /**
         * <code>RESULT_ID_RPC_TIMEOUT = -12;</code>
         */
        RESULT_ID_RPC_TIMEOUT(12, -12),

        /**
         * <code>RESULT_ID_ACCOUNT_EXIST = -21;</code>
         */
        RESULT_ID_ACCOUNT_EXIST(13, -21),

        /**
         * <code>RESULT_ID_ACCOUNT_NOT_EXIST = -22;</code>
         */
        RESULT_ID_ACCOUNT_NOT_EXIST(14, -22),

        /**
         * <code>RESULT_ID_ACCOUNT_PWD_ERROR = -23;</code>
         */
        RESULT_ID_ACCOUNT_PWD_ERROR(15, -23),

        /**
         * <code>RESULT_ID_ACCOUNT_BEEN_BIND = -24;</code>
         */
        RESULT_ID_ACCOUNT_BEEN_BIND(16, -24),

        /**
         * <code>RESULT_ID_ACCOUNT_NOT_BIND = -25;</code>
         */
        RESULT_ID_ACCOUNT_NOT_BIND(17, -25),

        /**
         * <code>RESULT_ID_ACCOUNT_OAUTH_ERROR = -26;</code>
         */
        RESULT_ID_ACCOUNT_OAUTH_ERROR(18, -26),

        /**
         * <code>RESULT_ID_ACCOUNT_NICKNAME_EXIST = -27;</code>
         */
        RESULT_ID_ACCOUNT_NICKNAME_EXIST(19, -27),

        /**
         * <code>RESULT_ID_ACCOUNT_VERIFY_CODE_ERROR = -28;</code>
         */
        RESULT_ID_ACCOUNT_VERIFY_CODE_ERROR(20, -28),

        /**
         * <code>RESULT_ID_ACCOUNT_VERIFY_CODE_LIMIT = -29;</code>
         */
        RESULT_ID_ACCOUNT_VERIFY_CODE_LIMIT(21, -29),

        /**
         * <code>RESULT_ID_ACCOUNT_NOT_BIND_PHONET = -30;</code>
         */
        RESULT_ID_ACCOUNT_NOT_BIND_PHONET(22, -30),

        /**
         * <code>RESULT_ID_MERCHANT_BEEN_FOLLOW = -31;</code>
         */
        RESULT_ID_MERCHANT_BEEN_FOLLOW(23, -31),

        /**
         * <code>RESULT_ID_MERCHANT_NOT_FOLLOW = -32;</code>
         */
        RESULT_ID_MERCHANT_NOT_FOLLOW(24, -32),

        /**
         * <code>RESULT_ID_MERCHANT_NOT_EXIST = -33;</code>
         */
        RESULT_ID_MERCHANT_NOT_EXIST(25, -33),

        /**
         * <code>RESULT_ID_COUPON_USED = -41;</code>
         */
        RESULT_ID_COUPON_USED(26, -41),

        /**
         * <code>RESULT_ID_COUPON_INVALID = -42;</code>
         */
        RESULT_ID_COUPON_INVALID(27, -42),

        /**
         * <code>RESULT_ID_CUSTOMER_ADDRESS_NOT_EXIST = -51;</code>
         */
        RESULT_ID_CUSTOMER_ADDRESS_NOT_EXIST(28, -51),

        /**
         * <code>RESULT_ID_GIFT_CARD_NOT_EXIST = -61;</code>
         */
        RESULT_ID_GIFT_CARD_NOT_EXIST(29, -61),

        /**
         * <code>RESULT_ID_GIFT_CARD_NOT_VALID = -62;</code>
         */
        RESULT_ID_GIFT_CARD_NOT_VALID(30, -62),

        /**
         * <code>RESULT_ID_PARCEL_NOT_EXIST = -71;</code>
         */
        RESULT_ID_PARCEL_NOT_EXIST(31, -71),

        /**
         * <code>RESULT_ID_CARTITEM_NOSTOCK_OR_DUE = -72;</code>
         */
        RESULT_ID_CARTITEM_NOSTOCK_OR_DUE(32, -72),

        /**
         * <code>RESULT_ID_NO_JSON_DATA_ERROR = -73;</code>
         */
        RESULT_ID_NO_JSON_DATA_ERROR(33, -73),

        /**
         * <code>RESULT_ID_DATA_INVALID_ERROR = -74;</code>
         */
        RESULT_ID_DATA_INVALID_ERROR(34, -74);

        /**
         * <code>RESULT_ID_SUCCESS = 0;</code>
         */
        public static final int RESULT_ID_SUCCESS_VALUE = 0;
        /**
         * <code>RESULT_ID_SYSTEM_ERROR = -1;</code>
         */
        public static final int RESULT_ID_SYSTEM_ERROR_VALUE = -1;
        /**
         * <code>RESULT_ID_INVALID_PARAM = -2;</code>
         */
        public static final int RESULT_ID_INVALID_PARAM_VALUE = -2;
        /**
         * <code>RESULT_ID_PROTOCOL_ERROR = -3;</code>
         */
        public static final int RESULT_ID_PROTOCOL_ERROR_VALUE = -3;
        /**
         * <code>RESULT_ID_PB_ENCODE_FAIL = -4;</code>
         */
        public static final int RESULT_ID_PB_ENCODE_FAIL_VALUE = -4;
        /**
         * <code>RESULT_ID_PB_DECODE_FAIL = -5;</code>
         */
        public static final int RESULT_ID_PB_DECODE_FAIL_VALUE = -5;
        /**
         * <code>RESULT_ID_TICKET_INVALID = -6;</code>
         */
        public static final int RESULT_ID_TICKET_INVALID_VALUE = -6;
        /**
         * <code>RESULT_ID_ENCRYPT_FAIL = -7;</code>
         */
        public static final int RESULT_ID_ENCRYPT_FAIL_VALUE = -7;
        /**
         * <code>RESULT_ID_DECRYPT_FAIL = -8;</code>
         */
        public static final int RESULT_ID_DECRYPT_FAIL_VALUE = -8;
        /**
         * <code>RESULT_ID_COMPRESS_FAIL = -9;</code>
         */
        public static final int RESULT_ID_COMPRESS_FAIL_VALUE = -9;
        /**
         * <code>RESULT_ID_UNCOMPRESS_FAIL = -10;</code>
         */
        public static final int RESULT_ID_UNCOMPRESS_FAIL_VALUE = -10;
        /**
         * <code>RESULT_ID_VERSION_SAME = -11;</code>
         */
        public static final int RESULT_ID_VERSION_SAME_VALUE = -11;
        /**
         * <code>RESULT_ID_RPC_TIMEOUT = -12;</code>
         */
        public static final int RESULT_ID_RPC_TIMEOUT_VALUE = -12;
        /**
         * <code>RESULT_ID_ACCOUNT_EXIST = -21;</code>
         */
        public static final int RESULT_ID_ACCOUNT_EXIST_VALUE = -21;
        /**
         * <code>RESULT_ID_ACCOUNT_NOT_EXIST = -22;</code>
         */
        public static final int RESULT_ID_ACCOUNT_NOT_EXIST_VALUE = -22;
        /**
         * <code>RESULT_ID_ACCOUNT_PWD_ERROR = -23;</code>
         */
        public static final int RESULT_ID_ACCOUNT_PWD_ERROR_VALUE = -23;
        /**
         * <code>RESULT_ID_ACCOUNT_BEEN_BIND = -24;</code>
         */
        public static final int RESULT_ID_ACCOUNT_BEEN_BIND_VALUE = -24;
        /**
         * <code>RESULT_ID_ACCOUNT_NOT_BIND = -25;</code>
         */
        public static final int RESULT_ID_ACCOUNT_NOT_BIND_VALUE = -25;
        /**
         * <code>RESULT_ID_ACCOUNT_OAUTH_ERROR = -26;</code>
         */
        public static final int RESULT_ID_ACCOUNT_OAUTH_ERROR_VALUE = -26;
        /**
         * <code>RESULT_ID_ACCOUNT_NICKNAME_EXIST = -27;</code>
         */
        public static final int RESULT_ID_ACCOUNT_NICKNAME_EXIST_VALUE = -27;
        /**
         * <code>RESULT_ID_ACCOUNT_VERIFY_CODE_ERROR = -28;</code>
         */
        public static final int RESULT_ID_ACCOUNT_VERIFY_CODE_ERROR_VALUE = -28;
        /**
         * <code>RESULT_ID_ACCOUNT_VERIFY_CODE_LIMIT = -29;</code>
         */
        public static final int RESULT_ID_ACCOUNT_VERIFY_CODE_LIMIT_VALUE = -29;
        /**
         * <code>RESULT_ID_ACCOUNT_NOT_BIND_PHONET = -30;</code>
         */
        public static final int RESULT_ID_ACCOUNT_NOT_BIND_PHONET_VALUE = -30;
        /**
         * <code>RESULT_ID_MERCHANT_BEEN_FOLLOW = -31;</code>
         */
        public static final int RESULT_ID_MERCHANT_BEEN_FOLLOW_VALUE = -31;
        /**
         * <code>RESULT_ID_MERCHANT_NOT_FOLLOW = -32;</code>
         */
        public static final int RESULT_ID_MERCHANT_NOT_FOLLOW_VALUE = -32;
        /**
         * <code>RESULT_ID_MERCHANT_NOT_EXIST = -33;</code>
         */
        public static final int RESULT_ID_MERCHANT_NOT_EXIST_VALUE = -33;
        /**
         * <code>RESULT_ID_COUPON_USED = -41;</code>
         */
        public static final int RESULT_ID_COUPON_USED_VALUE = -41;
        /**
         * <code>RESULT_ID_COUPON_INVALID = -42;</code>
         */
        public static final int RESULT_ID_COUPON_INVALID_VALUE = -42;
        /**
         * <code>RESULT_ID_CUSTOMER_ADDRESS_NOT_EXIST = -51;</code>
         */
        public static final int RESULT_ID_CUSTOMER_ADDRESS_NOT_EXIST_VALUE = -51;
        /**
         * <code>RESULT_ID_GIFT_CARD_NOT_EXIST = -61;</code>
         */
        public static final int RESULT_ID_GIFT_CARD_NOT_EXIST_VALUE = -61;
        /**
         * <code>RESULT_ID_GIFT_CARD_NOT_VALID = -62;</code>
         */
        public static final int RESULT_ID_GIFT_CARD_NOT_VALID_VALUE = -62;
        /**
         * <code>RESULT_ID_PARCEL_NOT_EXIST = -71;</code>
         */
        public static final int RESULT_ID_PARCEL_NOT_EXIST_VALUE = -71;
        /**
         * <code>RESULT_ID_CARTITEM_NOSTOCK_OR_DUE = -72;</code>
         */
        public static final int RESULT_ID_CARTITEM_NOSTOCK_OR_DUE_VALUE = -72;
        /**
         * <code>RESULT_ID_NO_JSON_DATA_ERROR = -73;</code>
         */
        public static final int RESULT_ID_NO_JSON_DATA_ERROR_VALUE = -73;
        /**
         * <code>RESULT_ID_DATA_INVALID_ERROR = -74;</code>
         */
        public static final int RESULT_ID_DATA_INVALID_ERROR_VALUE = -74;

        @Override
        public final int getNumber() {
            return value;
        }

        public static FksCSResultld valueOf(int value) {
            switch (value) {
                case 0:
                    return RESULT_ID_SUCCESS;
                case -1:
                    return RESULT_ID_SYSTEM_ERROR;
                case -2:
                    return RESULT_ID_INVALID_PARAM;
                case -3:
                    return RESULT_ID_PROTOCOL_ERROR;
                case -4:
                    return RESULT_ID_PB_ENCODE_FAIL;
                case -5:
                    return RESULT_ID_PB_DECODE_FAIL;
                case -6:
                    return RESULT_ID_TICKET_INVALID;
                case -7:
                    return RESULT_ID_ENCRYPT_FAIL;
                case -8:
                    return RESULT_ID_DECRYPT_FAIL;
                case -9:
                    return RESULT_ID_COMPRESS_FAIL;
                case -10:
                    return RESULT_ID_UNCOMPRESS_FAIL;
                case -11:
                    return RESULT_ID_VERSION_SAME;
                case -12:
                    return RESULT_ID_RPC_TIMEOUT;
                case -21:
                    return RESULT_ID_ACCOUNT_EXIST;
                case -22:
                    return RESULT_ID_ACCOUNT_NOT_EXIST;
                case -23:
                    return RESULT_ID_ACCOUNT_PWD_ERROR;
                case -24:
                    return RESULT_ID_ACCOUNT_BEEN_BIND;
                case -25:
                    return RESULT_ID_ACCOUNT_NOT_BIND;
                case -26:
                    return RESULT_ID_ACCOUNT_OAUTH_ERROR;
                case -27:
                    return RESULT_ID_ACCOUNT_NICKNAME_EXIST;
                case -28:
                    return RESULT_ID_ACCOUNT_VERIFY_CODE_ERROR;
                case -29:
                    return RESULT_ID_ACCOUNT_VERIFY_CODE_LIMIT;
                case -30:
                    return RESULT_ID_ACCOUNT_NOT_BIND_PHONET;
                case -31:
                    return RESULT_ID_MERCHANT_BEEN_FOLLOW;
                case -32:
                    return RESULT_ID_MERCHANT_NOT_FOLLOW;
                case -33:
                    return RESULT_ID_MERCHANT_NOT_EXIST;
                case -41:
                    return RESULT_ID_COUPON_USED;
                case -42:
                    return RESULT_ID_COUPON_INVALID;
                case -51:
                    return RESULT_ID_CUSTOMER_ADDRESS_NOT_EXIST;
                case -61:
                    return RESULT_ID_GIFT_CARD_NOT_EXIST;
                case -62:
                    return RESULT_ID_GIFT_CARD_NOT_VALID;
                case -71:
                    return RESULT_ID_PARCEL_NOT_EXIST;
                case -72:
                    return RESULT_ID_CARTITEM_NOSTOCK_OR_DUE;
                case -73:
                    return RESULT_ID_NO_JSON_DATA_ERROR;
                case -74:
                    return RESULT_ID_DATA_INVALID_ERROR;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<FksCSResultld> internalGetValueMap() {
            return internalValueMap;
        }

        private static com.google.protobuf.Internal.EnumLiteMap<FksCSResultld>
                internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<FksCSResultld>() {
                    public FksCSResultld findValueByNumber(int number) {
                        return FksCSResultld.valueOf(number);
                    }
                };

        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(index);
        }

        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            return CsConst.getDescriptor().getEnumTypes().get(0);
        }

        private static final FksCSResultld[] VALUES = values();

        public static FksCSResultld valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        private final int index;
        private final int value;

        private FksCSResultld(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }
}
