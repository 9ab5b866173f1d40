/*
 * A Room database holding the doc and DocPics tables and reached through a single process-wide
 * instance. Callers get DAO access through dao(), and deletePics simply forwards its list to that
 * DAO.
 */
package com.seldeno.aggocr.ui.docmanager.db;

import android.content.Context;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import java.util.List;

@Database(entities = {Doc.class, DocPics.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile ensures that a thread seeing a non-null value under the double-checked locking in
    // getInstance also sees the fully built database.
    private static volatile AppDatabase instance;

    public abstract DocDao dao();

    public void deletePics(List<DocPics> pics) {
        dao().deletePics(pics);
    }

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Using the application context keeps the long-lived instance from holding on
                    // to an Activity that was passed in.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "doc_manager.db").build();
                }
            }
        }
        return instance;
    }
}
