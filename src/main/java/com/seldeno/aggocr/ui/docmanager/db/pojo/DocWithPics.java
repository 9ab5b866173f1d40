/*
 * Room relation result. doc is embedded from the doc row, and Room fills pics with every doc_pics
 * row whose docId equals it, in no guaranteed order. startFrom is marked @Ignore, so it lives only
 * in memory, starts empty and is never read from or written to the database.
 */
package com.seldeno.aggocr.ui.docmanager.db.pojo;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.Relation;
import com.seldeno.aggocr.ui.docmanager.db.Doc;
import java.util.List;

/**
 * A document with its pictures, loaded in one transaction.
 */
public class DocWithPics {

    @Embedded
    @NonNull
    private final Doc doc;

    @Relation(parentColumn = "docId", entityColumn = "docId")
    @NonNull
    private List<DocPics> pics;

    @Ignore
    @NonNull
    private String startFrom = "";

    public DocWithPics(@NonNull Doc doc, @NonNull List<DocPics> pics) {
        this.doc = doc;
        this.pics = pics;
    }

    @NonNull
    public Doc getDoc() {
        return doc;
    }

    @NonNull
    public List<DocPics> getPics() {
        return pics;
    }

    public void setPics(@NonNull List<DocPics> pics) {
        this.pics = pics;
    }

    @NonNull
    public String getStartFrom() {
        return startFrom;
    }

    public void setStartFrom(@NonNull String startFrom) {
        this.startFrom = startFrom;
    }
}
