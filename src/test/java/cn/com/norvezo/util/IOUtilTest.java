/*
 * Checks IOUtil file writing, reading and copying, and directory listing, creation and deletion,
 * inside a JUnit temporary folder.
 */
package cn.com.norvezo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesReadsAndCopiesFiles() throws Exception {
        String dir = tmp.getRoot() + "/a/b";
        // The directories a/b do not exist yet, so writeFile creates them.
        assertTrue(IOUtil.writeFile(dir, "t.txt", "line"));
        assertEquals("line" + System.lineSeparator(), IOUtil.readTextFile(dir + "/t.txt"));
        IOUtil.writeUTF8File(dir, "u.txt", "中文\nx");
        // readUTF8File ends each line with CRLF, so the newline in the text comes back as CRLF,
        // with one more at the end.
        assertEquals("中文\r\nx\r\n", IOUtil.readUTF8File(dir + "/u.txt"));
        IOUtil.copyFile(dir + "/u.txt", dir + "/v.txt");
        assertEquals("中文\r\nx\r\n", IOUtil.readUTF8File(dir + "/v.txt"));
        IOUtil.copyDirectoryfile(dir, tmp.getRoot() + "/c");
        // t.txt, u.txt and v.txt are copied, so c holds three entries.
        assertEquals(3, new File(tmp.getRoot(), "c").list().length);
        assertEquals("", IOUtil.readTextFile(dir + "/missing"));
        // readInputStream ends each line with a plain newline, turning CRLF into one and adding
        // one at the end.
        assertEquals("a\nb\n", IOUtil.readInputStream(new ByteArrayInputStream("a\r\nb".getBytes())));
    }

    @Test
    public void listsMakesAndDeletesDirectories() {
        String root = tmp.getRoot().getPath();
        // An empty folder gives null, not an empty array.
        assertNull(IOUtil.getSubDirs(root));
        IOUtil.mkDirectory(root + "/x/y");
        IOUtil.writeFile(root + "/x/y", "f", "");
        assertArrayEquals(new String[] {"x"}, IOUtil.getSubDirs(root));
        assertTrue(IOUtil.bIsExist(root + "/x/y/f"));
        IOUtil.deleteDirectory(new File(root, "x"));
        assertTrue(!IOUtil.bIsExist(root + "/x"));
    }
}
