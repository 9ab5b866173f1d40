/*
 * Room entity and Parcelable for one row of doc_pics. The constructor takes the eight core
 * columns. pointsJson, rotate and picSignature are filled only through their setters or when read
 * back from a Parcel, and they start empty or 0. writeToParcel and CREATOR must keep the same
 * field order, because a Parcel is read back by position. A page links to its document through
 * docId, which DocDao.insertDocWithPics fills in.
 */
package com.seldeno.aggocr.ui.docmanager.db.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.Objects;

/**
 * One page of a document: the original picture, its crop and its filtered crop, plus the
 * recognized text. order is 1-based and sorts the pages. Equality and copy() cover the constructor
 * fields only.
 */
@Entity(tableName = "doc_pics")
public class DocPics implements Parcelable {

    public static final int ID_ORIGIN = 0;
    public static final int ID_ENHANCE = 1;
    public static final int ID_BLACK_WHITE = 2;

    /**
     * With autoGenerate, inserting a page whose id is 0 lets Room and SQLite assign the next free
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private int docId;

    @NonNull
    private String originPath;

    @NonNull
    private String cropedPath;

    @NonNull
    private String cropedFilterPath;

    /**
     * This is the only nullable text field. equals compares it with Objects.equals, so two pages
     * with null text count as equal.
     */
    @Nullable
    private String textContent;

    /**
     * DocManagerDetailViewModel.switchPosition rewrites this to the list index plus one after a
     * drag, so the third item in the grid gets 3.
     */
    private int order;

    private long timeStamp;

    /** Crop corners as a JSON array of {x, y}; empty when none were stored. */
    @NonNull
    private String pointsJson = "";

    /**
     * Parceled between pointsJson and picSignature; it stays 0 unless a setter or the Parcel sets
     * it.
     */
    private int rotate;

    /** Glide signature of the page's pictures; empty until one is set. */
    @NonNull
    private String picSignature = "";

    /**
     * Room can build a row through this constructor for the eight columns it names and fill the
     * other three through their setters.
     */
    public DocPics(int id, int docId, @NonNull String originPath, @NonNull String cropedPath,
                   @NonNull String cropedFilterPath, @Nullable String textContent, int order,
                   long timeStamp) {
        this.id = id;
        this.docId = docId;
        this.originPath = originPath;
        this.cropedPath = cropedPath;
        this.cropedFilterPath = cropedFilterPath;
        this.textContent = textContent;
        this.order = order;
        this.timeStamp = timeStamp;
    }

    @NonNull
    public DocPics copy() {
        // Builds a new object from the constructor fields only, so the copy has an empty
        // pointsJson, an empty picSignature and a rotate of 0, whatever this page holds.
        return new DocPics(id, docId, originPath, cropedPath, cropedFilterPath, textContent, order,
                timeStamp);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    @NonNull
    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(@NonNull String originPath) {
        this.originPath = originPath;
    }

    @NonNull
    public String getCropedPath() {
        return cropedPath;
    }

    public void setCropedPath(@NonNull String cropedPath) {
        this.cropedPath = cropedPath;
    }

    @NonNull
    public String getCropedFilterPath() {
        return cropedFilterPath;
    }

    public void setCropedFilterPath(@NonNull String cropedFilterPath) {
        this.cropedFilterPath = cropedFilterPath;
    }

    @Nullable
    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(@Nullable String textContent) {
        this.textContent = textContent;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @NonNull
    public String getPointsJson() {
        return pointsJson;
    }

    public void setPointsJson(@NonNull String pointsJson) {
        this.pointsJson = pointsJson;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    @NonNull
    public String getPicSignature() {
        return picSignature;
    }

    public void setPicSignature(@NonNull String picSignature) {
        this.picSignature = picSignature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocPics)) return false;
        DocPics other = (DocPics) o;
        // The primitives are compared first because they are cheap. The three paths are @NonNull,
        // so they are compared with equals directly.
        return id == other.id && docId == other.docId && order == other.order
                && timeStamp == other.timeStamp && originPath.equals(other.originPath)
                && cropedPath.equals(other.cropedPath)
                && cropedFilterPath.equals(other.cropedFilterPath)
                && Objects.equals(textContent, other.textContent);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the eight fields that equals compares, so equal pages always get equal
        // hashes.
        return Objects.hash(id, docId, originPath, cropedPath, cropedFilterPath, textContent, order,
                timeStamp);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the constructor fields; pointsJson, rotate and picSignature never appear in
        // the output.
        return "DocPics(id=" + id + ", docId=" + docId + ", originPath=" + originPath
                + ", cropedPath=" + cropedPath + ", cropedFilterPath=" + cropedFilterPath
                + ", textContent=" + textContent + ", order=" + order + ", timeStamp=" + timeStamp
                + ")";
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The write order is id, docId, the three paths, text, order, timeStamp, pointsJson,
        // rotate, picSignature. CREATOR reads in the same order, so changing only one side
        // misreads every later field.
        parcel.writeInt(id);
        parcel.writeInt(docId);
        parcel.writeString(originPath);
        parcel.writeString(cropedPath);
        parcel.writeString(cropedFilterPath);
        parcel.writeString(textContent);
        parcel.writeInt(order);
        parcel.writeLong(timeStamp);
        parcel.writeString(pointsJson);
        parcel.writeInt(rotate);
        parcel.writeString(picSignature);
    }

    @Override
    public int describeContents() {
        // Nothing with a file descriptor is written, so no content flags are set.
        return 0;
    }

    public static final Creator<DocPics> CREATOR = new Creator<DocPics>() {
        @Override
        public DocPics createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, which matches the write order: the
            // first two readInt calls give id and then docId.
            DocPics pics = new DocPics(parcel.readInt(), parcel.readInt(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readLong());
            String points = parcel.readString();
            // A null read from the Parcel becomes the empty default, which keeps pointsJson
            // non-null.
            pics.pointsJson = points == null ? "" : points;
            pics.rotate = parcel.readInt();
            String signature = parcel.readString();
            // The same null-to-empty rule as for pointsJson keeps picSignature non-null.
            pics.picSignature = signature == null ? "" : signature;
            return pics;
        }

        @Override
        public DocPics[] newArray(int size) {
            return new DocPics[size];
        }
    };
}
