/*
 * Runs the first load and Save against the running server. It checks the loaded list and that
 * another user id gets none, then saves an edited list and reads the server's folder for the
 * uploaded file, the index entries with their visibility and the contents page, and checks the
 * failure message when a file vanished before Save or the page cannot be stored.
 */
package velvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Start and Save against the stand-in document server.
 */
public class DocumentServerTest
        extends DocServerTestCase
{
    @Test
    public void startShowsTheListOnTheServerAndNoneToAStranger() throws Exception
    {
        assertDocuments(m_frame, "notes.txt", AGENDA);
        assertFalse(m_frame.documentList.isIconSelectedAt(0));
        assertTrue(m_frame.documentList.isIconSelectedAt(1));

        File stranger = new File(RUN, "stranger.properties");
        // Only USER_ID differs from CONFIG, so an empty list comes from the user id alone.
        Files.writeString(stranger.toPath(), Files.readString(new File(CONFIG).toPath())
                .replaceAll("USER_ID=.*", "USER_ID=stranger"));
        EditDocFrame strangers = open(stranger.getPath());
        assertDocuments(strangers);
        strangers.dispose();
    }

    @Test
    public void saveUploadsNewFilesAndWritesTheIndexAndContents() throws Exception
    {
        addFile(file("slides.txt", "Slide one"));
        addURL("http://example.org/minutes");
        // Row 3 is the URL just added, visible at first; the click hides it, giving false in the
        // index.
        clickToggle(m_frame, 3);

        assertEquals("All files uploaded to server successfully!", save());
        assertEquals("Slide one", served("slides.txt"));
        assertFalse(new File(DOCS, "notes.txt").exists());

        List<String> listed = new ArrayList<String>();
        // DOTALL lets a match span one entry's lines; the lazy groups keep a Name from pairing
        // with a later entry's Visible.
        Matcher entry = Pattern.compile("<Name>(.*?)</Name>.*?<Visible>(.*?)</Visible>", Pattern.DOTALL)
                .matcher(served("index.xml"));
        while (entry.find())
        {
            listed.add(entry.group(1) + "=" + entry.group(2));
        }
        assertEquals(Arrays.asList("notes.txt=true", AGENDA + "=false",
                "slides.txt=true", "http://example.org/minutes=false"), listed);
        String contents = served("contents.html");
        assertTrue(contents.contains("href=\"notes.txt\""));
        assertTrue(contents.contains("href=\"slides.txt\""));
        // Both URLs are hidden at this point, and neither shows on the page.
        assertFalse(contents.contains("example.org"));
    }

    @Test
    public void saveSaysSoWhenAFileFailedToUpload() throws Exception
    {
        File gone = file("gone.txt", "Deleted after it was added");
        addFile(gone);
        // The entry stays in the list, so its upload fails while the index still names it.
        gone.delete();

        assertEquals("Some file(s) failed to upload, try it again", save());
        assertTrue(served("index.xml").contains("<Name>gone.txt</Name>"));
    }

    @Test
    public void saveSaysSoWhenTheServerRefusesTheContentsPage() throws Exception
    {
        // A folder in the place of contents.html keeps the server from storing the page.
        new File(DOCS, "contents.html").mkdir();

        assertEquals("Some file(s) failed to upload, try it again", save());
    }

    /**
     * Presses Save, confirms, and returns the message that Save ends with.
     */
    private String save() throws Exception
    {
        // The confirm dialog is answered while the handler waits; the result is answered only
        // after join, so it cannot hold up the handler.
        Thread handler = clickLater(m_frame.m_saveButton);
        answer(null);
        handler.join();
        return answer(null);
    }
}
