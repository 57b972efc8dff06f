package filesystem;

import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileSystem {



    /**
     * 打开文件以进行读取。
     *
     * @param file 要读取的文件路径。
     * @return 读取流。
     * @throws FileNotFoundException 如果文件不存在。
     */
    Source openForRead(File file) throws FileNotFoundException;

    /**
     * 打开文件以进行写入。如果父目录不存在，将创建它。
     *
     * @param file 要写入的文件路径。
     * @return 写入流。
     * @throws FileNotFoundException 如果无法创建文件。
     */
    Sink openForWrite(File file) throws FileNotFoundException;

    /**
     * 打开文件以进行追加。如果父目录不存在，将创建它。
     *
     * @param file 要追加的文件路径。
     * @return 追加写入流。
     * @throws FileNotFoundException 如果无法创建文件。
     */
    Sink openForAppend(File file) throws FileNotFoundException;

    /**
     * 删除文件。
     *
     * @param file 要删除的文件路径。
     * @throws IOException 如果删除失败。
     */
    void delete(File file) throws IOException;

    /**
     * 删除目录下的所有内容。
     *
     * @param dir 目录路径。
     * @throws IOException 如果删除失败。
     */
    void deleteContents(File dir) throws IOException;

    /**
     * 检查文件是否存在。
     *
     * @param file 要检查的文件路径。
     * @return 如果文件存在，则为 true。
     */
    boolean exists(File file);

    /**
     * نئے نام سے فائل کا نام تبدیل کریں۔
     *
     * @param oldPath پرانی فائل کا راستہ۔
     * @param newPath فائل کا نیا راستہ۔
     * @throws IOException اگر نام تبدیل کرنے کا عمل ناکام ہو جائے۔
     */
    void rename(File oldPath, File newPath) throws IOException;

    /**
     * فائل کا سائز حاصل کریں۔
     *
     * @param file فائل کا راستہ۔
     * @return فائل کا سائز۔
     */
    long size(File file);


    /**
     * 默认的 `FileSystem` 实现，使用基于标准 Java {@link
     * File} 的 API。
     */
    FileSystem DEFAULT = new FileSystem() {
        @Override public Source openForRead(File file) throws FileNotFoundException {
            return Okio.source(file);
        }

        @Override public Sink openForWrite(File file) throws FileNotFoundException {
            try {
                return Okio.sink(file);
            } catch (FileNotFoundException e) {
                File parentFile = file.getParentFile();

                parentFile.mkdirs();
                return Okio.sink(file);
            }
        }

        @Override public Sink openForAppend(File file) throws FileNotFoundException {
            try {
                return Okio.appendingSink(file);
            } catch (FileNotFoundException e) {
                File parentFile = file.getParentFile();

                parentFile.mkdirs();
                return Okio.appendingSink(file);
            }
        }

        @Override public void delete(File file) throws IOException {
            // If delete() fails, make sure it's because the file didn't exist!
            if (!file.delete() && file.exists()) {
                throw new IOException(strings.StringDecoder.decode(new byte[]{}, "") + file);
            }
        }

        @Override public boolean exists(File file) {
            return file.exists();
        }

        @Override public long size(File file) {
            return file.length();
        }

        @Override public void rename(File from, File to) throws IOException {
            delete(to);
            if (!from.renameTo(to)) {
                throw new IOException(strings.StringDecoder.decode(new byte[]{}, "") + from + strings.StringDecoder.decode(new byte[]{}, "") + to);
            }
        }

        @Override public void deleteContents(File directory) throws IOException {
            File[] files = directory.listFiles();

            if (files == null) throw new IOException(strings.StringDecoder.decode(new byte[]{}, "") + directory);

            for (File file : files) {
                if (file.isDirectory()) deleteContents(file);
                if (!file.delete()) throw new IOException(strings.StringDecoder.decode(new byte[]{}, "") + file);
            }
        }
    };
}
