/*
 * Runs a list of ImageHeaderParser objects in order against one image source, which is a file
 * descriptor, an InputStream or a ByteBuffer. Methods a, b and c return the first int result other
 * than -1. Methods e, f and g return the first ImageType other than UNKNOWN. The private loops d
 * and h hold this first-match logic, and each public method passes a callback that feeds one
 * parser and then restores the source in a finally block. A null stream or buffer returns the
 * no-answer value without asking any parser.
 */
package com.bumptech.glide.load;

import pool.BytesPool;
import util.ByteBuffers;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.y_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {

    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * An empty list, or a list where every parser returns -1, gives -1. An IOException from a
     * parser ends the loop and propagates, so later parsers are not tried.
     */
    private static int d(List<ImageHeaderParser> parsers, g_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = callback.a(parser);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    public static int a(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder rewinder, BytesPool byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                // Each parser gets a new y_2 built on a fresh FileInputStream over the descriptor
                // from rewinder.a(). The finally block runs release and a second rewinder.a() call
                // even when parsing throws.
                y_2 reader = null;
                try {
                    reader = new y_2(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                    return parser.d(reader, byteArrayPool);
                } finally {
                    if (reader != null) {
                        reader.release();
                    }

                    rewinder.a();
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> parsers, InputStream is, BytesPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        InputStream markStream = is;
        // The stream is wrapped in y_2 only when mark is unsupported. Mark and reset below then
        // act on whichever stream results.
        if (!is.markSupported()) {
            markStream = new y_2(is, byteArrayPool);
        }

        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. By the InputStream contract, reset is
        // only guaranteed to work if a parser reads no more than this many bytes past the mark.
        int MARK_LIMIT = 5 * 1024 * 1024;
        markStream.mark(MARK_LIMIT);
        InputStream stream = markStream;
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.d(stream, byteArrayPool);
                } finally {
                    // Reset in finally returns the stream to the mark, so the next parser starts
                    // at the same position, even after a parser threw.
                    stream.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> parsers, ByteBuffer buffer, BytesPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }

        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(buffer, byteArrayPool);
                } finally {
                    // ByteBuffers.rewind runs after every parser attempt, whether the parser
                    // returned or threw, before the next parser gets the buffer.
                    ByteBuffers.rewind(buffer);
                }
            }
        });
    }

    /**
     * Uses the same first-match loop as d, with UNKNOWN in place of -1 as the no-answer value. An
     * empty list gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType mimeType = callback.a(parser);
            if (mimeType != ImageHeaderParser.ImageType.UNKNOWN) {
                return mimeType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, ParcelFileDescriptorRewinder rewinder, BytesPool byteArrayPool) throws IOException {
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                y_2 reader = null;
                try {
                    reader = new y_2(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                    return parser.b(reader);
                } finally {
                    if (reader != null) {
                        reader.release();
                    }

                    rewinder.a();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, InputStream is, BytesPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        InputStream markStream = is;
        if (!is.markSupported()) {
            markStream = new y_2(is, byteArrayPool);
        }

        // Uses the same 5,242,880-byte mark limit as b, so reset after each parser depends on the
        // same read bound.
        int MARK_LIMIT = 5 * 1024 * 1024;
        markStream.mark(MARK_LIMIT);
        InputStream stream = markStream;
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(stream);
                } finally {
                    stream.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.a(buffer);
                } finally {
                    ByteBuffers.rewind(buffer);
                }
            }
        });
    }
}
