/*
 * Defines the protocol-buffer messages and enums for media exchanged in both directions. They
 * cover playback control (a media type plus pause, resume, previous or next), a playable item with
 * its track files, a playback status that embeds one item, and lists of items, categories and
 * albums. Each message is immutable once built: callers fill a Builder through its setters and
 * call build(), or decode bytes with parseFrom or PARSER, which runs the class's stream
 * constructor over the tag loop. Optional fields record presence in a bit mask that writeTo and
 * getSerializedSize both consult, so only fields that were set go on the wire. Unrecognised tags
 * and unknown enum numbers are kept as raw bytes and written back unchanged.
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
 * Unified media messages (music, story, lesson) both ends use (TCP 11xx).
 */
public final class MediaBothMsgProto {
  /**
   * The outer class only groups the nested types, so the private constructor keeps it from being
   * instantiated.
   */
  private MediaBothMsgProto() {}

  /**
   * None of these messages declares extensions, so the body is empty and calling it leaves the
   * registry unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf enum {@code MediaType}
   */
  public enum MediaType implements Internal.EnumLite {
    /**
     * The second constructor argument is the wire number that getNumber returns: MUSIC travels as
     * 1, STORY as 2 and LESSON as 3. No constant uses 0.
     */
    MUSIC(0, 1),
    STORY(1, 2),
    LESSON(2, 3);

    /**
     * These repeat the wire numbers as compile-time int constants, so they can serve as switch
     * labels on raw numbers where the enum constants cannot.
     */
    public static final int MUSIC_VALUE = 1;
    public static final int STORY_VALUE = 2;
    public static final int LESSON_VALUE = 3;

    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to its constant. Any other number, including 0 or a negative one,
     * returns null instead of throwing. The parsers rely on that null to move the raw value into
     * unknown fields rather than dropping it.
     */
    public static MediaType valueOf(int value) {
      switch (value) {
        case 1: return MUSIC;
        case 2: return STORY;
        case 3: return LESSON;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<MediaType> internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup object handed out by internalGetValueMap. It only delegates to valueOf, so both
     * routes give the same constant, or the same null for an unrecognised number.
     */
    private static Internal.EnumLiteMap<MediaType> internalValueMap =
        new Internal.EnumLiteMap<MediaType>() {
          public MediaType findValueByNumber(int number) {
            return MediaType.valueOf(number);
          }
        };

    /**
     * Wire number for this constant, fixed at construction and returned unchanged by getNumber.
     */
    private final int value;

    private MediaType(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code MediaControlType}
   */
  public enum MediaControlType implements Internal.EnumLite {
    /**
     * PAUSE travels as 1, RESUME as 2, PREVIOUS as 3 and NEXT as 4. No constant uses 0, and
     * valueOf of 5 yields null.
     */
    PAUSE(0, 1),
    RESUME(1, 2),
    PREVIOUS(2, 3),
    NEXT(3, 4);

    public static final int PAUSE_VALUE = 1;
    public static final int RESUME_VALUE = 2;
    public static final int PREVIOUS_VALUE = 3;
    public static final int NEXT_VALUE = 4;

    public final int getNumber() { return value; }

    /**
     * Reverse of getNumber. It returns null for any number outside 1 to 4, and the parsers test
     * for that null to keep such values as unknown bytes.
     */
    public static MediaControlType valueOf(int value) {
      switch (value) {
        case 1: return PAUSE;
        case 2: return RESUME;
        case 3: return PREVIOUS;
        case 4: return NEXT;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<MediaControlType> internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to valueOf, so a number such as 0 maps to null here as well.
     */
    private static Internal.EnumLiteMap<MediaControlType> internalValueMap =
        new Internal.EnumLiteMap<MediaControlType>() {
          public MediaControlType findValueByNumber(int number) {
            return MediaControlType.valueOf(number);
          }
        };

    private final int value;

    private MediaControlType(int index, int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf type {@code MediaControl}
   */
  public static final class MediaControl extends GeneratedMessageLite {
    /**
     * Shared empty instance, filled in the static block at the end of the class. All its fields
     * hold initFields values and no presence bit is set. mergeFrom recognises it by identity and
     * treats it as nothing to merge.
     */
    private static final MediaControl defaultInstance;
    /**
     * Entry point for decoding. parseFrom(byte[]) and Builder.mergeFrom both end up here, and
     * parsePartialFrom only runs the stream constructor. Fields absent from the input keep their
     * defaults with hasX false.
     */
    public static Parser<MediaControl> PARSER = new AbstractParser<MediaControl>() {
      public MediaControl parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaControl(input, extensionRegistry);
      }
    };
    /**
     * Raw bytes for tags this class does not recognise, including MediaType or MediaControlType
     * numbers outside the known sets. writeTo emits them after the known fields, so a value this
     * code cannot name still survives a decode and re-encode.
     */
    private final ByteString unknownFields;
    /**
     * Presence mask: bit 0x1 marks mediaType as set and 0x2 marks mediaControlType. A field whose
     * bit is clear is neither written nor counted in the size, even when its value differs from
     * the default.
     */
    private int bitField0_;
    // optional .MediaType mediaType = 1;
    private MediaType mediaType_;
    // optional .MediaControlType mediaControlType = 2;
    private MediaControlType mediaControlType_;

    /**
     * Takes the unknown bytes the builder has accumulated. buildPartial then copies the field
     * values and the mask onto the new instance.
     */
    private MediaControl(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    /**
     * Called only from the static block, for the default instance. It leaves the fields null until
     * initFields runs there.
     */
    private MediaControl(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaControl(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set before reading, so fields missing from the input read as MUSIC and PAUSE
      // rather than null.
      initFields();
      // Unrecognised tags are copied through a CodedOutputStream into this in-memory buffer. The
      // finally block turns the buffer into unknownFields.
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits, ORed with the wire type. readTag
          // returns 0 at the end of input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is (1 << 3) | 0, so field 1 with varint wire type.
            case 8:
              int rawMediaType = input.readEnum();
              MediaType valueMediaType = MediaType.valueOf(rawMediaType);
              // An unknown number, for example 7, is not dropped. Tag 8 and the raw 7 are written
              // to the unknown buffer, so re-encoding reproduces them, while hasMediaType stays
              // false and getMediaType keeps returning MUSIC.
              if (valueMediaType == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawMediaType);
              } else {
                bitField0_ |= 0x1;
                mediaType_ = valueMediaType;
              }
              break;
            // Tag 16 is (2 << 3) | 0, field 2 as a varint. An unrecognised control number such as
            // 9 goes to the unknown buffer in the same way, and hasMediaControlType stays false.
            case 16:
              int rawMediaControlType = input.readEnum();
              MediaControlType valueMediaControlType = MediaControlType.valueOf(rawMediaControlType);
              if (valueMediaControlType == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawMediaControlType);
              } else {
                bitField0_ |= 0x2;
                mediaControlType_ = valueMediaControlType;
              }
              break;
            // Any other tag has its value skipped over and copied into the unknown buffer.
            // parseUnknownField returns false for an end-group tag, which also stops the loop.
            default:
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, so a caller catching it can see
        // what was decoded before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped, so the constructor only ever throws
        // InvalidProtocolBufferException, with the partial message attached.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Runs whether parsing succeeded or not. Flushing first moves any bytes still buffered
          // in the coded stream into unknownFieldsOutput before it is snapshotted.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        // unknownFields is final, so it must be assigned on every path, including the exceptional
        // ones. The finally block guarantees that.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static MediaControl getDefaultInstance() { return defaultInstance; }
    public MediaControl getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaControl> getParserForType() { return PARSER; }

    /**
     * has* tests the presence bit, while get* returns the stored value either way. To tell an
     * explicit MUSIC from absence, a caller must check hasMediaType.
     */
    public boolean hasMediaType() { return (bitField0_ & 0x1) != 0; }
    public MediaType getMediaType() { return mediaType_; }
    public boolean hasMediaControlType() { return (bitField0_ & 0x2) != 0; }
    public MediaControlType getMediaControlType() { return mediaControlType_; }

    private void initFields() {
      mediaType_ = MediaType.MUSIC;
      mediaControlType_ = MediaControlType.PAUSE;
    }

    /**
     * No field is required, so every instance reports initialized and build() never fails for
     * missing fields.
     */
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // The returned size is discarded. The call fills memoizedSerializedSize before any bytes are
      // written.
      getSerializedSize();
      // Known fields go out in field-number order and only when their bit is set, followed by the
      // preserved unknown bytes.
      if ((bitField0_ & 0x1) != 0) output.writeEnum(1, mediaType_.getNumber());
      if ((bitField0_ & 0x2) != 0) output.writeEnum(2, mediaControlType_.getNumber());
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not yet computed. Built messages have no setters, so once computed the size is
     * reused for the life of the instance.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Example: with MUSIC (1) and PAUSE (1) both set, each field costs one tag byte plus one
      // varint byte. That gives 2 + 2 = 4, plus unknownFields.size().
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeEnumSize(1, mediaType_.getNumber());
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeEnumSize(2, mediaControlType_.getNumber());
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MediaControl parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Returns a fresh builder holding every set field of the prototype plus its unknown bytes.
     * Unset fields stay at builder defaults.
     */
    public static Builder newBuilder(MediaControl prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable mirror of the message, with its own presence mask. Setters store the value and set
     * the bit, buildPartial snapshots values and mask into a new message, and the builder stays
     * usable afterwards.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MediaControl, Builder> {
      private int bitField0_;
      private MediaType mediaType_ = MediaType.MUSIC;
      private MediaControlType mediaControlType_ = MediaControlType.PAUSE;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      /**
       * Copies by snapshotting the current state as a message and merging that into a fresh
       * builder. Later changes to either builder do not affect the other.
       */
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaControl getDefaultInstanceForType() { return MediaControl.getDefaultInstance(); }
      public MediaControl build() {
        MediaControl result = buildPartial();
        // isInitialized is always true for this type, so in practice this check never throws.
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public MediaControl buildPartial() {
        MediaControl result = new MediaControl(this);
        result.mediaType_ = mediaType_;
        result.mediaControlType_ = mediaControlType_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Merging the shared default does nothing, recognised by identity. Otherwise only fields set
       * in other overwrite this builder, unset fields leave existing values alone, and other's
       * unknown bytes are appended after the builder's own.
       */
      public Builder mergeFrom(MediaControl other) {
        if (other == MediaControl.getDefaultInstance()) return this;
        if (other.hasMediaType()) setMediaType(other.getMediaType());
        if (other.hasMediaControlType()) setMediaControlType(other.getMediaControlType());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Decodes a whole message from the stream first and then merges it. Fields present in the
        // input therefore override those already in the builder, and absent ones leave them
        // untouched.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setMediaType(MediaType value) {
        // Null is refused. Absence is expressed by not calling the setter, so the bit stays clear.
        if (value == null) throw new NullPointerException();
        mediaType_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setMediaControlType(MediaControlType value) {
        if (value == null) throw new NullPointerException();
        mediaControlType_ = value;
        bitField0_ |= 0x2;
        return this;
      }
    }
    static {
      // The noInit constructor leaves fields null, so initFields must run here before the default
      // is used by any getter or by mergeFrom's identity check.
      defaultInstance = new MediaControl(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaInfo}
   */
  public static final class MediaInfo extends GeneratedMessageLite {
    private static final MediaInfo defaultInstance;
    /**
     * Decodes a MediaInfo by running the stream constructor below. The same parser also reads each
     * embedded entry of Media's track list.
     */
    public static Parser<MediaInfo> PARSER = new AbstractParser<MediaInfo>() {
      public MediaInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaInfo(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised tags, replayed by writeTo after fields 1 to 4.
     */
    private final ByteString unknownFields;
    /**
     * Presence bits: 0x1 orderNum, 0x2 duration, 0x4 url, 0x8 size.
     */
    private int bitField0_;
    // optional int32 orderNum = 1;
    private int orderNum_;
    // optional int32 duration = 2;
    private int duration_;
    // optional string url = 3;
    private String url_;
    // optional int32 size = 4;
    private int size_;

    private MediaInfo(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MediaInfo(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults apply first, so absent numbers read as 0 and an absent url as an empty string
      // rather than null.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tags 8, 16 and 32 are fields 1, 2 and 4 as varints. If a field occurs twice in the
            // stream, the later value overwrites the earlier, so the last one wins.
            case 8: bitField0_ |= 0x1; orderNum_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x2; duration_ = input.readInt32(); break;
            // Tag 26 is (3 << 3) | 2, a length-delimited field read as a UTF-8 string.
            case 26: bitField0_ |= 0x4; url_ = input.readString(); break;
            case 32: bitField0_ |= 0x8; size_ = input.readInt32(); break;
            default:
              // Unrecognised tags are skipped and copied into unknownFieldsOutput instead of being
              // rejected.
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
        // Assigned even when parsing throws, because the final field must be set on every path.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static MediaInfo getDefaultInstance() { return defaultInstance; }
    public MediaInfo getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaInfo> getParserForType() { return PARSER; }

    /**
     * Each has* tests one bit of bitField0_, and the matching get* returns the stored value
     * whether or not that bit is set.
     */
    public boolean hasOrderNum() { return (bitField0_ & 0x1) != 0; }
    public int getOrderNum() { return orderNum_; }
    public boolean hasDuration() { return (bitField0_ & 0x2) != 0; }
    public int getDuration() { return duration_; }
    public boolean hasUrl() { return (bitField0_ & 0x4) != 0; }
    public String getUrl() { return url_; }
    public boolean hasSize() { return (bitField0_ & 0x8) != 0; }
    public int getSize() { return size_; }

    private void initFields() {
      orderNum_ = 0;
      duration_ = 0;
      // The string default is an empty string rather than null, so getUrl never returns null, even
      // on the default instance.
      url_ = "";
      size_ = 0;
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // The size result is discarded; the call only caches memoizedSerializedSize before writing.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, orderNum_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, duration_);
      if ((bitField0_ & 0x4) != 0) output.writeString(3, url_);
      if ((bitField0_ & 0x8) != 0) output.writeInt32(4, size_);
      output.writeRawBytes(unknownFields);
    }

    /**
     * Cached byte count of the encoding; -1 until getSerializedSize first runs.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Example: orderNum 3 takes one tag byte and one value byte, 2 in all. A negative int32 such
      // as -1 is sign-extended to ten value bytes, 11 in all.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, orderNum_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, duration_);
      // computeStringSize counts a tag byte, a length varint and the UTF-8 bytes. A 20-character
      // ASCII url costs 1 + 1 + 20 = 22.
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, url_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeInt32Size(4, size_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MediaInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaInfo prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Holds the four values and their presence bits until buildPartial copies them onto a new
     * MediaInfo. Nothing here is shared with earlier results except immutable strings.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MediaInfo, Builder> {
      private int bitField0_;
      private int orderNum_ = 0;
      private int duration_ = 0;
      private String url_ = "";
      private int size_ = 0;
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaInfo getDefaultInstanceForType() { return MediaInfo.getDefaultInstance(); }
      public MediaInfo build() {
        MediaInfo result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public MediaInfo buildPartial() {
        MediaInfo result = new MediaInfo(this);
        result.orderNum_ = orderNum_;
        result.duration_ = duration_;
        result.url_ = url_;
        result.size_ = size_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Copies only the fields set in other, so merging a message that carries just a duration
       * leaves orderNum, url and size as they were.
       */
      public Builder mergeFrom(MediaInfo other) {
        if (other == MediaInfo.getDefaultInstance()) return this;
        if (other.hasOrderNum()) setOrderNum(other.getOrderNum());
        if (other.hasDuration()) setDuration(other.getDuration());
        if (other.hasUrl()) setUrl(other.getUrl());
        if (other.hasSize()) setSize(other.getSize());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setOrderNum(int value) {
        orderNum_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setDuration(int value) {
        duration_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setUrl(String value) {
        // Null throws immediately, so url_ is never null.
        if (value == null) throw new NullPointerException();
        url_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setSize(int value) {
        size_ = value;
        bitField0_ |= 0x8;
        return this;
      }
    }
    static {
      // Default instance with every field at its initFields value and no presence bit set.
      defaultInstance = new MediaInfo(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code Media}
   */
  public static final class Media extends GeneratedMessageLite {
    private static final Media defaultInstance;
    /**
     * Decodes a Media by running the stream constructor below. PARSER is also used for each entry
     * of MediaList and for MediaPlay's embedded media.
     */
    public static Parser<Media> PARSER = new AbstractParser<Media>() {
      public Media parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Media(input, extensionRegistry);
      }
    };
    /**
     * Unrecognised tags, plus MediaType numbers outside 1 to 3, kept for re-encoding.
     */
    private final ByteString unknownFields;
    /**
     * Ten presence bits, 0x1 to 0x200, cover the optional fields in field order. The repeated
     * mediaInfoList has no bit: an empty list stands for absence.
     */
    private int bitField0_;
    // optional .MediaType mediaType = 1;
    private MediaType mediaType_;
    // optional int32 mediaId = 2;
    private int mediaId_;
    // optional string title = 3;
    private String title_;
    // optional int32 albumId = 4;
    private int albumId_;
    // optional string albumTitle = 5;
    private String albumTitle_;
    // optional string announcerName = 6;
    private String announcerName_;
    // optional string coverUrl = 7;
    private String coverUrl_;
    // optional bool collect = 8;
    private boolean collect_;
    // optional string lyric = 9;
    private String lyric_;
    // optional bool lastPlay = 10;
    private boolean lastPlay_;
    // repeated .MediaInfo mediaInfoList = 11;
    private List<MediaInfo> mediaInfoList_;

    private Media(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private Media(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private Media(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag, separate from presence, marking whether this parse has already replaced the
      // shared empty list with its own ArrayList.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1. As in MediaControl, an unrecognised MediaType number is written to
            // the unknown buffer, and hasMediaType stays false.
            case 8:
              int rawMediaType = input.readEnum();
              MediaType valueMediaType = MediaType.valueOf(rawMediaType);
              if (valueMediaType == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawMediaType);
              } else {
                bitField0_ |= 0x1;
                mediaType_ = valueMediaType;
              }
              break;
            // Tags 16 and 32 are the varint ids (fields 2 and 4). Tags 26, 42, 50, 58 and 74 are
            // the length-delimited strings for fields 3, 5, 6, 7 and 9.
            case 16: bitField0_ |= 0x2; mediaId_ = input.readInt32(); break;
            case 26: bitField0_ |= 0x4; title_ = input.readString(); break;
            case 32: bitField0_ |= 0x8; albumId_ = input.readInt32(); break;
            case 42: bitField0_ |= 0x10; albumTitle_ = input.readString(); break;
            case 50: bitField0_ |= 0x20; announcerName_ = input.readString(); break;
            case 58: bitField0_ |= 0x40; coverUrl_ = input.readString(); break;
            // Tags 64 and 80 are fields 8 and 10 as varint booleans. Any nonzero varint reads as
            // true.
            case 64: bitField0_ |= 0x80; collect_ = input.readBool(); break;
            case 74: bitField0_ |= 0x100; lyric_ = input.readString(); break;
            case 80: bitField0_ |= 0x200; lastPlay_ = input.readBool(); break;
            // Tag 90 is (11 << 3) | 2. Each occurrence carries one embedded MediaInfo, appended in
            // stream order. The field starts as the immutable empty list, so the first occurrence
            // swaps in a new ArrayList before adding.
            case 90:
              if ((mutable_bitField0_ & 0x400) == 0) {
                mediaInfoList_ = new ArrayList<MediaInfo>();
                mutable_bitField0_ |= 0x400;
              }
              // readMessage reads the length prefix and decodes exactly that many bytes with
              // MediaInfo.PARSER, leaving the outer stream positioned at the next tag.
              mediaInfoList_.add(input.readMessage(MediaInfo.PARSER, extensionRegistry));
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
        // The list is frozen in finally, including when parsing fails, so no caller holding this
        // message or a partial one can alter its entries through the getter.
        if ((mutable_bitField0_ & 0x400) != 0) {
          mediaInfoList_ = Collections.unmodifiableList(mediaInfoList_);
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

    public static Media getDefaultInstance() { return defaultInstance; }
    public Media getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<Media> getParserForType() { return PARSER; }

    /**
     * has* and get* pairs read bits 0x1 to 0x200 in field order. The getters return defaults such
     * as MUSIC, 0, an empty string or false when the bit is clear.
     */
    public boolean hasMediaType() { return (bitField0_ & 0x1) != 0; }
    public MediaType getMediaType() { return mediaType_; }
    public boolean hasMediaId() { return (bitField0_ & 0x2) != 0; }
    public int getMediaId() { return mediaId_; }
    public boolean hasTitle() { return (bitField0_ & 0x4) != 0; }
    public String getTitle() { return title_; }
    public boolean hasAlbumId() { return (bitField0_ & 0x8) != 0; }
    public int getAlbumId() { return albumId_; }
    public boolean hasAlbumTitle() { return (bitField0_ & 0x10) != 0; }
    public String getAlbumTitle() { return albumTitle_; }
    public boolean hasAnnouncerName() { return (bitField0_ & 0x20) != 0; }
    public String getAnnouncerName() { return announcerName_; }
    public boolean hasCoverUrl() { return (bitField0_ & 0x40) != 0; }
    public String getCoverUrl() { return coverUrl_; }
    public boolean hasCollect() { return (bitField0_ & 0x80) != 0; }
    public boolean getCollect() { return collect_; }
    public boolean hasLyric() { return (bitField0_ & 0x100) != 0; }
    public String getLyric() { return lyric_; }
    public boolean hasLastPlay() { return (bitField0_ & 0x200) != 0; }
    public boolean getLastPlay() { return lastPlay_; }
    /**
     * Returns the stored list itself, which is always unmodifiable: either the empty list from
     * initFields or a list wrapped after parsing or building. Adding or removing through it throws
     * UnsupportedOperationException.
     */
    public List<MediaInfo> getMediaInfoListList() { return mediaInfoList_; }
    /**
     * For a message that carried no entries, this is 0 rather than an error.
     */
    public int getMediaInfoListCount() { return mediaInfoList_.size(); }
    /**
     * An index outside 0 to count - 1 throws IndexOutOfBoundsException from the list.
     */
    public MediaInfo getMediaInfoList(int index) { return mediaInfoList_.get(index); }

    /**
     * Every reference field gets a non-null default, so getters never return null: MUSIC for the
     * type, empty strings, and an immutable empty list.
     */
    private void initFields() {
      mediaType_ = MediaType.MUSIC;
      mediaId_ = 0;
      title_ = "";
      albumId_ = 0;
      albumTitle_ = "";
      announcerName_ = "";
      coverUrl_ = "";
      collect_ = false;
      lyric_ = "";
      lastPlay_ = false;
      mediaInfoList_ = Collections.<MediaInfo>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Called for its side effect of caching the size; the value is not used here.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeEnum(1, mediaType_.getNumber());
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, mediaId_);
      if ((bitField0_ & 0x4) != 0) output.writeString(3, title_);
      if ((bitField0_ & 0x8) != 0) output.writeInt32(4, albumId_);
      if ((bitField0_ & 0x10) != 0) output.writeString(5, albumTitle_);
      if ((bitField0_ & 0x20) != 0) output.writeString(6, announcerName_);
      if ((bitField0_ & 0x40) != 0) output.writeString(7, coverUrl_);
      if ((bitField0_ & 0x80) != 0) output.writeBool(8, collect_);
      if ((bitField0_ & 0x100) != 0) output.writeString(9, lyric_);
      if ((bitField0_ & 0x200) != 0) output.writeBool(10, lastPlay_);
      // Each entry becomes its own tag-11 length-delimited record, one per element, written after
      // the ten optional fields and in list order.
      for (int i = 0; i < mediaInfoList_.size(); i++) output.writeMessage(11, mediaInfoList_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Only fields whose bits are set contribute, matching exactly what writeTo emits.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeEnumSize(1, mediaType_.getNumber());
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, mediaId_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, title_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeInt32Size(4, albumId_);
      if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeStringSize(5, albumTitle_);
      if ((bitField0_ & 0x20) != 0) size += CodedOutputStream.computeStringSize(6, announcerName_);
      if ((bitField0_ & 0x40) != 0) size += CodedOutputStream.computeStringSize(7, coverUrl_);
      if ((bitField0_ & 0x80) != 0) size += CodedOutputStream.computeBoolSize(8, collect_);
      if ((bitField0_ & 0x100) != 0) size += CodedOutputStream.computeStringSize(9, lyric_);
      if ((bitField0_ & 0x200) != 0) size += CodedOutputStream.computeBoolSize(10, lastPlay_);
      // Each entry adds a tag byte, a length varint and its own size. Example: a MediaInfo of 4
      // bytes contributes 1 + 1 + 4 = 6.
      for (int i = 0; i < mediaInfoList_.size(); i++) size += CodedOutputStream.computeMessageSize(11, mediaInfoList_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static Media parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Media prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for Media. Its mask carries the ten presence bits plus 0x400, which tracks whether
     * mediaInfoList_ is a private ArrayList this builder may change.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Media, Builder> {
      /**
       * Bits 0x1 to 0x200 mark set fields. Bit 0x400 is ownership of the list: while it is clear,
       * the list may be the immutable empty list or one shared with a message, and must be copied
       * before any write.
       */
      private int bitField0_;
      private MediaType mediaType_ = MediaType.MUSIC;
      private int mediaId_ = 0;
      private String title_ = "";
      private int albumId_ = 0;
      private String albumTitle_ = "";
      private String announcerName_ = "";
      private String coverUrl_ = "";
      private boolean collect_ = false;
      private String lyric_ = "";
      private boolean lastPlay_ = false;
      private List<MediaInfo> mediaInfoList_ = Collections.<MediaInfo>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public Media getDefaultInstanceForType() { return Media.getDefaultInstance(); }
      public Media build() {
        Media result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public Media buildPartial() {
        Media result = new Media(this);
        // Only the ten presence bits are carried over. Bit 0x400 describes the builder's list
        // ownership and has no meaning on the message.
        int to_bitField0_ = 0;
        if ((bitField0_ & 0x1) != 0) to_bitField0_ |= 0x1;
        if ((bitField0_ & 0x2) != 0) to_bitField0_ |= 0x2;
        if ((bitField0_ & 0x4) != 0) to_bitField0_ |= 0x4;
        if ((bitField0_ & 0x8) != 0) to_bitField0_ |= 0x8;
        if ((bitField0_ & 0x10) != 0) to_bitField0_ |= 0x10;
        if ((bitField0_ & 0x20) != 0) to_bitField0_ |= 0x20;
        if ((bitField0_ & 0x40) != 0) to_bitField0_ |= 0x40;
        if ((bitField0_ & 0x80) != 0) to_bitField0_ |= 0x80;
        if ((bitField0_ & 0x100) != 0) to_bitField0_ |= 0x100;
        if ((bitField0_ & 0x200) != 0) to_bitField0_ |= 0x200;
        result.mediaType_ = mediaType_;
        result.mediaId_ = mediaId_;
        result.title_ = title_;
        result.albumId_ = albumId_;
        result.albumTitle_ = albumTitle_;
        result.announcerName_ = announcerName_;
        result.coverUrl_ = coverUrl_;
        result.collect_ = collect_;
        result.lyric_ = lyric_;
        result.lastPlay_ = lastPlay_;
        // The list handed to the message is wrapped unmodifiable and the ownership bit cleared. A
        // later addMediaInfoList on this builder then copies the list first instead of changing a
        // message already built.
        if ((bitField0_ & 0x400) != 0) {
          mediaInfoList_ = Collections.unmodifiableList(mediaInfoList_);
          bitField0_ &= ~0x400;
        }
        result.mediaInfoList_ = mediaInfoList_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      /**
       * Optional fields set in other overwrite this builder's. Lists concatenate rather than
       * replace: existing entries first, then other's, in their order.
       */
      public Builder mergeFrom(Media other) {
        if (other == Media.getDefaultInstance()) return this;
        if (other.hasMediaType()) setMediaType(other.getMediaType());
        if (other.hasMediaId()) setMediaId(other.getMediaId());
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasAlbumId()) setAlbumId(other.getAlbumId());
        if (other.hasAlbumTitle()) setAlbumTitle(other.getAlbumTitle());
        if (other.hasAnnouncerName()) setAnnouncerName(other.getAnnouncerName());
        if (other.hasCoverUrl()) setCoverUrl(other.getCoverUrl());
        if (other.hasCollect()) setCollect(other.getCollect());
        if (other.hasLyric()) setLyric(other.getLyric());
        if (other.hasLastPlay()) setLastPlay(other.getLastPlay());
        if (!other.mediaInfoList_.isEmpty()) {
          // When this builder has no entries, other's list is adopted by reference without
          // copying. Clearing 0x400 makes the next add copy it, so other's list is never written.
          if (mediaInfoList_.isEmpty()) {
            mediaInfoList_ = other.mediaInfoList_;
            bitField0_ &= ~0x400;
          } else {
            // Both lists have entries, so this builder's list is made private first and then
            // other's entries are appended.
            ensureMediaInfoListIsMutable();
            mediaInfoList_.addAll(other.mediaInfoList_);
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
       * Null is refused with NullPointerException, as in every object-valued setter of this
       * builder.
       */
      public Builder setMediaType(MediaType value) {
        if (value == null) throw new NullPointerException();
        mediaType_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setMediaId(int value) {
        mediaId_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setTitle(String value) {
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setAlbumId(int value) {
        albumId_ = value;
        bitField0_ |= 0x8;
        return this;
      }
      public Builder setAlbumTitle(String value) {
        if (value == null) throw new NullPointerException();
        albumTitle_ = value;
        bitField0_ |= 0x10;
        return this;
      }
      public Builder setAnnouncerName(String value) {
        if (value == null) throw new NullPointerException();
        announcerName_ = value;
        bitField0_ |= 0x20;
        return this;
      }
      public Builder setCoverUrl(String value) {
        if (value == null) throw new NullPointerException();
        coverUrl_ = value;
        bitField0_ |= 0x40;
        return this;
      }
      public Builder setCollect(boolean value) {
        collect_ = value;
        bitField0_ |= 0x80;
        return this;
      }
      public Builder setLyric(String value) {
        if (value == null) throw new NullPointerException();
        lyric_ = value;
        bitField0_ |= 0x100;
        return this;
      }
      public Builder setLastPlay(boolean value) {
        lastPlay_ = value;
        bitField0_ |= 0x200;
        return this;
      }
      /**
       * Copy-on-write: the first change after a build or an adoption copies the current list into
       * a new ArrayList and sets 0x400. While the bit is set, later calls do nothing.
       */
      private void ensureMediaInfoListIsMutable() {
        if ((bitField0_ & 0x400) == 0) {
          mediaInfoList_ = new ArrayList<MediaInfo>(mediaInfoList_);
          bitField0_ |= 0x400;
        }
      }
      /**
       * Null entries are refused before the list is touched, so a failed add leaves the list
       * unchanged.
       */
      public Builder addMediaInfoList(MediaInfo value) {
        if (value == null) throw new NullPointerException();
        ensureMediaInfoListIsMutable();
        mediaInfoList_.add(value);
        return this;
      }
      /**
       * Makes the list private first, then appends every element of values in iteration order
       * through AbstractMessageLite.Builder.addAll.
       */
      public Builder addAllMediaInfoList(Iterable<? extends MediaInfo> values) {
        ensureMediaInfoListIsMutable();
        AbstractMessageLite.Builder.addAll(values, mediaInfoList_);
        return this;
      }
    }
    static {
      // Default Media: MUSIC type, zero ids, empty strings, false flags, an empty track list and
      // no presence bits.
      defaultInstance = new Media(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaPlay}
   */
  public static final class MediaPlay extends GeneratedMessageLite {
    private static final MediaPlay defaultInstance;
    /**
     * Decodes a MediaPlay by running the stream constructor below. The embedded media is decoded
     * with Media.PARSER.
     */
    public static Parser<MediaPlay> PARSER = new AbstractParser<MediaPlay>() {
      public MediaPlay parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaPlay(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised tags, replayed after field 6 by writeTo.
     */
    private final ByteString unknownFields;
    /**
     * Presence bits: 0x1 code, 0x2 desc, 0x4 volume, 0x8 playMode, 0x10 playerState, 0x20 media.
     */
    private int bitField0_;
    // optional int32 code = 1;
    private int code_;
    // optional string desc = 2;
    private String desc_;
    // optional int32 volume = 3;
    private int volume_;
    // optional int32 playMode = 4;
    private int playMode_;
    // optional int32 playerState = 5;
    private int playerState_;
    // optional .Media media = 6;
    private Media media_;

    private MediaPlay(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MediaPlay(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaPlay(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets media_ to the shared empty Media, so a later tag 50 replaces rather than merges
      // unless media was already read in this stream.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tags 8, 24, 32 and 40 are the varint fields 1, 3, 4 and 5. Tag 18 is (2 << 3) | 2,
            // the length-delimited string desc.
            case 8: bitField0_ |= 0x1; code_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x2; desc_ = input.readString(); break;
            case 24: bitField0_ |= 0x4; volume_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x8; playMode_ = input.readInt32(); break;
            case 40: bitField0_ |= 0x10; playerState_ = input.readInt32(); break;
            // Tag 50 is (6 << 3) | 2, the embedded Media. If media already appeared earlier in the
            // same stream, the earlier value becomes a builder and the new one is merged over it.
            // The later copy's set fields win and the track lists concatenate.
            case 50:
              Media.Builder mediaBuilder = (bitField0_ & 0x20) != 0 ? media_.toBuilder() : null;
              media_ = input.readMessage(Media.PARSER, extensionRegistry);
              if (mediaBuilder != null) {
                media_ = mediaBuilder.mergeFrom(media_).buildPartial();
              }
              // The bit is set only after the nested read succeeds, so a failure inside the
              // embedded Media leaves the previous presence state on the unfinished message.
              bitField0_ |= 0x20;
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
        // Assigned on every path, since unknownFields is final.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static MediaPlay getDefaultInstance() { return defaultInstance; }
    public MediaPlay getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaPlay> getParserForType() { return PARSER; }

    public boolean hasCode() { return (bitField0_ & 0x1) != 0; }
    public int getCode() { return code_; }
    public boolean hasDesc() { return (bitField0_ & 0x2) != 0; }
    public String getDesc() { return desc_; }
    public boolean hasVolume() { return (bitField0_ & 0x4) != 0; }
    public int getVolume() { return volume_; }
    public boolean hasPlayMode() { return (bitField0_ & 0x8) != 0; }
    public int getPlayMode() { return playMode_; }
    public boolean hasPlayerState() { return (bitField0_ & 0x10) != 0; }
    public int getPlayerState() { return playerState_; }
    /**
     * When false, getMedia still returns the shared empty Media rather than null.
     */
    public boolean hasMedia() { return (bitField0_ & 0x20) != 0; }
    public Media getMedia() { return media_; }

    private void initFields() {
      code_ = 0;
      desc_ = "";
      volume_ = 0;
      playMode_ = 0;
      playerState_ = 0;
      // Default media is the shared empty instance rather than null, so chained calls such as
      // getMedia().getTitle() work even when hasMedia is false.
      media_ = Media.getDefaultInstance();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches this message's size before writing; the value itself is unused.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) != 0) output.writeInt32(3, volume_);
      if ((bitField0_ & 0x8) != 0) output.writeInt32(4, playMode_);
      if ((bitField0_ & 0x10) != 0) output.writeInt32(5, playerState_);
      // Written as length-delimited field 6. writeMessage writes the Media's size as the length
      // prefix, followed by its bytes.
      if ((bitField0_ & 0x20) != 0) output.writeMessage(6, media_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeInt32Size(3, volume_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeInt32Size(4, playMode_);
      if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeInt32Size(5, playerState_);
      // Example: an embedded Media of 10 bytes costs 1 tag byte + 1 length byte + 10 = 12.
      if ((bitField0_ & 0x20) != 0) size += CodedOutputStream.computeMessageSize(6, media_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MediaPlay parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaPlay prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for MediaPlay. The mask carries only presence bits, and media_ holds an immutable
     * Media rather than a nested builder.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MediaPlay, Builder> {
      private int bitField0_;
      private int code_ = 0;
      private String desc_ = "";
      private int volume_ = 0;
      private int playMode_ = 0;
      private int playerState_ = 0;
      /**
       * Starts at the shared empty Media, which mergeMedia treats as nothing to merge into.
       */
      private Media media_ = Media.getDefaultInstance();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaPlay getDefaultInstanceForType() { return MediaPlay.getDefaultInstance(); }
      public MediaPlay build() {
        MediaPlay result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public MediaPlay buildPartial() {
        MediaPlay result = new MediaPlay(this);
        result.code_ = code_;
        result.desc_ = desc_;
        result.volume_ = volume_;
        result.playMode_ = playMode_;
        result.playerState_ = playerState_;
        // The Media instance is shared between builder and message. Media has no setters, so
        // neither side can change it for the other.
        result.media_ = media_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(MediaPlay other) {
        if (other == MediaPlay.getDefaultInstance()) return this;
        if (other.hasCode()) setCode(other.getCode());
        if (other.hasDesc()) setDesc(other.getDesc());
        if (other.hasVolume()) setVolume(other.getVolume());
        if (other.hasPlayMode()) setPlayMode(other.getPlayMode());
        if (other.hasPlayerState()) setPlayerState(other.getPlayerState());
        // Media is merged, not replaced: see mergeMedia. So merging two MediaPlay messages
        // combines their media fields.
        if (other.hasMedia()) mergeMedia(other.getMedia());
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
        if (value == null) throw new NullPointerException();
        desc_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setVolume(int value) {
        volume_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setPlayMode(int value) {
        playMode_ = value;
        bitField0_ |= 0x8;
        return this;
      }
      public Builder setPlayerState(int value) {
        playerState_ = value;
        bitField0_ |= 0x10;
        return this;
      }
      public Builder setMedia(Media value) {
        if (value == null) throw new NullPointerException();
        media_ = value;
        bitField0_ |= 0x20;
        return this;
      }
      /**
       * The given builder is built at call time. Later changes to that builder do not reach this
       * one.
       */
      public Builder setMedia(Media.Builder builderForValue) {
        media_ = builderForValue.build();
        bitField0_ |= 0x20;
        return this;
      }
      /**
       * If a non-default media is already set, value's set fields are merged over it through a
       * temporary Media builder and the result replaces media_; otherwise value is stored
       * directly. Example: existing title "A" with mediaId 5, merged with a value holding only
       * mediaId 9, gives title "A" and mediaId 9.
       */
      public Builder mergeMedia(Media value) {
        if ((bitField0_ & 0x20) != 0 && media_ != Media.getDefaultInstance()) {
          media_ = Media.newBuilder(media_).mergeFrom(value).buildPartial();
        } else {
          media_ = value;
        }
        bitField0_ |= 0x20;
        return this;
      }
    }
    static {
      // Default MediaPlay: zeros, an empty desc, the empty Media and no presence bits.
      defaultInstance = new MediaPlay(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaList}
   */
  public static final class MediaList extends GeneratedMessageLite {
    private static final MediaList defaultInstance;
    /**
     * Decodes a MediaList by running the stream constructor below. It reads each entry with
     * Media.PARSER.
     */
    public static Parser<MediaList> PARSER = new AbstractParser<MediaList>() {
      public MediaList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaList(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised tags. The class has no presence mask, because its only field is
     * repeated and emptiness stands for absence.
     */
    private final ByteString unknownFields;
    // repeated .Media mediaList = 1;
    private List<Media> mediaList_;

    private MediaList(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MediaList(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Records whether this parse replaced the immutable empty list with its own ArrayList; it is
      // not written to any field.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is (1 << 3) | 2: each occurrence is one length-delimited Media, appended in
            // stream order. The first occurrence swaps the immutable empty list for a new
            // ArrayList.
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                mediaList_ = new ArrayList<Media>();
                mutable_bitField0_ |= 0x1;
              }
              mediaList_.add(input.readMessage(Media.PARSER, extensionRegistry));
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
        // Freezes the list on both the success and failure paths, so the message's entries cannot
        // change after construction.
        if ((mutable_bitField0_ & 0x1) != 0) {
          mediaList_ = Collections.unmodifiableList(mediaList_);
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

    public static MediaList getDefaultInstance() { return defaultInstance; }
    public MediaList getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaList> getParserForType() { return PARSER; }

    /**
     * Returns the unmodifiable list itself, so adding or removing through it throws
     * UnsupportedOperationException.
     */
    public List<Media> getMediaListList() { return mediaList_; }
    public int getMediaListCount() { return mediaList_.size(); }
    public Media getMediaList(int index) { return mediaList_.get(index); }

    private void initFields() {
      mediaList_ = Collections.<Media>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // One tag-1 record per Media, in list order, then the unknown bytes. An empty list writes
      // only the unknown bytes.
      for (int i = 0; i < mediaList_.size(); i++) output.writeMessage(1, mediaList_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Example: two entries of 5 and 130 bytes cost (1 + 1 + 5) + (1 + 2 + 130) = 140, since a
      // length of 130 needs a two-byte varint.
      for (int i = 0; i < mediaList_.size(); i++) size += CodedOutputStream.computeMessageSize(1, mediaList_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MediaList parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaList prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for MediaList. Its single bit is list ownership only; see ensureMediaListIsMutable.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MediaList, Builder> {
      /**
       * Bit 0x1 means mediaList_ is a private ArrayList this builder may modify. When it is clear,
       * the list is shared or immutable and is copied before any write.
       */
      private int bitField0_;
      private List<Media> mediaList_ = Collections.<Media>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaList getDefaultInstanceForType() { return MediaList.getDefaultInstance(); }
      public MediaList build() {
        MediaList result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Wraps the list unmodifiable and clears the ownership bit before handing it over, so later
       * adds on this builder copy it instead of altering the built message.
       */
      public MediaList buildPartial() {
        MediaList result = new MediaList(this);
        if ((bitField0_ & 0x1) != 0) {
          mediaList_ = Collections.unmodifiableList(mediaList_);
          bitField0_ &= ~0x1;
        }
        result.mediaList_ = mediaList_;
        return result;
      }
      /**
       * Appends other's entries after this builder's. If this builder is empty, it adopts other's
       * list by reference and clears the ownership bit, so the next add copies it.
       */
      public Builder mergeFrom(MediaList other) {
        if (other == MediaList.getDefaultInstance()) return this;
        if (!other.mediaList_.isEmpty()) {
          if (mediaList_.isEmpty()) {
            mediaList_ = other.mediaList_;
            bitField0_ &= ~0x1;
          } else {
            ensureMediaListIsMutable();
            mediaList_.addAll(other.mediaList_);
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
       * First write after a build or an adoption copies the list into a new ArrayList; later
       * writes go straight to it.
       */
      private void ensureMediaListIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          mediaList_ = new ArrayList<Media>(mediaList_);
          bitField0_ |= 0x1;
        }
      }
      /**
       * Null entries are refused before the list is copied or changed.
       */
      public Builder addMediaList(Media value) {
        if (value == null) throw new NullPointerException();
        ensureMediaListIsMutable();
        mediaList_.add(value);
        return this;
      }
      /**
       * Makes the list private, then appends the elements of values in iteration order.
       */
      public Builder addAllMediaList(Iterable<? extends Media> values) {
        ensureMediaListIsMutable();
        AbstractMessageLite.Builder.addAll(values, mediaList_);
        return this;
      }
    }
    static {
      // Default MediaList with an immutable empty list.
      defaultInstance = new MediaList(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaClassify}
   */
  public static final class MediaClassify extends GeneratedMessageLite {
    private static final MediaClassify defaultInstance;
    /**
     * Decodes a MediaClassify by running the stream constructor below. MediaClassifyList reads its
     * entries with this parser.
     */
    public static Parser<MediaClassify> PARSER = new AbstractParser<MediaClassify>() {
      public MediaClassify parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaClassify(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised tags, emitted again after field 5.
     */
    private final ByteString unknownFields;
    /**
     * Presence bits: 0x1 parentId, 0x2 classifyId, 0x4 title, 0x8 displayTitle, 0x10 icon.
     */
    private int bitField0_;
    // optional int32 parentId = 1;
    private int parentId_;
    // optional int32 classifyId = 2;
    private int classifyId_;
    // optional string title = 3;
    private String title_;
    // optional string displayTitle = 4;
    private String displayTitle_;
    // optional string icon = 5;
    private String icon_;

    private MediaClassify(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MediaClassify(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaClassify(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Absent ids read as 0 and absent strings as empty strings, never null.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tags 8 and 16 are the varint ids, fields 1 and 2. Tags 26, 34 and 42 are (n << 3) |
            // 2 for the string fields 3, 4 and 5. A repeated tag overwrites, so the last value
            // wins.
            case 8: bitField0_ |= 0x1; parentId_ = input.readInt32(); break;
            case 16: bitField0_ |= 0x2; classifyId_ = input.readInt32(); break;
            case 26: bitField0_ |= 0x4; title_ = input.readString(); break;
            case 34: bitField0_ |= 0x8; displayTitle_ = input.readString(); break;
            case 42: bitField0_ |= 0x10; icon_ = input.readString(); break;
            default:
              // Unrecognised tags are skipped and their bytes kept for re-encoding.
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
        // Set even when parsing throws, because the final field must be assigned on every path.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static MediaClassify getDefaultInstance() { return defaultInstance; }
    public MediaClassify getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaClassify> getParserForType() { return PARSER; }

    /**
     * Each has* checks one bit; the matching get* returns 0 or an empty string when that bit is
     * clear.
     */
    public boolean hasParentId() { return (bitField0_ & 0x1) != 0; }
    public int getParentId() { return parentId_; }
    public boolean hasClassifyId() { return (bitField0_ & 0x2) != 0; }
    public int getClassifyId() { return classifyId_; }
    public boolean hasTitle() { return (bitField0_ & 0x4) != 0; }
    public String getTitle() { return title_; }
    public boolean hasDisplayTitle() { return (bitField0_ & 0x8) != 0; }
    public String getDisplayTitle() { return displayTitle_; }
    public boolean hasIcon() { return (bitField0_ & 0x10) != 0; }
    public String getIcon() { return icon_; }

    private void initFields() {
      parentId_ = 0;
      classifyId_ = 0;
      title_ = "";
      displayTitle_ = "";
      icon_ = "";
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Caches the size before writing; the result is unused.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, parentId_);
      if ((bitField0_ & 0x2) != 0) output.writeInt32(2, classifyId_);
      if ((bitField0_ & 0x4) != 0) output.writeString(3, title_);
      if ((bitField0_ & 0x8) != 0) output.writeString(4, displayTitle_);
      if ((bitField0_ & 0x10) != 0) output.writeString(5, icon_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Example: parentId 0 set explicitly still costs 2 bytes, a tag and a zero varint, because
      // presence rather than value decides what is written.
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, parentId_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, classifyId_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, title_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeStringSize(4, displayTitle_);
      if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeStringSize(5, icon_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MediaClassify parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaClassify prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Holds the five values and their bits until buildPartial copies them onto a new
     * MediaClassify. The builder remains usable afterwards.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MediaClassify, Builder> {
      private int bitField0_;
      private int parentId_ = 0;
      private int classifyId_ = 0;
      private String title_ = "";
      private String displayTitle_ = "";
      private String icon_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaClassify getDefaultInstanceForType() { return MediaClassify.getDefaultInstance(); }
      public MediaClassify build() {
        MediaClassify result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public MediaClassify buildPartial() {
        MediaClassify result = new MediaClassify(this);
        result.parentId_ = parentId_;
        result.classifyId_ = classifyId_;
        result.title_ = title_;
        result.displayTitle_ = displayTitle_;
        result.icon_ = icon_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Only fields set in other are copied, and its unknown bytes are appended after the
       * builder's own.
       */
      public Builder mergeFrom(MediaClassify other) {
        if (other == MediaClassify.getDefaultInstance()) return this;
        if (other.hasParentId()) setParentId(other.getParentId());
        if (other.hasClassifyId()) setClassifyId(other.getClassifyId());
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasDisplayTitle()) setDisplayTitle(other.getDisplayTitle());
        if (other.hasIcon()) setIcon(other.getIcon());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setParentId(int value) {
        parentId_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setClassifyId(int value) {
        classifyId_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setTitle(String value) {
        // Null throws here, so title_ can never become null through the builder.
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setDisplayTitle(String value) {
        if (value == null) throw new NullPointerException();
        displayTitle_ = value;
        bitField0_ |= 0x8;
        return this;
      }
      public Builder setIcon(String value) {
        if (value == null) throw new NullPointerException();
        icon_ = value;
        bitField0_ |= 0x10;
        return this;
      }
    }
    static {
      // Default with zero ids, empty strings and no presence bits.
      defaultInstance = new MediaClassify(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaClassifyList}
   */
  public static final class MediaClassifyList extends GeneratedMessageLite {
    private static final MediaClassifyList defaultInstance;
    /**
     * Decodes a MediaClassifyList by running the stream constructor below, one MediaClassify per
     * tag-10 record.
     */
    public static Parser<MediaClassifyList> PARSER = new AbstractParser<MediaClassifyList>() {
      public MediaClassifyList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaClassifyList(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised tags. There is no presence mask, since the only field is repeated.
     */
    private final ByteString unknownFields;
    // repeated .MediaClassify mediaClassifyList = 1;
    private List<MediaClassify> mediaClassifyList_;

    private MediaClassifyList(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MediaClassifyList(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaClassifyList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Tracks only whether this parse has created its own ArrayList for the entries.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1, length-delimited. The first occurrence replaces the immutable
            // empty list with a new ArrayList, and each occurrence appends one MediaClassify in
            // stream order.
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                mediaClassifyList_ = new ArrayList<MediaClassify>();
                mutable_bitField0_ |= 0x1;
              }
              mediaClassifyList_.add(input.readMessage(MediaClassify.PARSER, extensionRegistry));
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
        // The list is wrapped unmodifiable on success and on failure alike.
        if ((mutable_bitField0_ & 0x1) != 0) {
          mediaClassifyList_ = Collections.unmodifiableList(mediaClassifyList_);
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

    public static MediaClassifyList getDefaultInstance() { return defaultInstance; }
    public MediaClassifyList getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaClassifyList> getParserForType() { return PARSER; }

    /**
     * The returned list is unmodifiable; for a message without entries it is the empty list from
     * initFields.
     */
    public List<MediaClassify> getMediaClassifyListList() { return mediaClassifyList_; }
    public int getMediaClassifyListCount() { return mediaClassifyList_.size(); }
    public MediaClassify getMediaClassifyList(int index) { return mediaClassifyList_.get(index); }

    private void initFields() {
      mediaClassifyList_ = Collections.<MediaClassify>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // Writes one tag-1 record per entry, in list order, then the unknown bytes.
      for (int i = 0; i < mediaClassifyList_.size(); i++) output.writeMessage(1, mediaClassifyList_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Each entry adds a tag byte, a length varint and the entry's own size.
      for (int i = 0; i < mediaClassifyList_.size(); i++) size += CodedOutputStream.computeMessageSize(1, mediaClassifyList_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MediaClassifyList parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaClassifyList prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<MediaClassifyList, Builder> {
      /**
       * Bit 0x1 marks mediaClassifyList_ as a private ArrayList this builder owns. When it is
       * clear, the list is copied before any change.
       */
      private int bitField0_;
      private List<MediaClassify> mediaClassifyList_ = Collections.<MediaClassify>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaClassifyList getDefaultInstanceForType() { return MediaClassifyList.getDefaultInstance(); }
      public MediaClassifyList build() {
        MediaClassifyList result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * The list is frozen and ownership dropped before the message takes it, so later builder
       * changes never reach a built message.
       */
      public MediaClassifyList buildPartial() {
        MediaClassifyList result = new MediaClassifyList(this);
        if ((bitField0_ & 0x1) != 0) {
          mediaClassifyList_ = Collections.unmodifiableList(mediaClassifyList_);
          bitField0_ &= ~0x1;
        }
        result.mediaClassifyList_ = mediaClassifyList_;
        return result;
      }
      /**
       * Concatenates: this builder's entries first, then other's. An empty builder adopts other's
       * list by reference without copying.
       */
      public Builder mergeFrom(MediaClassifyList other) {
        if (other == MediaClassifyList.getDefaultInstance()) return this;
        if (!other.mediaClassifyList_.isEmpty()) {
          if (mediaClassifyList_.isEmpty()) {
            mediaClassifyList_ = other.mediaClassifyList_;
            bitField0_ &= ~0x1;
          } else {
            ensureMediaClassifyListIsMutable();
            mediaClassifyList_.addAll(other.mediaClassifyList_);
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
       * Copy-on-write: one copy into a new ArrayList on the first write after build or adoption,
       * none afterwards.
       */
      private void ensureMediaClassifyListIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          mediaClassifyList_ = new ArrayList<MediaClassify>(mediaClassifyList_);
          bitField0_ |= 0x1;
        }
      }
      /**
       * A null entry throws before anything is copied or added.
       */
      public Builder addMediaClassifyList(MediaClassify value) {
        if (value == null) throw new NullPointerException();
        ensureMediaClassifyListIsMutable();
        mediaClassifyList_.add(value);
        return this;
      }
      /**
       * The list is made private first, then every element of values is appended in iteration
       * order.
       */
      public Builder addAllMediaClassifyList(Iterable<? extends MediaClassify> values) {
        ensureMediaClassifyListIsMutable();
        AbstractMessageLite.Builder.addAll(values, mediaClassifyList_);
        return this;
      }
    }
    static {
      // Default with an immutable empty list.
      defaultInstance = new MediaClassifyList(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaAlbum}
   */
  public static final class MediaAlbum extends GeneratedMessageLite {
    private static final MediaAlbum defaultInstance;
    /**
     * Decodes a MediaAlbum by running the stream constructor below. MediaAlbumList reads its
     * entries with this parser.
     */
    public static Parser<MediaAlbum> PARSER = new AbstractParser<MediaAlbum>() {
      public MediaAlbum parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaAlbum(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised tags, replayed after field 5.
     */
    private final ByteString unknownFields;
    /**
     * Presence bits: 0x1 albumId, 0x2 title, 0x4 collect, 0x8 announcerName, 0x10 coverUrl.
     */
    private int bitField0_;
    // optional int32 albumId = 1;
    private int albumId_;
    // optional string title = 2;
    private String title_;
    // optional bool collect = 3;
    private boolean collect_;
    // optional string announcerName = 4;
    private String announcerName_;
    // optional string coverUrl = 5;
    private String coverUrl_;

    private MediaAlbum(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MediaAlbum(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaAlbum(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first: 0, empty strings and false for anything the input omits.
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 8 is field 1 as a varint. Tags 18, 34 and 42 are (n << 3) | 2 for the string
            // fields 2, 4 and 5.
            case 8: bitField0_ |= 0x1; albumId_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x2; title_ = input.readString(); break;
            // Tag 24 is (3 << 3) | 0: collect as a varint boolean, where any nonzero value reads
            // as true.
            case 24: bitField0_ |= 0x4; collect_ = input.readBool(); break;
            case 34: bitField0_ |= 0x8; announcerName_ = input.readString(); break;
            case 42: bitField0_ |= 0x10; coverUrl_ = input.readString(); break;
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
        // Assigned on every path, including a thrown parse.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static MediaAlbum getDefaultInstance() { return defaultInstance; }
    public MediaAlbum getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaAlbum> getParserForType() { return PARSER; }

    public boolean hasAlbumId() { return (bitField0_ & 0x1) != 0; }
    public int getAlbumId() { return albumId_; }
    public boolean hasTitle() { return (bitField0_ & 0x2) != 0; }
    public String getTitle() { return title_; }
    /**
     * Distinguishes collect sent as false from collect not sent; getCollect returns false in both
     * cases.
     */
    public boolean hasCollect() { return (bitField0_ & 0x4) != 0; }
    public boolean getCollect() { return collect_; }
    public boolean hasAnnouncerName() { return (bitField0_ & 0x8) != 0; }
    public String getAnnouncerName() { return announcerName_; }
    public boolean hasCoverUrl() { return (bitField0_ & 0x10) != 0; }
    public String getCoverUrl() { return coverUrl_; }

    private void initFields() {
      albumId_ = 0;
      title_ = "";
      collect_ = false;
      announcerName_ = "";
      coverUrl_ = "";
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Caches the size before writing; the value is not used.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, albumId_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, title_);
      if ((bitField0_ & 0x4) != 0) output.writeBool(3, collect_);
      if ((bitField0_ & 0x8) != 0) output.writeString(4, announcerName_);
      if ((bitField0_ & 0x10) != 0) output.writeString(5, coverUrl_);
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, albumId_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      // A boolean field always costs 2 bytes, one tag and one value, whether it is true or false.
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeBoolSize(3, collect_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeStringSize(4, announcerName_);
      if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeStringSize(5, coverUrl_);
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MediaAlbum parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaAlbum prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Holds the five album values and their bits until buildPartial copies them onto a new
     * MediaAlbum.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MediaAlbum, Builder> {
      private int bitField0_;
      private int albumId_ = 0;
      private String title_ = "";
      private boolean collect_ = false;
      private String announcerName_ = "";
      private String coverUrl_ = "";
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaAlbum getDefaultInstanceForType() { return MediaAlbum.getDefaultInstance(); }
      public MediaAlbum build() {
        MediaAlbum result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public MediaAlbum buildPartial() {
        MediaAlbum result = new MediaAlbum(this);
        result.albumId_ = albumId_;
        result.title_ = title_;
        result.collect_ = collect_;
        result.announcerName_ = announcerName_;
        result.coverUrl_ = coverUrl_;
        result.bitField0_ = bitField0_;
        return result;
      }
      /**
       * Copies only fields set in other. For example, merging a message with only collect set
       * flips collect and keeps title and coverUrl.
       */
      public Builder mergeFrom(MediaAlbum other) {
        if (other == MediaAlbum.getDefaultInstance()) return this;
        if (other.hasAlbumId()) setAlbumId(other.getAlbumId());
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasCollect()) setCollect(other.getCollect());
        if (other.hasAnnouncerName()) setAnnouncerName(other.getAnnouncerName());
        if (other.hasCoverUrl()) setCoverUrl(other.getCoverUrl());
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      public Builder setAlbumId(int value) {
        albumId_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setTitle(String value) {
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      /**
       * Setting false still marks the field present, so false is then written explicitly.
       */
      public Builder setCollect(boolean value) {
        collect_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setAnnouncerName(String value) {
        if (value == null) throw new NullPointerException();
        announcerName_ = value;
        bitField0_ |= 0x8;
        return this;
      }
      public Builder setCoverUrl(String value) {
        if (value == null) throw new NullPointerException();
        coverUrl_ = value;
        bitField0_ |= 0x10;
        return this;
      }
    }
    static {
      // Default album with zero id, empty strings, false collect and no presence bits.
      defaultInstance = new MediaAlbum(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaAlbumList}
   */
  public static final class MediaAlbumList extends GeneratedMessageLite {
    private static final MediaAlbumList defaultInstance;
    /**
     * Decodes a MediaAlbumList by running the stream constructor below, one MediaAlbum per tag-10
     * record.
     */
    public static Parser<MediaAlbumList> PARSER = new AbstractParser<MediaAlbumList>() {
      public MediaAlbumList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaAlbumList(input, extensionRegistry);
      }
    };
    /**
     * Bytes of unrecognised tags. There is no presence mask, because the only field is repeated.
     */
    private final ByteString unknownFields;
    // repeated .MediaAlbum mediaAlbumList = 1;
    private List<MediaAlbum> mediaAlbumList_;

    private MediaAlbumList(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MediaAlbumList(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaAlbumList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag for whether this parse has swapped in its own ArrayList.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1, length-delimited. The first occurrence creates the ArrayList, and
            // every occurrence appends one MediaAlbum decoded from exactly its length-prefixed
            // bytes.
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                mediaAlbumList_ = new ArrayList<MediaAlbum>();
                mutable_bitField0_ |= 0x1;
              }
              mediaAlbumList_.add(input.readMessage(MediaAlbum.PARSER, extensionRegistry));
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
        // Frozen in finally, so the entries are fixed whether parsing finished or failed.
        if ((mutable_bitField0_ & 0x1) != 0) {
          mediaAlbumList_ = Collections.unmodifiableList(mediaAlbumList_);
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

    public static MediaAlbumList getDefaultInstance() { return defaultInstance; }
    public MediaAlbumList getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaAlbumList> getParserForType() { return PARSER; }

    /**
     * Unmodifiable list. A message without entries returns the empty list from initFields, with
     * count 0.
     */
    public List<MediaAlbum> getMediaAlbumListList() { return mediaAlbumList_; }
    public int getMediaAlbumListCount() { return mediaAlbumList_.size(); }
    public MediaAlbum getMediaAlbumList(int index) { return mediaAlbumList_.get(index); }

    private void initFields() {
      mediaAlbumList_ = Collections.<MediaAlbum>emptyList();
    }

    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      // One tag-1 record per album, in list order, then the unknown bytes.
      for (int i = 0; i < mediaAlbumList_.size(); i++) output.writeMessage(1, mediaAlbumList_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      // Example: three albums of 8 bytes each cost 3 × (1 + 1 + 8) = 30.
      for (int i = 0; i < mediaAlbumList_.size(); i++) size += CodedOutputStream.computeMessageSize(1, mediaAlbumList_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    public static MediaAlbumList parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaAlbumList prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<MediaAlbumList, Builder> {
      /**
       * Bit 0x1 means mediaAlbumList_ is a private ArrayList owned by this builder; it is cleared
       * whenever the list is handed over or adopted.
       */
      private int bitField0_;
      private List<MediaAlbum> mediaAlbumList_ = Collections.<MediaAlbum>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaAlbumList getDefaultInstanceForType() { return MediaAlbumList.getDefaultInstance(); }
      public MediaAlbumList build() {
        MediaAlbumList result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Freezes the list and clears ownership before the message takes it, so later adds on this
       * builder copy first.
       */
      public MediaAlbumList buildPartial() {
        MediaAlbumList result = new MediaAlbumList(this);
        if ((bitField0_ & 0x1) != 0) {
          mediaAlbumList_ = Collections.unmodifiableList(mediaAlbumList_);
          bitField0_ &= ~0x1;
        }
        result.mediaAlbumList_ = mediaAlbumList_;
        return result;
      }
      /**
       * Appends other's albums after this builder's. An empty builder instead adopts other's list
       * and clears ownership, so the next add copies it.
       */
      public Builder mergeFrom(MediaAlbumList other) {
        if (other == MediaAlbumList.getDefaultInstance()) return this;
        if (!other.mediaAlbumList_.isEmpty()) {
          if (mediaAlbumList_.isEmpty()) {
            mediaAlbumList_ = other.mediaAlbumList_;
            bitField0_ &= ~0x1;
          } else {
            ensureMediaAlbumListIsMutable();
            mediaAlbumList_.addAll(other.mediaAlbumList_);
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
       * Copies the list once into a new ArrayList on the first write after build or adoption;
       * later writes skip the copy.
       */
      private void ensureMediaAlbumListIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          mediaAlbumList_ = new ArrayList<MediaAlbum>(mediaAlbumList_);
          bitField0_ |= 0x1;
        }
      }
      /**
       * A null album throws before the list is touched.
       */
      public Builder addMediaAlbumList(MediaAlbum value) {
        if (value == null) throw new NullPointerException();
        ensureMediaAlbumListIsMutable();
        mediaAlbumList_.add(value);
        return this;
      }
      /**
       * Ensures a private list, then appends the elements of values in iteration order.
       */
      public Builder addAllMediaAlbumList(Iterable<? extends MediaAlbum> values) {
        ensureMediaAlbumListIsMutable();
        AbstractMessageLite.Builder.addAll(values, mediaAlbumList_);
        return this;
      }
    }
    static {
      // Default album list with an immutable empty list.
      defaultInstance = new MediaAlbumList(true);
      defaultInstance.initFields();
    }
  }
}
