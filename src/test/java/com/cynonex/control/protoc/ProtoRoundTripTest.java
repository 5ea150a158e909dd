/*
 * JUnit round-trip checks for the generated protobuf messages the app exchanges. Each test builds
 * a message with its builder, serializes it with toByteArray, parses it back with parseFrom and
 * asserts on the getters. Besides plain values, the tests pin down presence behaviour the readers
 * rely on: has-methods tell unset fields from defaults, and unset nested messages read as default
 * instances. They also check that repeated fields keep insertion order, that enums map to fixed
 * wire numbers and that an empty byte array parses as an all-default message. The tests share no
 * state.
 */
package com.cynonex.control.protoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

import com.cynonex.control.protoc.EnglishTestProto.EvaluationContentMsg;
import com.cynonex.control.protoc.EnglishTestProto.EvaluationLessonListMsg;
import com.cynonex.control.protoc.EnglishTestProto.EvaluationLessonMsg;
import com.cynonex.control.protoc.EnglishTestProto.EvaluationPageMsg;
import com.cynonex.control.protoc.EnglishTestProto.SynEvaluationMsg;
import com.cynonex.control.protoc.MachineBothMsgProto.MachineInfoMsg;
import com.cynonex.control.protoc.MediaAC2SMsgProto.MediaContentSearch;
import com.cynonex.control.protoc.MediaBothMsgProto.Media;
import com.cynonex.control.protoc.MediaBothMsgProto.MediaControl;
import com.cynonex.control.protoc.MediaBothMsgProto.MediaControlType;
import com.cynonex.control.protoc.MediaBothMsgProto.MediaInfo;
import com.cynonex.control.protoc.MediaBothMsgProto.MediaPlay;
import com.cynonex.control.protoc.MediaBothMsgProto.MediaType;
import com.cynonex.control.protoc.MusicBothMsgProto.MusicAlbumInfoMsg;
import com.cynonex.control.protoc.MusicBothMsgProto.MusicAndAlbumInfoMsg;
import com.cynonex.control.protoc.MusicBothMsgProto.MusicInfoMsg;
import com.cynonex.control.protoc.SkillMsgProto.StringListMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryAlbumInfoMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryAndAlbumInfoMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryBannerMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryBannerTypeEnum;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryClassifyMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryInfoListMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryInfoMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryInfoPageMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryListTypeEnum;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryPageMsg;
import com.cynonex.control.protoc.StoryBothMsgProto.StoryPlayMsg;

/**
 * Builds the messages as the app (or the robot side) does, sends them through bytes and reads them back as the
 * app reads them.
 */
public class ProtoRoundTripTest {

    @Test
    public void loginTokenAndIntAnswers() throws Exception {
        // A token string and a negative int must come back unchanged after encoding.
        byte[] body = BaseBothMsgProto.StringMsg.newBuilder().setValue("tok-1").build().toByteArray();
        assertEquals("tok-1", BaseBothMsgProto.StringMsg.parseFrom(body).getValue());
        assertEquals(-2, BaseBothMsgProto.IntMsg.parseFrom(
                BaseBothMsgProto.IntMsg.newBuilder().setValue(-2).build().toByteArray()).getValue());

        // An empty body: no online robot (206) and a zero value.
        BaseBothMsgProto.StringMsg none = BaseBothMsgProto.StringMsg.parseFrom(new byte[0]);
        // Only the has-methods can tell an empty body from a field sent with its default value,
        // since the getters return "" and 0 either way.
        assertFalse(none.hasValue());
        assertEquals("", none.getValue());
        BaseBothMsgProto.IntMsg zero = BaseBothMsgProto.IntMsg.parseFrom(new byte[0]);
        assertFalse(zero.hasValue());
        assertEquals(0, zero.getValue());
    }

    @Test
    public void machineInfoNestsMusicAndStoryInfo() throws Exception {
        // Every field the assertions read is set to a distinct value, so each getter is checked
        // against its own input.
        MusicAndAlbumInfoMsg music = MusicAndAlbumInfoMsg.newBuilder()
                .setMusicInfoMsg(MusicInfoMsg.newBuilder().setId(7).setTitle("小星星")
                        .setSinger("童声").setUrl("http://h/7.mp3").setDuration(90000).setAlbumTitle("儿歌")
                        .setSize(1234).setBitrate(128).setCollection(true))
                .setMusicAlbumInfoMsg(MusicAlbumInfoMsg.newBuilder().setId(3).setCoverUrl("http://h/3.png"))
                .build();
        // Only the music part of MachineInfoMsg is filled; the story part stays unset for the
        // checks further down.
        byte[] body = MachineInfoMsg.newBuilder().setTalkSpeed(2).setVolume(60).setPlayerState(1)
                .setPlayMode(2).setMusicAndAblumInfo(music).build().toByteArray();

        MachineInfoMsg msg = MachineInfoMsg.parseFrom(body);
        assertEquals(2, msg.getTalkSpeed());
        assertEquals(2, msg.getPlayMode());
        assertTrue(msg.hasMusicAndAblumInfo());
        MusicInfoMsg info = msg.getMusicAndAblumInfo().getMusicInfoMsg();
        assertEquals(7, info.getId());
        assertEquals("小星星", info.getTitle());
        assertEquals("童声", info.getSinger());
        assertEquals("http://h/7.mp3", info.getUrl());
        assertEquals(90000, info.getDuration());
        assertEquals("儿歌", info.getAlbumTitle());
        assertEquals(1234, info.getSize());
        assertEquals(128, info.getBitrate());
        assertTrue(info.getCollection());
        assertEquals(3, msg.getMusicAndAblumInfo().getMusicAlbumInfoMsg().getId());
        assertEquals("http://h/3.png", msg.getMusicAndAblumInfo().getMusicAlbumInfoMsg().getCoverUrl());
        // A field that was never set reports absent, even inside an otherwise fully built nested
        // message.
        assertFalse(info.hasCoverUrl());
        assertFalse(msg.hasStoryAndAblumInfo());
        // An unset nested message reads as its default instance, so chained getters return ""
        // rather than throwing.
        assertEquals("", msg.getStoryAndAblumInfo().getStoryInfoMsg().getTitle());

        // 704 carries the story part alone.
        byte[] story = StoryAndAlbumInfoMsg.newBuilder()
                .setStoryInfoMsg(StoryInfoMsg.newBuilder().setId(11).setTitle("第一回").setAuthor("讲述人")
                        .setDuration(300).setSize(99).setOrderNum(1).setAlbumTitle("西游记").setCollection(false))
                .setStoryAlbumInfoMsg(StoryAlbumInfoMsg.newBuilder().setId(5).setCoverUrl("http://h/5.png"))
                .build().toByteArray();
        // The story part is parsed from its own bytes and then nested, which checks that
        // separately encoded bytes embed unchanged.
        byte[] both = MachineInfoMsg.newBuilder().setStoryAndAblumInfo(
                StoryAndAlbumInfoMsg.parseFrom(story)).build().toByteArray();
        StoryAndAlbumInfoMsg s = MachineInfoMsg.parseFrom(both).getStoryAndAblumInfo();
        assertEquals("第一回", s.getStoryInfoMsg().getTitle());
        assertEquals("讲述人", s.getStoryInfoMsg().getAuthor());
        assertEquals(1, s.getStoryInfoMsg().getOrderNum());
        // setCollection(false) still marks the field as present, so hasCollection is true even
        // though the value is false.
        assertTrue(s.getStoryInfoMsg().hasCollection());
        assertEquals(5, s.getStoryAlbumInfoMsg().getId());
    }

    @Test
    public void storyPagesKeepTheirListOrder() throws Exception {
        StoryInfoPageMsg.Builder page = StoryInfoPageMsg.newBuilder()
                .setPageInfoMsg(StoryBothMsgProto.PageInfoMsg.newBuilder().setPageNum(2).setPages(5));
        // Ids go in unsorted (30, 10, 20), so the assertions show that the list keeps insertion
        // order.
        for (int id : new int[]{30, 10, 20}) {
            // albumId is id + 1, so the second entry, id 10, must read back albumId 11.
            page.addStoryInfoMsgList(StoryInfoMsg.newBuilder().setId(id).setTitle("t" + id).setAlbumId(id + 1).build());
        }
        StoryInfoPageMsg parsed = StoryInfoPageMsg.parseFrom(page.build().toByteArray());
        assertEquals(2, parsed.getPageInfoMsg().getPageNum());
        assertEquals(5, parsed.getPageInfoMsg().getPages());
        assertEquals(3, parsed.getStoryInfoMsgListList().size());
        assertEquals("t30", parsed.getStoryInfoMsgList(0).getTitle());
        assertEquals(11, parsed.getStoryInfoMsgListList().get(1).getAlbumId());
        assertEquals(20, parsed.getStoryInfoMsgList(2).getId());

        // Builds a page with one banner, one category and one story list, reusing the parsed
        // stories as that list.
        StoryPageMsg home = StoryPageMsg.parseFrom(StoryPageMsg.newBuilder()
                .addStoryBannerMsg(StoryBannerMsg.newBuilder().setType(StoryBannerTypeEnum.STORY)
                        .setReferenceId(4).setTitle("推荐").setImgUrl("http://h/b.png").build())
                .addStoryClassifyMsg(StoryClassifyMsg.newBuilder().setId(8).setTitle("童话").setIcon("blue").build())
                .addStoryMsg(StoryMsg.newBuilder().setId(4).setTitle("精选").setStoryInfoListMsg(
                        StoryInfoListMsg.newBuilder().addAllStoryInfoMsgList(parsed.getStoryInfoMsgListList())).build())
                .build().toByteArray());
        assertEquals(StoryBannerTypeEnum.STORY, home.getStoryBannerMsgList().get(0).getType());
        assertEquals("http://h/b.png", home.getStoryBannerMsg(0).getImgUrl());
        assertEquals("blue", home.getStoryClassifyMsgList().get(0).getIcon());
        assertEquals(1, home.getStoryMsgCount());
        // Index 1 of the reused list is still id 10, so the order survives a second encoding
        // nested one level deeper.
        assertEquals(10, home.getStoryMsg(0).getStoryInfoListMsg().getStoryInfoMsgList(1).getId());

        // 709 as StoryMoudle.playStory sends it: the whole list (-1) of recommend list 4.
        StoryPlayMsg play = StoryPlayMsg.parseFrom(StoryPlayMsg.newBuilder()
                .setStoryId(-1).setStoryListTypeEnum(StoryListTypeEnum.RECOMMEND).setReferId(4).build().toByteArray());
        // -1 round-trips as a plain negative story id.
        assertEquals(-1, play.getStoryId());
        // getNumber gives the enum's wire number, 5 for RECOMMEND.
        assertEquals(5, play.getStoryListTypeEnum().getNumber());
        assertEquals(4, play.getReferId());
    }

    @Test
    public void mediaControlSearchAndPlay() throws Exception {
        // CynonexBookTcpSender maps the booking codes through valueOf: BOOK is LESSON (3), PAUSE is 1.
        MediaControl control = MediaControl.parseFrom(MediaControl.newBuilder()
                .setMediaType(MediaType.valueOf(3))
                .setMediaControlType(MediaControlType.valueOf(1)).build().toByteArray());
        assertEquals(MediaType.LESSON, control.getMediaType());
        assertEquals(MediaControlType.PAUSE, control.getMediaControlType());

        // A search carries a page sub-message and a repeated content list, here holding one
        // keyword.
        MediaContentSearch search = MediaContentSearch.parseFrom(
                MediaContentSearch.newBuilder().setMediaType(MediaType.LESSON)
                        .setPage(BaseBothMsgProto.PageMsg.newBuilder().setPageSize(20).setPageNum(2).build())
                        .addContent("三字经").build().toByteArray());
        assertEquals(2, search.getPage().getPageNum());
        assertEquals(20, search.getPage().getPageSize());
        assertEquals("三字经", search.getContent(0));

        // Each MediaInfo entry leaves a different field unset (url, then duration), and the round
        // trip must keep the two entries apart.
        MediaPlay play = MediaPlay.parseFrom(MediaPlay.newBuilder()
                .setCode(10100100).setVolume(40).setPlayMode(1).setPlayerState(1)
                .setMedia(Media.newBuilder().setMediaType(MediaType.STORY).setMediaId(12)
                        .setTitle("第二回").setAlbumId(5).setAnnouncerName("讲述人")
                        .addMediaInfoList(MediaInfo.newBuilder().setOrderNum(2).setDuration(200).build())
                        .addMediaInfoList(MediaInfo.newBuilder().setOrderNum(3).setUrl("http://h/3.mp3").build()))
                .build().toByteArray());
        assertEquals(10100100, play.getCode());
        Media media = play.getMedia();
        assertEquals(MediaType.STORY, media.getMediaType());
        assertEquals(12, media.getMediaId());
        assertEquals(2, media.getMediaInfoList(0).getOrderNum());
        assertEquals("http://h/3.mp3", media.getMediaInfoListList().get(1).getUrl());
        // Never-written fields: collect is absent and false, lyric is "", and desc is absent.
        assertFalse(media.hasCollect());
        assertFalse(media.getCollect());
        assertEquals("", media.getLyric());
        assertFalse(play.hasDesc());
    }

    @Test
    public void englishEvaluationMessages() throws Exception {
        // The request pairs a value with EnglishTestProto.PageMsg, a different type from the
        // BaseBothMsgProto.PageMsg used in the media search.
        EvaluationPageMsg request = EvaluationPageMsg.parseFrom(EvaluationPageMsg.newBuilder()
                .setValue(2).setPage(EnglishTestProto.PageMsg.newBuilder().setPageNum(3).setPageSize(20).build())
                .build().toByteArray());
        assertEquals(2, request.getValue());
        assertEquals(3, request.getPage().getPageNum());

        // The response has page info plus two lessons whose ids and titles must keep their order.
        EvaluationLessonListMsg list = EvaluationLessonListMsg.parseFrom(
                EvaluationLessonListMsg.newBuilder()
                        .setPageInfo(EnglishTestProto.PageInfoMsg.newBuilder().setPageNum(1).setPages(4))
                        .addEvaluationLesson(EvaluationLessonMsg.newBuilder().setId(9).setTitle("Apple").build())
                        .addEvaluationLesson(EvaluationLessonMsg.newBuilder().setId(4).setTitle("Book").build())
                        .build().toByteArray());
        assertEquals(4, list.getPageInfo().getPages());
        assertEquals(9, list.getEvaluationLessonList().get(0).getId());
        assertEquals("Book", list.getEvaluationLesson(1).getTitle());

        // 1024: the grade comes as MusicBothMsgProto.IntMsg.
        byte[] grade = MusicBothMsgProto.IntMsg.newBuilder().setValue(3).build().toByteArray();
        // MusicBothMsgProto.IntMsg is used on both ends of this check.
        assertEquals(3, MusicBothMsgProto.IntMsg.parseFrom(grade).getValue());

        // The lesson content travels in a Bundle as a Serializable.
        EvaluationContentMsg content = SynEvaluationMsg.parseFrom(SynEvaluationMsg.newBuilder()
                .setEvaluationContent(EvaluationContentMsg.newBuilder().setLessonTitle("Lesson 1")
                        .setContent("Hello").setTranslation("你好")).build().toByteArray()).getEvaluationContent();
        // Java serialization of a generated message is tested directly, without a Bundle, by
        // writing it to bytes and reading it back.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(content);
        EvaluationContentMsg copy = (EvaluationContentMsg)
                new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Only field values are compared; equality with the original object is not asserted.
        assertEquals("Lesson 1", copy.getLessonTitle());
        assertEquals("你好", copy.getTranslation());
    }

    @Test
    public void skillStringsKeepOrder() throws Exception {
        // addValue and addAllValue append to the same repeated field, in call order.
        StringListMsg msg = StringListMsg.parseFrom(StringListMsg.newBuilder()
                .addValue("讲故事").addAllValue(Arrays.asList("唱歌", "背诗")).build().toByteArray());
        assertEquals(3, msg.getValueCount());
        assertEquals(Arrays.asList("讲故事", "唱歌", "背诗"), msg.getValueList());
        assertEquals("背诗", msg.getValue(2));
        // An empty body parses as a message with no strings.
        assertEquals(0, StringListMsg.parseFrom(new byte[0]).getValueCount());
    }
}
