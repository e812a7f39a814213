/*
 * Keeps one lazily opened SQLite connection for each DBProp, held in a static map. getInstance
 * builds the helper on the first request and keeps the context it was first given; later contexts
 * are ignored. getDatabase opens the file in the app's database folder on first use or after
 * close, read-write, and creates it if absent. getReadableDatabase hands back that same
 * connection.
 */
package ctrip.business.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the database files that DbInitializer copied from the raw resources; the schema ships
 * inside those files. One helper per DBProp.
 */
public class DbOpenHelper
{
    /**
     * Entries are never removed, so each helper lasts as long as the process.
     */
    private static Map<DBProp, DbOpenHelper> helpers = new HashMap<DBProp, DbOpenHelper>();

    private Context context;
    private DBProp dbProp;
    private SQLiteDatabase database;

    private DbOpenHelper(Context context, DBProp dbProp)
    {
        this.context = context;
        this.dbProp = dbProp;
    }

    public static synchronized DbOpenHelper getInstance(Context context, DBProp dbProp)
    {
        DbOpenHelper helper = helpers.get(dbProp);
        if (helper == null)
        {
            helper = new DbOpenHelper(context, dbProp);
            helpers.put(dbProp, helper);
        }
        return helper;
    }

    /**
     * Reopens after close(), so a session survives DbManage.closeAll and a fresh copy of the file.
     */
    public synchronized SQLiteDatabase getDatabase()
    {
        if (database == null || !database.isOpen())
        {
            // The file name comes from dbProp; with these flags, a missing file is opened as a new
            // empty database and no error is raised.
            String path = context.getDatabasePath(dbProp.dbFileName).getPath();
            database = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
        }
        return database;
    }

    public SQLiteDatabase getReadableDatabase()
    {
        return getDatabase();
    }

    public synchronized void close()
    {
        if (database != null)
        {
            database.close();
            database = null;
        }
    }
}
