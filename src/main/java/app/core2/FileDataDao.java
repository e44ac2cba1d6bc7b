/*
 * Writes and removes saved news articles in the news_detail table through two Room adapters that
 * the constructor builds once and each call reuses. insertAll pushes a whole list through the
 * insert adapter inside one transaction, so if any bind or write throws, none of the articles is
 * stored. delete runs the delete adapter, which binds only the article's news_id, in its own
 * transaction. Both methods first call assertNotSuspendingTransaction, so they must not run inside
 * a suspending transaction.
 */
package app.core2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * The saved news articles' DAO (news_detail, one News per row keyed by news_id), written as
 * Room's generator writes a DAO implementation; BrowserDB hands it out as getFileDataDao().
 */
public final class FileDataDao {
    public final RoomDatabase __db;

    /** The same database as __db, under the name other callers read. */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<News> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<News> deletionAdapter;

    public FileDataDao(RoomDatabase __db) {
        this.__db = __db;
        this.database = __db;
        // INSERT OR REPLACE means an article whose news_id is already stored overwrites that row
        // instead of failing, so saving the same list twice does not raise a conflict.
        this.insertAdapter = new EntityInsertionAdapter<News>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `news_detail` (`news_id`,`publish_time`,`original_text`,`news_heading`,`image_path`,`video_url`,`content`,`media_id`,`media_name`,`media_icon`,`type`,`voice_url`,`web_view`,`src_image_wh`,`read`,`date`,`date_index`,`like_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, News entity) {
                statement.bindLong(1, entity.getNewsId());
                statement.bindLong(2, entity.getPublishTime());
                bindText(statement, 3, entity.getOriginalText());
                bindText(statement, 4, entity.getNewsHeading());
                bindText(statement, 5, entity.getImagePath());
                bindText(statement, 6, entity.getVideoUrl());
                bindText(statement, 7, entity.getContent());
                statement.bindLong(8, entity.getMediaId());
                bindText(statement, 9, entity.getMediaName());
                bindText(statement, 10, entity.getMediaIcon());
                statement.bindLong(11, entity.getType());
                bindText(statement, 12, entity.getVoiceUrl());
                statement.bindLong(13, entity.getWebView());
                bindText(statement, 14, entity.getSrcImageWh());
                // SQLite has no boolean type, so read is stored as 1 or 0.
                statement.bindLong(15, entity.getRead() ? 1L : 0L);
                bindText(statement, 16, entity.getDate());
                // dateIndex and likeCount are boxed and may be null; they bind SQL NULL instead of
                // being unboxed, which would throw.
                if (entity.getDateIndex() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getDateIndex());
                }
                if (entity.getLikeCount() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getLikeCount());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<News>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `news_detail` WHERE `news_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, News entity) {
                statement.bindLong(1, entity.getNewsId());
            }
        };
    }

    /**
     * Binds SQL NULL for a null string because bindString does not accept null; the insert's
     * nullable text columns all go through it.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void insertAll(List<News> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert(items) runs the one compiled statement once per article; an empty list writes
            // nothing but still commits.
            insertAdapter.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(News item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns how many rows were removed (0 when the news_id is not stored); delete
            // drops that count.
            deletionAdapter.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
