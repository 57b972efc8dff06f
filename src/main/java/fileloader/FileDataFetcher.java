/*
 * Wraps a File in WrappedResource so FileModelLoader can return it.
 */
package fileloader;

import resource.WrappedResource;

import java.io.File;

public class FileDataFetcher extends WrappedResource<File> {

    public FileDataFetcher(File resource) {
        super(resource);
    }
}
