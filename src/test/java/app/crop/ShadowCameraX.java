package app.crop;

import android.content.Context;
import android.net.Uri;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the camera device, which Robolectric does not have: CameraX's provider is there at once
 * and binds the use cases to no camera (the app then has no torch), and a picture taken is the file
 * {@link #scene}, copied to the file the app asked for before its saved-callback runs on its executor.
 */
public final class ShadowCameraX {
	/** What the camera sees. */
	public static File scene;

	@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion", isInAndroidSdk = false)
	public static class ShadowProviderCompanion {
		@Implementation
		protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
			return Futures.immediateFuture(ReflectionHelpers.getStaticField(ProcessCameraProvider.class, "sAppInstance"));
		}
	}

	@Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
	public static class ShadowProvider {
		@Implementation
		protected void unbindAll() {
		}

		@Implementation
		protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
			return null;
		}
	}

	@Implements(value = ImageCapture.class, isInAndroidSdk = false)
	public static class ShadowImageCapture {
		@Implementation
		protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
			executor.execute(() -> {
				try {
					Files.copy(scene.toPath(), options.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
					callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(options.getFile())));
				} catch (IOException e) {
					callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e));
				}
			});
		}
	}
}
