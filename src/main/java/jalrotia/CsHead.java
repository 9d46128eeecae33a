package jalrotia;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class CsHead {
  private static final Descriptor internal_static_jalrotia_BaseRequest_descriptor;
  private static FieldAccessorTable internal_static_jalrotia_BaseRequest_fieldAccessorTable;
  private static final Descriptor internal_static_jalrotia_BaseResponse_descriptor;
  private static FieldAccessorTable internal_static_jalrotia_BaseResponse_fieldAccessorTable;
  private static FileDescriptor descriptor;

  public enum LANG implements ProtocolMessageEnum {
    LANG_ZH_CN(0, 0),
    LANG_ZH_HANS(1, 1),
    LANG_EN(2, 2);
    
    public static final int LANG_EN_VALUE = 2;
    public static final int LANG_ZH_CN_VALUE = 0;
    public static final int LANG_ZH_HANS_VALUE = 1;
    private static com.google.protobuf.Internal.EnumLiteMap<LANG> internalValueMap;
    private static final LANG[] VALUES;
    private final int index;
    private final int value;

    static {
        LANG.internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<LANG>() {
            @Override
            public LANG findValueByNumber(final int number) {
                return LANG.valueOf(number);
            }
        };
        VALUES = values();
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static LANG valueOf(final int value) {
        switch (value) {
            default: {
                return null;
            }
            case 0: {
                return LANG.LANG_ZH_CN;
            }
            case 1: {
                return LANG.LANG_ZH_HANS;
            }
            case 2: {
                return LANG.LANG_EN;
            }
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<LANG> internalGetValueMap() {
        return LANG.internalValueMap;
    }

    @Override
    public final EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(this.index);
    }

    @Override
    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final EnumDescriptor getDescriptor() {
        return CsHead.getDescriptor().getEnumTypes().get(1);
    }

    public static LANG valueOf(final EnumValueDescriptor enumValue) {
        if (enumValue.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return LANG.VALUES[enumValue.getIndex()];
    }

    private LANG(final int index, final int value) {
        this.index = index;
        this.value = value;
    }
  }
  
  public enum NetType implements ProtocolMessageEnum {
    NET_WIFI(0, 1),
    NET_2G(1, 2),
    NET_3G(2, 3),
    NET_4G(3, 4),
    NET_NOT_WIFI(4, 5);
    
    public static final int NET_2G_VALUE = 2;
    public static final int NET_3G_VALUE = 3;
    public static final int NET_4G_VALUE = 4;
    public static final int NET_NOT_WIFI_VALUE = 5;
    public static final int NET_WIFI_VALUE = 1;
    private static com.google.protobuf.Internal.EnumLiteMap<NetType> internalValueMap;
    private static final NetType[] VALUES;
    private final int index;
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static NetType valueOf(final int value) {
        switch (value) {
            default: {
                return null;
            }
            case 1: {
                return NetType.NET_WIFI;
            }
            case 2: {
                return NetType.NET_2G;
            }
            case 3: {
                return NetType.NET_3G;
            }
            case 4: {
                return NetType.NET_4G;
            }
            case 5: {
                return NetType.NET_NOT_WIFI;
            }
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<NetType> internalGetValueMap() {
        return NetType.internalValueMap;
    }

    @Override
    public final EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(this.index);
    }

    @Override
    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final EnumDescriptor getDescriptor() {
        return CsHead.getDescriptor().getEnumTypes().get(0);
    }

    public static NetType valueOf(final EnumValueDescriptor enumValue) {
        if (enumValue.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return NetType.VALUES[enumValue.getIndex()];
    }

    private NetType(final int index, final int value) {
        this.index = index;
        this.value = value;
    }

    static {
        NetType.internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<NetType>() {
            @Override
            public NetType findValueByNumber(final int number) {
                return NetType.valueOf(number);
            }
        };
        VALUES = values();
    }
  }
  
  
  public static final class BaseRequest extends GeneratedMessage implements BaseRequestOrBuilder {
    /**
     * optional string ua = 1;
     */
    public static final int UA_FIELD_NUMBER = 1;
    /**
     * optional int32 lang = 2;
     */
    public static final int LANG_FIELD_NUMBER = 2;
    /**
     * optional string uuid = 3;
     */
    public static final int UUID_FIELD_NUMBER = 3;
    /**
     * optional int32 net = 4;
     */
    public static final int NET_FIELD_NUMBER = 4;
    /**
     * optional bool auto_call = 5;
     */
    public static final int AUTO_CALL_FIELD_NUMBER = 5;
    private int bitField0_;
    private int lang_;
    private int net_;
    private boolean autoCall_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    private Object ua_;
    private Object uuid_;
    private final UnknownFieldSet unknownFields;
    public static Parser<BaseRequest> PARSER;
    private static final BaseRequest defaultInstance;
    
    
    private BaseRequest(final Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
    }

    private BaseRequest(final boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static BaseRequest getDefaultInstance() {
        return BaseRequest.defaultInstance;
    }

    @Override
    public BaseRequest getDefaultInstanceForType() {
        return BaseRequest.defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private BaseRequest(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        final com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    default: {
                        if (this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                            continue;
                        }
                        done = true;
                        continue;
                    }
                    case 0: {
                        done = true;
                        continue;
                    }
                    case 10: {
                        final ByteString bytes = codedInputStream.readBytes();
                        this.bitField0_ |= 0x1;
                        this.ua_ = bytes;
                        continue;
                    }
                    case 16: {
                        this.bitField0_ |= 0x2;
                        this.lang_ = codedInputStream.readInt32();
                        continue;
                    }
                    case 26: {
                        final ByteString bytes2 = codedInputStream.readBytes();
                        this.bitField0_ |= 0x4;
                        this.uuid_ = bytes2;
                        continue;
                    }
                    case 32: {
                        this.bitField0_ |= 0x8;
                        this.net_ = codedInputStream.readInt32();
                        continue;
                    }
                    case 40: {
                        this.bitField0_ |= 0x10;
                        this.autoCall_ = codedInputStream.readBool();
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            this.unknownFields = unknownFieldsBuilder.build();
            // makeExtensionsImmutable(); (gone from protobuf-java 4.x)
        }
    }

    public static final Descriptor getDescriptor() {
        return CsHead.internal_static_jalrotia_BaseRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CsHead.internal_static_jalrotia_BaseRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BaseRequest.class, Builder.class);
    }

    @Override
    public Parser<BaseRequest> getParserForType() {
        return BaseRequest.PARSER;
    }

    @Override
    public boolean hasUa() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    @Override
    public String getUa() {
        final Object ua = this.ua_;
        if (ua instanceof String) {
            return (String)ua;
        }
        final ByteString byteString = (ByteString)ua;
        final String utf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.ua_ = utf8;
        }
        return utf8;
    }

    @Override
    public ByteString getUaBytes() {
        final Object ua = this.ua_;
        if (ua instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)ua);
            this.ua_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)ua;
    }

    @Override
    public boolean hasLang() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    @Override
    public int getLang() {
        return this.lang_;
    }

    @Override
    public boolean hasUuid() {
        return (this.bitField0_ & 0x4) == 0x4;
    }

    @Override
    public String getUuid() {
        final Object uuid = this.uuid_;
        if (uuid instanceof String) {
            return (String)uuid;
        }
        final ByteString byteString = (ByteString)uuid;
        final String utf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.uuid_ = utf8;
        }
        return utf8;
    }

    @Override
    public ByteString getUuidBytes() {
        final Object uuid = this.uuid_;
        if (uuid instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)uuid);
            this.uuid_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)uuid;
    }

    @Override
    public boolean hasNet() {
        return (this.bitField0_ & 0x8) == 0x8;
    }

    @Override
    public int getNet() {
        return this.net_;
    }

    @Override
    public boolean hasAutoCall() {
        return (this.bitField0_ & 0x10) == 0x10;
    }

    @Override
    public boolean getAutoCall() {
        return this.autoCall_;
    }

    private void initFields() {
        this.ua_ = "";
        this.lang_ = 0;
        this.uuid_ = "";
        this.net_ = 0;
        this.autoCall_ = false;
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutputStream.writeBytes(1, this.getUaBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            codedOutputStream.writeInt32(2, this.lang_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            codedOutputStream.writeBytes(3, this.getUuidBytes());
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            codedOutputStream.writeInt32(4, this.net_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            codedOutputStream.writeBool(5, this.autoCall_);
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        memoizedSerializedSize = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            memoizedSerializedSize += CodedOutputStream.computeBytesSize(1, this.getUaBytes());
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            memoizedSerializedSize += CodedOutputStream.computeInt32Size(2, this.lang_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            memoizedSerializedSize += CodedOutputStream.computeBytesSize(3, this.getUuidBytes());
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            memoizedSerializedSize += CodedOutputStream.computeInt32Size(4, this.net_);
        }
        if ((this.bitField0_ & 0x10) == 0x10) {
            memoizedSerializedSize += CodedOutputStream.computeBoolSize(5, this.autoCall_);
        }
        this.memoizedSerializedSize = memoizedSerializedSize + this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static BaseRequest parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return BaseRequest.PARSER.parseFrom(byteString);
    }

    public static BaseRequest parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return BaseRequest.PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static BaseRequest parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return BaseRequest.PARSER.parseFrom(array);
    }

    public static BaseRequest parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return BaseRequest.PARSER.parseFrom(array, extensionRegistryLite);
    }

    public static BaseRequest parseFrom(final InputStream inputStream) throws IOException {
        return BaseRequest.PARSER.parseFrom(inputStream);
    }

    public static BaseRequest parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return BaseRequest.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static BaseRequest parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return BaseRequest.PARSER.parseDelimitedFrom(inputStream);
    }

    public static BaseRequest parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return BaseRequest.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static BaseRequest parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return BaseRequest.PARSER.parseFrom(codedInputStream);
    }

    public static BaseRequest parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return BaseRequest.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder(final BaseRequest baseRequest) {
        return newBuilder().mergeFrom(baseRequest);
    }

    @Override
    public Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Builder newBuilderForType(final BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    static {
        PARSER = new AbstractParser<BaseRequest>() {
            @Override
            public BaseRequest parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new BaseRequest(codedInputStream, extensionRegistryLite);
            }
        };
        defaultInstance = new BaseRequest(true);
        BaseRequest.defaultInstance.initFields();
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder> implements BaseRequestOrBuilder {
        private int bitField0_;
        private Object ua_;
        private int lang_;
        private Object uuid_;
        private int net_;
        private boolean autoCall_;


        public static final Descriptor getDescriptor() {
            return CsHead.internal_static_jalrotia_BaseRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return CsHead.internal_static_jalrotia_BaseRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BaseRequest.class, Builder.class);
        }

        private Builder() {
            this.ua_ = "";
            this.uuid_ = "";
            this.maybeForceBuilderInitialization();
        }

        private Builder(final BuilderParent builderParent) {
            super(builderParent);
            this.ua_ = "";
            this.uuid_ = "";
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (BaseRequest.alwaysUseFieldBuilders) {

            }
        }

        private static Builder create() {
            return new Builder();
        }

        @Override
        public Builder clear() {
            super.clear();
            this.ua_ = "";
            this.bitField0_ &= 0xFFFFFFFE;
            this.lang_ = 0;
            this.bitField0_ &= 0xFFFFFFFD;
            this.uuid_ = "";
            this.bitField0_ &= 0xFFFFFFFB;
            this.net_ = 0;
            this.bitField0_ &= 0xFFFFFFF7;
            this.autoCall_ = false;
            this.bitField0_ &= 0xFFFFFFEF;
            return this;
        }

        @Override
        public Builder clone() {
            return create().mergeFrom(this.buildPartial());
        }

        @Override
        public Descriptor getDescriptorForType() {
            return CsHead.internal_static_jalrotia_BaseRequest_descriptor;
        }

        @Override
        public BaseRequest getDefaultInstanceForType() {
            return BaseRequest.getDefaultInstance();
        }

        @Override
        public BaseRequest build() {
            final BaseRequest partial = this.buildPartial();
            if (partial.isInitialized()) {
                return partial;
            }
            throw newUninitializedMessageException(partial);
        }

        @Override
        public BaseRequest buildPartial() {
            final BaseRequest baseRequest = new BaseRequest(this);
            final int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 0x1) == 0x1) {
                toBitField0 = 1;
            }
            baseRequest.ua_ = this.ua_;
            if ((fromBitField0 & 0x2) == 0x2) {
                toBitField0 |= 0x2;
            }
            baseRequest.lang_ = this.lang_;
            if ((fromBitField0 & 0x4) == 0x4) {
                toBitField0 |= 0x4;
            }
            baseRequest.uuid_ = this.uuid_;
            if ((fromBitField0 & 0x8) == 0x8) {
                toBitField0 |= 0x8;
            }
            baseRequest.net_ = this.net_;
            if ((fromBitField0 & 0x10) == 0x10) {
                toBitField0 |= 0x10;
            }
            baseRequest.autoCall_ = this.autoCall_;
            baseRequest.bitField0_ = toBitField0;
            this.onBuilt();
            return baseRequest;
        }

        @Override
        public Builder mergeFrom(final Message message) {
            if (message instanceof BaseRequest) {
                return this.mergeFrom((BaseRequest)message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(final BaseRequest baseRequest) {
            if (baseRequest == BaseRequest.getDefaultInstance()) {
                return this;
            }
            if (baseRequest.hasUa()) {
                this.bitField0_ |= 0x1;
                this.ua_ = baseRequest.ua_;
                this.onChanged();
            }
            if (baseRequest.hasLang()) {
                this.setLang(baseRequest.getLang());
            }
            if (baseRequest.hasUuid()) {
                this.bitField0_ |= 0x4;
                this.uuid_ = baseRequest.uuid_;
                this.onChanged();
            }
            if (baseRequest.hasNet()) {
                this.setNet(baseRequest.getNet());
            }
            if (baseRequest.hasAutoCall()) {
                this.setAutoCall(baseRequest.getAutoCall());
            }
            this.mergeUnknownFields(baseRequest.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            BaseRequest baseRequest = null;
            try {
                baseRequest = BaseRequest.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            }
            catch (InvalidProtocolBufferException ex) {
                baseRequest = (BaseRequest)ex.getUnfinishedMessage();
                throw ex;
            }
            finally {
                if (baseRequest != null) {
                    this.mergeFrom(baseRequest);
                }
            }
            return this;
        }

        @Override
        public boolean hasUa() {
            return (this.bitField0_ & 0x1) == 0x1;
        }

        @Override
        public String getUa() {
            final Object ua = this.ua_;
            if (!(ua instanceof String)) {
                final ByteString byteString = (ByteString)ua;
                final String utf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.ua_ = utf8;
                }
                return utf8;
            }
            return (String)ua;
        }

        @Override
        public ByteString getUaBytes() {
            final Object ua = this.ua_;
            if (ua instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)ua);
                this.ua_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)ua;
        }

        public Builder setUa(final String s) {
            if (s == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 0x1;
            this.ua_ = s;
            this.onChanged();
            return this;
        }

        public Builder clearUa() {
            this.bitField0_ &= 0xFFFFFFFE;
            this.ua_ = getDefaultInstance().getUa();
            this.onChanged();
            return this;
        }

        public Builder setUaBytes(final ByteString byteString) {
            if (byteString == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 0x1;
            this.ua_ = byteString;
            this.onChanged();
            return this;
        }

        /**
         * optional int32 lang = 2;
         */
        @Override
        public boolean hasLang() {
            return (this.bitField0_ & 0x2) == 0x2;
        }

        @Override
        public int getLang() {
            return this.lang_;
        }

        public Builder setLang(final int lang) {
            this.bitField0_ |= 0x2;
            this.lang_ = lang;
            this.onChanged();
            return this;
        }

        public Builder clearLang() {
            this.bitField0_ &= 0xFFFFFFFD;
            this.lang_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * optional string uuid = 3;
         */
        @Override
        public boolean hasUuid() {
            return (this.bitField0_ & 0x4) == 0x4;
        }

        @Override
        public String getUuid() {
            final Object uuid = this.uuid_;
            if (!(uuid instanceof String)) {
                final ByteString byteString = (ByteString)uuid;
                final String utf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.uuid_ = utf8;
                }
                return utf8;
            }
            return (String)uuid;
        }

        @Override
        public ByteString getUuidBytes() {
            final Object uuid = this.uuid_;
            if (uuid instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)uuid);
                this.uuid_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)uuid;
        }

        public Builder setUuid(final String s) {
            if (s == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 0x4;
            this.uuid_ = s;
            this.onChanged();
            return this;
        }

        public Builder clearUuid() {
            this.bitField0_ &= 0xFFFFFFFB;
            this.uuid_ = BaseRequest.getDefaultInstance().getUuid();
            this.onChanged();
            return this;
        }

        public Builder setUuidBytes(final ByteString byteString) {
            if (byteString == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 0x4;
            this.uuid_ = byteString;
            this.onChanged();
            return this;
        }

        /**
         * optional int32 net = 4;
         */
        @Override
        public boolean hasNet() {
            return (this.bitField0_ & 0x8) == 0x8;
        }

        @Override
        public int getNet() {
            return this.net_;
        }

        public Builder setNet(final int net) {
            this.bitField0_ |= 0x8;
            this.net_ = net;
            this.onChanged();
            return this;
        }

        public Builder clearNet() {
            this.bitField0_ &= 0xFFFFFFF7;
            this.net_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * optional bool auto_call = 5;
         */
        @Override
        public boolean hasAutoCall() {
            return (this.bitField0_ & 0x10) == 0x10;
        }

        @Override
        public boolean getAutoCall() {
            return this.autoCall_;
        }

        public Builder setAutoCall(final boolean autoCall) {
            this.bitField0_ |= 0x10;
            this.autoCall_ = autoCall;
            this.onChanged();
            return this;
        }

        public Builder clearAutoCall() {
            this.bitField0_ &= 0xFFFFFFEF;
            this.autoCall_ = false;
            this.onChanged();
            return this;
        }

    }
  }

        
    public interface BaseRequestOrBuilder extends MessageOrBuilder {
        /**
         * optional string ua = 1;
         */
        boolean hasUa();

        /**
         * optional string ua = 1;
         */
        String getUa();

        /**
         * optional string ua = 1;
         */
        ByteString getUaBytes();

        /**
         * optional int32 lang = 2;
         */
        boolean hasLang();

        /**
         * optional int32 lang = 2;
         */
        int getLang();

        /**
         * optional string uuid = 3;
         */
        boolean hasUuid();

        /**
         * optional string uuid = 3;
         */
        String getUuid();

        /**
         * optional string uuid = 3;
         */
        ByteString getUuidBytes();

        /**
         * optional int32 net = 4;
         */
        boolean hasNet();

        /**
         * optional int32 net = 4;
         */
        int getNet();

        /**
         * optional bool auto_call = 5;
         */
        boolean hasAutoCall();

        /**
         * optional bool auto_call = 5;
         */
        boolean getAutoCall();
    }

    public static final class BaseResponse extends GeneratedMessage implements BaseResponseOrBuilder {
        /**
         * required int32 ret = 1;
         */
        public static final int RET_FIELD_NUMBER = 1;
        /**
         * optional string errmsg = 2;
         */
        public static final int ERRMSG_FIELD_NUMBER = 2;
        private int bitField0_;
        private int ret_;
        private Object errmsg_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private static final long serialVersionUID = 0L;
        private final UnknownFieldSet unknownFields;
        public static Parser<BaseResponse> PARSER;
        private static final BaseResponse defaultInstance;
        
        
        private BaseResponse(final Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private BaseResponse(final boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static BaseResponse getDefaultInstance() {
            return BaseResponse.defaultInstance;
        }

        @Override
        public BaseResponse getDefaultInstanceForType() {
            return BaseResponse.defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private BaseResponse(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            final com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = codedInputStream.readTag();
                    switch (tag) {
                        default: {
                            if (this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.ret_ = codedInputStream.readInt32();
                            continue;
                        }
                        case 18: {
                            final ByteString bytes = codedInputStream.readBytes();
                            this.bitField0_ |= 0x2;
                            this.errmsg_ = bytes;
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            }
            catch (IOException ex2) {
                throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFieldsBuilder.build();
                // makeExtensionsImmutable(); (gone from protobuf-java 4.x)
            }
        }

        public static final Descriptor getDescriptor() {
            return CsHead.internal_static_jalrotia_BaseResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return CsHead.internal_static_jalrotia_BaseResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(BaseResponse.class, Builder.class);
        }

        @Override
        public Parser<BaseResponse> getParserForType() {
            return BaseResponse.PARSER;
        }

        /**
         * required int32 ret = 1;
         */
        @Override
        public boolean hasRet() {
            return (this.bitField0_ & 0x1) == 0x1;
        }

        @Override
        public int getRet() {
            return this.ret_;
        }

        /**
         * optional string errmsg = 2;
         */
        @Override
        public boolean hasErrmsg() {
            return (this.bitField0_ & 0x2) == 0x2;
        }

        /**
         * optional string errmsg = 2;
         */
        @Override
        public String getErrmsg() {
            final Object errmsg = this.errmsg_;
            if (errmsg instanceof String) {
                return (String)errmsg;
            }
            final ByteString byteString = (ByteString)errmsg;
            final String utf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.errmsg_ = utf8;
            }
            return utf8;
        }

        /**
         * optional string errmsg = 2;
         */
        @Override
        public ByteString getErrmsgBytes() {
            final Object errmsg = this.errmsg_;
            if (errmsg instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)errmsg);
                this.errmsg_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)errmsg;
        }

        private void initFields() {
            this.ret_ = 0;
            this.errmsg_ = "";
        }

        @Override
        public final boolean isInitialized() {
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            if (!this.hasRet()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                codedOutputStream.writeInt32(1, this.ret_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                codedOutputStream.writeBytes(2, this.getErrmsgBytes());
            }
            this.getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            memoizedSerializedSize = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                memoizedSerializedSize += CodedOutputStream.computeInt32Size(1, this.ret_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                memoizedSerializedSize += CodedOutputStream.computeBytesSize(2, this.getErrmsgBytes());
            }
            this.memoizedSerializedSize = memoizedSerializedSize + this.getUnknownFields().getSerializedSize();
            return this.memoizedSerializedSize;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static BaseResponse parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
            return BaseResponse.PARSER.parseFrom(byteString);
        }

        public static BaseResponse parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return BaseResponse.PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static BaseResponse parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return BaseResponse.PARSER.parseFrom(array);
        }

        public static BaseResponse parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return BaseResponse.PARSER.parseFrom(array, extensionRegistryLite);
        }

        public static BaseResponse parseFrom(final InputStream inputStream) throws IOException {
            return BaseResponse.PARSER.parseFrom(inputStream);
        }

        public static BaseResponse parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return BaseResponse.PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static BaseResponse parseDelimitedFrom(final InputStream inputStream) throws IOException {
            return BaseResponse.PARSER.parseDelimitedFrom(inputStream);
        }

        public static BaseResponse parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return BaseResponse.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static BaseResponse parseFrom(final CodedInputStream codedInputStream) throws IOException {
            return BaseResponse.PARSER.parseFrom(codedInputStream);
        }

        public static BaseResponse parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return BaseResponse.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(final BaseResponse baseResponse) {
            return newBuilder().mergeFrom(baseResponse);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(final BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        static {
            PARSER = new AbstractParser<BaseResponse>() {
                @Override
                public BaseResponse parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new BaseResponse(codedInputStream, extensionRegistryLite);
                }
            };
            defaultInstance = new BaseResponse(true);
            BaseResponse.defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements BaseResponseOrBuilder {
            private int bitField0_;
            private int ret_;
            private Object errmsg_;

            public static final Descriptor getDescriptor() {
                return CsHead.internal_static_jalrotia_BaseResponse_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return CsHead.internal_static_jalrotia_BaseResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(BaseResponse.class, Builder.class);
            }

            private Builder() {
                this.errmsg_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent builderParent) {
                super(builderParent);
                this.errmsg_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (BaseResponse.alwaysUseFieldBuilders) {

                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.ret_ = 0;
                this.bitField0_ &= 0xFFFFFFFE;
                this.errmsg_ = "";
                this.bitField0_ &= 0xFFFFFFFD;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            @Override
            public Descriptor getDescriptorForType() {
                return CsHead.internal_static_jalrotia_BaseResponse_descriptor;
            }

            @Override
            public BaseResponse getDefaultInstanceForType() {
                return BaseResponse.getDefaultInstance();
            }

            @Override
            public BaseResponse build() {
                final BaseResponse partial = this.buildPartial();
                if (partial.isInitialized()) {
                    return partial;
                }
                throw newUninitializedMessageException(partial);
            }

            @Override
            public BaseResponse buildPartial() {
                final BaseResponse baseResponse = new BaseResponse(this);
                final int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 0x1) == 0x1) {
                    toBitField0 = 1;
                }
                baseResponse.ret_ = this.ret_;
                if ((fromBitField0 & 0x2) == 0x2) {
                    toBitField0 |= 0x2;
                }
                baseResponse.errmsg_ = this.errmsg_;
                baseResponse.bitField0_ = toBitField0;
                this.onBuilt();
                return baseResponse;
            }

            @Override
            public Builder mergeFrom(final Message message) {
                if (message instanceof BaseResponse) {
                    return this.mergeFrom((BaseResponse)message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(final BaseResponse baseResponse) {
                if (baseResponse == BaseResponse.getDefaultInstance()) {
                    return this;
                }
                if (baseResponse.hasRet()) {
                    this.setRet(baseResponse.getRet());
                }
                if (baseResponse.hasErrmsg()) {
                    this.bitField0_ |= 0x2;
                    this.errmsg_ = baseResponse.errmsg_;
                    this.onChanged();
                }
                this.mergeUnknownFields(baseResponse.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return this.hasRet();
            }

            @Override
            public Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
                BaseResponse baseResponse = null;
                try {
                    baseResponse = BaseResponse.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                }
                catch (InvalidProtocolBufferException ex) {
                    baseResponse = (BaseResponse)ex.getUnfinishedMessage();
                    throw ex;
                }
                finally {
                    if (baseResponse != null) {
                        this.mergeFrom(baseResponse);
                    }
                }
                return this;
            }

            /**
             * required int32 ret = 1;
             */
            @Override
            public boolean hasRet() {
                return (this.bitField0_ & 0x1) == 0x1;
            }

            @Override
            public int getRet() {
                return this.ret_;
            }

            public Builder setRet(final int ret) {
                this.bitField0_ |= 0x1;
                this.ret_ = ret;
                this.onChanged();
                return this;
            }

            public Builder clearRet() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.ret_ = 0;
                this.onChanged();
                return this;
            }

            /**
             * optional string errmsg = 2;
             */
            @Override
            public boolean hasErrmsg() {
                return (this.bitField0_ & 0x2) == 0x2;
            }

            @Override
            public String getErrmsg() {
                final Object errmsg = this.errmsg_;
                if (!(errmsg instanceof String)) {
                    final ByteString byteString = (ByteString)errmsg;
                    final String utf8 = byteString.toStringUtf8();
                    if (byteString.isValidUtf8()) {
                        this.errmsg_ = utf8;
                    }
                    return utf8;
                }
                return (String)errmsg;
            }

            @Override
            public ByteString getErrmsgBytes() {
                final Object errmsg = this.errmsg_;
                if (errmsg instanceof String) {
                    final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)errmsg);
                    this.errmsg_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString)errmsg;
            }

            public Builder setErrmsg(final String s) {
                if (s == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.errmsg_ = s;
                this.onChanged();
                return this;
            }

            public Builder clearErrmsg() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.errmsg_ = getDefaultInstance().getErrmsg();
                this.onChanged();
                return this;
            }

            public Builder setErrmsgBytes(final ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.errmsg_ = byteString;
                this.onChanged();
                return this;
            }

        }

        
    }

    public interface BaseResponseOrBuilder extends MessageOrBuilder {
        /**
         * required int32 ret = 1;
         */
        boolean hasRet();

        /**
         * required int32 ret = 1;
         */
        int getRet();

        /**
         * optional string errmsg = 2;
         */
        boolean hasErrmsg();

        /**
         * optional string errmsg = 2;
         */
        String getErrmsg();

        /**
         * optional string errmsg = 2;
         */
        ByteString getErrmsgBytes();
    }

    private CsHead() {
    }

    public static void registerAllExtensions(final ExtensionRegistry registry) {
    }

    public static FileDescriptor getDescriptor() {
        return CsHead.descriptor;
    }

    static {
        final String[] descriptorData = { "\n\rcs_head.proto\u0012\bfksproto\"U\n\u000bBaseRequest\u0012\n\n\u0002ua\u0018\u0001 \u0001(\t\u0012\f\n\u0004lang\u0018\u0002 \u0001(\u0005\u0012\f\n\u0004uuid\u0018\u0003 \u0001(\t\u0012\u000b\n\u0003net\u0018\u0004 \u0001(\u0005\u0012\u0011\n\tauto_call\u0018\u0005 \u0001(\b\"+\n\fBaseResponse\u0012\u000b\n\u0003ret\u0018\u0001 \u0002(\u0005\u0012\u000e\n\u0006errmsg\u0018\u0002 \u0001(\t*M\n\u0007NetType\u0012\f\n\bNET_WIFI\u0010\u0001\u0012\n\n\u0006NET_2G\u0010\u0002\u0012\n\n\u0006NET_3G\u0010\u0003\u0012\n\n\u0006NET_4G\u0010\u0004\u0012\u0010\n\fNET_NOT_WIFI\u0010\u0005*5\n\u0004LANG\u0012\u000e\n\nLANG_ZH_CN\u0010\u0000\u0012\u0010\n\fLANG_ZH_HANS\u0010\u0001\u0012\u000b\n\u0007LANG_EN\u0010\u0002" };
        final FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(final FileDescriptor fileDescriptor) {
                CsHead.descriptor = fileDescriptor;
                return null;
            }
        };
        assigner.assignDescriptors(FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0]));
        internal_static_jalrotia_BaseRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_jalrotia_BaseRequest_fieldAccessorTable = new FieldAccessorTable(CsHead.internal_static_jalrotia_BaseRequest_descriptor, new String[] { "Ua", "Lang", "Uuid", "Net", "AutoCall" });
        internal_static_jalrotia_BaseResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_jalrotia_BaseResponse_fieldAccessorTable = new FieldAccessorTable(CsHead.internal_static_jalrotia_BaseResponse_descriptor, new String[] { "Ret", "Errmsg" });
    }
}
