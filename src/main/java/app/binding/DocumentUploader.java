/*
 * Sends a document's pending attachment changes to the server: deletions, renames and new uploads.
 * The changes run one file at a time inside a background task of the given activity. Each API call
 * is synchronous inside the task, so files are handled in list order. The presenter is shown
 * before the task is queued and hidden in onFinished after the caller's callback runs.
 */
package app.binding;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.documentFile.DocumentFile;
import com.talronor.erpxt.base.model.documentFile.DocumentFileSummary;
import com.talronor.erpxt.base.ui.base.activities.EntityEditActivity;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.support.AbstractResultCallback;
import app.support.Base64Files;

import java.util.List;

public class DocumentUploader {

    private EntityEditActivity activity;

    public DocumentUploader(EntityEditActivity activity) {
        this.activity = activity;
    }



    /**
     * id is written as DocumentId on every new file. The outcome reaches the caller only through
     * onQueryCompleted.
     */
    public void saveDocumentFiles(List<DocumentFileSummary> fileSummaries, Integer id, AbstractResultCallback<Boolean> onQueryCompleted) throws ApiException {

        activity.getPresenter().showDefault();

        activity.runInBackgroundQuietly(new BackgroundTask() {
            @Override
            public boolean execute() throws ApiException {
                for (DocumentFileSummary file : fileSummaries) {
                    if (file.isDeleted) {
                        // a file without a stored id is skipped entirely
                        if (file.Id == null || file.Id == 0) continue;
                        CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentFileApi().delete(file.Id));
                    }
                    if (file.isUpdated) {
                        // Same id guard as for deletes: continue skips this file's remaining
                        // checks, so an unsaved file flagged both updated and new is not uploaded
                        // either.
                        if (file.Id == null || file.Id == 0) continue;
                        CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentFileApi().updateName(file.Id, file.Name));
                    }
                    if (file.isNew) {
                        // New files are built from the local path, and their content is read and
                        // Base64-encoded here, inside the background task.
                        DocumentFile df = new DocumentFile();
                        df.DocumentId = id;
                        df.Name = file.Name;
                        df.Content = Base64Files.encodePathToBase64(file.FullPath);
                        df.ContentType = file.ContentType;
                        CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentFileApi().add(df));
                    }
                }
                // Reached only if no call threw. A failing request leaves the loop with an
                // ApiException, and the files handled before it have already been changed on the
                // server.
                return true;
            }

            // The inherited onError forwards to this method, so the callback also runs and the
            // presenter is hidden when execute throws.
            @Override
            public void onFinished(boolean result) {
                onQueryCompleted.accepted(result);
                activity.getPresenter().hideDelayed();
            }
        });
    }


}
