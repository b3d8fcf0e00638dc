/*
 * Reads and writes tags and the links between tags and pages, using the tag DAO and the page-tag
 * map DAO from one database instance. Blocking reads wait on executor futures. Several delete and
 * link writes are only submitted, so they return before the write runs and drop its outcome.
 * addTagToPage finds or creates the tag, then links it to a page. Two LiveData queries are cached
 * in fields after first use.
 */
package kr.dravevel.neostudioumpa.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kr.dravevel.neostudioumpa.room.NeoStudioUmpaRoomDatabase;
import kr.dravevel.neostudioumpa.room.dao.PageTagMapDao;
import kr.dravevel.neostudioumpa.room.dao.TagDao;
import kr.dravevel.neostudioumpa.room.data.PageIdWithTagTitle;
import kr.dravevel.neostudioumpa.room.data.TagWithPage;
import kr.dravevel.neostudioumpa.room.data.TagWithPageCount;
import kr.dravevel.neostudioumpa.room.data.TagWithPages;
import kr.dravevel.neostudioumpa.room.entity.PageTagMap;
import kr.dravevel.neostudioumpa.room.entity.Tag;

public class TagRepository extends BaseRepository<Tag> {
    private TagDao mTagDao;
    private PageTagMapDao mPageTagMapDao;

    /**
     * Cached query. getAllTagByWithPagesOrderByUsingPageId also replaces it.
     */
    private LiveData<List<TagWithPages>> tagWithPages;
    /**
     * Cached on the first getRecentUsedTags call.
     */
    private LiveData<List<TagWithPageCount>> recentUsedTags;

    public TagRepository(Context context) {
        NeoStudioUmpaRoomDatabase db = NeoStudioUmpaRoomDatabase.Companion.getDatabase(context);
        mTagDao = db.tagDao();
        mBaseDao = mTagDao;
        mPageTagMapDao = db.pageTagMapDao();
    }

    public LiveData<List<TagWithPages>> getAllTagWithPages() {
        if(tagWithPages == null) {
            tagWithPages = mTagDao.getAllTagWithPages();
        }
        return tagWithPages;
    }

    public List<TagWithPages> getAllTagWithPagesNonLiveData() throws ExecutionException, InterruptedException {
        Future<List<TagWithPages>> future = sDbExecutor.submit(() -> mTagDao.getAllTagWithPagesNonLiveData());

        return future.get();
    }

    public List<Tag> getAllTagNonLiveData() throws ExecutionException, InterruptedException {
        Future<List<Tag>> future = sDbExecutor.submit(() -> mTagDao.getAllTagNonLiveData());
        return future.get();
    }

    /**
     * count only takes effect on the first call. Later calls return the cached LiveData whatever
     * count they pass.
     */
    public LiveData<List<TagWithPageCount>> getRecentUsedTags(int count) {
        if(recentUsedTags == null) {
            recentUsedTags = mTagDao.getRecentUsedTags(count);
        }
        return recentUsedTags;
    }

    public LiveData<List<TagWithPage>> getTagsByTitle(String tagTitle) {
        return mTagDao.getTagsByTitle(tagTitle);
    }

    public List<TagWithPage> getTagWithPagesNonLiveData(long tagId) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mTagDao.getTagWithPagesNonLiveData(tagId)).get();
    }

    public Tag getTag(String title) throws ExecutionException, InterruptedException {
        Future<Tag> future = sDbExecutor.submit(() -> mTagDao.getTag(title));

        return future.get();
    }

    public Tag getTagByServerUUid(String serverUUid) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mTagDao.getTagByServerUUid(serverUUid)).get();
    }

    public List<TagWithPages> getSearchTagWithPages(String keyword) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mTagDao.getSearchTagWithPages(keyword)).get();
    }


    /**
     * Replaces the cached tagWithPages, so later getAllTagWithPages calls return this page-ordered
     * query.
     */
    public LiveData<List<TagWithPages>> getAllTagByWithPagesOrderByUsingPageId(long pageId) {
        tagWithPages = mTagDao.getAllTagWithPagesOrderByUsingPageId(pageId);

        return tagWithPages;
    }

    public List<TagWithPages> getSearchTagWithPagesOrderByUsingPageId(String keyword, long pageId) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> {
            return mTagDao.getSearchTagWithPagesOrderByUsingPageId(keyword, pageId);
        }).get();
    }

    /**
     * Submitted without waiting, so the rename may not have run when this returns, and its errors
     * are not seen.
     */
    public void updateTagName(long tagId, String updateName) {
        sDbExecutor.submit(() -> {
            mTagDao.updateTagName(tagId, updateName);
        });
    }

    /**
     * 페이지에 태그 추가
     * @param pageId
     * @param tag
     * @return 패이지 추가 성공 Y, 기존 태그가 있으면 false
     */
    public boolean addTagToPage(long pageId, String tag) throws ExecutionException, InterruptedException {
        // Rejects a null or empty tag before anything is submitted.
        if(TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("tag is empty");
        }

        return sDbExecutor.submit(() -> {
            // 태그 정보가 없는성우 추가시킨다.
            long tagId = -1;
            Tag tagInfo = mTagDao.getTag(tag);
            if (tagInfo == null) {
                Tag _tagInfo = new Tag();
                _tagInfo.title = tag;
                _tagInfo.updated = System.currentTimeMillis();
                try {
                    // insert is inherited; its returned id is also stored on the new Tag.
                    tagId = insert(_tagInfo);
                    _tagInfo.id = tagId;
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            } else {
                tagId = tagInfo.id;
            }

            if (tagId >= 0) {
                // Linking only when no map row exists stops duplicate links. For example, adding
                // "work" to page 5 twice returns true, then false.
                if (mPageTagMapDao.getTagCount(pageId, tagId) == 0) {
                    PageTagMap pageTagMap = new PageTagMap();
                    pageTagMap.page_id = pageId;
                    pageTagMap.tag_id = tagId;
                    pageTagMap.created_date = new Date(System.currentTimeMillis());
                    mPageTagMapDao.insert(pageTagMap);
                    return true;
                }
            }
            return false;
        }).get();
    }

    /**
     * This delete and the map operations below are submitted without waiting, and their results
     * and exceptions are dropped.
     */
    public void delete(long tagId) {
        sDbExecutor.submit(() -> mTagDao.delete(tagId));
    }

    public void deletePageTag(long pageId, long tagId) {
        sDbExecutor.submit(() -> mPageTagMapDao.unRegTag(pageId, tagId));
    }

    public void unRegTagByTagId(long tagId) {
        sDbExecutor.submit(() -> mPageTagMapDao.unRegTagByTagId(tagId));
    }

    public void addPageTag(PageTagMap pageTagMap) {
        sDbExecutor.submit(() -> mPageTagMapDao.insert(pageTagMap));
    }

    public LiveData<Integer> getTagCount(long pageId) {
        return mPageTagMapDao.getTagCount(pageId);
    }

    public LiveData<List<Tag>> getTags(long pageId) {
        return mPageTagMapDao.getTags(pageId);
    }

    public List<PageIdWithTagTitle> getTagWithPageByNoteId(long noteId) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mTagDao.getTagWithPageByNoteId(noteId)).get();
    }

    /**
     * Unlinking every page from the tag happens before the new maps are inserted, inside one task,
     * so the inserts always follow the unlink.
     */
    public void resetPageTagMap(long updateTagId, PageTagMap... updatePageTagMaps) {
        sDbExecutor.submit(() -> {
            mPageTagMapDao.unRegTagByTagId(updateTagId);
            mPageTagMapDao.insert(updatePageTagMaps);
        });
    }
}
