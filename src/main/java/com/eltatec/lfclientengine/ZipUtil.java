package com.eltatec.lfclientengine;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Small utility helper class to unzip a zip file.
 */
public final class ZipUtil {
    /**
     * Expands a zip file into a given directory.
     *
     * @param inputStream  must be able to read a standard zip file.
     * @param targetDirectory the directory to expand into, can not be a file.
     * @throws IOException Java IO Exception
     */
    public static void unzip(InputStream inputStream, File targetDirectory) throws IOException {
        // Create a zip file stream
        try (ZipInputStream zipInput = new ZipInputStream(new BufferedInputStream(inputStream))) {
            // Create a temporary buffer for copying
            byte[] buffer = new byte[8192];
            // Canonicalized once, resolving ".", ".." and symbolic links, so that each entry's
            // canonical path can be compared against it.
            String targetPath = targetDirectory.getCanonicalPath();


            // Loop through entries and extract them
            ZipEntry entry;
            while ((entry = zipInput.getNextEntry()) != null) {
                // For directories: create the directory
                // For files: extract them
                File nextFile = new File(targetDirectory, entry.getName());
                File parent;

                // Reject entries that would be written outside the target directory
                String nextPath = nextFile.getCanonicalPath();
                // The separator suffix keeps a sibling such as "smartcam2" from passing the prefix
                // test for "smartcam". An entry that resolves to the target itself, such as "./",
                // is allowed.
                if (!nextPath.equals(targetPath) && !nextPath.startsWith(targetPath + File.separator)) {
                    // Aborts the whole extraction; entries already written stay on disk.
                    throw new IOException("Zip entry outside of target directory: " + entry.getName());
                }

                if (entry.isDirectory()) {
                    parent = nextFile;
                } else {
                    parent = nextFile.getParentFile();
                }

                // Ensure we have a target directory
                if (!parent.isDirectory()) {
                    // mkdirs also creates any missing ancestors. A failure is reported as
                    // FileNotFoundException, which is an IOException subtype.
                    if (!parent.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " +
                                parent.getAbsolutePath());
                    }
                }

                // Write file entries to disk
                if (!entry.isDirectory()) {
                    // An existing file at this path is truncated and overwritten.
                    try (FileOutputStream fos = new FileOutputStream(nextFile)) {
                        int count;

                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, so this loop copies exactly one entry.
                        while ((count = zipInput.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }
                    }
                }
            }
        }
    }

    /**
     * The FileInputStream is closed when the other overload's ZipInputStream closes.
     */
    public static void unzip(File zipFile, File targetDirectory) throws IOException {
        FileInputStream fis = new FileInputStream(zipFile);
        unzip(fis, targetDirectory);
    }
}
