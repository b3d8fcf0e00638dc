/*
 * Generic data-access layer over a BaseDao. Each insert, update or delete is sent to one cached
 * thread pool shared by every repository. The calling thread then waits on the Future, so calls
 * are synchronous for the caller, and a DAO exception comes back as ExecutionException. Subclasses
 * must assign mBaseDao before any call; otherwise the task fails inside the pool. The inner
 * AsyncTask classes wrap the same DAO calls in Android's AsyncTask form.
 */
package kr.dravevel.neostudioumpa.repository;

import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kr.dravevel.neostudioumpa.room.dao.BaseDao;

public class BaseRepository<T> {
    protected BaseDao<T> mBaseDao;
    /**
     * Static, so all repository instances share one pool. The pool grows threads on demand and
     * reuses idle ones.
     */
    protected static final ExecutorService sDbExecutor = Executors.newCachedThreadPool();


    public long insert(T data) throws InterruptedException, ExecutionException {
        long rowId = 0; 
        
        // get() blocks until the DAO call finishes, so calling this on the UI thread stalls it for
        // the length of the database work.
        rowId = sDbExecutor.submit(() -> mBaseDao.insert(data)).get();
        
        return rowId;
    }

    public long[] insert(T... datas) throws InterruptedException, ExecutionException {
        long[] rowId = null;

        // Passes the whole varargs array to the DAO in one call, and returns one row id per item.
        rowId = sDbExecutor.submit(() -> mBaseDao.insert(datas)).get();

        return rowId;
    }

    public void update(T data) throws InterruptedException, ExecutionException {
        sDbExecutor.submit(() -> mBaseDao.update(data)).get();
    }

    public void delete(T data) throws InterruptedException, ExecutionException {
        sDbExecutor.submit(() -> mBaseDao.delete(data)).get();
    }

    private class InsertAsyncTask extends AsyncTask<T, Void, Long> {
        private BaseDao<T> dao;

        InsertAsyncTask(BaseDao<T> dao) {
            this.dao = dao;
        }

        @Override
        protected Long doInBackground(final T... data) {
            // Uses only the first argument; any extra items passed to execute are ignored.
            long insert_id = dao.insert(data[0]);

            return insert_id;
        }
    }

    private class InsertMultiAsyncTask extends AsyncTask<T, Void, long[]> {
        private BaseDao<T> dao;

        InsertMultiAsyncTask(BaseDao<T> dao) {
            this.dao = dao;
        }

        @Override
        protected long[] doInBackground(final T... data) {
            return dao.insert(data);
        }
    }

    private class UpdateAsyncTask extends AsyncTask<T, Void, Void> {
        private BaseDao<T> dao;

        UpdateAsyncTask(BaseDao<T> dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(final T... data) {
            // Like the delete task, this acts only on data[0].
            dao.update(data[0]);
            return null;
        }
    }

    private class DeleteAsyncTask extends AsyncTask<T, Void, Void> {
        private BaseDao<T> dao;

        DeleteAsyncTask(BaseDao<T> dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(final T... data) {
            dao.delete(data[0]);
            return null;
        }
    }
}
