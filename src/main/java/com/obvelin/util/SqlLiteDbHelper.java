/*
 * Ships a prebuilt SQLite file named supchat.sqlite in the app's assets, copies it into the app's
 * database folder, and reads whole tables back as JSON text. onCreate and onUpgrade are empty, so
 * the helper never builds a schema itself, and CopyDataBaseFromAsset has to run before any table
 * is read. getAllValuesFromTable reads through the helper's readable database. openDataBase keeps
 * a separate handle in db, which close releases.
 */
package com.obvelin.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqlLiteDbHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "supchat.sqlite";
    private static final int DATABASE_VERSION = 1;
    /**
     * Stores the folder with a trailing slash, so a parent folder X gives "X/" and appending
     * DATABASE_NAME gives the full file path.
     */
    private static String DATABASE_PATH = "";
    /**
     * The handle opened by openDataBase, kept apart from the connection that getReadableDatabase
     * returns.
     */
    private SQLiteDatabase db;
    Context ctx;

    public SqlLiteDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Set on every construction into a static field, so the last context's database folder,
        // where getReadableDatabase opens the file, decides the path for all instances.
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        ctx = context;
    }

    private boolean isDatabaseExist()
    {
        File dbFile = new File(DATABASE_PATH + DATABASE_NAME);
        return dbFile.exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }
//////////////////////////////copy db//////////////////////////////
// the existing database is deleted first, so the bundled copy always replaces it
public void CopyDataBaseFromAsset() throws IOException
{
    ctx.deleteDatabase(DATABASE_NAME);
    if (isDatabaseExist())
    {
        return;
    }
    else
    {
        // Throws IOException if supchat.sqlite is not bundled in the assets, before any output
        // file is created.
        InputStream myInput=ctx.getAssets().open(DATABASE_NAME);
        try
        {
            String outputFileName = DATABASE_PATH + DATABASE_NAME;
            File databaseFile = new File(DATABASE_PATH);

            // mkdir creates only the last folder level and does not create missing parents.
            if (!databaseFile.exists())
            {
                databaseFile.mkdir();
            }
            OutputStream myOutput=new FileOutputStream(outputFileName);
            try
            {
                byte[] buffer=new byte[1024];
                int length;
                // Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte asset,
                // for example, could come in reads of 1024, 1024 and 452 bytes.
                while ((length=myInput.read(buffer))>0)
                    myOutput.write(buffer, 0,length);
                myOutput.flush();
            }
            finally
            {
                myOutput.close();
            }
        }
        finally
        {
            // The nested finally blocks close the output and then the input even when the copy
            // fails, and the IOException still reaches the caller.
            myInput.close();
        }
    }
} //end of copyDatabase


    /*all rows of a table as a JSON array string */
    public String getAllValuesFromTable(String TableName)
    {
        SQLiteDatabase mDb = this.getReadableDatabase();
        // The table name is placed into the SQL text as given, so it must match an existing table
        // exactly.
        String qry = "SELECT * from " + TableName+";";
        Cursor mCur = mDb.rawQuery(qry, null);
        JSONArray jarray = new JSONArray();
        // With no rows, moveToFirst is false and the method returns the text of an empty JSON
        // array, [].
        if (mCur.moveToFirst())
        {
            do
            {
                JSONObject jobj = new JSONObject();
                for (int i = 0; i < mCur.getColumnCount(); i++)
                {
                    try
                    {
                        // Each column is read with getString and stored under its column name, so
                        // a row with id 1 and name Tomato becomes {"id":"1","name":"Tomato"}.
                        jobj.put(mCur.getColumnName(i), mCur.getString(i));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                jarray.put(jobj);
            }
            while (mCur.moveToNext());
            mDb.close();
        }
        mCur.close();
        mDb.close();


        return jarray.toString();
    }

    public void openDataBase() throws SQLException {

        // CREATE_IF_NECESSARY makes an empty file if the copy never ran; NO_LOCALIZED_COLLATORS
        // skips the locale collator setup.
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDataBase, then the helper's own connection.
        if (db != null) {
            db.close();
            super.close();
        }
    }
}
