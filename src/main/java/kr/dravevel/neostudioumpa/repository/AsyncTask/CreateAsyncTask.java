/*
 * Creates a digital notebook, a digital page, or both on a background thread, then tells the
 * listener that the work is done without passing a result. The first constructor adds a page to an
 * existing notebook. The second creates a new notebook and also adds a page to it when
 * isCreatePage is true. notebookId carries the new notebook's id from createBook into createPage.
 */
package kr.dravevel.neostudioumpa.repository.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.repository.NoteBooksRepository;
import kr.dravevel.neostudioumpa.repository.PageRepository;

public class CreateAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * -1 means no notebook is known; createPage returns early on it.
     */
    private long notebookId = -1;
    private long pageId = -1;
    private boolean isCreatePage;
    private boolean isCreateBook = false;

    private PageRepository pageRepository;
    private NoteBooksRepository noteBooksRepository;

    public interface CopyListener {
        void onStartTask();
        void onFinishTask();
    }

    private CopyListener listener;

    public CreateAsyncTask(Context context, long notebookId, CopyListener listener) {
        this.notebookId = notebookId;
        this.isCreatePage = true;
        this.listener = listener;

        pageRepository = new PageRepository(context);
        noteBooksRepository = new NoteBooksRepository(context);
    }

    /**
     * notebookId stays -1 until createBook assigns the id of the new notebook.
     */
    public CreateAsyncTask(Context context, boolean isCreatePage, CopyListener listener) {
        this.listener = listener;
        this.isCreateBook = true;
        this.isCreatePage = isCreatePage;

        pageRepository = new PageRepository(context);
        noteBooksRepository = new NoteBooksRepository(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) listener.onStartTask();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The order matters: createBook must run first so that createPage reads the new notebook
        // id.
        if (isCreateBook) {
            createBook();
        }
        if (isCreatePage) {
            createPage();
        }

        return null;
    }

    private void createBook() {
        try {
            notebookId = noteBooksRepository.addNewDigitalNote().getId();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void createPage() {
        // This is reached when createBook threw and left notebookId at -1, so no page is created
        // without a notebook.
        if (notebookId == -1) return;

        try {
            pageId = pageRepository.addDigitalPage(notebookId);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        if (listener != null) listener.onFinishTask();
    }
}
