package com.anabas.util.misc;

/**
 * One entry of a meeting's document list: a file kept on the document
 * server or a URL. Hidden documents stay in the list but are not shown
 * to the meeting.
 */
public abstract class MeetingDocument
{
    private String m_name;
    private boolean m_visible;

    protected MeetingDocument(String name, boolean visible)
    {
        m_name = name;
        m_visible = visible;
    }

    public String getName()
    {
        return m_name;
    }

    public boolean isVisible()
    {
        return m_visible;
    }

    public void setVisible(boolean visible)
    {
        m_visible = visible;
    }

    /**
     * True for a file that is uploaded to the server, false for a URL.
     */
    public abstract boolean isFile();
}
