/*
 * A decoder that accepts every File and returns it unchanged inside a FileDataFetcher, ignoring
 * width, height and options.
 */
package app.file;

import app.decoder.DecodedResource;

import option.Options;
import option.ResourceDecoder;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
  @Override
  public DecodedResource<File> decode(File model, int width, int height, Options options) {
    return new FileDataFetcher(model);
  }

  @Override
  public boolean handles(File source, Options options) {
    return true;
  }
}
