/*
 * Holds one file entry's local path, modification time and size, along with the name and
 * visibility kept by MeetingDocument, plus a flag that records whether its upload succeeded. The
 * flag starts false and changes only through setUploadedSuccessfully.
 */
package com.anabas.util.misc;

/**
 * A local file in the meeting's document list, stored on the document
 * server under its name.
 */
public class FileDocument
        extends MeetingDocument
{
    private String m_path;
    private long m_lastModified;
    private long m_size;
    private boolean m_uploadedSuccessfully = false;

    public FileDocument(String name, String path, boolean visible,
                        long lastModified, long size)
    {
        super(name, visible);
        m_path = path;
        m_lastModified = lastModified;
        m_size = size;
    }

    public FileDocument(String name, String path, long lastModified, long size)
    {
        // Shorthand that makes the document visible.
        this(name, path, true, lastModified, size);
    }

    public String getpath()
    {
        return m_path;
    }

    public long getLastModified()
    {
        return m_lastModified;
    }

    public long getSize()
    {
        return m_size;
    }

    public boolean isUploadedSuccessfully()
    {
        return m_uploadedSuccessfully;
    }

    public void setUploadedSuccessfully(boolean uploaded)
    {
        m_uploadedSuccessfully = uploaded;
    }

    /**
     * Always true, which marks this entry as a file, not a URL.
     */
    public boolean isFile()
    {
        return true;
    }
}
