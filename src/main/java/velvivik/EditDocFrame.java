/*
 * Shows a Swing window for editing the list of documents stored under a document root on an HTTP
 * server, then publishes the edited list back to that server. init reads the document root, user
 * ID and password URL from a properties file and fetches the password. jbInit then downloads
 * index.xml, parses it into m_oldDocumentsVector and copies it into m_newDocumentsVector, which is
 * the working list that every button handler edits in step with the on-screen list. Saving first
 * copies the icon toggles into each document's visible flag, then starts an upload thread.
 * uploadFile sends each new or changed file and finally rewrites index.xml and contents.html from
 * the working list.
 */
package velvivik;

import com.anabas.util.http.HttpMessage;
import com.anabas.util.http.HttpUtils;
import com.anabas.util.io.StreamUtil;
import com.anabas.util.misc.FileDocument;
import com.anabas.util.misc.LogManager;
import com.anabas.util.misc.MeetingDocument;
import com.anabas.util.misc.URLDocument;
import com.anabas.util.ui.VerticalFlowLayout;
import com.borland.jbcl.layout.BoxLayout2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Holds two parallel views of the same list: documentList on screen and m_newDocumentsVector in
 * memory, which must stay index-for-index aligned because every handler addresses both by the same
 * selection index.
 */
public class EditDocFrame
        extends JFrame
{

    /**
     * Gates the trace prints in the upload and save paths; as set, those prints stay silent and
     * only unconditional messages appear.
     */
    private static boolean DEBUG = false;
    /**
     * Property keys looked up in the config file by init; all three must be present or the program
     * exits.
     */
    private static final String DOC_ROOT = "DOCROOT";
    private static final String USER_ID = "USER_ID";
    private static final String PASSWORD_URL = "PASSWORDURL";
    private String m_host;
    private String m_meetingRootDirectory;
    private String m_meetingID;
    private String m_docRoot;
    private String m_userID;
    private String m_seesionID;
    /**
     * URL whose response body holds the password in double quotes; getPassword reads it once
     * during init.
     */
    private String m_passwordURL = null;
    /**
     * Result of getPassword; it is null when the URL is malformed or cannot be opened, and it is
     * passed as is to every HttpUtils download and upload.
     */
    private String m_password;
    private String m_configFile;
    /**
     * Directory of the last file added successfully, reused as the starting directory of the next
     * file dialog; null until then.
     */
    private String m_currentDirectory = null;

    /**
     * Document list as read from the server's index.xml at start-up; used by revert to rebuild the
     * list and by needUpload to spot files already on the server.
     */
    private Vector m_oldDocumentsVector;
    /**
     * Working list of MeetingDocument objects that the buttons edit; entry i always describes row
     * i of documentList, so any insert, remove or swap must touch both.
     */
    private Vector m_newDocumentsVector;
    String imageDirectory = "images";
    /**
     * The order of these names is fixed: setIcons reads the loaded icons by position, with plain
     * images at even slots and pressed images at the odd slot after each.
     */
    private String[] imageIconFiles = {
            "visible.gif", "invisible.gif", "moveUp.gif", "moveUp_down.gif",
            "moveDown.gif", "moveDown_down.gif", "addFile.gif", "addFile_down.gif",
            "addURL.gif", "addURL_down.gif", "remove.gif", "remove_down.gif",
            "removeAll.gif", "removeAll_down.gif", "saveChanges.gif",
            "saveChanges_down.gif", "revert.gif", "revert_down.gif"
    };
    /**
     * Sized from imageIconFiles so loadImages can fill it slot for slot; a slot stays null if its
     * image fails to load.
     */
    ImageIcon icons[] = new ImageIcon[imageIconFiles.length];
    BorderLayout contentLayout = new BorderLayout();
    JPanel mainPanel = new JPanel();
    BorderLayout panelLayout = new BorderLayout();
    JPanel leftPanel = new JPanel();
    /**
     * Each row pairs a name with a toggle icon; a selected icon marks the document as hidden, the
     * reverse of MeetingDocument's visible flag.
     */
    ToggleButtonedList documentList = new ToggleButtonedList();
    JPanel rightPanel = new JPanel();
    JButton m_upButton = new JButton();
    JButton m_downButton = new JButton();
    JButton m_removeAllButton = new JButton();
    JButton m_removeButton = new JButton();
    JButton m_addURLButton = new JButton();
    JButton m_addFileButton = new JButton();
    JPanel bottomPanel = new JPanel();
    JButton m_saveButton = new JButton();
    BoxLayout2 listLayout = new BoxLayout2();

    /**
     * Stores the properties file path before init runs, because init reads the file straight away.
     */
    public EditDocFrame(String config)
    {
        m_configFile = config;
        init();
    }

    /**
     * Runs configuration, then password retrieval, then UI construction in that order; jbInit
     * downloads the index with the password, so the password must already be known when it runs.
     */
    public void init()
    {
        Properties config = new Properties();
        try
        {
            // A missing file or read error is logged and loading simply stops, leaving whichever
            // keys were not read as null for the check below.
            config.load(new FileInputStream(m_configFile));
            m_docRoot = (String) config.get(DOC_ROOT);
            m_userID = (String) config.get(USER_ID);
            m_passwordURL = (String) config.get(PASSWORD_URL);
        }
        catch (FileNotFoundException e)
        {
            LogManager.err("EditDocument", "Cannot found config file: " + m_configFile);
        }
        catch (IOException e)
        {
            LogManager.err("EditDocument", "Failed to load config file");
        }

        // Any of the three required settings being null, whether from a missing key or a failed
        // load, ends the program before any network access.
        if(m_docRoot == null || m_userID == null || m_passwordURL == null)
        {
            JOptionPane.showMessageDialog(null, "Uable to get all params.\n" +
                                          "Please try again ...",
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);
            // Exits with status 0 even on this error path, right after the user closes the dialog.
            System.exit(0);
        }

        // Fetched before jbInit because the index download in jbInit authenticates with it.
        m_password = getPassword(m_passwordURL);

        try
        {
            LogManager.log("EditDocument", "Meeting DocRoot: " + m_docRoot);
            LogManager.log("EditDocument", "Meeting ID: " + m_meetingID);
            LogManager.log("EditDocument", "User ID: " + m_userID);
            LogManager.log("EditDocument", "Password URL: " + m_passwordURL);
            // Logs only whether a password was obtained, printing a mask instead of the value.
            LogManager.log("EditDocument", "Got Password: " + (m_password == null ? null : "********"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Any exception from building the window or loading the index is printed and
            // swallowed, leaving the frame in whatever partial state it reached.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**Component initialization*/
    private void jbInit() throws Exception
    {
        this.getContentPane().setBackground(new Color(242, 242, 242));
        // Initial window size; the button sizes set below are later replaced with icon-based sizes
        // by setIcons.
        this.setSize(new Dimension(446, 352));
        System.out.println("Loading icon images...");
        // Must run before setIcons, which reads icon dimensions from the icons array.
        loadImages();
        this.getContentPane().setLayout(contentLayout);
        mainPanel.setLayout(panelLayout);
        // These fixed sizes are provisional: setIcons overwrites the preferred size of every
        // button with its icon's dimensions.
        m_upButton.setMaximumSize(new Dimension(52, 45));
        m_upButton.setMinimumSize(new Dimension(52, 45));
        m_upButton.setPreferredSize(new Dimension(52, 45));
        m_upButton.setToolTipText("Move selected document(s) up");
        m_upButton.addActionListener(new EditDocFrame_m_upButton_actionAdapter(this));
        leftPanel.setLayout(leftLayout);
        m_downButton.setMaximumSize(new Dimension(52, 45));
        m_downButton.setMinimumSize(new Dimension(52, 45));
        m_downButton.setPreferredSize(new Dimension(52, 45));
        m_downButton.setToolTipText("Move selected document(s) down");
        m_downButton.addActionListener(new EditDocFrame_m_downButton_actionAdapter(this));
        m_removeAllButton.setMaximumSize(new Dimension(92, 26));
        m_removeAllButton.setMinimumSize(new Dimension(92, 26));
        m_removeAllButton.setPreferredSize(new Dimension(92, 26));
        m_removeAllButton.setToolTipText("Remove all documents from list");
        m_removeAllButton.addActionListener(new EditDocFrame_m_removeAllButton_actionAdapter(this));
        m_removeButton.setMaximumSize(new Dimension(92, 26));
        m_removeButton.setMinimumSize(new Dimension(92, 26));
        m_removeButton.setPreferredSize(new Dimension(92, 26));
        m_removeButton.setToolTipText("Remove selected document(s) from list");
        m_removeButton.addActionListener(new EditDocFrame_m_removeButton_actionAdapter(this));
        m_addURLButton.setMaximumSize(new Dimension(92, 26));
        m_addURLButton.setMinimumSize(new Dimension(92, 26));
        m_addURLButton.setPreferredSize(new Dimension(92, 26));
        m_addURLButton.setToolTipText("Add a URL to documents list");
        m_addURLButton.addActionListener(new EditDocFrame_m_addURLButton_actionAdapter(this));
        m_addFileButton.setMaximumSize(new Dimension(92, 26));
        m_addFileButton.setMinimumSize(new Dimension(92, 26));
        m_addFileButton.setPreferredSize(new Dimension(92, 26));
        m_addFileButton.setToolTipText("Add file(s) to documents list");
        m_addFileButton.addActionListener(new EditDocFrame_m_addFileButton_actionAdapter(this));
        rightPanel.setLayout(rightLayout);
        m_saveButton.setMaximumSize(new Dimension(114, 26));
        m_saveButton.setMinimumSize(new Dimension(114, 26));
        m_saveButton.setPreferredSize(new Dimension(114, 26));
        m_saveButton.setToolTipText("Save all changes to meeting documents list");
        m_saveButton.addActionListener(new EditDocFrame_m_saveButton_actionAdapter(this));
        m_revertButton.setMaximumSize(new Dimension(114, 26));
        m_revertButton.setMinimumSize(new Dimension(114, 26));
        m_revertButton.setPreferredSize(new Dimension(114, 26));
        m_revertButton.setToolTipText("Undo all changes");
        m_revertButton.addActionListener(new EditDocFrame_m_revertButton_actionAdapter(this));
        bottomPanel.setLayout(bottomLayout);
        leftPanel.setBackground(new Color(242, 242, 242));
        bottomPanel.setBackground(new Color(242, 242, 242));
        rightPanel.setBackground(new Color(242, 242, 242));
        // The spacers are transparent, so their background colour never shows; they only add
        // vertical gap between the add and remove button groups.
        rightSpacer1.setBackground(SystemColor.info);
        rightSpacer1.setOpaque(false);
        rightSpacer2.setBackground(SystemColor.info);
        rightSpacer2.setOpaque(false);
        mainPanel.setBackground(SystemColor.info);
        mainPanel.add(leftPanel, BorderLayout.WEST);
        leftPanel.add(m_upButton, null);
        leftPanel.add(m_downButton, null);
        mainPanel.add(bottomPanel, BorderLayout.SOUTH);
        bottomPanel.add(m_saveButton, null);
        bottomPanel.add(m_revertButton, null);
        mainPanel.add(documentList, BorderLayout.CENTER);
        mainPanel.add(rightPanel, BorderLayout.EAST);
        rightPanel.add(m_addFileButton, null);
        rightPanel.add(m_addURLButton, null);
        rightPanel.add(rightSpacer1, null);
        rightPanel.add(rightSpacer2, null);
        rightPanel.add(m_removeButton, null);
        rightPanel.add(m_removeAllButton, null);
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);
        // Applies images and resizes the list cells and buttons; runs after all components are
        // added to their panels.
        setIcons();

        try
        {
            // A missing window icon only logs an error; the frame keeps the platform default icon.
            byte[] bytes = StreamUtil.inputStreamToBytes(this.getClass().getResourceAsStream("images/icon.gif"));
            Image im = Toolkit.getDefaultToolkit().createImage(bytes);
            this.setIconImage(im);
        }
        catch (Exception ex)
        {
            LogManager.err("EditDoc", "Unable to load window icon");
        }
        this.setTitle("Prepare Documents --- Anabas Collaboration");

        URL URLontheServer = null;
        try
        {
            // The index is always fetched from index.xml directly under the configured document
            // root, the same path showDocumentsInVector uploads to.
            URLontheServer = new URL(m_docRoot + "/" + "index.xml");
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        System.out.println("Loading index file from server ...");
        // Never returns null, so an unreachable server or a non-success status leaves an empty
        // list rather than failing.
        m_oldDocumentsVector = readIndexFileFromServer(URLontheServer);

        // Vector.clone is shallow: the two vectors hold the same MeetingDocument objects, so
        // setVisible or setUploadedSuccessfully on a document in the working list also changes the
        // object seen through m_oldDocumentsVector.
        m_newDocumentsVector = (Vector) m_oldDocumentsVector.clone();

        // Fills the on-screen list from the old vector, so the list rows start aligned with the
        // freshly cloned working vector.
        initList();

        this.addWindowListener(new EditDocFrame_this_windowAdapter());
    } // end of jbInit

    /*
     * Returns parameter information
     */
    public String[][] getParameterInfo()
    {
        return null;
    } // end of getParameterInfo()

    /**
     * Assigns each image by its position in imageIconFiles, then sizes components from the images
     * themselves.
     */
    private void setIcons()
    {
        // The plain icon shows a visible document; the selected icon shows a hidden one.
        documentList.setIcon(icons[0]);
        documentList.setSelectedIcon(icons[1]);

        m_upButton.setIcon(icons[2]);
        m_upButton.setPressedIcon(icons[3]);

        m_downButton.setIcon(icons[4]);
        m_downButton.setPressedIcon(icons[5]);

        m_addFileButton.setIcon(icons[6]);
        m_addFileButton.setPressedIcon(icons[7]);

        m_addURLButton.setIcon(icons[8]);
        m_addURLButton.setPressedIcon(icons[9]);

        m_removeButton.setIcon(icons[10]);
        m_removeButton.setPressedIcon(icons[11]);

        m_removeAllButton.setIcon(icons[12]);
        m_removeAllButton.setPressedIcon(icons[13]);

        m_saveButton.setIcon(icons[14]);
        m_saveButton.setPressedIcon(icons[15]);

        m_revertButton.setIcon(icons[16]);
        m_revertButton.setPressedIcon(icons[17]);

        // Every list cell takes the size of the first icon, the up and down buttons the size of
        // the move-up icon, the four side buttons the add-file icon size and the bottom buttons
        // the save icon size.
        int height1 = icons[0].getIconHeight();
        int width1 = icons[0].getIconWidth();
        Dimension size2 = new Dimension(icons[2].getIconWidth(),
                                        icons[2].getIconHeight());
        Dimension size3 = new Dimension(icons[6].getIconWidth(),
                                        icons[6].getIconHeight());
        Dimension size4 = new Dimension(icons[14].getIconWidth(),
                                        icons[14].getIconHeight());

        documentList.setFixedCellHeight(height1);
        documentList.setFixedCellWidth(width1);

        m_upButton.setPreferredSize(size2);
        m_downButton.setPreferredSize(size2);
        m_addFileButton.setPreferredSize(size3);
        m_addURLButton.setPreferredSize(size3);
        m_removeButton.setPreferredSize(size3);
        m_removeAllButton.setPreferredSize(size3);
        m_saveButton.setPreferredSize(size4);
        m_revertButton.setPreferredSize(size4);

        // Border and content fill are turned off so each button shows only its image, with the
        // pressed image standing in for the usual pressed look.
        m_upButton.setBorderPainted(false);
        m_upButton.setContentAreaFilled(false);
        m_downButton.setBorderPainted(false);
        m_downButton.setContentAreaFilled(false);
        m_addFileButton.setBorderPainted(false);
        m_addFileButton.setContentAreaFilled(false);
        m_addURLButton.setBorderPainted(false);
        m_addURLButton.setContentAreaFilled(false);
        m_removeButton.setBorderPainted(false);
        m_removeButton.setContentAreaFilled(false);
        m_removeAllButton.setBorderPainted(false);
        m_removeAllButton.setContentAreaFilled(false);
        m_saveButton.setBorderPainted(false);
        m_saveButton.setContentAreaFilled(false);
        m_revertButton.setBorderPainted(false);
        m_revertButton.setContentAreaFilled(false);
        documentList.setLayout(listLayout);

    }

    /**
     * Loads every image named in imageIconFiles from the images folder next to this class; a read
     * failure is printed and leaves that slot null.
     */
    private void loadImages()
    {
        boolean ok = true;
        for (int i = 0; i < imageIconFiles.length; i++)
        {
            try
            {
                icons[i] = new ImageIcon(
                        StreamUtil.inputStreamToBytes(
                        getClass().getResourceAsStream(imageDirectory + "/" + imageIconFiles[i])));
            }
            catch (IOException e)
            {
                ok = false;
                e.printStackTrace();
            }
        }
        // Prints the confirmation only when every image loaded.
        if (ok)
        {
            System.out.println("OK!\n");
        }
    }

    /**
     * Gets the old index file from server, it is not neccesaary an XML file
     */

    Vector readIndexFileFromServer(URL url)
    {
        // Downloads the index and returns the parsed documents; every failure path returns an
        // empty Vector instead of null.
        System.out.println("Loading Index file from: " + url);
        Vector v = new Vector();
        boolean ok = true;
        HttpMessage message = null;
        InputStream is = null;
        try
        {
            message = HttpUtils.download(url, m_userID, m_password);

            // Integer division by 200 gives 1 for codes 200 to 399, so 200 and 304 count as
            // success while 404 gives 2 and 100 gives 0 and return an empty list.
            if ((message.getResponseCode() / 200) != 1)
            {
                System.out.println("Input Stream is Null");
                return v;
            }
            is = message.getInputStream();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Reached when the download threw an IOException and no stream was obtained.
        if (is == null)
        {
            return v;
        }

        StringBuffer sb = new StringBuffer();
        try
        {
            int c;
            // Each byte becomes one char, so the text is read as single-byte characters; a read
            // error keeps whatever was read so far and parses that.
            while ( (c = is.read()) != -1)
            {
                sb.append( (char) c);
            }
        }
        catch (IOException e)
        {}

        // Hands the whole body to the string-scanning parser; the text does not need to be
        // well-formed XML, only to contain the tag pairs it looks for.
        v = parseXMLString(sb.toString());
// Done with parsing
        return v;
    }

// Event Handlers
    void m_upButton_actionPerformed(ActionEvent e)
    {
        // Moves every selected row one place up by swapping it with the row above; nothing happens
        // when the selection is empty or already includes the top row.
        int[] indexes = documentList.getSelectedIndices();
        int n = indexes.length;
        if (n == 0)
        {
            return;
        }

        // The first entry is treated as the topmost selected row; if it is row 0 no row can move,
        // so the whole move is refused.
        if (indexes[0] == 0)
        {
            return;
        }

        // Ascending order lets a contiguous block move as one: for selected rows 2 and 3, row 2
        // swaps with 1, then row 3 swaps with 2, giving old rows 2, 3, 1 at positions 1, 2, 3.
        for (int i = 0; i < n; i++)
        {
            String temp = (String) documentList.getElementAt(indexes[i]);
            boolean iconSelected = documentList.isIconSelectedAt(indexes[i]);
            // Each swap exchanges both the text and the hidden toggle, so a document keeps its
            // visibility setting as it moves.
            documentList.replaceItem(indexes[i],
                                     documentList.getElementAt(indexes[i] - 1));
            documentList.setIconSelectedAt(indexes[i],
                                           documentList.isIconSelectedAt(
                    indexes[i] - 1));
            documentList.replaceItem(indexes[i] - 1, temp);
            documentList.setIconSelectedAt(indexes[i] - 1, iconSelected);

            // The same swap is repeated on the working vector so row i and vector entry i still
            // describe the same document.
            MeetingDocument mdoc = (MeetingDocument) m_newDocumentsVector.
                    elementAt(indexes[i]);
            m_newDocumentsVector.setElementAt(m_newDocumentsVector.elementAt(
                    indexes[i] - 1), indexes[i]);
            m_newDocumentsVector.setElementAt(mdoc, indexes[i] - 1);
        }

        // Shifts each selected index by one so the selection follows the rows that moved.
        int[] si = new int[n];
        for (int i = 0; i < n; i++)
        {
            si[i] = indexes[i] - 1;
        }
        documentList.setSelectedIndicies(si);

    }

    void m_downButton_actionPerformed(ActionEvent e)
    {
        // Mirror of the up handler: moves each selected row one place down, refusing when the
        // selection includes the last row.
        int[] indexes = documentList.getSelectedIndices();
        int n = indexes.length;
        int numItems = documentList.getItemCount();
        if (n == 0)
        {
            return;
        }
        // The last entry is treated as the lowest selected row; if it is already the final row,
        // nothing moves.
        if (indexes[n - 1] >= numItems - 1)
        {
            return;
        }

        // Descending order keeps a contiguous block together: for rows 2 and 3, row 3 swaps with 4
        // first, then row 2 swaps with 3.
        for (int i = n - 1; i >= 0; i--)
        {
            String temp = (String) documentList.getElementAt(indexes[i]);
            boolean iconSelected = documentList.isIconSelectedAt(indexes[i]);
            documentList.replaceItem(indexes[i],
                                     documentList.getElementAt(indexes[i] + 1));
            documentList.setIconSelectedAt(indexes[i],
                                           documentList.isIconSelectedAt(
                    indexes[i] + 1));
            documentList.replaceItem(indexes[i] + 1, temp);
            documentList.setIconSelectedAt(indexes[i] + 1, iconSelected);

            MeetingDocument mdoc = (MeetingDocument) m_newDocumentsVector.
                    elementAt(indexes[i]);
            m_newDocumentsVector.setElementAt(m_newDocumentsVector.elementAt(
                    indexes[i] + 1), indexes[i]);
            m_newDocumentsVector.setElementAt(mdoc, indexes[i] + 1);
        }

        // Selection moves down with the rows so repeated clicks keep moving the same documents.
        int[] si = new int[n];
        for (int i = 0; i < n; i++)
        {
            si[i] = indexes[i] + 1;
        }
        documentList.setSelectedIndicies(si);

    }

    void m_addURLButton_actionPerformed(ActionEvent e)
    {
        Object inputValue = JOptionPane.showInputDialog(
                null, "Please enter URL here:   ", "Add a URL",
                JOptionPane.WARNING_MESSAGE, null,
                null, "http://");
        // Null means the dialog was cancelled; any other result is appended to both the list and
        // the working vector at the end.
        if (inputValue != null)
        {
            documentList.addElement( (String) inputValue);
            m_newDocumentsVector.addElement(new URLDocument( (String) inputValue));
        }
    }

    void m_addFileButton_actionPerformed(ActionEvent e)
    {
        // The AWT file dialog is modal, so setVisible below blocks until the user picks a file or
        // cancels.
        FileDialog fileDialog = new FileDialog(this,
                                               "Choose a file",
                                               FileDialog.LOAD);

        // Reopens in the directory of the last file added successfully, if any.
        if (m_currentDirectory != null)
        {
            fileDialog.setDirectory(m_currentDirectory);
        }

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Places the dialog's top-left corner one third of the way across and down the screen,
        // e.g. at 640, 360 on a 1920 by 1080 screen.
        fileDialog.setLocation(dim.width / 3, dim.height / 3);
        fileDialog.setVisible(true);
        String fileName = fileDialog.getFile();
        if (fileName == null)
        {
            return;
        }

        String path = fileDialog.getDirectory();
        File file = new File(path, fileName);
        // Guards against a typed name that does not exist; the directory is not remembered in that
        // case.
        if (!file.exists())
        {
            JOptionPane.showMessageDialog(null,
                                          "\"" + fileName + "\" does not exist.",
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The list shows only the file name, while the working vector keeps the full local path,
        // modification time and length used later for upload decisions and the HTML size column.
        documentList.addElement(fileName);
        m_currentDirectory = fileDialog.getDirectory();
        m_newDocumentsVector.addElement(new FileDocument(fileName, file.getPath(),
                file.
                lastModified(),
                file.length()));

    }

    void m_removeButton_actionPerformed(ActionEvent e)
    {
        // Removes the selected rows from both the list and the working vector.
        int[] indexes = documentList.getSelectedIndices();
        int n = indexes.length;
        if (n > 0)
        {
            // Descending order keeps the remaining indexes valid: for rows 1 and 3, removing 3
            // first leaves row 1 where it was, whereas removing 1 first would shift the old row 3
            // to index 2.
            for (int i = n - 1; i >= 0; i--)
            {
                documentList.remove(indexes[i]);
                m_newDocumentsVector.removeElementAt(indexes[i]);
            }
        }
    }

    void m_removeAllButton_actionPerformed(ActionEvent e)
    {
        // Clears both views together so their alignment holds; the old vector is untouched, so
        // revert still works afterwards.
        documentList.removeAll();
        m_newDocumentsVector.removeAllElements();

    }

    void m_saveButton_actionPerformed(ActionEvent e)
    {
        int option = JOptionPane.showConfirmDialog(null,
                "Are you sure you want to update all the changes?",
                "Update Confirmation",
                JOptionPane.YES_NO_CANCEL_OPTION);
        // Only an explicit yes proceeds; no, cancel and closing the dialog all abort the save.
        if (option != JOptionPane.YES_OPTION)
        {
            return;
        }
        // Copies the icon toggles into the documents' visible flags before uploading, because the
        // index and HTML are built from those flags.
        checkVisible();
        // The upload runs in its own thread so the progress monitor can update.
        Thread uploader = new UploadThread(this);
        uploader.start();
    }

    /**
     * Show the updated docs in the webpage with href link.
     */

    private boolean showDocumentsInVector() throws IOException
    {
        // Builds index.xml and contents.html in memory from the working vector, then uploads both;
        // returns true only when both uploads return a status from 200 to 399.
        boolean OK = true;

//HTML codes goes here:
        MyCharArrayWriter xmlOut = new MyCharArrayWriter();
        MyCharArrayWriter htmlOut = new MyCharArrayWriter();
        int n = m_newDocumentsVector.size();
        // An empty list publishes a fixed page saying there are no documents, without the table
        // header or the closing tags added at the end.
        if (n == 0)
        {
            htmlOut.println(noDocPage);
        }
        else
        {
            htmlOut.println(htmlHeader);

            htmlOut.println(tableHeader);

            htmlOut.println(firstRow);
        }

        // The index records every document, visible or hidden; only the HTML page leaves hidden
        // ones out.
        xmlOut.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\" ?>");
        xmlOut.println("<Documents>");
        // Counts hidden entries seen so far so the HTML numbering skips them: with entries
        // visible, hidden, visible the rows are numbered 1 and 2.
        int numInvisible = 0;
        for (int i = 0; i < n; i++)
        {
            MeetingDocument mdoc = (MeetingDocument) m_newDocumentsVector.
                    elementAt(i);
            htmlOut.println();
            if (mdoc.isFile())
            {
                FileDocument fdoc = (FileDocument) mdoc;
                String name = fdoc.getName();

// The link in the html file uses the URL-encoded name.
                String safeName = URLEncoder.encode(name);
                String path = fdoc.getpath();

                boolean visible = fdoc.isVisible();
                long lastModified = fdoc.getLastModified();
                long size = fdoc.getSize();
                xmlOut.println("  <File>");
                xmlOut.println("    <Name>" + name + "</Name>");
                xmlOut.println("    <Path>" + path + "</Path>");
                xmlOut.println("    <Visible>" + visible + "</Visible>");
                xmlOut.println("    <LastModified>" + lastModified +
                               "</LastModified>");
                xmlOut.println("    <Size>" + size + "</Size>");
                xmlOut.println("  </File>");

                if (visible)
                {

                    // Sizes use powers of 1000 with at most three fraction digits: 1000 shows as
                    // 1000bytes, 1500 as 1.5K bytes and 2500000 as 2.5M bytes.
                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setMaximumFractionDigits(3);
                    String sizeStr = (Long.toString(size)) + "bytes";
                    if (size > 1000)
                    {
                        if (size > (1000 * 1000))
                        {
                            sizeStr = nf.format( (double) size / 1000000) +
                                      "M bytes";
                        }
                        else
                        {
                            sizeStr = nf.format( (double) size / 1000) + "K bytes";
                        }
                    }
                    else
                    {
                        sizeStr = (Long.toString(size)) + "bytes";
                    }
                    // Formats the stored millisecond timestamp with the default locale's date and
                    // time style.
                    String time = DateFormat.getDateTimeInstance().format(new Date(
                            lastModified));

                    // Only the entry at index 0 writes the explicit column widths; later rows rely
                    // on the widths already set.
                    if (i == 0)
                    {
                        htmlOut.println("<TR height=\"20\" bgcolor=\"#E4ECF3\">");
                        htmlOut.println("<td width=\"10%\" bgcolor=\"#E4ECF3\">" +
                                        (i + 1 - numInvisible) + "." + "</td>");
                        htmlOut.println(
                                "<TD width==\"35%\"><div align=\"left\"><span class=\"Arial12\">");

                        htmlOut.print("<dd><a href=");
                        htmlOut.println("\"" + safeName +
                                        "\" target=\"_blank\">" + escapeHtml(name));
                        htmlOut.println("</a> </span></div></TD>");
                        htmlOut.print(
                                "<TD width=\"20%\"><div align=\"center\"><span class=\"Arial12\">");
                        htmlOut.println(sizeStr + "</span></div></TD>");
                        htmlOut.print(
                                "<td width=\"35%\"><div align=\"center\"><span class=\"Arial12\">");
                        htmlOut.println(time + "</span></div></td>");
                    }
                    else
                    {
                        // Row shading alternates by position in the working vector, not by visible
                        // row number, so a hidden entry can leave two visible rows with the same
                        // colour.
                        if (i % 2 == 0)
                        {
                            htmlOut.println("<TR bgcolor=\"#E4ECF3\"><td width=\"10%\">" +
                                            (i + 1 - numInvisible) + "." +
                                            "</td>");
                        }
                        else
                        {
                            htmlOut.println("<TR bgcolor=\"#D6E2E9\"><td width=\"10%\">" +
                                            (i + 1 - numInvisible) + "." +
                                            "</td>");
                        }
                        htmlOut.println(
                                "<TD><div align=\"left\"><span class=\"Arial12\">");

                        htmlOut.print("<dd><a href=");
                        htmlOut.println("\"" + safeName +
                                        "\" target=\"_blank\">" + escapeHtml(name));

                        htmlOut.println("</a> </span></div></TD>");
                        htmlOut.print(
                                "<TD><div align=\"center\"><span class=\"Arial12\">");
                        htmlOut.println(sizeStr + "</span></div></TD>");
                        htmlOut.print(
                                "<TD><div align=\"center\"><span class=\"Arial12\">");
                        htmlOut.println(time + "</span></div></td>");
                    }
                }
                else
                {
                    // A hidden file still goes into the index but produces no HTML row.
                    numInvisible++;
                }

            }
            else
            {
// Add it to the index file
                xmlOut.println("  <URL>");

                // URL entries store only a name and the visible flag; there is no path, size or
                // timestamp to write.
                xmlOut.println("    <Name>" + mdoc.getName() + "</Name>");
                xmlOut.println("    <Visible>" + mdoc.isVisible() + "</Visible>");

                if (mdoc.isVisible())
                {
                    String name = mdoc.getName();
                    if (i == 0)
                    {
                        htmlOut.println("<TR height=\"20\" bgcolor=\"#D6E2E9\">");
                        htmlOut.println("<td width=\"10%\" bgcolor=\"#D6E2E9\">" +
                                        (i + 1 - numInvisible) + "." + "</td>");
                        htmlOut.println(
                                "<TD width==\"35%\"><div align=\"left\"><span class=\"Arial12\">");

                        htmlOut.print("<dd><a href=");
                        // A name that parses as a URL becomes the escaped link target; any other
                        // name links to # so the row shows but leads nowhere.
                        htmlOut.println("\"" + linkTarget(name) +
                                        "\" target=\"_blank\">" + escapeHtml(name));
                        htmlOut.println("</a> </span></div></TD>");
                        htmlOut.print(
                                "<TD width=\"20%\"><div align=\"center\"><span class=\"Arial12\">");
                        htmlOut.println("<BR></span></div></TD>");
                        htmlOut.print(
                                "<td width=\"35%\"><div align=\"center\"><span class=\"Arial12\">");
                        htmlOut.println("<BR></span></div></td>");
                    }
                    else
                    {
                        if (i % 2 == 0)
                        {
                            htmlOut.println("<TR bgcolor=\"#E4ECF3\"><td width=\"10%\">" +
                                            (i + 1 - numInvisible) + "." +
                                            "</td>");
                        }
                        else
                        {
                            htmlOut.println("<TR bgcolor=\"#D6E2E9\"><td width=\"10%\">" +
                                            (i + 1 - numInvisible) + "." +
                                            "</td>");
                        }
                        htmlOut.println(
                                "<TD><div align=\"left\"><span class=\"Arial12\">");

                        htmlOut.print("<dd><a href=");
                        htmlOut.println("\"" + linkTarget(name) +
                                        "\" target=\"_blank\">" + escapeHtml(name));

                        htmlOut.println("</a> </span></div></TD>");
                        htmlOut.print(
                                "<TD><div align=\"center\"><span class=\"Arial12\">");
                        htmlOut.println("<BR></span></div></TD>");
                        htmlOut.print(
                                "<TD><div align=\"center\"><span class=\"Arial12\">");
                        htmlOut.println("<BR></span></div></td>");
                    }
                }
                else
                {
                    numInvisible++;
                }
                xmlOut.println("  </URL>");
            }
        } // end for
        xmlOut.println("</Documents>");

        // Closes the nested tables opened by tableHeader; skipped for an empty list because
        // noDocPage is a complete page already.
        if (n != 0)
        {
            htmlOut.println("        </table>"); // end the table
            htmlOut.println("\t</td>");
            htmlOut.println("   </tr>");
            htmlOut.println("</TBODY>");
            htmlOut.println("</TABLE>");
            htmlOut.println("</body>"); // end the body
            htmlOut.println("</html>");
        }

//char2byte
        htmlOut.flush();
        xmlOut.flush();

        char chars[] = xmlOut.toCharArray();
        char htmlChars[] = htmlOut.toCharArray();

        int fileSize = chars.length;
        int fileSize2 = htmlChars.length;
        byte bytes[] = new byte[fileSize];
        byte htmlBytes[] = new byte[fileSize2];

        // The cast keeps only the low eight bits of each char, so characters up to U+00FF come out
        // as the ISO-8859-1 bytes the XML header declares.
        for (int i = 0; i < fileSize; i++)
        {
            bytes[i] = (byte) chars[i];
        }
        ByteArrayInputStream xmlStream = new ByteArrayInputStream(bytes);

        for (int i = 0; i < fileSize2; i++)
        {
            htmlBytes[i] = (byte) htmlChars[i];
        }
        ByteArrayInputStream htmlStream = new ByteArrayInputStream(htmlBytes);
//end byte2char

        HttpMessage indexFile = null;
        HttpMessage contentsFile = null;

        try
        {
            // Both files go to fixed names under the document root, and index.xml is the file
            // readIndexFileFromServer reads back on the next start.
            indexFile = HttpUtils.upload(xmlStream,
                                         new URL(m_docRoot +
                    "/" +
                    "index.xml"),
                                         m_userID, m_password);
            contentsFile = HttpUtils.upload(htmlStream,
                                            new URL(m_docRoot +
                    "/" +
                    "contents.html"),
                                            m_userID, m_password);
        }
        catch (Exception ex)
        {
            if (DEBUG)
            {
                System.out.println("Failed, sorry");
            }
            OK = false;
        }

        // Either upload missing, from an exception, or returning a code outside 200 to 399 marks
        // the whole publish as failed.
        if (indexFile != null && contentsFile != null &&
            (indexFile.getResponseCode() / 200) == 1 &&
            (contentsFile.getResponseCode() / 200) == 1)
        {
            if (DEBUG)
            {
                System.out.println("Copied, Ok!");
            }
        }
        else
        {
            OK = false;
        }

//Clear all the stuff.
        xmlStream.close();
        // Closing these in-memory streams has no effect on the data already uploaded.
        xmlOut.close();
        htmlStream.close();
        htmlOut.close();

        return OK;
    }

    /**
     * Makes each document's visible flag agree with its row's toggle icon, where a selected icon
     * means hidden.
     */
    void checkVisible()
    {
// See if anything in icon changes. Remember both
// the checkbox and the index bar.
        for (int i = 0; i < documentList.getItemCount(); i++)
        {

// This part is for checkbox's marked vs. index bar.
            boolean b1 = documentList.isIconSelectedAt(i);
            MeetingDocument mdoc = (MeetingDocument) m_newDocumentsVector.
                    elementAt(i);
            boolean b2 = mdoc.isVisible();

            // Equal values mean they disagree, since selected should pair with not visible: a
            // selected icon on a visible document gives true and true, so the flag is flipped to
            // false.
            if (b1 == b2)
            {
                mdoc.setVisible(!b2);
                m_newDocumentsVector.setElementAt(mdoc, i);
            }
        }
    }

    private boolean needUpload(FileDocument fdoc)
    {
// The file needs uploading unless the old index already holds a file
// with the same path and the same last-modified time.

        String path = fdoc.getpath();
        long time = fdoc.getLastModified();

        // Since the working vector holds the same objects as the old one, a file that came from
        // the server index always finds itself here and is skipped, while a file added in this
        // session is uploaded unless the index already lists its path with the same timestamp.
        for (int i = 0; i < m_oldDocumentsVector.size(); i++)
        {

            MeetingDocument oldMeetingDoc = (MeetingDocument) m_oldDocumentsVector.
                    elementAt(i);
            if (oldMeetingDoc.isFile())
            {
                FileDocument oldDoc = (FileDocument) oldMeetingDoc;
                if (path.equals(oldDoc.getpath()))
                {
                    if (time == oldDoc.getLastModified())
                    {
                        if (DEBUG)
                        {
                            System.out.println(oldDoc.getName() +
                                               "   : the exactly same file is already on the server");
                        }
                        return false;
                    }
                }
            }
        }
        if (DEBUG)
        {
            System.out.println(fdoc.getName() +
                               "   : Really need upload, either not on the server, " +
                               "or some changes' been made");
        }
        return true;
    }

    private void initList()
    {
        // Row i is filled from old entry i, so the list starts aligned with the cloned working
        // vector.
        for (int i = 0; i < m_oldDocumentsVector.size(); i++)
        {
            MeetingDocument fdoc = (MeetingDocument) m_oldDocumentsVector.
                    elementAt(i);
            documentList.addElement(fdoc.getName());
            // Hidden documents start with their icon selected, the inverse of the visible flag.
            documentList.setIconSelectedAt(i, !fdoc.isVisible());
        }
    }

//source code for no Doc html page
    private String noDocPage =
            "<html>\n" +
            "<head>\n" +
            "<title>documentList</title>\n" +
            "<style type=\"text/css\">\n" +
            "<!--\n" +
            ".Arial14 {  font-family: Arial, Helvetica, sans-serif; font-size: 14px; text-decoration: none; font-weight: bold ; color: #FFFFFF}" +
            "-->\n" +
            "</style>\n" +
            "</head>\n" +
            "<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n" +
            "<table width=\"100%\" border=0>\n" +
            "<tr>\n" +
            "   <td>\n" +
            "       <table width=\"90%\" height=\"30\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" bordercolor=\"#FFFFFF\">\n" +
            "\t\t<tr>" +
            "<td align=\"center\"><font face=\"Arial,Helvetica\"><font size=+1>There are no documents currently.\n" +
            "\t\t\t</font></font></td>\n" +
            "\t\t</tr>\n" +
            "       </table>\n"
            + "   </td>\n" +
            "</tr>\n" +
            "</table>\n" +
            "</body>\n" +
            "</html>";

    /**
     * Page start for a non-empty list, followed by tableHeader and firstRow; it defines the style
     * classes the rows refer to.
     */
    private String htmlHeader =
            "<html>\n" +
            "<head>\n" +
            "<title>documentList</title>\n" +
            "<META content=\"text/html; charset=windows-1252\" http-equiv=Content-Type>\n" +
            "<META content=\"MSHTML 5.00.2920.0\" name=GENERATOR>\n" +
            "<style type=\"text/css\">\n" +
            "<!--    \n" +
            ".Arial14 {  font-family: Arial, Helvetica, sans-serif; font-size: 14px; text-decoration: none; font-weight: bold ; color: #FFFFFF}\n" +
            ".Arial14red {  font-family: Arial, Helvetica, sans-serif; font-size: 14px; text-decoration: none; color: #FF3300; line-height: normal}\n" +
            ".Arial12yellow {  font-family: Arial, Helvetica, sans-serif; font-size: 12px; font-weight: bold; color: #000000; text-decoration: none}\n" +
            ".Arial12{  font-family: Arial, Helvetica, sans-serif; font-size: 12px; line-height: normal; color: #000000; text-decoration: none}\n" +
            "-->\n" +
            "</style>\n" +
            "</head>\n";

    /**
     * Opens the body and the outer and inner tables that showDocumentsInVector closes after the
     * last row.
     */
    private String tableHeader =
            "<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" link=\"#006699\" vlink=\"#999999\" alink=\"#33CCFF\">\n" +
            "<table width=\"90%\" border=\"1\" cellspacing=0 cellpadding=0 align=\"center\" bordercolor=\"#333333\">\n" +
            "<TBODY> \n<tr>\n" +
            "<td>\n" +
            "<table width=\"100%\" border=\"0\" cellpadding=\"1\" cellspacing=\"1\">\n";

    /**
     * Header row of the document table, with columns for number, name, size and last-modified
     * time.
     */
    private String firstRow =
            "<tr>\n" +
            "   <td width=\"10%\" height=\"20\" bgcolor=\"#115EAA\"><span" +
            "class=\"Arial14\">&nbsp;&nbsp;&nbsp;&nbsp;</span></td>\n" +
            "   <td width=\"35%\" height=\"20\" align=\"center\"bgcolor=\"#115EAA\"><span class=\"Arial14\">Name</span></td>\n" +
            "   <td width=\"20%\" height=\"20\" align=\"center\"bgcolor=\"#115EAA\"><span class=\"Arial14\">Size</span></td>\n" +
            "   <td width=\"35%\" height=\"20\" align=\"center\"bgcolor=\"#115EAA\"><span class=\"Arial14\">Last Modified</span></td>\n" +
            "</tr>\n";

    JButton m_revertButton = new JButton();
    VerticalFlowLayout leftLayout = new VerticalFlowLayout();
    FlowLayout bottomLayout = new FlowLayout();
    VerticalFlowLayout rightLayout = new VerticalFlowLayout();
    /**
     * Empty panels added between the add and remove buttons as spacing.
     */
    JPanel rightSpacer1 = new JPanel();
    JPanel rightSpacer2 = new JPanel();

    /**
     * Discards all edits by rebuilding the list from the old vector and re-copying it into the
     * working vector.
     */
    void m_revertButton_actionPerformed(ActionEvent e)
    {
        documentList.removeAll();
        for (int i = 0; i < m_oldDocumentsVector.size(); i++)
        {
            MeetingDocument mdoc = (MeetingDocument) m_oldDocumentsVector.
                    elementAt(i);
            // Passes the hidden state together with the name, matching the icon rule used by
            // initList.
            documentList.addElement(mdoc.getName(), !mdoc.isVisible());
        }

        // Re-clones rather than reusing the old vector, so later edits to the working list leave
        // the server copy intact; the documents themselves are still shared objects.
        m_newDocumentsVector = (Vector) m_oldDocumentsVector.clone();

    }

//Orig. Upload files
    protected void uploadFile()
    {
        // Uploads each file in the working vector that is neither already uploaded in this session
        // nor unchanged on the server, tracks progress by bytes, then publishes the index and HTML
        // page.
        System.out.println("file uploading...");
        boolean uploadSucceeded = true;
        File src = null;
        URL dst = null;
        int numItem = m_newDocumentsVector.size();
        // Progress is measured in bytes across all files, including ones that will be skipped, so
        // the bar reaches its maximum when every file has been visited.
        long size = getTotalFileSize();
        MyProgressMonitor progressMonitor = new MyProgressMonitor(this,
                                           "Uploading ...",
                                           "Initializing...",
                                           0, 100);
        progressMonitor.setMillisToDecideToPopup(100);
        progressMonitor.setMillisToPopup(100);
        // The byte total is cast to int for the monitor's maximum.
        progressMonitor.setMaximum( (int) size);

        int counter = 0;
        // Starts the bar at 10 so it shows some progress before the first file; with a 1000-byte
        // total the string reads 1% complete, and with no files the total is 0, so the division is
        // infinite and the int cast turns it into Integer.MAX_VALUE.
        progressMonitor.setProgress(counter + 10);
        progressMonitor.setProgressString("Operation is " +
                                     ( (int) ( (double) (counter +
                10) / (double) size * 100)) +
                                     "% complete");

        for (int i = 0; i < numItem; i++)
        {
            MeetingDocument mdoc = (MeetingDocument) m_newDocumentsVector.
                    elementAt(i);
            if (mdoc.isFile())
            {
                FileDocument fdoc = (FileDocument) mdoc;
                // Files marked as uploaded earlier, for example by a previous save that partly
                // failed, are not sent again.
                if (!fdoc.isUploadedSuccessfully())
                {
                    src = new File(fdoc.getpath());

// Now the serious work begins.
                    if (needUpload(fdoc))
                    {
                        try
                        {
                            // Each file is stored directly under the document root by its
                            // URL-encoded name, the same encoded name the HTML links point to.
                            dst = new URL(m_docRoot +
                                          "/" +
                                          URLEncoder.encode(fdoc.getName()));
                        }
                        catch (Exception e)
                        {}
                        HttpMessage message = null;
                        try
                        {
                            InputStream in = new BufferedInputStream(new FileInputStream(
                                    src));

                            message = HttpUtils.upload(in, dst, m_userID,
                                    m_password);

                            // Only a 200 to 399 status marks the file uploaded, which lets a later
                            // save skip it.
                            if ( (message.getResponseCode() / 200) == 1)
                            {
                                if (DEBUG)
                                {
                                    System.out.println("Copy done.");
                                }
                                // The flag lives on the document object itself, so it persists
                                // between saves in the same session.
                                fdoc.setUploadedSuccessfully(true);
                                m_newDocumentsVector.setElementAt(fdoc, i);
                            }
                            else
                            {
                                System.out.println("Copy failed.");
                                uploadSucceeded = false;
                            }
                        }
                        catch (Exception ex)
                        {
                            System.out.println("Failed while uploading");
                            ex.printStackTrace();
                            uploadSucceeded = false;
                        }
                    } // end of needUpload
                }
                else
                {
                    if (DEBUG)
                    {
                        System.out.println(mdoc.getName() +
                                           "already uploaded successfully, no need to upload it again");
                    }
                }
                // Advances by the file's stored size whether it was uploaded, skipped or failed,
                // so the bar always ends at the total.
                counter = (int) (counter + fdoc.getSize());
                progressMonitor.setProgress(counter);
                progressMonitor.setProgressString("Operation is " +
                                             ( (int) ( (double) counter /
                        (double) size * 100)) + "% complete");
            }
        }

// Task done. Clean the progress monitor
        progressMonitor.close();

        // showDocumentsInVector is called before the && so the index and page are still published
        // when a file upload failed; placing it second would let short-circuit evaluation skip it.
        try
        {
// Make a new index file.
            uploadSucceeded = showDocumentsInVector() && uploadSucceeded;
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            uploadSucceeded = false;
        }

        // One message covers everything: any failed file, failed index upload or failed page
        // upload shows the error dialog.
        if (uploadSucceeded)
        {
            System.out.println("Succeeded!\n");
            JOptionPane.showMessageDialog(null,
                                          "All files uploaded to server successfully!",
                                          "Succeed",
                                          JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            JOptionPane.showMessageDialog(null,
                                          "Some file(s) failed to upload, try it again",
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Adds up the stored sizes of file documents only; URL documents contribute nothing, so a list
     * of only URLs totals 0.
     */
    private long getTotalFileSize()
    {
        long size = 0;

        for (int i = 0; i < m_newDocumentsVector.size(); i++)
        {
            MeetingDocument mdoc = (MeetingDocument) m_newDocumentsVector.
                    elementAt(i);
            if (mdoc.isFile())
            {
                FileDocument fdoc = (FileDocument) mdoc;
                size += fdoc.getSize();
            }

        }
        return size;
    }

// Reads the password from the given URL.

    private String getPassword(String passwdURL)
    {
        // Reads the password from a URL whose body wraps it in double quotes; returns null when
        // the URL is malformed or cannot be opened.
        URL url = null;
        try
        {
            url = new URL(passwdURL);
        }
        catch (MalformedURLException e)
        {
            System.err.println("Invalid URL");
            return null;
        }
        // A single read into a 100-byte buffer takes at most 100 bytes, and possibly fewer if the
        // stream returns its data in parts.
        byte[] buffer = new byte[100];
        InputStream in = null;
        int n = 0;
        try
        {
            in = url.openStream();
            n = in.read(buffer);
        }
        catch (IOException e)
        {
            System.err.println("Cannot open stream to " + url.toString());
            return null;
        }

        StringBuffer sb = new StringBuffer(n);
        for (int i = 0; i < n; i++)
        {
            sb.append( (char) buffer[i]);
        }

//the password is surounded with "" pairs.
//Get rid of the quotation sign.
        String s = sb.toString();
        // Keeps the text between the first and last double quote, so a body of "abc" followed by a
        // newline yields abc.
        return s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\""));
    }

    /**
     * Replaces the five characters that carry meaning in HTML text or quoted attributes with
     * entities; e.g. a & b becomes a &amp; b.
     */
    private static String escapeHtml(String s)
    {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Only names that java.net.URL accepts become link targets; a name without a scheme such as
     * example.org/page returns #.
     */
    private static String linkTarget(String name)
    {
        try
        {
            new URL(name);
            return escapeHtml(name);
        }
        catch (MalformedURLException e)
        {
            return "#";
        }
    }

    /**
     * Loads one image resource relative to this class; returns null when reading fails.
     */
    private Icon getIcon(String iconName)
    {
        ImageIcon icon = null;
        try
        {
            icon = new ImageIcon(
                    StreamUtil.inputStreamToBytes(this.getClass().getResourceAsStream(iconName)));
        }
        catch (IOException e)
        {
            System.out.println("MyOptionPane --- Unable to get Icon " + iconName);
        }
        return icon;
    }

    /**
     * Walks the text for File and URL blocks and always takes whichever opening tag comes first,
     * so documents come back in the order the index lists them.
     */
    private Vector parseXMLString(String str)
    {
        Vector v = new Vector();
        int fileBeginIndex = str.indexOf("<File>");
        int fileEndIndex = str.indexOf("</File>");
        int urlBeginIndex = str.indexOf("<URL>");
        int urlEndIndex = str.indexOf("</URL>");
        // Loops while either kind of block remains; each branch adds one document and advances
        // only that kind's start and end positions.
        while (fileBeginIndex != -1 || urlBeginIndex != -1)
        {
            if (fileBeginIndex == -1) // only URL exists
            {
                // The offset 5 is the length of <URL>, so the substring is the block's inner text.
                v.addElement(constructURLDoc(str.substring(urlBeginIndex + 5,
                        urlEndIndex)));
                // The next search starts from the end tag just consumed, so the same block is
                // never read twice.
                urlBeginIndex = str.indexOf("<URL>", urlEndIndex);
                urlEndIndex = str.indexOf("</URL>", urlEndIndex + 5);
            }
            else if (urlBeginIndex == -1)
            {
                v.addElement(constructFileDoc(str.substring(fileBeginIndex + 6,
                        fileEndIndex)));
                fileBeginIndex = str.indexOf("<File>", fileEndIndex);
                fileEndIndex = str.indexOf("</File>", fileEndIndex + 6);
            }
            else if (fileBeginIndex < urlBeginIndex)
            {
                // Offset 6 is the length of <File>; the same advance as in the file-only branch
                // follows.
                v.addElement(constructFileDoc(str.substring(fileBeginIndex + 6,
                        fileEndIndex)));
                fileBeginIndex = str.indexOf("<File>", fileEndIndex);
                fileEndIndex = str.indexOf("</File>", fileEndIndex + 6);
            }
            else
            {
                v.addElement(constructURLDoc(str.substring(urlBeginIndex + 5,
                        urlEndIndex)));
                urlBeginIndex = str.indexOf("<URL>", urlEndIndex);
                urlEndIndex = str.indexOf("</URL>", urlEndIndex + 5);
            }
        }

        return v;
    }

    /**
     * Pulls each field from the inner text of one File block; the added offsets 6, 9 and 14 are
     * the lengths of <Name>, <Visible> and <LastModified>.
     */
    private FileDocument constructFileDoc(String str)
    {

        String name = str.substring(str.indexOf("<Name>") + 6,
                                    str.indexOf("</Name>"));
        String path = str.substring(str.indexOf("<Path>") + 6,
                                    str.indexOf("</Path>"));
        String visibleStr = str.substring(str.indexOf("<Visible>") + 9,
                                          str.indexOf("</Visible>"));
        String lastmodifiedStr = str.substring(str.indexOf("<LastModified>") + 14,
                str.indexOf("</LastModified>"));
        String sizeStr = str.substring(str.indexOf("<Size>") + 6,
                                       str.indexOf("</Size>"));

        // A timestamp or size that is not a valid long stays 0 instead of failing the whole parse.
        long size = 0;
        long lastmodified = 0;
        try
        {
            lastmodified = Long.parseLong(lastmodifiedStr);
        }
        catch (NumberFormatException e)
        {}
        try
        {
            size = Long.parseLong(sizeStr);
        }
        catch (NumberFormatException e)
        {}
        // Only the text true in any letter case makes the document visible; any other value hides
        // it.
        boolean visible = visibleStr.equalsIgnoreCase("true");
        return new FileDocument(name, path, visible, lastmodified, size);
    }

    /**
     * Reads the name and visibility from one URL block's inner text, using the same tag-offset
     * scheme as constructFileDoc.
     */
    private URLDocument constructURLDoc(String str)
    {
        String name = str.substring(str.indexOf("<Name>") + 6,
                                    str.indexOf("</Name>"));
        String visibleStr = str.substring(str.indexOf("<Visible>") + 9,
                                          str.indexOf("</Visible>"));
        boolean visible = visibleStr.equalsIgnoreCase("true");
        return new URLDocument(name, visible);
    }
}
