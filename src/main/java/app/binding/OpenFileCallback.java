package app.binding;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.activity.BaseApplication;
import app.support.AbstractResultCallback;

/** Accepts a {@code File} argument and opens it through a content URI. */
public class OpenFileCallback extends AbstractResultCallback<File>
{
  @Override
  public void accepted(File file)
  {
    // The authority must match the declared FileProvider authority. The file must also lie in a
    // configured path, or getUriForFile throws.
    Uri fileUri = FileProvider.getUriForFile(BaseApplication.getCurrentActivity(), BaseApplication.getAppId() + ".provider", file);
    FileOpener.openPdf(BaseApplication.getCurrentActivity(), fileUri);
  }
}
