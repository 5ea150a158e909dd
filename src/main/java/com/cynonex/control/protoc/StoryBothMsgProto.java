/*
 * Defines the story messages used in both directions: two enums for list and banner kinds,
 * one-field wrappers for an int or a bool, paging requests and page info, story and category
 * records, and composite page and play messages that nest them. Every message follows one pattern.
 * PARSER runs a private stream constructor that reads tags into fields and a presence bitmask,
 * getters read the immutable result, and writeTo with the cached getSerializedSize encodes the
 * present fields in number order followed by the unrecognised bytes. Outgoing messages come from
 * each Builder, whose setters mark presence and whose buildPartial copies state into a new
 * message. Composite types call the nested types' PARSER, default instances and builders.
 */
package com.cynonex.control.protoc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Story messages both ends use (TCP 7xx).
 */
public final class StoryBothMsgProto {
  private StoryBothMsgProto() {}

  /**
   * Registers nothing, because none of these messages declares extensions.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf enum {@code StoryListTypeEnum}
   */
  public enum StoryListTypeEnum implements Internal.EnumLite {
    /**
     * The first constructor argument is a position and the second is the wire number, so CURRENT
     * is sent as 1, not 0. StoryPlayMsg also falls back to CURRENT when its field 2 is absent.
     */
    CURRENT(0, 1),
    COLLECT(1, 2),
    HISTORY(2, 3),
    CLASSIFY(3, 4),
    RECOMMEND(4, 5);

    /**
     * Wire numbers as int constants, equal to the second constructor argument of each constant,
     * for code that holds a raw number and wants to compare without valueOf.
     */
    public static final int CURRENT_VALUE = 1;
    public static final int COLLECT_VALUE = 2;
    public static final int HISTORY_VALUE = 3;
    public static final int CLASSIFY_VALUE = 4;
    public static final int RECOMMEND_VALUE = 5;

    /**
     * Returns the wire number, which is what StoryPlayMsg passes to writeEnum and computeEnumSize.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to a constant. Any number outside 1 to 5, including 0 and negatives,
     * gives null, which the StoryPlayMsg parser keeps as an unknown field instead of failing.
     */
    public static StoryListTypeEnum valueOf(int value) {
      switch (value) {
        case 1: return CURRENT;
        case 2: return COLLECT;
        case 3: return HISTORY;
        case 4: return CLASSIFY;
        case 5: return RECOMMEND;
        default: return null;
      }
    }

    /**
     * Lookup table for the protobuf runtime. It only delegates to valueOf, so the two always
     * agree.
     */
    public static Internal.EnumLiteMap<StoryListTypeEnum> internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<StoryListTypeEnum> internalValueMap =
        new Internal.EnumLiteMap<StoryListTypeEnum>() {
          public StoryListTypeEnum findValueByNumber(int number) {
            return StoryListTypeEnum.valueOf(number);
          }
        };

    private final int value;

    /**
     * Stores only the wire number, which getNumber returns.
     */
    private StoryListTypeEnum(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code StoryBannerTypeEnum}
   */
  public enum StoryBannerTypeEnum implements Internal.EnumLite {
    /**
     * The only banner kind, numbered 1 on the wire; StoryBannerMsg also uses it as the type when
     * field 1 is absent.
     */
    STORY(0, 1);

    public static final int STORY_VALUE = 1;

    public final int getNumber() { return value; }

    /**
     * Any number other than 1 returns null, and StoryBannerMsg parsing then keeps the raw value as
     * unknown bytes instead of setting the type.
     */
    public static StoryBannerTypeEnum valueOf(int value) {
      switch (value) {
        case 1: return STORY;
        default: return null;
      }
    }

    /**
     * Delegates to valueOf, in the same way as StoryListTypeEnum's table.
     */
    public static Internal.EnumLiteMap<StoryBannerTypeEnum> internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<StoryBannerTypeEnum> internalValueMap =
        new Internal.EnumLiteMap<StoryBannerTypeEnum>() {
          public StoryBannerTypeEnum findValueByNumber(int number) {
            return StoryBannerTypeEnum.valueOf(number);
          }
        };

    private final int value;

    /**
     * Keeps the wire number for getNumber.
     */
    private StoryBannerTypeEnum(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf type {@code IntMsg}
   */
  public static final class IntMsg extends GeneratedMessageLite {
    /**
     * Empty IntMsg shared by all callers; on it, getValue() returns 0 and hasValue() returns
     * false.
     */
    private static final IntMsg defaultInstance;
    /**
     * parsePartialFrom runs the stream constructor; the static parseFrom(byte[]) below goes
     * through this parser.
     */
    public static Parser<IntMsg> PARSER = new AbstractParser<IntMsg>() {
      public IntMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new IntMsg(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised fields, written back unchanged after field 1.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks that the value was present on the wire or set on the builder, which tells an
     * explicit 0 apart from no value.
     */
    private int bitField0_;
    // optional int32 value = 1;
    private int value_;

    private IntMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private IntMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads until the end of input. If field 1 repeats, the last occurrence wins, as for any
     * protobuf scalar: bytes 08 05 08 07 give 7.
     */
    private IntMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 with wire type 0, a varint: (1 << 3) | 0.
            case 8: bitField0_ |= 0x1; value_ = input.readInt32(); break;
            default:
              // Copies unrecognised tags into the unknown-field buffer so they survive a
              // re-encode.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Sends the partial result along with the exception for callers that want it.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        // Set in finally, so even a failed parse leaves unknownFields non-null.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static IntMsg getDefaultInstance() { return defaultInstance; }
    public IntMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<IntMsg> getParserForType() { return PARSER; }

    public boolean hasValue() { return (bitField0_ & 0x1) != 0; }
    public int getValue() { return value_; }

    private void initFields() {
      // 0 is what getValue() returns when field 1 never appears.
      value_ = 0;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size first, then writes the value only when bit 0x1 is set.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, value_);
      output.writeRawBytes(unknownFields);
    }

    /**
     * Cache of the encoded size. It stays -1 until first computed and can be kept because a built
     * message never changes.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Value 150 costs one tag byte plus two varint bytes, 3 in all. Value -1 costs 11, because
      // negative int32 values are sign-extended to ten bytes.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, value_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    /**
     * Decodes a whole byte array; malformed input raises InvalidProtocolBufferException.
     */
    public static IntMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(IntMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable builder whose bitField0_ uses the same 0x1 presence bit as the message and is copied
     * to it directly.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<IntMsg, Builder> {
      private int bitField0_;
      private int value_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public IntMsg getDefaultInstanceForType() { return IntMsg.getDefaultInstance(); }
      public IntMsg build() {
        IntMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies the value and the presence bit; the new message's size cache starts at -1.
       */
      public IntMsg buildPartial() {
        IntMsg result = new IntMsg(this);
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(IntMsg other) {
        // Returns early for the shared default instance. Another empty IntMsg falls through and
        // changes nothing but the unknown bytes.
        if (other == IntMsg.getDefaultInstance()) return this;
        // Only a present value overwrites. Merging {value: 4} into a builder holding 9 gives 4,
        // while merging a message without the field keeps 9.
        if (other.hasValue()) setValue(other.getValue());
        // Appends the other message's unknown bytes after this builder's own.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Decodes the complete message before merging, so a parse failure leaves this builder
        // unchanged.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Marks presence even for 0, so setValue(0) is serialized as 08 00.
       */
      public Builder setValue(int value) {
        value_ = value;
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
   * Protobuf type {@code BoolMsg}
   */
  public static final class BoolMsg extends GeneratedMessageLite {
    /**
     * Empty BoolMsg shared by all callers; its getValue() is false and hasValue() is false.
     */
    private static final BoolMsg defaultInstance;
    public static Parser<BoolMsg> PARSER = new AbstractParser<BoolMsg>() {
      public BoolMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new BoolMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 records presence; without it, an explicit false and an absent value could not be
     * told apart.
     */
    private int bitField0_;
    // optional bool value = 1;
    private boolean value_;

    private BoolMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private BoolMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private BoolMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 as a varint; readBool treats any nonzero varint as true.
            case 8: bitField0_ |= 0x1; value_ = input.readBool(); break;
            default:
              // Keeps unrecognised tags in the unknown-field buffer.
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
        // Set even when parsing stops with an error, because it runs in finally.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static BoolMsg getDefaultInstance() { return defaultInstance; }
    public BoolMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<BoolMsg> getParserForType() { return PARSER; }

    public boolean hasValue() { return (bitField0_ & 0x1) != 0; }
    public boolean getValue() { return value_; }

    private void initFields() {
      // false is returned for the value when field 1 is absent.
      value_ = false;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes 08 01 for true and 08 00 for false, but only when the value was set.
      if ((bitField0_ & 0x1) != 0) output.writeBool(1, value_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Always 2 bytes when present: one tag byte and one value byte.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeBoolSize(1, value_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    /**
     * Decodes a whole byte array through PARSER.
     */
    public static BoolMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BoolMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<BoolMsg, Builder> {
      private int bitField0_;
      private boolean value_ = false;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public BoolMsg getDefaultInstanceForType() { return BoolMsg.getDefaultInstance(); }
      public BoolMsg build() {
        BoolMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies the value together with its presence bit into a new message.
       */
      public BoolMsg buildPartial() {
        BoolMsg result = new BoolMsg(this);
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(BoolMsg other) {
        // Returns early only for the shared empty instance, compared by reference.
        if (other == BoolMsg.getDefaultInstance()) return this;
        // Presence decides, not the value: merging a message that has value false into a builder
        // holding true gives false.
        if (other.hasValue()) setValue(other.getValue());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Marks presence even for false, so the field is still written.
       */
      public Builder setValue(boolean value) {
        value_ = value;
        bitField0_ |= 0x1;
        return this;
      }
    }
    static {
      defaultInstance = new BoolMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code SynBoolMsg}
   */
  public static final class SynBoolMsg extends GeneratedMessageLite {
    /**
     * Empty SynBoolMsg shared by all callers; result reads false and id reads 0.
     */
    private static final SynBoolMsg defaultInstance;
    public static Parser<SynBoolMsg> PARSER = new AbstractParser<SynBoolMsg>() {
      public SynBoolMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SynBoolMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks result and 0x2 marks id; each bit is set independently of the other.
     */
    private int bitField0_;
    // optional bool result = 1;
    private boolean result_;
    // optional int32 id = 2;
    private int id_;

    private SynBoolMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private SynBoolMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Fields may arrive in any order. Each tag updates only its own field and bit, and a repeated
     * tag overwrites the earlier value.
     */
    private SynBoolMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1, a varint read as a bool.
            case 8: bitField0_ |= 0x1; result_ = input.readBool(); break;
            // Tag 16 is field 2, a varint: (2 << 3) | 0.
            case 16: bitField0_ |= 0x2; id_ = input.readInt32(); break;
            default:
              // Unrecognised tags go to the unknown-field buffer.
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

    public static SynBoolMsg getDefaultInstance() { return defaultInstance; }
    public SynBoolMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<SynBoolMsg> getParserForType() { return PARSER; }

    public boolean hasResult() { return (bitField0_ & 0x1) != 0; }
    public boolean getResult() { return result_; }
    public boolean hasId() { return (bitField0_ & 0x2) != 0; }
    public int getId() { return id_; }

    private void initFields() {
      // Defaults returned when a field is absent: false and 0.
      result_ = false;
      id_ = 0;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Writes result before id, whatever order they were set or parsed in.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeBool(1, result_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, id_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, result true and id 12 give 2 + 2 = 4 bytes; with id unset, 2.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeBoolSize(1, result_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, id_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static SynBoolMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SynBoolMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<SynBoolMsg, Builder> {
      private int bitField0_;
      private boolean result_ = false;
      private int id_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public SynBoolMsg getDefaultInstanceForType() { return SynBoolMsg.getDefaultInstance(); }
      public SynBoolMsg build() {
        SynBoolMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public SynBoolMsg buildPartial() {
        SynBoolMsg result = new SynBoolMsg(this);
        // Copies both values and the whole mask, so presence carries over unchanged.
        result.result_ = result_;
        result.id_ = id_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SynBoolMsg other) {
        if (other == SynBoolMsg.getDefaultInstance()) return this;
        // Each field merges on its own presence bit, so a message carrying only id keeps this
        // builder's result.
        if (other.hasResult()) setResult(other.getResult());
        if (other.hasId()) setId(other.getId());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Marks result present, even for false.
       */
      public Builder setResult(boolean value) {
        result_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * Marks id present, even for 0.
       */
      public Builder setId(int value) {
        id_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      defaultInstance = new SynBoolMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code PageMsg}
   */
  public static final class PageMsg extends GeneratedMessageLite {
    /**
     * Empty PageMsg shared by all callers; both fields read 0.
     */
    private static final PageMsg defaultInstance;
    public static Parser<PageMsg> PARSER = new AbstractParser<PageMsg>() {
      public PageMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PageMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks pageNum and 0x2 marks pageSize. Values are stored unchecked, so zero or
     * negative numbers and sizes are accepted and sent.
     */
    private int bitField0_;
    // optional int32 pageNum = 1;
    private int pageNum_;
    // optional int32 pageSize = 2;
    private int pageSize_;

    private PageMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private PageMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Fills pageNum and pageSize from varint tags; every other tag goes to the unknown bytes.
     */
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
            // Tag 8 is field 1 (pageNum), a varint.
            case 8: bitField0_ |= 0x1; pageNum_ = input.readInt32(); break;
            // Tag 16 is field 2 (pageSize), a varint.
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
      // Both fields read 0 when absent; check hasPageNum() or hasPageSize() to tell a real 0
      // apart.
      pageNum_ = 0;
      pageSize_ = 0;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Caches the size, then writes pageNum and pageSize in that order if present.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, pageNum_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, pageSize_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // pageNum 1 and pageSize 20 encode as 08 01 10 14, which is 4 bytes.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, pageNum_);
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
        // Copies both values and the presence mask into the new message.
        result.pageNum_ = pageNum_;
        result.pageSize_ = pageSize_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PageMsg other) {
        if (other == PageMsg.getDefaultInstance()) return this;
        // Takes over only the fields the other message has, so {pageSize: 50} merged into
        // {pageNum: 2, pageSize: 10} gives pageNum 2 and pageSize 50.
        if (other.hasPageNum()) setPageNum(other.getPageNum());
        if (other.hasPageSize()) setPageSize(other.getPageSize());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a whole PageMsg first and then merges it with the rules above.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * No range check: any int is stored and marked present.
       */
      public Builder setPageNum(int value) {
        pageNum_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * Stores the size as given; 0 is still marked present and sent.
       */
      public Builder setPageSize(int value) {
        pageSize_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      defaultInstance = new PageMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code PageByIdMsg}
   */
  public static final class PageByIdMsg extends GeneratedMessageLite {
    /**
     * Empty PageByIdMsg shared by all callers; id reads 0 and pageMsg reads PageMsg's empty
     * instance.
     */
    private static final PageByIdMsg defaultInstance;
    public static Parser<PageByIdMsg> PARSER = new AbstractParser<PageByIdMsg>() {
      public PageByIdMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PageByIdMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks id and 0x2 marks the embedded pageMsg.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional .PageMsg pageMsg = 2;
    private PageMsg pageMsg_;

    private PageByIdMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private PageByIdMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads id and an embedded PageMsg; an embedded PageMsg that appears more than once is merged
     * rather than replaced.
     */
    private PageByIdMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 (id), a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tag 18 is field 2 as a length-delimited embedded PageMsg.
            case 18:
              // A second occurrence merges into the first, so {pageNum: 2} followed by {pageSize:
              // 10} yields both values rather than only the later one.
              PageMsg.Builder pageMsgBuilder = (bitField0_ & 0x2) != 0 ? pageMsg_.toBuilder() : null;
              // readMessage reads the length prefix and parses exactly that many bytes with
              // PageMsg.PARSER.
              pageMsg_ = input.readMessage(PageMsg.PARSER, extensionRegistry);
              if (pageMsgBuilder != null) {
                pageMsg_ = pageMsgBuilder.mergeFrom(pageMsg_).buildPartial();
              }
              bitField0_ |= 0x2;
              break;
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

    public static PageByIdMsg getDefaultInstance() { return defaultInstance; }
    public PageByIdMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<PageByIdMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasPageMsg() { return (bitField0_ & 0x2) != 0; }
    public PageMsg getPageMsg() { return pageMsg_; }

    private void initFields() {
      id_ = 0;
      // An unset pageMsg reads as PageMsg's empty instance, never null.
      pageMsg_ = PageMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      // writeMessage writes the tag, the nested length and then the nested bytes.
      if ((bitField0_ & 0x2) != 0) output.writeMessage(2, pageMsg_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      // computeMessageSize adds the tag, the length prefix and the nested size; a nested PageMsg
      // of 4 bytes costs 1 + 1 + 4 = 6.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeMessageSize(2, pageMsg_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static PageByIdMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PageByIdMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<PageByIdMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      private PageMsg pageMsg_ = PageMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public PageByIdMsg getDefaultInstanceForType() { return PageByIdMsg.getDefaultInstance(); }
      public PageByIdMsg build() {
        PageByIdMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public PageByIdMsg buildPartial() {
        PageByIdMsg result = new PageByIdMsg(this);
        result.id_ = id_;
        // Shares the nested message by reference; PageMsg has no setters, so later builder changes
        // cannot reach it.
        result.pageMsg_ = pageMsg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PageByIdMsg other) {
        if (other == PageByIdMsg.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        // Merges the nested page instead of replacing it, so a pageSize already in this builder
        // survives when the incoming page has only pageNum.
        if (other.hasPageMsg()) mergePageMsg(other.getPageMsg());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setId(int value) {
        id_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setPageMsg(PageMsg value) {
        // Refuses null; passing PageMsg's empty instance still marks the field present.
        if (value == null) throw new NullPointerException();
        pageMsg_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setPageMsg(PageMsg.Builder builderForValue) {
        // Builds the given builder immediately; later changes to that builder have no effect here.
        pageMsg_ = builderForValue.build();
        bitField0_ |= 0x2;
        return this;
      }
      public Builder mergePageMsg(PageMsg value) {
        // Merges field-wise only when a non-default value is already present. Otherwise the
        // incoming value is taken as is, so merging into an unset field makes no copy.
        if ((bitField0_ & 0x2) != 0 && pageMsg_ != PageMsg.getDefaultInstance()) {
          pageMsg_ = PageMsg.newBuilder(pageMsg_).mergeFrom(value).buildPartial();
        } else {
          pageMsg_ = value;
        }
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      defaultInstance = new PageByIdMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code PageInfoMsg}
   */
  public static final class PageInfoMsg extends GeneratedMessageLite {
    /**
     * Empty PageInfoMsg shared by all callers; pageNum and pages read 0.
     */
    private static final PageInfoMsg defaultInstance;
    public static Parser<PageInfoMsg> PARSER = new AbstractParser<PageInfoMsg>() {
      public PageInfoMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PageInfoMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks pageNum and 0x2 marks pages; the two are independent and are not checked
     * against each other.
     */
    private int bitField0_;
    // optional int32 pageNum = 1;
    private int pageNum_;
    // optional int32 pages = 2;
    private int pages_;

    private PageInfoMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private PageInfoMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads pageNum and pages from varint tags; a repeated tag keeps the last value.
     */
    private PageInfoMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 (pageNum), a varint.
            case 8: bitField0_ |= 0x1; pageNum_ = input.readInt32(); break;
            // Tag 16 is field 2 (pages), a varint.
            case 16: bitField0_ |= 0x2; pages_ = input.readInt32(); break;
            default:
              // Anything else is kept as unknown bytes.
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

    public static PageInfoMsg getDefaultInstance() { return defaultInstance; }
    public PageInfoMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<PageInfoMsg> getParserForType() { return PARSER; }

    public boolean hasPageNum() { return (bitField0_ & 0x1) != 0; }
    public int getPageNum() { return pageNum_; }
    public boolean hasPages() { return (bitField0_ & 0x2) != 0; }
    public int getPages() { return pages_; }

    private void initFields() {
      // Both read 0 when absent; the has methods tell a real 0 apart.
      pageNum_ = 0;
      pages_ = 0;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Caches the size, then writes pageNum before pages when present.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, pageNum_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, pages_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // pageNum 3 and pages 12 encode as 08 03 10 0C, which is 4 bytes.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, pageNum_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, pages_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static PageInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PageInfoMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<PageInfoMsg, Builder> {
      private int bitField0_;
      private int pageNum_ = 0;
      private int pages_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public PageInfoMsg getDefaultInstanceForType() { return PageInfoMsg.getDefaultInstance(); }
      public PageInfoMsg build() {
        PageInfoMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public PageInfoMsg buildPartial() {
        PageInfoMsg result = new PageInfoMsg(this);
        // Copies both values and the presence mask.
        result.pageNum_ = pageNum_;
        result.pages_ = pages_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PageInfoMsg other) {
        if (other == PageInfoMsg.getDefaultInstance()) return this;
        // Each field is taken over only if the other message has it.
        if (other.hasPageNum()) setPageNum(other.getPageNum());
        if (other.hasPages()) setPages(other.getPages());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Any int is accepted, including a pageNum greater than pages.
       */
      public Builder setPageNum(int value) {
        pageNum_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * Marks pages present even when it is 0.
       */
      public Builder setPages(int value) {
        pages_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      defaultInstance = new PageInfoMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryInfoMsg}
   */
  public static final class StoryInfoMsg extends GeneratedMessageLite {
    /**
     * Empty StoryInfoMsg shared by all callers; ints read 0, strings read empty and collection
     * reads false.
     */
    private static final StoryInfoMsg defaultInstance;
    public static Parser<StoryInfoMsg> PARSER = new AbstractParser<StoryInfoMsg>() {
      public StoryInfoMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryInfoMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Ten presence bits, one per field in field-number order, from 0x1 for id to 0x200 for
     * collection; each bit doubles the previous one.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional string title = 2;
    private String title_;
    // optional string author = 3;
    private String author_;
    // optional string coverUrl = 4;
    private String coverUrl_;
    // optional int32 duration = 5;
    private int duration_;
    // optional int32 size = 6;
    private int size_;
    // optional int32 albumId = 7;
    private int albumId_;
    // optional string albumTitle = 8;
    private String albumTitle_;
    // optional int32 orderNum = 9;
    private int orderNum_;
    // optional bool collection = 10;
    private boolean collection_;

    private StoryInfoMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryInfoMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads the ten fields in any order. A repeated tag overwrites the earlier value, and
     * unrecognised tags are kept as unknown bytes.
     */
    private StoryInfoMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 (id), a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tags 18, 26, 34 and 66 are the length-delimited strings of fields 2, 3, 4 and 8; for
            // example, 66 = (8 << 3) | 2.
            case 18: bitField0_ |= 0x2; title_ = input.readString(); break;
            case 26: bitField0_ |= 0x4; author_ = input.readString(); break;
            case 34: bitField0_ |= 0x8; coverUrl_ = input.readString(); break;
            // Tags 40, 48, 56 and 72 are the varints of fields 5, 6, 7 and 9; for example, 72 = (9
            // << 3) | 0.
            case 40: bitField0_ |= 0x10; duration_ = input.readInt32(); break;
            case 48: bitField0_ |= 0x20; size_ = input.readInt32(); break;
            case 56: bitField0_ |= 0x40; albumId_ = input.readInt32(); break;
            case 66: bitField0_ |= 0x80; albumTitle_ = input.readString(); break;
            case 72: bitField0_ |= 0x100; orderNum_ = input.readInt32(); break;
            // Tag 80 = (10 << 3) | 0 is a varint read as a bool for collection.
            case 80: bitField0_ |= 0x200; collection_ = input.readBool(); break;
            default:
              // Unrecognised tags are stored for re-encoding.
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

    public static StoryInfoMsg getDefaultInstance() { return defaultInstance; }
    public StoryInfoMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryInfoMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasTitle() { return (bitField0_ & 0x2) != 0; }
    public String getTitle() { return title_; }
    public boolean hasAuthor() { return (bitField0_ & 0x4) != 0; }
    public String getAuthor() { return author_; }
    public boolean hasCoverUrl() { return (bitField0_ & 0x8) != 0; }
    public String getCoverUrl() { return coverUrl_; }
    public boolean hasDuration() { return (bitField0_ & 0x10) != 0; }
    public int getDuration() { return duration_; }
    public boolean hasSize() { return (bitField0_ & 0x20) != 0; }
    public int getSize() { return size_; }
    public boolean hasAlbumId() { return (bitField0_ & 0x40) != 0; }
    public int getAlbumId() { return albumId_; }
    public boolean hasAlbumTitle() { return (bitField0_ & 0x80) != 0; }
    public String getAlbumTitle() { return albumTitle_; }
    public boolean hasOrderNum() { return (bitField0_ & 0x100) != 0; }
    public int getOrderNum() { return orderNum_; }
    public boolean hasCollection() { return (bitField0_ & 0x200) != 0; }
    public boolean getCollection() { return collection_; }

    private void initFields() {
      // Strings start empty rather than null, so the string getters never return null.
      id_ = 0;
      title_ = "";
      author_ = "";
      coverUrl_ = "";
      duration_ = 0;
      size_ = 0;
      albumId_ = 0;
      albumTitle_ = "";
      orderNum_ = 0;
      collection_ = false;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Caches the size, then writes every present field in number order, followed by the unknown
      // bytes.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, title_);
      if ((bitField0_ & 0x4) != 0) output.writeString(3, author_);
      if ((bitField0_ & 0x8) != 0) output.writeString(4, coverUrl_);
      if ((bitField0_ & 0x10) != 0) output.writeInt32(5, duration_);
      if ((bitField0_ & 0x20) != 0) output.writeInt32(6, size_);
      if ((bitField0_ & 0x40) != 0) output.writeInt32(7, albumId_);
      if ((bitField0_ & 0x80) != 0) output.writeString(8, albumTitle_);
      if ((bitField0_ & 0x100) != 0) output.writeInt32(9, orderNum_);
      if ((bitField0_ & 0x200) != 0) output.writeBool(10, collection_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, id 7 and title "Hi" give 2 + (1+1+2) = 6 bytes; unset fields cost nothing.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, author_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeStringSize(4, coverUrl_);
      if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeInt32Size(5, duration_);
      if ((bitField0_ & 0x20) != 0) size += CodedOutputStream.computeInt32Size(6, size_);
      if ((bitField0_ & 0x40) != 0) size += CodedOutputStream.computeInt32Size(7, albumId_);
      if ((bitField0_ & 0x80) != 0) size += CodedOutputStream.computeStringSize(8, albumTitle_);
      if ((bitField0_ & 0x100) != 0) size += CodedOutputStream.computeInt32Size(9, orderNum_);
      // Field 10 still needs only one tag byte because 80 is below 128, so collection true costs
      // 2.
      if ((bitField0_ & 0x200) != 0) size += CodedOutputStream.computeBoolSize(10, collection_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryInfoMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryInfoMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      private String title_ = "";
      private String author_ = "";
      private String coverUrl_ = "";
      private int duration_ = 0;
      private int size_ = 0;
      private int albumId_ = 0;
      private String albumTitle_ = "";
      private int orderNum_ = 0;
      private boolean collection_ = false;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryInfoMsg getDefaultInstanceForType() { return StoryInfoMsg.getDefaultInstance(); }
      public StoryInfoMsg build() {
        StoryInfoMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryInfoMsg buildPartial() {
        // Copies every value and the full presence mask into the new message.
        StoryInfoMsg result = new StoryInfoMsg(this);
        result.id_ = id_;
        result.title_ = title_;
        result.author_ = author_;
        result.coverUrl_ = coverUrl_;
        result.duration_ = duration_;
        result.size_ = size_;
        result.albumId_ = albumId_;
        result.albumTitle_ = albumTitle_;
        result.orderNum_ = orderNum_;
        result.collection_ = collection_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StoryInfoMsg other) {
        // Returns early only for the shared empty instance.
        if (other == StoryInfoMsg.getDefaultInstance()) return this;
        // Each of the ten fields is copied only when the other message has it, so merging a
        // message with only collection set leaves the title and author already in this builder.
        if (other.hasId()) setId(other.getId());
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasAuthor()) setAuthor(other.getAuthor());
        if (other.hasCoverUrl()) setCoverUrl(other.getCoverUrl());
        if (other.hasDuration()) setDuration(other.getDuration());
        if (other.hasSize()) setSize(other.getSize());
        if (other.hasAlbumId()) setAlbumId(other.getAlbumId());
        if (other.hasAlbumTitle()) setAlbumTitle(other.getAlbumTitle());
        if (other.hasOrderNum()) setOrderNum(other.getOrderNum());
        if (other.hasCollection()) setCollection(other.getCollection());
        // Unknown bytes from both sides are kept, this builder's first.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Marks id present even for 0.
       */
      public Builder setId(int value) {
        id_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * Refuses null; the empty string is accepted and marked present.
       */
      public Builder setTitle(String value) {
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      /**
       * Refuses null; otherwise stores the author and marks bit 0x4.
       */
      public Builder setAuthor(String value) {
        if (value == null) throw new NullPointerException();
        author_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      /**
       * Refuses null; the text is stored as given, without any format check.
       */
      public Builder setCoverUrl(String value) {
        if (value == null) throw new NullPointerException();
        coverUrl_ = value;
        bitField0_ |= 0x8;
        return this;
      }
      /**
       * No unit or range is enforced; the int is stored as given.
       */
      public Builder setDuration(int value) {
        duration_ = value;
        bitField0_ |= 0x10;
        return this;
      }
      /**
       * Stored as given, even if negative.
       */
      public Builder setSize(int value) {
        size_ = value;
        bitField0_ |= 0x20;
        return this;
      }
      /**
       * Stores the album id without any cross-check against albumTitle.
       */
      public Builder setAlbumId(int value) {
        albumId_ = value;
        bitField0_ |= 0x40;
        return this;
      }
      /**
       * Refuses null; marks bit 0x80.
       */
      public Builder setAlbumTitle(String value) {
        if (value == null) throw new NullPointerException();
        albumTitle_ = value;
        bitField0_ |= 0x80;
        return this;
      }
      /**
       * Any int is accepted as the order number.
       */
      public Builder setOrderNum(int value) {
        orderNum_ = value;
        bitField0_ |= 0x100;
        return this;
      }
      /**
       * Marks presence even for false, so the field is still sent.
       */
      public Builder setCollection(boolean value) {
        collection_ = value;
        bitField0_ |= 0x200;
        return this;
      }
    }
    static {
      defaultInstance = new StoryInfoMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryInfoListMsg}
   */
  public static final class StoryInfoListMsg extends GeneratedMessageLite {
    /**
     * Empty StoryInfoListMsg shared by all callers; its list is empty.
     */
    private static final StoryInfoListMsg defaultInstance;
    public static Parser<StoryInfoListMsg> PARSER = new AbstractParser<StoryInfoListMsg>() {
      public StoryInfoListMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryInfoListMsg(input, extensionRegistry);
      }
    };
    /**
     * No presence bitmask is needed, because the only field is repeated and an empty list simply
     * writes nothing.
     */
    private final ByteString unknownFields;
    // repeated .StoryInfoMsg storyInfoMsgList = 1;
    private List<StoryInfoMsg> storyInfoMsgList_;

    private StoryInfoListMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryInfoListMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private StoryInfoListMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag set once the shared empty list from initFields has been replaced by a new
      // ArrayList that can be added to.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1 as a length-delimited StoryInfoMsg; every occurrence adds one
            // element, in input order.
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                storyInfoMsgList_ = new ArrayList<StoryInfoMsg>();
                mutable_bitField0_ |= 0x1;
              }
              storyInfoMsgList_.add(input.readMessage(StoryInfoMsg.PARSER, extensionRegistry));
              break;
            default:
              // Unrecognised tags are kept as unknown bytes.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if ((mutable_bitField0_ & 0x1) != 0) {
          // Wraps the list read-only, even after a failed parse.
          storyInfoMsgList_ = Collections.unmodifiableList(storyInfoMsgList_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static StoryInfoListMsg getDefaultInstance() { return defaultInstance; }
    public StoryInfoListMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryInfoListMsg> getParserForType() { return PARSER; }

    public List<StoryInfoMsg> getStoryInfoMsgListList() { return storyInfoMsgList_; }
    public int getStoryInfoMsgListCount() { return storyInfoMsgList_.size(); }
    public StoryInfoMsg getStoryInfoMsgList(int index) { return storyInfoMsgList_.get(index); }

    private void initFields() {
      // Unmodifiable empty list, so the count is 0 and no index is valid when field 1 is absent.
      storyInfoMsgList_ = Collections.<StoryInfoMsg>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes one tagged, length-prefixed entry per element, in list order.
      for (int i = 0; i < storyInfoMsgList_.size(); i++) output.writeMessage(1, storyInfoMsgList_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, two elements of 6 and 4 bytes cost (1+1+6) + (1+1+4) = 14.
      for (int i = 0; i < storyInfoMsgList_.size(); i++) size += CodedOutputStream.computeMessageSize(1, storyInfoMsgList_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryInfoListMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryInfoListMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryInfoListMsg, Builder> {
      /**
       * Bit 0x1 here means the builder owns a private mutable list. It is not a presence flag and
       * never reaches the message.
       */
      private int bitField0_;
      private List<StoryInfoMsg> storyInfoMsgList_ = Collections.<StoryInfoMsg>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryInfoListMsg getDefaultInstanceForType() { return StoryInfoListMsg.getDefaultInstance(); }
      public StoryInfoListMsg build() {
        StoryInfoListMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryInfoListMsg buildPartial() {
        StoryInfoListMsg result = new StoryInfoListMsg(this);
        if ((bitField0_ & 0x1) != 0) {
          // Makes the list read-only and releases ownership, so the message and the builder share
          // it and the next add copies it first.
          storyInfoMsgList_ = Collections.unmodifiableList(storyInfoMsgList_);
          bitField0_ &= ~0x1;
        }
        result.storyInfoMsgList_ = storyInfoMsgList_;
        return result;
      }
      public Builder mergeFrom(StoryInfoListMsg other) {
        if (other == StoryInfoListMsg.getDefaultInstance()) return this;
        // An empty builder takes over the other message's list without copying. A non-empty
        // builder copies its own list and appends, so [A] merged with [B, C] gives [A, B, C].
        if (!other.storyInfoMsgList_.isEmpty()) {
          if (storyInfoMsgList_.isEmpty()) {
            storyInfoMsgList_ = other.storyInfoMsgList_;
            bitField0_ &= ~0x1;
          } else {
            ensureStoryInfoMsgListIsMutable();
            storyInfoMsgList_.addAll(other.storyInfoMsgList_);
          }
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      private void ensureStoryInfoMsgListIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          // Copy-on-write: copies into a new ArrayList before the first change after the list was
          // shared.
          storyInfoMsgList_ = new ArrayList<StoryInfoMsg>(storyInfoMsgList_);
          bitField0_ |= 0x1;
        }
      }
      public Builder addStoryInfoMsgList(StoryInfoMsg value) {
        // Refuses null elements.
        if (value == null) throw new NullPointerException();
        ensureStoryInfoMsgListIsMutable();
        storyInfoMsgList_.add(value);
        return this;
      }
      public Builder addAllStoryInfoMsgList(Iterable<? extends StoryInfoMsg> values) {
        ensureStoryInfoMsgListIsMutable();
        // Appends the given values in iteration order after the existing elements.
        AbstractMessageLite.Builder.addAll(values, storyInfoMsgList_);
        return this;
      }
    }
    static {
      defaultInstance = new StoryInfoListMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryInfoPageMsg}
   */
  public static final class StoryInfoPageMsg extends GeneratedMessageLite {
    /**
     * Empty StoryInfoPageMsg shared by all callers; pageInfoMsg reads PageInfoMsg's empty instance
     * and the story list is empty.
     */
    private static final StoryInfoPageMsg defaultInstance;
    public static Parser<StoryInfoPageMsg> PARSER = new AbstractParser<StoryInfoPageMsg>() {
      public StoryInfoPageMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryInfoPageMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Only bit 0x1 is a presence flag, for pageInfoMsg; the story list needs none.
     */
    private int bitField0_;
    // optional .PageInfoMsg pageInfoMsg = 1;
    private PageInfoMsg pageInfoMsg_;
    // repeated .StoryInfoMsg storyInfoMsgList = 2;
    private List<StoryInfoMsg> storyInfoMsgList_;

    private StoryInfoPageMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryInfoPageMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private StoryInfoPageMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Bit 0x2 tracks whether the story list has been replaced by a growable ArrayList during
      // this parse.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1, the embedded PageInfoMsg.
            case 10:
              // A repeated pageInfoMsg merges into the earlier one, so a later {pages: 5} keeps an
              // earlier pageNum.
              PageInfoMsg.Builder pageInfoMsgBuilder = (bitField0_ & 0x1) != 0 ? pageInfoMsg_.toBuilder() : null;
              pageInfoMsg_ = input.readMessage(PageInfoMsg.PARSER, extensionRegistry);
              if (pageInfoMsgBuilder != null) {
                pageInfoMsg_ = pageInfoMsgBuilder.mergeFrom(pageInfoMsg_).buildPartial();
              }
              bitField0_ |= 0x1;
              break;
            // Tag 18 is field 2; each occurrence appends one StoryInfoMsg.
            case 18:
              if ((mutable_bitField0_ & 0x2) == 0) {
                storyInfoMsgList_ = new ArrayList<StoryInfoMsg>();
                mutable_bitField0_ |= 0x2;
              }
              storyInfoMsgList_.add(input.readMessage(StoryInfoMsg.PARSER, extensionRegistry));
              break;
            default:
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if ((mutable_bitField0_ & 0x2) != 0) {
          // Wraps the story list read-only, even after a failed parse.
          storyInfoMsgList_ = Collections.unmodifiableList(storyInfoMsgList_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static StoryInfoPageMsg getDefaultInstance() { return defaultInstance; }
    public StoryInfoPageMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryInfoPageMsg> getParserForType() { return PARSER; }

    public boolean hasPageInfoMsg() { return (bitField0_ & 0x1) != 0; }
    public PageInfoMsg getPageInfoMsg() { return pageInfoMsg_; }
    public List<StoryInfoMsg> getStoryInfoMsgListList() { return storyInfoMsgList_; }
    public int getStoryInfoMsgListCount() { return storyInfoMsgList_.size(); }
    public StoryInfoMsg getStoryInfoMsgList(int index) { return storyInfoMsgList_.get(index); }

    private void initFields() {
      // An unset page info reads as the empty instance and the story list as empty, never null.
      pageInfoMsg_ = PageInfoMsg.getDefaultInstance();
      storyInfoMsgList_ = Collections.<StoryInfoMsg>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // pageInfoMsg is written first when present, then each story in order, then the unknown
      // bytes.
      if ((bitField0_ & 0x1) != 0) output.writeMessage(1, pageInfoMsg_);
      for (int i = 0; i < storyInfoMsgList_.size(); i++) output.writeMessage(2, storyInfoMsgList_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, page info of 4 bytes plus one story of 6 bytes cost (1+1+4) + (1+1+6) = 14.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeMessageSize(1, pageInfoMsg_);
      for (int i = 0; i < storyInfoMsgList_.size(); i++) size += CodedOutputStream.computeMessageSize(2, storyInfoMsgList_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryInfoPageMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryInfoPageMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryInfoPageMsg, Builder> {
      /**
       * Two meanings share this mask: 0x1 is the presence of pageInfoMsg and 0x2 is ownership of a
       * mutable story list.
       */
      private int bitField0_;
      private PageInfoMsg pageInfoMsg_ = PageInfoMsg.getDefaultInstance();
      private List<StoryInfoMsg> storyInfoMsgList_ = Collections.<StoryInfoMsg>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryInfoPageMsg getDefaultInstanceForType() { return StoryInfoPageMsg.getDefaultInstance(); }
      public StoryInfoPageMsg build() {
        StoryInfoPageMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryInfoPageMsg buildPartial() {
        StoryInfoPageMsg result = new StoryInfoPageMsg(this);
        // Builds the message's mask from presence bits only, so the list-ownership bit 0x2 never
        // reaches the message.
        int to_bitField0_ = 0;
        if ((bitField0_ & 0x1) != 0) to_bitField0_ |= 0x1;
        result.pageInfoMsg_ = pageInfoMsg_;
        if ((bitField0_ & 0x2) != 0) {
          // Makes the list read-only and clears ownership so later adds copy it first.
          storyInfoMsgList_ = Collections.unmodifiableList(storyInfoMsgList_);
          bitField0_ &= ~0x2;
        }
        result.storyInfoMsgList_ = storyInfoMsgList_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      public Builder mergeFrom(StoryInfoPageMsg other) {
        if (other == StoryInfoPageMsg.getDefaultInstance()) return this;
        // Merges the page info field-wise when present.
        if (other.hasPageInfoMsg()) mergePageInfoMsg(other.getPageInfoMsg());
        if (!other.storyInfoMsgList_.isEmpty()) {
          // An empty builder list takes over the other's list; otherwise the other's stories are
          // appended after the existing ones.
          if (storyInfoMsgList_.isEmpty()) {
            storyInfoMsgList_ = other.storyInfoMsgList_;
            bitField0_ &= ~0x2;
          } else {
            ensureStoryInfoMsgListIsMutable();
            storyInfoMsgList_.addAll(other.storyInfoMsgList_);
          }
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setPageInfoMsg(PageInfoMsg value) {
        if (value == null) throw new NullPointerException();
        pageInfoMsg_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setPageInfoMsg(PageInfoMsg.Builder builderForValue) {
        pageInfoMsg_ = builderForValue.build();
        bitField0_ |= 0x1;
        return this;
      }
      public Builder mergePageInfoMsg(PageInfoMsg value) {
        // Merges into the present, non-default page info; otherwise takes the incoming one
        // directly.
        if ((bitField0_ & 0x1) != 0 && pageInfoMsg_ != PageInfoMsg.getDefaultInstance()) {
          pageInfoMsg_ = PageInfoMsg.newBuilder(pageInfoMsg_).mergeFrom(value).buildPartial();
        } else {
          pageInfoMsg_ = value;
        }
        bitField0_ |= 0x1;
        return this;
      }
      private void ensureStoryInfoMsgListIsMutable() {
        if ((bitField0_ & 0x2) == 0) {
          // Copies into a new ArrayList and takes ownership before the first change.
          storyInfoMsgList_ = new ArrayList<StoryInfoMsg>(storyInfoMsgList_);
          bitField0_ |= 0x2;
        }
      }
      public Builder addStoryInfoMsgList(StoryInfoMsg value) {
        // Refuses null stories.
        if (value == null) throw new NullPointerException();
        ensureStoryInfoMsgListIsMutable();
        storyInfoMsgList_.add(value);
        return this;
      }
      public Builder addAllStoryInfoMsgList(Iterable<? extends StoryInfoMsg> values) {
        ensureStoryInfoMsgListIsMutable();
        // Appends the given stories in iteration order.
        AbstractMessageLite.Builder.addAll(values, storyInfoMsgList_);
        return this;
      }
    }
    static {
      defaultInstance = new StoryInfoPageMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryClassifyMsg}
   */
  public static final class StoryClassifyMsg extends GeneratedMessageLite {
    /**
     * Empty StoryClassifyMsg shared by all callers; id reads 0 and the strings read empty.
     */
    private static final StoryClassifyMsg defaultInstance;
    public static Parser<StoryClassifyMsg> PARSER = new AbstractParser<StoryClassifyMsg>() {
      public StoryClassifyMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryClassifyMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark id, title, icon and type in that order.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional string title = 2;
    private String title_;
    // optional string icon = 3;
    private String icon_;
    // optional string type = 4;
    private String type_;

    private StoryClassifyMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryClassifyMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads one varint and three strings; a repeated tag keeps the last value.
     */
    private StoryClassifyMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 (id), a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tags 18, 26 and 34 are the length-delimited strings of fields 2, 3 and 4.
            case 18: bitField0_ |= 0x2; title_ = input.readString(); break;
            case 26: bitField0_ |= 0x4; icon_ = input.readString(); break;
            case 34: bitField0_ |= 0x8; type_ = input.readString(); break;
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

    public static StoryClassifyMsg getDefaultInstance() { return defaultInstance; }
    public StoryClassifyMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryClassifyMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasTitle() { return (bitField0_ & 0x2) != 0; }
    public String getTitle() { return title_; }
    public boolean hasIcon() { return (bitField0_ & 0x4) != 0; }
    public String getIcon() { return icon_; }
    public boolean hasType() { return (bitField0_ & 0x8) != 0; }
    public String getType() { return type_; }

    private void initFields() {
      // Strings default to empty, not null.
      id_ = 0;
      title_ = "";
      icon_ = "";
      type_ = "";
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Caches the size, then writes id, title, icon and type when present, followed by the
      // unknown bytes.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, title_);
      if ((bitField0_ & 0x4) != 0) output.writeString(3, icon_);
      if ((bitField0_ & 0x8) != 0) output.writeString(4, type_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, id 3 and title "News" give 2 + (1+1+4) = 8 bytes.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, icon_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeStringSize(4, type_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryClassifyMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryClassifyMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryClassifyMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      private String title_ = "";
      private String icon_ = "";
      private String type_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryClassifyMsg getDefaultInstanceForType() { return StoryClassifyMsg.getDefaultInstance(); }
      public StoryClassifyMsg build() {
        StoryClassifyMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryClassifyMsg buildPartial() {
        StoryClassifyMsg result = new StoryClassifyMsg(this);
        // Copies all four values and the presence mask.
        result.id_ = id_;
        result.title_ = title_;
        result.icon_ = icon_;
        result.type_ = type_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StoryClassifyMsg other) {
        if (other == StoryClassifyMsg.getDefaultInstance()) return this;
        // Takes over only the fields the other message has.
        if (other.hasId()) setId(other.getId());
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasIcon()) setIcon(other.getIcon());
        if (other.hasType()) setType(other.getType());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Marks id present even for 0.
       */
      public Builder setId(int value) {
        id_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * Refuses null; empty text is accepted and sent.
       */
      public Builder setTitle(String value) {
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      /**
       * Refuses null; the value is stored without any check.
       */
      public Builder setIcon(String value) {
        if (value == null) throw new NullPointerException();
        icon_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      /**
       * Here type is free text, not StoryBannerTypeEnum; null is refused.
       */
      public Builder setType(String value) {
        if (value == null) throw new NullPointerException();
        type_ = value;
        bitField0_ |= 0x8;
        return this;
      }
    }
    static {
      defaultInstance = new StoryClassifyMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryClassifyListMsg}
   */
  public static final class StoryClassifyListMsg extends GeneratedMessageLite {
    /**
     * Empty StoryClassifyListMsg shared by all callers; its list is empty.
     */
    private static final StoryClassifyListMsg defaultInstance;
    public static Parser<StoryClassifyListMsg> PARSER = new AbstractParser<StoryClassifyListMsg>() {
      public StoryClassifyListMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryClassifyListMsg(input, extensionRegistry);
      }
    };
    /**
     * No presence bitmask: the single repeated field writes nothing when empty.
     */
    private final ByteString unknownFields;
    // repeated .StoryClassifyMsg storyClassifyMsg = 1;
    private List<StoryClassifyMsg> storyClassifyMsg_;

    private StoryClassifyListMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryClassifyListMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private StoryClassifyListMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Bit 0x1 marks that the empty default list has been swapped for a growable one.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1; each occurrence appends one StoryClassifyMsg in input order.
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                storyClassifyMsg_ = new ArrayList<StoryClassifyMsg>();
                mutable_bitField0_ |= 0x1;
              }
              storyClassifyMsg_.add(input.readMessage(StoryClassifyMsg.PARSER, extensionRegistry));
              break;
            default:
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if ((mutable_bitField0_ & 0x1) != 0) {
          // Wraps the list read-only, even after a failed parse.
          storyClassifyMsg_ = Collections.unmodifiableList(storyClassifyMsg_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static StoryClassifyListMsg getDefaultInstance() { return defaultInstance; }
    public StoryClassifyListMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryClassifyListMsg> getParserForType() { return PARSER; }

    public List<StoryClassifyMsg> getStoryClassifyMsgList() { return storyClassifyMsg_; }
    public int getStoryClassifyMsgCount() { return storyClassifyMsg_.size(); }
    public StoryClassifyMsg getStoryClassifyMsg(int index) { return storyClassifyMsg_.get(index); }

    private void initFields() {
      // Empty immutable list when nothing was parsed.
      storyClassifyMsg_ = Collections.<StoryClassifyMsg>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes one tagged, length-prefixed entry per category.
      for (int i = 0; i < storyClassifyMsg_.size(); i++) output.writeMessage(1, storyClassifyMsg_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, three categories of 8 bytes each cost 3 × (1+1+8) = 30.
      for (int i = 0; i < storyClassifyMsg_.size(); i++) size += CodedOutputStream.computeMessageSize(1, storyClassifyMsg_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryClassifyListMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryClassifyListMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryClassifyListMsg, Builder> {
      /**
       * Bit 0x1 means the builder owns a mutable list; it is never copied to the message.
       */
      private int bitField0_;
      private List<StoryClassifyMsg> storyClassifyMsg_ = Collections.<StoryClassifyMsg>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryClassifyListMsg getDefaultInstanceForType() { return StoryClassifyListMsg.getDefaultInstance(); }
      public StoryClassifyListMsg build() {
        StoryClassifyListMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryClassifyListMsg buildPartial() {
        StoryClassifyListMsg result = new StoryClassifyListMsg(this);
        if ((bitField0_ & 0x1) != 0) {
          // Makes the list read-only and releases ownership before sharing it with the message.
          storyClassifyMsg_ = Collections.unmodifiableList(storyClassifyMsg_);
          bitField0_ &= ~0x1;
        }
        result.storyClassifyMsg_ = storyClassifyMsg_;
        return result;
      }
      public Builder mergeFrom(StoryClassifyListMsg other) {
        if (other == StoryClassifyListMsg.getDefaultInstance()) return this;
        // An empty builder adopts the other's list; otherwise categories are appended after the
        // existing ones, and duplicates are kept.
        if (!other.storyClassifyMsg_.isEmpty()) {
          if (storyClassifyMsg_.isEmpty()) {
            storyClassifyMsg_ = other.storyClassifyMsg_;
            bitField0_ &= ~0x1;
          } else {
            ensureStoryClassifyMsgIsMutable();
            storyClassifyMsg_.addAll(other.storyClassifyMsg_);
          }
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      private void ensureStoryClassifyMsgIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          // Copy-on-write before the first change after sharing.
          storyClassifyMsg_ = new ArrayList<StoryClassifyMsg>(storyClassifyMsg_);
          bitField0_ |= 0x1;
        }
      }
      public Builder addStoryClassifyMsg(StoryClassifyMsg value) {
        // Refuses null categories.
        if (value == null) throw new NullPointerException();
        ensureStoryClassifyMsgIsMutable();
        storyClassifyMsg_.add(value);
        return this;
      }
      public Builder addAllStoryClassifyMsg(Iterable<? extends StoryClassifyMsg> values) {
        ensureStoryClassifyMsgIsMutable();
        // Appends the given categories in iteration order.
        AbstractMessageLite.Builder.addAll(values, storyClassifyMsg_);
        return this;
      }
    }
    static {
      defaultInstance = new StoryClassifyListMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryBannerMsg}
   */
  public static final class StoryBannerMsg extends GeneratedMessageLite {
    /**
     * Empty StoryBannerMsg shared by all callers; type reads STORY, referenceId 0 and the strings
     * empty.
     */
    private static final StoryBannerMsg defaultInstance;
    public static Parser<StoryBannerMsg> PARSER = new AbstractParser<StoryBannerMsg>() {
      public StoryBannerMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryBannerMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bits 0x1 to 0x8 mark type, referenceId, title and imgUrl in that order.
     */
    private int bitField0_;
    // optional .StoryBannerTypeEnum type = 1;
    private StoryBannerTypeEnum type_;
    // optional int32 referenceId = 2;
    private int referenceId_;
    // optional string title = 3;
    private String title_;
    // optional string imgUrl = 4;
    private String imgUrl_;

    private StoryBannerMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryBannerMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads an enum, a varint and two strings; unknown enum numbers are kept as unknown bytes
     * rather than rejected.
     */
    private StoryBannerMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1, an enum sent as a varint.
            case 8:
              int rawType = input.readEnum();
              // Numbers unknown to StoryBannerTypeEnum (anything but 1) are not dropped: the tag
              // and the raw number go to the unknown-field buffer and type stays unset, so a
              // re-encode sends them back unchanged.
              StoryBannerTypeEnum valueType = StoryBannerTypeEnum.valueOf(rawType);
              if (valueType == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawType);
              } else {
                bitField0_ |= 0x1;
                type_ = valueType;
              }
              break;
            // Tag 16 is field 2 (referenceId), a varint.
            case 16: bitField0_ |= 0x2; referenceId_ = input.readInt32(); break;
            // Tags 26 and 34 are the length-delimited strings of fields 3 and 4.
            case 26: bitField0_ |= 0x4; title_ = input.readString(); break;
            case 34: bitField0_ |= 0x8; imgUrl_ = input.readString(); break;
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

    public static StoryBannerMsg getDefaultInstance() { return defaultInstance; }
    public StoryBannerMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryBannerMsg> getParserForType() { return PARSER; }

    public boolean hasType() { return (bitField0_ & 0x1) != 0; }
    public StoryBannerTypeEnum getType() { return type_; }
    public boolean hasReferenceId() { return (bitField0_ & 0x2) != 0; }
    public int getReferenceId() { return referenceId_; }
    public boolean hasTitle() { return (bitField0_ & 0x4) != 0; }
    public String getTitle() { return title_; }
    public boolean hasImgUrl() { return (bitField0_ & 0x8) != 0; }
    public String getImgUrl() { return imgUrl_; }

    private void initFields() {
      // getType() returns STORY even when field 1 was absent; use hasType() to tell the cases
      // apart.
      type_ = StoryBannerTypeEnum.STORY;
      referenceId_ = 0;
      title_ = "";
      imgUrl_ = "";
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes the enum's wire number, not its position.
      if ((bitField0_ & 0x1) != 0) output.writeEnum(1, type_.getNumber());
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, referenceId_);
      if ((bitField0_ & 0x4) != 0) output.writeString(3, title_);
      if ((bitField0_ & 0x8) != 0) output.writeString(4, imgUrl_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, type STORY and referenceId 42 give 2 + 2 = 4 bytes.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, referenceId_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, title_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeStringSize(4, imgUrl_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryBannerMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryBannerMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryBannerMsg, Builder> {
      private int bitField0_;
      /**
       * The builder also starts at STORY, but the type is sent only after setType marks it
       * present.
       */
      private StoryBannerTypeEnum type_ = StoryBannerTypeEnum.STORY;
      private int referenceId_ = 0;
      private String title_ = "";
      private String imgUrl_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryBannerMsg getDefaultInstanceForType() { return StoryBannerMsg.getDefaultInstance(); }
      public StoryBannerMsg build() {
        StoryBannerMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryBannerMsg buildPartial() {
        StoryBannerMsg result = new StoryBannerMsg(this);
        // Copies the four values and the presence mask.
        result.type_ = type_;
        result.referenceId_ = referenceId_;
        result.title_ = title_;
        result.imgUrl_ = imgUrl_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StoryBannerMsg other) {
        if (other == StoryBannerMsg.getDefaultInstance()) return this;
        // Takes over the other message's type only if it was present there.
        if (other.hasType()) setType(other.getType());
        if (other.hasReferenceId()) setReferenceId(other.getReferenceId());
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasImgUrl()) setImgUrl(other.getImgUrl());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setType(StoryBannerTypeEnum value) {
        // Refuses null, so a present type always has a wire number.
        if (value == null) throw new NullPointerException();
        type_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setReferenceId(int value) {
        // Any int is accepted; nothing checks it against a story.
        referenceId_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setTitle(String value) {
        // Refuses null; marks bit 0x4.
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setImgUrl(String value) {
        // Refuses null; the text is stored without any format check.
        if (value == null) throw new NullPointerException();
        imgUrl_ = value;
        bitField0_ |= 0x8;
        return this;
      }
    }
    static {
      defaultInstance = new StoryBannerMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryMsg}
   */
  public static final class StoryMsg extends GeneratedMessageLite {
    /**
     * Empty StoryMsg shared by all callers; its nested story list is StoryInfoListMsg's empty
     * instance.
     */
    private static final StoryMsg defaultInstance;
    public static Parser<StoryMsg> PARSER = new AbstractParser<StoryMsg>() {
      public StoryMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks id, 0x2 title and 0x4 the nested story list.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional string title = 2;
    private String title_;
    // optional .StoryInfoListMsg storyInfoListMsg = 3;
    private StoryInfoListMsg storyInfoListMsg_;

    private StoryMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads id, title and one embedded story list; a repeated list field is merged into the
     * earlier one.
     */
    private StoryMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 (id), a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tag 18 is field 2 (title), a length-delimited string.
            case 18: bitField0_ |= 0x2; title_ = input.readString(); break;
            // Tag 26 is field 3, an embedded StoryInfoListMsg.
            case 26:
              // A second occurrence is merged through StoryInfoListMsg's builder, which appends
              // lists, so [A] followed by [B] yields [A, B].
              StoryInfoListMsg.Builder storyInfoListMsgBuilder = (bitField0_ & 0x4) != 0 ? storyInfoListMsg_.toBuilder() : null;
              storyInfoListMsg_ = input.readMessage(StoryInfoListMsg.PARSER, extensionRegistry);
              if (storyInfoListMsgBuilder != null) {
                storyInfoListMsg_ = storyInfoListMsgBuilder.mergeFrom(storyInfoListMsg_).buildPartial();
              }
              bitField0_ |= 0x4;
              break;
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

    public static StoryMsg getDefaultInstance() { return defaultInstance; }
    public StoryMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasTitle() { return (bitField0_ & 0x2) != 0; }
    public String getTitle() { return title_; }
    public boolean hasStoryInfoListMsg() { return (bitField0_ & 0x4) != 0; }
    public StoryInfoListMsg getStoryInfoListMsg() { return storyInfoListMsg_; }

    private void initFields() {
      id_ = 0;
      title_ = "";
      // An unset story list reads as the empty instance, never null.
      storyInfoListMsg_ = StoryInfoListMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, title_);
      // Writes the nested list with its length prefix after id and title.
      if ((bitField0_ & 0x4) != 0) output.writeMessage(3, storyInfoListMsg_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      // For example, id 1, title "Kids" and a 14-byte list give 2 + 6 + (1+1+14) = 24.
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeMessageSize(3, storyInfoListMsg_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      private String title_ = "";
      private StoryInfoListMsg storyInfoListMsg_ = StoryInfoListMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryMsg getDefaultInstanceForType() { return StoryMsg.getDefaultInstance(); }
      public StoryMsg build() {
        StoryMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryMsg buildPartial() {
        StoryMsg result = new StoryMsg(this);
        result.id_ = id_;
        result.title_ = title_;
        // Shares the nested list message by reference; it exposes no setters.
        result.storyInfoListMsg_ = storyInfoListMsg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StoryMsg other) {
        if (other == StoryMsg.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        if (other.hasTitle()) setTitle(other.getTitle());
        // Merges the nested list, so stories from both sides are kept.
        if (other.hasStoryInfoListMsg()) mergeStoryInfoListMsg(other.getStoryInfoListMsg());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setId(int value) {
        id_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setTitle(String value) {
        // Refuses null; marks bit 0x2.
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setStoryInfoListMsg(StoryInfoListMsg value) {
        if (value == null) throw new NullPointerException();
        storyInfoListMsg_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setStoryInfoListMsg(StoryInfoListMsg.Builder builderForValue) {
        // Builds the given builder now; later changes to it are not seen.
        storyInfoListMsg_ = builderForValue.build();
        bitField0_ |= 0x4;
        return this;
      }
      public Builder mergeStoryInfoListMsg(StoryInfoListMsg value) {
        // Merges into a present, non-default list, otherwise replaces it; either way the field
        // becomes present.
        if ((bitField0_ & 0x4) != 0 && storyInfoListMsg_ != StoryInfoListMsg.getDefaultInstance()) {
          storyInfoListMsg_ = StoryInfoListMsg.newBuilder(storyInfoListMsg_).mergeFrom(value).buildPartial();
        } else {
          storyInfoListMsg_ = value;
        }
        bitField0_ |= 0x4;
        return this;
      }
    }
    static {
      defaultInstance = new StoryMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryPageMsg}
   */
  public static final class StoryPageMsg extends GeneratedMessageLite {
    /**
     * Empty StoryPageMsg shared by all callers; all three lists are empty.
     */
    private static final StoryPageMsg defaultInstance;
    public static Parser<StoryPageMsg> PARSER = new AbstractParser<StoryPageMsg>() {
      public StoryPageMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryPageMsg(input, extensionRegistry);
      }
    };
    /**
     * No presence bitmask: the message has only the three repeated fields.
     */
    private final ByteString unknownFields;
    // repeated .StoryBannerMsg storyBannerMsg = 1;
    private List<StoryBannerMsg> storyBannerMsg_;
    // repeated .StoryClassifyMsg storyClassifyMsg = 2;
    private List<StoryClassifyMsg> storyClassifyMsg_;
    // repeated .StoryMsg storyMsg = 3;
    private List<StoryMsg> storyMsg_;

    private StoryPageMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryPageMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private StoryPageMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Bits 0x1, 0x2 and 0x4 track which of the banner, category and story lists have been given
      // a growable ArrayList during this parse.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1; each occurrence appends one banner.
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                storyBannerMsg_ = new ArrayList<StoryBannerMsg>();
                mutable_bitField0_ |= 0x1;
              }
              storyBannerMsg_.add(input.readMessage(StoryBannerMsg.PARSER, extensionRegistry));
              break;
            // Tag 18 is field 2; each occurrence appends one category.
            case 18:
              if ((mutable_bitField0_ & 0x2) == 0) {
                storyClassifyMsg_ = new ArrayList<StoryClassifyMsg>();
                mutable_bitField0_ |= 0x2;
              }
              storyClassifyMsg_.add(input.readMessage(StoryClassifyMsg.PARSER, extensionRegistry));
              break;
            // Tag 26 is field 3; each occurrence appends one story group.
            case 26:
              if ((mutable_bitField0_ & 0x4) == 0) {
                storyMsg_ = new ArrayList<StoryMsg>();
                mutable_bitField0_ |= 0x4;
              }
              storyMsg_.add(input.readMessage(StoryMsg.PARSER, extensionRegistry));
              break;
            default:
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Each list that was filled is wrapped read-only; untouched lists keep the shared empty
        // list.
        if ((mutable_bitField0_ & 0x1) != 0) {
          storyBannerMsg_ = Collections.unmodifiableList(storyBannerMsg_);
        }
        if ((mutable_bitField0_ & 0x2) != 0) {
          storyClassifyMsg_ = Collections.unmodifiableList(storyClassifyMsg_);
        }
        if ((mutable_bitField0_ & 0x4) != 0) {
          storyMsg_ = Collections.unmodifiableList(storyMsg_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static StoryPageMsg getDefaultInstance() { return defaultInstance; }
    public StoryPageMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryPageMsg> getParserForType() { return PARSER; }

    public List<StoryBannerMsg> getStoryBannerMsgList() { return storyBannerMsg_; }
    public int getStoryBannerMsgCount() { return storyBannerMsg_.size(); }
    public StoryBannerMsg getStoryBannerMsg(int index) { return storyBannerMsg_.get(index); }
    public List<StoryClassifyMsg> getStoryClassifyMsgList() { return storyClassifyMsg_; }
    public int getStoryClassifyMsgCount() { return storyClassifyMsg_.size(); }
    public StoryClassifyMsg getStoryClassifyMsg(int index) { return storyClassifyMsg_.get(index); }
    public List<StoryMsg> getStoryMsgList() { return storyMsg_; }
    public int getStoryMsgCount() { return storyMsg_.size(); }
    public StoryMsg getStoryMsg(int index) { return storyMsg_.get(index); }

    private void initFields() {
      // All three lists start as the immutable empty list, never null.
      storyBannerMsg_ = Collections.<StoryBannerMsg>emptyList();
      storyClassifyMsg_ = Collections.<StoryClassifyMsg>emptyList();
      storyMsg_ = Collections.<StoryMsg>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Writes all banners, then all categories, then all stories, so input that interleaved the
      // tags comes out grouped by field.
      getSerializedSize();
      for (int i = 0; i < storyBannerMsg_.size(); i++) output.writeMessage(1, storyBannerMsg_.get(i));
      for (int i = 0; i < storyClassifyMsg_.size(); i++) output.writeMessage(2, storyClassifyMsg_.get(i));
      for (int i = 0; i < storyMsg_.size(); i++) output.writeMessage(3, storyMsg_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, one 6-byte banner and two 10-byte stories cost (1+1+6) + 2 × (1+1+10) = 32.
      for (int i = 0; i < storyBannerMsg_.size(); i++) size += CodedOutputStream.computeMessageSize(1, storyBannerMsg_.get(i));
      for (int i = 0; i < storyClassifyMsg_.size(); i++) size += CodedOutputStream.computeMessageSize(2, storyClassifyMsg_.get(i));
      for (int i = 0; i < storyMsg_.size(); i++) size += CodedOutputStream.computeMessageSize(3, storyMsg_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryPageMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryPageMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryPageMsg, Builder> {
      /**
       * One ownership bit per list (0x1 banners, 0x2 categories, 0x4 stories); none is a presence
       * flag or reaches the message.
       */
      private int bitField0_;
      private List<StoryBannerMsg> storyBannerMsg_ = Collections.<StoryBannerMsg>emptyList();
      private List<StoryClassifyMsg> storyClassifyMsg_ = Collections.<StoryClassifyMsg>emptyList();
      private List<StoryMsg> storyMsg_ = Collections.<StoryMsg>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryPageMsg getDefaultInstanceForType() { return StoryPageMsg.getDefaultInstance(); }
      public StoryPageMsg build() {
        StoryPageMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryPageMsg buildPartial() {
        StoryPageMsg result = new StoryPageMsg(this);
        if ((bitField0_ & 0x1) != 0) {
          // Each owned list is made read-only and released before it is shared with the message.
          storyBannerMsg_ = Collections.unmodifiableList(storyBannerMsg_);
          bitField0_ &= ~0x1;
        }
        result.storyBannerMsg_ = storyBannerMsg_;
        if ((bitField0_ & 0x2) != 0) {
          storyClassifyMsg_ = Collections.unmodifiableList(storyClassifyMsg_);
          bitField0_ &= ~0x2;
        }
        result.storyClassifyMsg_ = storyClassifyMsg_;
        if ((bitField0_ & 0x4) != 0) {
          storyMsg_ = Collections.unmodifiableList(storyMsg_);
          bitField0_ &= ~0x4;
        }
        result.storyMsg_ = storyMsg_;
        return result;
      }
      public Builder mergeFrom(StoryPageMsg other) {
        if (other == StoryPageMsg.getDefaultInstance()) return this;
        // For each list, an empty builder list takes over the other's; otherwise the other's
        // elements are appended, so every kind is merged on its own.
        if (!other.storyBannerMsg_.isEmpty()) {
          if (storyBannerMsg_.isEmpty()) {
            storyBannerMsg_ = other.storyBannerMsg_;
            bitField0_ &= ~0x1;
          } else {
            ensureStoryBannerMsgIsMutable();
            storyBannerMsg_.addAll(other.storyBannerMsg_);
          }
        }
        if (!other.storyClassifyMsg_.isEmpty()) {
          if (storyClassifyMsg_.isEmpty()) {
            storyClassifyMsg_ = other.storyClassifyMsg_;
            bitField0_ &= ~0x2;
          } else {
            ensureStoryClassifyMsgIsMutable();
            storyClassifyMsg_.addAll(other.storyClassifyMsg_);
          }
        }
        if (!other.storyMsg_.isEmpty()) {
          if (storyMsg_.isEmpty()) {
            storyMsg_ = other.storyMsg_;
            bitField0_ &= ~0x4;
          } else {
            ensureStoryMsgIsMutable();
            storyMsg_.addAll(other.storyMsg_);
          }
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      private void ensureStoryBannerMsgIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          // Copy-on-write for banners before the first change after sharing.
          storyBannerMsg_ = new ArrayList<StoryBannerMsg>(storyBannerMsg_);
          bitField0_ |= 0x1;
        }
      }
      public Builder addStoryBannerMsg(StoryBannerMsg value) {
        // Refuses null banners.
        if (value == null) throw new NullPointerException();
        ensureStoryBannerMsgIsMutable();
        storyBannerMsg_.add(value);
        return this;
      }
      public Builder addAllStoryBannerMsg(Iterable<? extends StoryBannerMsg> values) {
        ensureStoryBannerMsgIsMutable();
        // Appends the given banners in iteration order.
        AbstractMessageLite.Builder.addAll(values, storyBannerMsg_);
        return this;
      }
      private void ensureStoryClassifyMsgIsMutable() {
        if ((bitField0_ & 0x2) == 0) {
          // Copy-on-write for categories.
          storyClassifyMsg_ = new ArrayList<StoryClassifyMsg>(storyClassifyMsg_);
          bitField0_ |= 0x2;
        }
      }
      public Builder addStoryClassifyMsg(StoryClassifyMsg value) {
        // Refuses null categories.
        if (value == null) throw new NullPointerException();
        ensureStoryClassifyMsgIsMutable();
        storyClassifyMsg_.add(value);
        return this;
      }
      public Builder addAllStoryClassifyMsg(Iterable<? extends StoryClassifyMsg> values) {
        ensureStoryClassifyMsgIsMutable();
        // Appends the given categories in iteration order.
        AbstractMessageLite.Builder.addAll(values, storyClassifyMsg_);
        return this;
      }
      private void ensureStoryMsgIsMutable() {
        if ((bitField0_ & 0x4) == 0) {
          // Copy-on-write for story groups.
          storyMsg_ = new ArrayList<StoryMsg>(storyMsg_);
          bitField0_ |= 0x4;
        }
      }
      public Builder addStoryMsg(StoryMsg value) {
        // Refuses null story groups.
        if (value == null) throw new NullPointerException();
        ensureStoryMsgIsMutable();
        storyMsg_.add(value);
        return this;
      }
      public Builder addAllStoryMsg(Iterable<? extends StoryMsg> values) {
        ensureStoryMsgIsMutable();
        // Appends the given story groups in iteration order.
        AbstractMessageLite.Builder.addAll(values, storyMsg_);
        return this;
      }
    }
    static {
      defaultInstance = new StoryPageMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryPlayMsg}
   */
  public static final class StoryPlayMsg extends GeneratedMessageLite {
    /**
     * Empty StoryPlayMsg shared by all callers; storyId and referId read 0 and the list type reads
     * CURRENT.
     */
    private static final StoryPlayMsg defaultInstance;
    public static Parser<StoryPlayMsg> PARSER = new AbstractParser<StoryPlayMsg>() {
      public StoryPlayMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryPlayMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks storyId, 0x2 the list type and 0x4 referId.
     */
    private int bitField0_;
    // optional int32 storyId = 1;
    private int storyId_;
    // optional .StoryListTypeEnum storyListTypeEnum = 2;
    private StoryListTypeEnum storyListTypeEnum_;
    // optional int32 referId = 3;
    private int referId_;

    private StoryPlayMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryPlayMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads two varints and an enum; unknown enum numbers are kept as unknown bytes.
     */
    private StoryPlayMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 (storyId), a varint.
            case 8: bitField0_ |= 0x1; storyId_ = input.readInt32(); break;
            // Tag 16 is field 2, an enum sent as a varint.
            case 16:
              int rawStoryListTypeEnum = input.readEnum();
              // An unknown number such as 9 gives null, so the tag and the raw value go to the
              // unknown bytes and the list type stays unset, reading CURRENT.
              StoryListTypeEnum valueStoryListTypeEnum = StoryListTypeEnum.valueOf(rawStoryListTypeEnum);
              if (valueStoryListTypeEnum == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawStoryListTypeEnum);
              } else {
                bitField0_ |= 0x2;
                storyListTypeEnum_ = valueStoryListTypeEnum;
              }
              break;
            // Tag 24 = (3 << 3) | 0 is field 3 (referId), a varint.
            case 24: bitField0_ |= 0x4; referId_ = input.readInt32(); break;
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

    public static StoryPlayMsg getDefaultInstance() { return defaultInstance; }
    public StoryPlayMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryPlayMsg> getParserForType() { return PARSER; }

    public boolean hasStoryId() { return (bitField0_ & 0x1) != 0; }
    public int getStoryId() { return storyId_; }
    public boolean hasStoryListTypeEnum() { return (bitField0_ & 0x2) != 0; }
    public StoryListTypeEnum getStoryListTypeEnum() { return storyListTypeEnum_; }
    public boolean hasReferId() { return (bitField0_ & 0x4) != 0; }
    public int getReferId() { return referId_; }

    private void initFields() {
      storyId_ = 0;
      // CURRENT is returned when field 2 is absent; hasStoryListTypeEnum() tells whether it was
      // sent.
      storyListTypeEnum_ = StoryListTypeEnum.CURRENT;
      referId_ = 0;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, storyId_);
      // Sends the enum's wire number, for example 3 for HISTORY.
      if ((bitField0_ & 0x2) != 0) output.writeEnum(2, storyListTypeEnum_.getNumber());
      if ((bitField0_ & 0x4) != 0) output.writeInt32(3, referId_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, storyId_);
      // For example, storyId 100, HISTORY and referId 0 all set give 2 + 2 + 2 = 6 bytes.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeEnumSize(2, storyListTypeEnum_.getNumber());
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeInt32Size(3, referId_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryPlayMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryPlayMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryPlayMsg, Builder> {
      private int bitField0_;
      private int storyId_ = 0;
      /**
       * The builder also starts at CURRENT, but the value is sent only after setStoryListTypeEnum.
       */
      private StoryListTypeEnum storyListTypeEnum_ = StoryListTypeEnum.CURRENT;
      private int referId_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryPlayMsg getDefaultInstanceForType() { return StoryPlayMsg.getDefaultInstance(); }
      public StoryPlayMsg build() {
        StoryPlayMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryPlayMsg buildPartial() {
        StoryPlayMsg result = new StoryPlayMsg(this);
        result.storyId_ = storyId_;
        // Copies the enum constant and the presence mask along with the ints.
        result.storyListTypeEnum_ = storyListTypeEnum_;
        result.referId_ = referId_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StoryPlayMsg other) {
        if (other == StoryPlayMsg.getDefaultInstance()) return this;
        if (other.hasStoryId()) setStoryId(other.getStoryId());
        // Takes over the other message's list type only if it was present there.
        if (other.hasStoryListTypeEnum()) setStoryListTypeEnum(other.getStoryListTypeEnum());
        if (other.hasReferId()) setReferId(other.getReferId());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setStoryId(int value) {
        storyId_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setStoryListTypeEnum(StoryListTypeEnum value) {
        // Refuses null, so a present list type always has a wire number.
        if (value == null) throw new NullPointerException();
        storyListTypeEnum_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setReferId(int value) {
        // Marks referId present even for 0.
        referId_ = value;
        bitField0_ |= 0x4;
        return this;
      }
    }
    static {
      defaultInstance = new StoryPlayMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryAlbumInfoMsg}
   */
  public static final class StoryAlbumInfoMsg extends GeneratedMessageLite {
    /**
     * Empty StoryAlbumInfoMsg shared by all callers; id reads 0 and coverUrl reads empty.
     */
    private static final StoryAlbumInfoMsg defaultInstance;
    public static Parser<StoryAlbumInfoMsg> PARSER = new AbstractParser<StoryAlbumInfoMsg>() {
      public StoryAlbumInfoMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryAlbumInfoMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks id and 0x2 marks coverUrl.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional string coverUrl = 2;
    private String coverUrl_;

    private StoryAlbumInfoMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryAlbumInfoMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads id and coverUrl; a repeated tag keeps the last value.
     */
    private StoryAlbumInfoMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 (id), a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tag 18 is field 2 (coverUrl), a length-delimited string.
            case 18: bitField0_ |= 0x2; coverUrl_ = input.readString(); break;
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

    public static StoryAlbumInfoMsg getDefaultInstance() { return defaultInstance; }
    public StoryAlbumInfoMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryAlbumInfoMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasCoverUrl() { return (bitField0_ & 0x2) != 0; }
    public String getCoverUrl() { return coverUrl_; }

    private void initFields() {
      id_ = 0;
      // coverUrl defaults to empty, not null.
      coverUrl_ = "";
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes id, then coverUrl, then the unknown bytes.
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, coverUrl_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, id 1 and a 30-byte ASCII coverUrl give 2 + (1+1+30) = 34 bytes.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, coverUrl_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryAlbumInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryAlbumInfoMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryAlbumInfoMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      private String coverUrl_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryAlbumInfoMsg getDefaultInstanceForType() { return StoryAlbumInfoMsg.getDefaultInstance(); }
      public StoryAlbumInfoMsg build() {
        StoryAlbumInfoMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryAlbumInfoMsg buildPartial() {
        StoryAlbumInfoMsg result = new StoryAlbumInfoMsg(this);
        // Copies both values and the presence mask.
        result.id_ = id_;
        result.coverUrl_ = coverUrl_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StoryAlbumInfoMsg other) {
        if (other == StoryAlbumInfoMsg.getDefaultInstance()) return this;
        // Takes over only the fields the other message has.
        if (other.hasId()) setId(other.getId());
        if (other.hasCoverUrl()) setCoverUrl(other.getCoverUrl());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Marks id present even for 0.
       */
      public Builder setId(int value) {
        id_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setCoverUrl(String value) {
        // Refuses null; the text is stored without any check.
        if (value == null) throw new NullPointerException();
        coverUrl_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      defaultInstance = new StoryAlbumInfoMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code StoryAndAlbumInfoMsg}
   */
  public static final class StoryAndAlbumInfoMsg extends GeneratedMessageLite {
    /**
     * Empty StoryAndAlbumInfoMsg shared by all callers; both nested fields read their types' empty
     * instances.
     */
    private static final StoryAndAlbumInfoMsg defaultInstance;
    public static Parser<StoryAndAlbumInfoMsg> PARSER = new AbstractParser<StoryAndAlbumInfoMsg>() {
      public StoryAndAlbumInfoMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StoryAndAlbumInfoMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks storyInfoMsg and 0x2 marks storyAlbumInfoMsg.
     */
    private int bitField0_;
    // optional .StoryInfoMsg storyInfoMsg = 1;
    private StoryInfoMsg storyInfoMsg_;
    // optional .StoryAlbumInfoMsg storyAlbumInfoMsg = 2;
    private StoryAlbumInfoMsg storyAlbumInfoMsg_;

    private StoryAndAlbumInfoMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StoryAndAlbumInfoMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads two embedded messages; each one that appears again is merged into its earlier value.
     */
    private StoryAndAlbumInfoMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 10 is field 1, an embedded StoryInfoMsg.
            case 10:
              // A repeated story record merges field by field, so a later {duration: 90} keeps an
              // earlier title.
              StoryInfoMsg.Builder storyInfoMsgBuilder = (bitField0_ & 0x1) != 0 ? storyInfoMsg_.toBuilder() : null;
              storyInfoMsg_ = input.readMessage(StoryInfoMsg.PARSER, extensionRegistry);
              if (storyInfoMsgBuilder != null) {
                storyInfoMsg_ = storyInfoMsgBuilder.mergeFrom(storyInfoMsg_).buildPartial();
              }
              bitField0_ |= 0x1;
              break;
            // Tag 18 is field 2, an embedded StoryAlbumInfoMsg.
            case 18:
              // A repeated album record merges into the earlier one in the same way.
              StoryAlbumInfoMsg.Builder storyAlbumInfoMsgBuilder = (bitField0_ & 0x2) != 0 ? storyAlbumInfoMsg_.toBuilder() : null;
              storyAlbumInfoMsg_ = input.readMessage(StoryAlbumInfoMsg.PARSER, extensionRegistry);
              if (storyAlbumInfoMsgBuilder != null) {
                storyAlbumInfoMsg_ = storyAlbumInfoMsgBuilder.mergeFrom(storyAlbumInfoMsg_).buildPartial();
              }
              bitField0_ |= 0x2;
              break;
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

    public static StoryAndAlbumInfoMsg getDefaultInstance() { return defaultInstance; }
    public StoryAndAlbumInfoMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StoryAndAlbumInfoMsg> getParserForType() { return PARSER; }

    public boolean hasStoryInfoMsg() { return (bitField0_ & 0x1) != 0; }
    public StoryInfoMsg getStoryInfoMsg() { return storyInfoMsg_; }
    public boolean hasStoryAlbumInfoMsg() { return (bitField0_ & 0x2) != 0; }
    public StoryAlbumInfoMsg getStoryAlbumInfoMsg() { return storyAlbumInfoMsg_; }

    private void initFields() {
      // Neither nested field is ever null; unset means the empty instance.
      storyInfoMsg_ = StoryInfoMsg.getDefaultInstance();
      storyAlbumInfoMsg_ = StoryAlbumInfoMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes the story record before the album record when present.
      if ((bitField0_ & 0x1) != 0) output.writeMessage(1, storyInfoMsg_);
      if ((bitField0_ & 0x2) != 0) output.writeMessage(2, storyAlbumInfoMsg_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Each nested field costs a tag, a length prefix and its size; a 6-byte story plus a 34-byte
      // album give 8 + 36 = 44.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeMessageSize(1, storyInfoMsg_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeMessageSize(2, storyAlbumInfoMsg_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StoryAndAlbumInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StoryAndAlbumInfoMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StoryAndAlbumInfoMsg, Builder> {
      private int bitField0_;
      private StoryInfoMsg storyInfoMsg_ = StoryInfoMsg.getDefaultInstance();
      private StoryAlbumInfoMsg storyAlbumInfoMsg_ = StoryAlbumInfoMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StoryAndAlbumInfoMsg getDefaultInstanceForType() { return StoryAndAlbumInfoMsg.getDefaultInstance(); }
      public StoryAndAlbumInfoMsg build() {
        StoryAndAlbumInfoMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StoryAndAlbumInfoMsg buildPartial() {
        StoryAndAlbumInfoMsg result = new StoryAndAlbumInfoMsg(this);
        // Shares both nested messages by reference.
        result.storyInfoMsg_ = storyInfoMsg_;
        result.storyAlbumInfoMsg_ = storyAlbumInfoMsg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(StoryAndAlbumInfoMsg other) {
        if (other == StoryAndAlbumInfoMsg.getDefaultInstance()) return this;
        // Merges both nested records field-wise instead of replacing them.
        if (other.hasStoryInfoMsg()) mergeStoryInfoMsg(other.getStoryInfoMsg());
        if (other.hasStoryAlbumInfoMsg()) mergeStoryAlbumInfoMsg(other.getStoryAlbumInfoMsg());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setStoryInfoMsg(StoryInfoMsg value) {
        // Refuses null; the empty instance is accepted and marked present.
        if (value == null) throw new NullPointerException();
        storyInfoMsg_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setStoryInfoMsg(StoryInfoMsg.Builder builderForValue) {
        // Builds the given builder now; later changes to it are not seen.
        storyInfoMsg_ = builderForValue.build();
        bitField0_ |= 0x1;
        return this;
      }
      public Builder mergeStoryInfoMsg(StoryInfoMsg value) {
        // Merges into a present, non-default record; otherwise takes the incoming one directly.
        if ((bitField0_ & 0x1) != 0 && storyInfoMsg_ != StoryInfoMsg.getDefaultInstance()) {
          storyInfoMsg_ = StoryInfoMsg.newBuilder(storyInfoMsg_).mergeFrom(value).buildPartial();
        } else {
          storyInfoMsg_ = value;
        }
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setStoryAlbumInfoMsg(StoryAlbumInfoMsg value) {
        // Refuses null; marks bit 0x2.
        if (value == null) throw new NullPointerException();
        storyAlbumInfoMsg_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setStoryAlbumInfoMsg(StoryAlbumInfoMsg.Builder builderForValue) {
        // Builds the album builder immediately and marks bit 0x2.
        storyAlbumInfoMsg_ = builderForValue.build();
        bitField0_ |= 0x2;
        return this;
      }
      public Builder mergeStoryAlbumInfoMsg(StoryAlbumInfoMsg value) {
        // Merges into a present, non-default album record; otherwise takes the incoming one.
        if ((bitField0_ & 0x2) != 0 && storyAlbumInfoMsg_ != StoryAlbumInfoMsg.getDefaultInstance()) {
          storyAlbumInfoMsg_ = StoryAlbumInfoMsg.newBuilder(storyAlbumInfoMsg_).mergeFrom(value).buildPartial();
        } else {
          storyAlbumInfoMsg_ = value;
        }
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      defaultInstance = new StoryAndAlbumInfoMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code PlayStoryMsg}
   */
  public static final class PlayStoryMsg extends GeneratedMessageLite {
    /**
     * Empty PlayStoryMsg shared by all callers; code reads 0, desc empty and storyInfoMsg the
     * empty StoryInfoMsg.
     */
    private static final PlayStoryMsg defaultInstance;
    public static Parser<PlayStoryMsg> PARSER = new AbstractParser<PlayStoryMsg>() {
      public PlayStoryMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PlayStoryMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks code, 0x2 desc and 0x4 the story record.
     */
    private int bitField0_;
    // optional int32 code = 1;
    private int code_;
    // optional string desc = 2;
    private String desc_;
    // optional .StoryInfoMsg storyInfoMsg = 3;
    private StoryInfoMsg storyInfoMsg_;

    private PlayStoryMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private PlayStoryMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads code, desc and one embedded StoryInfoMsg; a repeated story record is merged into the
     * earlier one.
     */
    private PlayStoryMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            // Tag 8 is field 1 (code), a varint; negative codes arrive as ten-byte varints.
            case 8: bitField0_ |= 0x1; code_ = input.readInt32(); break;
            // Tag 18 is field 2 (desc), a length-delimited string.
            case 18: bitField0_ |= 0x2; desc_ = input.readString(); break;
            // Tag 26 is field 3, an embedded StoryInfoMsg.
            case 26:
              // Turns an earlier record into a builder so the new one merges into it instead of
              // replacing it.
              StoryInfoMsg.Builder storyInfoMsgBuilder = (bitField0_ & 0x4) != 0 ? storyInfoMsg_.toBuilder() : null;
              storyInfoMsg_ = input.readMessage(StoryInfoMsg.PARSER, extensionRegistry);
              if (storyInfoMsgBuilder != null) {
                storyInfoMsg_ = storyInfoMsgBuilder.mergeFrom(storyInfoMsg_).buildPartial();
              }
              bitField0_ |= 0x4;
              break;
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

    public static PlayStoryMsg getDefaultInstance() { return defaultInstance; }
    public PlayStoryMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<PlayStoryMsg> getParserForType() { return PARSER; }

    public boolean hasCode() { return (bitField0_ & 0x1) != 0; }
    public int getCode() { return code_; }
    public boolean hasDesc() { return (bitField0_ & 0x2) != 0; }
    public String getDesc() { return desc_; }
    public boolean hasStoryInfoMsg() { return (bitField0_ & 0x4) != 0; }
    public StoryInfoMsg getStoryInfoMsg() { return storyInfoMsg_; }

    private void initFields() {
      code_ = 0;
      desc_ = "";
      // An unset record reads as the empty instance, never null.
      storyInfoMsg_ = StoryInfoMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, desc_);
      // Writes the story record last among the known fields, with its length prefix.
      if ((bitField0_ & 0x4) != 0) output.writeMessage(3, storyInfoMsg_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, desc_);
      // For example, code 0 set, desc "ok" and a 6-byte record give 2 + 4 + 8 = 14 bytes.
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeMessageSize(3, storyInfoMsg_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static PlayStoryMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PlayStoryMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<PlayStoryMsg, Builder> {
      private int bitField0_;
      private int code_ = 0;
      private String desc_ = "";
      private StoryInfoMsg storyInfoMsg_ = StoryInfoMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public PlayStoryMsg getDefaultInstanceForType() { return PlayStoryMsg.getDefaultInstance(); }
      public PlayStoryMsg build() {
        PlayStoryMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public PlayStoryMsg buildPartial() {
        PlayStoryMsg result = new PlayStoryMsg(this);
        // Copies code, desc, the record reference and the presence mask.
        result.code_ = code_;
        result.desc_ = desc_;
        result.storyInfoMsg_ = storyInfoMsg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PlayStoryMsg other) {
        if (other == PlayStoryMsg.getDefaultInstance()) return this;
        // Takes over code and desc only if present there; the record is merged.
        if (other.hasCode()) setCode(other.getCode());
        if (other.hasDesc()) setDesc(other.getDesc());
        if (other.hasStoryInfoMsg()) mergeStoryInfoMsg(other.getStoryInfoMsg());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setCode(int value) {
        // Marks code present even for 0, so a zero code is still sent.
        code_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setDesc(String value) {
        // Refuses null; marks bit 0x2.
        if (value == null) throw new NullPointerException();
        desc_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setStoryInfoMsg(StoryInfoMsg value) {
        // Refuses null; the empty instance is accepted and marked present.
        if (value == null) throw new NullPointerException();
        storyInfoMsg_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setStoryInfoMsg(StoryInfoMsg.Builder builderForValue) {
        // Builds the given builder now and marks bit 0x4.
        storyInfoMsg_ = builderForValue.build();
        bitField0_ |= 0x4;
        return this;
      }
      public Builder mergeStoryInfoMsg(StoryInfoMsg value) {
        // Merges into a present, non-default record; otherwise takes the incoming one directly.
        if ((bitField0_ & 0x4) != 0 && storyInfoMsg_ != StoryInfoMsg.getDefaultInstance()) {
          storyInfoMsg_ = StoryInfoMsg.newBuilder(storyInfoMsg_).mergeFrom(value).buildPartial();
        } else {
          storyInfoMsg_ = value;
        }
        bitField0_ |= 0x4;
        return this;
      }
    }
    static {
      defaultInstance = new PlayStoryMsg(true);
      defaultInstance.initFields();
    }
  }
}
