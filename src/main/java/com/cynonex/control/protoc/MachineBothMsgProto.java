/*
 * Holds one protocol-buffer-lite status message with eleven optional fields: seven int32 values,
 * three UTF-8 text fields and two nested music and story messages. Bytes come in through PARSER,
 * whose stream constructor reads each tag, fills the matching field and sets one bit in a presence
 * mask. writeTo sends out only the fields whose bit is set, followed by any unknown bytes kept
 * from parsing. Builder fills the same fields with the same bit layout, and buildPartial copies
 * them into a new message. Message and Builder share their read accessors through
 * MachineInfoMsgOrBuilder.
 */
package com.cynonex.control.protoc;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.cynonex.control.protoc.MusicBothMsgProto.MusicAndAlbumInfoMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryAndAlbumInfoMsg;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Outer holder that groups the message type and its accessor interface; its private constructor
 * means it is never instantiated.
 */
public final class MachineBothMsgProto {
    private MachineBothMsgProto() {
    }

    /**
     * No extensions are declared here, so nothing is added to the registry; callers may still pass
     * a registry to the parse methods.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static final class MachineInfoMsg extends GeneratedMessageLite
            implements MachineInfoMsgOrBuilder {
        /**
         * Shared instance with every field at its default and no presence bits set; mergeFrom and
         * the setters compare against it by identity.
         */
        private static final MachineInfoMsg defaultInstance;
        /**
         * Every parseFrom helper and Builder.mergeFrom read through this parser. parsePartialFrom
         * builds the message without the initialization check, which the AbstractParser parseFrom
         * variants then apply on top.
         */
        public static Parser<MachineInfoMsg> PARSER = new AbstractParser<MachineInfoMsg>() {
            public MachineInfoMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MachineInfoMsg(input, extensionRegistry);
            }
        };
        /**
         * Field numbers as they appear on the wire; a tag is number << 3 | wire type, so PLAYMODE
         * 11 as a varint gives tag 88, and MUSICANDABLUMINFO 8 as a length-delimited message gives
         * 66.
         */
        public static final int BLUETOOTHSTATE_FIELD_NUMBER = 10;
        public static final int MUSICANDABLUMINFO_FIELD_NUMBER = 8;
        public static final int PLAYERSTATE_FIELD_NUMBER = 7;
        public static final int PLAYMODE_FIELD_NUMBER = 11;
        public static final int PROGRESS_FIELD_NUMBER = 6;
        public static final int STORYANDABLUMINFO_FIELD_NUMBER = 9;
        public static final int TALKSPEED_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 2;
        public static final int VOLUME_FIELD_NUMBER = 5;
        public static final int WIFIPASS_FIELD_NUMBER = 4;
        public static final int WIFI_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        /**
         * Presence mask: the field with number n uses bit 1 << (n - 1), so talkSpeed (1) is 1,
         * wifipass (4) is 8 and playMode (11) is 1024; unset fields keep their defaults and are
         * never written.
         */
        private int bitField0_;
        private int bluetoothState_;
        /**
         * Caches the byte count from getSerializedSize; -1 means not yet computed, and because a
         * built message is not changed afterwards, the cached value stays valid.
         */
        private int memoizedSerializedSize;
        /**
         * Tri-state cache for isInitialized: -1 not yet checked, 0 known false, 1 known true.
         */
        private byte memoizedIsInitialized;
        private MusicBothMsgProto.MusicAndAlbumInfoMsg musicAndAblumInfo_;
        private int playMode_;
        private int playerState_;
        private int progress_;
        private StoryBothMsgProto.StoryAndAlbumInfoMsg storyAndAblumInfo_;
        private int talkSpeed_;
        /**
         * Raw tag-value bytes for field numbers this class does not know; writeTo appends them so
         * unrecognised data survives a parse and re-serialise round trip.
         */
        private final ByteString unknownFields;
        /**
         * Text fields hold either a String or a ByteString; the getters convert between the two on
         * demand and store the converted form back.
         */
        private Object version_;
        private int volume_;
        private Object wifi_;
        private Object wifipass_;

        static {
            // The noInit constructor leaves the fields unset, so initFields must run here; without
            // it the default instance would return null from its string and sub-message getters.
            defaultInstance = new MachineInfoMsg(true);
            defaultInstance.initFields();
        }

        /**
         * The flag is not read; this form is used only for the default instance, with empty
         * unknown fields and both caches marked as not computed.
         */
        private MachineInfoMsg(boolean noInit) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = ByteString.EMPTY;
        }

        /**
         * Takes only the unknown fields from the builder; the field values and presence bits are
         * left for buildPartial to assign right after this call.
         */
        private MachineInfoMsg(GeneratedMessageLite.Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tag-value pairs until tag 0 or an end-group tag, storing known fields, setting
         * their presence bits and copying the rest into unknownFields.
         */
        private MachineInfoMsg(CodedInputStream input,
                               ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Defaults go in first, so fields missing from the input read as 0, "" or the
            // sub-message default instance rather than null.
            initFields();
            // Unknown fields are collected by writing them back through a coded stream into this
            // growable buffer; the buffer becomes unknownFields in the finally block.
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            boolean done = false;
            MusicAndAlbumInfoMsg.Builder subBuilder;
            try {
                while (!done) {
                    try {
                        // readTag returns 0 at the end of the input, or at the end of a
                        // length-limited sub-message, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            // 8 = field 1 << 3 | wire type 0 (varint); each later varint case
                            // follows the same rule.
                            case 8:
                                this.bitField0_ |= 1;
                                this.talkSpeed_ = input.readInt32();
                                continue;
                            // 18 = field 2 << 3 | wire type 2 (length-delimited); the bytes are
                            // kept raw and only decoded as UTF-8 when getVersion is first called.
                            case 18:
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 2;
                                this.version_ = bs;
                                continue;
                            // 26 and 34 are fields 3 and 4 with wire type 2, stored raw in the
                            // same way as version.
                            case 26:
                                bs = input.readBytes();
                                this.bitField0_ |= 4;
                                this.wifi_ = bs;
                                continue;
                            case 34:
                                bs = input.readBytes();
                                this.bitField0_ |= 8;
                                this.wifipass_ = bs;
                                continue;
                            // 40, 48 and 56 are fields 5, 6 and 7 as varints; a repeated
                            // occurrence simply overwrites the earlier value, so the last one
                            // wins.
                            case 40:
                                this.bitField0_ |= 16;
                                this.volume_ = input.readInt32();
                                continue;
                            case 48:
                                this.bitField0_ |= 32;
                                this.progress_ = input.readInt32();
                                continue;
                            case 56:
                                this.bitField0_ |= 64;
                                this.playerState_ = input.readInt32();
                                continue;
                            // 66 = field 8 << 3 | 2. If the field was already seen, the new
                            // occurrence is merged into the earlier one through a builder instead
                            // of replacing it, so fields present only in the first copy are kept.
                            case 66:
                                subBuilder = null;
                                if ((this.bitField0_ & 128) == 128) {
                                    subBuilder = this.musicAndAblumInfo_.toBuilder();
                                }
                                this.musicAndAblumInfo_ =
                                        input.readMessage(MusicBothMsgProto.MusicAndAlbumInfoMsg.PARSER,
                                                extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.musicAndAblumInfo_);
                                    this.musicAndAblumInfo_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 128;
                                continue;
                            case 74:
                                // 74 = field 9 << 3 | 2, with the same merge of repeated
                                // occurrences as the music field.
                                StoryBothMsgProto.StoryAndAlbumInfoMsg.Builder subBuilder1 = null;
                                if ((this.bitField0_ & 256) == 256) {
                                    subBuilder1 = this.storyAndAblumInfo_.toBuilder();
                                }
                                this.storyAndAblumInfo_ = input.readMessage(StoryBothMsgProto.StoryAndAlbumInfoMsg.PARSER, extensionRegistry);
                                if (subBuilder1 != null) {
                                    subBuilder1.mergeFrom(this.storyAndAblumInfo_);
                                    this.storyAndAblumInfo_ = subBuilder1.buildPartial();
                                }
                                this.bitField0_ |= 256;
                                continue;
                            // 80 and 88 are fields 10 and 11 as varints, overwritten by any later
                            // occurrence.
                            case 80:
                                this.bitField0_ |= 512;
                                this.bluetoothState_ = input.readInt32();
                                continue;
                            case 88:
                                this.bitField0_ |= 1024;
                                this.playMode_ = input.readInt32();
                                continue;
                            // Unrecognised tags are copied into the unknown-field buffer.
                            // parseUnknownField returns false for an end-group tag, which stops
                            // parsing the same way tag 0 does.
                            default:
                                if (parseUnknownField(input, unknownFieldsCodedOutput,
                                        extensionRegistry, tag)) {
                                    continue;
                                }
                                done = true;
                                continue;
                        }
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        throw invalidProtocolBufferException
                                .setUnfinishedMessage(this);
                    } catch (IOException input2) {
                        throw new InvalidProtocolBufferException(input2.getMessage())
                                .setUnfinishedMessage(this);
                    }
                }
            } finally {
                // This runs on both success and failure, so even the partial message attached to
                // an exception has its unknown bytes and immutable extensions set; the flush
                // pushes buffered bytes into the output before toByteString reads it.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared default singleton; mergeFrom relies on this exact reference to skip
         * merging a default message.
         */
        public static MachineInfoMsg getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * These parseFrom overloads parse the whole input as one message and throw
         * InvalidProtocolBufferException if the bytes are malformed or a present sub-message fails
         * its initialization check.
         */
        public static MachineInfoMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MachineInfoMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MachineInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MachineInfoMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MachineInfoMsg parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MachineInfoMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * The delimited form first reads a varint length prefix and then exactly that many bytes,
         * so several messages can follow each other on one stream; it returns null if the stream
         * is already at its end.
         */
        public static MachineInfoMsg parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MachineInfoMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position until tag 0, which allows this message to be
         * parsed inside a larger, length-limited read.
         */
        public static MachineInfoMsg parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MachineInfoMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Sets values only, never bitField0_, so the fields read as defaults while every
         * has-method still reports them absent.
         */
        private void initFields() {
            this.talkSpeed_ = 0;
            this.version_ = "";
            this.wifi_ = "";
            this.wifipass_ = "";
            this.volume_ = 0;
            this.progress_ = 0;
            this.playerState_ = 0;
            this.musicAndAblumInfo_ = MusicBothMsgProto.MusicAndAlbumInfoMsg.getDefaultInstance();
            this.storyAndAblumInfo_ = StoryBothMsgProto.StoryAndAlbumInfoMsg.getDefaultInstance();
            this.bluetoothState_ = 0;
            this.playMode_ = 0;
        }

        public MachineInfoMsg getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<MachineInfoMsg> getParserForType() {
            return PARSER;
        }

        /**
         * The bit separates an explicit 0 from an absent field; getTalkSpeed returns 0 in both
         * cases, so callers must check this when absence matters.
         */
        public boolean hasTalkSpeed() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getTalkSpeed() {
            return this.talkSpeed_;
        }

        public boolean hasVersion() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Decodes the stored bytes on first call. The String is cached only when the bytes are
         * valid UTF-8, so invalid input keeps its raw bytes and writeTo later sends them out
         * unchanged instead of the replacement-character text returned here.
         */
        public String getVersion() {
            Object ref = this.version_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.version_ = s;
            }
            return s;
        }

        /**
         * Encodes a cached String back to UTF-8 and caches the bytes in its place; the field's
         * representation can switch back and forth, but the value stays the same.
         */
        public ByteString getVersionBytes() {
            Object ref = this.version_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.version_ = b;
            return b;
        }

        public boolean hasWifi() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Follows the same decode-and-cache rule as getVersion, including keeping raw bytes when
         * they are not valid UTF-8.
         */
        public String getWifi() {
            Object ref = this.wifi_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.wifi_ = s;
            }
            return s;
        }

        public ByteString getWifiBytes() {
            Object ref = this.wifi_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.wifi_ = b;
            return b;
        }

        public boolean hasWifipass() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Follows the same decode-and-cache rule as getVersion.
         */
        public String getWifipass() {
            Object ref = this.wifipass_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.wifipass_ = s;
            }
            return s;
        }

        public ByteString getWifipassBytes() {
            Object ref = this.wifipass_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.wifipass_ = b;
            return b;
        }

        public boolean hasVolume() {
            return (this.bitField0_ & 16) == 16;
        }

        public int getVolume() {
            return this.volume_;
        }

        public boolean hasProgress() {
            return (this.bitField0_ & 32) == 32;
        }

        public int getProgress() {
            return this.progress_;
        }

        public boolean hasPlayerState() {
            return (this.bitField0_ & 64) == 64;
        }

        public int getPlayerState() {
            return this.playerState_;
        }

        /**
         * When this is false, getMusicAndAblumInfo returns the default instance rather than null,
         * so callers cannot rely on a null check to detect absence.
         */
        public boolean hasMusicAndAblumInfo() {
            return (this.bitField0_ & 128) == 128;
        }

        public MusicBothMsgProto.MusicAndAlbumInfoMsg getMusicAndAblumInfo() {
            return this.musicAndAblumInfo_;
        }

        public boolean hasStoryAndAblumInfo() {
            return (this.bitField0_ & 256) == 256;
        }

        public StoryBothMsgProto.StoryAndAlbumInfoMsg getStoryAndAblumInfo() {
            return this.storyAndAblumInfo_;
        }

        public boolean hasBluetoothState() {
            return (this.bitField0_ & 512) == 512;
        }

        public int getBluetoothState() {
            return this.bluetoothState_;
        }

        public boolean hasPlayMode() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public int getPlayMode() {
            return this.playMode_;
        }

        /**
         * No field here is required, so the result depends only on the two sub-messages that are
         * present; after the first call the answer comes from memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            // An absent sub-message is skipped even though its default instance is stored, since
            // only sub-messages that are present are written to the wire.
            if (hasMusicAndAblumInfo() && !getMusicAndAblumInfo().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasStoryAndAblumInfo() && !getStoryAndAblumInfo().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes the present fields in field-number order, then the unknown bytes; a present field
         * at its default value, such as volume 0, is still written.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before any bytes are written; the returned value itself is not
            // needed here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.talkSpeed_);
            }
            if ((this.bitField0_ & 2) == 2) {
                // getVersionBytes may turn a cached String back into bytes, so writing has a side
                // effect on how the field is stored, though not on its value.
                output.writeBytes(2, getVersionBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getWifiBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getWifipassBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.volume_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeInt32(6, this.progress_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt32(7, this.playerState_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeMessage(8, this.musicAndAblumInfo_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeMessage(9, this.storyAndAblumInfo_);
            }
            if ((this.bitField0_ & 512) == 512) {
                output.writeInt32(10, this.bluetoothState_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                output.writeInt32(11, this.playMode_);
            }
            // Appended without any tag, because unknownFields already holds complete tag-value
            // pairs exactly as they were read.
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Sums tag plus value sizes for each present field. For example, talkSpeed 5 costs
         * computeInt32Size(1, 5) = 1 tag byte + 1 varint byte = 2, while a negative int32 such as
         * volume -1 is sign-extended to 10 varint bytes, giving 11.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i;
            // Despite its name, this local receives only the playMode contribution; every other
            // field is added to i.
            int talkSpeed = 0;
            if ((this.bitField0_ & 1) == 1) {
                i = 0 + CodedOutputStream.computeInt32Size(1, this.talkSpeed_);
            } else {
                i = 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeBytesSize(2, getVersionBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                i += CodedOutputStream.computeBytesSize(3, getWifiBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                i += CodedOutputStream.computeBytesSize(4, getWifipassBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                i += CodedOutputStream.computeInt32Size(5, this.volume_);
            }
            if ((this.bitField0_ & 32) == 32) {
                i += CodedOutputStream.computeInt32Size(6, this.progress_);
            }
            if ((this.bitField0_ & 64) == 64) {
                i += CodedOutputStream.computeInt32Size(7, this.playerState_);
            }
            if ((this.bitField0_ & 128) == 128) {
                i += CodedOutputStream.computeMessageSize(8, this.musicAndAblumInfo_);
            }
            if ((this.bitField0_ & 256) == 256) {
                i += CodedOutputStream.computeMessageSize(9, this.storyAndAblumInfo_);
            }
            if ((this.bitField0_ & 512) == 512) {
                i += CodedOutputStream.computeInt32Size(10, this.bluetoothState_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                // Tag 88 fits in one byte, so playMode 2 adds 2 bytes here.
                talkSpeed = CodedOutputStream.computeInt32Size(11, this.playMode_);
            }
            // With only talkSpeed 5 and playMode 2 set and no unknown bytes, this gives 2 + 2 + 0
            // = 4, which is then cached for later calls.
            int serializedSize2 = talkSpeed + i + this.unknownFields.size();
            this.memoizedSerializedSize = serializedSize2;
            return serializedSize2;
        }

        /**
         * Java serialization is passed to the superclass, which provides the replacement object
         * written to the stream in place of this message.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from an empty builder and merges in only the prototype's present fields and its
         * unknown bytes.
         */
        public static Builder newBuilder(MachineInfoMsg prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of MachineInfoMsg using the same field set and the same presence-bit
         * layout; build or buildPartial turns it into a message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MachineInfoMsg, Builder>
                implements MachineInfoMsgOrBuilder {
            private int bluetoothState_;
            private int playMode_;
            private int playerState_;
            private int progress_;
            private int talkSpeed_;
            private int volume_;
            private int bitField0_;
            private MusicAndAlbumInfoMsg musicAndAblumInfo_;
            private StoryAndAlbumInfoMsg storyAndAblumInfo_;
            private Object version_;
            private Object wifi_;
            private Object wifipass_;

            /**
             * Ints and bitField0_ start at Java's 0; strings and sub-messages are given non-null
             * defaults so the getters never return null.
             */
            private Builder() {
                this.version_ = "";
                this.wifi_ = "";
                this.wifipass_ = "";
                this.musicAndAblumInfo_ = MusicAndAlbumInfoMsg.getDefaultInstance();
                this.storyAndAblumInfo_ = StoryAndAlbumInfoMsg.getDefaultInstance();
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Each mask is the complement of one presence bit, for example -2 = ~1 clears
             * talkSpeed and -1025 = ~1024 clears playMode, so all eleven bits end up cleared along
             * with the values.
             */
            public Builder clear() {
                super.clear();
                this.talkSpeed_ = 0;
                this.bitField0_ &= -2;
                this.version_ = "";
                this.bitField0_ &= -3;
                this.wifi_ = "";
                this.bitField0_ &= -5;
                this.wifipass_ = "";
                this.bitField0_ &= -9;
                this.volume_ = 0;
                this.bitField0_ &= -17;
                this.progress_ = 0;
                this.bitField0_ &= -33;
                this.playerState_ = 0;
                this.bitField0_ &= -65;
                this.musicAndAblumInfo_ = MusicAndAlbumInfoMsg.getDefaultInstance();
                this.bitField0_ &= -129;
                this.storyAndAblumInfo_ = StoryAndAlbumInfoMsg.getDefaultInstance();
                this.bitField0_ &= -257;
                this.bluetoothState_ = 0;
                this.bitField0_ &= -513;
                this.playMode_ = 0;
                this.bitField0_ &= -1025;
                return this;
            }

            /**
             * Copies by building a partial message and merging it into a new builder, so only
             * present fields and unknown bytes carry over; string and sub-message objects are
             * shared by reference.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public MachineInfoMsg getDefaultInstanceForType() {
                return MachineInfoMsg.getDefaultInstance();
            }

            /**
             * Throws, through newUninitializedMessageException, when a present sub-message fails
             * its own isInitialized; buildPartial skips this check.
             */
            public MachineInfoMsg build() {
                MachineInfoMsg result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value whether or not it is set, but copies only the presence bits that
             * are set, so the message reports exactly the fields this builder marked.
             */
            public MachineInfoMsg buildPartial() {
                MachineInfoMsg result = new MachineInfoMsg(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.talkSpeed_ = this.talkSpeed_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.version_ = this.version_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.wifi_ = this.wifi_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.wifipass_ = this.wifipass_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.volume_ = this.volume_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.progress_ = this.progress_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.playerState_ = this.playerState_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.musicAndAblumInfo_ = this.musicAndAblumInfo_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.storyAndAblumInfo_ = this.storyAndAblumInfo_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                result.bluetoothState_ = this.bluetoothState_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.playMode_ = this.playMode_;
                // The bits are assigned last. Later setter calls on this builder replace its own
                // fields and leave the returned message unchanged.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * A present field in other overwrites the value here, sub-messages are merged rather
             * than replaced, and absent fields leave this builder unchanged.
             */
            public Builder mergeFrom(MachineInfoMsg other) {
                // Merging the default instance can change nothing, so this identity check skips
                // the per-field work.
                if (other == MachineInfoMsg.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTalkSpeed()) {
                    setTalkSpeed(other.getTalkSpeed());
                }
                if (other.hasVersion()) {
                    // The raw field is copied in whatever form it has, String or ByteString, which
                    // avoids any decode or encode step.
                    this.bitField0_ |= 2;
                    this.version_ = other.version_;
                }
                if (other.hasWifi()) {
                    this.bitField0_ |= 4;
                    this.wifi_ = other.wifi_;
                }
                if (other.hasWifipass()) {
                    this.bitField0_ |= 8;
                    this.wifipass_ = other.wifipass_;
                }
                if (other.hasVolume()) {
                    setVolume(other.getVolume());
                }
                if (other.hasProgress()) {
                    setProgress(other.getProgress());
                }
                if (other.hasPlayerState()) {
                    setPlayerState(other.getPlayerState());
                }
                if (other.hasMusicAndAblumInfo()) {
                    mergeMusicAndAblumInfo(other.getMusicAndAblumInfo());
                }
                if (other.hasStoryAndAblumInfo()) {
                    mergeStoryAndAblumInfo(other.getStoryAndAblumInfo());
                }
                if (other.hasBluetoothState()) {
                    setBluetoothState(other.getBluetoothState());
                }
                if (other.hasPlayMode()) {
                    setPlayMode(other.getPlayMode());
                }
                // Both sets of unknown bytes are kept, this builder's first, so writeTo later
                // sends them out in that order.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * Computed fresh on each call because a builder can still change; absent sub-messages
             * are ignored just as in the message's own check.
             */
            public final boolean isInitialized() {
                if (!hasMusicAndAblumInfo() || getMusicAndAblumInfo().isInitialized()) {
                    return !hasStoryAndAblumInfo() || getStoryAndAblumInfo().isInitialized();
                }
                return false;
            }

            /**
             * Parses a complete message from the stream and merges it into this builder, so fields
             * already set here stay unless the input sets them too.
             */
            public Builder mergeFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry) throws IOException {
                MachineInfoMsg machineInfoMsg = null;
                try {
                    machineInfoMsg = MachineInfoMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the partial message attached to the exception is merged in
                    // the finally block before the rethrow, so fields read before the failure are
                    // not lost.
                    machineInfoMsg = (MachineInfoMsg) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (machineInfoMsg != null) {
                        mergeFrom(machineInfoMsg);
                    }
                }
                return this;
            }

            public boolean hasTalkSpeed() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getTalkSpeed() {
                return this.talkSpeed_;
            }

            /**
             * Marks the field present even when the value is 0, so 0 is then written to the wire,
             * unlike an unset field.
             */
            public Builder setTalkSpeed(int value) {
                this.bitField0_ |= 1;
                this.talkSpeed_ = value;
                return this;
            }

            public Builder clearTalkSpeed() {
                this.bitField0_ &= -2;
                this.talkSpeed_ = 0;
                return this;
            }

            public boolean hasVersion() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getVersion() {
                Object ref = this.version_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.version_ = s;
                }
                return s;
            }

            public ByteString getVersionBytes() {
                Object ref = this.version_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.version_ = b;
                return b;
            }

            /**
             * Null is rejected because the field must always hold a String or ByteString, which
             * the getters cast without any null check.
             */
            public Builder setVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.version_ = value;
                return this;
            }

            public Builder clearVersion() {
                this.bitField0_ &= -3;
                // The default instance returns "", so clearing leaves an empty string in place
                // rather than null.
                this.version_ = MachineInfoMsg.getDefaultInstance().getVersion();
                return this;
            }

            /**
             * Stores the bytes without checking that they are valid UTF-8; getVersion decodes them
             * later and caches the text only if they are.
             */
            public Builder setVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.version_ = value;
                return this;
            }

            public boolean hasWifi() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getWifi() {
                Object ref = this.wifi_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.wifi_ = s;
                }
                return s;
            }

            public ByteString getWifiBytes() {
                Object ref = this.wifi_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.wifi_ = b;
                return b;
            }

            public Builder setWifi(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.wifi_ = value;
                return this;
            }

            public Builder clearWifi() {
                this.bitField0_ &= -5;
                this.wifi_ = MachineInfoMsg.getDefaultInstance().getWifi();
                return this;
            }

            /**
             * Stores raw bytes under the same rules as setVersionBytes.
             */
            public Builder setWifiBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.wifi_ = value;
                return this;
            }

            public boolean hasWifipass() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getWifipass() {
                Object ref = this.wifipass_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.wifipass_ = s;
                }
                return s;
            }

            public ByteString getWifipassBytes() {
                Object ref = this.wifipass_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.wifipass_ = b;
                return b;
            }

            public Builder setWifipass(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.wifipass_ = value;
                return this;
            }

            public Builder clearWifipass() {
                this.bitField0_ &= -9;
                this.wifipass_ = MachineInfoMsg.getDefaultInstance().getWifipass();
                return this;
            }

            /**
             * Stores raw bytes under the same rules as setVersionBytes.
             */
            public Builder setWifipassBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.wifipass_ = value;
                return this;
            }

            public boolean hasVolume() {
                return (this.bitField0_ & 16) == 16;
            }

            public int getVolume() {
                return this.volume_;
            }

            public Builder setVolume(int value) {
                this.bitField0_ |= 16;
                this.volume_ = value;
                return this;
            }

            public Builder clearVolume() {
                this.bitField0_ &= -17;
                this.volume_ = 0;
                return this;
            }

            public boolean hasProgress() {
                return (this.bitField0_ & 32) == 32;
            }

            public int getProgress() {
                return this.progress_;
            }

            public Builder setProgress(int value) {
                this.bitField0_ |= 32;
                this.progress_ = value;
                return this;
            }

            public Builder clearProgress() {
                this.bitField0_ &= -33;
                this.progress_ = 0;
                return this;
            }

            public boolean hasPlayerState() {
                return (this.bitField0_ & 64) == 64;
            }

            public int getPlayerState() {
                return this.playerState_;
            }

            public Builder setPlayerState(int value) {
                this.bitField0_ |= 64;
                this.playerState_ = value;
                return this;
            }

            public Builder clearPlayerState() {
                this.bitField0_ &= -65;
                this.playerState_ = 0;
                return this;
            }

            public boolean hasMusicAndAblumInfo() {
                return (this.bitField0_ & 128) == 128;
            }

            public MusicAndAlbumInfoMsg getMusicAndAblumInfo() {
                return this.musicAndAblumInfo_;
            }

            /**
             * Replaces the whole sub-message; use mergeMusicAndAblumInfo to combine it with one
             * that is already set.
             */
            public Builder setMusicAndAblumInfo(MusicAndAlbumInfoMsg value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.musicAndAblumInfo_ = value;
                this.bitField0_ |= 128;
                return this;
            }

            /**
             * build() throws if the sub-builder's message is not initialized, and a null builder
             * fails when it is dereferenced, so neither case reaches the assignment.
             */
            public Builder setMusicAndAblumInfo(MusicAndAlbumInfoMsg.Builder builderForValue) {
                this.musicAndAblumInfo_ = builderForValue.build();
                this.bitField0_ |= 128;
                return this;
            }

            /**
             * Replaces the value when the field is absent or holds the default instance; otherwise
             * merges field by field, so if the current value has field A and value has field B,
             * the result holds both, and value wins wherever both have a field.
             */
            public Builder mergeMusicAndAblumInfo(MusicAndAlbumInfoMsg value) {
                if ((this.bitField0_ & 128) != 128 ||
                        this.musicAndAblumInfo_ ==
                                MusicAndAlbumInfoMsg.getDefaultInstance()) {
                    this.musicAndAblumInfo_ = value;
                } else {
                    this.musicAndAblumInfo_ =
                            MusicAndAlbumInfoMsg.newBuilder(this.musicAndAblumInfo_).
                                    mergeFrom(value).
                                    buildPartial();
                }
                this.bitField0_ |= 128;
                return this;
            }

            /**
             * Puts back the default instance rather than null and clears bit 128, so
             * hasMusicAndAblumInfo turns false.
             */
            public Builder clearMusicAndAblumInfo() {
                this.musicAndAblumInfo_ = MusicAndAlbumInfoMsg.getDefaultInstance();
                this.bitField0_ &= -129;
                return this;
            }

            public boolean hasStoryAndAblumInfo() {
                return (this.bitField0_ & 256) == 256;
            }

            public StoryAndAlbumInfoMsg getStoryAndAblumInfo() {
                return this.storyAndAblumInfo_;
            }

            public Builder setStoryAndAblumInfo(StoryAndAlbumInfoMsg value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.storyAndAblumInfo_ = value;
                this.bitField0_ |= 256;
                return this;
            }

            public Builder setStoryAndAblumInfo(StoryAndAlbumInfoMsg.Builder builderForValue) {
                this.storyAndAblumInfo_ = builderForValue.build();
                this.bitField0_ |= 256;
                return this;
            }

            /**
             * Same replace-or-merge rule as mergeMusicAndAblumInfo, applied to presence bit 256.
             */
            public Builder mergeStoryAndAblumInfo(StoryAndAlbumInfoMsg value) {
                if ((this.bitField0_ & 256) != 256 ||
                        this.storyAndAblumInfo_ ==
                                StoryAndAlbumInfoMsg.getDefaultInstance()) {
                    this.storyAndAblumInfo_ = value;
                } else {
                    this.storyAndAblumInfo_ =
                            StoryAndAlbumInfoMsg.newBuilder(this.storyAndAblumInfo_).
                                    mergeFrom(value).
                                    buildPartial();
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder clearStoryAndAblumInfo() {
                this.storyAndAblumInfo_ = StoryAndAlbumInfoMsg.getDefaultInstance();
                this.bitField0_ &= -257;
                return this;
            }

            public boolean hasBluetoothState() {
                return (this.bitField0_ & 512) == 512;
            }

            public int getBluetoothState() {
                return this.bluetoothState_;
            }

            public Builder setBluetoothState(int value) {
                this.bitField0_ |= 512;
                this.bluetoothState_ = value;
                return this;
            }

            public Builder clearBluetoothState() {
                this.bitField0_ &= -513;
                this.bluetoothState_ = 0;
                return this;
            }

            public boolean hasPlayMode() {
                return (this.bitField0_ & 1024) == 1024;
            }

            public int getPlayMode() {
                return this.playMode_;
            }

            public Builder setPlayMode(int value) {
                this.bitField0_ |= 1024;
                this.playMode_ = value;
                return this;
            }

            public Builder clearPlayMode() {
                this.bitField0_ &= -1025;
                this.playMode_ = 0;
                return this;
            }

            /**
             * Called from the Builder constructor; it has no body, so builder creation does no
             * extra setup.
             */
            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-only accessors shared by MachineInfoMsg and its Builder, so code that only reads fields
     * can accept either one; each has-method tells whether the paired getter returns a set value
     * or a default.
     */
    public interface MachineInfoMsgOrBuilder extends MessageLiteOrBuilder {
        int getBluetoothState ();

        MusicBothMsgProto.MusicAndAlbumInfoMsg getMusicAndAblumInfo();

        int getPlayMode ();

        int getPlayerState();

        int getProgress();

        StoryBothMsgProto.StoryAndAlbumInfoMsg getStoryAndAblumInfo();

        int getTalkSpeed();

        String getVersion();

        ByteString getVersionBytes();

        int getVolume();

        String getWifi();

        ByteString getWifiBytes();

        String getWifipass();

        ByteString getWifipassBytes();

        boolean hasBluetoothState ();

        boolean hasMusicAndAblumInfo();

        boolean hasPlayMode ();

        boolean hasPlayerState();

        boolean hasProgress();

        boolean hasStoryAndAblumInfo();

        boolean hasTalkSpeed();

        boolean hasVersion();

        boolean hasVolume();

        boolean hasWifi();

        boolean hasWifipass();
    }
}
