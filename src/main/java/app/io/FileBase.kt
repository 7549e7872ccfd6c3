package app.io

/**
 * Base of the file helper objects that read file names.
 */
internal abstract class FileBase
