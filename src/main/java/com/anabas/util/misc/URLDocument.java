package com.anabas.util.misc;

/**
 * A URL in the meeting's document list; only its address is kept.
 */
public class URLDocument
        extends MeetingDocument
{
    public URLDocument(String name, boolean visible)
    {
        super(name, visible);
    }

    public URLDocument(String name)
    {
        this(name, true);
    }

    public boolean isFile()
    {
        return false;
    }
}
