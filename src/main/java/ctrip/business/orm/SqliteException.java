/*
 * Checked exception for database failures in this layer, carrying either a message or a wrapped
 * cause.
 */
package ctrip.business.orm;

import android.util.Log;

public class SqliteException extends Exception
{

    private static final String TAG = "SqliteException";
    private static final long serialVersionUID = -3510932147765370352L;

    public SqliteException(String msg) {
        super(msg);
    }

    /**
     * The cause is attached with initCause; if that throws, both errors are logged and the
     * exception keeps no cause.
     */
    public SqliteException(Throwable throwable) {
    	try {
    		initCause(throwable);
    	} catch (Throwable err) {
    		Log.e(TAG, "the initCause error[" + err + "]");
    		
    		Log.e(TAG, "the throwable error[" + throwable + "]");
    	}
    }
}
