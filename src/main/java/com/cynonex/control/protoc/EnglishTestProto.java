/*
 * Defines the paging, page-count, lesson-list and evaluation-content messages as immutable
 * protobuf-lite messages, each with a nested Builder. Incoming bytes go through a type's PARSER to
 * a private constructor that reads tags until the input ends. Outgoing bytes come from writeTo,
 * which first calls getSerializedSize so the sizes are cached. Builders collect values and
 * presence bits, and buildPartial copies them into a fresh message. PageMsg nests in
 * EvaluationPageMsg; PageInfoMsg and EvaluationLessonMsg in EvaluationLessonListMsg;
 * EvaluationContentMsg in SynEvaluationMsg and EvaluationResponseMsg. Each type has one static
 * default instance and keeps unrecognised fields as raw bytes so they survive a round trip.
 */
package com.cynonex.control.protoc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * English evaluation messages (TCP 10xx).
 */
public final class EnglishTestProto {
  /**
   * Holds only static members and nested types, so the private constructor stops any instance
   * being made.
   */
  private EnglishTestProto() {}

  /**
   * Leaves the registry untouched, because no type here declares extensions.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code PageMsg}
   */
  public static final class PageMsg extends GeneratedMessageLite {
    /**
     * Shared instance with no field set and empty unknown bytes. Builders, merges and nested
     * defaults compare against it by reference. The static block at the end of the class fills it
     * in.
     */
    private static final PageMsg defaultInstance;
    /**
     * Every PageMsg parse runs through this parser, including pages nested in EvaluationPageMsg;
     * it hands the stream to the private parsing constructor.
     */
    public static Parser<PageMsg> PARSER = new AbstractParser<PageMsg>() {
      public PageMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PageMsg(input, extensionRegistry);
      }
    };
    /**
     * Bytes of every field this type does not recognise, kept in arrival order and written back
     * after the known fields.
     */
    private final ByteString unknownFields;
    /**
     * Presence bits, independent of the values: 0x1 marks pageNum as set and 0x2 marks pageSize,
     * so an explicit 0 still counts as present and is serialised.
     */
    private int bitField0_;
    // optional int32 pageNum = 1;
    private int pageNum_;
    // optional int32 pageSize = 2;
    private int pageSize_;

    /**
     * Used only by buildPartial. The builder supplies the unknown bytes, and buildPartial copies
     * the field values in afterwards.
     */
    private PageMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    /**
     * Used only for the default instance. It skips initFields so the static block can run it once
     * the instance exists.
     */
    private PageMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Reads one message. Each tag is the field number shifted left three bits, OR'd with the wire
     * type: 8 is field 1 as a varint and 16 is field 2 as a varint. A field seen twice keeps its
     * last value, and any other tag goes to the unknown bytes.
     */
    private PageMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Unknown fields are re-encoded into this in-memory buffer as they are met, and the buffer
      // becomes unknownFields in the finally block.
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, or at the end of the enclosing length
            // limit when this message is nested, which ends the loop.
            case 0: done = true; break;
            case 8: bitField0_ |= 0x1; pageNum_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x2; pageSize_ = input.readInt32(); break;
            default:
              // parseUnknownField stores the field's bytes and returns false only for a tag that
              // closes a group, which also ends the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read message to the exception so a caller can see what was decoded
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps any other I/O failure in the protocol exception type, keeping its text, so parsing
        // only ever throws InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even an unfinished message carries the unknown
        // bytes read so far.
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

    /**
     * Reports presence, not value. A message whose input held pageNum 0 returns true, one whose
     * input lacked field 1 returns false, and getPageNum gives 0 in both cases.
     */
    public boolean hasPageNum() { return (bitField0_ & 0x1) != 0; }
    public int getPageNum() { return pageNum_; }
    public boolean hasPageSize() { return (bitField0_ & 0x2) != 0; }
    public int getPageSize() { return pageSize_; }

    private void initFields() {
      pageNum_ = 0;
      pageSize_ = 0;
    }

    /**
     * No field is required, so every message counts as initialized and build never throws for a
     * missing field.
     */
    public final boolean isInitialized() { return true; }
    /**
     * Writes the set fields in field-number order, then the unknown bytes. For example, pageNum 2
     * and pageSize 10 give the bytes 08 02 10 0A.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before any byte is written; the returned value is not needed here.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, pageNum_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, pageSize_);
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not yet computed. A message never changes once built or parsed, so the first
     * computed size stays valid.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds one tag byte plus the varint length for each set field, then the unknown bytes. pageNum
     * 2 with pageSize 10 gives 2 + 2 = 4. A negative int32 is sign-extended to ten varint bytes,
     * so pageNum -1 alone costs 11.
     */
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, pageNum_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, pageSize_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    /**
     * Parses the whole array as one message; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static PageMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from a fresh builder and copies in every field the prototype has set, plus its
     * unknown bytes.
     */
    public static Builder newBuilder(PageMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart to PageMsg. Setters record values and presence bits, and each
     * buildPartial makes a new, independent message, so one builder can yield several.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PageMsg, Builder> {
      /**
       * Same bit layout as the message: 0x1 for pageNum, 0x2 for pageSize.
       */
      private int bitField0_;
      private int pageNum_ = 0;
      private int pageSize_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      /**
       * Builds a snapshot and merges it into a fresh builder, so later changes to either builder
       * do not reach the other.
       */
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public PageMsg getDefaultInstanceForType() { return PageMsg.getDefaultInstance(); }
      /**
       * isInitialized is always true here, so this returns exactly what buildPartial returns.
       */
      public PageMsg build() {
        PageMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public PageMsg buildPartial() {
        // The base constructor takes the builder's unknown bytes; the lines below copy values and
        // presence bits as they stand.
        PageMsg result = new PageMsg(this);
        result.pageNum_ = pageNum_;
        result.pageSize_ = pageSize_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Overwrites only the fields that other has set; the rest keep their current values. For
       * example, a builder with pageNum 3 merging an other holding only pageSize 20 ends with
       * pageNum 3 and pageSize 20.
       */
      public Builder mergeFrom(PageMsg other) {
        // The default instance has nothing set and no unknown bytes, so merging it is skipped
        // outright.
        if (other == PageMsg.getDefaultInstance()) return this;
        if (other.hasPageNum()) setPageNum(other.getPageNum());
        if (other.hasPageSize()) setPageSize(other.getPageSize());
        // Unknown bytes accumulate: this builder's come first, then other's.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a complete message before merging anything, so a parse failure leaves this
        // builder unchanged.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setPageNum(int value) {
        pageNum_ = value;
        // Sets the presence bit even for 0, so the value will be written out.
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
      // Runs after PARSER is assigned, in textual order, and gives the empty default instance its
      // zero values.
      defaultInstance = new PageMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code EvaluationPageMsg}
   */
  public static final class EvaluationPageMsg extends GeneratedMessageLite {
    /**
     * Shared empty instance; its page field points at the PageMsg default, never null.
     */
    private static final EvaluationPageMsg defaultInstance;
    /**
     * Used for every EvaluationPageMsg parse, including calls to the builder's stream merge.
     */
    public static Parser<EvaluationPageMsg> PARSER = new AbstractParser<EvaluationPageMsg>() {
      public EvaluationPageMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EvaluationPageMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Presence bits: 0x1 for value, 0x2 for page.
     */
    private int bitField0_;
    // optional int32 value = 1;
    private int value_;
    // optional .PageMsg page = 2;
    private PageMsg page_;

    private EvaluationPageMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private EvaluationPageMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Tag 8 is field 1 as a varint. Tag 18 is field 2, length-delimited, and carries a nested
     * PageMsg.
     */
    private EvaluationPageMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets page to the PageMsg default first, so a message without field 2 still returns a
      // usable page.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            case 8: bitField0_ |= 0x1; value_ = input.readInt32(); break;
            case 18:
              // If page already appeared earlier in the same input, it is kept in a builder so the
              // new occurrence merges into it rather than replacing it. For example, a first
              // occurrence with pageNum 1 and a second with pageSize 20 yield pageNum 1 and
              // pageSize 20.
              PageMsg.Builder pageBuilder = (bitField0_ & 0x2) != 0 ? page_.toBuilder() : null;
              // readMessage confines the PageMsg parser to the length prefix, so the nested read
              // stops at its own boundary.
              page_ = input.readMessage(PageMsg.PARSER, extensionRegistry);
              if (pageBuilder != null) {
                page_ = pageBuilder.mergeFrom(page_).buildPartial();
              }
              // Set after the read, so a nested parse failure leaves page marked absent.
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

    public static EvaluationPageMsg getDefaultInstance() { return defaultInstance; }
    public EvaluationPageMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<EvaluationPageMsg> getParserForType() { return PARSER; }

    public boolean hasValue() { return (bitField0_ & 0x1) != 0; }
    public int getValue() { return value_; }
    public boolean hasPage() { return (bitField0_ & 0x2) != 0; }
    /**
     * Never null: when page is unset this is the PageMsg default instance.
     */
    public PageMsg getPage() { return page_; }

    private void initFields() {
      value_ = 0;
      page_ = PageMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, value_);
      // writeMessage writes the tag, the nested message's size as a length prefix, and then its
      // bytes.
      if ((bitField0_ & 0x2) != 0) output.writeMessage(2, page_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, value_);
      // A nested size plus tag and length prefix. A page with pageNum 1 and pageSize 10 is 4
      // bytes, so field 2 costs 1 + 1 + 4 = 6; adding value 5 (2 bytes) makes 8.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeMessageSize(2, page_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static EvaluationPageMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(EvaluationPageMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<EvaluationPageMsg, Builder> {
      private int bitField0_;
      private int value_ = 0;
      /**
       * Starts at the PageMsg default, so the first mergePage takes the incoming page as it is.
       */
      private PageMsg page_ = PageMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public EvaluationPageMsg getDefaultInstanceForType() { return EvaluationPageMsg.getDefaultInstance(); }
      public EvaluationPageMsg build() {
        EvaluationPageMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public EvaluationPageMsg buildPartial() {
        EvaluationPageMsg result = new EvaluationPageMsg(this);
        result.value_ = value_;
        result.page_ = page_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * The scalar value overwrites when other has it set; the nested page merges field by field
       * instead of being replaced.
       */
      public Builder mergeFrom(EvaluationPageMsg other) {
        if (other == EvaluationPageMsg.getDefaultInstance()) return this;
        if (other.hasValue()) setValue(other.getValue());
        if (other.hasPage()) mergePage(other.getPage());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setValue(int value) {
        value_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setPage(PageMsg value) {
        // Rejects null. The given message is stored as it is, since messages do not change once
        // built.
        if (value == null) throw new NullPointerException();
        page_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setPage(PageMsg.Builder builderForValue) {
        // Builds the given builder at call time; later changes to that builder are not seen here.
        page_ = builderForValue.build();
        bitField0_ |= 0x2;
        return this;
      }
      /**
       * With a non-default page already present, the two are combined: fields set in value win and
       * the rest are kept. Otherwise value is taken directly, since merging into the empty default
       * would add nothing.
       */
      public Builder mergePage(PageMsg value) {
        if ((bitField0_ & 0x2) != 0 && page_ != PageMsg.getDefaultInstance()) {
          page_ = PageMsg.newBuilder(page_).mergeFrom(value).buildPartial();
        } else {
          page_ = value;
        }
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // Also triggers PageMsg's class setup, because initFields reads PageMsg's default instance.
      defaultInstance = new EvaluationPageMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code PageInfoMsg}
   */
  public static final class PageInfoMsg extends GeneratedMessageLite {
    /**
     * Shared empty instance with pageNum and pages both 0 and neither marked present.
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
     * Presence bits: 0x1 for pageNum, 0x2 for pages.
     */
    private int bitField0_;
    // optional int32 pageNum = 1;
    private int pageNum_;
    // optional int32 pages = 2;
    private int pages_;

    private PageInfoMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private PageInfoMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Tag 8 carries pageNum and tag 16 carries pages, both as varints. Repeats keep the last value
     * and unknown tags are preserved.
     */
    private PageInfoMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // Tag 0 signals the end of this message's bytes.
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            case 8: bitField0_ |= 0x1; pageNum_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x2; pages_ = input.readInt32(); break;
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

    public static PageInfoMsg getDefaultInstance() { return defaultInstance; }
    public PageInfoMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<PageInfoMsg> getParserForType() { return PARSER; }

    /**
     * True only when field 1 was read or set, even if its value is 0.
     */
    public boolean hasPageNum() { return (bitField0_ & 0x1) != 0; }
    public int getPageNum() { return pageNum_; }
    public boolean hasPages() { return (bitField0_ & 0x2) != 0; }
    public int getPages() { return pages_; }

    private void initFields() {
      pageNum_ = 0;
      pages_ = 0;
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes pageNum and then pages when set. For example, pageNum 3 of 12 pages gives the bytes
     * 08 03 10 0C.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, pageNum_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, pages_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Two bytes per set field for values 0 to 127, e.g. 4 for pageNum 3 and pages 12; values of
     * 128 and above need more varint bytes.
     */
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, pageNum_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, pages_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static PageInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields the prototype has set, so unset fields stay unset in the builder too.
     */
    public static Builder newBuilder(PageInfoMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for PageInfoMsg; the bit layout matches the message.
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
      public PageInfoMsg buildPartial() {
        PageInfoMsg result = new PageInfoMsg(this);
        result.pageNum_ = pageNum_;
        result.pages_ = pages_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Fields set in other overwrite; unset ones leave this builder alone. For example, merging
       * pages 5 into a builder with pageNum 2 gives pageNum 2 and pages 5.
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
        // Parses fully before merging; a failure leaves this builder as it was.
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
      // Gives the default instance its zero values after the no-init constructor skipped them.
      defaultInstance = new PageInfoMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code EvaluationLessonMsg}
   */
  public static final class EvaluationLessonMsg extends GeneratedMessageLite {
    /**
     * Shared empty instance with id 0 and an empty title.
     */
    private static final EvaluationLessonMsg defaultInstance;
    public static Parser<EvaluationLessonMsg> PARSER = new AbstractParser<EvaluationLessonMsg>() {
      public EvaluationLessonMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EvaluationLessonMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Presence bits: 0x1 for id, 0x2 for title.
     */
    private int bitField0_;
    // optional int32 id = 1;
    private int id_;
    // optional string title = 2;
    private String title_;

    private EvaluationLessonMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private EvaluationLessonMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Tag 8 carries id as a varint. Tag 18 carries title, length-delimited, which readString
     * decodes as UTF-8.
     */
    private EvaluationLessonMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets title to an empty string first, so getTitle never returns null even when field 2 is
      // missing.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            case 8: bitField0_ |= 0x1; id_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x2; title_ = input.readString(); break;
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

    public static EvaluationLessonMsg getDefaultInstance() { return defaultInstance; }
    public EvaluationLessonMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<EvaluationLessonMsg> getParserForType() { return PARSER; }

    public boolean hasId() { return (bitField0_ & 0x1) != 0; }
    public int getId() { return id_; }
    /**
     * Tells an explicitly sent empty title apart from an absent one; getTitle returns "" in both
     * cases.
     */
    public boolean hasTitle() { return (bitField0_ & 0x2) != 0; }
    public String getTitle() { return title_; }

    private void initFields() {
      id_ = 0;
      title_ = "";
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, id_);
      // writeString writes the tag, the UTF-8 byte length and then the bytes.
      if ((bitField0_ & 0x2) != 0) output.writeString(2, title_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      // A string costs a tag byte, a length varint and its UTF-8 bytes. A title of "Unit" gives 1
      // + 1 + 4 = 6, and with id 7 (2 bytes) the total is 8.
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static EvaluationLessonMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(EvaluationLessonMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<EvaluationLessonMsg, Builder> {
      private int bitField0_;
      private int id_ = 0;
      /**
       * Starts empty so a builder that never sets title matches the message default.
       */
      private String title_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public EvaluationLessonMsg getDefaultInstanceForType() { return EvaluationLessonMsg.getDefaultInstance(); }
      public EvaluationLessonMsg build() {
        EvaluationLessonMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public EvaluationLessonMsg buildPartial() {
        EvaluationLessonMsg result = new EvaluationLessonMsg(this);
        result.id_ = id_;
        result.title_ = title_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * id and title are copied only when set in other. An empty title that other explicitly set
       * still overwrites this builder's title.
       */
      public Builder mergeFrom(EvaluationLessonMsg other) {
        if (other == EvaluationLessonMsg.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        if (other.hasTitle()) setTitle(other.getTitle());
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
      /**
       * Rejects null, keeping the getter's guarantee of a non-null string.
       */
      public Builder setTitle(String value) {
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // Gives the default instance id 0 and an empty title.
      defaultInstance = new EvaluationLessonMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code EvaluationLessonListMsg}
   */
  public static final class EvaluationLessonListMsg extends GeneratedMessageLite {
    /**
     * Shared empty instance: default pageInfo and an empty lesson list.
     */
    private static final EvaluationLessonListMsg defaultInstance;
    public static Parser<EvaluationLessonListMsg> PARSER = new AbstractParser<EvaluationLessonListMsg>() {
      public EvaluationLessonListMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EvaluationLessonListMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Only bit 0x1 (pageInfo) is used on the message; the lesson list has no presence bit, and an
     * empty list stands for absence.
     */
    private int bitField0_;
    // optional .PageInfoMsg pageInfo = 1;
    private PageInfoMsg pageInfo_;
    // repeated .EvaluationLessonMsg evaluationLesson = 2;
    private List<EvaluationLessonMsg> evaluationLesson_;

    private EvaluationLessonListMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private EvaluationLessonListMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Tag 10 is field 1 (pageInfo) and tag 18 is field 2 (one lesson), both length-delimited.
     */
    private EvaluationLessonListMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag whose bit 0x2 is set once this parse has allocated its own ArrayList. It is
      // kept apart from bitField0_ because the list has no presence bit.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            case 10:
              // A repeated pageInfo field merges into the earlier one rather than replacing it,
              // like the other nested fields in this file.
              PageInfoMsg.Builder pageInfoBuilder = (bitField0_ & 0x1) != 0 ? pageInfo_.toBuilder() : null;
              pageInfo_ = input.readMessage(PageInfoMsg.PARSER, extensionRegistry);
              if (pageInfoBuilder != null) {
                pageInfo_ = pageInfoBuilder.mergeFrom(pageInfo_).buildPartial();
              }
              bitField0_ |= 0x1;
              break;
            case 18:
              // The first lesson swaps the shared empty list for a new ArrayList; later lessons
              // reuse it.
              if ((mutable_bitField0_ & 0x2) == 0) {
                evaluationLesson_ = new ArrayList<EvaluationLessonMsg>();
                mutable_bitField0_ |= 0x2;
              }
              // Each occurrence appends one lesson, so three field-2 records give a list of three
              // in wire order.
              evaluationLesson_.add(input.readMessage(EvaluationLessonMsg.PARSER, extensionRegistry));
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
        // Freezes the list in the finally block, so even a partly parsed message holds an
        // unmodifiable list.
        if ((mutable_bitField0_ & 0x2) != 0) {
          evaluationLesson_ = Collections.unmodifiableList(evaluationLesson_);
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

    public static EvaluationLessonListMsg getDefaultInstance() { return defaultInstance; }
    public EvaluationLessonListMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<EvaluationLessonListMsg> getParserForType() { return PARSER; }

    public boolean hasPageInfo() { return (bitField0_ & 0x1) != 0; }
    public PageInfoMsg getPageInfo() { return pageInfo_; }
    /**
     * Returns the unmodifiable list itself; calls that try to change it throw
     * UnsupportedOperationException.
     */
    public List<EvaluationLessonMsg> getEvaluationLessonList() { return evaluationLesson_; }
    public int getEvaluationLessonCount() { return evaluationLesson_.size(); }
    /**
     * The index must lie between 0 and count - 1; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public EvaluationLessonMsg getEvaluationLesson(int index) { return evaluationLesson_.get(index); }

    private void initFields() {
      pageInfo_ = PageInfoMsg.getDefaultInstance();
      evaluationLesson_ = Collections.<EvaluationLessonMsg>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeMessage(1, pageInfo_);
      // Writes each lesson as its own field-2 record, in list order; an empty list writes nothing.
      for (int i = 0; i < evaluationLesson_.size(); i++) output.writeMessage(2, evaluationLesson_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeMessageSize(1, pageInfo_);
      // Each lesson costs a tag, a length prefix and its own size. Two lessons of 8 and 4 bytes
      // add (1+1+8) + (1+1+4) = 16.
      for (int i = 0; i < evaluationLesson_.size(); i++) size += CodedOutputStream.computeMessageSize(2, evaluationLesson_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static EvaluationLessonListMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(EvaluationLessonListMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<EvaluationLessonListMsg, Builder> {
      /**
       * Two meanings: 0x1 is pageInfo presence, and 0x2 means this builder owns a private
       * ArrayList it may append to.
       */
      private int bitField0_;
      private PageInfoMsg pageInfo_ = PageInfoMsg.getDefaultInstance();
      /**
       * Starts as the shared empty list, which the first add replaces with an owned copy.
       */
      private List<EvaluationLessonMsg> evaluationLesson_ = Collections.<EvaluationLessonMsg>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public EvaluationLessonListMsg getDefaultInstanceForType() { return EvaluationLessonListMsg.getDefaultInstance(); }
      public EvaluationLessonListMsg build() {
        EvaluationLessonListMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public EvaluationLessonListMsg buildPartial() {
        EvaluationLessonListMsg result = new EvaluationLessonListMsg(this);
        int to_bitField0_ = 0;
        // Only pageInfo presence reaches the message, because bit 0x2 here tracks list ownership,
        // not presence.
        if ((bitField0_ & 0x1) != 0) to_bitField0_ |= 0x1;
        result.pageInfo_ = pageInfo_;
        if ((bitField0_ & 0x2) != 0) {
          // Wraps the list and gives up ownership. With 0x2 cleared, the next add copies into a
          // new ArrayList, so the message built here never sees later additions.
          evaluationLesson_ = Collections.unmodifiableList(evaluationLesson_);
          bitField0_ &= ~0x2;
        }
        result.evaluationLesson_ = evaluationLesson_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      public Builder mergeFrom(EvaluationLessonListMsg other) {
        if (other == EvaluationLessonListMsg.getDefaultInstance()) return this;
        // pageInfo merges field by field through mergePageInfo rather than being replaced.
        if (other.hasPageInfo()) mergePageInfo(other.getPageInfo());
        if (!other.evaluationLesson_.isEmpty()) {
          // A builder with no lessons shares other's unmodifiable list without copying. It clears
          // 0x2 so the next add copies first.
          if (evaluationLesson_.isEmpty()) {
            evaluationLesson_ = other.evaluationLesson_;
            bitField0_ &= ~0x2;
          } else {
            // Otherwise appends after the existing lessons. For example, [A] merged with [B, C]
            // gives [A, B, C].
            ensureEvaluationLessonIsMutable();
            evaluationLesson_.addAll(other.evaluationLesson_);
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
      public Builder setPageInfo(PageInfoMsg value) {
        // Rejects null; the message is stored as it is.
        if (value == null) throw new NullPointerException();
        pageInfo_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setPageInfo(PageInfoMsg.Builder builderForValue) {
        // Takes a snapshot of the given builder at call time.
        pageInfo_ = builderForValue.build();
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * With a non-default pageInfo already present, value's set fields override and the rest are
       * kept. Otherwise value replaces the field.
       */
      public Builder mergePageInfo(PageInfoMsg value) {
        if ((bitField0_ & 0x1) != 0 && pageInfo_ != PageInfoMsg.getDefaultInstance()) {
          pageInfo_ = PageInfoMsg.newBuilder(pageInfo_).mergeFrom(value).buildPartial();
        } else {
          pageInfo_ = value;
        }
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * Copy-on-write. When the builder does not own the list (the shared empty list, one frozen
       * by buildPartial, or one taken from a merge), it copies the list into a new ArrayList and
       * takes ownership; otherwise it does nothing.
       */
      private void ensureEvaluationLessonIsMutable() {
        if ((bitField0_ & 0x2) == 0) {
          evaluationLesson_ = new ArrayList<EvaluationLessonMsg>(evaluationLesson_);
          bitField0_ |= 0x2;
        }
      }
      public Builder addEvaluationLesson(EvaluationLessonMsg value) {
        // Checks for null before touching the list, so a rejected call leaves it unchanged.
        if (value == null) throw new NullPointerException();
        ensureEvaluationLessonIsMutable();
        evaluationLesson_.add(value);
        return this;
      }
      public Builder addAllEvaluationLesson(Iterable<? extends EvaluationLessonMsg> values) {
        // Takes ownership first, then the library helper appends the values in iteration order.
        ensureEvaluationLessonIsMutable();
        AbstractMessageLite.Builder.addAll(values, evaluationLesson_);
        return this;
      }
    }
    static {
      // Gives the default instance the PageInfoMsg default and an empty list.
      defaultInstance = new EvaluationLessonListMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code EvaluationContentMsg}
   */
  public static final class EvaluationContentMsg extends GeneratedMessageLite {
    /**
     * Shared empty instance with all three strings empty and none marked present.
     */
    private static final EvaluationContentMsg defaultInstance;
    public static Parser<EvaluationContentMsg> PARSER = new AbstractParser<EvaluationContentMsg>() {
      public EvaluationContentMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EvaluationContentMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Presence bits: 0x1 for lessonTitle, 0x2 for content, 0x4 for translation.
     */
    private int bitField0_;
    // optional string lessonTitle = 1;
    private String lessonTitle_;
    // optional string content = 2;
    private String content_;
    // optional string translation = 3;
    private String translation_;

    private EvaluationContentMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private EvaluationContentMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Tags 10, 18 and 26 are fields 1, 2 and 3, each a length-delimited UTF-8 string. A repeated
     * field keeps its last value.
     */
    private EvaluationContentMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets all three strings to empty first, so no getter returns null for a missing field.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            case 10: bitField0_ |= 0x1; lessonTitle_ = input.readString(); break;
            case 18: bitField0_ |= 0x2; content_ = input.readString(); break;
            case 26: bitField0_ |= 0x4; translation_ = input.readString(); break;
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

    public static EvaluationContentMsg getDefaultInstance() { return defaultInstance; }
    public EvaluationContentMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<EvaluationContentMsg> getParserForType() { return PARSER; }

    public boolean hasLessonTitle() { return (bitField0_ & 0x1) != 0; }
    public String getLessonTitle() { return lessonTitle_; }
    public boolean hasContent() { return (bitField0_ & 0x2) != 0; }
    public String getContent() { return content_; }
    /**
     * Uses the third bit, 0x4, in step with the field's position.
     */
    public boolean hasTranslation() { return (bitField0_ & 0x4) != 0; }
    public String getTranslation() { return translation_; }

    private void initFields() {
      lessonTitle_ = "";
      content_ = "";
      translation_ = "";
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes only the set strings, in field order 1, 2, 3, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeString(1, lessonTitle_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, content_);
      if ((bitField0_ & 0x4) != 0) output.writeString(3, translation_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeStringSize(1, lessonTitle_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, content_);
      // Each set string adds a tag, a length and its UTF-8 bytes. lessonTitle "L1" with content
      // "Hi" and no translation gives (1+1+2) + (1+1+2) = 8.
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, translation_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static EvaluationContentMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(EvaluationContentMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder whose three strings start empty and unset.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EvaluationContentMsg, Builder> {
      private int bitField0_;
      private String lessonTitle_ = "";
      private String content_ = "";
      private String translation_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public EvaluationContentMsg getDefaultInstanceForType() { return EvaluationContentMsg.getDefaultInstance(); }
      public EvaluationContentMsg build() {
        EvaluationContentMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public EvaluationContentMsg buildPartial() {
        EvaluationContentMsg result = new EvaluationContentMsg(this);
        result.lessonTitle_ = lessonTitle_;
        result.content_ = content_;
        result.translation_ = translation_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Each string is copied only when set in other, so a partial update leaves this builder's
       * other strings in place.
       */
      public Builder mergeFrom(EvaluationContentMsg other) {
        if (other == EvaluationContentMsg.getDefaultInstance()) return this;
        if (other.hasLessonTitle()) setLessonTitle(other.getLessonTitle());
        if (other.hasContent()) setContent(other.getContent());
        if (other.hasTranslation()) setTranslation(other.getTranslation());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setLessonTitle(String value) {
        // Rejects null, like the other two string setters below.
        if (value == null) throw new NullPointerException();
        lessonTitle_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setContent(String value) {
        if (value == null) throw new NullPointerException();
        content_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setTranslation(String value) {
        if (value == null) throw new NullPointerException();
        translation_ = value;
        bitField0_ |= 0x4;
        return this;
      }
    }
    static {
      // Gives the default instance three empty strings.
      defaultInstance = new EvaluationContentMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code SynEvaluationMsg}
   */
  public static final class SynEvaluationMsg extends GeneratedMessageLite {
    /**
     * Shared empty instance whose content field points at the EvaluationContentMsg default.
     */
    private static final SynEvaluationMsg defaultInstance;
    public static Parser<SynEvaluationMsg> PARSER = new AbstractParser<SynEvaluationMsg>() {
      public SynEvaluationMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SynEvaluationMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Presence bit 0x1 for evaluationContent, the only field.
     */
    private int bitField0_;
    // optional .EvaluationContentMsg evaluationContent = 1;
    private EvaluationContentMsg evaluationContent_;

    private SynEvaluationMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private SynEvaluationMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Tag 10 is field 1, a length-delimited EvaluationContentMsg. Everything else is kept as
     * unknown bytes.
     */
    private SynEvaluationMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            case 10:
              // A second occurrence merges into the first. For example, one carrying lessonTitle
              // followed by one carrying content yields both.
              EvaluationContentMsg.Builder evaluationContentBuilder = (bitField0_ & 0x1) != 0 ? evaluationContent_.toBuilder() : null;
              evaluationContent_ = input.readMessage(EvaluationContentMsg.PARSER, extensionRegistry);
              if (evaluationContentBuilder != null) {
                evaluationContent_ = evaluationContentBuilder.mergeFrom(evaluationContent_).buildPartial();
              }
              bitField0_ |= 0x1;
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

    public static SynEvaluationMsg getDefaultInstance() { return defaultInstance; }
    public SynEvaluationMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<SynEvaluationMsg> getParserForType() { return PARSER; }

    public boolean hasEvaluationContent() { return (bitField0_ & 0x1) != 0; }
    /**
     * Never null: the EvaluationContentMsg default when unset.
     */
    public EvaluationContentMsg getEvaluationContent() { return evaluationContent_; }

    private void initFields() {
      evaluationContent_ = EvaluationContentMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes the nested content with its length prefix only when it is present.
      if ((bitField0_ & 0x1) != 0) output.writeMessage(1, evaluationContent_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // For example, nested content of 8 bytes costs 1 + 1 + 8 = 10.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeMessageSize(1, evaluationContent_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static SynEvaluationMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SynEvaluationMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<SynEvaluationMsg, Builder> {
      private int bitField0_;
      /**
       * Starts at the content default, so the first merge takes the incoming content as it is.
       */
      private EvaluationContentMsg evaluationContent_ = EvaluationContentMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public SynEvaluationMsg getDefaultInstanceForType() { return SynEvaluationMsg.getDefaultInstance(); }
      public SynEvaluationMsg build() {
        SynEvaluationMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public SynEvaluationMsg buildPartial() {
        SynEvaluationMsg result = new SynEvaluationMsg(this);
        result.evaluationContent_ = evaluationContent_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(SynEvaluationMsg other) {
        if (other == SynEvaluationMsg.getDefaultInstance()) return this;
        // The nested content merges string by string rather than being replaced.
        if (other.hasEvaluationContent()) mergeEvaluationContent(other.getEvaluationContent());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setEvaluationContent(EvaluationContentMsg value) {
        if (value == null) throw new NullPointerException();
        evaluationContent_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * Takes a snapshot of the given builder; later changes to it are not seen.
       */
      public Builder setEvaluationContent(EvaluationContentMsg.Builder builderForValue) {
        evaluationContent_ = builderForValue.build();
        bitField0_ |= 0x1;
        return this;
      }
      /**
       * With non-default content already present, value's set strings override and the others are
       * kept. Otherwise value is stored directly.
       */
      public Builder mergeEvaluationContent(EvaluationContentMsg value) {
        if ((bitField0_ & 0x1) != 0 && evaluationContent_ != EvaluationContentMsg.getDefaultInstance()) {
          evaluationContent_ = EvaluationContentMsg.newBuilder(evaluationContent_).mergeFrom(value).buildPartial();
        } else {
          evaluationContent_ = value;
        }
        bitField0_ |= 0x1;
        return this;
      }
    }
    static {
      // Gives the default instance the EvaluationContentMsg default.
      defaultInstance = new SynEvaluationMsg(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code EvaluationResponseMsg}
   */
  public static final class EvaluationResponseMsg extends GeneratedMessageLite {
    /**
     * Shared empty instance: code 0, empty description and default content.
     */
    private static final EvaluationResponseMsg defaultInstance;
    public static Parser<EvaluationResponseMsg> PARSER = new AbstractParser<EvaluationResponseMsg>() {
      public EvaluationResponseMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EvaluationResponseMsg(input, extensionRegistry);
      }
    };
    private final ByteString unknownFields;
    /**
     * Presence bits: 0x1 for responseCode, 0x2 for responseDesc, 0x4 for evaluationContentMsg.
     */
    private int bitField0_;
    // optional int32 responseCode = 1;
    private int responseCode_;
    // optional string responseDesc = 2;
    private String responseDesc_;
    // optional .EvaluationContentMsg evaluationContentMsg = 3;
    private EvaluationContentMsg evaluationContentMsg_;

    private EvaluationResponseMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private EvaluationResponseMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    /**
     * Tag 8 is the code as a varint, tag 18 the description string, and tag 26 the nested content;
     * each field number shifted three bits is OR'd with its wire type.
     */
    private EvaluationResponseMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
            case 8: bitField0_ |= 0x1; responseCode_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x2; responseDesc_ = input.readString(); break;
            case 26:
              // A repeated content field merges into the earlier one; the scalar fields simply
              // keep their last value.
              EvaluationContentMsg.Builder evaluationContentMsgBuilder = (bitField0_ & 0x4) != 0 ? evaluationContentMsg_.toBuilder() : null;
              evaluationContentMsg_ = input.readMessage(EvaluationContentMsg.PARSER, extensionRegistry);
              if (evaluationContentMsgBuilder != null) {
                evaluationContentMsg_ = evaluationContentMsgBuilder.mergeFrom(evaluationContentMsg_).buildPartial();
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

    public static EvaluationResponseMsg getDefaultInstance() { return defaultInstance; }
    public EvaluationResponseMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<EvaluationResponseMsg> getParserForType() { return PARSER; }

    /**
     * Lets a caller tell a sent code of 0 apart from no code at all, since getResponseCode returns
     * 0 in both cases.
     */
    public boolean hasResponseCode() { return (bitField0_ & 0x1) != 0; }
    public int getResponseCode() { return responseCode_; }
    public boolean hasResponseDesc() { return (bitField0_ & 0x2) != 0; }
    public String getResponseDesc() { return responseDesc_; }
    public boolean hasEvaluationContentMsg() { return (bitField0_ & 0x4) != 0; }
    public EvaluationContentMsg getEvaluationContentMsg() { return evaluationContentMsg_; }

    private void initFields() {
      responseCode_ = 0;
      responseDesc_ = "";
      evaluationContentMsg_ = EvaluationContentMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    /**
     * Writes code, description and content in that order when set, then the unknown bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, responseCode_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, responseDesc_);
      if ((bitField0_ & 0x4) != 0) output.writeMessage(3, evaluationContentMsg_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, responseCode_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, responseDesc_);
      // For example, code 0 set (2 bytes), description "ok" (1 + 1 + 2 = 4) and content of 8 bytes
      // (1 + 1 + 8 = 10) total 16.
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeMessageSize(3, evaluationContentMsg_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static EvaluationResponseMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(EvaluationResponseMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<EvaluationResponseMsg, Builder> {
      private int bitField0_;
      private int responseCode_ = 0;
      private String responseDesc_ = "";
      /**
       * Starts at the content default, so the first mergeEvaluationContentMsg takes the incoming
       * value as it is.
       */
      private EvaluationContentMsg evaluationContentMsg_ = EvaluationContentMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public EvaluationResponseMsg getDefaultInstanceForType() { return EvaluationResponseMsg.getDefaultInstance(); }
      public EvaluationResponseMsg build() {
        EvaluationResponseMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public EvaluationResponseMsg buildPartial() {
        EvaluationResponseMsg result = new EvaluationResponseMsg(this);
        result.responseCode_ = responseCode_;
        result.responseDesc_ = responseDesc_;
        result.evaluationContentMsg_ = evaluationContentMsg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * The code and description overwrite when set in other; the nested content merges field by
       * field.
       */
      public Builder mergeFrom(EvaluationResponseMsg other) {
        if (other == EvaluationResponseMsg.getDefaultInstance()) return this;
        if (other.hasResponseCode()) setResponseCode(other.getResponseCode());
        if (other.hasResponseDesc()) setResponseDesc(other.getResponseDesc());
        if (other.hasEvaluationContentMsg()) mergeEvaluationContentMsg(other.getEvaluationContentMsg());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setResponseCode(int value) {
        responseCode_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setResponseDesc(String value) {
        // Rejects null so getResponseDesc keeps returning a non-null string.
        if (value == null) throw new NullPointerException();
        responseDesc_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setEvaluationContentMsg(EvaluationContentMsg value) {
        if (value == null) throw new NullPointerException();
        evaluationContentMsg_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setEvaluationContentMsg(EvaluationContentMsg.Builder builderForValue) {
        // Takes a snapshot of the given builder at call time.
        evaluationContentMsg_ = builderForValue.build();
        bitField0_ |= 0x4;
        return this;
      }
      /**
       * Combines with existing non-default content, where value's set strings win; otherwise
       * stores value directly.
       */
      public Builder mergeEvaluationContentMsg(EvaluationContentMsg value) {
        if ((bitField0_ & 0x4) != 0 && evaluationContentMsg_ != EvaluationContentMsg.getDefaultInstance()) {
          evaluationContentMsg_ = EvaluationContentMsg.newBuilder(evaluationContentMsg_).mergeFrom(value).buildPartial();
        } else {
          evaluationContentMsg_ = value;
        }
        bitField0_ |= 0x4;
        return this;
      }
    }
    static {
      // Gives the default instance code 0, an empty description and the content default.
      defaultInstance = new EvaluationResponseMsg(true);
      defaultInstance.initFields();
    }
  }
}
