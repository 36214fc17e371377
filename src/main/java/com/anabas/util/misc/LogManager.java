package com.anabas.util.misc;

/**
 * Log lines of a module: messages go to standard output, errors to
 * standard error.
 */
public class LogManager
{
    public static void log(String module, String message)
    {
        System.out.println("[" + module + "] " + message);
    }

    public static void err(String module, String message)
    {
        System.err.println("[" + module + "] " + message);
    }
}
