package com.anabas.util.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Requests to the meeting's document server, signed in with HTTP Basic
 * authentication. A status that is not a success comes back in the
 * HttpMessage; an IOException means the connection itself failed.
 */
public class HttpUtils
{
    public static HttpMessage download(URL url, String user, String password)
            throws IOException
    {
        return response(open(url, user, password));
    }

    /**
     * Stores the stream's bytes at url with PUT, and closes the stream.
     */
    public static HttpMessage upload(InputStream in, URL url, String user,
                                     String password) throws IOException
    {
        HttpURLConnection connection = open(url, user, password);
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (InputStream source = in; OutputStream out = connection.getOutputStream())
        {
            source.transferTo(out);
        }
        return response(connection);
    }

    private static HttpURLConnection open(URL url, String user, String password)
            throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        String credentials = user + ":" + password;
        connection.setRequestProperty("Authorization", "Basic " +
                Base64.getEncoder().encodeToString(
                credentials.getBytes(StandardCharsets.UTF_8)));
        return connection;
    }

    private static HttpMessage response(HttpURLConnection connection)
            throws IOException
    {
        int code = connection.getResponseCode();
        InputStream body = code < HttpURLConnection.HTTP_BAD_REQUEST
                ? connection.getInputStream() : connection.getErrorStream();
        return new HttpMessage(code, body);
    }
}
