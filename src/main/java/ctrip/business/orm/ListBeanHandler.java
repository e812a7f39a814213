/*
 * Row converter that builds one instance of the target type per cursor row through
 * DbModelUtil.queryObject and the class metadata. Reflection failures are rethrown as
 * SqliteException.
 */
package ctrip.business.orm;

import android.database.Cursor;

public class ListBeanHandler<T> extends AbstractListHandler<T>
{

    @Override
    protected T handleRow(Cursor c, Class<?> type, ClassInfo tableInfo) throws SqliteException
    {
        try
        {
            return DbModelUtil.queryObject(type, tableInfo, c);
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
