package app.io;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Streaming JSON reader with one addition: expect, which consumes the next token only if it is the
 * given one and throws IOException otherwise.
 */
public class JsonReader extends com.google.gson.stream.JsonReader {

    public JsonReader(Reader in) {
        super(in);
    }

    public void expect(JsonToken token) throws IOException {
        JsonToken next = peek();
        if (next != token) {
            throw new IOException("Expected " + token + " but was " + next);
        }
        switch (token) {
            case BEGIN_OBJECT: beginObject(); break;
            case END_OBJECT: endObject(); break;
            case BEGIN_ARRAY: beginArray(); break;
            case END_ARRAY: endArray(); break;
            default: skipValue();
        }
    }
}
