/*
 * Converts a cursor into a T using the model class and its ClassInfo.
 */
package ctrip.business.orm;

import android.database.Cursor;

public interface ResultSetHandler<T>
{
    public T handleFromCursor(Cursor cursor, Class<?> type, ClassInfo tableInfo) throws SqliteException;
}
