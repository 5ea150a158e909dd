/*
 * Defines two protobuf-lite messages: MediaPage, with an optional int id, three optional strings
 * and a repeated list of MediaBothMsgProto.Media, and MediaPageList, which holds a repeated list
 * of MediaPage. The parsing constructor of each reads tags until the end of the input and records
 * which optional fields appeared in a presence bit mask. It keeps any unrecognised fields as raw
 * bytes so that writeTo emits them again. Each nested Builder holds mutable field copies and
 * produces immutable messages through buildPartial, sharing its list with the result after
 * freezing it. The serialized size is computed once and cached, and writeTo fills that cache
 * before writing.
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
 * Media messages sent by the server (1124 recommended pages).
 */
public final class MediaS2ACMsgProto {
  /**
   * Only holds the nested message types and is never instantiated.
   */
  private MediaS2ACMsgProto() {}

  /**
   * No extensions are declared, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code MediaPage}
   */
  public static final class MediaPage extends GeneratedMessageLite {
    /**
     * Shared instance with every field at its default and no presence bits set, built in the
     * static block at the end of the class; mergeFrom returns early when given it.
     */
    private static final MediaPage defaultInstance;
    /**
     * Each call builds a new MediaPage through the stream-reading constructor, so parseFrom and
     * Builder.mergeFrom both go through it.
     */
    public static Parser<MediaPage> PARSER = new AbstractParser<MediaPage>() {
      public MediaPage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaPage(input, extensionRegistry);
      }
    };
    /**
     * Bytes of fields with tags this class does not recognise, kept verbatim so getSerializedSize
     * and writeTo include them and such data survives a parse-and-write cycle.
     */
    private final ByteString unknownFields;
    /**
     * Presence mask for the optional fields: 0x1 referenceId, 0x2 title, 0x4 displayTitle, 0x8
     * icon; the has methods test these bits, and writeTo emits a field only when its bit is set.
     */
    private int bitField0_;
    // optional int32 referenceId = 1;
    private int referenceId_;
    // optional string title = 2;
    private String title_;
    // optional string displayTitle = 3;
    private String displayTitle_;
    // optional string icon = 4;
    private String icon_;
    // repeated .Media media = 5;
    private List<MediaBothMsgProto.Media> media_;

    /**
     * Used by buildPartial, which assigns the fields and presence bits after this constructor
     * returns.
     */
    private MediaPage(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    /**
     * Used only for the default instance; the fields stay unset until the static block calls
     * initFields.
     */
    private MediaPage(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaPage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are assigned first so that fields absent from the input read as 0, an empty
      // string or an empty list.
      initFields();
      // Local flag that records whether media_ has been replaced by a fresh ArrayList during this
      // parse, since the field starts as the shared immutable empty list.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // A tag is the field number shifted left three bits plus the wire type: field 1 as a
            // varint is 1<<3|0 = 8, and field 2 as length-delimited is 2<<3|2 = 18, so 26, 34 and
            // 42 are fields 3, 4 and 5.
            case 8: bitField0_ |= 0x1; referenceId_ = input.readInt32(); break;
            // A repeated occurrence of an optional field overwrites the earlier value, so the last
            // one read wins.
            case 18: bitField0_ |= 0x2; title_ = input.readString(); break;
            case 26: bitField0_ |= 0x4; displayTitle_ = input.readString(); break;
            case 34: bitField0_ |= 0x8; icon_ = input.readString(); break;
            case 42:
              // The first media entry swaps the immutable empty list for an ArrayList; later
              // entries append to it, keeping wire order.
              if ((mutable_bitField0_ & 0x10) == 0) {
                media_ = new ArrayList<MediaBothMsgProto.Media>();
                mutable_bitField0_ |= 0x10;
              }
              media_.add(input.readMessage(MediaBothMsgProto.Media.PARSER, extensionRegistry));
              break;
            default:
              // Skipped fields are copied into the unknown-field buffer; a false result, as for an
              // end-group tag, also stops the loop.
              if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so a caller can see what was read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are rewrapped as the protobuf exception type that this constructor
        // declares.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the message never exposes a modifiable media
        // list.
        if ((mutable_bitField0_ & 0x10) != 0) {
          media_ = Collections.unmodifiableList(media_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        // Must come after the flush, or bytes still buffered in the coded stream would be lost.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static MediaPage getDefaultInstance() { return defaultInstance; }
    public MediaPage getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaPage> getParserForType() { return PARSER; }

    /**
     * The has methods tell an unset field from one set to its default; when the bit is clear, the
     * getters return 0 or an empty string.
     */
    public boolean hasReferenceId() { return (bitField0_ & 0x1) != 0; }
    public int getReferenceId() { return referenceId_; }
    public boolean hasTitle() { return (bitField0_ & 0x2) != 0; }
    public String getTitle() { return title_; }
    public boolean hasDisplayTitle() { return (bitField0_ & 0x4) != 0; }
    public String getDisplayTitle() { return displayTitle_; }
    public boolean hasIcon() { return (bitField0_ & 0x8) != 0; }
    public String getIcon() { return icon_; }
    /**
     * The list is unmodifiable, and it is never null because initFields or the builder always
     * assigns one.
     */
    public List<MediaBothMsgProto.Media> getMediaList() { return media_; }
    public int getMediaCount() { return media_.size(); }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getMediaCount() - 1.
     */
    public MediaBothMsgProto.Media getMedia(int index) { return media_.get(index); }

    /**
     * Called by the parsing constructor and, through the static block, for the default instance.
     */
    private void initFields() {
      referenceId_ = 0;
      title_ = "";
      displayTitle_ = "";
      icon_ = "";
      media_ = Collections.<MediaBothMsgProto.Media>emptyList();
    }

    /**
     * No field is required, so every instance counts as initialized and build never throws.
     */
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size caches of this message and its nested messages before writing; writeMessage
      // uses a nested message's size as its length prefix.
      getSerializedSize();
      if ((bitField0_ & 0x1) != 0) output.writeInt32(1, referenceId_);
      if ((bitField0_ & 0x2) != 0) output.writeString(2, title_);
      if ((bitField0_ & 0x4) != 0) output.writeString(3, displayTitle_);
      if ((bitField0_ & 0x8) != 0) output.writeString(4, icon_);
      // Each element is written as its own field-5 entry, so parsing rebuilds the list in the same
      // order.
      for (int i = 0; i < media_.size(); i++) output.writeMessage(5, media_.get(i));
      // Unknown fields are always written after the known ones.
      output.writeRawBytes(unknownFields);
    }

    /**
     * A value of -1 means not yet computed; the message does not change after it is built, so the
     * cached value stays valid.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      // Example: with only referenceId = 7 set, the size is 1 tag byte plus 1 varint byte, which
      // is 2; a title "ab" would add 1 tag byte, 1 length byte and 2 data bytes, which is 4.
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, referenceId_);
      if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeStringSize(3, displayTitle_);
      if ((bitField0_ & 0x8) != 0) size += CodedOutputStream.computeStringSize(4, icon_);
      for (int i = 0; i < media_.size(); i++) size += CodedOutputStream.computeMessageSize(5, media_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    /**
     * Expects one complete message in the array and throws InvalidProtocolBufferException on
     * malformed data.
     */
    public static MediaPage parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the set fields and a non-empty list from the prototype, so the presence bits
     * carry over.
     */
    public static Builder newBuilder(MediaPage prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Its bitField0_ uses 0x1 to 0x8 as the message's presence bits, plus 0x10, which means media_
     * is an ArrayList owned by this builder; without 0x10 the list may be shared and is copied
     * before any change.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MediaPage, Builder> {
      private int bitField0_;
      private int referenceId_ = 0;
      private String title_ = "";
      private String displayTitle_ = "";
      private String icon_ = "";
      private List<MediaBothMsgProto.Media> media_ = Collections.<MediaBothMsgProto.Media>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      /**
       * Goes through buildPartial and mergeFrom, so the clone shares the frozen media list under
       * the same copy-on-write rule.
       */
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaPage getDefaultInstanceForType() { return MediaPage.getDefaultInstance(); }
      public MediaPage build() {
        MediaPage result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      /**
       * Copies presence bits 0x1 to 0x8 to the message but not 0x10, which only the builder uses.
       */
      public MediaPage buildPartial() {
        MediaPage result = new MediaPage(this);
        int to_bitField0_ = 0;
        if ((bitField0_ & 0x1) != 0) to_bitField0_ |= 0x1;
        if ((bitField0_ & 0x2) != 0) to_bitField0_ |= 0x2;
        if ((bitField0_ & 0x4) != 0) to_bitField0_ |= 0x4;
        if ((bitField0_ & 0x8) != 0) to_bitField0_ |= 0x8;
        result.referenceId_ = referenceId_;
        result.title_ = title_;
        result.displayTitle_ = displayTitle_;
        result.icon_ = icon_;
        // The list is frozen and ownership is given up before the message takes it, so a later add
        // on this builder copies the list rather than changing the built message.
        if ((bitField0_ & 0x10) != 0) {
          media_ = Collections.unmodifiableList(media_);
          bitField0_ &= ~0x10;
        }
        result.media_ = media_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      public Builder mergeFrom(MediaPage other) {
        if (other == MediaPage.getDefaultInstance()) return this;
        // Only set fields overwrite; fields unset in other leave this builder's values and bits as
        // they are.
        if (other.hasReferenceId()) setReferenceId(other.getReferenceId());
        if (other.hasTitle()) setTitle(other.getTitle());
        if (other.hasDisplayTitle()) setDisplayTitle(other.getDisplayTitle());
        if (other.hasIcon()) setIcon(other.getIcon());
        if (!other.media_.isEmpty()) {
          // An empty list here simply adopts other's immutable list and clears 0x10 so a later add
          // copies it; otherwise other's entries are appended after the existing ones.
          if (media_.isEmpty()) {
            media_ = other.media_;
            bitField0_ &= ~0x10;
          } else {
            ensureMediaIsMutable();
            media_.addAll(other.media_);
          }
        }
        // The unknown bytes of other are appended after this builder's own.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // The stream is parsed into a whole message before any merge, so a parse failure leaves
        // the builder unchanged.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Setting 0 still sets the presence bit, so writeTo emits the field even though it equals
       * the default.
       */
      public Builder setReferenceId(int value) {
        referenceId_ = value;
        bitField0_ |= 0x1;
        return this;
      }
      public Builder setTitle(String value) {
        // Null is rejected, while an empty string is accepted and still marks the field present.
        if (value == null) throw new NullPointerException();
        title_ = value;
        bitField0_ |= 0x2;
        return this;
      }
      public Builder setDisplayTitle(String value) {
        if (value == null) throw new NullPointerException();
        displayTitle_ = value;
        bitField0_ |= 0x4;
        return this;
      }
      public Builder setIcon(String value) {
        if (value == null) throw new NullPointerException();
        icon_ = value;
        bitField0_ |= 0x8;
        return this;
      }
      /**
       * Copies the current list into an owned ArrayList once; later calls do nothing while 0x10
       * stays set.
       */
      private void ensureMediaIsMutable() {
        if ((bitField0_ & 0x10) == 0) {
          media_ = new ArrayList<MediaBothMsgProto.Media>(media_);
          bitField0_ |= 0x10;
        }
      }
      public Builder addMedia(MediaBothMsgProto.Media value) {
        if (value == null) throw new NullPointerException();
        ensureMediaIsMutable();
        media_.add(value);
        return this;
      }
      public Builder addAllMedia(Iterable<? extends MediaBothMsgProto.Media> values) {
        ensureMediaIsMutable();
        // Appends the values in iteration order after the list is known to be owned by this
        // builder.
        AbstractMessageLite.Builder.addAll(values, media_);
        return this;
      }
    }
    static {
      // The noInit constructor leaves the fields unset, so initFields must run before the instance
      // is used.
      defaultInstance = new MediaPage(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Protobuf type {@code MediaPageList}
   */
  public static final class MediaPageList extends GeneratedMessageLite {
    /**
     * Empty shared instance created in the static block; Builder.mergeFrom treats it as a no-op.
     */
    private static final MediaPageList defaultInstance;
    /**
     * Each call runs the stream-reading constructor, which underlies parseFrom and
     * Builder.mergeFrom.
     */
    public static Parser<MediaPageList> PARSER = new AbstractParser<MediaPageList>() {
      public MediaPageList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MediaPageList(input, extensionRegistry);
      }
    };
    /**
     * Fields this class does not recognise, kept verbatim and written back after the pages.
     */
    private final ByteString unknownFields;
    // repeated .MediaPage mediaPage = 1;
    private List<MediaPage> mediaPage_;

    private MediaPageList(GeneratedMessageLite.Builder builder) { super(builder); unknownFields = builder.getUnknownFields(); }
    private MediaPageList(boolean noInit) { unknownFields = ByteString.EMPTY; }
    private MediaPageList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from an empty page list, so input with no pages still yields a usable list.
      initFields();
      // Bit 0x1 marks that mediaPage_ is a fresh ArrayList created during this parse.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0: done = true; break;
            // Tag 10 is field 1 (1<<3) with length-delimited wire type 2, giving one nested
            // MediaPage per occurrence.
            case 10:
              if ((mutable_bitField0_ & 0x1) == 0) {
                mediaPage_ = new ArrayList<MediaPage>();
                mutable_bitField0_ |= 0x1;
              }
              // Each nested page is parsed by MediaPage.PARSER with the same extension registry.
              mediaPage_.add(input.readMessage(MediaPage.PARSER, extensionRegistry));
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
        // Runs even after a failure, so a partial result never exposes a modifiable list.
        if ((mutable_bitField0_ & 0x1) != 0) {
          mediaPage_ = Collections.unmodifiableList(mediaPage_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // Should not happen
        }
        // Comes after the flush so that no skipped bytes stay in the buffer.
        unknownFields = unknownFieldsOutput.toByteString();
        makeExtensionsImmutable();
      }
    }

    public static MediaPageList getDefaultInstance() { return defaultInstance; }
    public MediaPageList getDefaultInstanceForType() { return defaultInstance; }
    @Override
    public Parser<MediaPageList> getParserForType() { return PARSER; }

    /**
     * Unmodifiable and never null; pages keep the order in which they were read or added.
     */
    public List<MediaPage> getMediaPageList() { return mediaPage_; }
    public int getMediaPageCount() { return mediaPage_.size(); }
    public MediaPage getMediaPage(int index) { return mediaPage_.get(index); }

    private void initFields() {
      mediaPage_ = Collections.<MediaPage>emptyList();
    }

    public final boolean isInitialized() { return true; }
    /**
     * The size is computed first so the nested pages' cached sizes are ready for their length
     * prefixes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < mediaPage_.size(); i++) output.writeMessage(1, mediaPage_.get(i));
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      // Example: one page whose body is 2 bytes costs 1 tag byte, 1 length byte and 2 bytes, which
      // is 4, plus any unknown bytes.
      if (memoizedSerializedSize != -1) return memoizedSerializedSize;
      int size = 0;
      for (int i = 0; i < mediaPage_.size(); i++) size += CodedOutputStream.computeMessageSize(1, mediaPage_.get(i));
      memoizedSerializedSize = size + unknownFields.size();
      return memoizedSerializedSize;
    }

    /**
     * Throws InvalidProtocolBufferException when the array is not a well-formed message.
     */
    public static MediaPageList parseFrom(byte[] data) throws InvalidProtocolBufferException { return PARSER.parseFrom(data); }
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MediaPageList prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Its bit 0x1 means mediaPage_ is an ArrayList owned by this builder; without it the list may
     * be shared and is copied before a change.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MediaPageList, Builder> {
      private int bitField0_;
      private List<MediaPage> mediaPage_ = Collections.<MediaPage>emptyList();
      private Builder() {}
      private static Builder create() { return new Builder(); }
      public Builder clone() { return create().mergeFrom(buildPartial()); }
      public MediaPageList getDefaultInstanceForType() { return MediaPageList.getDefaultInstance(); }
      public MediaPageList build() {
        MediaPageList result = buildPartial();
        if (!result.isInitialized()) throw newUninitializedMessageException(result);
        return result;
      }
      public MediaPageList buildPartial() {
        MediaPageList result = new MediaPageList(this);
        // Freezes the list and gives up ownership so the built message cannot be changed through
        // this builder.
        if ((bitField0_ & 0x1) != 0) {
          mediaPage_ = Collections.unmodifiableList(mediaPage_);
          bitField0_ &= ~0x1;
        }
        result.mediaPage_ = mediaPage_;
        return result;
      }
      public Builder mergeFrom(MediaPageList other) {
        if (other == MediaPageList.getDefaultInstance()) return this;
        // An empty list here adopts other's list without copying; otherwise other's pages are
        // appended after the existing ones.
        if (!other.mediaPage_.isEmpty()) {
          if (mediaPage_.isEmpty()) {
            mediaPage_ = other.mediaPage_;
            bitField0_ &= ~0x1;
          } else {
            ensureMediaPageIsMutable();
            mediaPage_.addAll(other.mediaPage_);
          }
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parsing completes before the merge, so a failed parse leaves the builder as it was.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }
      /**
       * Copies the list into an owned ArrayList once, and only while bit 0x1 is clear.
       */
      private void ensureMediaPageIsMutable() {
        if ((bitField0_ & 0x1) == 0) {
          mediaPage_ = new ArrayList<MediaPage>(mediaPage_);
          bitField0_ |= 0x1;
        }
      }
      public Builder addMediaPage(MediaPage value) {
        // Null is rejected before the list is touched, so a failed call leaves it unchanged.
        if (value == null) throw new NullPointerException();
        ensureMediaPageIsMutable();
        mediaPage_.add(value);
        return this;
      }
      public Builder addAllMediaPage(Iterable<? extends MediaPage> values) {
        ensureMediaPageIsMutable();
        // Appends the values in iteration order to the list this builder owns.
        AbstractMessageLite.Builder.addAll(values, mediaPage_);
        return this;
      }
    }
    static {
      // initFields must follow the noInit constructor, or the shared instance would hold a null
      // list.
      defaultInstance = new MediaPageList(true);
      defaultInstance.initFields();
    }
  }
}
