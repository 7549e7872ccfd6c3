/*
 * Adds image upload on save and image download for display to a background-loading entity
 * controller. prepareSave, running on the background save task, takes a path from the host's
 * getVersion, compresses that file and uploads the bytes in one blocking call through the document
 * file API, then passes the returned names to onImagesUploaded. downloadImage sends an
 * asynchronous request, and the body stream is decoded into a thumbnail that is set as the logo
 * when the host is an ApplicationInfo.
 */
package app.controller;

import android.graphics.BitmapFactory;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.support.ImageUtils;
import app.ui.contract.ApplicationInfo;
import app.network.RestTaskCallback;

import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.ui.base.activities.EntityEditActivity;

import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public abstract class ImageEditController<TAddUpdateResponse extends AddUpdateResponse> extends SyncEntityController<TAddUpdateResponse> {

    public ImageEditController(EntityEditActivity host) {
        super(host);
    }

    /**
     * A null or empty path, or no compressed data, means no upload and no call to
     * onImagesUploaded. The call blocks, and prepareSave runs it on the background save task. A
     * failed upload fails the save.
     */
    protected void uploadImage(String imagePath) throws ApiException {
        if (imagePath == null) {
            return;
        }
        if (imagePath.isEmpty()) {
            return;
        }

        byte[] compressedData = ImageUtils.prepareImageToUpload(imagePath);
        if (compressedData == null) {
            return;
        }
        // The whole compressed array goes out as a single request body with media type image/jpg.
        RequestBody body = RequestBody.create( MediaType.parse("image/jpg"), compressedData);

        try {
            List<String> returnedItems = CallSyncExecutor.executeSync(BaseApplication.getSessionState().getDocumentFileApi().updateMultipleFiles(body));
            onImagesUploaded(returnedItems);
        } catch (ApiException exc) {
            AppLog.logException(exc);
            throw exc;
        }
    }

    abstract public void onImagesUploaded(List<String> uploaded);

    /**
     * Returns at once; only onSuccess is overridden, and a null body or byte stream is ignored.
     */
    public void downloadImage(String ftpLogoRelativePath) {
        BaseApplication.getSessionState().getDocumentFileApi().downloadFile(ftpLogoRelativePath).enqueue(new RestTaskCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (response == null || response.byteStream() == null) {
                    return;
                }
                setImageFromStream(ImageEditController.this, response.byteStream());
            }
        });
    }

    /**
     * A static entry point that reaches the private decodeImage from the anonymous callback.
     */
    static void setImageFromStream(ImageEditController controller, InputStream inputStream) {
        controller.decodeImage(inputStream);
    }

    @Override
    protected void prepareSave() throws ApiException {
        // The cast throws ClassCastException when the host is not an ApplicationInfo, so the null
        // check guards only a null host.
        ApplicationInfo host = (ApplicationInfo) getHost();
        if(host != null) {
            String fileName = host.getVersion();
            uploadImage(fileName);
        }
    }

    /**
     * Hosts that are not ApplicationInfo drop the downloaded image.
     */
    private void decodeImage(InputStream inputStream) {
        if (host instanceof ApplicationInfo) {
            ((ApplicationInfo) host).setLogo(new ImageUtils().thumbnail(BitmapFactory.decodeStream(inputStream)));
        }
    }
}
