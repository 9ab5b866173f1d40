/*
 * A Room entity for the doc table, with one row per document holding a title, a creation time and
 * a type code, keyed by docId. Plain getters and setters let Room read and write each column.
 */
package com.seldeno.aggocr.ui.docmanager.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One document. docId is 0 until Room assigns it on insert; type 0 is a document scan, 1 a text
 * recognition.
 */
@Entity(tableName = "doc")
public class Doc {

    @NonNull
    private String title;

    /**
     * With autoGenerate, Room treats 0 as unset on insert and assigns the next id, so new
     * documents are built with 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int docId;

    private long createTime;

    private int type;

    /**
     * Room can build rows through this constructor because its parameter names match the field
     * names.
     */
    public Doc(@NonNull String title, int docId, long createTime, int type) {
        this.title = title;
        this.docId = docId;
        this.createTime = createTime;
        this.type = type;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
