/*
 * Wraps a File in a ValueHolder so a decoder can return it.
 */
package app.file;

import app.resource.ValueHolder;

import java.io.File;

public class FileDataFetcher extends ValueHolder<File> {

  public FileDataFetcher(File model) {
    super(model);
  }

}
