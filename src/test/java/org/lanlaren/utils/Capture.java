/*
 * Test helper that sends both System.out and System.err into one UTF-8 buffer while a body runs,
 * then restores the original streams and returns the captured text.
 */
package org.lanlaren.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 测试辅助:捕获一段代码向System.out和System.err打印的内容
 */
public class Capture {

    /**
     * Lets tests pass lambdas that throw checked exceptions, such as calls to main methods.
     */
    public interface Body {
        void run() throws Exception;
    }

    public static String output(Body body) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so printed lines reach the buffer before it is turned into a string.
        PrintStream capture = new PrintStream(buffer, true, "UTF-8");
        System.setOut(capture);
        System.setErr(capture);
        try {
            body.run();
        } finally {
            // Restoring in finally means a throwing body still leaves the real streams in place;
            // its exception propagates and no text is returned.
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString("UTF-8");
    }
}
