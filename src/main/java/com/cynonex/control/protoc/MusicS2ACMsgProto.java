/*
 * Holds PlayMusicMsg, an immutable protobuf lite message carrying an int32 code, a string desc and
 * an embedded MusicBothMsgProto.MusicInfoMsg, together with its mutable Builder. Incoming bytes go
 * through PARSER, which runs the private stream constructor to fill the fields and a presence
 * bitmask. Getters read that state, and writeTo with the cached getSerializedSize turns it back
 * into bytes, adding any unrecognised fields unchanged at the end. Outgoing messages are made with
 * newBuilder(), the setters and build(), which copies the builder state into a fresh message. A
 * shared default instance, set up in the static block, stands for the empty message and lets merge
 * skip work.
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
 * Music messages sent by the server (806 play answer).
 */
public final class MusicS2ACMsgProto {
  private MusicS2ACMsgProto() {}

  /**
   * Registers nothing, because PlayMusicMsg declares no extensions; the registry passed in is left
   * untouched.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code PlayMusicMsg}
   */
  public static final class PlayMusicMsg extends GeneratedMessageLite {
    /**
     * Shared empty message returned by getDefaultInstance(). Its getters yield 0, the empty string
     * and MusicInfoMsg's default instance. Merge code compares against it by reference so it can
     * return early.
     */
    private static final PlayMusicMsg defaultInstance;
    /**
     * Decoding entry point: AbstractParser's parseFrom variants end in parsePartialFrom, which
     * only runs the stream constructor below, so every decoding rule lives there.
     */
    public static Parser<PlayMusicMsg> PARSER = new AbstractParser<PlayMusicMsg>() {
      public PlayMusicMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PlayMusicMsg(input, extensionRegistry);
      }
    };
    /**
     * Raw bytes of fields this class does not recognise. writeTo emits them again after the known
     * fields, so re-encoding a received message keeps data it could not interpret.
     */
    private final ByteString unknownFields;
    /**
     * Presence bitmask: 0x1 marks code, 0x2 desc and 0x4 musicInfoMsg. Only flagged fields are
     * written, so a code explicitly set to 0 is sent while an unset one is not.
     */
    private int bitField0_;
    // optional int32 code = 1;
    private int code_;
    // optional string desc = 2;
    private String desc_;
    // optional .MusicInfoMsg musicInfoMsg = 3;
    private MusicBothMsgProto.MusicInfoMsg musicInfoMsg_;

    /**
     * Used by Builder.buildPartial(), which fills the fields right afterwards; the unknown bytes
     * are taken from the builder at this moment.
     */
    private PlayMusicMsg(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    /**
     * Used only to create the default instance; its fields stay unset until the static block calls
     * initFields().
     */
    private PlayMusicMsg(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private PlayMusicMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from defaults, so a field missing from the input reads as 0, the empty string or
      // the default nested message.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left three bits plus the wire type; for example,
          // 18 = (2 << 3) | 2 is field 2, length-delimited. readTag returns 0 at the end of input,
          // which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            case 8: bitField0_ |= 0x1; code_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x2; desc_ = input.readString(); break;
            case 26:
              // If field 3 has already been read, the earlier value becomes a builder and the new
              // occurrence is merged into it rather than replacing it, as protobuf requires for
              // embedded messages that appear more than once.
              MusicBothMsgProto.MusicInfoMsg.Builder musicInfoMsgBuilder = (bitField0_ & 0x4) != 0 ? musicInfoMsg_.toBuilder() : null;
              musicInfoMsg_ = input.readMessage(MusicBothMsgProto.MusicInfoMsg.PARSER, extensionRegistry);
              if (musicInfoMsgBuilder != null) {
                musicInfoMsg_ = musicInfoMsgBuilder.mergeFrom(musicInfoMsg_).buildPartial();
              }
              bitField0_ |= 0x4;
              break;
            default:
              // Unrecognised tags are copied into the unknown-field buffer; parseUnknownField
              // returns false on an end-group tag, which also stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so callers can see what was read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        // Runs in finally, so even a failed parse leaves unknownFields set.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static PlayMusicMsg getDefaultInstance() { return defaultInstance; }
    public PlayMusicMsg getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<PlayMusicMsg> getParserForType() { return PARSER; }

    public boolean hasCode() { return (bitField0_ & 0x1) != 0; }
    public int getCode() { return code_; }
    public boolean hasDesc() { return (bitField0_ & 0x2) != 0; }
    public String getDesc() { return desc_; }
    public boolean hasMusicInfoMsg() { return (bitField0_ & 0x4) != 0; }
    public MusicBothMsgProto.MusicInfoMsg getMusicInfoMsg() { return musicInfoMsg_; }

    private void initFields() {
      code_ = 0;
      desc_ = "";
      musicInfoMsg_ = MusicBothMsgProto.MusicInfoMsg.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    /**
     * Calls getSerializedSize() first so the size is computed and cached before any bytes go out.
     * Fields are written in field-number order, and the unknown bytes come last.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) != 0) output.writeMessage(3, musicInfoMsg_);
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means the size has not been computed yet. Caching works because a built message never
     * changes.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Each present field adds its tag plus its payload. For example, code 5 costs one tag byte
      // and one varint byte, 2 in all, while a negative code costs 11 because int32 negatives are
      // sign-extended to ten varint bytes.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeMessageSize(3, musicInfoMsg_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static PlayMusicMsg parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PlayMusicMsg prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable counterpart of the message. Its bitField0_ uses the same bits as the message's mask
     * and is copied over unchanged by buildPartial.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PlayMusicMsg, Builder> {
      private int bitField0_;
      private int code_ = 0;
      private String desc_ = "";
      private MusicBothMsgProto.MusicInfoMsg musicInfoMsg_ = MusicBothMsgProto.MusicInfoMsg.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      /**
       * Copies by building a partial message from the current state and merging that message into
       * a fresh builder.
       */
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public PlayMusicMsg getDefaultInstanceForType() { return PlayMusicMsg.getDefaultInstance(); }
      public PlayMusicMsg build() {
        PlayMusicMsg result = buildPartial();
        // Cannot throw here, because isInitialized() always returns true: the message has no
        // required fields.
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public PlayMusicMsg buildPartial() {
        PlayMusicMsg result = new PlayMusicMsg(this);
        result.code_ = code_;
        result.desc_ = desc_;
        result.musicInfoMsg_ = musicInfoMsg_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(PlayMusicMsg other) {
        // The reference check against the empty singleton returns early when the merge could not
        // change anything.
        if (other == PlayMusicMsg.getDefaultInstance()) return this;
        if (other.hasCode()) setCode(other.getCode());
        if (other.hasDesc()) setDesc(other.getDesc());
        // Merges the nested message instead of overwriting it, so fields set only in the current
        // nested value survive.
        if (other.hasMusicInfoMsg()) mergeMusicInfoMsg(other.getMusicInfoMsg());
        // Unknown bytes accumulate: this builder's bytes first, then the other message's.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setCode(int value) {
        code_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setDesc(String value) {
        // Refuses null; desc stays unset only if this setter is never called.
        if (value == null) throw new NullPointerException();
        desc_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setMusicInfoMsg(MusicBothMsgProto.MusicInfoMsg value) {
        if (value == null) throw new NullPointerException();
        musicInfoMsg_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setMusicInfoMsg(MusicBothMsgProto.MusicInfoMsg.Builder builderForValue) {
        // Builds the given builder immediately, so later changes to that builder do not reach this
        // field.
        musicInfoMsg_ = builderForValue.build();
        bitField0_ |= 0x4;
        return this;
      }
      public Builder mergeMusicInfoMsg(MusicBothMsgProto.MusicInfoMsg value) {
        // Merges field by field only when a non-default value is already present. If the field is
        // unset or holds the default instance, the incoming value is taken as is.
        if ((bitField0_ & 0x4) != 0 && musicInfoMsg_ != MusicBothMsgProto.MusicInfoMsg.getDefaultInstance()) {
          musicInfoMsg_ = MusicBothMsgProto.MusicInfoMsg.newBuilder(musicInfoMsg_).mergeFrom(value).buildPartial();
        } else {
          musicInfoMsg_ = value;
        }
        bitField0_ |= 0x4;
        return this;
      }
    }
    static {
      defaultInstance = new PlayMusicMsg(true);
      defaultInstance.initFields();
    }
  }
}
