/*
 * Checks each editing button on the list loaded before every test: up and down carry the toggle
 * with the name and stop at either end, remove and remove all, revert after edits, a toggle click
 * hiding a document, and the add dialogs including cancel and a missing file. Each check compares
 * the shown names with the frame's documents and reads toggles and selection.
 */
package velvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.anabas.util.misc.FileDocument;
import com.anabas.util.misc.MeetingDocument;

import java.io.File;

import org.junit.Test;

/**
 * The list-editing jobs, on a frame that loaded notes.txt (visible) and
 * AGENDA (hidden) from the stand-in server.
 */
public class EditDocFrameTest
        extends DocServerTestCase
{
    @Test
    public void moveUpTakesTheSelectedDocumentAndItsToggleUp() throws Exception
    {
        m_frame.documentList.setSelectedIndex(1);
        click(m_frame.m_upButton);
        assertDocuments(m_frame, AGENDA, "notes.txt");
        // A selected icon marks the hidden AGENDA, so the toggle moved with it from row 1 to row
        // 0.
        assertTrue(m_frame.documentList.isIconSelectedAt(0));
        assertFalse(m_frame.documentList.isIconSelectedAt(1));
        assertEquals(0, m_frame.documentList.getSelectedIndex());

        // At the top a second Up changes nothing.
        click(m_frame.m_upButton);
        assertDocuments(m_frame, AGENDA, "notes.txt");
    }

    @Test
    public void moveDownTakesTheSelectedDocumentAndItsToggleDown() throws Exception
    {
        m_frame.documentList.setSelectedIndex(0);
        click(m_frame.m_downButton);
        assertDocuments(m_frame, AGENDA, "notes.txt");
        assertTrue(m_frame.documentList.isIconSelectedAt(0));
        assertEquals(1, m_frame.documentList.getSelectedIndex());

        // Down on the last row likewise changes nothing.
        click(m_frame.m_downButton);
        assertDocuments(m_frame, AGENDA, "notes.txt");
    }

    @Test
    public void removeTakesOutTheSelectedDocument() throws Exception
    {
        m_frame.documentList.setSelectedIndex(0);
        click(m_frame.m_removeButton);
        assertDocuments(m_frame, AGENDA);
        // AGENDA's hidden toggle moves to row 0 along with it.
        assertTrue(m_frame.documentList.isIconSelectedAt(0));
    }

    @Test
    public void removeAllEmptiesTheList() throws Exception
    {
        click(m_frame.m_removeAllButton);
        assertDocuments(m_frame);
    }

    @Test
    public void revertBringsBackTheListAsLoaded() throws Exception
    {
        m_frame.documentList.setSelectedIndex(0);
        click(m_frame.m_downButton);
        // Order and a toggle both change, so revert must undo both.
        clickToggle(m_frame, 0);
        click(m_frame.m_revertButton);
        assertDocuments(m_frame, "notes.txt", AGENDA);
        assertFalse(m_frame.documentList.isIconSelectedAt(0));
        assertTrue(m_frame.documentList.isIconSelectedAt(1));
    }

    @Test
    public void aClickOnTheToggleHidesTheDocument() throws Exception
    {
        clickToggle(m_frame, 0);
        // The documents are read only after checkVisible; row 0 becomes hidden and AGENDA stays
        // hidden.
        m_frame.checkVisible();
        assertFalse(documents(m_frame).get(0).isVisible());
        assertFalse(documents(m_frame).get(1).isVisible());
    }

    @Test
    public void addURLAddsTheAddressEnteredAndNothingOnCancel() throws Exception
    {
        addURL("http://example.org/minutes");
        // Cancel adds nothing, so the list below still ends with the one URL.
        addURL(null);
        assertDocuments(m_frame, "notes.txt", AGENDA, "http://example.org/minutes");
        MeetingDocument added = documents(m_frame).get(2);
        // A new URL starts visible, unlike AGENDA before it.
        assertFalse(added.isFile());
        assertTrue(added.isVisible());
    }

    @Test
    public void addFileAddsAChosenFileThatExists() throws Exception
    {
        File slides = file("slides.txt", "Slide one");
        addFile(slides);
        Thread handler = clickLater(m_frame.m_addFileButton);
        // A name not on disk gets a message naming it and is not added; the handler waits until
        // that message is answered.
        chooseFile(new File(slides.getParent(), "missing.txt"));
        assertEquals("\"missing.txt\" does not exist.", answer(null));
        handler.join();
        assertDocuments(m_frame, "notes.txt", AGENDA, "slides.txt");
        FileDocument added = (FileDocument) documents(m_frame).get(2);
        // The path is the absolute one chosen, since file made it absolute.
        assertEquals(slides.getPath(), added.getpath());
        assertEquals(slides.length(), added.getSize());
        assertTrue(added.isVisible());
    }
}
