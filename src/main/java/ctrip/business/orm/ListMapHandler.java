/*
 * Row converter that turns each cursor row into a Map through DbModelUtil.queryMap. DbSession uses
 * it for AbstractMap targets and passes null metadata. Reflection failures are rethrown as
 * SqliteException.
 */
package ctrip.business.orm;

import android.database.Cursor;

import java.util.Map;

public class ListMapHandler extends AbstractListHandler<Map<String, Object>>
{
    @Override
    protected Map<String, Object> handleRow(Cursor cursor, Class<?> type, ClassInfo tableInfo) throws SqliteException
    {
        try
        {
            return DbModelUtil.queryMap(type, tableInfo, cursor);
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
            throw new SqliteException(e);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
            throw new SqliteException(e);
        }
    }
}
