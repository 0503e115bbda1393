package app.data.proto;

import java.io.IOException;

/**
 * Message with a single string field, text. The empty string is both the default value and the
 * value treated as unset.
 */
public final class TextMessage extends c.b.e.i<TextMessage, TextMessage.TextMessageBuilder> implements c.b.e.o {
    private static final TextMessage defaultInstance;
    private static volatile c.b.e.q<TextMessage> parser;
    private String text = "";

    public static final class TextMessageBuilder extends c.b.e.i.b_2<TextMessage, TextMessageBuilder> implements c.b.e.o {
        private TextMessageBuilder() {
            super(TextMessage.defaultInstance);
        }
    }

    static {
        // defaultInstance is assigned before p() runs and before any builder exists, because the
        // TextMessageBuilder constructor reads it.
        TextMessage textMessage = new TextMessage();
        defaultInstance = textMessage;
        textMessage.p();
    }

    private TextMessage() {
    }

    public static c.b.e.q<TextMessage> getParser() {
        return defaultInstance.f();
    }

    // Handles the message operations requested by the runtime.
    @Override
    protected final Object i(c.b.e.i.i_2 methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TextMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new TextMessageBuilder();
            case VISIT:
                c.b.e.i.j visitor = (c.b.e.i.j) arg0;
                TextMessage other = (TextMessage) arg1;
                // Presence is judged by emptiness, so an empty text never counts as set during a
                // merge.
                this.text = visitor.b(!this.text.isEmpty(), this.text, true ^ other.text.isEmpty(), other.text);
                c.b.e.i.h_2 mergeVisitor = c.b.e.i.h_2.a;
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                c.b.e.e_2 input = (c.b.e.e_2) arg0;
                c.b.e.g_2 extensionRegistry = (c.b.e.g_2) arg1;
                while (!done) {
                    try {
                        int tag = input.z();
                        // Tag 0 marks the end of the input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag != 10) {
                            if (!input.C(tag)) {
                                done = true;
                            }
                        } else {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A second occurrence
                            // overwrites the first, so the last value wins.
                            this.text = input.y();
                        }
                    } catch (c.b.e.k e) {
                        e.h(this);
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        c.b.e.k invalidException = new c.b.e.k(ioException.getMessage());
                        invalidException.h(this);
                        throw new RuntimeException(invalidException);
                    }
                }
                return defaultInstance;
            case GET_PARSER:
                break;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                throw new UnsupportedOperationException();
        }
        // Double-checked locking uses the volatile field and a second check under the class lock.
        // Every caller gets the same single parser, and later calls skip the lock.
        if (parser == null) {
            synchronized (TextMessage.class) {
                if (parser == null) {
                    parser = new c.b.e.i.c_2<>(defaultInstance);
                }
            }
        }
        return parser;
    }
}
