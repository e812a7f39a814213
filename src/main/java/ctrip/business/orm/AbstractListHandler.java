/*
 * Turns a query cursor into an ArrayList by walking every row and handing each row's conversion to
 * the subclass's handleRow. Once handed a cursor, it owns it: the cursor is always closed in the
 * finally block, even when a row fails. A null cursor yields an empty list.
 */
package ctrip.business.orm;

import android.database.Cursor;

import java.util.ArrayList;

public abstract class AbstractListHandler<T> implements ResultSetHandler<ArrayList<T>>
{

    private static final String TAG = "AbstractListHandler";


    @Override
    public ArrayList<T> handleFromCursor(Cursor cursor, Class<?> type, ClassInfo tableInfo) throws SqliteException
    {
        ArrayList<T> rows = new ArrayList<T>();

        try
        {
            if (cursor != null)
            {
                cursor.moveToFirst();
                
                int count = cursor.getCount();
                // The loop ends when moveToNext moves the position one past the last row, which
                // equals the count; with three rows, positions 0, 1 and 2 are read.
                while (cursor.getPosition() != count)
                {
                    rows.add(handleRow(cursor, type, tableInfo));
                    
                    cursor.moveToNext();
                }
            }
        }
        catch (SqliteException e)
        {
            e.printStackTrace();
            // The failure is rethrown wrapped, so callers see a SqliteException whose cause is the
            // row error.
            throw new SqliteException(e);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return rows;
    }

    protected abstract T handleRow(Cursor c, Class<?> type, ClassInfo tableInfo) throws SqliteException;

}
