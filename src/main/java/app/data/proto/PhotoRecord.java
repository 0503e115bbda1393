/*
 * Holds one photo's metadata as a protobuf-lite message and reads it from the protobuf wire
 * format. A caller gets a record from parseFrom(byte[]), which has the runtime create a fresh
 * instance and run the MERGE_FROM_STREAM branch of dynamicMethod to fill its fields. Six getters
 * expose part of those fields. The other runtime requests also go through dynamicMethod's switch:
 * builders, merging or comparing through VISIT, freezing, the default instance and the parser. The
 * shared default instance and a lazily built parser are the only static state, and each entry in
 * items is a TextMessage read with TextMessage's parser.
 */
package app.data.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class PhotoRecord extends GeneratedMessageLite<PhotoRecord, PhotoRecord.PhotoRecordBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared, frozen empty record that serves as the template for builders and the parser, and is
     * the value several switch branches return.
     */
    private static final PhotoRecord defaultInstance;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked lock at the end of
     * dynamicMethod hands other threads a fully built parser.
     */
    private static volatile Parser<PhotoRecord> parser;
    private String author = "";
    /**
     * Not read from the stream; only the merge visitor in the VISIT branch changes it.
     */
    private int bitFlags;
    private String category = "";
    private long createdTime;
    private String description = "";
    /**
     * Starts as the shared empty list, which cannot be modified, so MERGE_FROM_STREAM copies it
     * before its first add.
     */
    private Internal.ProtobufList<TextMessage> items = emptyProtobufList();
    private long modifiedTime;
    private String name = "";
    private String path = "";
    private int rating;
    private long size;
    private String tag = "";
    private String thumbnailPath = "";
    private String url = "";

    public static final class PhotoRecordBuilder extends GeneratedMessageLite.Builder<PhotoRecord, PhotoRecordBuilder> implements MessageLiteOrBuilder {
        /**
         * Builders start from the default instance; the runtime obtains one through the
         * NEW_BUILDER case.
         */
        private PhotoRecordBuilder() {
            super(PhotoRecord.defaultInstance);
        }
    }

    static {
        PhotoRecord photoRecord = new PhotoRecord();
        // Assigned before makeImmutable runs, and makeImmutable reaches the MAKE_IMMUTABLE case
        // below, which freezes the items list of the shared default.
        defaultInstance = photoRecord;
        photoRecord.makeImmutable();
    }

    /**
     * Private: new records come only from NEW_MUTABLE_INSTANCE and the static block.
     */
    private PhotoRecord() {
    }

    /**
     * Declared to throw InvalidProtocolBufferException, the type the stream loop builds from IO
     * errors.
     */
    public static PhotoRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // The runtime's static parseFrom asks the default instance for a new mutable record, feeds
        // the bytes to MERGE_FROM_STREAM and returns that filled record.
        return parseFrom(defaultInstance, data);
    }

    /**
     * Unset string fields read as "" and unset numbers as 0, so none of these getters returns
     * null.
     */
    public String getName() {
        return this.name;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public long getSize() {
        return this.size;
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public long getModifiedTime() {
        return this.modifiedTime;
    }

    public String getPath() {
        return this.path;
    }

    // Handles the message operations requested by the runtime.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Every branch returns directly except GET_PARSER, which breaks out to the lazy parser
        // creation after the switch.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PhotoRecord();
            case IS_INITIALIZED:
                // Returns a non-null value without checking any field, so every record reports
                // itself as initialized.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Only items needs freezing, because the other fields are strings and primitives.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new PhotoRecordBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PhotoRecord other = (PhotoRecord) arg1;
                // Each call passes whether this record and other hold a non-default value, so ""
                // and 0 count as unset. Under a merge, this side's value is kept unless other's is
                // set. With this.size 500 and other.size 0 the result stays 500; with other.size
                // 700 it becomes 700.
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.path = visitor.visitString(!this.path.isEmpty(), this.path, !other.path.isEmpty(), other.path);
                long ownLong = this.createdTime;
                boolean hasCreatedTime = ownLong != 0;
                long otherLong = other.createdTime;
                this.createdTime = visitor.visitLong(hasCreatedTime, ownLong, otherLong != 0, otherLong);
                this.thumbnailPath = visitor.visitString(!this.thumbnailPath.isEmpty(), this.thumbnailPath, !other.thumbnailPath.isEmpty(), other.thumbnailPath);
                ownLong = this.modifiedTime;
                boolean hasOwnValue = ownLong != 0;
                otherLong = other.modifiedTime;
                this.modifiedTime = visitor.visitLong(hasOwnValue, ownLong, otherLong != 0, otherLong);
                ownLong = this.size;
                hasOwnValue = ownLong != 0;
                otherLong = other.size;
                this.size = visitor.visitLong(hasOwnValue, ownLong, otherLong != 0, otherLong);
                this.author = visitor.visitString(!this.author.isEmpty(), this.author, !other.author.isEmpty(), other.author);
                this.description = visitor.visitString(!this.description.isEmpty(), this.description, !other.description.isEmpty(), other.description);
                this.category = visitor.visitString(!this.category.isEmpty(), this.category, !other.category.isEmpty(), other.category);
                this.tag = visitor.visitString(!this.tag.isEmpty(), this.tag, !other.tag.isEmpty(), other.tag);
                this.url = visitor.visitString(!this.url.isEmpty(), this.url, !other.url.isEmpty(), other.url);
                int ownRating = this.rating;
                boolean hasRating = ownRating != 0;
                int otherRating = other.rating;
                this.rating = visitor.visitInt(hasRating, ownRating, otherRating != 0, otherRating);
                // Under a merge, other's items are added after this record's items.
                this.items = visitor.visitList(this.items, other.items);
                // bitFlags are OR-combined only for the merge visitor. Any other visitor leaves
                // them unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitFlags |= other.bitFlags;
                }
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Reads tag after tag until tag 0 marks the end of input or skipField returns
                // false. A scalar field seen twice keeps its last value, while each tag-106 entry
                // adds another item.
                while (!done) {
                    try {
                        // A tag is the field number shifted left by three bits, OR-ed with the
                        // wire type. For example, 10 is field 1 with type 2 (length-delimited) and
                        // 24 is field 3 with type 0 (varint).
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Throws InvalidProtocolBufferException if the bytes are not valid
                            // UTF-8.
                            this.name = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.path = input.readStringRequireUtf8();
                        } else if (tag == 24) {
                            this.createdTime = input.readInt64();
                        } else if (tag != 34) {
                            if (tag != 40) {
                                if (tag != 48) {
                                    if (tag != 58) {
                                        if (tag != 66) {
                                            if (tag != 74) {
                                                if (tag != 82) {
                                                    if (tag != 90) {
                                                        if (tag == 96) {
                                                            this.rating = input.readInt32();
                                                        } else if (tag != 106) {
                                                            // Any other tag goes to input.skipField, and a false result
                                                            // stops reading.
                                                            if (!input.skipField(tag)) {
                                                                done = true;
                                                            }
                                                        } else {
                                                            if (!this.items.isModifiable()) {
                                                                this.items = mutableCopy(this.items);
                                                            }
                                                            // Each occurrence of field 13 is one
                                                            // length-delimited TextMessage, parsed with
                                                            // TextMessage's own parser and appended.
                                                            this.items.add(input.readMessage(TextMessage.getParser(), extensionRegistry));
                                                        }
                                                    } else {
                                                        this.url = input.readStringRequireUtf8();
                                                    }
                                                } else {
                                                    this.tag = input.readStringRequireUtf8();
                                                }
                                            } else {
                                                this.category = input.readStringRequireUtf8();
                                            }
                                        } else {
                                            this.description = input.readStringRequireUtf8();
                                        }
                                    } else {
                                        this.author = input.readStringRequireUtf8();
                                    }
                                } else {
                                    this.size = input.readInt64();
                                }
                            } else {
                                this.modifiedTime = input.readInt64();
                            }
                        } else {
                            this.thumbnailPath = input.readStringRequireUtf8();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled record to the exception, then wraps it in an
                        // unchecked exception because dynamicMethod declares no checked ones.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException ioException) {
                        // Other IO failures are first turned into InvalidProtocolBufferException,
                        // so both catch paths carry the same cause type.
                        InvalidProtocolBufferException invalidException = new InvalidProtocolBufferException(ioException.getMessage());
                        invalidException.setUnfinishedMessage(this);
                        throw new RuntimeException(invalidException);
                    }
                }
                // The parsed values live in this instance; the returned object is only the shared
                // default.
                return defaultInstance;
            case GET_PARSER:
                break;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            default:
                throw new UnsupportedOperationException();
        }
        // Double-checked locking: the unsynchronized read skips the lock once the parser exists,
        // and the second check inside the lock keeps two threads that both saw null from each
        // building a parser.
        if (parser == null) {
            synchronized (PhotoRecord.class) {
                if (parser == null) {
                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                }
            }
        }
        return parser;
    }
}
