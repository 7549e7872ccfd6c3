package app.io

/**
 * Base of the file helper objects that write file contents.
 */
internal abstract class FileOperations
