/*
 * Tests `FileSystem.DEFAULT` on a directory in the app's files through Okio: write, then append,
 * rename, size and read, then `deleteContents`, which empties the directory but keeps it.
 */
package filesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileSystemTest {
    @Test
    public void writesAppendsRenamesReadsAndDeletesInTheAppFiles() throws Exception {
        FileSystem fs = FileSystem.DEFAULT;
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cache");
        File file = new File(dir, "sub/a.txt");
        // The test expects `openForWrite` to create the missing `cache/sub` directories.
        try (BufferedSink sink = Okio.buffer(fs.openForWrite(file))) {
            sink.writeUtf8("hello ");
        }
        try (BufferedSink sink = Okio.buffer(fs.openForAppend(file))) {
            sink.writeUtf8("world");
        }
        File renamed = new File(dir, "sub/b.txt");
        fs.rename(file, renamed);
        assertFalse(fs.exists(file));
        // 11 = "hello " (6 bytes) + "world" (5 bytes), which shows that the append kept the first
        // write.
        assertEquals(11, fs.size(renamed));
        try (BufferedSource source = Okio.buffer(fs.openForRead(renamed))) {
            assertEquals("hello world", source.readUtf8());
        }
        // Removes `sub` and its file but leaves `dir` itself in place.
        fs.deleteContents(dir);
        assertTrue(dir.exists());
        assertEquals(0, dir.listFiles().length);
    }
}
