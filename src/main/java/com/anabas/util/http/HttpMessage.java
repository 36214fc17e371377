package com.anabas.util.http;

import java.io.InputStream;

/**
 * What the server sent back for a request: its status and its body.
 */
public class HttpMessage
{
    private int m_responseCode;
    private InputStream m_inputStream;

    public HttpMessage(int responseCode, InputStream inputStream)
    {
        m_responseCode = responseCode;
        m_inputStream = inputStream;
    }

    public int getResponseCode()
    {
        return m_responseCode;
    }

    /**
     * The response body; null where the server sent none.
     */
    public InputStream getInputStream()
    {
        return m_inputStream;
    }
}
