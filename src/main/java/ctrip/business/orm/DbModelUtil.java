/*
 * Maps model objects to SQLite rows and back by reflection, driven by a ClassInfo whose FieldInfo
 * entries pair each Java field with a column name and type. save and delete read the model's id
 * field and build INSERT, UPDATE or DELETE statements around it, with buildMap turning the model
 * into a column-to-value map. Reading goes the other way: queryObject creates an instance and
 * loadInto hands it to handleCursor, which converts each cursor column to the field's type and
 * writes it through a FieldSetter callback. The *Auto methods find the ClassInfo by asking each
 * session registered in DbManage.managers.
 */
package ctrip.business.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ctrip.business.util.StringUtil;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DbModelUtil
{
    private static final String TAG = "DBModelUtil";

    /**
     * Requires a non-null database, ClassInfo with a field list and table name, and model. Every
     * non-null field value goes into the statement, including zeros and empty strings, because
     * toMap does not filter them. The id decides between insert and update.
     */
    protected static void save(SQLiteDatabase sqlitedb, ClassInfo tableInfo, Object model)
            throws SqliteException
    {
        if ((tableInfo == null) || (sqlitedb == null) || (tableInfo.fieldInfoList == null))
        {
            Log.d("DBModelUtil", "参数tableInfo或者sqlitedb为null");
            throw new SqliteException(new StringBuilder(String.valueOf("参数tableInfo或者sqlitedb为null")).toString());
        }
        if (StringUtil.emptyOrNull(tableInfo.mTableName)){
            throw new SqliteException("no table map to this class("+tableInfo.mModelType.getName()+")");
        }
        if (model == null)
        {
            Log.d("DBModelUtil", "参数db model为null");
            throw new SqliteException(new StringBuilder("参数db model为null")
                    .toString());
        }

        Map<String, Object> cv = toMap(tableInfo, model);
        FieldInfo idFiledInfo = tableInfo.getIdField();


        Long id = null;
        try
        {
            // Any reflection failure while reading the id is rethrown as SqliteException, so
            // nothing is written.
            id = readId(model, idFiledInfo);
        } catch (Exception e1)
        {
            e1.printStackTrace();
            throw new SqliteException(e1);
        }
        // A model with no non-null column values writes nothing and returns quietly.
        if ((cv == null) || (cv.isEmpty()))
        {
            Log.d("DBModelUtil", "get ContentValue from bean为null");
            return;
        }
        String sql = null;
        // an id of 0 means the row does not exist yet
        if (id == 0L) {
            // The id column is dropped so the INSERT carries no id value of 0.
            cv.remove(idFiledInfo.columnName);
            sql = SqlStatementUtils.buildInsertSql(tableInfo.mTableName, cv);
        } else {
        	sql = SqlStatementUtils.buildUpdateSql(tableInfo.mTableName, cv);
        	// The id is appended as a number, e.g. "UPDATE ... where id=7" for id 7, so exactly
        	// the rows with that id change.
        	sql +=" where "+idFiledInfo.columnName+"="+id;

        }
        sqlitedb.execSQL(sql);
    }

    /**
     * Unlike buildMap, a null value becomes an explicit SQL NULL, and a field type not listed here
     * puts nothing. Null arguments are only logged, not rejected. If reading any field throws, the
     * loop stops and the whole result is null rather than partial.
     */
    @Deprecated
    public static ContentValues toContentValues(ClassInfo tableInfo, Object dbModel)
    {
        ContentValues contentValues = null;

        if ((tableInfo == null) || (tableInfo.fieldInfoList == null))
        {
            Log.d("DBModelUtil", "参数tableInfo 为null");
        }
        if (dbModel == null)
        {
            Log.d("DBModelUtil", "参数db model为null");
        }

        contentValues = new ContentValues();

        for (FieldInfo mF : tableInfo.fieldInfoList)
        {
            String field = mF.columnName;
            Class<?> clazz = mF.fieldType;
            Field f = mF.field;
            f.setAccessible(true);
            try
            {
                Object value = f.get(dbModel);

                if (value == null)
                {
                    contentValues.putNull(field);
                }
                else if ((clazz.equals(Byte.class)) || (clazz.equals(Byte.TYPE)))
                {
                    contentValues.put(field, (Byte)value);
                }
                else if ((clazz.equals(Short.class)) || (clazz.equals(Short.TYPE)))
                {
                    contentValues.put(field, (Short)value);
                }
                else if ((clazz.equals(Integer.class)) || (clazz.equals(Integer.TYPE)))
                {
                    contentValues.put(field, (Integer)value);
                }
                else if ((clazz.equals(Long.class)) || (clazz.equals(Long.TYPE)))
                {
                    contentValues.put(field, (Long)value);
                }
                else if ((clazz.equals(Float.class)) || (clazz.equals(Float.TYPE)))
                {
                    contentValues.put(field, (Float)value);
                }
                else if ((clazz.equals(Double.class)) || (clazz.equals(Double.TYPE)))
                {
                    contentValues.put(field, (Double)value);
                }
                else if ((clazz.equals(Boolean.class)) || (clazz.equals(Boolean.TYPE)))
                {
                    contentValues.put(field, Boolean.valueOf(((Boolean)value).booleanValue()));
                }
                else if ((clazz.equals(Character.class)) || (clazz.equals(Character.TYPE)))
                {
                    contentValues.put(field, ((Character)value).toString());
                }
                else if (clazz.equals(String.class))
                {
                    contentValues.put(field, (String)value);
                }
                else if ((clazz.equals(Byte[].class)) || (clazz.equals(byte[].class)))
                {
                    contentValues.put(field, (byte[])value);
                }
                Log.d("DBModelUtil", new StringBuilder("contentValues at insert [")
                        .append(contentValues.toString()).append("]")
                        .toString());

            }
            catch (Exception e)
            {
                Log.e("DBModelUtil", e.getMessage());
                contentValues = null;
                break;
            }
        }

        return contentValues;
    }
    
    
    /**
     * toMap keeps every non-null value; toNonEmptyMap passes the filtering flag so zero numbers
     * and empty strings are also dropped.
     */
    public static Map<String, Object> toMap(ClassInfo tableInfo, Object dbModel) throws SqliteException
    {
    	return buildMap(tableInfo, dbModel, false);
    }
    
    
    public static Map<String, Object> toNonEmptyMap(ClassInfo tableInfo, Object dbModel)throws SqliteException
    {
    	return buildMap(tableInfo, dbModel, true);
    }

    /**
     * Asks each registered session for the model class's ClassInfo and uses the first non-null
     * answer in the collection's iteration order. When no session knows the class, tableInfo is
     * still null and buildMap throws SqliteException.
     */
    public static Map<String, Object> toNonEmptyMapAuto(Object dbModel)throws SqliteException
    {
    	if(dbModel==null){
    		throw new SqliteException(" 参数modle为null");
    	}
    	
    	Collection<DbSession> col= DbManage.managers.values();
    	ClassInfo tableInfo=null;
    	for (DbSession dbManage : col) {
    		tableInfo=dbManage.getClassInfo(dbModel.getClass());
			if(tableInfo!=null){
				return buildMap(tableInfo, dbModel, true);
			} 
		}
    	return buildMap(tableInfo, dbModel, true);

    }
    
    
    
    public static Map<String, Object> toMapAuto(Object dbModel)throws SqliteException
    {
    	if(dbModel==null){
    		throw new SqliteException(" 参数modle为null");
    	}
    	Collection<DbSession> col= DbManage.managers.values();
    	ClassInfo tableInfo=null;
    	for (DbSession dbManage : col) {
    		tableInfo=dbManage.getClassInfo(dbModel.getClass());
			if(tableInfo!=null){
				return buildMap(tableInfo, dbModel, false);
			} 
		}
    	return buildMap(tableInfo, dbModel, false);

    }


    
    /**
     * Builds a HashMap from column name to value for every field in tableInfo, skipping nulls.
     * With nonenull true, Integer, Long, Float and Double zeros and strings that
     * StringUtil.emptyOrNull accepts are also skipped, while Byte, Short, Boolean and Character
     * values are always kept. For a model with age=0 and name="": nonenull false gives {age=0,
     * name=""}, nonenull true gives an empty map. Field types not listed are never added.
     */
    private static Map<String, Object> buildMap(ClassInfo tableInfo,
			Object dbModel,boolean nonenull) throws SqliteException {
    	Map<String,Object> contentValues = null;
		if ((tableInfo == null) || (tableInfo.fieldInfoList == null))
		{
			Log.d("DBModelUtil", "参数tableInfo为null");
			throw new SqliteException("参数tableInfo为null"
			);
		}
		if (dbModel == null)
		{
			Log.d("DBModelUtil", "参数db model为null");
			throw new SqliteException("参数db model为null"
			);
		}

		contentValues = new HashMap<String, Object>();
		
		for (FieldInfo mF : tableInfo.fieldInfoList)
		{
			String field = mF.columnName;
			Class<?> clazz = mF.fieldType;
			Field f = mF.field;
			f.setAccessible(true);
			try
			{
				Object value = f.get(dbModel);

				if (value == null)
				{
					// null values are left out of the map
				}
				else if ((clazz.equals(Byte.class)) || (clazz.equals(Byte.TYPE)))
				{
					contentValues.put(field, (Byte)value);
				}
				else if ((clazz.equals(Short.class)) || (clazz.equals(Short.TYPE)))
				{
					contentValues.put(field, (Short)value);
				}
				else if ((clazz.equals(Integer.class)) || (clazz.equals(Integer.TYPE)))
				{
					// The zero test uses the wrapper's equals, so it only matches the same wrapper
					// type; for Float and Double, -0.0 does not equal 0.0 and is kept.
					putIfAllowed(nonenull, !value.equals(0), contentValues, field, (Integer)value);
				}
				else if ((clazz.equals(Long.class)) || (clazz.equals(Long.TYPE)))
				{
					putIfAllowed(nonenull, !value.equals(0L), contentValues, field, (Long)value);
				}
				else if ((clazz.equals(Float.class)) || (clazz.equals(Float.TYPE)))
				{
					putIfAllowed(nonenull, !value.equals(0.0F), contentValues, field, (Float)value);
				}
				else if ((clazz.equals(Double.class)) || (clazz.equals(Double.TYPE)))
				{
					putIfAllowed(nonenull, !value.equals(0.0D), contentValues, field, (Double)value);
				}
				else if ((clazz.equals(Boolean.class)) || (clazz.equals(Boolean.TYPE)))
				{
					contentValues.put(field, Boolean.valueOf((Boolean)value));
				}
				else if ((clazz.equals(Character.class)) || (clazz.equals(Character.TYPE)))
				{
					contentValues.put(field, ((Character)value).toString());
				}
				else if (clazz.equals(String.class))
				{	
					if(nonenull){
						if(!StringUtil.emptyOrNull(value.toString())){
							contentValues.put(field, value.toString());
						}
					}else{
						contentValues.put(field, value.toString());
					}
					
				}
				else if ((clazz.equals(Byte[].class)) || (clazz.equals(byte[].class)))
				{
					// A Byte[] field is copied into a primitive byte[] so the map holds the same
					// array type for both field kinds.
					contentValues.put(field, value instanceof Byte[] ? unboxBytes((Byte[])value) : (byte[])value);
				}

			}
			catch (Exception e)
			{
				// A field that fails to read is logged and left out, and the loop goes on, so the
				// map can lack some columns without any exception.
				Log.e("DBModelUtil", e.getMessage());
			}
		}

		return contentValues;
	}
    
    /**
     * The first flag turns filtering on and the second says the value is non-zero; the value is
     * left out only when filtering is on and the value is zero.
     */
    private static void putIfAllowed(boolean nutNull,boolean nonNull,Map<String,Object> map, String key, Object value){
    	if(nutNull){
    		if(nonNull){
    			map.put(key, value);
    		}
    	}else{
    		map.put(key, value);	
    	}
    }
    
    /**
     * Deletes the rows whose id column equals the model's id, checking the same preconditions as
     * save. The value returned is what SQLiteDatabase.delete reports, the number of rows removed,
     * which is 0 when no row has that id.
     */
    protected static int delete(SQLiteDatabase sqlitedb, ClassInfo tableInfo, Object model) throws SqliteException
    {
        if ((tableInfo == null) || (sqlitedb == null) || (tableInfo.fieldInfoList == null))
        {
            Log.d("DBModelUtil", "参数tableInfo或者sqlitedb为null");
            throw new SqliteException(new StringBuilder(String.valueOf("参数tableInfo或者sqlitedb为null")).toString());
        }

        if (model == null)
        {
            Log.d("DBModelUtil", "参数db model为null");
            throw new SqliteException(new StringBuilder("参数db model为null")
                    .toString());
        }
        if (StringUtil.emptyOrNull(tableInfo.mTableName)){
            throw new SqliteException("此类("+tableInfo.mModelType.getName()+")对应的表名为空！");
        }

        FieldInfo idFiledInfo = tableInfo.getIdField();

        Long id = null;
        try
        {
            id = readId(model, idFiledInfo);
        } catch (Exception e1)
        {
            e1.printStackTrace();
            throw new SqliteException(e1);
        }
  

            return sqlitedb.delete(tableInfo.mTableName, new StringBuilder(String.valueOf(idFiledInfo.columnName))
                    .append("=").append(id).toString(), 
                    null);
    }

    /**
     * Fills an existing bean from the cursor's current row; the anonymous FieldSetter writes each
     * converted value straight into the bean's field. The cursor must already be positioned on a
     * row.
     */
    public static <T> void loadInto(Cursor cursor, ClassInfo tableInfo, final T bean) throws SqliteException
    {
        if ((cursor == null) || (tableInfo == null) || (tableInfo.fieldInfoList == null))
        {
            Log.d("DBModelUtil", "参数tableInfo或者sqlitedb为null");
            throw new SqliteException(new StringBuilder(String.valueOf("参数tableInfo或者sqlitedb为null")).toString());
        }

        if (bean == null)
        {
            Log.d("DBModelUtil", "参数db model为null");
            throw new SqliteException(new StringBuilder("参数db model为null").toString());
        }

        DbModelUtil.FieldSetter setter = new DbModelUtil.FieldSetter()
        {
            @Override
            public void assign(FieldInfo fieldInfo, Object value) throws IllegalArgumentException, IllegalAccessException 
            {
                fieldInfo.field.set(bean, value);
            }
        };
        handleCursor(cursor, tableInfo, setter);
    }
    
   
    
    /**
     * Copies every column of the cursor's current row into the map as the string that
     * Cursor.getString returns, with no type conversion; an existing key with the same column name
     * is overwritten.
     */
    public static <T> void fillMap(Cursor cursor, ClassInfo tableInfo, Map<String,Object> map) throws SqliteException
    {
        if (cursor == null)
        {
            Log.d("DBModelUtil", "参数sqlitedb为null");
            throw new SqliteException(new StringBuilder(String.valueOf("参数sqlitedb为null")).toString());
        }

        if (map == null)
        {
            Log.d("DBModelUtil", "参数db model为null");
            throw new SqliteException(new StringBuilder("参数db model为null").toString());
        }
        String[] columns = cursor.getColumnNames();
		for (String columnName : columns) {
			map.put(columnName, cursor.getString(cursor.getColumnIndex(columnName)));
		}
    }
    
    /**
     * Returns a new HashMap holding the current row's columns, keyed by column name.
     */
    public static Map<String,Object> queryMap(Class<?>clazz,
                                                   ClassInfo tableInfo,
                                                   Cursor cursor)
            throws InstantiationException,
            IllegalAccessException, SqliteException
    {
    	HashMap<String,Object> map = new HashMap<String, Object>();
    	DbModelUtil.fillMap(cursor, tableInfo, map);
        return map;
    }

    /**
     * Creates the result with the class's no-argument constructor through newInstance, so the
     * class needs an accessible one, then fills it from the current row. The cast to T is
     * unchecked, so a mismatched caller type only fails where the result is used.
     */
    public static <T> T queryObject(Class<?>clazz,
                                                   ClassInfo tableInfo,
                                                   Cursor cursor)
            throws InstantiationException,
            IllegalAccessException, SqliteException
    {

    	T result = (T) clazz.newInstance();
    	DbModelUtil.loadInto(cursor, tableInfo, result);
        return result;
    }

    /**
     * For each field in tableInfo, looks up the column of the same name in the cursor, skipping
     * fields with no such column, reads it with the getter that fits the field type and passes a
     * non-null result to setterCall. The first exception stops the loop and is wrapped in
     * SqliteException; fields handled before it keep their new values.
     */
    private static void handleCursor(Cursor cursor, ClassInfo tableInfo,
                                     DbModelUtil.FieldSetter setterCall)
            throws SqliteException
    {
        for (FieldInfo mF : tableInfo.fieldInfoList)
        {
            String field = mF.columnName;
            Class<?> clazz = mF.fieldType;
            int columnIndex = cursor.getColumnIndex(field);

            if (columnIndex < 0)
            {
                continue;
            }
            Field f = mF.field;
            f.setAccessible(true);

            try
            {
                Object assignValue = null;

                if (cursor.isNull(columnIndex))
                {
                    assignValue = null;
                }
                else if ((clazz.equals(Byte.class)) || (clazz.equals(Byte.TYPE)))
                {
                    // The int is narrowed, so a stored 300 becomes the byte 44; shorts narrow the
                    // same way.
                    assignValue = Byte.valueOf((byte)cursor.getInt(columnIndex));
                }
                else if ((clazz.equals(Short.class)) || (clazz.equals(Short.TYPE)))
                {
                    assignValue = Short.valueOf((short)cursor.getInt(columnIndex));
                }
                else if ((clazz.equals(Integer.class)) || (clazz.equals(Integer.TYPE)))
                {
                    assignValue = Integer.valueOf(cursor.getInt(columnIndex));
                }
                else if ((clazz.equals(Long.class)) || (clazz.equals(Long.TYPE)))
                {
                    assignValue = Long.valueOf(cursor.getLong(columnIndex));
                }
                else if ((clazz.equals(Float.class)) || (clazz.equals(Float.TYPE)))
                {
                    assignValue = Float.valueOf(cursor.getFloat(columnIndex));
                }
                else if ((clazz.equals(Double.class)) || (clazz.equals(Double.TYPE)))
                {
                    assignValue = Double.valueOf(cursor.getDouble(columnIndex));
                }
                else if ((clazz.equals(Boolean.class)) || (clazz.equals(Boolean.TYPE)))
                {
                    // Any non-zero integer maps to true, so both 1 and 5 load as true.
                    assignValue = Boolean.valueOf(cursor.getInt(columnIndex) != 0);
                }
                else if ((clazz.equals(Character.class)) || (clazz.equals(Character.TYPE)))
                {
                    // Only the first character of the stored text is kept; an empty string throws
                    // here and ends the load with SqliteException.
                    assignValue = Character.valueOf(cursor.getString(columnIndex).charAt(0));
                }
                else if (clazz.equals(String.class))
                {
                    assignValue = cursor.getString(columnIndex);
                }
                else if ((clazz.equals(Byte[].class)) || (clazz.equals(byte[].class)))
                {
                    byte[] blob = cursor.getBlob(columnIndex);
                    assignValue = clazz.equals(Byte[].class) ? boxBytes(blob) : blob;
                }

                // SQL NULL cells and field types not listed leave the target field at its current
                // value instead of setting it to null.
                if (assignValue != null)
                {
                    setterCall.assign(mF, assignValue);
                }
            }
            catch (Exception e)
            {
                throw new SqliteException(e);
            }
        }
    }

    /**
     * Each element must be non-null; a null element throws NullPointerException, which buildMap
     * logs before leaving the column out.
     */
    private static byte[] unboxBytes(Byte[] boxed)
    {
        byte[] raw = new byte[boxed.length];
        for (int i = 0; i < boxed.length; i++)
        {
            raw[i] = boxed[i].byteValue();
        }
        return raw;
    }

    /**
     * Wraps each raw byte so a blob can be stored in a Byte[] field.
     */
    private static Byte[] boxBytes(byte[] raw)
    {
        Byte[] boxed = new Byte[raw.length];
        for (int i = 0; i < raw.length; i++)
        {
            boxed[i] = Byte.valueOf(raw[i]);
        }
        return boxed;
    }

    /**
     * Field.getLong widens primitive byte, short, int, char and long fields, but it does not
     * unbox, so a Long wrapper id field throws IllegalArgumentException, which callers turn into
     * SqliteException.
     */
    private static Long readId(Object bean, FieldInfo idField) throws Exception
    {
        return Long.valueOf(idField.field.getLong(bean));
    }

    /**
     * Callback through which handleCursor hands each converted value to a target; loadInto's
     * implementation assigns the value to the bean's field.
     */
    interface FieldSetter
    {
        public abstract void assign(FieldInfo paramFieldInfo, Object paramObject)
                throws IllegalArgumentException, IllegalAccessException;
    }
}
