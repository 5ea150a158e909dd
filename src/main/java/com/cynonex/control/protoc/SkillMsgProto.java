/*
 * Defines StringListMsg, a protobuf lite message whose only content is a repeated string field 1,
 * along with its Builder. PARSER decodes through the stream constructor, which collects every
 * occurrence of field 1 into a LazyStringArrayList and makes it read-only at the end. writeTo and
 * getSerializedSize emit each element back as bytes, followed by any unknown fields. The Builder
 * shares its list with the messages it builds and copies it only before its next change; bit 0x1
 * tracks this.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;

import java.io.IOException;

/**
 * Skill messages (902 answer).
 */
public final class SkillMsgProto {
  private SkillMsgProto() {}

  /**
   * Registers nothing, because StringListMsg declares no extensions.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code StringListMsg}
   */
  public static final class StringListMsg extends GeneratedMessageLite {
    private static final StringListMsg defaultInstance;
    public static Parser<StringListMsg> PARSER = new AbstractParser<StringListMsg>() {
      public StringListMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StringListMsg(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised fields, written back after the list so they survive a re-encode.
     */
    private final ByteString unknownFields;
    // repeated string value = 1;
    private LazyStringList value_;

    private StringListMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private StringListMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private StringListMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag that records whether value_ has been replaced by a private growable list; the
      // shared empty list assigned by initFields must never be added to.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1 with wire type 2. Each occurrence adds one element, so three
            // occurrences give a list of three in input order.
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                value_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x1;
              }
              // readBytes keeps the raw bytes; LazyStringArrayList turns an element into a String
              // only when it is read.
              value_.add(input.readBytes());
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
          // Replaces the list with a read-only view so the parsed message cannot be changed. This
          // runs even when parsing fails.
          value_ = value_.getUnmodifiableView();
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

    public static StringListMsg getDefaultInstance() { return defaultInstance; }
    public StringListMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<StringListMsg> getParserForType() { return PARSER; }

    public ProtocolStringList getValueList() { return value_; }
    /**
     * Returns 0 when field 1 never appeared, because initFields leaves the empty list in place
     * rather than null.
     */
    public int getValueCount() { return value_.size(); }
    public String getValue(int index) { return value_.get(index); }

    private void initFields() {
      value_ = LazyStringArrayList.EMPTY;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes each element's stored bytes under field 1, so strings that were never read are not
      // re-encoded.
      for (int i = 0; i < value_.size(); i++) output.writeBytes(1, value_.getByteString(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Each element costs a tag byte, a length prefix and its bytes. For example, "on" and "off"
      // give (1+1+2) + (1+1+3) = 9.
      for (int i = 0; i < value_.size(); i++) size += CodedOutputStream.computeBytesSize(1, value_.getByteString(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static StringListMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StringListMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<StringListMsg, Builder> {
      /**
       * Bit 0x1 set means value_ is a private LazyStringArrayList that this builder may change.
       * Clear means the list may be shared and must be copied first.
       */
      private int bitField0_;
      private LazyStringList value_ = LazyStringArrayList.EMPTY;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public StringListMsg getDefaultInstanceForType() { return StringListMsg.getDefaultInstance(); }
      public StringListMsg build() {
        StringListMsg result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public StringListMsg buildPartial() {
        StringListMsg result = new StringListMsg(this);
        if ((bitField0_ & 0x1) != 0) {
          // Makes the list read-only and gives up ownership, so the built message and this builder
          // share one read-only list and the next addValue copies it.
          value_ = value_.getUnmodifiableView();
          bitField0_ &= ~0x1;
        }
        result.value_ = value_;
        return result;
      }
      public Builder mergeFrom(StringListMsg other) {
        if (other == StringListMsg.getDefaultInstance()) return this;
        // An empty builder list takes over the other message's list without copying. Otherwise the
        // builder copies its own list and appends the other's elements after its existing ones.
        if (!other.value_.isEmpty()) {
          if (value_.isEmpty()) {
            value_ = other.value_;
            bitField0_ &= ~0x1;
          } else {
            ensureValueIsMutable();
            value_.addAll(other.value_);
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
      private void ensureValueIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          // Copy-on-write: copies the current elements into a new list before the first change
          // after sharing.
          value_ = new LazyStringArrayList(value_);
          bitField0_ |= 0x1;
        }
      }
      public Builder addValue(String value) {
        // Refuses null elements, so a built list never holds one added through this method.
        if (value == null) throw new NullPointerException();
        ensureValueIsMutable();
        value_.add(value);
        return this;
      }
      public Builder addAllValue(Iterable<String> values) {
        ensureValueIsMutable();
        // Adds the given values after the existing elements, in iteration order, once the list is
        // privately owned.
        AbstractMessageLite.Builder.addAll(values, value_);
        return this;
      }
    }
    static {
      defaultInstance = new StringListMsg(true);
      defaultInstance.initFields();
    }
  }
}
