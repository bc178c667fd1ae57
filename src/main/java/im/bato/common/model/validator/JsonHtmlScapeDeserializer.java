package im.bato.common.model.validator;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

/**
 * Jackson deserializer for user-typed text fields of request bodies: it HTML-escapes the string
 * as it is read, so the text is stored and sent on escaped, and clients unescape it for display.
 * It only acts on reads; writing a field leaves it as it is. A JSON null never reaches it and
 * stays null.
 */
public class JsonHtmlScapeDeserializer extends StdDeserializer<String> {

    public JsonHtmlScapeDeserializer() {
        super(String.class);
    }

    /**
     * Numbers and booleans are read as their text and escaped like strings.
     */
    @Override
    public String deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        String value = parser.getValueAsString();
        if (value == null) {
            return (String) context.handleUnexpectedToken(String.class, parser);
        }
        return escapeHtml(value);
    }

    /**
     * Each character is replaced on its own, so text that already holds an entity is escaped once
     * more: {@code &lt;} becomes {@code &amp;lt;}. For example {@code a<b & "c"} becomes
     * {@code a&lt;b &amp; &quot;c&quot;}.
     */
    private static String escapeHtml(String text) {
        StringBuilder escaped = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&#39;");
                    break;
                case '`':
                    escaped.append("&#96;");
                    break;
                default:
                    escaped.append(c);
                    break;
            }
        }
        return escaped.toString();
    }
}
