/*
 * Drives the document editor end to end for the test classes that extend it. Once per class it
 * clears the run and file folders, starts stubs/docserver on the run folder and waits for its pid
 * file; before each test it rewrites the server's document folder with a known index and opens a
 * frame on CONFIG, and disposes it afterwards. Helpers press buttons on the Swing event thread,
 * find dialogs by polling the open windows and answer them, so a button whose handler blocks on a
 * modal dialog is clicked from another thread that the test joins after answering.
 */
package velvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.anabas.util.misc.MeetingDocument;

import java.awt.FileDialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the tests: runs stubs/docserver on a fresh run folder, opens a
 * frame on it as EditDocument does before each test, and plays the user's
 * part in the frame's dialogs.
 */
abstract class DocServerTestCase
{
    /**
     * A relative path, so the tests must run from the folder holding editdoc.properties.
     */
    static final String CONFIG = "editdoc.properties";
    static final File RUN = new File("target/test-docserver");
    /**
     * writeIndex and served work on this folder directly on disk, not over HTTP.
     */
    static final File DOCS = new File(RUN, "root/docs");
    /**
     * Files added through the file dialog live here, outside DOCS, so clearing DOCS leaves them.
     */
    static final File FILES = new File("target/test-files");
    static final String AGENDA = "http://example.org/agenda";
    /**
     * Shared by every test of a class: started in start, ended in stop.
     */
    private static Process s_server;
    protected EditDocFrame m_frame;

    @BeforeClass
    public static void start() throws Exception
    {
        // Clearing first removes what an earlier run left, so the pid file checked below can only
        // come from this start.
        deleteTree(RUN);
        deleteTree(FILES);
        FILES.mkdirs();
        File log = new File("target/test-docserver.log");
        // Output and errors both go to the log, which a failed start reports.
        s_server = new ProcessBuilder("stubs/docserver", RUN.getPath())
                .redirectErrorStream(true).redirectOutput(log).start();
        // nginx writes its pid file once it listens.
        for (int i = 0; i < 100 && !new File(RUN, "nginx.pid").exists(); i++)
        {
            // A server that exits before writing the pid file fails the class at once with its
            // log; otherwise the loop waits up to 100 times 100 ms and simply ends.
            if (!s_server.isAlive())
            {
                fail("stubs/docserver ended: " + Files.readString(log.toPath()));
            }
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stop() throws Exception
    {
        s_server.destroy();
        // waitFor blocks until the process has ended, so a later start does not clear RUN under a
        // running server.
        s_server.waitFor();
    }

    @Before
    public void openFrame() throws Exception
    {
        // The index must be written before the frame opens, since the frame loads the list from
        // the server as it opens; every test thus starts from notes.txt visible and AGENDA hidden,
        // whatever an earlier test saved.
        writeIndex();
        m_frame = open(CONFIG);
    }

    @After
    public void closeFrame()
    {
        m_frame.dispose();
    }

    /**
     * Empties the server's document folder and puts an index.xml there
     * listing notes.txt, a local file, visible, and AGENDA hidden.
     */
    static void writeIndex() throws IOException
    {
        // This also removes what an earlier Save uploaded, such as slides.txt or contents.html.
        deleteTree(DOCS);
        DOCS.mkdirs();
        // notes.txt lives in FILES, not DOCS; the index names it by absolute path with its real
        // modification time and size.
        File notes = file("notes.txt", "Notes of the last meeting");
        Files.writeString(new File(DOCS, "index.xml").toPath(),
                "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>\n" +
                "<Documents>\n  <File>\n    <Name>notes.txt</Name>\n" +
                "    <Path>" + notes.getPath() + "</Path>\n" +
                "    <Visible>true</Visible>\n" +
                "    <LastModified>" + notes.lastModified() + "</LastModified>\n" +
                "    <Size>" + notes.length() + "</Size>\n  </File>\n" +
                "  <URL>\n    <Name>" + AGENDA + "</Name>\n" +
                "    <Visible>false</Visible>\n  </URL>\n</Documents>\n");
    }

    static File file(String name, String content) throws IOException
    {
        // Absolute, so paths in the index and from the file dialog compare equal.
        File file = new File(FILES, name).getAbsoluteFile();
        Files.writeString(file.toPath(), content);
        return file;
    }

    static String served(String name) throws IOException
    {
        return Files.readString(new File(DOCS, name).toPath());
    }

    static EditDocFrame open(String config)
    {
        // Builds the frame as EditDocument.main does, but returns it so the caller can check and
        // dispose it.
        EditDocFrame frame = new EditDocFrame(config);
        frame.setVisible(true);
        return frame;
    }

    /**
     * Asserts the names that the list shows and those of the documents
     * behind it, in order.
     */
    static void assertDocuments(EditDocFrame frame, String... names) throws Exception
    {
        // shown is what the user sees, kept is the frame's own vector; both must match names in
        // the same order.
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < frame.documentList.getItemCount(); i++)
        {
            shown.add((String) frame.documentList.getElementAt(i));
        }
        List<String> kept = new ArrayList<String>();
        for (MeetingDocument mdoc : documents(frame))
        {
            kept.add(mdoc.getName());
        }
        assertEquals(Arrays.asList(names), shown);
        assertEquals(Arrays.asList(names), kept);
    }

    @SuppressWarnings("unchecked")
    static Vector<MeetingDocument> documents(EditDocFrame frame) throws Exception
    {
        // The vector is private, so reflection reads it; renaming that field breaks every test
        // that calls this.
        Field field = EditDocFrame.class.getDeclaredField("m_newDocumentsVector");
        field.setAccessible(true);
        return (Vector<MeetingDocument>) field.get(frame);
    }

    static void click(JButton button) throws Exception
    {
        // invokeAndWait returns only once the handler is done, so a handler that opens a modal
        // dialog blocks the caller; clickLater covers that case.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    /**
     * Clicks a button whose handler waits on a dialog; join the thread
     * once the dialog is answered.
     */
    static Thread clickLater(JButton button)
    {
        // An exception here ends only this thread, and join still returns normally.
        Thread thread = new Thread(() ->
        {
            try
            {
                click(button);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        thread.start();
        return thread;
    }

    static void clickToggle(EditDocFrame frame, int index) throws Exception
    {
        JList<?> toggles = frame.documentList.listCheckBox;
        SwingUtilities.invokeAndWait(() ->
        {
            // The click lands two pixels inside the cell's corner, so it hits that row's toggle;
            // index must be an existing row, or getCellBounds gives null.
            Rectangle cell = toggles.getCellBounds(index, index);
            toggles.dispatchEvent(new MouseEvent(toggles, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false));
        });
    }

    /**
     * Gives the showing message or input dialog its input (none: cancel),
     * presses OK and returns the dialog's message.
     */
    static String answer(Object input) throws Exception
    {
        // Matches a showing dialog whose first content component is exactly a JOptionPane, as
        // message and input dialogs have; a FileDialog is never a JDialog.
        JDialog dialog = (JDialog) showing(w -> w instanceof JDialog &&
                ((JDialog) w).getContentPane().getComponent(0).getClass() == JOptionPane.class);
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(() ->
        {
            if (input != null)
            {
                pane.setInputValue(input);
            }
            // Setting the value closes the dialog; with no input set, an input dialog returns
            // null, which the frame takes as cancel.
            pane.setValue(JOptionPane.OK_OPTION);
        });
        return String.valueOf(pane.getMessage());
    }

    void addFile(File file) throws Exception
    {
        Thread handler = clickLater(m_frame.m_addFileButton);
        chooseFile(file);
        handler.join();
    }

    /**
     * Clicks Add URL and enters url; null cancels the dialog.
     */
    void addURL(String url) throws Exception
    {
        Thread handler = clickLater(m_frame.m_addURLButton);
        answer(url);
        handler.join();
    }

    static void chooseFile(File file) throws Exception
    {
        FileDialog dialog = (FileDialog) showing(w -> w instanceof FileDialog);
        dialog.setDirectory(file.getParent());
        dialog.setFile(file.getName());
        dialog.setVisible(false);
    }

    private static Window showing(Predicate<Window> wanted) throws InterruptedException
    {
        for (int i = 0; i < 200; i++)
        {
            for (Window window : Window.getWindows())
            {
                if (window.isShowing() && wanted.test(window))
                {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the dialog did not show");
    }

    private static void deleteTree(File dir) throws IOException
    {
        if (dir.exists())
        {
            try (Stream<File> files = Files.walk(dir.toPath()).map(p -> p.toFile()))
            {
                files.sorted(Comparator.reverseOrder()).forEach(File::delete);
            }
        }
    }
}
