/*
 * Reads a file in 10 KB chunks through a Base64OutputStream and returns the encoded text. If an
 * IOException occurs, it logs the error and returns an empty string, so callers cannot tell a
 * failure from an empty file.
 */
package app.support;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Base64Files {

  public static String encodeFileToBase64(File file) {
    String base64EncodedFile = "";

    //reading a file in to byte stream
    try (FileInputStream fileInputStreamReader = new FileInputStream(file.getAbsolutePath())) {
      byte[] bytes = new byte[1024 * 10];
      int read_cnt;
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      // Base64.DEFAULT wraps the output with line breaks.
      Base64OutputStream encodingStream = new Base64OutputStream(outputStream, Base64.DEFAULT);

      while ((read_cnt = fileInputStreamReader.read(bytes)) != -1) {
        encodingStream.write(bytes, 0, read_cnt);
      }

      //Converting the byte array in to a string
      encodingStream.close();
      base64EncodedFile = outputStream.toString();

    } catch (IOException e) {
      base64EncodedFile = "";
      AppLog.logError("SerializationUtils", e);
    }

    return base64EncodedFile;
  }

  public static String encodePathToBase64(String filePath) {
    return encodeFileToBase64(new File(filePath));
  }
}
