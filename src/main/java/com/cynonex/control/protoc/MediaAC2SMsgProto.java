/*
 * Holds one enum and five immutable protobuf-lite message classes for media requests: playing an
 * item chosen by id and list, and searching by id, by type, by type alone, or by text content,
 * several of them with a nested page. Each message is read through its static PARSER, whose
 * private stream constructor loops over wire tags, stores the fields it knows, and re-encodes
 * everything else into an unknown-field byte string that is later written back after the known
 * fields. Messages are assembled through a nested Builder whose setters set presence bits;
 * buildPartial copies values and bits into a new message, and build also rejects a message whose
 * required fields are unset. Sizes and the required-field check are cached on a message after the
 * first call, since its fields do not change once construction returns.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Acts only as a container for the nested types below; it keeps no state of its own, and the
 * private constructor prevents any instance from being made.
 */
public final class MediaAC2SMsgProto {
  private MediaAC2SMsgProto() {}
  /**
   * Leaves the given registry unchanged; because the body is empty, passing any registry, null
   * included, has no effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code MediaListType}
   */
  public enum MediaListType
      implements Internal.EnumLite {
    /**
     * <code>CURRENT = 1;</code>
     */
    CURRENT(0, 1),
    /**
     * <code>COLLECT = 2;</code>
     */
    COLLECT(1, 2),
    /**
     * <code>HISTORY = 3;</code>
     */
    HISTORY(2, 3),
    /**
     * <code>CLASSIFY = 4;</code>
     */
    CLASSIFY(3, 4),
    /**
     * <code>RECOMMEND = 5;</code>
     */
    RECOMMEND(4, 5),
    /**
     * The second argument of each constant is the number written on the wire; the *_VALUE
     * constants below repeat those same numbers as compile-time ints.
     */
    ;

    /**
     * <code>CURRENT = 1;</code>
     */
    public static final int CURRENT_VALUE = 1;
    /**
     * <code>COLLECT = 2;</code>
     */
    public static final int COLLECT_VALUE = 2;
    /**
     * <code>HISTORY = 3;</code>
     */
    public static final int HISTORY_VALUE = 3;
    /**
     * <code>CLASSIFY = 4;</code>
     */
    public static final int CLASSIFY_VALUE = 4;
    /**
     * <code>RECOMMEND = 5;</code>
     */
    public static final int RECOMMEND_VALUE = 5;


    /**
     * Returns the wire number, not the ordinal: RECOMMEND gives 5 while its ordinal() is 4, so
     * serializing code must go through this method.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to a constant. Any number outside 1 to 5, including 0 and negatives,
     * yields null; the PlayMedia parser treats that null as an unrecognised value, keeping its raw
     * bytes instead of raising an error.
     */
    public static MediaListType valueOf(int value) {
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
     * Exposes the number-to-constant lookup to the protobuf runtime; the map returned answers
     * exactly as valueOf does, null for unknown numbers included.
     */
    public static Internal.EnumLiteMap<MediaListType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Created once when the enum class loads; findValueByNumber just forwards to valueOf, so the
     * two can never disagree.
     */
    private static Internal.EnumLiteMap<MediaListType>
        internalValueMap =
          new Internal.EnumLiteMap<MediaListType>() {
            public MediaListType findValueByNumber(int number) {
              return MediaListType.valueOf(number);
            }
          };

    /**
     * Wire number of this constant, fixed at construction and read back by getNumber.
     */
    private final int value;

    private MediaListType(int index, int value) {
      this.value = value;
    }

  }

  /**
   * Protobuf type {@code PlayMedia}
   */
  public static final class PlayMedia extends
      GeneratedMessageLite implements
      PlayMediaOrBuilder {
    // Use PlayMedia.newBuilder() to construct.
    private PlayMedia(GeneratedMessageLite.Builder builder) {
      // The base constructor receives the builder, and the unknown bytes are taken from it; field
      // values and presence bits are filled in afterwards by Builder.buildPartial, which calls
      // this constructor first.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the shared default instance: no input is read and unknown bytes start empty,
     * and the static block at the end of the class then calls initFields to give every field its
     * default.
     */
    private PlayMedia(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    /**
     * Single shared instance with every field at its default and no presence bit set;
     * Builder.mergeFrom compares against it by identity to skip a merge entirely.
     */
    private static final PlayMedia defaultInstance;
    public static PlayMedia getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Returns the same object as getDefaultInstance, reachable through any instance.
     */
    public PlayMedia getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Raw bytes of fields this class does not recognise, plus known enum fields whose numbers were
     * rejected; writeTo appends them after the known fields and getSerializedSize counts them.
     */
    private final ByteString unknownFields;
    /**
     * Parses one PlayMedia from the stream, reading tags until the input ends or an end-group tag
     * stops the loop; exceptions leave with this partly filled message attached.
     */
    private PlayMedia(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Runs before any tag is read so every field absent from the input still holds its default
      // rather than Java's zero or null.
      initFields();
      // Skipped fields are re-encoded into this in-memory output as they are met, so bytes this
      // class does not understand survive a parse and re-serialize round trip.
      ByteString.Output unknownFieldsOutput =
              ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
              CodedOutputStream.newInstance(
                      unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 once the input is exhausted; any other tag packs the field number
          // and wire type as number*8 + type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java tries every case label before falling back here, whatever the order they are
            // written in. Any unmatched tag, for example field 5, or field 1 sent length-delimited
            // as tag 10, is copied to the unknown output; parseUnknownField returns false on an
            // end-group tag, which ends this message.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                      extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint. If MediaType.valueOf gives null for the number, the
            // tag and raw number are written as unknown bytes and bit 0x1 stays clear, so
            // hasMediaType() remains false unless a later field-1 entry carries an accepted
            // number.
            case 8: {
              int rawValue = input.readEnum();
              MediaBothMsgProto.MediaType value = MediaBothMsgProto.MediaType.valueOf(rawValue);
              if (value == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
              } else {
                bitField0_ |= 0x00000001;
                mediaType_ = value;
              }
              break;
            }
            // Tag 16 is field 2, a varint int32; a repeated occurrence overwrites the earlier one,
            // so the last mediaId in the stream wins.
            case 16: {
              bitField0_ |= 0x00000002;
              mediaId_ = input.readInt32();
              break;
            }
            // Tag 24 is field 3. A number MediaListType does not know, such as 6, is kept as the
            // unknown bytes 24 then 6 instead of being set, leaving bit 0x4 clear.
            case 24: {
              int rawValue = input.readEnum();
              MediaListType value = MediaListType.valueOf(rawValue);
              if (value == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
              } else {
                bitField0_ |= 0x00000004;
                mediaListType_ = value;
              }
              break;
            }
            // Tag 32 is field 4; its bit 0x8 is the only presence bit that isInitialized does not
            // require.
            case 32: {
              bitField0_ |= 0x00000008;
              referId_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message rides on the exception so Builder.mergeFrom can still merge
        // what was read before rethrowing.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is wrapped into the protobuf exception type, again carrying the
        // partial message.
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so unknownFields is assigned in every case, both for
        // the final field and for the partial message handed out with an exception.
        try {
          // Pushes bytes still buffered in the coded stream into unknownFieldsOutput; the nested
          // finally captures whatever reached that buffer even if flushing fails.
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    /**
     * Entry point for every parseFrom overload and for Builder.mergeFrom. parsePartialFrom does
     * not check required fields; the library's parseFrom methods add that check on top and throw
     * when it fails.
     */
    public static Parser<PlayMedia> PARSER =
            new AbstractParser<PlayMedia>() {
              public PlayMedia parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new PlayMedia(input, extensionRegistry);
              }
            };

    @Override
    public Parser<PlayMedia> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits of this message: 0x1 mediaType, 0x2 mediaId, 0x4 mediaListType, 0x8 referId. A
     * field whose bit is clear still holds its default value but is neither written nor reported
     * as present.
     */
    private int bitField0_;
    public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
    private MediaBothMsgProto.MediaType mediaType_;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public boolean hasMediaType() {
      // Presence comes from the bit, not the value: a mediaType explicitly set to the default
      // MUSIC still reports true here, and an unset one reports false while getMediaType() still
      // returns MUSIC.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public MediaBothMsgProto.MediaType getMediaType() {
      return mediaType_;
    }

    public static final int MEDIA_ID_FIELD_NUMBER = 2;
    private int mediaId_;
    /**
     * <code>required int32 mediaId = 2;</code>
     */
    public boolean hasMediaId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 mediaId = 2;</code>
     */
    public int getMediaId() {
      // Returns 0 when hasMediaId() is false, which looks the same as an explicit 0 unless the bit
      // is checked.
      return mediaId_;
    }

    public static final int MEDIA_LIST_TYPE_FIELD_NUMBER = 3;
    private MediaListType mediaListType_;
    /**
     * <code>required .MediaListType mediaListType = 3;</code>
     */
    public boolean hasMediaListType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required .MediaListType mediaListType = 3;</code>
     */
    public MediaListType getMediaListType() {
      return mediaListType_;
    }

    public static final int REFERID_FIELD_NUMBER = 4;
    private int referId_;
    /**
     * <code>optional int32 referId = 4;</code>
     */
    public boolean hasReferId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 referId = 4;</code>
     */
    public int getReferId() {
      return referId_;
    }

    /**
     * Sets the default values used before parsing and by the default instance: MUSIC, id 0, list
     * CURRENT and referId 0. Only values change here; presence bits are left alone.
     */
    private void initFields() {
      mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
      mediaId_ = 0;
      mediaListType_ = MediaListType.CURRENT;
      referId_ = 0;
    }
    /**
     * Cache for isInitialized: -1 not yet computed, 0 a required field is missing, 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Checks required fields 1 to 3 in order and stops at the first missing one; referId is
     * optional and never checked. Example: a message parsed from only tags 8 and 16 lacks bit 0x4,
     * so this returns false and stores 0 for later calls.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasMediaType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMediaId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMediaListType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the present fields in ascending field number and nothing for absent ones, so a
     * message built with no bits set serializes to just its unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Called only for its caching side effect; the size it returns is discarded.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Enums go out as their wire number from getNumber, never the Java ordinal.
        output.writeEnum(1, mediaType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, mediaId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeEnum(3, mediaListType_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, referId_);
      }
      // Unknown bytes always come last, so fields that were interleaved with known ones on input
      // move to the end when re-serialized.
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 marks "not yet computed"; a real size is never negative, so the sentinel cannot clash
     * with a result.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag bytes plus value bytes for each present field. Example: mediaId 300 and
     * mediaListType HISTORY alone give 1+2 for field 2 (varint 300 needs two bytes) plus 1+1 for
     * field 3, total 5. A negative int32 such as -1 costs ten value bytes, because it is
     * sign-extended to 64 bits.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeEnumSize(1, mediaType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeInt32Size(2, mediaId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeEnumSize(3, mediaListType_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
                .computeInt32Size(4, referId_);
      }
      // Unknown bytes are counted exactly as stored, since writeTo copies them unchanged.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Hands Java serialization to the base class, which substitutes its own serializable form for
     * this message.
     */
    protected Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each static parse helper below delegates to PARSER; unlike parsePartialFrom, they throw
     * InvalidProtocolBufferException when a required field is missing after reading.
     */
    public static PlayMedia parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PlayMedia parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PlayMedia parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PlayMedia parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PlayMedia parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PlayMedia parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream; at the very end of the stream it returns null instead of
     * throwing.
     */
    public static PlayMedia parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PlayMedia parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PlayMedia parseFrom(CodedInputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PlayMedia parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from a fresh builder holding defaults and no presence bits.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the prototype's present fields plus its unknown bytes; passing the default
     * instance yields an empty builder because of mergeFrom's identity check.
     */
    public static Builder newBuilder(PlayMedia prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code PlayMedia}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PlayMedia, Builder>
            implements PlayMediaOrBuilder {
      // Construct using PlayMedia.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Construct using PlayMedia.newBuilder()
       */
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each field to the same default as initFields and clears its bit; super.clear resets
       * the base builder's own state, including its unknown bytes.
       */
      public Builder clear() {
        super.clear();
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
        bitField0_ = (bitField0_ & ~0x00000001);
        mediaId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        mediaListType_ = MediaListType.CURRENT;
        bitField0_ = (bitField0_ & ~0x00000004);
        referId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Copies through buildPartial, so cloning a builder that still lacks required fields
       * succeeds.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public PlayMedia getDefaultInstanceForType() {
        return PlayMedia.getDefaultInstance();
      }

      /**
       * Throws when mediaType, mediaId or mediaListType was never set; referId may stay unset.
       */
      public PlayMedia build() {
        PlayMedia result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value whether present or not, but transfers only the bits that were set, so
       * the new message reports the same presence. The builder stays usable; later setter calls
       * change only the builder, since ints and enum references are copied by value.
       */
      public PlayMedia buildPartial() {
        PlayMedia result = new PlayMedia(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.mediaType_ = mediaType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.mediaId_ = mediaId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.mediaListType_ = mediaListType_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.referId_ = referId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Copies only fields present in other, overwriting this builder's values. Example: a builder
       * with mediaId 7 merged with a message holding only referId 2 ends with mediaId 7 and
       * referId 2.
       */
      public Builder mergeFrom(PlayMedia other) {
        // Identity test, not equals: a different object that merely equals the default still runs
        // the checks below, which find no bits and change nothing.
        if (other == PlayMedia.getDefaultInstance()) return this;
        if (other.hasMediaType()) {
          setMediaType(other.getMediaType());
        }
        if (other.hasMediaId()) {
          setMediaId(other.getMediaId());
        }
        if (other.hasMediaListType()) {
          setMediaListType(other.getMediaListType());
        }
        if (other.hasReferId()) {
          setReferId(other.getReferId());
        }
        // The other message's unknown bytes are appended after this builder's own, so both sets
        // are written out later.
        setUnknownFields(
                getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Same required-field test as the message, but computed afresh on every call because builder
       * fields keep changing.
       */
      public final boolean isInitialized() {
        if (!hasMediaType()) {

          return false;
        }
        if (!hasMediaId()) {

          return false;
        }
        if (!hasMediaListType()) {

          return false;
        }
        return true;
      }

      /**
       * Parses a whole message from the stream and merges it in. On a parse error the partial
       * message attached to the exception is still merged in the finally block before the
       * exception leaves, so the builder keeps everything read up to the failure.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        PlayMedia parsedMessage = null;
        try {
          // Partial parsing does not enforce required fields; build does that later.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PlayMedia) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, in the same layout as the message's: 0x1 to 0x8 for
       * fields 1 to 4.
       */
      private int bitField0_;

      private MediaBothMsgProto.MediaType mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public boolean hasMediaType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public MediaBothMsgProto.MediaType getMediaType() {
        return mediaType_;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder setMediaType(MediaBothMsgProto.MediaType value) {
        // Null is refused at once; a null stored here would fail later when writeTo calls
        // getNumber on it.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        mediaType_ = value;

        return this;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder clearMediaType() {
        // Clears the bit and restores MUSIC, so the builder reports the field absent again while
        // getMediaType() returns the default.
        bitField0_ = (bitField0_ & ~0x00000001);
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;

        return this;
      }

      private int mediaId_ ;
      /**
       * <code>required int32 mediaId = 2;</code>
       */
      public boolean hasMediaId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required int32 mediaId = 2;</code>
       */
      public int getMediaId() {
        return mediaId_;
      }
      /**
       * <code>required int32 mediaId = 2;</code>
       */
      public Builder setMediaId(int value) {
        // Any int is accepted, 0 and negatives included; setting 0 still marks the field present.
        bitField0_ |= 0x00000002;
        mediaId_ = value;

        return this;
      }
      /**
       * <code>required int32 mediaId = 2;</code>
       */
      public Builder clearMediaId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        mediaId_ = 0;

        return this;
      }

      private MediaListType mediaListType_ = MediaListType.CURRENT;
      /**
       * <code>required .MediaListType mediaListType = 3;</code>
       */
      public boolean hasMediaListType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required .MediaListType mediaListType = 3;</code>
       */
      public MediaListType getMediaListType() {
        return mediaListType_;
      }
      /**
       * <code>required .MediaListType mediaListType = 3;</code>
       */
      public Builder setMediaListType(MediaListType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        mediaListType_ = value;

        return this;
      }
      /**
       * <code>required .MediaListType mediaListType = 3;</code>
       */
      public Builder clearMediaListType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        mediaListType_ = MediaListType.CURRENT;

        return this;
      }

      private int referId_ ;
      /**
       * <code>optional int32 referId = 4;</code>
       */
      public boolean hasReferId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int32 referId = 4;</code>
       */
      public int getReferId() {
        return referId_;
      }
      /**
       * <code>optional int32 referId = 4;</code>
       */
      public Builder setReferId(int value) {
        bitField0_ |= 0x00000008;
        referId_ = value;

        return this;
      }
      /**
       * <code>optional int32 referId = 4;</code>
       */
      public Builder clearReferId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        referId_ = 0;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      // Built through the no-input constructor and then given defaults; it carries no presence
      // bits, so its isInitialized() is false.
      defaultInstance = new PlayMedia(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaIdSearch}
   */
  public static final class MediaIdSearch extends
      GeneratedMessageLite implements
      MediaIdSearchOrBuilder {
    // Use MediaIdSearch.newBuilder() to construct.
    private MediaIdSearch(GeneratedMessageLite.Builder builder) {
      // Takes unknown bytes from the builder; values and bits are filled in afterwards by
      // Builder.buildPartial.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private MediaIdSearch(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final MediaIdSearch defaultInstance;
    public static MediaIdSearch getDefaultInstance() {
      return defaultInstance;
    }

    public MediaIdSearch getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Fields 1 and 2 are varints (tags 8 and 16); field 3 is a nested PageMsg sent
     * length-delimited, tag 26 being 3*8 + 2.
     */
    private MediaIdSearch(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput =
              ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
              CodedOutputStream.newInstance(
                      unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                      extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // An unrecognised MediaType number is kept as unknown bytes with bit 0x1 left clear,
            // as in the other messages here.
            case 8: {
              int rawValue = input.readEnum();
              MediaBothMsgProto.MediaType value = MediaBothMsgProto.MediaType.valueOf(rawValue);
              if (value == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
              } else {
                bitField0_ |= 0x00000001;
                mediaType_ = value;
              }
              break;
            }
            // In this message tag 16 fills referId, which is field 2, whereas in PlayMedia tag 16
            // is mediaId and referId is field 4.
            case 16: {
              bitField0_ |= 0x00000002;
              referId_ = input.readInt32();
              break;
            }
            // A second page entry in the same input does not replace the first: the earlier page
            // becomes a builder, the newly read page is merged over it and the result is kept.
            case 26: {
              BaseBothMsgProto.PageMsg.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = page_.toBuilder();
              }
              // Reads the length prefix and parses exactly that many bytes with the nested
              // message's own parser.
              page_ = input.readMessage(BaseBothMsgProto.PageMsg.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(page_);
                // buildPartial, not build, so a merged page missing its own required fields is
                // still stored; the outer isInitialized reports that case later.
                page_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    public static Parser<MediaIdSearch> PARSER =
            new AbstractParser<MediaIdSearch>() {
              public MediaIdSearch parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new MediaIdSearch(input, extensionRegistry);
              }
            };

    @Override
    public Parser<MediaIdSearch> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 mediaType, 0x2 referId, 0x4 page.
     */
    private int bitField0_;
    public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
    private MediaBothMsgProto.MediaType mediaType_;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public boolean hasMediaType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public MediaBothMsgProto.MediaType getMediaType() {
      return mediaType_;
    }

    public static final int REFER_ID_FIELD_NUMBER = 2;
    private int referId_;
    /**
     * <code>required int32 referId = 2;</code>
     */
    public boolean hasReferId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 referId = 2;</code>
     */
    public int getReferId() {
      return referId_;
    }

    public static final int PAGE_FIELD_NUMBER = 3;
    /**
     * Never null: initFields stores the PageMsg default instance, so getPage() returns that
     * default even while hasPage() is false.
     */
    private BaseBothMsgProto.PageMsg page_;
    /**
     * <code>required .PageMsg page = 3;</code>
     */
    public boolean hasPage() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required .PageMsg page = 3;</code>
     */
    public BaseBothMsgProto.PageMsg getPage() {
      return page_;
    }

    /**
     * Defaults used before parsing and for the default instance: MUSIC, referId 0 and the default
     * page, all with their bits clear.
     */
    private void initFields() {
      mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
      referId_ = 0;
      page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * All three fields are required, and the nested page must also pass its own check. Example: a
     * present but incomplete page makes this return false even though every bit is set.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasMediaType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasReferId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPage()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // A present page counts only if it is itself complete.
      if (!getPage().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Called only so the size is cached before writing; the value is discarded.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, mediaType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, referId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Writes tag 26, then the page's size as a varint, then the page's bytes.
        output.writeMessage(3, page_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: mediaType plus referId 5 plus a page whose own size is 4 gives 2 + 2 + (1 tag + 1
     * length + 4) = 10, assuming the MediaType number fits in one varint byte, plus any unknown
     * bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeEnumSize(1, mediaType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeInt32Size(2, referId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeMessageSize(3, page_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    public static MediaIdSearch parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaIdSearch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaIdSearch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaIdSearch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaIdSearch parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MediaIdSearch parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static MediaIdSearch parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MediaIdSearch parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MediaIdSearch parseFrom(CodedInputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MediaIdSearch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaIdSearch prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code MediaIdSearch}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MediaIdSearch, Builder>
            implements MediaIdSearchOrBuilder {
      // Construct using MediaIdSearch.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Construct using MediaIdSearch.newBuilder()
       */
      private static Builder create() {
        return new Builder();
      }

      /**
       * Restores the defaults of all three fields and clears bits 0x1 to 0x4, and super.clear
       * resets the base builder's state.
       */
      public Builder clear() {
        super.clear();
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
        bitField0_ = (bitField0_ & ~0x00000001);
        referId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public MediaIdSearch getDefaultInstanceForType() {
        return MediaIdSearch.getDefaultInstance();
      }

      public MediaIdSearch build() {
        MediaIdSearch result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies values and only the set bits into the new message; the page reference is shared
       * rather than copied.
       */
      public MediaIdSearch buildPartial() {
        MediaIdSearch result = new MediaIdSearch(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.mediaType_ = mediaType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.referId_ = referId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.page_ = page_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Scalars present in other overwrite this builder's values, while a present page is merged
       * field by field through mergePage.
       */
      public Builder mergeFrom(MediaIdSearch other) {
        if (other == MediaIdSearch.getDefaultInstance()) return this;
        if (other.hasMediaType()) {
          setMediaType(other.getMediaType());
        }
        if (other.hasReferId()) {
          setReferId(other.getReferId());
        }
        if (other.hasPage()) {
          mergePage(other.getPage());
        }
        setUnknownFields(
                getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Recomputed on each call; a page set from a partially built PageMsg still fails here until
       * its own required fields are filled.
       */
      public final boolean isInitialized() {
        if (!hasMediaType()) {

          return false;
        }
        if (!hasReferId()) {

          return false;
        }
        if (!hasPage()) {

          return false;
        }
        if (!getPage().isInitialized()) {

          return false;
        }
        return true;
      }

      /**
       * A parse error still leaves the partly read message merged in before the exception
       * propagates.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        MediaIdSearch parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MediaIdSearch) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, laid out as in the message: 0x1 mediaType, 0x2 referId, 0x4 page.
       */
      private int bitField0_;

      private MediaBothMsgProto.MediaType mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public boolean hasMediaType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public MediaBothMsgProto.MediaType getMediaType() {
        return mediaType_;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder setMediaType(MediaBothMsgProto.MediaType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        mediaType_ = value;

        return this;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder clearMediaType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;

        return this;
      }

      private int referId_ ;
      /**
       * <code>required int32 referId = 2;</code>
       */
      public boolean hasReferId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required int32 referId = 2;</code>
       */
      public int getReferId() {
        return referId_;
      }
      /**
       * <code>required int32 referId = 2;</code>
       */
      public Builder setReferId(int value) {
        // Any int is accepted; setting 0 still marks referId present.
        bitField0_ |= 0x00000002;
        referId_ = value;

        return this;
      }
      /**
       * <code>required int32 referId = 2;</code>
       */
      public Builder clearReferId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        referId_ = 0;

        return this;
      }

      /**
       * Starts as the shared PageMsg default, which mergePage treats as "nothing to merge into".
       */
      private BaseBothMsgProto.PageMsg page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public boolean hasPage() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public BaseBothMsgProto.PageMsg getPage() {
        return page_;
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public Builder setPage(BaseBothMsgProto.PageMsg value) {
        // Null is refused; a page must always be a real message, at worst the default instance.
        if (value == null) {
          throw new NullPointerException();
        }
        page_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public Builder setPage(
              BaseBothMsgProto.PageMsg.Builder builderForValue) {
        // The given builder is built at once, so later changes to that builder do not reach this
        // one.
        page_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public Builder mergePage(BaseBothMsgProto.PageMsg value) {
        // Merges only when a page is already present and is not the shared default; otherwise the
        // incoming page is stored as given. Example: merging page A and then page B stores A
        // first, then A with B's present fields written over it.
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
                page_ != BaseBothMsgProto.PageMsg.getDefaultInstance()) {
          page_ =
                  BaseBothMsgProto.PageMsg.newBuilder(page_).mergeFrom(value).buildPartial();
        } else {
          page_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public Builder clearPage() {
        // Restores the default page and clears bit 0x4, so the builder fails isInitialized until a
        // page is set again.
        page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      // Default instance with all defaults and no bits, so it reports itself incomplete.
      defaultInstance = new MediaIdSearch(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaTypeSearch}
   */
  public static final class MediaTypeSearch extends
      GeneratedMessageLite implements
      MediaTypeSearchOrBuilder {
    // Use MediaTypeSearch.newBuilder() to construct.
    private MediaTypeSearch(GeneratedMessageLite.Builder builder) {
      // Takes unknown bytes from the builder; buildPartial then copies in values and bits.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private MediaTypeSearch(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final MediaTypeSearch defaultInstance;
    public static MediaTypeSearch getDefaultInstance() {
      return defaultInstance;
    }

    public MediaTypeSearch getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Knows two fields: tag 8 for mediaType and tag 18 for the page, which here is field 2 sent
     * length-delimited (2*8 + 2).
     */
    private MediaTypeSearch(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput =
              ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
              CodedOutputStream.newInstance(
                      unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                      extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              int rawValue = input.readEnum();
              MediaBothMsgProto.MediaType value = MediaBothMsgProto.MediaType.valueOf(rawValue);
              if (value == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
              } else {
                bitField0_ |= 0x00000001;
                mediaType_ = value;
              }
              break;
            }
            // Because page is field 2 in this message, its presence bit is 0x2, unlike
            // MediaIdSearch where page is field 3 with bit 0x4. A repeated page entry is merged
            // into the earlier one.
            case 18: {
              BaseBothMsgProto.PageMsg.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = page_.toBuilder();
              }
              page_ = input.readMessage(BaseBothMsgProto.PageMsg.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(page_);
                // The merged page is kept even if incomplete; completeness is judged later by
                // isInitialized.
                page_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    public static Parser<MediaTypeSearch> PARSER =
            new AbstractParser<MediaTypeSearch>() {
              public MediaTypeSearch parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new MediaTypeSearch(input, extensionRegistry);
              }
            };

    @Override
    public Parser<MediaTypeSearch> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 mediaType, 0x2 page.
     */
    private int bitField0_;
    public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
    private MediaBothMsgProto.MediaType mediaType_;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public boolean hasMediaType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public MediaBothMsgProto.MediaType getMediaType() {
      return mediaType_;
    }

    public static final int PAGE_FIELD_NUMBER = 2;
    private BaseBothMsgProto.PageMsg page_;
    /**
     * <code>required .PageMsg page = 2;</code>
     */
    public boolean hasPage() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required .PageMsg page = 2;</code>
     */
    public BaseBothMsgProto.PageMsg getPage() {
      return page_;
    }

    private void initFields() {
      mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
      page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Both fields are required, and the page must pass its own check as well.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasMediaType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPage()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getPage().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Called only to fill the size cache; the value is not used here.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, mediaType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, page_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: mediaType plus a page whose own size is 3 gives 2 + (1 + 1 + 3) = 7 bytes, assuming
     * a one-byte MediaType number, plus any unknown bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeEnumSize(1, mediaType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeMessageSize(2, page_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    public static MediaTypeSearch parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaTypeSearch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaTypeSearch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaTypeSearch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaTypeSearch parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MediaTypeSearch parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static MediaTypeSearch parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MediaTypeSearch parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MediaTypeSearch parseFrom(CodedInputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MediaTypeSearch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaTypeSearch prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code MediaTypeSearch}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MediaTypeSearch, Builder>
            implements MediaTypeSearchOrBuilder {
      // Construct using MediaTypeSearch.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Construct using MediaTypeSearch.newBuilder()
       */
      private static Builder create() {
        return new Builder();
      }

      /**
       * Restores both defaults and clears bits 0x1 and 0x2; super.clear resets the base builder's
       * state.
       */
      public Builder clear() {
        super.clear();
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
        bitField0_ = (bitField0_ & ~0x00000001);
        page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public MediaTypeSearch getDefaultInstanceForType() {
        return MediaTypeSearch.getDefaultInstance();
      }

      public MediaTypeSearch build() {
        MediaTypeSearch result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies both values and only the bits that were set; the page reference is shared with the
       * builder.
       */
      public MediaTypeSearch buildPartial() {
        MediaTypeSearch result = new MediaTypeSearch(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.mediaType_ = mediaType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.page_ = page_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * mediaType is overwritten when present in other; the page is merged field by field through
       * mergePage.
       */
      public Builder mergeFrom(MediaTypeSearch other) {
        if (other == MediaTypeSearch.getDefaultInstance()) return this;
        if (other.hasMediaType()) {
          setMediaType(other.getMediaType());
        }
        if (other.hasPage()) {
          mergePage(other.getPage());
        }
        setUnknownFields(
                getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        if (!hasMediaType()) {

          return false;
        }
        if (!hasPage()) {

          return false;
        }
        if (!getPage().isInitialized()) {

          return false;
        }
        return true;
      }

      /**
       * Any partial message recovered from a parse error is merged before the exception is
       * rethrown.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        MediaTypeSearch parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MediaTypeSearch) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private MediaBothMsgProto.MediaType mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public boolean hasMediaType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public MediaBothMsgProto.MediaType getMediaType() {
        return mediaType_;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder setMediaType(MediaBothMsgProto.MediaType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        mediaType_ = value;

        return this;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder clearMediaType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;

        return this;
      }

      /**
       * Starts as the shared PageMsg default; bit 0x2 tracks whether a page was actually supplied.
       */
      private BaseBothMsgProto.PageMsg page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();
      /**
       * <code>required .PageMsg page = 2;</code>
       */
      public boolean hasPage() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required .PageMsg page = 2;</code>
       */
      public BaseBothMsgProto.PageMsg getPage() {
        return page_;
      }
      /**
       * <code>required .PageMsg page = 2;</code>
       */
      public Builder setPage(BaseBothMsgProto.PageMsg value) {
        if (value == null) {
          throw new NullPointerException();
        }
        page_ = value;

        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .PageMsg page = 2;</code>
       */
      public Builder setPage(
              BaseBothMsgProto.PageMsg.Builder builderForValue) {
        // The builder argument is built immediately, decoupling this message from later edits to
        // it.
        page_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .PageMsg page = 2;</code>
       */
      public Builder mergePage(BaseBothMsgProto.PageMsg value) {
        // Merges into the existing page only when one is present and is not the default; otherwise
        // the incoming page replaces it.
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
                page_ != BaseBothMsgProto.PageMsg.getDefaultInstance()) {
          page_ =
                  BaseBothMsgProto.PageMsg.newBuilder(page_).mergeFrom(value).buildPartial();
        } else {
          page_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .PageMsg page = 2;</code>
       */
      public Builder clearPage() {
        page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      // Default instance with no bits set, so isInitialized() is false for it.
      defaultInstance = new MediaTypeSearch(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaSearch}
   */
  public static final class MediaSearch extends
      GeneratedMessageLite implements
      MediaSearchOrBuilder {
    // Use MediaSearch.newBuilder() to construct.
    private MediaSearch(GeneratedMessageLite.Builder builder) {
      // Takes unknown bytes from the builder; the single field and its bit are set by
      // buildPartial.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private MediaSearch(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final MediaSearch defaultInstance;
    public static MediaSearch getDefaultInstance() {
      return defaultInstance;
    }

    public MediaSearch getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private MediaSearch(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // The only known field is tag 8; every other tag, including the paging and content tags
      // other searches here use, goes into unknown bytes and is written back unchanged.
      initFields();
      ByteString.Output unknownFieldsOutput =
              ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
              CodedOutputStream.newInstance(
                      unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                      extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              int rawValue = input.readEnum();
              MediaBothMsgProto.MediaType value = MediaBothMsgProto.MediaType.valueOf(rawValue);
              if (value == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
              } else {
                bitField0_ |= 0x00000001;
                mediaType_ = value;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    public static Parser<MediaSearch> PARSER =
            new AbstractParser<MediaSearch>() {
              public MediaSearch parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new MediaSearch(input, extensionRegistry);
              }
            };

    @Override
    public Parser<MediaSearch> getParserForType() {
      return PARSER;
    }

    /**
     * One presence bit, 0x1 for mediaType.
     */
    private int bitField0_;
    public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
    private MediaBothMsgProto.MediaType mediaType_;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public boolean hasMediaType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public MediaBothMsgProto.MediaType getMediaType() {
      return mediaType_;
    }

    private void initFields() {
      mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Complete as soon as mediaType is present; nothing else is required.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasMediaType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, mediaType_.getNumber());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * With mediaType present and a number below 128, the size is 1 tag byte plus 1 value byte, 2
     * in all, plus any unknown bytes; with nothing set it is just the unknown bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeEnumSize(1, mediaType_.getNumber());
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    public static MediaSearch parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaSearch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaSearch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaSearch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaSearch parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MediaSearch parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static MediaSearch parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MediaSearch parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MediaSearch parseFrom(CodedInputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MediaSearch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaSearch prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code MediaSearch}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MediaSearch, Builder>
            implements MediaSearchOrBuilder {
      // Construct using MediaSearch.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Construct using MediaSearch.newBuilder()
       */
      private static Builder create() {
        return new Builder();
      }

      /**
       * Restores MUSIC, clears bit 0x1 and resets the base builder's state.
       */
      public Builder clear() {
        super.clear();
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public MediaSearch getDefaultInstanceForType() {
        return MediaSearch.getDefaultInstance();
      }

      public MediaSearch build() {
        MediaSearch result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the value and, when set, bit 0x1.
       */
      public MediaSearch buildPartial() {
        MediaSearch result = new MediaSearch(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.mediaType_ = mediaType_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Copies mediaType only if present in other, then appends other's unknown bytes.
       */
      public Builder mergeFrom(MediaSearch other) {
        if (other == MediaSearch.getDefaultInstance()) return this;
        if (other.hasMediaType()) {
          setMediaType(other.getMediaType());
        }
        setUnknownFields(
                getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        if (!hasMediaType()) {

          return false;
        }
        return true;
      }

      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        MediaSearch parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MediaSearch) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private MediaBothMsgProto.MediaType mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public boolean hasMediaType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public MediaBothMsgProto.MediaType getMediaType() {
        return mediaType_;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder setMediaType(MediaBothMsgProto.MediaType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        mediaType_ = value;

        return this;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder clearMediaType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;

        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      defaultInstance = new MediaSearch(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaContentSearch}
   */
  public static final class MediaContentSearch extends
      GeneratedMessageLite implements
      MediaContentSearchOrBuilder {
    // Use MediaContentSearch.newBuilder() to construct.
    private MediaContentSearch(GeneratedMessageLite.Builder builder) {
      // Takes unknown bytes from the builder; buildPartial then copies in values, the string list
      // and bits.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private MediaContentSearch(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final MediaContentSearch defaultInstance;
    public static MediaContentSearch getDefaultInstance() {
      return defaultInstance;
    }

    public MediaContentSearch getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Reads mediaType from tag 8, each content string from tag 18 and the page from tag 26.
     */
    private MediaContentSearch(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      initFields();
      // Local bits for this parse only: 0x2 records that content_ has been swapped from the shared
      // empty list to a fresh list owned by this message. It is separate from bitField0_, where
      // 0x2 means the page is present.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput =
              ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
              CodedOutputStream.newInstance(
                      unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                      extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              int rawValue = input.readEnum();
              MediaBothMsgProto.MediaType value = MediaBothMsgProto.MediaType.valueOf(rawValue);
              if (value == null) {
                unknownFieldsCodedOutput.writeRawVarint32(tag);
                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
              } else {
                bitField0_ |= 0x00000001;
                mediaType_ = value;
              }
              break;
            }
            // Each tag-18 entry appends one string as raw bytes; the first entry replaces the
            // shared empty list with a new one, so the shared constant is never added to. An empty
            // string still adds one element.
            case 18: {
              ByteString bs = input.readBytes();
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                content_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000002;
              }
              content_.add(bs);
              break;
            }
            // Page is field 3 on the wire but uses presence bit 0x2 in this message, because the
            // repeated field takes no bit; a repeated page entry is merged into the earlier one.
            case 26: {
              BaseBothMsgProto.PageMsg.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = page_.toBuilder();
              }
              page_ = input.readMessage(BaseBothMsgProto.PageMsg.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(page_);
                page_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Whatever was read, even when parsing failed, is wrapped in an unmodifiable view so
        // holders of getContentList cannot change the message.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          content_ = content_.getUnmodifiableView();
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    public static Parser<MediaContentSearch> PARSER =
            new AbstractParser<MediaContentSearch>() {
              public MediaContentSearch parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new MediaContentSearch(input, extensionRegistry);
              }
            };

    @Override
    public Parser<MediaContentSearch> getParserForType() {
      return PARSER;
    }

    /**
     * Only two bits here: 0x1 mediaType and 0x2 page. The repeated content field has no presence
     * bit; an empty list means no strings were sent.
     */
    private int bitField0_;
    public static final int MEDIA_TYPE_FIELD_NUMBER = 1;
    private MediaBothMsgProto.MediaType mediaType_;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public boolean hasMediaType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    public MediaBothMsgProto.MediaType getMediaType() {
      return mediaType_;
    }

    public static final int CONTENT_FIELD_NUMBER = 2;
    /**
     * Either the shared empty list or a list owned by this message; neither is modified once
     * construction returns.
     */
    private LazyStringList content_;
    /**
     * <code>repeated string content = 2;</code>
     */
    public ProtocolStringList
    getContentList() {
      // Returns the stored list itself, which is the shared empty list or an unmodifiable view.
      return content_;
    }
    /**
     * <code>repeated string content = 2;</code>
     */
    public int getContentCount() {
      return content_.size();
    }
    /**
     * <code>repeated string content = 2;</code>
     */
    public String getContent(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getContentCount()-1; bytes read
      // from the wire are turned into a String by the list on access.
      return content_.get(index);
    }
    /**
     * <code>repeated string content = 2;</code>
     */
    public ByteString
    getContentBytes(int index) {
      return content_.getByteString(index);
    }

    public static final int PAGE_FIELD_NUMBER = 3;
    private BaseBothMsgProto.PageMsg page_;
    /**
     * <code>required .PageMsg page = 3;</code>
     */
    public boolean hasPage() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required .PageMsg page = 3;</code>
     */
    public BaseBothMsgProto.PageMsg getPage() {
      return page_;
    }

    /**
     * Defaults: MUSIC, the shared empty list and the default page.
     */
    private void initFields() {
      mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
      content_ = LazyStringArrayList.EMPTY;
      page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * content is not checked; a search with zero strings is complete once mediaType and a complete
     * page are present.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasMediaType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPage()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getPage().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, mediaType_.getNumber());
      }
      // Each string becomes its own tag-18 entry, in list order, between fields 1 and 3; an empty
      // list writes nothing.
      for (int i = 0; i < content_.size(); i++) {
        output.writeBytes(2, content_.getByteString(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(3, page_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
                .computeEnumSize(1, mediaType_.getNumber());
      }
      {
        // Sums each entry's length prefix plus bytes, then adds one tag byte per entry, since tag
        // 18 fits in one byte. Example: entries "ab" and "xyz" give (1+2)+(1+3)=7 data bytes plus
        // 2 tag bytes, 9 in total.
        int dataSize = 0;
        for (int i = 0; i < content_.size(); i++) {
          dataSize += CodedOutputStream
                  .computeBytesSizeNoTag(content_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getContentList().size();
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeMessageSize(3, page_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    public static MediaContentSearch parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaContentSearch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaContentSearch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MediaContentSearch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MediaContentSearch parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MediaContentSearch parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static MediaContentSearch parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MediaContentSearch parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MediaContentSearch parseFrom(CodedInputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MediaContentSearch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaContentSearch prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code MediaContentSearch}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MediaContentSearch, Builder>
            implements MediaContentSearchOrBuilder {
      // Construct using MediaContentSearch.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Construct using MediaContentSearch.newBuilder()
       */
      private static Builder create() {
        return new Builder();
      }

      /**
       * The builder uses three bits: 0x1 mediaType, 0x2 "content list owned and mutable", 0x4
       * page. Putting back the shared empty list with 0x2 cleared means the next add copies first.
       */
      public Builder clear() {
        super.clear();
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
        bitField0_ = (bitField0_ & ~0x00000001);
        content_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public MediaContentSearch getDefaultInstanceForType() {
        return MediaContentSearch.getDefaultInstance();
      }

      public MediaContentSearch build() {
        MediaContentSearch result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Maps the builder's bit layout onto the message's: page bit 0x4 becomes 0x2, and builder
       * bit 0x2 is not copied because it tracks list ownership, not presence.
       */
      public MediaContentSearch buildPartial() {
        MediaContentSearch result = new MediaContentSearch(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.mediaType_ = mediaType_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          // Freezes the builder's list and hands that same list to the message; clearing bit 0x2
          // makes the builder copy before its next change, so the built message never sees later
          // adds.
          content_ = content_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.page_ = page_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * mediaType is overwritten when present in other, strings are combined as described below,
       * and a present page is merged through mergePage.
       */
      public Builder mergeFrom(MediaContentSearch other) {
        if (other == MediaContentSearch.getDefaultInstance()) return this;
        if (other.hasMediaType()) {
          setMediaType(other.getMediaType());
        }
        // An empty list in other leaves this builder's strings untouched.
        if (!other.content_.isEmpty()) {
          if (content_.isEmpty()) {
            // With no strings here yet, other's list is shared directly and marked not owned, so
            // no copy happens until this builder changes it.
            content_ = other.content_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            // Otherwise the list is made owned and other's strings are appended. Example: ours [a]
            // and other [b, c] give [a, b, c].
            ensureContentIsMutable();
            content_.addAll(other.content_);
          }

        }
        if (other.hasPage()) {
          mergePage(other.getPage());
        }
        setUnknownFields(
                getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Same requirements as the message: mediaType and a complete page; the string list may be
       * empty.
       */
      public final boolean isInitialized() {
        if (!hasMediaType()) {

          return false;
        }
        if (!hasPage()) {

          return false;
        }
        if (!getPage().isInitialized()) {

          return false;
        }
        return true;
      }

      /**
       * Strings and fields read before a parse error are still merged before the exception is
       * rethrown.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        MediaContentSearch parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MediaContentSearch) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 mediaType, 0x2 list ownership, 0x4 page; this layout differs from the
       * message's.
       */
      private int bitField0_;

      private MediaBothMsgProto.MediaType mediaType_ = MediaBothMsgProto.MediaType.MUSIC;
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public boolean hasMediaType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public MediaBothMsgProto.MediaType getMediaType() {
        return mediaType_;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder setMediaType(MediaBothMsgProto.MediaType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        mediaType_ = value;

        return this;
      }
      /**
       * <code>required .MediaType mediaType = 1;</code>
       */
      public Builder clearMediaType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        mediaType_ = MediaBothMsgProto.MediaType.MUSIC;

        return this;
      }

      /**
       * Starts as the shared empty list; no mutator writes to it directly, since each first calls
       * ensureContentIsMutable.
       */
      private LazyStringList content_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write guard: while bit 0x2 is clear the list may be shared, so it is copied into a
       * new list this builder owns and the bit is set; later calls find the bit and do nothing.
       */
      private void ensureContentIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          content_ = new LazyStringArrayList(content_);
          bitField0_ |= 0x00000002;
        }
      }
      /**
       * <code>repeated string content = 2;</code>
       */
      public ProtocolStringList
      getContentList() {
        // Returns a read-only view, so callers cannot change the builder's list through it.
        return content_.getUnmodifiableView();
      }
      /**
       * <code>repeated string content = 2;</code>
       */
      public int getContentCount() {
        return content_.size();
      }
      /**
       * <code>repeated string content = 2;</code>
       */
      public String getContent(int index) {
        return content_.get(index);
      }
      /**
       * <code>repeated string content = 2;</code>
       */
      public ByteString
      getContentBytes(int index) {
        return content_.getByteString(index);
      }
      /**
       * <code>repeated string content = 2;</code>
       */
      public Builder setContent(
              int index, String value) {
        // Replaces an existing entry; an index outside 0 to getContentCount()-1 throws
        // IndexOutOfBoundsException from the list, and a null value is refused first.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureContentIsMutable();
        content_.set(index, value);

        return this;
      }
      /**
       * <code>repeated string content = 2;</code>
       */
      public Builder addContent(
              String value) {
        // Null is refused before the list is touched, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureContentIsMutable();
        content_.add(value);

        return this;
      }
      /**
       * <code>repeated string content = 2;</code>
       */
      public Builder addAllContent(
              Iterable<String> values) {
        // Appends every element of values after the existing ones; the library helper rejects null
        // elements with NullPointerException.
        ensureContentIsMutable();
        AbstractMessageLite.Builder.addAll(
                values, content_);

        return this;
      }
      /**
       * <code>repeated string content = 2;</code>
       */
      public Builder clearContent() {
        // Returns to the shared empty list and clears ownership, so the next add copies instead of
        // writing to the shared constant.
        content_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      /**
       * <code>repeated string content = 2;</code>
       */
      public Builder addContentBytes(
              ByteString value) {
        // Stores the bytes as given; they are decoded to a String only when getContent reads them.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureContentIsMutable();
        content_.add(value);

        return this;
      }

      /**
       * Starts as the shared PageMsg default with bit 0x4 clear.
       */
      private BaseBothMsgProto.PageMsg page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public boolean hasPage() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public BaseBothMsgProto.PageMsg getPage() {
        return page_;
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public Builder setPage(BaseBothMsgProto.PageMsg value) {
        // Null is refused; otherwise the page is stored and bit 0x4 set.
        if (value == null) {
          throw new NullPointerException();
        }
        page_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public Builder setPage(
              BaseBothMsgProto.PageMsg.Builder builderForValue) {
        // Builds the given builder at once, so later edits to it do not affect this search.
        page_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public Builder mergePage(BaseBothMsgProto.PageMsg value) {
        // Merges into the existing page only when bit 0x4 is set and the page is not the shared
        // default; otherwise the incoming page is stored as given.
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
                page_ != BaseBothMsgProto.PageMsg.getDefaultInstance()) {
          page_ =
                  BaseBothMsgProto.PageMsg.newBuilder(page_).mergeFrom(value).buildPartial();
        } else {
          page_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>required .PageMsg page = 3;</code>
       */
      public Builder clearPage() {
        // Restores the default page and clears bit 0x4, so build fails until a page is supplied
        // again.
        page_ = BaseBothMsgProto.PageMsg.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private void maybeForceBuilderInitialization() {
      }
    }

    static {
      // Default instance: MUSIC, no strings and the default page, with no bits set.
      defaultInstance = new MediaContentSearch(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by MediaContentSearch and its Builder, so code that only reads these
   * fields can accept either.
   */
  public interface MediaContentSearchOrBuilder extends
          MessageLiteOrBuilder {

    // required .MediaType mediaType = 1;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    boolean hasMediaType();
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    MediaBothMsgProto.MediaType getMediaType();

    // repeated string content = 2;
    /**
     * <code>repeated string content = 2;</code>
     */
    ProtocolStringList
    getContentList();
    /**
     * <code>repeated string content = 2;</code>
     */
    int getContentCount();
    /**
     * <code>repeated string content = 2;</code>
     */
    String getContent(int index);
    /**
     * <code>repeated string content = 2;</code>
     */
    ByteString
    getContentBytes(int index);

    // required .PageMsg page = 3;
    /**
     * <code>required .PageMsg page = 3;</code>
     */
    boolean hasPage();
    /**
     * <code>required .PageMsg page = 3;</code>
     */
    BaseBothMsgProto.PageMsg getPage();
  }
  /**
   * Read-only view shared by MediaSearch and its Builder.
   */
  public interface MediaSearchOrBuilder extends
          MessageLiteOrBuilder {

    // required .MediaType mediaType = 1;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    boolean hasMediaType();
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    MediaBothMsgProto.MediaType getMediaType();
  }
  /**
   * Read-only view shared by MediaTypeSearch and its Builder, covering mediaType and the field-2
   * page.
   */
  public interface MediaTypeSearchOrBuilder extends
          MessageLiteOrBuilder {

    // required .MediaType mediaType = 1;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    boolean hasMediaType();
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    MediaBothMsgProto.MediaType getMediaType();

    // required .PageMsg page = 2;
    /**
     * <code>required .PageMsg page = 2;</code>
     */
    boolean hasPage();
    /**
     * <code>required .PageMsg page = 2;</code>
     */
    BaseBothMsgProto.PageMsg getPage();
  }
  /**
   * Read-only view shared by MediaIdSearch and its Builder, where referId is field 2 and the page
   * is field 3.
   */
  public interface MediaIdSearchOrBuilder extends
          MessageLiteOrBuilder {

    // required .MediaType mediaType = 1;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    boolean hasMediaType();
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    MediaBothMsgProto.MediaType getMediaType();

    // required int32 referId = 2;
    /**
     * <code>required int32 referId = 2;</code>
     */
    boolean hasReferId();
    /**
     * <code>required int32 referId = 2;</code>
     */
    int getReferId();

    // required .PageMsg page = 3;
    /**
     * <code>required .PageMsg page = 3;</code>
     */
    boolean hasPage();
    /**
     * <code>required .PageMsg page = 3;</code>
     */
    BaseBothMsgProto.PageMsg getPage();
  }
  /**
   * Read-only view shared by PlayMedia and its Builder; here referId is the optional field 4, so
   * hasReferId may be false on a complete message.
   */
  public interface PlayMediaOrBuilder extends
          MessageLiteOrBuilder {

    // required .MediaType mediaType = 1;
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    boolean hasMediaType();
    /**
     * <code>required .MediaType mediaType = 1;</code>
     */
    MediaBothMsgProto.MediaType getMediaType();

    // required int32 mediaId = 2;
    /**
     * <code>required int32 mediaId = 2;</code>
     */
    boolean hasMediaId();
    /**
     * <code>required int32 mediaId = 2;</code>
     */
    int getMediaId();

    // required .MediaListType mediaListType = 3;
    /**
     * <code>required .MediaListType mediaListType = 3;</code>
     */
    boolean hasMediaListType();
    /**
     * <code>required .MediaListType mediaListType = 3;</code>
     */
    MediaListType getMediaListType();

    // optional int32 referId = 4;
    /**
     * <code>optional int32 referId = 4;</code>
     */
    boolean hasReferId();
    /**
     * <code>optional int32 referId = 4;</code>
     */
    int getReferId();
  }
}
