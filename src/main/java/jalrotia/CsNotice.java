/*
 * Defines three protocol buffer message types, each with a read-only interface, an immutable
 * message class and a mutable Builder: a notice item with an integer id, two text fields and an
 * integer flag; a request with a head that must be set, an optional user head and a locale string;
 * and a response with a head that must be set plus a list of items. Incoming bytes go through each
 * type's static PARSER into a private stream constructor, which stores values and sets presence
 * bits. writeTo and getSerializedSize read those bits back and emit only the fields that are set.
 * Builders keep their own bit masks, and buildPartial copies values and bits into a new message.
 * The outer static block builds the file descriptor from the CsHead and CsBase descriptors and
 * gives each type the descriptor and field accessor table that its reflection methods use.
 */
package jalrotia;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups the three message types with the static descriptor fields they read. Any nested class
 * that touches those fields first triggers the static block at the bottom.
 */
public final class CsNotice {
  /**
   * Private so the holder is never instantiated; every member is static.
   */
  private CsNotice() {}
  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view implemented by both the message and its Builder, so code that only reads can
   * accept either one.
   */
  public interface MesssageItemdataOrBuilder
      extends MessageOrBuilder {

    /**
     * Reports the presence bit rather than comparing the value with zero, so an explicit 0 can be
     * told apart from an unset field.
     */
    boolean hasCoreMsgId();
    int getCoreMsgId();

    boolean hasTitile();
    /**
     * getTitile and getTitileBytes read one stored field that may hold a String or a ByteString;
     * each converts on demand.
     */
    String getTitile();
    com.google.protobuf.ByteString
        getTitileBytes();

    boolean hasSendTimestr();
    String getSendTimestr();
    com.google.protobuf.ByteString
        getSendTimestrBytes();

    /**
     * getIsReaded returns 0 when the field is unset; call hasIsReaded to tell that apart from a 0
     * that was actually sent.
     */
    boolean hasIsReaded();
    int getIsReaded();
  }
  /**
   * Immutable once built or parsed. Values are set only by the stream constructor or by
   * Builder.buildPartial, and bitField0_ records which of the four fields are present.
   */
  public static final class MesssageItemdata extends
      GeneratedMessage implements MesssageItemdataOrBuilder {
    /**
     * Takes only the unknown fields from the builder; buildPartial fills the regular fields and
     * bitField0_ right after this constructor returns.
     */
    private MesssageItemdata(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the shared default instance in the static block. The fields stay null
     * until initFields runs there.
     */
    private MesssageItemdata(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with every field at its default and no presence bit set; Builder.mergeFrom
     * compares against it by identity to skip needless work.
     */
    private static final MesssageItemdata defaultInstance;
    public static MesssageItemdata getDefaultInstance() {
      return defaultInstance;
    }

    public MesssageItemdata getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields whose tags this type does not handle, so writeTo can emit them again and a
     * parse followed by a write keeps them.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until tag 0 or until parseUnknownField returns false. A tag is the field number
     * times 8 plus the wire type: 8 is field 1 as a varint, 18 is field 2 length-delimited
     * (2*8+2), 26 is field 3 length-delimited, and 32 is field 4 as a varint. Each known case sets
     * its presence bit and then stores the value. A field that appears twice keeps the value read
     * last.
     */
    private MesssageItemdata(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets the defaults first, so string fields absent from the input read as "" and never as
      // null.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Although listed first, default runs only for tags that no case below matches; the
            // order of cases in a switch does not matter.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              coreMsgId_ = input.readInt32();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // Stores the raw bytes and leaves UTF-8 decoding to getTitile, so invalid text does
              // not make the parse fail.
              titile_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              sendTimestr_ = input.readBytes();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              isReaded_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled object to the exception, so Builder.mergeFrom can still
        // merge the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Wraps other I/O errors in the same exception type, which also carries the partial
        // message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs after both success and failure, so the partial message attached to an exception
        // also has its unknown fields.
        this.unknownFields = unknownFields.build();
        // makeExtensionsImmutable(); (gone from protobuf-java 4.x)
      }
    }
    /**
     * Returns the descriptor that the outer static block assigned; reading it first initializes
     * CsNotice.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CsNotice.internal_static_jalrotia_MesssageItemdata_descriptor;
    }

    /**
     * On first use, binds the names in the outer accessor table to this class's and the Builder's
     * methods. Reflection-based get and set calls go through this table.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CsNotice.internal_static_jalrotia_MesssageItemdata_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MesssageItemdata.class, Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload below ends up here. parsePartialFrom only
     * runs the stream constructor; the AbstractParser parse methods check isInitialized on the
     * result.
     */
    public static Parser<MesssageItemdata> PARSER =
        new AbstractParser<MesssageItemdata>() {
      public MesssageItemdata parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MesssageItemdata(input, extensionRegistry);
      }
    };

    @Override
    public Parser<MesssageItemdata> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 for coreMsgId, 0x2 for titile, 0x4 for sendTimestr and 0x8 for isReaded.
     */
    private int bitField0_;
    public static final int COREMSGID_FIELD_NUMBER = 1;
    private int coreMsgId_;
    public boolean hasCoreMsgId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getCoreMsgId() {
      return coreMsgId_;
    }

    public static final int TITILE_FIELD_NUMBER = 2;
    private Object titile_;
    public boolean hasTitile() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * The field holds either a String or a ByteString. Bytes are decoded on each call, and the
     * String replaces the bytes only when they are valid UTF-8. Invalid bytes therefore stay
     * intact for getTitileBytes and writeTo, while this getter returns a decoded copy. Example:
     * the bytes for "abc" from a parse are decoded once, and later calls return the stored String
     * directly.
     */
    public String getTitile() {
      Object ref = titile_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          titile_ = s;
        }
        return s;
      }
    }
    /**
     * Mirror of getTitile: a String is encoded to UTF-8 once and the ByteString replaces it, so
     * later writes and size counts do not encode it again.
     */
    public com.google.protobuf.ByteString
        getTitileBytes() {
      Object ref = titile_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        titile_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SENDTIMESTR_FIELD_NUMBER = 3;
    private Object sendTimestr_;
    public boolean hasSendTimestr() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Uses the same String-or-ByteString scheme as getTitile, applied to sendTimestr_.
     */
    public String getSendTimestr() {
      Object ref = sendTimestr_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sendTimestr_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes and caches the value the same way getTitileBytes does.
     */
    public com.google.protobuf.ByteString
        getSendTimestrBytes() {
      Object ref = sendTimestr_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        sendTimestr_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int ISREADED_FIELD_NUMBER = 4;
    private int isReaded_;
    public boolean hasIsReaded() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getIsReaded() {
      return isReaded_;
    }

    /**
     * Sets the defaults used by both the parse constructor and the default instance; presence bits
     * are not changed.
     */
    private void initFields() {
      coreMsgId_ = 0;
      titile_ = "";
      sendTimestr_ = "";
      isReaded_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * This type has no field that must be set, so the first call stores 1 and every call returns
     * true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each field whose presence bit is set, in field-number order, and then the unknown
     * fields. An unset field is skipped even if its value is non-zero.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills memoizedSerializedSize before anything is written; the returned number is not needed
      // here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, coreMsgId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getTitileBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getSendTimestrBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, isReaded_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Adds the tag size and value size of each present field, plus the size of the unknown fields,
     * and caches the total; the cache stays valid because the message does not change. Example:
     * with only coreMsgId = 5 set, the size is 1 tag byte plus 1 varint byte = 2. Adding titile
     * "hi" adds 1 tag byte + 1 length byte + 2 bytes = 4, for a total of 6. A negative int32 is
     * written as a 10-byte varint.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, coreMsgId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getTitileBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getSendTimestrBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, isReaded_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Delegates to the base class, which substitutes a serialized form of the message during Java
     * serialization.
     */
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER; a malformed stream or a result that fails
     * isInitialized raises InvalidProtocolBufferException.
     */
    public static MesssageItemdata parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MesssageItemdata parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MesssageItemdata parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MesssageItemdata parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MesssageItemdata parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MesssageItemdata parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix before the message, so several messages can share one stream;
     * returns null when the stream is already at its end.
     */
    public static MesssageItemdata parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MesssageItemdata parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MesssageItemdata parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MesssageItemdata parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Returns a fresh builder with every field unset.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype by merging it into a new builder; only the fields present in the
     * prototype become set.
     */
    public static Builder newBuilder(MesssageItemdata prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Creates a builder linked to a parent builder, which is told about edits through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart with its own bitField0_ and its own copies of the fields. Each call to
     * build or buildPartial creates a new immutable message and leaves the builder usable.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements MesssageItemdataOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CsNotice.internal_static_jalrotia_MesssageItemdata_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CsNotice.internal_static_jalrotia_MesssageItemdata_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MesssageItemdata.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The if has an empty body because this type has no message-typed fields that would need
       * field builders.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Lets the base class clear its state, then resets every value to its default and clears all
       * four presence bits.
       */
      public Builder clear() {
        super.clear();
        coreMsgId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        titile_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        sendTimestr_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        isReaded_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Takes a snapshot with buildPartial and merges it into a new builder, so the two builders
       * share no mutable state.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CsNotice.internal_static_jalrotia_MesssageItemdata_descriptor;
      }

      public MesssageItemdata getDefaultInstanceForType() {
        return MesssageItemdata.getDefaultInstance();
      }

      /**
       * Same as buildPartial plus the isInitialized check, which always passes for this type.
       */
      public MesssageItemdata build() {
        MesssageItemdata result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not their bit is set; only the copied bits decide what hasX
       * and writeTo report on the result. Strings are handed over in their stored form, String or
       * ByteString, and both are immutable.
       */
      public MesssageItemdata buildPartial() {
        MesssageItemdata result = new MesssageItemdata(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.coreMsgId_ = coreMsgId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.titile_ = titile_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sendTimestr_ = sendTimestr_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.isReaded_ = isReaded_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * A message of another type falls back to the base class's merge, which works from the
       * descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof MesssageItemdata) {
          return mergeFrom((MesssageItemdata)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * The identity check against the default instance returns at once when nothing is set. Only
       * fields present in other overwrite this builder, and strings are copied in their stored
       * form without conversion.
       */
      public Builder mergeFrom(MesssageItemdata other) {
        if (other == MesssageItemdata.getDefaultInstance()) return this;
        if (other.hasCoreMsgId()) {
          setCoreMsgId(other.getCoreMsgId());
        }
        if (other.hasTitile()) {
          bitField0_ |= 0x00000002;
          titile_ = other.titile_;
          onChanged();
        }
        if (other.hasSendTimestr()) {
          bitField0_ |= 0x00000004;
          sendTimestr_ = other.sendTimestr_;
          onChanged();
        }
        if (other.hasIsReaded()) {
          setIsReaded(other.getIsReaded());
        }
        // The base class merges the unknown fields, combining both sets.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * No field of this type has to be set, so build never throws for it.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message and then merges it field by field. If parsing fails, the finally
       * block merges the partial message taken from the exception before the exception propagates,
       * so the fields read before the failure are kept.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        MesssageItemdata parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MesssageItemdata) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Uses the same bit layout as the message's bitField0_.
       */
      private int bitField0_;

      private int coreMsgId_ ;
      public boolean hasCoreMsgId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getCoreMsgId() {
        return coreMsgId_;
      }
      /**
       * Sets the value and its presence bit, then notifies any parent builder through onChanged.
       */
      public Builder setCoreMsgId(int value) {
        bitField0_ |= 0x00000001;
        coreMsgId_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x1 and restores 0, so hasCoreMsgId becomes false.
       */
      public Builder clearCoreMsgId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        coreMsgId_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as "" so getTitile never returns null, even before a set call.
       */
      private Object titile_ = "";
      public boolean hasTitile() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Performs the same conversion as the message getter, with the branches in reverse order.
       */
      public String getTitile() {
        Object ref = titile_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            titile_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getTitileBytes() {
        Object ref = titile_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          titile_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Rejects null and stores the String as given; encoding happens later, on demand.
       */
      public Builder setTitile(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        titile_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and restores the default instance's value, which is "".
       */
      public Builder clearTitile() {
        bitField0_ = (bitField0_ & ~0x00000002);
        titile_ = getDefaultInstance().getTitile();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without a UTF-8 check; getTitile decodes them and keeps them as bytes if
       * they are not valid UTF-8.
       */
      public Builder setTitileBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        titile_ = value;
        onChanged();
        return this;
      }

      private Object sendTimestr_ = "";
      public boolean hasSendTimestr() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Uses the same String-or-ByteString conversion as getTitile.
       */
      public String getSendTimestr() {
        Object ref = sendTimestr_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            sendTimestr_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getSendTimestrBytes() {
        Object ref = sendTimestr_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          sendTimestr_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Follows the same rules as setTitile, applied to bit 0x4.
       */
      public Builder setSendTimestr(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        sendTimestr_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores "" from the default instance and clears bit 0x4.
       */
      public Builder clearSendTimestr() {
        bitField0_ = (bitField0_ & ~0x00000004);
        sendTimestr_ = getDefaultInstance().getSendTimestr();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes unchecked, as setTitileBytes does.
       */
      public Builder setSendTimestrBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        sendTimestr_ = value;
        onChanged();
        return this;
      }

      private int isReaded_ ;
      public boolean hasIsReaded() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getIsReaded() {
        return isReaded_;
      }
      /**
       * Sets the value and bit 0x8, then notifies the parent.
       */
      public Builder setIsReaded(int value) {
        bitField0_ |= 0x00000008;
        isReaded_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x8 and restores 0.
       */
      public Builder clearIsReaded() {
        bitField0_ = (bitField0_ & ~0x00000008);
        isReaded_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // The no-init constructor leaves the fields null, so initFields must run next to give the
      // shared default instance its defaults.
      defaultInstance = new MesssageItemdata(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read view shared by the request message and its Builder. The head getters return nested
   * messages, which are default instances rather than null when unset.
   */
  public interface GetSysNoticeMsgRequestOrBuilder
      extends MessageOrBuilder {

    boolean hasHead();
    jalrotia.CsHead.BaseRequest getHead();
    jalrotia.CsHead.BaseRequestOrBuilder getHeadOrBuilder();

    boolean hasUserHead();
    jalrotia.CsBase.BaseUserRequest getUserHead();
    jalrotia.CsBase.BaseUserRequestOrBuilder getUserHeadOrBuilder();

    boolean hasLocalecode();
    String getLocalecode();
    com.google.protobuf.ByteString
        getLocalecodeBytes();
  }
  /**
   * Immutable request. isInitialized requires head to be present, so build and the PARSER parse
   * methods fail without it.
   */
  public static final class GetSysNoticeMsgRequest extends
      GeneratedMessage implements GetSysNoticeMsgRequestOrBuilder {
    /**
     * Takes only the unknown fields from the builder; buildPartial sets the rest.
     */
    private GetSysNoticeMsgRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to create the default instance.
     */
    private GetSysNoticeMsgRequest(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty instance, compared by identity in Builder.mergeFrom.
     */
    private static final GetSysNoticeMsgRequest defaultInstance;
    public static GetSysNoticeMsgRequest getDefaultInstance() {
      return defaultInstance;
    }

    public GetSysNoticeMsgRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tag 10 is field 1 and tag 18 is field 2, both length-delimited embedded messages; tag 26 is
     * field 3, stored as string bytes. When an embedded message field appears more than once, each
     * later occurrence is merged into the earlier one rather than replacing it.
     */
    private GetSysNoticeMsgRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              jalrotia.CsHead.BaseRequest.Builder subBuilder = null;
              // A second head record is merged into the first. If two records set different
              // subfields, head_ ends up with both; a subfield set in both takes the later value.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = head_.toBuilder();
              }
              // Reads one length-prefixed nested message with BaseRequest's parser, limited to
              // that length.
              head_ = input.readMessage(jalrotia.CsHead.BaseRequest.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(head_);
                head_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              jalrotia.CsBase.BaseUserRequest.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = userHead_.toBuilder();
              }
              // Uses the same merge-on-repeat rule as head, with BaseUserRequest's parser.
              userHead_ = input.readMessage(jalrotia.CsBase.BaseUserRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(userHead_);
                userHead_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              // Stored as raw bytes and decoded lazily by getLocalecode.
              localecode_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read request, so the builder's mergeFrom can keep whatever was read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs after both success and failure, so the partial request carries its unknown fields
        // too.
        this.unknownFields = unknownFields.build();
        // makeExtensionsImmutable(); (gone from protobuf-java 4.x)
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CsNotice.internal_static_jalrotia_GetSysNoticeMsgRequest_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CsNotice.internal_static_jalrotia_GetSysNoticeMsgRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetSysNoticeMsgRequest.class, Builder.class);
    }

    /**
     * Entry point for every static parse method of the request; parsePartialFrom runs the stream
     * constructor without checking head.
     */
    public static Parser<GetSysNoticeMsgRequest> PARSER =
        new AbstractParser<GetSysNoticeMsgRequest>() {
      public GetSysNoticeMsgRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetSysNoticeMsgRequest(input, extensionRegistry);
      }
    };

    @Override
    public Parser<GetSysNoticeMsgRequest> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 for head, 0x2 for userHead and 0x4 for localecode.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private jalrotia.CsHead.BaseRequest head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the default BaseRequest, not null, when head is unset.
     */
    public jalrotia.CsHead.BaseRequest getHead() {
      return head_;
    }
    /**
     * The message serves as its own OrBuilder view, so the same object is returned.
     */
    public jalrotia.CsHead.BaseRequestOrBuilder getHeadOrBuilder() {
      return head_;
    }

    public static final int USER_HEAD_FIELD_NUMBER = 2;
    private jalrotia.CsBase.BaseUserRequest userHead_;
    public boolean hasUserHead() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public jalrotia.CsBase.BaseUserRequest getUserHead() {
      return userHead_;
    }
    public jalrotia.CsBase.BaseUserRequestOrBuilder getUserHeadOrBuilder() {
      return userHead_;
    }

    public static final int LOCALECODE_FIELD_NUMBER = 3;
    private Object localecode_;
    public boolean hasLocalecode() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * localecode_ holds a String or a ByteString; it is decoded and cached only when the bytes are
     * valid UTF-8, as in getTitile.
     */
    public String getLocalecode() {
      Object ref = localecode_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          localecode_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a stored String once and keeps the ByteString for later writes.
     */
    public com.google.protobuf.ByteString
        getLocalecodeBytes() {
      Object ref = localecode_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        localecode_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Nested fields start at their types' default instances, so the getters never return null.
     */
    private void initFields() {
      head_ = jalrotia.CsHead.BaseRequest.getDefaultInstance();
      userHead_ = jalrotia.CsBase.BaseUserRequest.getDefaultInstance();
      localecode_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Checks only that head is present, and caches the answer in memoizedIsInitialized after the
     * first call.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasHead()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * writeMessage emits the tag, the nested message's size as a varint and then its bytes; fields
     * without a presence bit are skipped.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, userHead_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getLocalecodeBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * computeMessageSize counts the tag, the length prefix and the nested size. Example: a head of
     * 10 bytes costs 1 + 1 + 10 = 12, and a localecode of "en" adds 1 + 1 + 2 = 4, for 16 in
     * total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, userHead_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getLocalecodeBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every overload goes through PARSER; input that lacks head fails with
     * InvalidProtocolBufferException.
     */
    public static GetSysNoticeMsgRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetSysNoticeMsgRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetSysNoticeMsgRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetSysNoticeMsgRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetSysNoticeMsgRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GetSysNoticeMsgRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first; returns null when the stream is already at its end.
     */
    public static GetSysNoticeMsgRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static GetSysNoticeMsgRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GetSysNoticeMsgRequest parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GetSysNoticeMsgRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies through Builder.mergeFrom, so the nested fields are merged with mergeHead and
     * mergeUserHead.
     */
    public static Builder newBuilder(GetSysNoticeMsgRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Each nested field is held either directly in head_ or userHead_ or, once a nested builder is
     * requested, in a SingleFieldBuilder. After that switch the plain field is null and every
     * accessor goes through the field builder.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements GetSysNoticeMsgRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CsNotice.internal_static_jalrotia_GetSysNoticeMsgRequest_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CsNotice.internal_static_jalrotia_GetSysNoticeMsgRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GetSysNoticeMsgRequest.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When GeneratedMessage.alwaysUseFieldBuilders is true, both nested fields start out in
       * field-builder mode.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getHeadFieldBuilder();
          getUserHeadFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears through the field builder if one exists, otherwise restores the default instance;
       * either way the presence bit is cleared.
       */
      public Builder clear() {
        super.clear();
        if (headBuilder_ == null) {
          head_ = jalrotia.CsHead.BaseRequest.getDefaultInstance();
        } else {
          headBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (userHeadBuilder_ == null) {
          userHead_ = jalrotia.CsBase.BaseUserRequest.getDefaultInstance();
        } else {
          userHeadBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        localecode_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CsNotice.internal_static_jalrotia_GetSysNoticeMsgRequest_descriptor;
      }

      public GetSysNoticeMsgRequest getDefaultInstanceForType() {
        return GetSysNoticeMsgRequest.getDefaultInstance();
      }

      /**
       * Throws newUninitializedMessageException when head was never set.
       */
      public GetSysNoticeMsgRequest build() {
        GetSysNoticeMsgRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Nested values come from the field builder when one exists, otherwise from the plain field.
       * Presence bits are copied separately, so a cleared field still yields its default message,
       * with hasX returning false.
       */
      public GetSysNoticeMsgRequest buildPartial() {
        GetSysNoticeMsgRequest result = new GetSysNoticeMsgRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (headBuilder_ == null) {
          result.head_ = head_;
        } else {
          result.head_ = headBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (userHeadBuilder_ == null) {
          result.userHead_ = userHead_;
        } else {
          result.userHead_ = userHeadBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.localecode_ = localecode_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof GetSysNoticeMsgRequest) {
          return mergeFrom((GetSysNoticeMsgRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Nested messages present in other are merged field by field through mergeHead and
       * mergeUserHead, while localecode is replaced in its stored form.
       */
      public Builder mergeFrom(GetSysNoticeMsgRequest other) {
        if (other == GetSysNoticeMsgRequest.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasUserHead()) {
          mergeUserHead(other.getUserHead());
        }
        if (other.hasLocalecode()) {
          bitField0_ |= 0x00000004;
          localecode_ = other.localecode_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Mirrors the message's check: head must have been set.
       */
      public final boolean isInitialized() {
        if (!hasHead()) {
          
          return false;
        }
        return true;
      }

      /**
       * On a parse error, merges the partial request from the exception before rethrowing, so the
       * fields read so far are kept.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        GetSysNoticeMsgRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (GetSysNoticeMsgRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      /**
       * Plain storage for head, set to null once headBuilder_ is created.
       */
      private jalrotia.CsHead.BaseRequest head_ = jalrotia.CsHead.BaseRequest.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          jalrotia.CsHead.BaseRequest, jalrotia.CsHead.BaseRequest.Builder, jalrotia.CsHead.BaseRequestOrBuilder> headBuilder_;
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Reads from whichever storage is currently active.
       */
      public jalrotia.CsHead.BaseRequest getHead() {
        if (headBuilder_ == null) {
          return head_;
        } else {
          return headBuilder_.getMessage();
        }
      }
      /**
       * Replaces head and marks it present. In plain mode null is rejected.
       */
      public Builder setHead(jalrotia.CsHead.BaseRequest value) {
        if (headBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          head_ = value;
          onChanged();
        } else {
          headBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Builds the given builder at call time, so later edits to builderForValue do not reach this
       * field.
       */
      public Builder setHead(
          jalrotia.CsHead.BaseRequest.Builder builderForValue) {
        if (headBuilder_ == null) {
          head_ = builderForValue.build();
          onChanged();
        } else {
          headBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * If head is already set and is not the default instance, value is merged into it through a
       * temporary builder: subfields set in value override, and the others keep their old values.
       * Otherwise value is adopted as it is. Example: an existing head with subfield A set, merged
       * with a value that sets B, yields a head with both A and B.
       */
      public Builder mergeHead(jalrotia.CsHead.BaseRequest value) {
        if (headBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              head_ != jalrotia.CsHead.BaseRequest.getDefaultInstance()) {
            head_ =
              jalrotia.CsHead.BaseRequest.newBuilder(head_).mergeFrom(value).buildPartial();
          } else {
            head_ = value;
          }
          onChanged();
        } else {
          headBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Restores the default head and clears bit 0x1.
       */
      public Builder clearHead() {
        if (headBuilder_ == null) {
          head_ = jalrotia.CsHead.BaseRequest.getDefaultInstance();
          onChanged();
        } else {
          headBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Marks head present at once, even before the returned builder is edited, and switches this
       * field to field-builder mode.
       */
      public jalrotia.CsHead.BaseRequest.Builder getHeadBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getHeadFieldBuilder().getBuilder();
      }
      /**
       * Returns the field builder's current view in builder mode, otherwise the stored message.
       */
      public jalrotia.CsHead.BaseRequestOrBuilder getHeadOrBuilder() {
        if (headBuilder_ != null) {
          return headBuilder_.getMessageOrBuilder();
        } else {
          return head_;
        }
      }
      /**
       * Created on first need from the current head, with this builder as parent so that nested
       * edits call onChanged here. head_ is then set to null, leaving the field builder as the
       * only owner.
       */
      private com.google.protobuf.SingleFieldBuilder<
          jalrotia.CsHead.BaseRequest, jalrotia.CsHead.BaseRequest.Builder, jalrotia.CsHead.BaseRequestOrBuilder> 
          getHeadFieldBuilder() {
        if (headBuilder_ == null) {
          headBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              jalrotia.CsHead.BaseRequest, jalrotia.CsHead.BaseRequest.Builder, jalrotia.CsHead.BaseRequestOrBuilder>(
                  getHead(),
                  getParentForChildren(),
                  isClean());
          head_ = null;
        }
        return headBuilder_;
      }

      /**
       * userHead follows the same two-mode storage as head, tracked by bit 0x2.
       */
      private jalrotia.CsBase.BaseUserRequest userHead_ = jalrotia.CsBase.BaseUserRequest.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          jalrotia.CsBase.BaseUserRequest, jalrotia.CsBase.BaseUserRequest.Builder, jalrotia.CsBase.BaseUserRequestOrBuilder> userHeadBuilder_;
      public boolean hasUserHead() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public jalrotia.CsBase.BaseUserRequest getUserHead() {
        if (userHeadBuilder_ == null) {
          return userHead_;
        } else {
          return userHeadBuilder_.getMessage();
        }
      }
      /**
       * Replaces userHead and sets bit 0x2; in plain mode null is rejected.
       */
      public Builder setUserHead(jalrotia.CsBase.BaseUserRequest value) {
        if (userHeadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userHead_ = value;
          onChanged();
        } else {
          userHeadBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setUserHead(
          jalrotia.CsBase.BaseUserRequest.Builder builderForValue) {
        if (userHeadBuilder_ == null) {
          userHead_ = builderForValue.build();
          onChanged();
        } else {
          userHeadBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Uses the same merge rule as mergeHead: field-by-field when already set and not the default
       * instance, otherwise adoption.
       */
      public Builder mergeUserHead(jalrotia.CsBase.BaseUserRequest value) {
        if (userHeadBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              userHead_ != jalrotia.CsBase.BaseUserRequest.getDefaultInstance()) {
            userHead_ =
              jalrotia.CsBase.BaseUserRequest.newBuilder(userHead_).mergeFrom(value).buildPartial();
          } else {
            userHead_ = value;
          }
          onChanged();
        } else {
          userHeadBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearUserHead() {
        if (userHeadBuilder_ == null) {
          userHead_ = jalrotia.CsBase.BaseUserRequest.getDefaultInstance();
          onChanged();
        } else {
          userHeadBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Marks userHead present and switches it to field-builder mode.
       */
      public jalrotia.CsBase.BaseUserRequest.Builder getUserHeadBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getUserHeadFieldBuilder().getBuilder();
      }
      public jalrotia.CsBase.BaseUserRequestOrBuilder getUserHeadOrBuilder() {
        if (userHeadBuilder_ != null) {
          return userHeadBuilder_.getMessageOrBuilder();
        } else {
          return userHead_;
        }
      }
      /**
       * Seeds the field builder from the current userHead, then sets userHead_ to null.
       */
      private com.google.protobuf.SingleFieldBuilder<
          jalrotia.CsBase.BaseUserRequest, jalrotia.CsBase.BaseUserRequest.Builder, jalrotia.CsBase.BaseUserRequestOrBuilder> 
          getUserHeadFieldBuilder() {
        if (userHeadBuilder_ == null) {
          userHeadBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              jalrotia.CsBase.BaseUserRequest, jalrotia.CsBase.BaseUserRequest.Builder, jalrotia.CsBase.BaseUserRequestOrBuilder>(
                  getUserHead(),
                  getParentForChildren(),
                  isClean());
          userHead_ = null;
        }
        return userHeadBuilder_;
      }

      /**
       * Starts as ""; holds a String or a ByteString.
       */
      private Object localecode_ = "";
      public boolean hasLocalecode() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getLocalecode() {
        Object ref = localecode_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            localecode_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getLocalecodeBytes() {
        Object ref = localecode_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          localecode_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Rejects null, stores the String and sets bit 0x4.
       */
      public Builder setLocalecode(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        localecode_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x4 and restores "" from the default instance.
       */
      public Builder clearLocalecode() {
        bitField0_ = (bitField0_ & ~0x00000004);
        localecode_ = getDefaultInstance().getLocalecode();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without a UTF-8 check; getLocalecode decodes them on read.
       */
      public Builder setLocalecodeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        localecode_ = value;
        onChanged();
        return this;
      }
    }

    static {
      // As with the item type, initFields gives the default request its default nested messages
      // and "".
      defaultInstance = new GetSysNoticeMsgRequest(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read view of the response; the list getters expose the items in the order they were received
   * or added.
   */
  public interface GetSysNoticeMsgResponseOrBuilder
      extends MessageOrBuilder {

    boolean hasHead();
    jalrotia.CsHead.BaseResponse getHead();
    jalrotia.CsHead.BaseResponseOrBuilder getHeadOrBuilder();

    List<MesssageItemdata> 
        getMessageitemsList();
    MesssageItemdata getMessageitems(int index);
    int getMessageitemsCount();
    List<? extends MesssageItemdataOrBuilder> 
        getMessageitemsOrBuilderList();
    MesssageItemdataOrBuilder getMessageitemsOrBuilder(
        int index);
  }
  /**
   * Immutable response. It requires head to be present with its own isInitialized true; the item
   * list may be empty.
   */
  public static final class GetSysNoticeMsgResponse extends
      GeneratedMessage implements GetSysNoticeMsgResponseOrBuilder {
    private GetSysNoticeMsgResponse(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private GetSysNoticeMsgResponse(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final GetSysNoticeMsgResponse defaultInstance;
    public static GetSysNoticeMsgResponse getDefaultInstance() {
      return defaultInstance;
    }

    public GetSysNoticeMsgResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tag 10 reads head with merge-on-repeat, and tag 18 appends one item per record.
     */
    private GetSysNoticeMsgResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local bit 0x2 records whether messageitems_ has already been replaced by a growable list
      // during this parse.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              jalrotia.CsHead.BaseResponse.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = head_.toBuilder();
              }
              // A repeated head record is merged into the earlier one, as in the request.
              head_ = input.readMessage(jalrotia.CsHead.BaseResponse.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(head_);
                head_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              // The first item replaces the empty list set by initFields with an ArrayList, and
              // later items are appended in wire order. Example: three tag-18 records produce a
              // list of size 3.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                messageitems_ = new ArrayList<MesssageItemdata>();
                mutable_bitField0_ |= 0x00000002;
              }
              messageitems_.add(input.readMessage(MesssageItemdata.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wraps the list read-only even when parsing failed, so the partial message attached to
        // the exception cannot be changed through it.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          messageitems_ = Collections.unmodifiableList(messageitems_);
        }
        this.unknownFields = unknownFields.build();
        // makeExtensionsImmutable(); (gone from protobuf-java 4.x)
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CsNotice.internal_static_jalrotia_GetSysNoticeMsgResponse_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CsNotice.internal_static_jalrotia_GetSysNoticeMsgResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetSysNoticeMsgResponse.class, Builder.class);
    }

    public static Parser<GetSysNoticeMsgResponse> PARSER =
        new AbstractParser<GetSysNoticeMsgResponse>() {
      public GetSysNoticeMsgResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetSysNoticeMsgResponse(input, extensionRegistry);
      }
    };

    @Override
    public Parser<GetSysNoticeMsgResponse> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private jalrotia.CsHead.BaseResponse head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public jalrotia.CsHead.BaseResponse getHead() {
      return head_;
    }
    public jalrotia.CsHead.BaseResponseOrBuilder getHeadOrBuilder() {
      return head_;
    }

    public static final int MESSAGEITEMS_FIELD_NUMBER = 2;
    /**
     * Holds either Collections.emptyList or a read-only wrapper, so the getters below can return
     * it directly.
     */
    private List<MesssageItemdata> messageitems_;
    public List<MesssageItemdata> getMessageitemsList() {
      return messageitems_;
    }
    public List<? extends MesssageItemdataOrBuilder> 
        getMessageitemsOrBuilderList() {
      return messageitems_;
    }
    /**
     * Returns 0 when no item was parsed or added.
     */
    public int getMessageitemsCount() {
      return messageitems_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count-1.
     */
    public MesssageItemdata getMessageitems(int index) {
      return messageitems_.get(index);
    }
    public MesssageItemdataOrBuilder getMessageitemsOrBuilder(
        int index) {
      return messageitems_.get(index);
    }

    private void initFields() {
      head_ = jalrotia.CsHead.BaseResponse.getDefaultInstance();
      messageitems_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Requires head to be present and head's own isInitialized to be true. Items are not consulted
     * here; MesssageItemdata.isInitialized always returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasHead()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getHead().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each item as its own field-2 record in list order; an empty list writes nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      for (int i = 0; i < messageitems_.size(); i++) {
        output.writeMessage(2, messageitems_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: a head of 10 bytes and two items of 4 and 6 bytes give 12 + (1+1+4) + (1+1+6) = 26.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, head_);
      }
      for (int i = 0; i < messageitems_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, messageitems_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static GetSysNoticeMsgResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetSysNoticeMsgResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetSysNoticeMsgResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetSysNoticeMsgResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetSysNoticeMsgResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GetSysNoticeMsgResponse parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static GetSysNoticeMsgResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static GetSysNoticeMsgResponse parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GetSysNoticeMsgResponse parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GetSysNoticeMsgResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GetSysNoticeMsgResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * The item list is held in messageitems_ or, once needed, in the RepeatedFieldBuilder
     * messageitemsBuilder_, after which messageitems_ is null.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements GetSysNoticeMsgResponseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CsNotice.internal_static_jalrotia_GetSysNoticeMsgResponse_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CsNotice.internal_static_jalrotia_GetSysNoticeMsgResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GetSysNoticeMsgResponse.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * With alwaysUseFieldBuilders set, both head and the list start in field-builder mode.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getHeadFieldBuilder();
          getMessageitemsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * In plain mode, restores the shared empty list and clears bit 0x2; in builder mode, clears
       * the field builder. head is cleared either way.
       */
      public Builder clear() {
        super.clear();
        if (headBuilder_ == null) {
          head_ = jalrotia.CsHead.BaseResponse.getDefaultInstance();
        } else {
          headBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (messageitemsBuilder_ == null) {
          messageitems_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          messageitemsBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CsNotice.internal_static_jalrotia_GetSysNoticeMsgResponse_descriptor;
      }

      public GetSysNoticeMsgResponse getDefaultInstanceForType() {
        return GetSysNoticeMsgResponse.getDefaultInstance();
      }

      public GetSysNoticeMsgResponse build() {
        GetSysNoticeMsgResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Only the head bit goes into the result, since the list has no presence bit.
       */
      public GetSysNoticeMsgResponse buildPartial() {
        GetSysNoticeMsgResponse result = new GetSysNoticeMsgResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (headBuilder_ == null) {
          result.head_ = head_;
        } else {
          result.head_ = headBuilder_.build();
        }
        // In plain mode, bit 0x2 means messageitems_ is this builder's own ArrayList. It is
        // wrapped read-only and the bit is cleared, so the next edit copies it first and the built
        // message keeps its list unchanged.
        if (messageitemsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            messageitems_ = Collections.unmodifiableList(messageitems_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.messageitems_ = messageitems_;
        } else {
          result.messageitems_ = messageitemsBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof GetSysNoticeMsgResponse) {
          return mergeFrom((GetSysNoticeMsgResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * head is merged with mergeHead, and other's items are appended after the existing ones.
       */
      public Builder mergeFrom(GetSysNoticeMsgResponse other) {
        if (other == GetSysNoticeMsgResponse.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (messageitemsBuilder_ == null) {
          // Plain mode: if this list is empty, other's read-only list is shared and bit 0x2
          // cleared, so a later edit copies it. Otherwise the list is made mutable and other's
          // items are appended.
          if (!other.messageitems_.isEmpty()) {
            if (messageitems_.isEmpty()) {
              messageitems_ = other.messageitems_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureMessageitemsIsMutable();
              messageitems_.addAll(other.messageitems_);
            }
            onChanged();
          }
        } else {
          // Builder mode: an empty field builder is disposed and other's list is adopted directly,
          // and a new field builder is made only when alwaysUseFieldBuilders is set. Otherwise the
          // items are appended through the field builder.
          if (!other.messageitems_.isEmpty()) {
            if (messageitemsBuilder_.isEmpty()) {
              messageitemsBuilder_.dispose();
              messageitemsBuilder_ = null;
              messageitems_ = other.messageitems_;
              bitField0_ = (bitField0_ & ~0x00000002);
              messageitemsBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getMessageitemsFieldBuilder() : null;
            } else {
              messageitemsBuilder_.addAllMessages(other.messageitems_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Mirrors the message: head must be set, and it must pass its own isInitialized.
       */
      public final boolean isInitialized() {
        if (!hasHead()) {
          
          return false;
        }
        if (!getHead().isInitialized()) {
          
          return false;
        }
        return true;
      }

      /**
       * On a parse error, merges the partial response from the exception before rethrowing; items
       * parsed before the error are appended.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        GetSysNoticeMsgResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (GetSysNoticeMsgResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private jalrotia.CsHead.BaseResponse head_ = jalrotia.CsHead.BaseResponse.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          jalrotia.CsHead.BaseResponse, jalrotia.CsHead.BaseResponse.Builder, jalrotia.CsHead.BaseResponseOrBuilder> headBuilder_;
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public jalrotia.CsHead.BaseResponse getHead() {
        if (headBuilder_ == null) {
          return head_;
        } else {
          return headBuilder_.getMessage();
        }
      }
      public Builder setHead(jalrotia.CsHead.BaseResponse value) {
        if (headBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          head_ = value;
          onChanged();
        } else {
          headBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder setHead(
          jalrotia.CsHead.BaseResponse.Builder builderForValue) {
        if (headBuilder_ == null) {
          head_ = builderForValue.build();
          onChanged();
        } else {
          headBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeHead(jalrotia.CsHead.BaseResponse value) {
        if (headBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              head_ != jalrotia.CsHead.BaseResponse.getDefaultInstance()) {
            head_ =
              jalrotia.CsHead.BaseResponse.newBuilder(head_).mergeFrom(value).buildPartial();
          } else {
            head_ = value;
          }
          onChanged();
        } else {
          headBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearHead() {
        if (headBuilder_ == null) {
          head_ = jalrotia.CsHead.BaseResponse.getDefaultInstance();
          onChanged();
        } else {
          headBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      public jalrotia.CsHead.BaseResponse.Builder getHeadBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getHeadFieldBuilder().getBuilder();
      }
      public jalrotia.CsHead.BaseResponseOrBuilder getHeadOrBuilder() {
        if (headBuilder_ != null) {
          return headBuilder_.getMessageOrBuilder();
        } else {
          return head_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          jalrotia.CsHead.BaseResponse, jalrotia.CsHead.BaseResponse.Builder, jalrotia.CsHead.BaseResponseOrBuilder> 
          getHeadFieldBuilder() {
        if (headBuilder_ == null) {
          headBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              jalrotia.CsHead.BaseResponse, jalrotia.CsHead.BaseResponse.Builder, jalrotia.CsHead.BaseResponseOrBuilder>(
                  getHead(),
                  getParentForChildren(),
                  isClean());
          head_ = null;
        }
        return headBuilder_;
      }

      /**
       * Starts as the shared empty list. Bit 0x2 records whether it is a private ArrayList that
       * may be changed in place.
       */
      private List<MesssageItemdata> messageitems_ =
        Collections.emptyList();
      /**
       * Copy-on-write: if bit 0x2 is clear, the list is first copied into a new ArrayList.
       * Example: after buildPartial, a builder holding 3 items has the bit clear; addMessageitems
       * copies them and appends a fourth, and the built message still has 3.
       */
      private void ensureMessageitemsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          messageitems_ = new ArrayList<MesssageItemdata>(messageitems_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Null until a nested item builder is requested.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          MesssageItemdata, MesssageItemdata.Builder, MesssageItemdataOrBuilder> messageitemsBuilder_;

      /**
       * Returns a read-only view of the current list object, not a copy.
       */
      public List<MesssageItemdata> getMessageitemsList() {
        if (messageitemsBuilder_ == null) {
          return Collections.unmodifiableList(messageitems_);
        } else {
          return messageitemsBuilder_.getMessageList();
        }
      }
      public int getMessageitemsCount() {
        if (messageitemsBuilder_ == null) {
          return messageitems_.size();
        } else {
          return messageitemsBuilder_.getCount();
        }
      }
      public MesssageItemdata getMessageitems(int index) {
        if (messageitemsBuilder_ == null) {
          return messageitems_.get(index);
        } else {
          return messageitemsBuilder_.getMessage(index);
        }
      }
      /**
       * The index must be within the current list; the item at that index is replaced.
       */
      public Builder setMessageitems(
          int index, MesssageItemdata value) {
        if (messageitemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMessageitemsIsMutable();
          messageitems_.set(index, value);
          onChanged();
        } else {
          messageitemsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Builds the given builder at call time and stores the result at the index.
       */
      public Builder setMessageitems(
          int index, MesssageItemdata.Builder builderForValue) {
        if (messageitemsBuilder_ == null) {
          ensureMessageitemsIsMutable();
          messageitems_.set(index, builderForValue.build());
          onChanged();
        } else {
          messageitemsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends at the end after making the list mutable; in plain mode null is rejected.
       */
      public Builder addMessageitems(MesssageItemdata value) {
        if (messageitemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMessageitemsIsMutable();
          messageitems_.add(value);
          onChanged();
        } else {
          messageitemsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at an index from 0 to count and shifts the later items up by one.
       */
      public Builder addMessageitems(
          int index, MesssageItemdata value) {
        if (messageitemsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMessageitemsIsMutable();
          messageitems_.add(index, value);
          onChanged();
        } else {
          messageitemsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addMessageitems(
          MesssageItemdata.Builder builderForValue) {
        if (messageitemsBuilder_ == null) {
          ensureMessageitemsIsMutable();
          messageitems_.add(builderForValue.build());
          onChanged();
        } else {
          messageitemsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addMessageitems(
          int index, MesssageItemdata.Builder builderForValue) {
        if (messageitemsBuilder_ == null) {
          ensureMessageitemsIsMutable();
          messageitems_.add(index, builderForValue.build());
          onChanged();
        } else {
          messageitemsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Makes the list mutable, then appends every value through the base class helper.
       */
      public Builder addAllMessageitems(
          Iterable<? extends MesssageItemdata> values) {
        if (messageitemsBuilder_ == null) {
          ensureMessageitemsIsMutable();
          super.addAll(values, messageitems_);
          onChanged();
        } else {
          messageitemsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Returns to the shared empty list and clears bit 0x2, so nothing is copied until the next
       * add.
       */
      public Builder clearMessageitems() {
        if (messageitemsBuilder_ == null) {
          messageitems_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          messageitemsBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes one item; the later items shift down by one.
       */
      public Builder removeMessageitems(int index) {
        if (messageitemsBuilder_ == null) {
          ensureMessageitemsIsMutable();
          messageitems_.remove(index);
          onChanged();
        } else {
          messageitemsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches the list to field-builder mode for good and returns that item's builder; edits to
       * it appear in later builds.
       */
      public MesssageItemdata.Builder getMessageitemsBuilder(
          int index) {
        return getMessageitemsFieldBuilder().getBuilder(index);
      }
      public MesssageItemdataOrBuilder getMessageitemsOrBuilder(
          int index) {
        if (messageitemsBuilder_ == null) {
          return messageitems_.get(index);  } else {
          return messageitemsBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends MesssageItemdataOrBuilder> 
           getMessageitemsOrBuilderList() {
        if (messageitemsBuilder_ != null) {
          return messageitemsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(messageitems_);
        }
      }
      /**
       * Appends a default item and returns its builder for editing.
       */
      public MesssageItemdata.Builder addMessageitemsBuilder() {
        return getMessageitemsFieldBuilder().addBuilder(
            MesssageItemdata.getDefaultInstance());
      }
      public MesssageItemdata.Builder addMessageitemsBuilder(
          int index) {
        return getMessageitemsFieldBuilder().addBuilder(
            index, MesssageItemdata.getDefaultInstance());
      }
      /**
       * Returns the builders of all items, which puts the list into field-builder mode.
       */
      public List<MesssageItemdata.Builder> 
           getMessageitemsBuilderList() {
        return getMessageitemsFieldBuilder().getBuilderList();
      }
      /**
       * Created on first need from the current list, with bit 0x2 telling it whether that list is
       * already private and mutable; messageitems_ is then set to null.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          MesssageItemdata, MesssageItemdata.Builder, MesssageItemdataOrBuilder> 
          getMessageitemsFieldBuilder() {
        if (messageitemsBuilder_ == null) {
          messageitemsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              MesssageItemdata, MesssageItemdata.Builder, MesssageItemdataOrBuilder>(
                  messageitems_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          messageitems_ = null;
        }
        return messageitemsBuilder_;
      }
    }

    static {
      // Gives the default response its default head and an empty list.
      defaultInstance = new GetSysNoticeMsgResponse(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Set once by the static block below and read by each message type's getDescriptor.
   */
  private static final Descriptors.Descriptor
    internal_static_jalrotia_MesssageItemdata_descriptor;
  /**
   * Assigned in the static block; the message classes call ensureFieldAccessorsInitialized on
   * these tables.
   */
  private static
    GeneratedMessage.FieldAccessorTable internal_static_jalrotia_MesssageItemdata_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_jalrotia_GetSysNoticeMsgRequest_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_jalrotia_GetSysNoticeMsgRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_jalrotia_GetSysNoticeMsgResponse_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_jalrotia_GetSysNoticeMsgResponse_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static block.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned by the assigner callback during static initialization.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file description, split into string literals; internalBuildGeneratedFileFrom
    // parses it below.
    String[] descriptorData = {
      "\n\017cs_notice.proto\022\010fksproto\032\rcs_head.pro" +
      "to\032\rcs_base.proto\"\\\n\020MesssageItemdata\022\021\n" +
      "\tcoreMsgId\030\001 \001(\005\022\016\n\006titile\030\002 \001(\t\022\023\n\013send" +
      "Timestr\030\003 \001(\t\022\020\n\010isReaded\030\004 \001(\005\"\177\n\026GetSy" +
      "sNoticeMsgRequest\022#\n\004head\030\001 \002(\0132\025.fksprot" +
      "o.BaseRequest\022,\n\tuser_head\030\002 \001(\0132\031.fksp" +
      "roto.BaseUserRequest\022\022\n\nlocalecode\030\003 \001(\t" +
      "\"q\n\027GetSysNoticeMsgResponse\022$\n\004head\030\001 \002(" +
      "\0132\026.fksproto.BaseResponse\0220\n\014Messageitem" +
      "s\030\002 \003(\0132\032.fksproto.MesssageItemdata"
    };
    // Callback that stores the built root descriptor; returning null means no extension registry
    // is supplied.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Builds the file descriptor from the data, with the CsHead and CsBase file descriptors as
    // dependencies, and passes it to the assigner.
    assigner.assignDescriptors(Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CsHead.getDescriptor(),
          CsBase.getDescriptor(),
        }));
    // Indexes 0, 1 and 2 must follow the order of the message types in the descriptor data, or
    // each class would receive another type's descriptor.
    internal_static_jalrotia_MesssageItemdata_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are accessor stems in field order. FieldAccessorTable finds getTitile, setTitile
    // and the rest through them, so they must match the method names exactly.
    internal_static_jalrotia_MesssageItemdata_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_jalrotia_MesssageItemdata_descriptor,
        new String[] { "CoreMsgId", "Titile", "SendTimestr", "IsReaded", });
    internal_static_jalrotia_GetSysNoticeMsgRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_jalrotia_GetSysNoticeMsgRequest_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_jalrotia_GetSysNoticeMsgRequest_descriptor,
        new String[] { "Head", "UserHead", "Localecode", });
    internal_static_jalrotia_GetSysNoticeMsgResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_jalrotia_GetSysNoticeMsgResponse_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_jalrotia_GetSysNoticeMsgResponse_descriptor,
        new String[] { "Head", "Messageitems", });
    // These calls make sure the dependency classes are initialized once this block finishes.
    CsHead.getDescriptor();
    CsBase.getDescriptor();
  }
}
