/*
 * Defines the wire messages and two enums for music data, built on the protobuf lite runtime.
 * There are list and banner type enums, small scalar wrappers, paging requests and replies, track,
 * category and banner records, page aggregates, a play request and album info. A message is made
 * in one of two ways: a Builder's setters followed by build, or its PARSER reading tagged fields
 * from a CodedInputStream. Either way, the message is not changed afterwards. Each type tracks
 * which optional fields are present in a bit mask. writeTo and getSerializedSize emit only present
 * fields, then replay any unrecognised bytes kept in unknownFields.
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
 * Music messages both ends use (TCP 8xx; IntMsg also 711/713 and 1021/1024).
 */
public final class MusicBothMsgProto {
  /**
   * The private constructor stops anyone creating an instance of the holder class, which only
   * groups the nested message and enum types.
   */
  private MusicBothMsgProto() {}

  /**
   * The body is empty, so the registry passed in is returned unchanged to the caller's use; none
   * of the message types here declare extensions for it to learn about.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf enum {@code MusicListTypeEnum}
   */
  public enum MusicListTypeEnum implements Internal.EnumLite {
    /**
     * The first constructor argument is only the declaration index and is thrown away; the second
     * is the wire number. So CURRENT travels on the wire as 1, not 0, and the numbering runs 1 to
     * 5 without a zero entry.
     */
    CURRENT(0, 1),
    COLLECT(1, 2),
    HISTORY(2, 3),
    CLASSIFY(3, 4),
    RECOMMEND(4, 5);

    /**
     * These int constants repeat the wire numbers of the constants above, so code that needs a
     * compile-time int, such as a switch case label, can use them; they must stay equal to the
     * second constructor arguments.
     */
    public static final int CURRENT_VALUE = 1;
    public static final int COLLECT_VALUE = 2;
    public static final int HISTORY_VALUE = 3;
    public static final int CLASSIFY_VALUE = 4;
    public static final int RECOMMEND_VALUE = 5;

    /**
     * Returns the wire number stored at construction, which is what MusicPlayMsg writes with
     * writeEnum and uses to size the field; it is never the ordinal.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to a constant and returns null for any number outside 1 to 5, for
     * example 0 or 6. MusicPlayMsg's parser depends on that null to move an unrecognised number
     * into unknownFields instead of failing. This int overload sits beside the implicit
     * valueOf(String) that every Java enum has.
     */
    public static MusicListTypeEnum valueOf(int value) {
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
     * Hands the runtime a lookup object for this enum's wire numbers; it gives the same results as
     * valueOf(int), including null for unknown numbers.
     */
    public static Internal.EnumLiteMap<MusicListTypeEnum> internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Anonymous lookup that simply forwards to valueOf, so there is one place where the
     * number-to-constant mapping lives.
     */
    private static Internal.EnumLiteMap<MusicListTypeEnum> internalValueMap =
        new Internal.EnumLiteMap<MusicListTypeEnum>() {
          public MusicListTypeEnum findValueByNumber(int number) {
            return MusicListTypeEnum.valueOf(number);
          }
        };

    /**
     * Wire number for the constant, set once in the constructor and returned by getNumber.
     */
    private final int value;

    /**
     * The index parameter is ignored; only the wire number is kept.
     */
    private MusicListTypeEnum(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code MusicBannerTypeEnum}
   */
  public enum MusicBannerTypeEnum implements Internal.EnumLite {
    /**
     * The enum has a single constant with wire number 1. A banner whose type arrives as any other
     * number, including 0, is not recognised by MusicBannerMsg's parser and is kept as unknown
     * bytes.
     */
    MUSIC(0, 1);

    public static final int MUSIC_VALUE = 1;

    /**
     * Returns 1 for MUSIC, the only value MusicBannerMsg can write for its type field.
     */
    public final int getNumber() { return value; }

    /**
     * Returns MUSIC only for 1 and null for every other number; MusicBannerMsg's parser treats
     * null as an unrecognised value.
     */
    public static MusicBannerTypeEnum valueOf(int value) {
      switch (value) {
        case 1: return MUSIC;
        default: return null;
      }
    }

    /**
     * Lookup object for the runtime; behaves the same as valueOf(int).
     */
    public static Internal.EnumLiteMap<MusicBannerTypeEnum> internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Forwards each lookup to valueOf so both paths share one mapping.
     */
    private static Internal.EnumLiteMap<MusicBannerTypeEnum> internalValueMap =
        new Internal.EnumLiteMap<MusicBannerTypeEnum>() {
          public MusicBannerTypeEnum findValueByNumber(int number) {
            return MusicBannerTypeEnum.valueOf(number);
          }
        };

    /**
     * Wire number held by the constant.
     */
    private final int value;

    /**
     * As in MusicListTypeEnum, the index argument is discarded and only the wire number is stored.
     */
    private MusicBannerTypeEnum(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf type {@code IntMsg}
   */
  public static final class IntMsg extends GeneratedMessageLite {
    /**
     * Shared empty instance created in the static block at the end of the class. Builders compare
     * against it by reference to skip pointless merges, and getDefaultInstance hands it out.
     */
    private static final IntMsg defaultInstance;
    /**
     * Each parse allocates a fresh IntMsg through the stream constructor. The inherited parseFrom
     * variants call parsePartialFrom and then check isInitialized, which is always true here, so a
     * well-formed input always yields a message.
     */
    public static Parser<IntMsg> PARSER = new AbstractParser<IntMsg>() {
      public IntMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new IntMsg(input, extensionRegistry);
      }
    };
    /**
     * Raw bytes of every field this type does not recognise, kept in the order they were read so
     * writeTo can send them on unchanged. It is empty for the default instance and for
     * builder-made messages that never merged unknown bytes.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 records whether value was set or read from the wire, which is the only way to tell
     * an explicit 0 from an absent field.
     */
    private int bitField0_;
    // optional int32 value = 1;
    private int value_;

    /**
     * Used by Builder.buildPartial. The super call receives the builder, and the builder's
     * accumulated unknown bytes become this message's unknownFields; the field value and presence
     * bits are copied in afterwards by buildPartial.
     */
    private IntMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    /**
     * Used only to create the default instance. It leaves value_ at the Java default until
     * initFields runs in the static block.
     */
    private IntMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads fields tag by tag until the input reports the end. Every field not present on the wire
     * keeps the default set by initFields.
     */
    private IntMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs first so that an absent field reads as 0 instead of whatever the parse left behind.
      initFields();
      // Unknown fields are re-encoded into this in-memory output while parsing and turned into a
      // ByteString once the loop ends.
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, or at the end of the length-limited block
          // when this message is nested inside another.
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 is never a valid field, so it is used as the end-of-data signal.
            case 0: done = true; break;
            // Tag 8 is field 1 shifted left three bits with wire type 0 (varint). If the field
            // appears twice, the later value overwrites the earlier one, so the last occurrence
            // wins.
            case 8: bitField0_ |= 0x1; value_ = input.readInt32(); break;
            default:
              // Any other tag is copied, with its payload, into the unknown-field output.
              // parseUnknownField returns false on an end-group tag, which also stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so a caller can see what was read
        // before the malformed bytes.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rethrown as InvalidProtocolBufferException, so callers only
        // have one parse exception type to handle; the partial message is attached in the same
        // way.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on success and on failure, so the final unknownFields field is
        // always assigned, even when an exception leaves the constructor.
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        // Fixes the unknown bytes collected so far; on a failed parse this holds only what was
        // read before the error.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    /**
     * Returns the shared empty instance, whose hasValue is false and getValue is 0.
     */
    public static IntMsg getDefaultInstance() { return defaultInstance; }
    public IntMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<IntMsg> getParserForType() { return PARSER; }

    /**
     * True only when bit 0x1 was set, by a setter or by tag 8 on the wire.
     */
    public boolean hasValue() { return (bitField0_ & 0x1) != 0; }
    /**
     * Returns 0 when the field is absent; check hasValue to tell that apart from an explicit 0.
     */
    public int getValue() { return value_; }

    private void initFields() {
      value_ = 0;
    }

    /**
     * Always true because the message has no required fields; build therefore never rejects an
     * IntMsg.
     */
    public final boolean isInitialized() { return true; }
    /**
     * Writes the present fields in field-number order, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      // The result is discarded; the call only fills the size cache before writing, so an
      // enclosing message and this one agree on the length already computed.
      getSerializedSize();
      // Skipped when absent. An explicitly set 0 is still written, as two bytes: tag 0x08 and
      // value 0x00.
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, value_);
      // Unknown bytes always go after the known fields. An input that had an unknown field before
      // field 1 is therefore re-encoded in a different byte order, with the same content.
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means the size has not been computed yet; every real size is 0 or more.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      // The cached value stays valid because no field is changed after parsing or building ends.
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Example: value 150 costs one tag byte plus a two-byte varint, 3 bytes in all. Any negative
      // int32 is sign-extended to a ten-byte varint, so it costs 11 bytes.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, value_);
      // The unknown bytes are counted as-is, since writeTo emits them unchanged.
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    /**
     * Throws InvalidProtocolBufferException on malformed or truncated input instead of returning a
     * partial message.
     */
    public static IntMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder holding the prototype's present fields and its unknown bytes; a default
     * prototype yields an empty builder because mergeFrom skips it.
     */
    public static Builder newBuilder(IntMsg prototype) { return newBuilder().mergeFrom(prototype); }
    /**
     * Copies this message into a new builder; changes to that builder never reach this message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of IntMsg. It keeps its own value and presence mask until buildPartial
     * copies them into a new message.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<IntMsg, Builder> {
      /**
       * Presence mask of the builder, using the same 0x1 bit as the message.
       */
      private int bitField0_;
      private int value_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      /**
       * Clones by building a snapshot and merging it into a fresh builder, so the clone also gets
       * the unknown bytes.
       */
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public IntMsg getDefaultInstanceForType() { return IntMsg.getDefaultInstance(); }
      /**
       * Calls buildPartial and then checks isInitialized; since that is always true, this never
       * throws for this type.
       */
      public IntMsg build() {
        IntMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies the value and the presence bits into a new message. The builder keeps its state and
       * can be changed and built again without affecting messages already built.
       */
      public IntMsg buildPartial() {
        IntMsg result = new IntMsg(this);
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Copies each field the other message has set, overwriting this builder's value, and appends
       * the other's unknown bytes after its own. The default instance is skipped by a reference
       * check because it has nothing to add.
       */
      public Builder mergeFrom(IntMsg other) {
        if (other == IntMsg.getDefaultInstance()) return this;
        if (other.hasValue()) setValue(other.getValue());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      /**
       * Parses a whole message first and only then merges it. A parse failure therefore throws
       * before the builder is touched.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Marks the field present even for 0, so the value is then written to the wire.
       */
      public Builder setValue(int value) {
        value_ = value;
        bitField0_ |= 0x1;
        return this;
      }
    }
    static {
      // The static block runs after PARSER is created. The noInit constructor is used so the
      // default instance does not parse anything, and initFields then gives it the same defaults a
      // parsed empty message would have.
      defaultInstance = new IntMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code BoolMsg}
   */
  public static final class BoolMsg extends GeneratedMessageLite {
    /**
     * Shared empty BoolMsg: hasValue false and getValue false.
     */
    private static final BoolMsg defaultInstance;
    /**
     * Fresh BoolMsg per parse via the stream constructor; the inherited parseFrom methods add an
     * isInitialized check that always passes here.
     */
    public static Parser<BoolMsg> PARSER = new AbstractParser<BoolMsg>() {
      public BoolMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new BoolMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised field bytes, kept in read order and written back after the known field.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 separates an explicit false from a missing value.
     */
    private int bitField0_;
    // optional bool value = 1;
    private boolean value_;

    /**
     * Builder path: takes the builder's unknown bytes; buildPartial copies the flag and presence
     * afterwards.
     */
    private BoolMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    /**
     * Default-instance path only; initFields runs afterwards in the static block.
     */
    private BoolMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private BoolMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // An absent field reads as false afterwards.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1 as a varint. readBool treats any nonzero varint as true, so a peer
            // sending 2 is read as true and later re-encoded as 1.
            case 8: bitField0_ |= 0x1; value_ = input.readBool(); break;
            default:
              // Unrecognised tags go to unknownFields; an end-group tag ends the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Writes out whatever the unknown-field encoder has buffered, so no unknown bytes are
          // lost before they become a ByteString.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static BoolMsg getDefaultInstance() { return defaultInstance; }
    public BoolMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<BoolMsg> getParserForType() { return PARSER; }

    public boolean hasValue() { return (bitField0_ & 0x1) != 0; }
    /**
     * Returns false when absent; use hasValue to tell the difference.
     */
    public boolean getValue() { return value_; }

    private void initFields() {
      value_ = false;
    }

    /**
     * No required fields, so this is always true.
     */
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // A set value is written even when false. Either value takes exactly two bytes: the tag 0x08
      // and 0x00 or 0x01.
      if ((bitField0_ & 0x1) != 0) output.writeBool(1, value_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // computeBoolSize is always 2 here, one tag byte and one value byte, so a BoolMsg with the
      // value set and no unknown bytes is always 2 bytes long.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeBoolSize(1, value_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static BoolMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(BoolMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form of BoolMsg with its own presence mask.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<BoolMsg, Builder> {
      private int bitField0_;
      private boolean value_ = false;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      /**
       * The clone is made by snapshot and merge, so it carries both the field and the unknown
       * bytes.
       */
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public BoolMsg getDefaultInstanceForType() { return BoolMsg.getDefaultInstance(); }
      public BoolMsg build() {
        BoolMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies the flag and presence; builders can go on being used after this.
       */
      public BoolMsg buildPartial() {
        BoolMsg result = new BoolMsg(this);
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * A present value in the other message replaces this builder's value; the unknown bytes of
       * both are concatenated.
       */
      public Builder mergeFrom(BoolMsg other) {
        if (other == BoolMsg.getDefaultInstance()) return this;
        if (other.hasValue()) setValue(other.getValue());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // The message is fully parsed before the merge, so a failed parse leaves the builder
        // unchanged.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Sets presence even for false, so false is written explicitly.
       */
      public Builder setValue(boolean value) {
        value_ = value;
        bitField0_ |= 0x1;
        return this;
      }
    }
    static {
      // Built without parsing and then given its defaults by initFields.
      defaultInstance = new BoolMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code SynBoolMsg}
   */
  public static final class SynBoolMsg extends GeneratedMessageLite {
    /**
     * Shared empty SynBoolMsg: neither field present, result false and id 0.
     */
    private static final SynBoolMsg defaultInstance;
    /**
     * Parses into a new SynBoolMsg each time.
     */
    public static Parser<SynBoolMsg> PARSER = new AbstractParser<SynBoolMsg>() {
      public SynBoolMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SynBoolMsg(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised fields, re-emitted after result and id.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 marks result as present and bit 0x2 marks id; the getters and writeTo check the same
     * bits.
     */
    private int bitField0_;
    // optional bool result = 1;
    private boolean result_;
    // optional int32 id = 2;
    private int id_;

    /**
     * Builder path for a SynBoolMsg; fields and mask are copied in by buildPartial.
     */
    private SynBoolMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    /**
     * Default-instance constructor; initFields sets the defaults later.
     */
    private SynBoolMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private SynBoolMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Both fields start at their defaults, so either may be missing from the input.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1 (result) as a varint; any nonzero value reads as true.
            case 8: bitField0_ |= 0x1; result_ = input.readBool(); break;
            // Tag 16 is field 2 (id) as a varint, and sets bit 0x2. The two fields may arrive in
            // any order.
            case 16: bitField0_ |= 0x2; id_ = input.readInt32(); break;
            default:
              // Unknown tags are preserved; an end-group tag ends the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Passes the partly parsed message on with the error.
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

    /**
     * Presence of result is bit 0x1.
     */
    public boolean hasResult() { return (bitField0_ & 0x1) != 0; }
    public boolean getResult() { return result_; }
    /**
     * Presence of id is bit 0x2, independent of result.
     */
    public boolean hasId() { return (bitField0_ & 0x2) != 0; }
    public int getId() { return id_; }

    private void initFields() {
      result_ = false;
      id_ = 0;
    }

    /**
     * No required fields, so this is always true.
     */
    public final boolean isInitialized() { return true; }
    /**
     * Writes result, then id, then the unknown bytes, in that fixed order whatever order the input
     * used.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeBool(1, result_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, id_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeBoolSize(1, result_);
      // Example: result true and id 7 give 2 bytes each, 4 in total; id -1 alone costs 11 bytes,
      // because negative int32 values become ten-byte varints.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, id_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static SynBoolMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SynBoolMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form with separate presence bits for result and id.
     */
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
      /**
       * Copies both values and the shared mask into a new message.
       */
      public SynBoolMsg buildPartial() {
        SynBoolMsg result = new SynBoolMsg(this);
        result.result_ = result_;
        result.id_ = id_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Each present field in the other message overwrites the matching field here; absent ones
       * leave this builder's values alone.
       */
      public Builder mergeFrom(SynBoolMsg other) {
        if (other == SynBoolMsg.getDefaultInstance()) return this;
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
       * Marks result present, so false is written too.
       */
      public Builder setResult(boolean value) {
        result_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * Marks id present, so 0 is written too.
       */
      public Builder setId(int value) {
        id_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // Default instance built without input and then given its defaults.
      defaultInstance = new SynBoolMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code PageMsg}
   */
  public static final class PageMsg extends GeneratedMessageLite {
    /**
     * Shared empty PageMsg. PageByIdMsg uses it both as the default of its nested field and as the
     * reference point for merges.
     */
    private static final PageMsg defaultInstance;
    /**
     * Parses into a fresh PageMsg; PageByIdMsg calls this parser for its nested field.
     */
    public static Parser<PageMsg> PARSER = new AbstractParser<PageMsg>() {
      public PageMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PageMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after pageNum and pageSize.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 is pageNum and bit 0x2 is pageSize.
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
      // Both numbers read as 0 when missing from the input.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1, pageNum, as a varint; a repeat overwrites the earlier value.
            case 8: bitField0_ |= 0x1; pageNum_ = input.readInt32(); break;
            // Tag 16 is field 2, pageSize, as a varint.
            case 16: bitField0_ |= 0x2; pageSize_ = input.readInt32(); break;
            default:
              // Other tags are kept as unknown bytes.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message is attached to the exception.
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
    /**
     * Returns 0 when absent; this code sets no other range on the value.
     */
    public int getPageNum() { return pageNum_; }
    public boolean hasPageSize() { return (bitField0_ & 0x2) != 0; }
    /**
     * Also 0 when absent. Nothing here rejects zero or negative sizes; that check, if any, lies
     * with whoever reads the message.
     */
    public int getPageSize() { return pageSize_; }

    private void initFields() {
      pageNum_ = 0;
      pageSize_ = 0;
    }

    public final boolean isInitialized() { return true; }
    /**
     * Fields are written in number order, followed by the unknown bytes.
     */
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
      // Example: pageNum 1 and pageSize 20 cost 2 bytes each, 4 in total; a message with neither
      // field set has size 0 plus any unknown bytes.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, pageSize_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static PageMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PageMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form of PageMsg. PageByIdMsg.Builder.setPageMsg(PageMsg.Builder) builds it directly.
     */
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
      /**
       * Copies both numbers and the mask into a new message.
       */
      public PageMsg buildPartial() {
        PageMsg result = new PageMsg(this);
        result.pageNum_ = pageNum_;
        result.pageSize_ = pageSize_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Present fields overwrite; for example, merging {pageSize=50} into a builder with
       * {pageNum=2, pageSize=10} gives {2, 50}.
       */
      public Builder mergeFrom(PageMsg other) {
        if (other == PageMsg.getDefaultInstance()) return this;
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
      /**
       * Marks pageNum present, so 0 is written too.
       */
      public Builder setPageNum(int value) {
        pageNum_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * Marks pageSize present, so 0 is written too.
       */
      public Builder setPageSize(int value) {
        pageSize_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // Default instance with both numbers 0 and neither present.
      defaultInstance = new PageMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code PageByIdMsg}
   */
  public static final class PageByIdMsg extends GeneratedMessageLite {
    /**
     * Shared empty PageByIdMsg; its nested page is PageMsg's default instance, not null.
     */
    private static final PageByIdMsg defaultInstance;
    /**
     * Parses a fresh PageByIdMsg; the nested page is parsed with PageMsg.PARSER.
     */
    public static Parser<PageByIdMsg> PARSER = new AbstractParser<PageByIdMsg>() {
      public PageByIdMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PageByIdMsg(input, extensionRegistry);
      }
    };
    /**
     * Unknown bytes, written after id and the nested page.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 is id and bit 0x2 is the nested pageMsg.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional .PageMsg pageMsg = 2;
    private PageMsg pageMsg_;

    private PageByIdMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private PageByIdMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private PageByIdMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // initFields puts the PageMsg default instance into pageMsg_, so getPageMsg never returns
      // null even when field 2 is missing.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1, id, as a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tag 18 is field 2 with wire type 2 (length-delimited), which carries the nested
            // PageMsg bytes.
            case 18:
              // If field 2 was already read, its current value is turned into a builder so the new
              // occurrence can be merged into it instead of replacing it.
              PageMsg.Builder pageMsgBuilder = (bitField0_ & 0x2) != 0 ? pageMsg_.toBuilder() : null;
              // readMessage reads only the length-prefixed bytes of this occurrence and parses
              // them with PageMsg's parser.
              pageMsg_ = input.readMessage(PageMsg.PARSER, extensionRegistry);
              if (pageMsgBuilder != null) {
                // Merges per field. For example, a first occurrence {pageNum=1} and a second
                // {pageSize=20} combine into {pageNum=1, pageSize=20}; where both set a field, the
                // later one wins.
                pageMsg_ = pageMsgBuilder.mergeFrom(pageMsg_).buildPartial();
              }
              // Presence is set only after the nested read succeeds; if readMessage throws, the
              // bit stays as it was.
              bitField0_ |= 0x2;
              break;
            default:
              // Unrecognised tags are kept; an end-group tag ends the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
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
    /**
     * Returns PageMsg's default instance when absent, so callers can read getPageNum and
     * getPageSize without a null check; check hasPageMsg to know whether the field was sent.
     */
    public PageMsg getPageMsg() { return pageMsg_; }

    private void initFields() {
      id_ = 0;
      // A shared default instance is used instead of null so the getter and builder merges never
      // see null.
      pageMsg_ = PageMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes the id, then the nested page, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      // writeMessage writes the tag, the nested length taken from pageMsg_'s getSerializedSize,
      // and then the nested bytes. The nested size is therefore cached as part of this write.
      if ((bitField0_ & 0x2) != 0) output.writeMessage(2, pageMsg_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      // Example: a present but empty PageMsg still costs 2 bytes, one for the tag and one for the
      // zero length; with pageNum 1 and pageSize 20 it costs 1 + 1 + 4 = 6.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeMessageSize(2, pageMsg_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static PageByIdMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PageByIdMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form; its nested page starts as PageMsg's default instance.
     */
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
      /**
       * Copies the id, the reference to the nested page and the mask. The nested PageMsg is
       * shared, not copied; since it cannot change, that costs nothing.
       */
      public PageByIdMsg buildPartial() {
        PageByIdMsg result = new PageByIdMsg(this);
        result.id_ = id_;
        result.pageMsg_ = pageMsg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * A present id overwrites this builder's id. A present nested page is merged field by field
       * through mergePageMsg instead of replacing the current one.
       */
      public Builder mergeFrom(PageByIdMsg other) {
        if (other == PageByIdMsg.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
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
        // Null is rejected here so the field can never hold null.
        if (value == null) throw new NullPointerException();
        pageMsg_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setPageMsg(PageMsg.Builder builderForValue) {
        // Builds the nested builder immediately, so later changes to that builder do not reach
        // this field.
        pageMsg_ = builderForValue.build();
        bitField0_ |= 0x2;
        return this;
      }
      /**
       * Merges into an existing page, or adopts the given one outright.
       */
      public Builder mergePageMsg(PageMsg value) {
        // A real field-by-field merge happens only when the field is present and not the shared
        // default instance. Otherwise the given page is stored as-is; an absent or default page
        // has nothing worth keeping.
        if ((bitField0_ & 0x2) != 0 && pageMsg_ != PageMsg.getDefaultInstance()) {
          pageMsg_ = PageMsg.newBuilder(pageMsg_).mergeFrom(value).buildPartial();
        } else {
          pageMsg_ = value;
        }
        // Whatever branch ran, the field is now present and will be written.
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // Default instance with id 0, the empty nested page, and nothing present.
      defaultInstance = new PageByIdMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code PageInfoMsg}
   */
  public static final class PageInfoMsg extends GeneratedMessageLite {
    /**
     * Shared empty PageInfoMsg. MusicInfoPageMsg uses it as the default for its page header.
     */
    private static final PageInfoMsg defaultInstance;
    /**
     * Parses a fresh PageInfoMsg; MusicInfoPageMsg's parser calls it for field 1.
     */
    public static Parser<PageInfoMsg> PARSER = new AbstractParser<PageInfoMsg>() {
      public PageInfoMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PageInfoMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after pageNum and pages.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 is pageNum and bit 0x2 is pages.
     */
    private int bitField0_;
    // optional int32 pageNum = 1;
    private int pageNum_;
    // optional int32 pages = 2;
    private int pages_;

    private PageInfoMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private PageInfoMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private PageInfoMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Both numbers read as 0 when missing.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1, pageNum, as a varint.
            case 8: bitField0_ |= 0x1; pageNum_ = input.readInt32(); break;
            // Tag 16 is field 2, pages, as a varint; a repeat overwrites the earlier value.
            case 16: bitField0_ |= 0x2; pages_ = input.readInt32(); break;
            default:
              // Unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Carries the partial message with the error.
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
    /**
     * Returns 0 when absent. The code does not relate this value to pageNum; it is just another
     * number.
     */
    public int getPages() { return pages_; }

    private void initFields() {
      pageNum_ = 0;
      pages_ = 0;
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes pageNum, then pages, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, pageNum_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, pages_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, pageNum_);
      // Example: pageNum 3 and pages 12 give 2 + 2 = 4 bytes; pages 300 needs a two-byte varint,
      // so that field alone is 3 bytes.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, pages_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static PageInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PageInfoMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form of PageInfoMsg with its own mask.
     */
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
      /**
       * Copies both numbers and the mask into a new message.
       */
      public PageInfoMsg buildPartial() {
        PageInfoMsg result = new PageInfoMsg(this);
        result.pageNum_ = pageNum_;
        result.pages_ = pages_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Present fields of the other message overwrite the values here; absent ones leave them
       * alone.
       */
      public Builder mergeFrom(PageInfoMsg other) {
        if (other == PageInfoMsg.getDefaultInstance()) return this;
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
      public Builder setPageNum(int value) {
        pageNum_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setPages(int value) {
        pages_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // Default instance with both numbers 0 and nothing present.
      defaultInstance = new PageInfoMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicInfoMsg}
   */
  public static final class MusicInfoMsg extends GeneratedMessageLite {
    /**
     * Shared empty MusicInfoMsg with every string "" and every number 0. Container messages use it
     * as the default for their nested track field.
     */
    private static final MusicInfoMsg defaultInstance;
    /**
     * Parses a fresh MusicInfoMsg. The list and page messages call this parser once per list item.
     */
    public static Parser<MusicInfoMsg> PARSER = new AbstractParser<MusicInfoMsg>() {
      public MusicInfoMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicInfoMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after all ten known fields.
     */
    private final ByteString unknownFields;
    /**
     * One presence bit per field in declaration order: 0x1 id, 0x2 title, 0x4 singer, 0x8
     * coverUrl, 0x10 url, 0x20 duration, 0x40 albumTitle, 0x80 size, 0x100 bitrate, 0x200
     * collection.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional string title = 2;
    private String title_;
    // optional string singer = 3;
    private String singer_;
    // optional string coverUrl = 4;
    private String coverUrl_;
    // optional string url = 5;
    private String url_;
    // optional int32 duration = 6;
    private int duration_;
    // optional string albumTitle = 7;
    private String albumTitle_;
    // optional int32 size = 8;
    private int size_;
    // optional int32 bitrate = 9;
    private int bitrate_;
    // optional bool collection = 10;
    private boolean collection_;

    private MusicInfoMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicInfoMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MusicInfoMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The five strings become "" and the numbers 0 or false, so no getter returns null for a
      // field missing from the input.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1, id, as a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tag 18 is field 2 with wire type 2. readString takes the length prefix and decodes
            // the UTF-8 bytes that follow; the same pattern applies to tags 26, 34, 42 and 58.
            case 18: bitField0_ |= 0x2; title_ = input.readString(); break;
            case 26: bitField0_ |= 0x4; singer_ = input.readString(); break;
            case 34: bitField0_ |= 0x8; coverUrl_ = input.readString(); break;
            case 42: bitField0_ |= 0x10; url_ = input.readString(); break;
            // Tag 48 is field 6, duration, as a varint; the code sets no unit or range.
            case 48: bitField0_ |= 0x20; duration_ = input.readInt32(); break;
            case 58: bitField0_ |= 0x40; albumTitle_ = input.readString(); break;
            // Tag 64 is field 8, size, an int32; it is written back as a varint like the other
            // numbers.
            case 64: bitField0_ |= 0x80; size_ = input.readInt32(); break;
            case 72: bitField0_ |= 0x100; bitrate_ = input.readInt32(); break;
            // Tag 80 is field 10, collection. Because 80 is under 128, the tag still fits in one
            // byte.
            case 80: bitField0_ |= 0x200; collection_ = input.readBool(); break;
            default:
              // Any other tag is kept as unknown bytes; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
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

    public static MusicInfoMsg getDefaultInstance() { return defaultInstance; }
    public MusicInfoMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicInfoMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasTitle() { return (bitField0_ & 0x2) != 0; }
    /**
     * Returns "" when absent. An explicitly sent empty title also returns "", so use hasTitle to
     * tell the two apart.
     */
    public String getTitle() { return title_; }
    public boolean hasSinger() { return (bitField0_ & 0x4) != 0; }
    public String getSinger() { return singer_; }
    public boolean hasCoverUrl() { return (bitField0_ & 0x8) != 0; }
    public String getCoverUrl() { return coverUrl_; }
    public boolean hasUrl() { return (bitField0_ & 0x10) != 0; }
    public String getUrl() { return url_; }
    public boolean hasDuration() { return (bitField0_ & 0x20) != 0; }
    public int getDuration() { return duration_; }
    public boolean hasAlbumTitle() { return (bitField0_ & 0x40) != 0; }
    public String getAlbumTitle() { return albumTitle_; }
    public boolean hasSize() { return (bitField0_ & 0x80) != 0; }
    public int getSize() { return size_; }
    public boolean hasBitrate() { return (bitField0_ & 0x100) != 0; }
    public int getBitrate() { return bitrate_; }
    public boolean hasCollection() { return (bitField0_ & 0x200) != 0; }
    /**
     * Returns false when absent; use hasCollection to tell a missing flag from an explicit false.
     */
    public boolean getCollection() { return collection_; }

    /**
     * The string defaults are "" and not null; the getters and the size logic both rely on that.
     */
    private void initFields() {
      id_ = 0;
      title_ = "";
      singer_ = "";
      coverUrl_ = "";
      url_ = "";
      duration_ = 0;
      albumTitle_ = "";
      size_ = 0;
      bitrate_ = 0;
      collection_ = false;
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes the present fields in number order, 1 to 10, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      // writeString writes the tag, the UTF-8 byte length, and the bytes; the length is in bytes,
      // not characters.
      if ((bitField0_ & 0x2) != 0) output.writeString(2, title_);
      if ((bitField0_ & 0x4) != 0) output.writeString(3, singer_);
      if ((bitField0_ & 0x8) != 0) output.writeString(4, coverUrl_);
      if ((bitField0_ & 0x10) != 0) output.writeString(5, url_);
      if ((bitField0_ & 0x20) != 0) output.writeInt32(6, duration_);
      if ((bitField0_ & 0x40) != 0) output.writeString(7, albumTitle_);
      if ((bitField0_ & 0x80) != 0) output.writeInt32(8, size_);
      if ((bitField0_ & 0x100) != 0) output.writeInt32(9, bitrate_);
      if ((bitField0_ & 0x200) != 0) output.writeBool(10, collection_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      // Example: title "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5. A title of 200 ASCII
      // characters needs a two-byte length, so it costs 203.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, singer_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeStringSize(4, coverUrl_);
      if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeStringSize(5, url_);
      if ((bitField0_ & 0x20) != 0) size += CodedOutputStream.computeInt32Size(6, duration_);
      if ((bitField0_ & 0x40) != 0) size += CodedOutputStream.computeStringSize(7, albumTitle_);
      if ((bitField0_ & 0x80) != 0) size += CodedOutputStream.computeInt32Size(8, size_);
      if ((bitField0_ & 0x100) != 0) size += CodedOutputStream.computeInt32Size(9, bitrate_);
      // collection adds 2 bytes when present, whatever its value.
      if ((bitField0_ & 0x200) != 0) size += CodedOutputStream.computeBoolSize(10, collection_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicInfoMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form of MusicInfoMsg. Its strings start as "", matching the message defaults.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicInfoMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      private String title_ = "";
      private String singer_ = "";
      private String coverUrl_ = "";
      private String url_ = "";
      private int duration_ = 0;
      private String albumTitle_ = "";
      private int size_ = 0;
      private int bitrate_ = 0;
      private boolean collection_ = false;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      /**
       * The clone is a snapshot merged into a fresh builder, including unknown bytes.
       */
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicInfoMsg getDefaultInstanceForType() { return MusicInfoMsg.getDefaultInstance(); }
      public MusicInfoMsg build() {
        MusicInfoMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies all ten values and the whole presence mask in one step. Strings are immutable, so
       * sharing the references is enough.
       */
      public MusicInfoMsg buildPartial() {
        MusicInfoMsg result = new MusicInfoMsg(this);
        result.id_ = id_;
        result.title_ = title_;
        result.singer_ = singer_;
        result.coverUrl_ = coverUrl_;
        result.url_ = url_;
        result.duration_ = duration_;
        result.albumTitle_ = albumTitle_;
        result.size_ = size_;
        result.bitrate_ = bitrate_;
        result.collection_ = collection_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Each present field in the other message overwrites the matching field here. For example,
       * merging {title="B"} into {id=5, title="A"} gives {id=5, title="B"}.
       */
      public Builder mergeFrom(MusicInfoMsg other) {
        if (other == MusicInfoMsg.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasSinger()) setSinger(other.getSinger());
        if (other.hasCoverUrl()) setCoverUrl(other.getCoverUrl());
        if (other.hasUrl()) setUrl(other.getUrl());
        if (other.hasDuration()) setDuration(other.getDuration());
        if (other.hasAlbumTitle()) setAlbumTitle(other.getAlbumTitle());
        if (other.hasSize()) setSize(other.getSize());
        if (other.hasBitrate()) setBitrate(other.getBitrate());
        if (other.hasCollection()) setCollection(other.getCollection());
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
        // Null is rejected so no string field can be null. An empty string is accepted, marks the
        // field present, and is written as a tag plus zero length, 2 bytes.
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setSinger(String value) {
        if (value == null) throw new NullPointerException();
        singer_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setCoverUrl(String value) {
        if (value == null) throw new NullPointerException();
        coverUrl_ = value;
        bitField0_ |= 0x8;
        return this;
      }
      public Builder setUrl(String value) {
        if (value == null) throw new NullPointerException();
        url_ = value;
        bitField0_ |= 0x10;
        return this;
      }
      public Builder setDuration(int value) {
        duration_ = value;
        bitField0_ |= 0x20;
        return this;
      }
      public Builder setAlbumTitle(String value) {
        if (value == null) throw new NullPointerException();
        albumTitle_ = value;
        bitField0_ |= 0x40;
        return this;
      }
      /**
       * Marks size present; the value is written as a varint, so a negative size costs 11 bytes.
       */
      public Builder setSize(int value) {
        size_ = value;
        bitField0_ |= 0x80;
        return this;
      }
      public Builder setBitrate(int value) {
        bitrate_ = value;
        bitField0_ |= 0x100;
        return this;
      }
      /**
       * Marks collection present, so false is written too.
       */
      public Builder setCollection(boolean value) {
        collection_ = value;
        bitField0_ |= 0x200;
        return this;
      }
    }
    static {
      // Default instance: all fields at their defaults and nothing present.
      defaultInstance = new MusicInfoMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicInfoListMsg}
   */
  public static final class MusicInfoListMsg extends GeneratedMessageLite {
    /**
     * Shared empty list message. MusicMsg uses it as the default for its nested track list.
     */
    private static final MusicInfoListMsg defaultInstance;
    /**
     * Parses a fresh MusicInfoListMsg whose items are parsed one by one with MusicInfoMsg.PARSER.
     */
    public static Parser<MusicInfoListMsg> PARSER = new AbstractParser<MusicInfoListMsg>() {
      public MusicInfoListMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicInfoListMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after all list items.
     */
    private final ByteString unknownFields;
    // repeated .MusicInfoMsg musicInfoMsgList = 1;
    private List<MusicInfoMsg> musicInfoMsgList_;

    /**
     * Builder path. buildPartial hands over the list after making it read-only.
     */
    private MusicInfoListMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    /**
     * Default-instance path; initFields sets the shared empty list.
     */
    private MusicInfoListMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MusicInfoListMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The list starts as the shared immutable empty list and is replaced only when the first
      // item arrives.
      initFields();
      // Local flag, bit 0x1: set once a private ArrayList has replaced the shared empty list, so
      // later items are added to it and the finally block knows to wrap it.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1 with wire type 2. Each occurrence carries one length-prefixed
            // MusicInfoMsg.
            case 10:
              // The first item swaps the shared empty list for a new ArrayList; adding to the
              // shared empty list would throw.
              if ((mutable_bitField0_ & 0x1) == 0) {
                musicInfoMsgList_ = new ArrayList<MusicInfoMsg>();
                mutable_bitField0_ |= 0x1;
              }
              // Items are appended in wire order, so the list order matches the order the sender
              // wrote them. Duplicates are kept as separate entries.
              musicInfoMsgList_.add(input.readMessage(MusicInfoMsg.PARSER, extensionRegistry));
              break;
            default:
              // Unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message, with the items read so far, goes out with the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs even after a failure, so a partial message also exposes a read-only list. When no
        // items arrived, the shared empty list stays in place untouched.
        if ((mutable_bitField0_ & 0x1) != 0) {
          musicInfoMsgList_ = Collections.unmodifiableList(musicInfoMsgList_);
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

    public static MusicInfoListMsg getDefaultInstance() { return defaultInstance; }
    public MusicInfoListMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicInfoListMsg> getParserForType() { return PARSER; }

    /**
     * Returns the list itself, which is read-only; adding or removing through it throws
     * UnsupportedOperationException.
     */
    public List<MusicInfoMsg> getMusicInfoMsgListList() { return musicInfoMsgList_; }
    /**
     * Returns 0 for an empty or absent list; repeated fields have no separate presence flag.
     */
    public int getMusicInfoMsgListCount() { return musicInfoMsgList_.size(); }
    /**
     * Throws IndexOutOfBoundsException when the index is not below getMusicInfoMsgListCount.
     */
    public MusicInfoMsg getMusicInfoMsgList(int index) { return musicInfoMsgList_.get(index); }

    /**
     * A repeated field starts as an empty list, never null.
     */
    private void initFields() {
      musicInfoMsgList_ = Collections.<MusicInfoMsg>emptyList();
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes each item as its own tag-10 entry, then the unknown bytes; an empty list writes
     * nothing for the field.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Each writeMessage computes the item's length from its getSerializedSize, and that call
      // fills the item's size cache as it goes.
      for (int i = 0; i < musicInfoMsgList_.size(); i++) output.writeMessage(1, musicInfoMsgList_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Example: two items of 10 and 20 body bytes cost (1 + 1 + 10) + (1 + 1 + 20) = 34 bytes.
      for (int i = 0; i < musicInfoMsgList_.size(); i++) size += CodedOutputStream.computeMessageSize(1, musicInfoMsgList_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicInfoListMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicInfoListMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form of the list. It avoids copying lists until it actually has to change one.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicInfoListMsg, Builder> {
      /**
       * Here bit 0x1 is not a presence flag. It means musicInfoMsgList_ is a private ArrayList
       * owned by this builder; when clear, the list may be shared, either the empty list or one
       * taken from another message.
       */
      private int bitField0_;
      private List<MusicInfoMsg> musicInfoMsgList_ = Collections.<MusicInfoMsg>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      /**
       * The clone is made through buildPartial, so the original builder's list becomes read-only
       * and its next add will copy it first.
       */
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicInfoListMsg getDefaultInstanceForType() { return MusicInfoListMsg.getDefaultInstance(); }
      public MusicInfoListMsg build() {
        MusicInfoListMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Hands the list to the new message without copying it.
       */
      public MusicInfoListMsg buildPartial() {
        MusicInfoListMsg result = new MusicInfoListMsg(this);
        // Wraps the owned list as read-only and clears the ownership bit. The next add then copies
        // into a new ArrayList instead of changing the list the built message now holds.
        if ((bitField0_ & 0x1) != 0) {
          musicInfoMsgList_ = Collections.unmodifiableList(musicInfoMsgList_);
          bitField0_ &= ~0x1;
        }
        // A list that was never owned, such as the shared empty list or one adopted from another
        // message, is passed on as-is.
        result.musicInfoMsgList_ = musicInfoMsgList_;
        return result;
      }
      /**
       * Appends the other message's items after this builder's, and its unknown bytes after this
       * builder's.
       */
      public Builder mergeFrom(MusicInfoListMsg other) {
        if (other == MusicInfoListMsg.getDefaultInstance()) return this;
        // An empty other list changes nothing, not even ownership.
        if (!other.musicInfoMsgList_.isEmpty()) {
          if (musicInfoMsgList_.isEmpty()) {
            // When this builder is empty, it adopts the other's read-only list by reference and
            // clears ownership, so nothing is copied unless this builder is changed later.
            musicInfoMsgList_ = other.musicInfoMsgList_;
            bitField0_ &= ~0x1;
          } else {
            // Otherwise the list is made private first, then the other items are appended. For
            // example, [a] merged with [b, c] gives [a, b, c].
            ensureMusicInfoMsgListIsMutable();
            musicInfoMsgList_.addAll(other.musicInfoMsgList_);
          }
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses the whole message first; a parse failure leaves the builder unchanged.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Copy-on-write step: the first change after sharing or building copies the current items
       * into a new ArrayList and takes ownership.
       */
      private void ensureMusicInfoMsgListIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          musicInfoMsgList_ = new ArrayList<MusicInfoMsg>(musicInfoMsgList_);
          bitField0_ |= 0x1;
        }
      }
      public Builder addMusicInfoMsgList(MusicInfoMsg value) {
        // Null items are rejected so the list never holds null.
        if (value == null) throw new NullPointerException();
        ensureMusicInfoMsgListIsMutable();
        musicInfoMsgList_.add(value);
        return this;
      }
      /**
       * The list is made private before the bulk add, so the added items never go into a shared or
       * read-only list.
       */
      public Builder addAllMusicInfoMsgList(Iterable<? extends MusicInfoMsg> values) {
        ensureMusicInfoMsgListIsMutable();
        AbstractMessageLite.Builder.addAll(values, musicInfoMsgList_);
        return this;
      }
    }
    static {
      // Default instance with the shared empty list.
      defaultInstance = new MusicInfoListMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicInfoPageMsg}
   */
  public static final class MusicInfoPageMsg extends GeneratedMessageLite {
    /**
     * Shared empty page message: its header is PageInfoMsg's default and its track list is empty.
     */
    private static final MusicInfoPageMsg defaultInstance;
    /**
     * Parses a fresh MusicInfoPageMsg; the header and the items are parsed by PageInfoMsg.PARSER
     * and MusicInfoMsg.PARSER.
     */
    public static Parser<MusicInfoPageMsg> PARSER = new AbstractParser<MusicInfoPageMsg>() {
      public MusicInfoPageMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicInfoPageMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after the header and the items.
     */
    private final ByteString unknownFields;
    /**
     * Only bit 0x1 is used here, marking the header as present; the list has no presence bit.
     */
    private int bitField0_;
    // optional .PageInfoMsg pageInfoMsg = 1;
    private PageInfoMsg pageInfoMsg_;
    // repeated .MusicInfoMsg musicInfoMsgList = 2;
    private List<MusicInfoMsg> musicInfoMsgList_;

    private MusicInfoPageMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicInfoPageMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads a header and any number of track items, in any order.
     */
    private MusicInfoPageMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The header starts as PageInfoMsg's default and the list as the shared empty list.
      initFields();
      // Local ownership flag for the list. It uses bit 0x2, matching the list's field position,
      // and is separate from the message's presence mask.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1, the length-delimited PageInfoMsg header.
            case 10:
              // A second header does not replace the first: the existing one becomes a builder and
              // the new bytes are merged into it field by field.
              PageInfoMsg.Builder pageInfoMsgBuilder = (bitField0_ & 0x1) != 0 ? pageInfoMsg_.toBuilder() : null;
              pageInfoMsg_ = input.readMessage(PageInfoMsg.PARSER, extensionRegistry);
              if (pageInfoMsgBuilder != null) {
                // For example, a first header {pageNum=1} and a second {pages=5} give {pageNum=1,
                // pages=5}.
                pageInfoMsg_ = pageInfoMsgBuilder.mergeFrom(pageInfoMsg_).buildPartial();
              }
              bitField0_ |= 0x1;
              break;
            // Tag 18 is field 2; each occurrence adds one MusicInfoMsg to the list.
            case 18:
              // The first item swaps the shared empty list for a new ArrayList.
              if ((mutable_bitField0_ & 0x2) == 0) {
                musicInfoMsgList_ = new ArrayList<MusicInfoMsg>();
                mutable_bitField0_ |= 0x2;
              }
              // Items keep the order in which they were read.
              musicInfoMsgList_.add(input.readMessage(MusicInfoMsg.PARSER, extensionRegistry));
              break;
            default:
              // Unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs even after a failure, so the items read so far are exposed read-only.
        if ((mutable_bitField0_ & 0x2) != 0) {
          musicInfoMsgList_ = Collections.unmodifiableList(musicInfoMsgList_);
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

    public static MusicInfoPageMsg getDefaultInstance() { return defaultInstance; }
    public MusicInfoPageMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicInfoPageMsg> getParserForType() { return PARSER; }

    public boolean hasPageInfoMsg() { return (bitField0_ & 0x1) != 0; }
    /**
     * Returns PageInfoMsg's default instance when no header was sent, never null; use
     * hasPageInfoMsg to check.
     */
    public PageInfoMsg getPageInfoMsg() { return pageInfoMsg_; }
    /**
     * Returns the read-only list; changing it throws UnsupportedOperationException.
     */
    public List<MusicInfoMsg> getMusicInfoMsgListList() { return musicInfoMsgList_; }
    public int getMusicInfoMsgListCount() { return musicInfoMsgList_.size(); }
    public MusicInfoMsg getMusicInfoMsgList(int index) { return musicInfoMsgList_.get(index); }

    /**
     * A default header and an empty list, so neither getter returns null.
     */
    private void initFields() {
      pageInfoMsg_ = PageInfoMsg.getDefaultInstance();
      musicInfoMsgList_ = Collections.<MusicInfoMsg>emptyList();
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes the header first, then every item, then the unknown bytes. Headers that arrived after
     * items are therefore moved to the front.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeMessage(1, pageInfoMsg_);
      for (int i = 0; i < musicInfoMsgList_.size(); i++) output.writeMessage(2, musicInfoMsgList_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // The header adds its tag, length and body only when present; an empty present header costs
      // 2 bytes.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeMessageSize(1, pageInfoMsg_);
      // Each item adds 1 tag byte, its length varint and its body; an empty list adds nothing.
      for (int i = 0; i < musicInfoMsgList_.size(); i++) size += CodedOutputStream.computeMessageSize(2, musicInfoMsgList_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicInfoPageMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicInfoPageMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form combining a mergeable header with a copy-on-write list.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicInfoPageMsg, Builder> {
      /**
       * Bit 0x1 marks the header as present. Bit 0x2 means this builder owns a private ArrayList
       * for the items.
       */
      private int bitField0_;
      private PageInfoMsg pageInfoMsg_ = PageInfoMsg.getDefaultInstance();
      private List<MusicInfoMsg> musicInfoMsgList_ = Collections.<MusicInfoMsg>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicInfoPageMsg getDefaultInstanceForType() { return MusicInfoPageMsg.getDefaultInstance(); }
      public MusicInfoPageMsg build() {
        MusicInfoPageMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Builds a message while keeping the two meanings of the builder's bits apart.
       */
      public MusicInfoPageMsg buildPartial() {
        MusicInfoPageMsg result = new MusicInfoPageMsg(this);
        // Only the header bit is passed to the message. Bit 0x2 in the builder is the ownership
        // flag, not a presence flag, so copying the mask as-is would put that flag into the
        // message's mask.
        int to_bitField0_ = 0;
        if ((bitField0_ & 0x1) != 0) to_bitField0_ |= 0x1;
        result.pageInfoMsg_ = pageInfoMsg_;
        // Freezes an owned list and gives up ownership, so the next builder change copies instead
        // of altering the built message's list.
        if ((bitField0_ & 0x2) != 0) {
          musicInfoMsgList_ = Collections.unmodifiableList(musicInfoMsgList_);
          bitField0_ &= ~0x2;
        }
        result.musicInfoMsgList_ = musicInfoMsgList_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      /**
       * Merges the header field by field and appends the other message's items after this
       * builder's.
       */
      public Builder mergeFrom(MusicInfoPageMsg other) {
        if (other == MusicInfoPageMsg.getDefaultInstance()) return this;
        // Goes through mergePageInfoMsg, so a header already in this builder is combined with the
        // incoming one, not replaced.
        if (other.hasPageInfoMsg()) mergePageInfoMsg(other.getPageInfoMsg());
        if (!other.musicInfoMsgList_.isEmpty()) {
          // An empty builder list adopts the other's read-only list by reference and clears
          // ownership, so no copy is made yet.
          if (musicInfoMsgList_.isEmpty()) {
            musicInfoMsgList_ = other.musicInfoMsgList_;
            bitField0_ &= ~0x2;
          } else {
            // Otherwise the list is made private and the incoming items are appended in order.
            ensureMusicInfoMsgListIsMutable();
            musicInfoMsgList_.addAll(other.musicInfoMsgList_);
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
        // Null is rejected so the header field is never null.
        if (value == null) throw new NullPointerException();
        pageInfoMsg_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setPageInfoMsg(PageInfoMsg.Builder builderForValue) {
        // Builds the given builder now; later changes to it are not seen here.
        pageInfoMsg_ = builderForValue.build();
        bitField0_ |= 0x1;
        return this;
      }
      public Builder mergePageInfoMsg(PageInfoMsg value) {
        // Merges field by field only into a header that is present and not the shared default;
        // otherwise the given header is stored directly.
        if ((bitField0_ & 0x1) != 0 && pageInfoMsg_ != PageInfoMsg.getDefaultInstance()) {
          pageInfoMsg_ = PageInfoMsg.newBuilder(pageInfoMsg_).mergeFrom(value).buildPartial();
        } else {
          pageInfoMsg_ = value;
        }
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * On the first change after sharing or building, copies the items into a new ArrayList and
       * sets ownership bit 0x2.
       */
      private void ensureMusicInfoMsgListIsMutable() {
        if ((bitField0_ & 0x2) == 0) {
          musicInfoMsgList_ = new ArrayList<MusicInfoMsg>(musicInfoMsgList_);
          bitField0_ |= 0x2;
        }
      }
      public Builder addMusicInfoMsgList(MusicInfoMsg value) {
        // Null items are rejected.
        if (value == null) throw new NullPointerException();
        ensureMusicInfoMsgListIsMutable();
        musicInfoMsgList_.add(value);
        return this;
      }
      /**
       * Makes the list private before adding, so read-only or shared lists are never changed.
       */
      public Builder addAllMusicInfoMsgList(Iterable<? extends MusicInfoMsg> values) {
        ensureMusicInfoMsgListIsMutable();
        AbstractMessageLite.Builder.addAll(values, musicInfoMsgList_);
        return this;
      }
    }
    static {
      // Default instance with the default header and an empty list.
      defaultInstance = new MusicInfoPageMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicClassifyMsg}
   */
  public static final class MusicClassifyMsg extends GeneratedMessageLite {
    /**
     * Shared empty category message with id 0 and three empty strings. The classify-list and page
     * messages parse items into this type.
     */
    private static final MusicClassifyMsg defaultInstance;
    /**
     * Parses a fresh MusicClassifyMsg each time.
     */
    public static Parser<MusicClassifyMsg> PARSER = new AbstractParser<MusicClassifyMsg>() {
      public MusicClassifyMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicClassifyMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after the four fields.
     */
    private final ByteString unknownFields;
    /**
     * Bits 0x1 id, 0x2 title, 0x4 icon and 0x8 type mark which fields are present.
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

    private MusicClassifyMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicClassifyMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MusicClassifyMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // All strings start as "", so a missing field never gives null.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1, id, as a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tag 18 is field 2, title, a length-prefixed UTF-8 string.
            case 18: bitField0_ |= 0x2; title_ = input.readString(); break;
            case 26: bitField0_ |= 0x4; icon_ = input.readString(); break;
            // Tag 34 is field 4, type. Here type is a free string, not one of the enums in this
            // file, so any text is accepted.
            case 34: bitField0_ |= 0x8; type_ = input.readString(); break;
            default:
              // Unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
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

    public static MusicClassifyMsg getDefaultInstance() { return defaultInstance; }
    public MusicClassifyMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicClassifyMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasTitle() { return (bitField0_ & 0x2) != 0; }
    public String getTitle() { return title_; }
    public boolean hasIcon() { return (bitField0_ & 0x4) != 0; }
    public String getIcon() { return icon_; }
    public boolean hasType() { return (bitField0_ & 0x8) != 0; }
    /**
     * Returns "" when absent; use hasType to tell that from an explicit empty string.
     */
    public String getType() { return type_; }

    private void initFields() {
      id_ = 0;
      title_ = "";
      icon_ = "";
      type_ = "";
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes id, title, icon and type in that order, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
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
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, icon_);
      // Each present string costs 1 tag byte + the varint length + its UTF-8 bytes; for example,
      // type "pop" costs 5.
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeStringSize(4, type_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicClassifyMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicClassifyMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form with string defaults of "".
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicClassifyMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      private String title_ = "";
      private String icon_ = "";
      private String type_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicClassifyMsg getDefaultInstanceForType() { return MusicClassifyMsg.getDefaultInstance(); }
      public MusicClassifyMsg build() {
        MusicClassifyMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies all four values and the mask into a new message.
       */
      public MusicClassifyMsg buildPartial() {
        MusicClassifyMsg result = new MusicClassifyMsg(this);
        result.id_ = id_;
        result.title_ = title_;
        result.icon_ = icon_;
        result.type_ = type_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Present fields in the other message overwrite the matching fields here.
       */
      public Builder mergeFrom(MusicClassifyMsg other) {
        if (other == MusicClassifyMsg.getDefaultInstance()) return this;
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
      public Builder setId(int value) {
        id_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setTitle(String value) {
        // Null titles are rejected; an empty title is allowed and counts as present.
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setIcon(String value) {
        if (value == null) throw new NullPointerException();
        icon_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setType(String value) {
        // Null is rejected; the string is stored as given, without checks.
        if (value == null) throw new NullPointerException();
        type_ = value;
        bitField0_ |= 0x8;
        return this;
      }
    }
    static {
      // Default instance with all fields at their defaults.
      defaultInstance = new MusicClassifyMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicClassifyListMsg}
   */
  public static final class MusicClassifyListMsg extends GeneratedMessageLite {
    /**
     * Shared empty list of categories.
     */
    private static final MusicClassifyListMsg defaultInstance;
    /**
     * Parses a fresh list; each item is parsed by MusicClassifyMsg.PARSER.
     */
    public static Parser<MusicClassifyListMsg> PARSER = new AbstractParser<MusicClassifyListMsg>() {
      public MusicClassifyListMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicClassifyListMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after the items.
     */
    private final ByteString unknownFields;
    // repeated .MusicClassifyMsg musicClassifyMsg = 1;
    private List<MusicClassifyMsg> musicClassifyMsg_;

    private MusicClassifyListMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicClassifyListMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MusicClassifyListMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The list starts as the shared empty list.
      initFields();
      // Local bit 0x1 is set once a private ArrayList replaces the shared empty list.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1; each occurrence is one length-prefixed MusicClassifyMsg.
            case 10:
              // The first item allocates the list the following items are added to.
              if ((mutable_bitField0_ & 0x1) == 0) {
                musicClassifyMsg_ = new ArrayList<MusicClassifyMsg>();
                mutable_bitField0_ |= 0x1;
              }
              // Items are appended in wire order; duplicates stay as separate entries.
              musicClassifyMsg_.add(input.readMessage(MusicClassifyMsg.PARSER, extensionRegistry));
              break;
            default:
              // Unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message, with the items read so far, goes out with the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // In success or failure, the list is wrapped read-only if it was allocated.
        if ((mutable_bitField0_ & 0x1) != 0) {
          musicClassifyMsg_ = Collections.unmodifiableList(musicClassifyMsg_);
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

    public static MusicClassifyListMsg getDefaultInstance() { return defaultInstance; }
    public MusicClassifyListMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicClassifyListMsg> getParserForType() { return PARSER; }

    /**
     * Returns the read-only list; changing it throws UnsupportedOperationException.
     */
    public List<MusicClassifyMsg> getMusicClassifyMsgList() { return musicClassifyMsg_; }
    public int getMusicClassifyMsgCount() { return musicClassifyMsg_.size(); }
    /**
     * Throws IndexOutOfBoundsException for an index at or beyond getMusicClassifyMsgCount.
     */
    public MusicClassifyMsg getMusicClassifyMsg(int index) { return musicClassifyMsg_.get(index); }

    private void initFields() {
      musicClassifyMsg_ = Collections.<MusicClassifyMsg>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Each item becomes its own tag-10 entry; an empty list writes nothing.
      for (int i = 0; i < musicClassifyMsg_.size(); i++) output.writeMessage(1, musicClassifyMsg_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Adds each item's tag, length varint and body.
      for (int i = 0; i < musicClassifyMsg_.size(); i++) size += CodedOutputStream.computeMessageSize(1, musicClassifyMsg_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicClassifyListMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicClassifyListMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable list of categories using the same copy-on-write scheme as the track list builder.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicClassifyListMsg, Builder> {
      /**
       * Bit 0x1 means this builder owns a private ArrayList; it is not a presence flag.
       */
      private int bitField0_;
      private List<MusicClassifyMsg> musicClassifyMsg_ = Collections.<MusicClassifyMsg>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicClassifyListMsg getDefaultInstanceForType() { return MusicClassifyListMsg.getDefaultInstance(); }
      public MusicClassifyListMsg build() {
        MusicClassifyListMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Freezes an owned list and clears ownership before the new message takes the list.
       */
      public MusicClassifyListMsg buildPartial() {
        MusicClassifyListMsg result = new MusicClassifyListMsg(this);
        if ((bitField0_ & 0x1) != 0) {
          musicClassifyMsg_ = Collections.unmodifiableList(musicClassifyMsg_);
          bitField0_ &= ~0x1;
        }
        result.musicClassifyMsg_ = musicClassifyMsg_;
        return result;
      }
      /**
       * Appends the other's categories after this builder's; an empty builder adopts the other's
       * list by reference instead of copying it.
       */
      public Builder mergeFrom(MusicClassifyListMsg other) {
        if (other == MusicClassifyListMsg.getDefaultInstance()) return this;
        if (!other.musicClassifyMsg_.isEmpty()) {
          if (musicClassifyMsg_.isEmpty()) {
            musicClassifyMsg_ = other.musicClassifyMsg_;
            bitField0_ &= ~0x1;
          } else {
            ensureMusicClassifyMsgIsMutable();
            musicClassifyMsg_.addAll(other.musicClassifyMsg_);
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
      /**
       * Copies the items into a new ArrayList on the first change after sharing or building.
       */
      private void ensureMusicClassifyMsgIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          musicClassifyMsg_ = new ArrayList<MusicClassifyMsg>(musicClassifyMsg_);
          bitField0_ |= 0x1;
        }
      }
      public Builder addMusicClassifyMsg(MusicClassifyMsg value) {
        // Null items are rejected.
        if (value == null) throw new NullPointerException();
        ensureMusicClassifyMsgIsMutable();
        musicClassifyMsg_.add(value);
        return this;
      }
      /**
       * Makes the list private before the bulk add.
       */
      public Builder addAllMusicClassifyMsg(Iterable<? extends MusicClassifyMsg> values) {
        ensureMusicClassifyMsgIsMutable();
        AbstractMessageLite.Builder.addAll(values, musicClassifyMsg_);
        return this;
      }
    }
    static {
      // Default instance with an empty list.
      defaultInstance = new MusicClassifyListMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicBannerMsg}
   */
  public static final class MusicBannerMsg extends GeneratedMessageLite {
    /**
     * Shared empty banner: type MUSIC with no presence bit set, referenceId 0, empty title and
     * image URL.
     */
    private static final MusicBannerMsg defaultInstance;
    /**
     * Parses a fresh MusicBannerMsg each time; MusicPageMsg's parser calls it once per banner.
     */
    public static Parser<MusicBannerMsg> PARSER = new AbstractParser<MusicBannerMsg>() {
      public MusicBannerMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicBannerMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, including banner type numbers this enum does not know.
     */
    private final ByteString unknownFields;
    /**
     * Bits 0x1 type, 0x2 referenceId, 0x4 title and 0x8 imgUrl mark the present fields.
     */
    private int bitField0_;
    // optional .MusicBannerTypeEnum type = 1;
    private MusicBannerTypeEnum type_;
    // optional int32 referenceId = 2;
    private int referenceId_;
    // optional string title = 3;
    private String title_;
    // optional string imgUrl = 4;
    private String imgUrl_;

    private MusicBannerMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicBannerMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MusicBannerMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Gives type the MUSIC default, so getType is never null even when field 1 is missing or
      // unrecognised.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            case 8:
              // Tag 8 is field 1; readEnum reads the raw varint number without checking it.
              int rawType = input.readEnum();
              MusicBannerTypeEnum valueType = MusicBannerTypeEnum.valueOf(rawType);
              // An unknown number, for example 2, is re-encoded as its tag and value into the
              // unknown bytes. The presence bit stays clear, so hasType is false and getType
              // returns MUSIC, yet writeTo still sends the original number back out.
              if (valueType == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawType);
              } else {
                // Only a recognised number marks the field present and replaces the default.
                bitField0_ |= 0x1;
                type_ = valueType;
              }
              break;
            // Tag 16 is field 2, referenceId, as a varint. The code does not say what the id
            // refers to.
            case 16: bitField0_ |= 0x2; referenceId_ = input.readInt32(); break;
            // Tag 26 is field 3, title, a UTF-8 string.
            case 26: bitField0_ |= 0x4; title_ = input.readString(); break;
            // Tag 34 is field 4, imgUrl, a UTF-8 string.
            case 34: bitField0_ |= 0x8; imgUrl_ = input.readString(); break;
            default:
              // Other unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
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

    public static MusicBannerMsg getDefaultInstance() { return defaultInstance; }
    public MusicBannerMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicBannerMsg> getParserForType() { return PARSER; }

    /**
     * False both when field 1 was missing and when it carried a number the enum does not know.
     */
    public boolean hasType() { return (bitField0_ & 0x1) != 0; }
    /**
     * Returns MUSIC whenever the field is absent or unrecognised, so only hasType shows whether it
     * was really sent.
     */
    public MusicBannerTypeEnum getType() { return type_; }
    public boolean hasReferenceId() { return (bitField0_ & 0x2) != 0; }
    public int getReferenceId() { return referenceId_; }
    public boolean hasTitle() { return (bitField0_ & 0x4) != 0; }
    public String getTitle() { return title_; }
    public boolean hasImgUrl() { return (bitField0_ & 0x8) != 0; }
    public String getImgUrl() { return imgUrl_; }

    private void initFields() {
      // MUSIC is the only constant and therefore the default.
      type_ = MusicBannerTypeEnum.MUSIC;
      referenceId_ = 0;
      title_ = "";
      imgUrl_ = "";
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes the present fields in number order, then the unknown bytes. An unrecognised type
     * number therefore comes out after imgUrl, not first.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes the wire number from getNumber, which is 1 for MUSIC.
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
      // A present type costs 2 bytes, one for the tag and one for the value 1.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, referenceId_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, title_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeStringSize(4, imgUrl_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicBannerMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicBannerMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable banner; its type starts as MUSIC but is not present until setType is called.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicBannerMsg, Builder> {
      private int bitField0_;
      private MusicBannerTypeEnum type_ = MusicBannerTypeEnum.MUSIC;
      private int referenceId_ = 0;
      private String title_ = "";
      private String imgUrl_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicBannerMsg getDefaultInstanceForType() { return MusicBannerMsg.getDefaultInstance(); }
      public MusicBannerMsg build() {
        MusicBannerMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies all four values and the mask into a new message.
       */
      public MusicBannerMsg buildPartial() {
        MusicBannerMsg result = new MusicBannerMsg(this);
        result.type_ = type_;
        result.referenceId_ = referenceId_;
        result.title_ = title_;
        result.imgUrl_ = imgUrl_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Present fields in the other message overwrite the matching fields here; an unrecognised
       * type stays in the appended unknown bytes.
       */
      public Builder mergeFrom(MusicBannerMsg other) {
        if (other == MusicBannerMsg.getDefaultInstance()) return this;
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
      public Builder setType(MusicBannerTypeEnum value) {
        // Null is rejected, so only real constants can be set.
        if (value == null) throw new NullPointerException();
        type_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setReferenceId(int value) {
        // Marks referenceId present, so 0 is written too.
        referenceId_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setTitle(String value) {
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setImgUrl(String value) {
        if (value == null) throw new NullPointerException();
        imgUrl_ = value;
        bitField0_ |= 0x8;
        return this;
      }
    }
    static {
      // Default instance, built without input.
      defaultInstance = new MusicBannerMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicMsg}
   */
  public static final class MusicMsg extends GeneratedMessageLite {
    /**
     * Shared empty MusicMsg whose nested track list is MusicInfoListMsg's default instance.
     */
    private static final MusicMsg defaultInstance;
    /**
     * Parses a fresh MusicMsg each time; MusicPageMsg calls it once per field-3 entry.
     */
    public static Parser<MusicMsg> PARSER = new AbstractParser<MusicMsg>() {
      public MusicMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after the three known fields.
     */
    private final ByteString unknownFields;
    /**
     * Bits 0x1 id, 0x2 title and 0x4 the nested track list mark the present fields.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional string title = 2;
    private String title_;
    // optional .MusicInfoListMsg musicInfoListMsg = 3;
    private MusicInfoListMsg musicInfoListMsg_;

    private MusicMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MusicMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The nested list starts as the shared default, so getMusicInfoListMsg never returns null.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1, id, as a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tag 18 is field 2, title, a UTF-8 string.
            case 18: bitField0_ |= 0x2; title_ = input.readString(); break;
            // Tag 26 is field 3, a length-delimited MusicInfoListMsg.
            case 26:
              // A second field-3 entry is merged into the first rather than replacing it, and
              // merging two lists appends. For example, [a] and then [b] give [a, b].
              MusicInfoListMsg.Builder musicInfoListMsgBuilder = (bitField0_ & 0x4) != 0 ? musicInfoListMsg_.toBuilder() : null;
              // Only the bytes of this entry are handed to the nested parser.
              musicInfoListMsg_ = input.readMessage(MusicInfoListMsg.PARSER, extensionRegistry);
              if (musicInfoListMsgBuilder != null) {
                musicInfoListMsg_ = musicInfoListMsgBuilder.mergeFrom(musicInfoListMsg_).buildPartial();
              }
              // Presence is set only after the nested read succeeds.
              bitField0_ |= 0x4;
              break;
            default:
              // Unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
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

    public static MusicMsg getDefaultInstance() { return defaultInstance; }
    public MusicMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasTitle() { return (bitField0_ & 0x2) != 0; }
    public String getTitle() { return title_; }
    public boolean hasMusicInfoListMsg() { return (bitField0_ & 0x4) != 0; }
    /**
     * Returns the shared empty list message when absent; use hasMusicInfoListMsg to check whether
     * it was sent.
     */
    public MusicInfoListMsg getMusicInfoListMsg() { return musicInfoListMsg_; }

    private void initFields() {
      id_ = 0;
      title_ = "";
      musicInfoListMsg_ = MusicInfoListMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes id, title, the nested list, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, title_);
      // A present nested list with no items is still written, as a tag and a zero length.
      if ((bitField0_ & 0x4) != 0) output.writeMessage(3, musicInfoListMsg_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      // The nested list costs 1 tag byte, its length varint and its body; for example, an empty
      // present list costs 2.
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeMessageSize(3, musicInfoListMsg_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable MusicMsg; its nested list starts as the shared default.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      private String title_ = "";
      private MusicInfoListMsg musicInfoListMsg_ = MusicInfoListMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicMsg getDefaultInstanceForType() { return MusicMsg.getDefaultInstance(); }
      public MusicMsg build() {
        MusicMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies the id, the title, the nested list reference and the mask; the nested list cannot
       * change, so sharing it is enough.
       */
      public MusicMsg buildPartial() {
        MusicMsg result = new MusicMsg(this);
        result.id_ = id_;
        result.title_ = title_;
        result.musicInfoListMsg_ = musicInfoListMsg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * A present id or title overwrites the value here. A present nested list is merged, so its
       * items are appended to this builder's.
       */
      public Builder mergeFrom(MusicMsg other) {
        if (other == MusicMsg.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasMusicInfoListMsg()) mergeMusicInfoListMsg(other.getMusicInfoListMsg());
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
        // Null is rejected; an empty title is allowed and marks the field present.
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setMusicInfoListMsg(MusicInfoListMsg value) {
        // Null is rejected so the nested field never holds null.
        if (value == null) throw new NullPointerException();
        musicInfoListMsg_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setMusicInfoListMsg(MusicInfoListMsg.Builder builderForValue) {
        // Builds the given list builder now; later changes to it are not seen.
        musicInfoListMsg_ = builderForValue.build();
        bitField0_ |= 0x4;
        return this;
      }
      public Builder mergeMusicInfoListMsg(MusicInfoListMsg value) {
        // Merges, and so appends items, only into a list that is present and not the shared
        // default; otherwise the given list is stored directly.
        if ((bitField0_ & 0x4) != 0 && musicInfoListMsg_ != MusicInfoListMsg.getDefaultInstance()) {
          musicInfoListMsg_ = MusicInfoListMsg.newBuilder(musicInfoListMsg_).mergeFrom(value).buildPartial();
        } else {
          musicInfoListMsg_ = value;
        }
        bitField0_ |= 0x4;
        return this;
      }
    }
    static {
      // Default instance with the shared empty nested list.
      defaultInstance = new MusicMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicPageMsg}
   */
  public static final class MusicPageMsg extends GeneratedMessageLite {
    /**
     * Shared empty page with three empty lists: banners, categories and music groups.
     */
    private static final MusicPageMsg defaultInstance;
    /**
     * Parses a fresh MusicPageMsg; each list item uses its own type's parser.
     */
    public static Parser<MusicPageMsg> PARSER = new AbstractParser<MusicPageMsg>() {
      public MusicPageMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicPageMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after all three lists.
     */
    private final ByteString unknownFields;
    // repeated .MusicBannerMsg musicBannerMsg = 1;
    private List<MusicBannerMsg> musicBannerMsg_;
    // repeated .MusicClassifyMsg musicClassifyMsg = 2;
    private List<MusicClassifyMsg> musicClassifyMsg_;
    // repeated .MusicMsg musicMsg = 3;
    private List<MusicMsg> musicMsg_;

    private MusicPageMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicPageMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Entries for the three lists may be interleaved on the wire; each goes to its own list.
     */
    private MusicPageMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // All three lists start as the shared empty list.
      initFields();
      // Local ownership bits, one per list: 0x1 banners, 0x2 categories, 0x4 music groups. Each is
      // set when that list first gets a private ArrayList.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1; each occurrence is one MusicBannerMsg.
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                musicBannerMsg_ = new ArrayList<MusicBannerMsg>();
                mutable_bitField0_ |= 0x1;
              }
              // Banners are appended in wire order.
              musicBannerMsg_.add(input.readMessage(MusicBannerMsg.PARSER, extensionRegistry));
              break;
            // Tag 18 is field 2; each occurrence is one MusicClassifyMsg.
            case 18:
              if ((mutable_bitField0_ & 0x2) == 0) {
                musicClassifyMsg_ = new ArrayList<MusicClassifyMsg>();
                mutable_bitField0_ |= 0x2;
              }
              musicClassifyMsg_.add(input.readMessage(MusicClassifyMsg.PARSER, extensionRegistry));
              break;
            // Tag 26 is field 3; each occurrence is one MusicMsg.
            case 26:
              if ((mutable_bitField0_ & 0x4) == 0) {
                musicMsg_ = new ArrayList<MusicMsg>();
                mutable_bitField0_ |= 0x4;
              }
              // Groups are appended in wire order; their nested track lists are not merged
              // together.
              musicMsg_.add(input.readMessage(MusicMsg.PARSER, extensionRegistry));
              break;
            default:
              // Unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Each allocated list is wrapped read-only separately; lists that got no items keep the
        // shared empty list.
        if ((mutable_bitField0_ & 0x1) != 0) {
          musicBannerMsg_ = Collections.unmodifiableList(musicBannerMsg_);
        }
        if ((mutable_bitField0_ & 0x2) != 0) {
          musicClassifyMsg_ = Collections.unmodifiableList(musicClassifyMsg_);
        }
        if ((mutable_bitField0_ & 0x4) != 0) {
          musicMsg_ = Collections.unmodifiableList(musicMsg_);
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

    public static MusicPageMsg getDefaultInstance() { return defaultInstance; }
    public MusicPageMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicPageMsg> getParserForType() { return PARSER; }

    /**
     * Returns the read-only banner list.
     */
    public List<MusicBannerMsg> getMusicBannerMsgList() { return musicBannerMsg_; }
    public int getMusicBannerMsgCount() { return musicBannerMsg_.size(); }
    public MusicBannerMsg getMusicBannerMsg(int index) { return musicBannerMsg_.get(index); }
    public List<MusicClassifyMsg> getMusicClassifyMsgList() { return musicClassifyMsg_; }
    public int getMusicClassifyMsgCount() { return musicClassifyMsg_.size(); }
    public MusicClassifyMsg getMusicClassifyMsg(int index) { return musicClassifyMsg_.get(index); }
    /**
     * Returns the read-only music group list; changing it throws UnsupportedOperationException.
     */
    public List<MusicMsg> getMusicMsgList() { return musicMsg_; }
    public int getMusicMsgCount() { return musicMsg_.size(); }
    public MusicMsg getMusicMsg(int index) { return musicMsg_.get(index); }

    private void initFields() {
      musicBannerMsg_ = Collections.<MusicBannerMsg>emptyList();
      musicClassifyMsg_ = Collections.<MusicClassifyMsg>emptyList();
      musicMsg_ = Collections.<MusicMsg>emptyList();
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes all banners, then all categories, then all groups, then the unknown bytes.
     * Interleaved input therefore comes out grouped by field.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < musicBannerMsg_.size(); i++) output.writeMessage(1, musicBannerMsg_.get(i));
      for (int i = 0; i < musicClassifyMsg_.size(); i++) output.writeMessage(2, musicClassifyMsg_.get(i));
      for (int i = 0; i < musicMsg_.size(); i++) output.writeMessage(3, musicMsg_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Sums tag, length and body for each banner; the other two loops do the same for their
      // fields.
      for (int i = 0; i < musicBannerMsg_.size(); i++) size += CodedOutputStream.computeMessageSize(1, musicBannerMsg_.get(i));
      for (int i = 0; i < musicClassifyMsg_.size(); i++) size += CodedOutputStream.computeMessageSize(2, musicClassifyMsg_.get(i));
      for (int i = 0; i < musicMsg_.size(); i++) size += CodedOutputStream.computeMessageSize(3, musicMsg_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicPageMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicPageMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable page with three copy-on-write lists.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicPageMsg, Builder> {
      /**
       * Bits 0x1, 0x2 and 0x4 mean this builder owns the banner, category and group list
       * respectively; the message has no presence mask for them.
       */
      private int bitField0_;
      private List<MusicBannerMsg> musicBannerMsg_ = Collections.<MusicBannerMsg>emptyList();
      private List<MusicClassifyMsg> musicClassifyMsg_ = Collections.<MusicClassifyMsg>emptyList();
      private List<MusicMsg> musicMsg_ = Collections.<MusicMsg>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicPageMsg getDefaultInstanceForType() { return MusicPageMsg.getDefaultInstance(); }
      public MusicPageMsg build() {
        MusicPageMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Passes each list to the message, freezing any owned list first.
       */
      public MusicPageMsg buildPartial() {
        MusicPageMsg result = new MusicPageMsg(this);
        // Each owned list is frozen and its ownership bit cleared, so a later add copies instead
        // of changing the built message's list.
        if ((bitField0_ & 0x1) != 0) {
          musicBannerMsg_ = Collections.unmodifiableList(musicBannerMsg_);
          bitField0_ &= ~0x1;
        }
        result.musicBannerMsg_ = musicBannerMsg_;
        if ((bitField0_ & 0x2) != 0) {
          musicClassifyMsg_ = Collections.unmodifiableList(musicClassifyMsg_);
          bitField0_ &= ~0x2;
        }
        result.musicClassifyMsg_ = musicClassifyMsg_;
        if ((bitField0_ & 0x4) != 0) {
          musicMsg_ = Collections.unmodifiableList(musicMsg_);
          bitField0_ &= ~0x4;
        }
        result.musicMsg_ = musicMsg_;
        return result;
      }
      /**
       * Appends each of the other's three lists to the matching list here, one by one, then its
       * unknown bytes.
       */
      public Builder mergeFrom(MusicPageMsg other) {
        if (other == MusicPageMsg.getDefaultInstance()) return this;
        if (!other.musicBannerMsg_.isEmpty()) {
          // An empty list here adopts the other's read-only list by reference and clears
          // ownership; nothing is copied until a later change.
          if (musicBannerMsg_.isEmpty()) {
            musicBannerMsg_ = other.musicBannerMsg_;
            bitField0_ &= ~0x1;
          } else {
            // Otherwise the list is made private and the other's items are appended after this
            // builder's.
            ensureMusicBannerMsgIsMutable();
            musicBannerMsg_.addAll(other.musicBannerMsg_);
          }
        }
        if (!other.musicClassifyMsg_.isEmpty()) {
          if (musicClassifyMsg_.isEmpty()) {
            musicClassifyMsg_ = other.musicClassifyMsg_;
            bitField0_ &= ~0x2;
          } else {
            ensureMusicClassifyMsgIsMutable();
            musicClassifyMsg_.addAll(other.musicClassifyMsg_);
          }
        }
        if (!other.musicMsg_.isEmpty()) {
          if (musicMsg_.isEmpty()) {
            musicMsg_ = other.musicMsg_;
            bitField0_ &= ~0x4;
          } else {
            ensureMusicMsgIsMutable();
            musicMsg_.addAll(other.musicMsg_);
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
      /**
       * Copies the banners into a new ArrayList on the first change after sharing or building.
       */
      private void ensureMusicBannerMsgIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          musicBannerMsg_ = new ArrayList<MusicBannerMsg>(musicBannerMsg_);
          bitField0_ |= 0x1;
        }
      }
      public Builder addMusicBannerMsg(MusicBannerMsg value) {
        // Null banners are rejected.
        if (value == null) throw new NullPointerException();
        ensureMusicBannerMsgIsMutable();
        musicBannerMsg_.add(value);
        return this;
      }
      public Builder addAllMusicBannerMsg(Iterable<? extends MusicBannerMsg> values) {
        ensureMusicBannerMsgIsMutable();
        AbstractMessageLite.Builder.addAll(values, musicBannerMsg_);
        return this;
      }
      /**
       * Copy-on-write step for the category list, using bit 0x2.
       */
      private void ensureMusicClassifyMsgIsMutable() {
        if ((bitField0_ & 0x2) == 0) {
          musicClassifyMsg_ = new ArrayList<MusicClassifyMsg>(musicClassifyMsg_);
          bitField0_ |= 0x2;
        }
      }
      public Builder addMusicClassifyMsg(MusicClassifyMsg value) {
        if (value == null) throw new NullPointerException();
        ensureMusicClassifyMsgIsMutable();
        musicClassifyMsg_.add(value);
        return this;
      }
      public Builder addAllMusicClassifyMsg(Iterable<? extends MusicClassifyMsg> values) {
        ensureMusicClassifyMsgIsMutable();
        AbstractMessageLite.Builder.addAll(values, musicClassifyMsg_);
        return this;
      }
      /**
       * Copy-on-write step for the group list, using bit 0x4.
       */
      private void ensureMusicMsgIsMutable() {
        if ((bitField0_ & 0x4) == 0) {
          musicMsg_ = new ArrayList<MusicMsg>(musicMsg_);
          bitField0_ |= 0x4;
        }
      }
      public Builder addMusicMsg(MusicMsg value) {
        // Null groups are rejected.
        if (value == null) throw new NullPointerException();
        ensureMusicMsgIsMutable();
        musicMsg_.add(value);
        return this;
      }
      public Builder addAllMusicMsg(Iterable<? extends MusicMsg> values) {
        ensureMusicMsgIsMutable();
        AbstractMessageLite.Builder.addAll(values, musicMsg_);
        return this;
      }
    }
    static {
      // Default instance with all three lists empty.
      defaultInstance = new MusicPageMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicPlayMsg}
   */
  public static final class MusicPlayMsg extends GeneratedMessageLite {
    /**
     * Shared empty play request: musicId 0, list type CURRENT and referId 0, none of them present.
     */
    private static final MusicPlayMsg defaultInstance;
    /**
     * Parses a fresh MusicPlayMsg each time.
     */
    public static Parser<MusicPlayMsg> PARSER = new AbstractParser<MusicPlayMsg>() {
      public MusicPlayMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicPlayMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, including list-type numbers outside 1 to 5.
     */
    private final ByteString unknownFields;
    /**
     * Bits 0x1 musicId, 0x2 list type and 0x4 referId mark the present fields.
     */
    private int bitField0_;
    // optional int32 musicId = 1;
    private int musicId_;
    // optional .MusicListTypeEnum musicListTypeEnum = 2;
    private MusicListTypeEnum musicListTypeEnum_;
    // optional int32 referId = 3;
    private int referId_;

    private MusicPlayMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicPlayMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MusicPlayMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Makes CURRENT the list type when field 2 is missing or unrecognised, so
      // getMusicListTypeEnum is never null.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1, musicId, as a varint.
            case 8: bitField0_ |= 0x1; musicId_ = input.readInt32(); break;
            // Tag 16 is field 2, the list type, read as a raw enum number.
            case 16:
              int rawMusicListTypeEnum = input.readEnum();
              MusicListTypeEnum valueMusicListTypeEnum = MusicListTypeEnum.valueOf(rawMusicListTypeEnum);
              // An unknown number, for example 0 or 6, is re-encoded into the unknown bytes and
              // the presence bit stays clear. The getter then returns CURRENT, while writeTo still
              // sends the original number.
              if (valueMusicListTypeEnum == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawMusicListTypeEnum);
              } else {
                // Only a number from 1 to 5 marks the field present.
                bitField0_ |= 0x2;
                musicListTypeEnum_ = valueMusicListTypeEnum;
              }
              break;
            // Tag 24 is field 3, referId, as a varint.
            case 24: bitField0_ |= 0x4; referId_ = input.readInt32(); break;
            default:
              // Other unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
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

    public static MusicPlayMsg getDefaultInstance() { return defaultInstance; }
    public MusicPlayMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicPlayMsg> getParserForType() { return PARSER; }

    public boolean hasMusicId() { return (bitField0_ & 0x1) != 0; }
    public int getMusicId() { return musicId_; }
    /**
     * False both when the list type is missing and when it is unrecognised.
     */
    public boolean hasMusicListTypeEnum() { return (bitField0_ & 0x2) != 0; }
    /**
     * Returns CURRENT in both of those cases, so only hasMusicListTypeEnum shows whether a type
     * was really sent.
     */
    public MusicListTypeEnum getMusicListTypeEnum() { return musicListTypeEnum_; }
    public boolean hasReferId() { return (bitField0_ & 0x4) != 0; }
    public int getReferId() { return referId_; }

    private void initFields() {
      musicId_ = 0;
      // CURRENT, wire number 1, is the first constant and serves as the default.
      musicListTypeEnum_ = MusicListTypeEnum.CURRENT;
      referId_ = 0;
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes musicId, the list type and referId in that order, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, musicId_);
      // Writes the wire number, not the ordinal; for example, HISTORY goes out as 3.
      if ((bitField0_ & 0x2) != 0) output.writeEnum(2, musicListTypeEnum_.getNumber());
      if ((bitField0_ & 0x4) != 0) output.writeInt32(3, referId_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, musicId_);
      // A present list type costs 2 bytes, since every number from 1 to 5 fits in one varint byte.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeEnumSize(2, musicListTypeEnum_.getNumber());
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeInt32Size(3, referId_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicPlayMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicPlayMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable play request; its list type starts as CURRENT but is not present until set.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicPlayMsg, Builder> {
      private int bitField0_;
      private int musicId_ = 0;
      private MusicListTypeEnum musicListTypeEnum_ = MusicListTypeEnum.CURRENT;
      private int referId_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicPlayMsg getDefaultInstanceForType() { return MusicPlayMsg.getDefaultInstance(); }
      public MusicPlayMsg build() {
        MusicPlayMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies the three values and the mask into a new message.
       */
      public MusicPlayMsg buildPartial() {
        MusicPlayMsg result = new MusicPlayMsg(this);
        result.musicId_ = musicId_;
        result.musicListTypeEnum_ = musicListTypeEnum_;
        result.referId_ = referId_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Present fields in the other message overwrite the matching fields here.
       */
      public Builder mergeFrom(MusicPlayMsg other) {
        if (other == MusicPlayMsg.getDefaultInstance()) return this;
        if (other.hasMusicId()) setMusicId(other.getMusicId());
        if (other.hasMusicListTypeEnum()) setMusicListTypeEnum(other.getMusicListTypeEnum());
        if (other.hasReferId()) setReferId(other.getReferId());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setMusicId(int value) {
        musicId_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setMusicListTypeEnum(MusicListTypeEnum value) {
        // Null is rejected, so only real constants can be set.
        if (value == null) throw new NullPointerException();
        musicListTypeEnum_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setReferId(int value) {
        // Marks referId present, so 0 is written too.
        referId_ = value;
        bitField0_ |= 0x4;
        return this;
      }
    }
    static {
      // Default instance, built without input.
      defaultInstance = new MusicPlayMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicAlbumInfoMsg}
   */
  public static final class MusicAlbumInfoMsg extends GeneratedMessageLite {
    /**
     * Shared empty album record with id 0 and an empty cover URL.
     */
    private static final MusicAlbumInfoMsg defaultInstance;
    /**
     * Parses a fresh MusicAlbumInfoMsg; MusicAndAlbumInfoMsg uses it for its field 2.
     */
    public static Parser<MusicAlbumInfoMsg> PARSER = new AbstractParser<MusicAlbumInfoMsg>() {
      public MusicAlbumInfoMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicAlbumInfoMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after id and coverUrl.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 is id and bit 0x2 is coverUrl.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional string coverUrl = 2;
    private String coverUrl_;

    private MusicAlbumInfoMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicAlbumInfoMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MusicAlbumInfoMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Both fields start at their defaults, so either may be missing.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1, id, as a varint.
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            // Tag 18 is field 2, coverUrl, a length-prefixed UTF-8 string.
            case 18: bitField0_ |= 0x2; coverUrl_ = input.readString(); break;
            default:
              // Unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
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

    public static MusicAlbumInfoMsg getDefaultInstance() { return defaultInstance; }
    public MusicAlbumInfoMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicAlbumInfoMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    public boolean hasCoverUrl() { return (bitField0_ & 0x2) != 0; }
    /**
     * Returns "" when absent; use hasCoverUrl to tell that from an explicitly empty URL.
     */
    public String getCoverUrl() { return coverUrl_; }

    private void initFields() {
      id_ = 0;
      coverUrl_ = "";
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes id, then coverUrl, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, coverUrl_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      // The URL costs 1 tag byte + the length varint + its UTF-8 bytes; for example, a 150-byte
      // URL costs 1 + 2 + 150 = 153.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, coverUrl_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicAlbumInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicAlbumInfoMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable album record.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicAlbumInfoMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      private String coverUrl_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicAlbumInfoMsg getDefaultInstanceForType() { return MusicAlbumInfoMsg.getDefaultInstance(); }
      public MusicAlbumInfoMsg build() {
        MusicAlbumInfoMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies both values and the mask into a new message.
       */
      public MusicAlbumInfoMsg buildPartial() {
        MusicAlbumInfoMsg result = new MusicAlbumInfoMsg(this);
        result.id_ = id_;
        result.coverUrl_ = coverUrl_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Present fields in the other message overwrite the matching fields here.
       */
      public Builder mergeFrom(MusicAlbumInfoMsg other) {
        if (other == MusicAlbumInfoMsg.getDefaultInstance()) return this;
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
      public Builder setId(int value) {
        id_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setCoverUrl(String value) {
        // Null is rejected; the string is stored as given.
        if (value == null) throw new NullPointerException();
        coverUrl_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // Default instance with both fields at their defaults.
      defaultInstance = new MusicAlbumInfoMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MusicAndAlbumInfoMsg}
   */
  public static final class MusicAndAlbumInfoMsg extends GeneratedMessageLite {
    /**
     * Shared empty pair whose two nested fields are the default track and album instances.
     */
    private static final MusicAndAlbumInfoMsg defaultInstance;
    /**
     * Parses a fresh pair; the nested parts use MusicInfoMsg.PARSER and MusicAlbumInfoMsg.PARSER.
     */
    public static Parser<MusicAndAlbumInfoMsg> PARSER = new AbstractParser<MusicAndAlbumInfoMsg>() {
      public MusicAndAlbumInfoMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MusicAndAlbumInfoMsg(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised bytes, written after both nested messages.
     */
    private final ByteString unknownFields;
    /**
     * Bit 0x1 is the track part and bit 0x2 is the album part.
     */
    private int bitField0_;
    // optional .MusicInfoMsg musicInfoMsg = 1;
    private MusicInfoMsg musicInfoMsg_;
    // optional .MusicAlbumInfoMsg musicAlbumInfoMsg = 2;
    private MusicAlbumInfoMsg musicAlbumInfoMsg_;

    private MusicAndAlbumInfoMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MusicAndAlbumInfoMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MusicAndAlbumInfoMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Both nested fields start as their default instances, so neither getter returns null.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1, a length-delimited MusicInfoMsg.
            case 10:
              // A second track entry is merged into the first field by field. For example, {id=1}
              // followed by {title="X"} gives {id=1, title="X"}.
              MusicInfoMsg.Builder musicInfoMsgBuilder = (bitField0_ & 0x1) != 0 ? musicInfoMsg_.toBuilder() : null;
              musicInfoMsg_ = input.readMessage(MusicInfoMsg.PARSER, extensionRegistry);
              if (musicInfoMsgBuilder != null) {
                musicInfoMsg_ = musicInfoMsgBuilder.mergeFrom(musicInfoMsg_).buildPartial();
              }
              // Presence is set only once the nested read has succeeded.
              bitField0_ |= 0x1;
              break;
            // Tag 18 is field 2, a length-delimited MusicAlbumInfoMsg.
            case 18:
              // Repeated album entries are combined the same way, with later values winning per
              // field.
              MusicAlbumInfoMsg.Builder musicAlbumInfoMsgBuilder = (bitField0_ & 0x2) != 0 ? musicAlbumInfoMsg_.toBuilder() : null;
              musicAlbumInfoMsg_ = input.readMessage(MusicAlbumInfoMsg.PARSER, extensionRegistry);
              if (musicAlbumInfoMsgBuilder != null) {
                musicAlbumInfoMsg_ = musicAlbumInfoMsgBuilder.mergeFrom(musicAlbumInfoMsg_).buildPartial();
              }
              bitField0_ |= 0x2;
              break;
            default:
              // Unknown tags are kept; an end-group tag stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes out with the error.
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

    public static MusicAndAlbumInfoMsg getDefaultInstance() { return defaultInstance; }
    public MusicAndAlbumInfoMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MusicAndAlbumInfoMsg> getParserForType() { return PARSER; }

    public boolean hasMusicInfoMsg() { return (bitField0_ & 0x1) != 0; }
    /**
     * Returns the empty MusicInfoMsg default when absent; use hasMusicInfoMsg to check.
     */
    public MusicInfoMsg getMusicInfoMsg() { return musicInfoMsg_; }
    public boolean hasMusicAlbumInfoMsg() { return (bitField0_ & 0x2) != 0; }
    /**
     * Returns the empty album default when absent; use hasMusicAlbumInfoMsg to check.
     */
    public MusicAlbumInfoMsg getMusicAlbumInfoMsg() { return musicAlbumInfoMsg_; }

    private void initFields() {
      musicInfoMsg_ = MusicInfoMsg.getDefaultInstance();
      musicAlbumInfoMsg_ = MusicAlbumInfoMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes the track part, then the album part, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeMessage(1, musicInfoMsg_);
      if ((bitField0_ & 0x2) != 0) output.writeMessage(2, musicAlbumInfoMsg_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Each present part costs 1 tag byte + the length varint + its body; an empty present part
      // costs 2.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeMessageSize(1, musicInfoMsg_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeMessageSize(2, musicAlbumInfoMsg_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MusicAndAlbumInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MusicAndAlbumInfoMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable pair whose nested fields start as the default instances.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MusicAndAlbumInfoMsg, Builder> {
      private int bitField0_;
      private MusicInfoMsg musicInfoMsg_ = MusicInfoMsg.getDefaultInstance();
      private MusicAlbumInfoMsg musicAlbumInfoMsg_ = MusicAlbumInfoMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MusicAndAlbumInfoMsg getDefaultInstanceForType() { return MusicAndAlbumInfoMsg.getDefaultInstance(); }
      public MusicAndAlbumInfoMsg build() {
        MusicAndAlbumInfoMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies both nested references and the mask; sharing them is enough because built messages
       * do not change.
       */
      public MusicAndAlbumInfoMsg buildPartial() {
        MusicAndAlbumInfoMsg result = new MusicAndAlbumInfoMsg(this);
        result.musicInfoMsg_ = musicInfoMsg_;
        result.musicAlbumInfoMsg_ = musicAlbumInfoMsg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Each part present in the other message is merged into this builder's part instead of
       * replacing it.
       */
      public Builder mergeFrom(MusicAndAlbumInfoMsg other) {
        if (other == MusicAndAlbumInfoMsg.getDefaultInstance()) return this;
        if (other.hasMusicInfoMsg()) mergeMusicInfoMsg(other.getMusicInfoMsg());
        if (other.hasMusicAlbumInfoMsg()) mergeMusicAlbumInfoMsg(other.getMusicAlbumInfoMsg());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setMusicInfoMsg(MusicInfoMsg value) {
        // Null is rejected so the track field never holds null.
        if (value == null) throw new NullPointerException();
        musicInfoMsg_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setMusicInfoMsg(MusicInfoMsg.Builder builderForValue) {
        // Builds the given track builder now; later changes to it are not seen.
        musicInfoMsg_ = builderForValue.build();
        bitField0_ |= 0x1;
        return this;
      }
      public Builder mergeMusicInfoMsg(MusicInfoMsg value) {
        // A field-by-field merge happens only when a non-default track is already present;
        // otherwise the given track is stored directly.
        if ((bitField0_ & 0x1) != 0 && musicInfoMsg_ != MusicInfoMsg.getDefaultInstance()) {
          musicInfoMsg_ = MusicInfoMsg.newBuilder(musicInfoMsg_).mergeFrom(value).buildPartial();
        } else {
          musicInfoMsg_ = value;
        }
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setMusicAlbumInfoMsg(MusicAlbumInfoMsg value) {
        // Null is rejected so the album field never holds null.
        if (value == null) throw new NullPointerException();
        musicAlbumInfoMsg_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setMusicAlbumInfoMsg(MusicAlbumInfoMsg.Builder builderForValue) {
        musicAlbumInfoMsg_ = builderForValue.build();
        bitField0_ |= 0x2;
        return this;
      }
      public Builder mergeMusicAlbumInfoMsg(MusicAlbumInfoMsg value) {
        // Same merge rule as for the track part: combine with a present non-default album,
        // otherwise store the given one.
        if ((bitField0_ & 0x2) != 0 && musicAlbumInfoMsg_ != MusicAlbumInfoMsg.getDefaultInstance()) {
          musicAlbumInfoMsg_ = MusicAlbumInfoMsg.newBuilder(musicAlbumInfoMsg_).mergeFrom(value).buildPartial();
        } else {
          musicAlbumInfoMsg_ = value;
        }
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // Default instance whose nested parts are the default track and album.
      defaultInstance = new MusicAndAlbumInfoMsg(true);
      defaultInstance.initFields();
    }
  }
}
