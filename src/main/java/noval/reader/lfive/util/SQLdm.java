/*
 * openDatabase makes sure a copy of assets/book.db exists at the app's database path and opens
 * that copy read-only. Each query opens its own handle, reads every row in id order into new
 * objects, and closes the cursor and the database through try-with-resources.
 */
package noval.reader.lfive.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.App;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.entity.QueEntity;

/**
 * Reads the database bundled in assets, copied to the app's database path on first use.
 */
public class SQLdm {
    /**
     * Serves as both the asset name and the file name under the database directory.
     */
    private static final String DB_NAME = "book.db";

    private static SQLiteDatabase openDatabase() {
        Context context = App.getContext();
        File file = context.getDatabasePath(DB_NAME);
        // The copy runs only when the file is absent. Once the file exists, every later call opens
        // it as it is.
        if (!file.exists()) {
            // On a fresh install the databases directory may not exist yet, and Files.copy does
            // not create parent directories.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME)) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                // A failed copy surfaces as an unchecked exception, so callers need not handle
                // IOException.
                throw new IllegalStateException("Cannot copy " + DB_NAME, e);
            }
        }
        // Read-only is enough, because neither query writes.
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public static List<DataModel> queryBookData() {
        List<DataModel> books = new ArrayList<>();
        // Resources close in reverse order of declaration: the cursor first, then the database.
        try (SQLiteDatabase db = openDatabase();
             Cursor cursor = db.rawQuery("SELECT title, img, content FROM book ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                // Columns are read by their position in the SELECT list (0 title, 1 img, 2
                // content), which matches the order of the DataModel constructor.
                books.add(new DataModel(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return books;
    }

    public static List<QueEntity> queryQueData() {
        List<QueEntity> questions = new ArrayList<>();
        try (SQLiteDatabase db = openDatabase();
             Cursor cursor = db.rawQuery("SELECT img, question FROM que ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                QueEntity entity = new QueEntity();
                entity.img = cursor.getString(0);
                // Column 1 is the question column, stored in the capitalised field Question.
                entity.Question = cursor.getString(1);
                questions.add(entity);
            }
        }
        return questions;
    }
}
