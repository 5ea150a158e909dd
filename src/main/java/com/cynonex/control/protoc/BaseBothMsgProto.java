/*
 * Defines three protobuf-lite messages used on the TCP link: IntMsg with one int32, StringMsg with
 * one string, and PageMsg with two int32 fields. A message cannot change once built. A Builder
 * collects field values and presence bits, buildPartial copies them into a new message, and
 * parseFrom runs the stream constructor, which reads tags until end of input. Presence is kept in
 * bitField0_, so writeTo and getSerializedSize emit only fields that were set, and bytes under
 * unknown tags are kept and written back unchanged.
 */
package com.cynonex.control.protoc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Common messages: IntMsg (602/604/606, 102 login answer), StringMsg (101 token, 206 online SN),
 * PageMsg (page of the MediaAC2SMsgProto searches).
 */
public final class BaseBothMsgProto {
  /**
   * No instances are made; the class only groups the message types.
   */
  private BaseBothMsgProto() {}

  /**
   * None of these messages declare extensions, so there is nothing to register.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code IntMsg}
   */
  public static final class IntMsg extends GeneratedMessageLite {
    /**
     * Shared empty message built in the static block without parsing. getDefaultInstance returns
     * it, and mergeFrom recognises it by identity and treats it as a no-op source.
     */
    private static final IntMsg defaultInstance;
    /**
     * parseFrom delegates here; the parser only wraps the stream constructor, which does the field
     * decoding.
     */
    public static Parser<IntMsg> PARSER = new AbstractParser<IntMsg>() {
      public IntMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new IntMsg(input, extensionRegistry);
      }
    };
    /**
     * Raw bytes of fields this message does not know, kept so that a message parsed and then
     * written out again still carries them.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 records that value was present on the wire or set on the builder; hasValue reports
     * it and writeTo relies on it.
     */
    private int bitField0_;
    // optional int32 value = 1;
    private int value_;

    private IntMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    /**
     * Used only for the default instance; initFields in the static block then sets value to 0.
     */
    private IntMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private IntMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by 3, OR'd with the wire type, so 8 is field 1
          // as a varint (1<<3|0). readTag returns 0 at end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            case 8: bitField0_ |= 0x1; value_ = input.readInt32(); break;
            default:
              // Any other tag is copied into unknownFields; parseUnknownField returns false on an
              // end-group tag, which also stops reading.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed message is attached to the exception so a caller can see what was read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        // Runs even after an error, so the final unknownFields field is always assigned before the
        // constructor exits.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static IntMsg getDefaultInstance() { return defaultInstance; }
    public IntMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<IntMsg> getParserForType() { return PARSER; }

    public boolean hasValue() { return (bitField0_ & 0x1) != 0; }
    /**
     * Returns 0 when the field was absent; check hasValue to tell that apart from an explicit 0.
     */
    public int getValue() { return value_; }

    private void initFields() {
      value_ = 0;
    }

    /**
     * No field is required, so every message counts as complete.
     */
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, value_);
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means the size is not yet computed. Caching is valid because a built message never
     * changes.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, value 5 gives one tag byte plus one varint byte, size 2, encoded as 08 05. A
      // negative int32 such as -2 is sign-extended to a 10-byte varint, size 11.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, value_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static IntMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(IntMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<IntMsg, Builder> {
      private int bitField0_;
      private int value_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      /**
       * Clone goes through buildPartial and mergeFrom, so presence bits and unknown fields are
       * copied too.
       */
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public IntMsg getDefaultInstanceForType() { return IntMsg.getDefaultInstance(); }
      public IntMsg build() {
        IntMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public IntMsg buildPartial() {
        IntMsg result = new IntMsg(this);
        // Presence bits are copied with the value, so a builder that never called setValue yields
        // a message whose hasValue is false.
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(IntMsg other) {
        // Otherwise only fields present in other overwrite this builder's values, and other's
        // unknown bytes are appended after this builder's own.
        if (other == IntMsg.getDefaultInstance()) return this;
        if (other.hasValue()) setValue(other.getValue());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parsing from a stream first builds a whole message and then merges it into this builder.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setValue(int value) {
        value_ = value;
        // Setting 0 still marks the field present, so it is written to the wire, unlike a builder
        // that was never touched.
        bitField0_ |= 0x1;
        return this;
      }
    }
    static {
      defaultInstance = new IntMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StringMsg}
   */
  public static final class StringMsg extends GeneratedMessageLite {
    private static final StringMsg defaultInstance;
    public static Parser<StringMsg> PARSER = new AbstractParser<StringMsg>() {
      public StringMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StringMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    private int bitField0_;
    // optional string value = 1;
    private String value_;

    private StringMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StringMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private StringMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1 with wire type 2, a length-delimited string (1<<3|2).
            case 10: bitField0_ |= 0x1; value_ = input.readString(); break;
            default:
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static StringMsg getDefaultInstance() { return defaultInstance; }
    public StringMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StringMsg> getParserForType() { return PARSER; }

    public boolean hasValue() { return (bitField0_ & 0x1) != 0; }
    /**
     * Never null: an unset field gives the empty string from initFields or the builder default.
     */
    public String getValue() { return value_; }

    private void initFields() {
      value_ = "";
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeString(1, value_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // computeStringSize counts the tag byte, the length varint and the UTF-8 bytes; for example,
      // "abc" gives 1 + 1 + 3 = 5.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeStringSize(1, value_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StringMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StringMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StringMsg, Builder> {
      private int bitField0_;
      private String value_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StringMsg getDefaultInstanceForType() { return StringMsg.getDefaultInstance(); }
      public StringMsg build() {
        StringMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StringMsg buildPartial() {
        StringMsg result = new StringMsg(this);
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StringMsg other) {
        if (other == StringMsg.getDefaultInstance()) return this;
        if (other.hasValue()) setValue(other.getValue());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setValue(String value) {
        // Null is rejected here, which keeps value_ non-null in every built message.
        if (value == null) throw new NullPointerException();
        value_ = value;
        bitField0_ |= 0x1;
        return this;
      }
    }
    static {
      defaultInstance = new StringMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code PageMsg}
   */
  public static final class PageMsg extends GeneratedMessageLite {
    private static final PageMsg defaultInstance;
    public static Parser<PageMsg> PARSER = new AbstractParser<PageMsg>() {
      public PageMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PageMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks pageNum and bit 0x2 marks pageSize, so either field can be present on its own.
     */
    private int bitField0_;
    // optional int32 pageNum = 1;
    private int pageNum_;
    // optional int32 pageSize = 2;
    private int pageSize_;

    private PageMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private PageMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private PageMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            case 8: bitField0_ |= 0x1; pageNum_ = input.readInt32(); break;
            // Tag 16 is field 2 as a varint (2<<3|0).
            case 16: bitField0_ |= 0x2; pageSize_ = input.readInt32(); break;
            default:
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static PageMsg getDefaultInstance() { return defaultInstance; }
    public PageMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<PageMsg> getParserForType() { return PARSER; }

    public boolean hasPageNum() { return (bitField0_ & 0x1) != 0; }
    public int getPageNum() { return pageNum_; }
    public boolean hasPageSize() { return (bitField0_ & 0x2) != 0; }
    public int getPageSize() { return pageSize_; }

    private void initFields() {
      pageNum_ = 0;
      pageSize_ = 0;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, pageNum_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, pageSize_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, pageNum_);
      // For example, pageNum 1 and pageSize 20 encode as 08 01 10 14, size 4.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, pageSize_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static PageMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PageMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<PageMsg, Builder> {
      private int bitField0_;
      private int pageNum_ = 0;
      private int pageSize_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public PageMsg getDefaultInstanceForType() { return PageMsg.getDefaultInstance(); }
      public PageMsg build() {
        PageMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public PageMsg buildPartial() {
        PageMsg result = new PageMsg(this);
        result.pageNum_ = pageNum_;
        result.pageSize_ = pageSize_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PageMsg other) {
        if (other == PageMsg.getDefaultInstance()) return this;
        // Each field merges on its own, so a source with only pageSize set leaves this builder's
        // pageNum unchanged.
        if (other.hasPageNum()) setPageNum(other.getPageNum());
        if (other.hasPageSize()) setPageSize(other.getPageSize());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setPageNum(int value) {
        pageNum_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setPageSize(int value) {
        pageSize_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // The static block runs once when the class loads, so every getDefaultInstance call returns
      // this same object with both fields 0.
      defaultInstance = new PageMsg(true);
      defaultInstance.initFields();
    }
  }
}
