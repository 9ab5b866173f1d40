/*
 * Room data access for documents and their pages: single-row insert, update and delete per table,
 * a page count per document, and two relation queries that return documents together with their
 * pages. The relation queries carry @Transaction so that the doc row and its doc_pics rows are
 * read as one consistent snapshot. insertDocWithPics chains insertDoc and insertPic inside one
 * transaction, so an exception from any page insert rolls back the document as well.
 */
package com.seldeno.aggocr.ui.docmanager.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import java.util.List;

@Dao
public abstract class DocDao {

    @Insert
    public abstract long insertDoc(Doc doc);

    @Insert
    public abstract long insertPic(DocPics pic);

    @Update
    public abstract void updateDoc(Doc doc);

    @Update
    public abstract void updatePic(DocPics pic);

    @Query("DELETE FROM doc WHERE docId = :docId")
    public abstract void deleteDocById(int docId);

    @Delete
    public abstract void deleteDoc(Doc doc);

    @Query("DELETE FROM doc_pics WHERE id = :id")
    public abstract void deletePicById(int id);

    @Delete
    public abstract void deletePics(List<DocPics> pics);

    @Query("SELECT COUNT(*) FROM doc_pics WHERE docId = :docId")
    public abstract int countPics(int docId);

    /** Newest document first; the pictures come unsorted (the repository sorts them by order). */
    @Transaction
    @Query("SELECT * FROM doc ORDER BY createTime DESC")
    public abstract List<DocWithPics> findAllDocWithPics();

    @Transaction
    @Query("SELECT * FROM doc WHERE docId = :docId")
    public abstract DocWithPics findDocWithPicsById(int docId);

    /**
     * Inserts the document, then its pictures under the generated id; the id is written back to
     * the document and to each picture.
     */
    @Transaction
    public void insertDocWithPics(DocWithPics docWithPics) {
        // The document is inserted first because every page must point to its generated row id.
        int docId = (int) insertDoc(docWithPics.getDoc());
        docWithPics.getDoc().setDocId(docId);
        for (DocPics pic : docWithPics.getPics()) {
            // Whatever docId a page carried before, such as 0 for a new page, is replaced here.
            pic.setDocId(docId);
            insertPic(pic);
        }
    }
}
