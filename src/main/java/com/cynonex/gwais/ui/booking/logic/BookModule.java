/*
 * Turns protobuf reply bodies for the booking module into lists of BookInfo and BookCategoryInfo
 * models. ParseMessege overrides the BasicModule hook: it switches on the command id, parses the
 * body with the matching generated message class and copies fields into new model objects. What
 * happens to the returned list is up to BasicModule. Each handled id is one above a request id
 * sent by CynonexBookTcpSender, for example 1141 is sent for categories and 1142 is parsed here.
 */
package com.cynonex.gwais.ui.booking.logic;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.cynonex.control.client.BasicModule;
import com.cynonex.control.protoc.MediaBothMsgProto;
import com.cynonex.control.protoc.MediaS2ACMsgProto;
import com.cynonex.gwais.ui.booking.model.BookCategoryInfo;
import com.cynonex.gwais.ui.booking.model.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class BookModule extends BasicModule {

    public BookModule(Context ctx) {
        super(ctx);
    }

    /**
     * Returns a new list for each handled id, possibly empty, and null for any other id. A
     * malformed body makes parseFrom throw InvalidProtocolBufferException, which reaches the
     * caller instead of an empty result.
     */
    @Override
    protected Object ParseMessege(short cmdID, byte[] body) throws InvalidProtocolBufferException {
        switch (cmdID) {
            case 1162://请求学习记录列表信息
                MediaBothMsgProto.MediaList bookList = MediaBothMsgProto.MediaList.parseFrom(body);
                List<BookInfo> bList = new ArrayList<>();
                for (MediaBothMsgProto.Media mediaBook : bookList.getMediaListList()) {
                    BookInfo info = new BookInfo();
                    info.setId(mediaBook.getMediaId());
                    info.setName(mediaBook.getTitle());
                    info.setAlbumId(mediaBook.getAlbumId());
                    info.setAlbumName(mediaBook.getAlbumTitle());
                    info.setAuthor(mediaBook.getAnnouncerName());
                    // getCollect() gives the sent value, as in the album branch; hasCollect() would
                    // only tell whether the field was sent.
                    info.setCollect(mediaBook.getCollect());
                    info.setCoverUrl(mediaBook.getCoverUrl());
                    // The lyric field is stored as the source URL. The same field-by-field copy
                    // appears again in the 1124 and 1148/1150 branches, so a change to this
                    // mapping has to be made in each of them.
                    info.setSourceUrl(mediaBook.getLyric());
                    bList.add(info);
                }
                return bList;
            case 1142: //请求分类列表信息
                MediaBothMsgProto.MediaClassifyList mediaClassifyList = MediaBothMsgProto.MediaClassifyList.parseFrom(body);
                List<BookCategoryInfo> categoryInfos = new ArrayList<>();
                for (MediaBothMsgProto.MediaClassify mc : mediaClassifyList.getMediaClassifyListList()) {
                    BookCategoryInfo categoryInfo = new BookCategoryInfo();
                    categoryInfo.setParantId(mc.getParentId());
                    categoryInfo.setId(mc.getClassifyId());
                    // TextUtils.isEmpty treats null and "" alike, so an unset display title falls
                    // back to the plain title: displayTitle "" with title "Novels" gives "Novels".
                    categoryInfo.setTitle(TextUtils.isEmpty(mc.getDisplayTitle()) ? mc.getTitle() : mc.getDisplayTitle());
                    categoryInfo.setUrl(mc.getIcon());
                    categoryInfos.add(categoryInfo);
                }
                return categoryInfos;
            case 1124: //请求推荐分类列表信息
                // Each page becomes one category whose id is the page's reference id and whose
                // book list holds that page's media. Unlike the 1142 branch, no parent id is set
                // here.
                MediaS2ACMsgProto.MediaPageList mediaPageList = MediaS2ACMsgProto.MediaPageList.parseFrom(body);
                List<BookCategoryInfo> cInfoLIst = new ArrayList<>();
                for (MediaS2ACMsgProto.MediaPage mediaPage : mediaPageList.getMediaPageList()) {
                    BookCategoryInfo categoryInfo = new BookCategoryInfo();
                    categoryInfo.setId(mediaPage.getReferenceId());
                    categoryInfo.setTitle(TextUtils.isEmpty(mediaPage.getDisplayTitle()) ? mediaPage.getTitle() : mediaPage.getDisplayTitle());
                    categoryInfo.setUrl(mediaPage.getIcon());
                    List<BookInfo> infoList = new ArrayList<>();
                    for (MediaBothMsgProto.Media book2acMsg : mediaPage.getMediaList()) {
                        BookInfo book2b = new BookInfo();
                        book2b.setId(book2acMsg.getMediaId());
                        book2b.setName(book2acMsg.getTitle());
                        book2b.setAlbumId(book2acMsg.getAlbumId());
                        book2b.setAlbumName(book2acMsg.getAlbumTitle());
                        book2b.setAuthor(book2acMsg.getAnnouncerName());
                        book2b.setCollect(book2acMsg.getCollect());
                        book2b.setCoverUrl(book2acMsg.getCoverUrl());
                        book2b.setSourceUrl(book2acMsg.getLyric());
                        infoList.add(book2b);
                    }
                    categoryInfo.setBookList(infoList);
                    cInfoLIst.add(categoryInfo);
                }
                return cInfoLIst;
            case 1144: //请求分类下的专辑(部)列表信息
                MediaBothMsgProto.MediaAlbumList mediaAlbumList = MediaBothMsgProto.MediaAlbumList.parseFrom(body);
                List<BookInfo> bookInfoList = new ArrayList<>();
                // Albums come back as BookInfo entries whose id is the album id and whose name and
                // album name are both the album title. Album id and source URL stay unset.
                for (MediaBothMsgProto.MediaAlbum mediaAlbum : mediaAlbumList.getMediaAlbumListList()) {
                    BookInfo bookInfo = new BookInfo();
                    bookInfo.setId(mediaAlbum.getAlbumId());
                    bookInfo.setName(mediaAlbum.getTitle());
                    bookInfo.setAlbumName(mediaAlbum.getTitle());
                    bookInfo.setCollect(mediaAlbum.getCollect());
                    bookInfo.setAuthor(mediaAlbum.getAnnouncerName());
                    bookInfo.setCoverUrl(mediaAlbum.getCoverUrl());
                    bookInfoList.add(bookInfo);
                }
                return bookInfoList;
            // Both ids share one parser because both bodies are read as the same MediaList
            // message.
            case 1148:
            case 1150://查询歌曲列表（已收藏列表、当前使用列表）
                MediaBothMsgProto.MediaList mediaList = MediaBothMsgProto.MediaList.parseFrom(body);
                List<BookInfo> bookInfoList1 = new ArrayList<>();
                // The isEmpty check only skips the loop; an empty reply still returns an empty
                // list, not null.
                if (!mediaList.getMediaListList().isEmpty()) {
                    BookInfo bookInfo;
                    for (MediaBothMsgProto.Media media : mediaList.getMediaListList()) {
                        bookInfo = new BookInfo();
                        // Presence checks choose the fallback. An entry without a media id takes
                        // the album id, and an entry without a title takes the album title. With
                        // mediaId absent, albumId 7 and title absent, the entry gets id 7, the
                        // album title as its name, and lastChild false.
                        if (media.hasMediaId()) {
                            bookInfo.setId(media.getMediaId());
                        }else{
                            bookInfo.setId(media.getAlbumId());
                        }
                        if(media.hasTitle()){
                            bookInfo.setName(media.getTitle());
                        }else {
                            bookInfo.setName(media.getAlbumTitle());
                        }
                        bookInfo.setAlbumId(media.getAlbumId());
                        bookInfo.setAlbumName(media.getAlbumTitle());
                        bookInfo.setAuthor(media.getAnnouncerName());
                        bookInfo.setCollect(media.getCollect());
                        bookInfo.setCoverUrl(media.getCoverUrl());
                        bookInfo.setSourceUrl(media.getLyric());
                        // Entries from these two ids always carry historyKey false. lastChild
                        // records whether a media id was sent, so the two fallback cases can still
                        // be told apart after parsing.
                        bookInfo.setHistoryKey(false);
                        bookInfo.setLastPlay(media.getLastPlay());
                        bookInfo.setLastChild(media.hasMediaId());
                        bookInfoList1.add(bookInfo);
                    }
                }
                return bookInfoList1;
        }
        return null;
    }

    @Override
    public int getModuleName() {
        return 13;
    }

}
