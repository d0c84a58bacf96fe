package com.norvodex.mailserver;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the mail server that delivers the forgot-password code to the user's security
 * email. That server is not available here, so nothing is sent over the network: each message is
 * appended to a local outbox, the text file {@code mail_outbox.txt} in the app's files dir, where
 * a run (or a test) can read it.
 */
public final class MailServer {

    public static final String OUTBOX_FILE_NAME = "mail_outbox.txt";

    private MailServer() {
    }

    public static File getOutbox(Context context) {
        return new File(context.getFilesDir(), OUTBOX_FILE_NAME);
    }

    /**
     * "Delivers" one message by appending it to the outbox. Throws when the address is empty or
     * the outbox cannot be written, as a failed delivery would.
     */
    public static synchronized void send(Context context, String to, String subject, String body) throws IOException {
        if (to == null || to.trim().isEmpty()) {
            throw new IOException("No recipient");
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(getOutbox(context), true), StandardCharsets.UTF_8)) {
            writer.write("To: " + to + "\n");
            writer.write("Subject: " + subject + "\n");
            writer.write("\n" + body + "\n");
            writer.write("----\n");
        }
    }
}
