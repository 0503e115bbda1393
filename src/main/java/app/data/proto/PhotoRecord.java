package app.data.proto;

import java.io.IOException;

/**
 * Record with scalar fields 1-12 and repeated TextMessage items as field 13. Zero numbers and
 * empty strings count as unset, so they cannot be told apart from absent values.
 */
public final class PhotoRecord extends c.b.e.i<PhotoRecord, PhotoRecord.PhotoRecordBuilder> implements c.b.e.o {
    private static final PhotoRecord defaultInstance;
    private static volatile c.b.e.q<PhotoRecord> parser;
    private String author = "";
    private int bitFlags;
    private String category = "";
    private long createdTime;
    private String description = "";
    private c.b.e.j.a_2<TextMessage> items = c.b.e.i.j();
    private long modifiedTime;
    private String name = "";
    private String path = "";
    private int rating;
    private long size;
    private String tag = "";
    private String thumbnailPath = "";
    private String url = "";

    public static final class PhotoRecordBuilder extends c.b.e.i.b_2<PhotoRecord, PhotoRecordBuilder> implements c.b.e.o {
        private PhotoRecordBuilder() {
            super(PhotoRecord.defaultInstance);
        }
    }

    static {
        // defaultInstance must be set before any PhotoRecordBuilder is made, since the builder
        // constructor reads it.
        PhotoRecord photoRecord = new PhotoRecord();
        defaultInstance = photoRecord;
        photoRecord.p();
    }

    private PhotoRecord() {
    }

    /**
     * Declared to throw c.b.e.k, the same type the stream loop builds from IO errors.
     */
    public static PhotoRecord parseFrom(byte[] data) throws c.b.e.k {
        return c.b.e.i.t(defaultInstance, data);
    }

    public String getName() {
        return this.name;
    }

    /**
     * 0 is the unset value, so a merge never copies a 0 over a non-zero createdTime.
     */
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
    protected final Object i(c.b.e.i.i_2 methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PhotoRecord();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // items is the only field that is not a String or a primitive, so it is the only
                // one handled here.
                this.items.g();
                return null;
            case NEW_BUILDER:
                return new PhotoRecordBuilder();
            case VISIT:
                c.b.e.i.j visitor = (c.b.e.i.j) arg0;
                PhotoRecord other = (PhotoRecord) arg1;
                this.name = visitor.b(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.path = visitor.b(!this.path.isEmpty(), this.path, !other.path.isEmpty(), other.path);
                // Numeric fields count as present only when they are non-zero, matching the
                // empty-string rule used for the strings.
                long ownLong = this.createdTime;
                boolean hasCreatedTime = ownLong != 0;
                long otherLong = other.createdTime;
                this.createdTime = visitor.h(hasCreatedTime, ownLong, otherLong != 0, otherLong);
                this.thumbnailPath = visitor.b(!this.thumbnailPath.isEmpty(), this.thumbnailPath, !other.thumbnailPath.isEmpty(), other.thumbnailPath);
                ownLong = this.modifiedTime;
                boolean hasOwnValue = ownLong != 0;
                otherLong = other.modifiedTime;
                this.modifiedTime = visitor.h(hasOwnValue, ownLong, otherLong != 0, otherLong);
                ownLong = this.size;
                hasOwnValue = ownLong != 0;
                otherLong = other.size;
                this.size = visitor.h(hasOwnValue, ownLong, otherLong != 0, otherLong);
                this.author = visitor.b(!this.author.isEmpty(), this.author, !other.author.isEmpty(), other.author);
                this.description = visitor.b(!this.description.isEmpty(), this.description, !other.description.isEmpty(), other.description);
                this.category = visitor.b(!this.category.isEmpty(), this.category, !other.category.isEmpty(), other.category);
                this.tag = visitor.b(!this.tag.isEmpty(), this.tag, !other.tag.isEmpty(), other.tag);
                this.url = visitor.b(!this.url.isEmpty(), this.url, !other.url.isEmpty(), other.url);
                int ownRating = this.rating;
                boolean hasRating = ownRating != 0;
                int otherRating = other.rating;
                this.rating = visitor.i(hasRating, ownRating, otherRating != 0, otherRating);
                // items is passed to the visitor whole rather than with presence flags, because a
                // repeated field has no single unset value.
                this.items = visitor.e(this.items, other.items);
                // bitFlags are OR-combined only for the h_2.a visitor. Any other visitor leaves
                // them unchanged.
                if (visitor == c.b.e.i.h_2.a) {
                    this.bitFlags |= other.bitFlags;
                }
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                c.b.e.e_2 input = (c.b.e.e_2) arg0;
                c.b.e.g_2 extensionRegistry = (c.b.e.g_2) arg1;
                while (!done) {
                    try {
                        int tag = input.z();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.name = input.y();
                        } else if (tag == 18) {
                            this.path = input.y();
                        } else if (tag == 24) {
                            this.createdTime = input.o();
                        } else if (tag != 34) {
                            if (tag != 40) {
                                if (tag != 48) {
                                    if (tag != 58) {
                                        if (tag != 66) {
                                            if (tag != 74) {
                                                if (tag != 82) {
                                                    if (tag != 90) {
                                                        // 96 is field 12 as a varint (12 << 3 | 0).
                                                        if (tag == 96) {
                                                            this.rating = input.k();
                                                        } else if (tag != 106) {
                                                            // Any other tag goes to input.C, and a false result
                                                            // stops reading.
                                                            if (!input.C(tag)) {
                                                                done = true;
                                                            }
                                                        } else {
                                                            // Tag 106 is field 13 (13 << 3 | 2). Each occurrence
                                                            // adds one TextMessage, parsed with TextMessage's
                                                            // parser and the same extension registry.
                                                            if (!this.items.A()) {
                                                                this.items = c.b.e.i.q(this.items);
                                                            }
                                                            this.items.add(input.p(TextMessage.getParser(), extensionRegistry));
                                                        }
                                                    } else {
                                                        this.url = input.y();
                                                    }
                                                } else {
                                                    this.tag = input.y();
                                                }
                                            } else {
                                                this.category = input.y();
                                            }
                                        } else {
                                            this.description = input.y();
                                        }
                                    } else {
                                        this.author = input.y();
                                    }
                                } else {
                                    this.size = input.o();
                                }
                            } else {
                                this.modifiedTime = input.o();
                            }
                        } else {
                            this.thumbnailPath = input.y();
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
        // Same double-checked locking as TextMessage: exactly one parser is created even with
        // concurrent callers.
        if (parser == null) {
            synchronized (PhotoRecord.class) {
                if (parser == null) {
                    parser = new c.b.e.i.c_2<>(defaultInstance);
                }
            }
        }
        return parser;
    }
}
