/*
 * Reads JSON from a server response while counting the characters that pass through the source
 * reader, which is wrapped in a filter before the parent parser sees it.
 */
package app.io;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * JsonReader over a server response that counts the characters read from it.
 */
public class ResponseReader extends JsonReader {
    private final CountingReader counter;

    public ResponseReader(Reader in) {
        // The private constructor lets one CountingReader be both the parent's source and the
        // stored field, because nothing can be assigned before super runs.
        this(new CountingReader(in));
    }

    private ResponseReader(CountingReader counter) {
        super(counter);
        this.counter = counter;
    }

    public long getBytesRead() {
        // Counts characters, not bytes, handed to the parser so far.
        return counter.count;
    }

    private static class CountingReader extends FilterReader {
        long count;

        CountingReader(Reader in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int c = super.read();
            // End of stream (-1) adds nothing to the count.
            if (c != -1) count++;
            return c;
        }

        @Override
        public int read(char[] buffer, int offset, int length) throws IOException {
            int n = super.read(buffer, offset, length);
            if (n > 0) count += n;
            return n;
        }
    }
}
