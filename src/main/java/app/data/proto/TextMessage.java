/*
 * Holds a single text string as a protobuf-lite message and serves as the element type of
 * PhotoRecord's items list. Every runtime request goes through dynamicMethod. MERGE_FROM_STREAM
 * reads field 1 and skips any other field, VISIT merges or compares the one string, and GET_PARSER
 * builds the shared parser on first use.
 */
package app.data.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TextMessage extends GeneratedMessageLite<TextMessage, TextMessage.TextMessageBuilder> implements MessageLiteOrBuilder {
    private static final TextMessage defaultInstance;
    private static volatile Parser<TextMessage> parser;
    /**
     * Stays "" until field 1 is read, so it is never null.
     */
    private String text = "";

    public static final class TextMessageBuilder extends GeneratedMessageLite.Builder<TextMessage, TextMessageBuilder> implements MessageLiteOrBuilder {
        private TextMessageBuilder() {
            super(TextMessage.defaultInstance);
        }
    }

    static {
        // defaultInstance is set before makeImmutable() and before any builder exists, because the
        // TextMessageBuilder constructor reads it.
        TextMessage textMessage = new TextMessage();
        defaultInstance = textMessage;
        textMessage.makeImmutable();
    }

    /**
     * Private: instances come only from NEW_MUTABLE_INSTANCE and the static block.
     */
    private TextMessage() {
    }

    /**
     * Returns the lazily built parser through the GET_PARSER branch; PhotoRecord passes it to
     * readMessage for each item.
     */
    public static Parser<TextMessage> getParser() {
        return defaultInstance.getParserForType();
    }

    // Handles the message operations requested by the runtime.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TextMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // There are no repeated or message fields, so there is nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new TextMessageBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TextMessage other = (TextMessage) arg1;
                // Under a merge, a non-empty other.text replaces this one, and an empty one leaves
                // it unchanged.
                this.text = visitor.visitString(!this.text.isEmpty(), this.text, !other.text.isEmpty(), other.text);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag != 10) {
                            // skipField returns false on an end-group tag, which ends this
                            // message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            this.text = input.readStringRequireUtf8();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        // Wrapped because dynamicMethod declares no checked exceptions; the
                        // partial message travels on the cause.
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        InvalidProtocolBufferException invalidException = new InvalidProtocolBufferException(ioException.getMessage());
                        invalidException.setUnfinishedMessage(this);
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
        if (parser == null) {
            synchronized (TextMessage.class) {
                // The second check under the lock keeps two racing threads from each building a
                // parser.
                if (parser == null) {
                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                }
            }
        }
        return parser;
    }
}
