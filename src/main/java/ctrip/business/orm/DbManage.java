/*
 * Keeps one DbSession per DBType, created lazily on first request and shared through the static
 * managers map. The first context ever supplied is remembered as appContext. The no-argument
 * overload falls back to the application from BusinessController when no context was given.
 * closeAll closes every session.
 */
package ctrip.business.orm;

import android.content.Context;

import ctrip.business.controller.BusinessController;

import java.util.HashMap;
import java.util.Map;

public class DbManage
{
    public enum DBType{ctripBusiness,ctripUserInfo}
    private static Context appContext;
    
    public static Map<DBType, DbSession> managers = new HashMap<DBType, DbSession>();

    /**
     * Synchronized so two threads asking for the same type at once cannot create two sessions. A
     * new session gets the context passed in, while appContext keeps only the first one ever
     * supplied.
     */
    public static synchronized DbSession getManager(Context context, DBType type)
    {
        if (appContext == null)
        {
            appContext = context;
        }

        DbSession manager = managers.get(type);

        if (manager == null)
        {
            manager = new DbSession(context, type);

            managers.put(type, manager);
        }

        return manager;
    }

    public static synchronized DbSession getManager(DBType type)
    {
        if (appContext == null)
        {
            appContext = BusinessController.getApplication();
        }

        DbSession manager = managers.get(type);

        if (manager == null)
        {
            manager = new DbSession(appContext, type);

            managers.put(type, manager);
        }

        return manager;
    }

    /**
     * Sessions stay in the map after closing, so later getManager calls hand back these same
     * session objects.
     */
    public static void closeAll()
    {

        for (DBType type : managers.keySet())
        {
            DbSession manager = managers.get(type);
            if (manager != null)
            {
                manager.close();
            }
        }
    }
}
