// Generated once by protoc 4.28.2 from src/main/proto/cs_pdu.proto and kept as Java: the three
// enum value maps are the finder classes of this package, and CsPduDescriptorAssigner sets the
// file descriptor. Regenerate only together with those edits.
// source: cs_pdu.proto
// Protobuf Java Version: 4.28.2

package cynonor;

public final class CsPdu {
  private CsPdu() {}
  static {
    com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
      com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 28,
      /* patch= */ 2,
      /* suffix= */ "",
      CsPdu.class.getName());
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Protobuf enum {@code fkspdu.CSPDUAuthType}
   */
  public enum CSPDUAuthType
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>CSPDU_AUTH_NONE = 0;</code>
     */
    CSPDU_AUTH_NONE(0),
    /**
     * <code>CSPDU_AUTH_TICKET = 1;</code>
     */
    CSPDU_AUTH_TICKET(1),
    ;

    static {
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        CSPDUAuthType.class.getName());
    }
    /**
     * <code>CSPDU_AUTH_NONE = 0;</code>
     */
    public static final int CSPDU_AUTH_NONE_VALUE = 0;
    /**
     * <code>CSPDU_AUTH_TICKET = 1;</code>
     */
    public static final int CSPDU_AUTH_TICKET_VALUE = 1;


    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static CSPDUAuthType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CSPDUAuthType forNumber(int value) {
      switch (value) {
        case 0: return CSPDU_AUTH_NONE;
        case 1: return CSPDU_AUTH_TICKET;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<CSPDUAuthType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        CSPDUAuthType> internalValueMap = new CsPduAuthTypeFinder();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return cynonor.CsPdu.getDescriptor().getEnumTypes().get(0);
    }

    private static final CSPDUAuthType[] VALUES = values();

    public static CSPDUAuthType valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private CSPDUAuthType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:fkspdu.CSPDUAuthType)
  }

  /**
   * Protobuf enum {@code fkspdu.CSPDUCompressMethod}
   */
  public enum CSPDUCompressMethod
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>CSPDU_COMPRESS_NONE = 0;</code>
     */
    CSPDU_COMPRESS_NONE(0),
    /**
     * <code>CSPDU_COMPRESS_ZLIB = 1;</code>
     */
    CSPDU_COMPRESS_ZLIB(1),
    ;

    static {
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        CSPDUCompressMethod.class.getName());
    }
    /**
     * <code>CSPDU_COMPRESS_NONE = 0;</code>
     */
    public static final int CSPDU_COMPRESS_NONE_VALUE = 0;
    /**
     * <code>CSPDU_COMPRESS_ZLIB = 1;</code>
     */
    public static final int CSPDU_COMPRESS_ZLIB_VALUE = 1;


    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static CSPDUCompressMethod valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CSPDUCompressMethod forNumber(int value) {
      switch (value) {
        case 0: return CSPDU_COMPRESS_NONE;
        case 1: return CSPDU_COMPRESS_ZLIB;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<CSPDUCompressMethod>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        CSPDUCompressMethod> internalValueMap = new CsPduCompressMethodFinder();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return cynonor.CsPdu.getDescriptor().getEnumTypes().get(1);
    }

    private static final CSPDUCompressMethod[] VALUES = values();

    public static CSPDUCompressMethod valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private CSPDUCompressMethod(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:fkspdu.CSPDUCompressMethod)
  }

  /**
   * Protobuf enum {@code fkspdu.CSPDUEncryptMethod}
   */
  public enum CSPDUEncryptMethod
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>CSPDU_ENCRYPT_NONE = 0;</code>
     */
    CSPDU_ENCRYPT_NONE(0),
    /**
     * <code>CSPDU_ENCRYPT_RANDOM_KEY = 1;</code>
     */
    CSPDU_ENCRYPT_RANDOM_KEY(1),
    /**
     * <code>CSPDU_ENCRYPT_SESSION_KEY = 2;</code>
     */
    CSPDU_ENCRYPT_SESSION_KEY(2),
    ;

    static {
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        CSPDUEncryptMethod.class.getName());
    }
    /**
     * <code>CSPDU_ENCRYPT_NONE = 0;</code>
     */
    public static final int CSPDU_ENCRYPT_NONE_VALUE = 0;
    /**
     * <code>CSPDU_ENCRYPT_RANDOM_KEY = 1;</code>
     */
    public static final int CSPDU_ENCRYPT_RANDOM_KEY_VALUE = 1;
    /**
     * <code>CSPDU_ENCRYPT_SESSION_KEY = 2;</code>
     */
    public static final int CSPDU_ENCRYPT_SESSION_KEY_VALUE = 2;


    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static CSPDUEncryptMethod valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CSPDUEncryptMethod forNumber(int value) {
      switch (value) {
        case 0: return CSPDU_ENCRYPT_NONE;
        case 1: return CSPDU_ENCRYPT_RANDOM_KEY;
        case 2: return CSPDU_ENCRYPT_SESSION_KEY;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<CSPDUEncryptMethod>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        CSPDUEncryptMethod> internalValueMap = new CsPduEncryptMethodFinder();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return cynonor.CsPdu.getDescriptor().getEnumTypes().get(2);
    }

    private static final CSPDUEncryptMethod[] VALUES = values();

    public static CSPDUEncryptMethod valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private CSPDUEncryptMethod(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:fkspdu.CSPDUEncryptMethod)
  }

  public interface CSPDUOrBuilder extends
      // @@protoc_insertion_point(interface_extends:fkspdu.CSPDU)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * jalrotia.CsMsgid.FksCSProtoMsgId number; a response's is its request's + 1
     * </pre>
     *
     * <code>required int32 msgid = 1;</code>
     * @return Whether the msgid field is set.
     */
    boolean hasMsgid();
    /**
     * <pre>
     * jalrotia.CsMsgid.FksCSProtoMsgId number; a response's is its request's + 1
     * </pre>
     *
     * <code>required int32 msgid = 1;</code>
     * @return The msgid.
     */
    int getMsgid();

    /**
     * <code>optional .fkspdu.CSPDUAuthType auth_type = 2 [default = CSPDU_AUTH_NONE];</code>
     * @return Whether the authType field is set.
     */
    boolean hasAuthType();
    /**
     * <code>optional .fkspdu.CSPDUAuthType auth_type = 2 [default = CSPDU_AUTH_NONE];</code>
     * @return The authType.
     */
    cynonor.CsPdu.CSPDUAuthType getAuthType();

    /**
     * <code>optional .fkspdu.CSPDUCompressMethod compress_method = 3 [default = CSPDU_COMPRESS_NONE];</code>
     * @return Whether the compressMethod field is set.
     */
    boolean hasCompressMethod();
    /**
     * <code>optional .fkspdu.CSPDUCompressMethod compress_method = 3 [default = CSPDU_COMPRESS_NONE];</code>
     * @return The compressMethod.
     */
    cynonor.CsPdu.CSPDUCompressMethod getCompressMethod();

    /**
     * <code>optional .fkspdu.CSPDUEncryptMethod encrypt_method = 4 [default = CSPDU_ENCRYPT_NONE];</code>
     * @return Whether the encryptMethod field is set.
     */
    boolean hasEncryptMethod();
    /**
     * <code>optional .fkspdu.CSPDUEncryptMethod encrypt_method = 4 [default = CSPDU_ENCRYPT_NONE];</code>
     * @return The encryptMethod.
     */
    cynonor.CsPdu.CSPDUEncryptMethod getEncryptMethod();

    /**
     * <pre>
     * the serialized jalrotia request or response
     * </pre>
     *
     * <code>optional bytes body = 5;</code>
     * @return Whether the body field is set.
     */
    boolean hasBody();
    /**
     * <pre>
     * the serialized jalrotia request or response
     * </pre>
     *
     * <code>optional bytes body = 5;</code>
     * @return The body.
     */
    com.google.protobuf.ByteString getBody();
  }
  /**
   * Protobuf type {@code fkspdu.CSPDU}
   */
  public static final class CSPDU extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:fkspdu.CSPDU)
      CSPDUOrBuilder {
  private static final long serialVersionUID = 0L;
    static {
      com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
        com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
        /* major= */ 4,
        /* minor= */ 28,
        /* patch= */ 2,
        /* suffix= */ "",
        CSPDU.class.getName());
    }
    // Use CSPDU.newBuilder() to construct.
    private CSPDU(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private CSPDU() {
      authType_ = 0;
      compressMethod_ = 0;
      encryptMethod_ = 0;
      body_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return cynonor.CsPdu.internal_static_fkspdu_CSPDU_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return cynonor.CsPdu.internal_static_fkspdu_CSPDU_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              cynonor.CsPdu.CSPDU.class, cynonor.CsPdu.CSPDU.Builder.class);
    }

    private int bitField0_;
    public static final int MSGID_FIELD_NUMBER = 1;
    private int msgid_ = 0;
    /**
     * <pre>
     * jalrotia.CsMsgid.FksCSProtoMsgId number; a response's is its request's + 1
     * </pre>
     *
     * <code>required int32 msgid = 1;</code>
     * @return Whether the msgid field is set.
     */
    @java.lang.Override
    public boolean hasMsgid() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * jalrotia.CsMsgid.FksCSProtoMsgId number; a response's is its request's + 1
     * </pre>
     *
     * <code>required int32 msgid = 1;</code>
     * @return The msgid.
     */
    @java.lang.Override
    public int getMsgid() {
      return msgid_;
    }

    public static final int AUTH_TYPE_FIELD_NUMBER = 2;
    private int authType_ = 0;
    /**
     * <code>optional .fkspdu.CSPDUAuthType auth_type = 2 [default = CSPDU_AUTH_NONE];</code>
     * @return Whether the authType field is set.
     */
    @java.lang.Override public boolean hasAuthType() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .fkspdu.CSPDUAuthType auth_type = 2 [default = CSPDU_AUTH_NONE];</code>
     * @return The authType.
     */
    @java.lang.Override public cynonor.CsPdu.CSPDUAuthType getAuthType() {
      cynonor.CsPdu.CSPDUAuthType result = cynonor.CsPdu.CSPDUAuthType.forNumber(authType_);
      return result == null ? cynonor.CsPdu.CSPDUAuthType.CSPDU_AUTH_NONE : result;
    }

    public static final int COMPRESS_METHOD_FIELD_NUMBER = 3;
    private int compressMethod_ = 0;
    /**
     * <code>optional .fkspdu.CSPDUCompressMethod compress_method = 3 [default = CSPDU_COMPRESS_NONE];</code>
     * @return Whether the compressMethod field is set.
     */
    @java.lang.Override public boolean hasCompressMethod() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .fkspdu.CSPDUCompressMethod compress_method = 3 [default = CSPDU_COMPRESS_NONE];</code>
     * @return The compressMethod.
     */
    @java.lang.Override public cynonor.CsPdu.CSPDUCompressMethod getCompressMethod() {
      cynonor.CsPdu.CSPDUCompressMethod result = cynonor.CsPdu.CSPDUCompressMethod.forNumber(compressMethod_);
      return result == null ? cynonor.CsPdu.CSPDUCompressMethod.CSPDU_COMPRESS_NONE : result;
    }

    public static final int ENCRYPT_METHOD_FIELD_NUMBER = 4;
    private int encryptMethod_ = 0;
    /**
     * <code>optional .fkspdu.CSPDUEncryptMethod encrypt_method = 4 [default = CSPDU_ENCRYPT_NONE];</code>
     * @return Whether the encryptMethod field is set.
     */
    @java.lang.Override public boolean hasEncryptMethod() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .fkspdu.CSPDUEncryptMethod encrypt_method = 4 [default = CSPDU_ENCRYPT_NONE];</code>
     * @return The encryptMethod.
     */
    @java.lang.Override public cynonor.CsPdu.CSPDUEncryptMethod getEncryptMethod() {
      cynonor.CsPdu.CSPDUEncryptMethod result = cynonor.CsPdu.CSPDUEncryptMethod.forNumber(encryptMethod_);
      return result == null ? cynonor.CsPdu.CSPDUEncryptMethod.CSPDU_ENCRYPT_NONE : result;
    }

    public static final int BODY_FIELD_NUMBER = 5;
    private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
    /**
     * <pre>
     * the serialized jalrotia request or response
     * </pre>
     *
     * <code>optional bytes body = 5;</code>
     * @return Whether the body field is set.
     */
    @java.lang.Override
    public boolean hasBody() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * the serialized jalrotia request or response
     * </pre>
     *
     * <code>optional bytes body = 5;</code>
     * @return The body.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getBody() {
      return body_;
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasMsgid()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeInt32(1, msgid_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeEnum(2, authType_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeEnum(3, compressMethod_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeEnum(4, encryptMethod_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeBytes(5, body_);
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, msgid_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, authType_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(3, compressMethod_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(4, encryptMethod_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, body_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof cynonor.CsPdu.CSPDU)) {
        return super.equals(obj);
      }
      cynonor.CsPdu.CSPDU other = (cynonor.CsPdu.CSPDU) obj;

      if (hasMsgid() != other.hasMsgid()) return false;
      if (hasMsgid()) {
        if (getMsgid()
            != other.getMsgid()) return false;
      }
      if (hasAuthType() != other.hasAuthType()) return false;
      if (hasAuthType()) {
        if (authType_ != other.authType_) return false;
      }
      if (hasCompressMethod() != other.hasCompressMethod()) return false;
      if (hasCompressMethod()) {
        if (compressMethod_ != other.compressMethod_) return false;
      }
      if (hasEncryptMethod() != other.hasEncryptMethod()) return false;
      if (hasEncryptMethod()) {
        if (encryptMethod_ != other.encryptMethod_) return false;
      }
      if (hasBody() != other.hasBody()) return false;
      if (hasBody()) {
        if (!getBody()
            .equals(other.getBody())) return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasMsgid()) {
        hash = (37 * hash) + MSGID_FIELD_NUMBER;
        hash = (53 * hash) + getMsgid();
      }
      if (hasAuthType()) {
        hash = (37 * hash) + AUTH_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + authType_;
      }
      if (hasCompressMethod()) {
        hash = (37 * hash) + COMPRESS_METHOD_FIELD_NUMBER;
        hash = (53 * hash) + compressMethod_;
      }
      if (hasEncryptMethod()) {
        hash = (37 * hash) + ENCRYPT_METHOD_FIELD_NUMBER;
        hash = (53 * hash) + encryptMethod_;
      }
      if (hasBody()) {
        hash = (37 * hash) + BODY_FIELD_NUMBER;
        hash = (53 * hash) + getBody().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static cynonor.CsPdu.CSPDU parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cynonor.CsPdu.CSPDU parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cynonor.CsPdu.CSPDU parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cynonor.CsPdu.CSPDU parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cynonor.CsPdu.CSPDU parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cynonor.CsPdu.CSPDU parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cynonor.CsPdu.CSPDU parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static cynonor.CsPdu.CSPDU parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static cynonor.CsPdu.CSPDU parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static cynonor.CsPdu.CSPDU parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static cynonor.CsPdu.CSPDU parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static cynonor.CsPdu.CSPDU parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(cynonor.CsPdu.CSPDU prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code fkspdu.CSPDU}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:fkspdu.CSPDU)
        cynonor.CsPdu.CSPDUOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return cynonor.CsPdu.internal_static_fkspdu_CSPDU_descriptor;
      }

      @java.lang.Override
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return cynonor.CsPdu.internal_static_fkspdu_CSPDU_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                cynonor.CsPdu.CSPDU.class, cynonor.CsPdu.CSPDU.Builder.class);
      }

      // Construct using cynonor.CsPdu.CSPDU.newBuilder()
      private Builder() {

      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        msgid_ = 0;
        authType_ = 0;
        compressMethod_ = 0;
        encryptMethod_ = 0;
        body_ = com.google.protobuf.ByteString.EMPTY;
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return cynonor.CsPdu.internal_static_fkspdu_CSPDU_descriptor;
      }

      @java.lang.Override
      public cynonor.CsPdu.CSPDU getDefaultInstanceForType() {
        return cynonor.CsPdu.CSPDU.getDefaultInstance();
      }

      @java.lang.Override
      public cynonor.CsPdu.CSPDU build() {
        cynonor.CsPdu.CSPDU result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public cynonor.CsPdu.CSPDU buildPartial() {
        cynonor.CsPdu.CSPDU result = new cynonor.CsPdu.CSPDU(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(cynonor.CsPdu.CSPDU result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.msgid_ = msgid_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.authType_ = authType_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.compressMethod_ = compressMethod_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.encryptMethod_ = encryptMethod_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.body_ = body_;
          to_bitField0_ |= 0x00000010;
        }
        result.bitField0_ |= to_bitField0_;
      }

      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof cynonor.CsPdu.CSPDU) {
          return mergeFrom((cynonor.CsPdu.CSPDU)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(cynonor.CsPdu.CSPDU other) {
        if (other == cynonor.CsPdu.CSPDU.getDefaultInstance()) return this;
        if (other.hasMsgid()) {
          setMsgid(other.getMsgid());
        }
        if (other.hasAuthType()) {
          setAuthType(other.getAuthType());
        }
        if (other.hasCompressMethod()) {
          setCompressMethod(other.getCompressMethod());
        }
        if (other.hasEncryptMethod()) {
          setEncryptMethod(other.getEncryptMethod());
        }
        if (other.hasBody()) {
          setBody(other.getBody());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        if (!hasMsgid()) {
          return false;
        }
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                msgid_ = input.readInt32();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 16: {
                int tmpRaw = input.readEnum();
                cynonor.CsPdu.CSPDUAuthType tmpValue =
                    cynonor.CsPdu.CSPDUAuthType.forNumber(tmpRaw);
                if (tmpValue == null) {
                  mergeUnknownVarintField(2, tmpRaw);
                } else {
                  authType_ = tmpRaw;
                  bitField0_ |= 0x00000002;
                }
                break;
              } // case 16
              case 24: {
                int tmpRaw = input.readEnum();
                cynonor.CsPdu.CSPDUCompressMethod tmpValue =
                    cynonor.CsPdu.CSPDUCompressMethod.forNumber(tmpRaw);
                if (tmpValue == null) {
                  mergeUnknownVarintField(3, tmpRaw);
                } else {
                  compressMethod_ = tmpRaw;
                  bitField0_ |= 0x00000004;
                }
                break;
              } // case 24
              case 32: {
                int tmpRaw = input.readEnum();
                cynonor.CsPdu.CSPDUEncryptMethod tmpValue =
                    cynonor.CsPdu.CSPDUEncryptMethod.forNumber(tmpRaw);
                if (tmpValue == null) {
                  mergeUnknownVarintField(4, tmpRaw);
                } else {
                  encryptMethod_ = tmpRaw;
                  bitField0_ |= 0x00000008;
                }
                break;
              } // case 32
              case 42: {
                body_ = input.readBytes();
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private int msgid_ ;
      /**
       * <pre>
       * jalrotia.CsMsgid.FksCSProtoMsgId number; a response's is its request's + 1
       * </pre>
       *
       * <code>required int32 msgid = 1;</code>
       * @return Whether the msgid field is set.
       */
      @java.lang.Override
      public boolean hasMsgid() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       * jalrotia.CsMsgid.FksCSProtoMsgId number; a response's is its request's + 1
       * </pre>
       *
       * <code>required int32 msgid = 1;</code>
       * @return The msgid.
       */
      @java.lang.Override
      public int getMsgid() {
        return msgid_;
      }
      /**
       * <pre>
       * jalrotia.CsMsgid.FksCSProtoMsgId number; a response's is its request's + 1
       * </pre>
       *
       * <code>required int32 msgid = 1;</code>
       * @param value The msgid to set.
       * @return This builder for chaining.
       */
      public Builder setMsgid(int value) {

        msgid_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * jalrotia.CsMsgid.FksCSProtoMsgId number; a response's is its request's + 1
       * </pre>
       *
       * <code>required int32 msgid = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMsgid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        msgid_ = 0;
        onChanged();
        return this;
      }

      private int authType_ = 0;
      /**
       * <code>optional .fkspdu.CSPDUAuthType auth_type = 2 [default = CSPDU_AUTH_NONE];</code>
       * @return Whether the authType field is set.
       */
      @java.lang.Override public boolean hasAuthType() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .fkspdu.CSPDUAuthType auth_type = 2 [default = CSPDU_AUTH_NONE];</code>
       * @return The authType.
       */
      @java.lang.Override
      public cynonor.CsPdu.CSPDUAuthType getAuthType() {
        cynonor.CsPdu.CSPDUAuthType result = cynonor.CsPdu.CSPDUAuthType.forNumber(authType_);
        return result == null ? cynonor.CsPdu.CSPDUAuthType.CSPDU_AUTH_NONE : result;
      }
      /**
       * <code>optional .fkspdu.CSPDUAuthType auth_type = 2 [default = CSPDU_AUTH_NONE];</code>
       * @param value The authType to set.
       * @return This builder for chaining.
       */
      public Builder setAuthType(cynonor.CsPdu.CSPDUAuthType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        authType_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .fkspdu.CSPDUAuthType auth_type = 2 [default = CSPDU_AUTH_NONE];</code>
       * @return This builder for chaining.
       */
      public Builder clearAuthType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        authType_ = 0;
        onChanged();
        return this;
      }

      private int compressMethod_ = 0;
      /**
       * <code>optional .fkspdu.CSPDUCompressMethod compress_method = 3 [default = CSPDU_COMPRESS_NONE];</code>
       * @return Whether the compressMethod field is set.
       */
      @java.lang.Override public boolean hasCompressMethod() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .fkspdu.CSPDUCompressMethod compress_method = 3 [default = CSPDU_COMPRESS_NONE];</code>
       * @return The compressMethod.
       */
      @java.lang.Override
      public cynonor.CsPdu.CSPDUCompressMethod getCompressMethod() {
        cynonor.CsPdu.CSPDUCompressMethod result = cynonor.CsPdu.CSPDUCompressMethod.forNumber(compressMethod_);
        return result == null ? cynonor.CsPdu.CSPDUCompressMethod.CSPDU_COMPRESS_NONE : result;
      }
      /**
       * <code>optional .fkspdu.CSPDUCompressMethod compress_method = 3 [default = CSPDU_COMPRESS_NONE];</code>
       * @param value The compressMethod to set.
       * @return This builder for chaining.
       */
      public Builder setCompressMethod(cynonor.CsPdu.CSPDUCompressMethod value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        compressMethod_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .fkspdu.CSPDUCompressMethod compress_method = 3 [default = CSPDU_COMPRESS_NONE];</code>
       * @return This builder for chaining.
       */
      public Builder clearCompressMethod() {
        bitField0_ = (bitField0_ & ~0x00000004);
        compressMethod_ = 0;
        onChanged();
        return this;
      }

      private int encryptMethod_ = 0;
      /**
       * <code>optional .fkspdu.CSPDUEncryptMethod encrypt_method = 4 [default = CSPDU_ENCRYPT_NONE];</code>
       * @return Whether the encryptMethod field is set.
       */
      @java.lang.Override public boolean hasEncryptMethod() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .fkspdu.CSPDUEncryptMethod encrypt_method = 4 [default = CSPDU_ENCRYPT_NONE];</code>
       * @return The encryptMethod.
       */
      @java.lang.Override
      public cynonor.CsPdu.CSPDUEncryptMethod getEncryptMethod() {
        cynonor.CsPdu.CSPDUEncryptMethod result = cynonor.CsPdu.CSPDUEncryptMethod.forNumber(encryptMethod_);
        return result == null ? cynonor.CsPdu.CSPDUEncryptMethod.CSPDU_ENCRYPT_NONE : result;
      }
      /**
       * <code>optional .fkspdu.CSPDUEncryptMethod encrypt_method = 4 [default = CSPDU_ENCRYPT_NONE];</code>
       * @param value The encryptMethod to set.
       * @return This builder for chaining.
       */
      public Builder setEncryptMethod(cynonor.CsPdu.CSPDUEncryptMethod value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        encryptMethod_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .fkspdu.CSPDUEncryptMethod encrypt_method = 4 [default = CSPDU_ENCRYPT_NONE];</code>
       * @return This builder for chaining.
       */
      public Builder clearEncryptMethod() {
        bitField0_ = (bitField0_ & ~0x00000008);
        encryptMethod_ = 0;
        onChanged();
        return this;
      }

      private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <pre>
       * the serialized jalrotia request or response
       * </pre>
       *
       * <code>optional bytes body = 5;</code>
       * @return Whether the body field is set.
       */
      @java.lang.Override
      public boolean hasBody() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <pre>
       * the serialized jalrotia request or response
       * </pre>
       *
       * <code>optional bytes body = 5;</code>
       * @return The body.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getBody() {
        return body_;
      }
      /**
       * <pre>
       * the serialized jalrotia request or response
       * </pre>
       *
       * <code>optional bytes body = 5;</code>
       * @param value The body to set.
       * @return This builder for chaining.
       */
      public Builder setBody(com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        body_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * the serialized jalrotia request or response
       * </pre>
       *
       * <code>optional bytes body = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearBody() {
        bitField0_ = (bitField0_ & ~0x00000010);
        body_ = getDefaultInstance().getBody();
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:fkspdu.CSPDU)
    }

    // @@protoc_insertion_point(class_scope:fkspdu.CSPDU)
    private static final cynonor.CsPdu.CSPDU DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new cynonor.CsPdu.CSPDU();
    }

    public static cynonor.CsPdu.CSPDU getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<CSPDU>
        PARSER = new com.google.protobuf.AbstractParser<CSPDU>() {
      @java.lang.Override
      public CSPDU parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.google.protobuf.Parser<CSPDU> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<CSPDU> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public cynonor.CsPdu.CSPDU getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_fkspdu_CSPDU_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_fkspdu_CSPDU_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\014cs_pdu.proto\022\006fkspdu\"\362\001\n\005CSPDU\022\r\n\005msgi" +
      "d\030\001 \002(\005\0229\n\tauth_type\030\002 \001(\0162\025.fkspdu.CSPD" +
      "UAuthType:\017CSPDU_AUTH_NONE\022I\n\017compress_m" +
      "ethod\030\003 \001(\0162\033.fkspdu.CSPDUCompressMethod" +
      ":\023CSPDU_COMPRESS_NONE\022F\n\016encrypt_method\030" +
      "\004 \001(\0162\032.fkspdu.CSPDUEncryptMethod:\022CSPDU" +
      "_ENCRYPT_NONE\022\014\n\004body\030\005 \001(\014*;\n\rCSPDUAuth" +
      "Type\022\023\n\017CSPDU_AUTH_NONE\020\000\022\025\n\021CSPDU_AUTH_" +
      "TICKET\020\001*G\n\023CSPDUCompressMethod\022\027\n\023CSPDU" +
      "_COMPRESS_NONE\020\000\022\027\n\023CSPDU_COMPRESS_ZLIB\020" +
      "\001*i\n\022CSPDUEncryptMethod\022\026\n\022CSPDU_ENCRYPT" +
      "_NONE\020\000\022\034\n\030CSPDU_ENCRYPT_RANDOM_KEY\020\001\022\035\n" +
      "\031CSPDU_ENCRYPT_SESSION_KEY\020\002B\020\n\007cynonorB" +
      "\005CsPdu"
    };
    new CsPduDescriptorAssigner().assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }));
    internal_static_fkspdu_CSPDU_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_fkspdu_CSPDU_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_fkspdu_CSPDU_descriptor,
        new java.lang.String[] { "Msgid", "AuthType", "CompressMethod", "EncryptMethod", "Body", });
    descriptor.resolveAllFeaturesImmutable();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
