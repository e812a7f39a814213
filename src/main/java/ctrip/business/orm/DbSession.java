/*
 * Session over one SQLite database chosen by DBType. It offers reflective insert, update, delete
 * and query on annotated model objects, plus queries driven by SQL text loaded from resources.
 * Writes go through runInTransaction, which runs a callback against the database and commits only
 * if the callback returns without throwing. Each public write has an overload taking a db, so
 * several writes can share one transaction. Reads run a raw query on the readable database and
 * pass the cursor to a ResultSetHandler that builds beans or maps. Class metadata sits in a static
 * cache shared by all sessions.
 */
package ctrip.business.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ctrip.business.orm.DbManage.DBType;
import ctrip.business.util.StringUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbSession {
	private static final String TAG = "DbManage";

	private static Context context;

	/**
	 * Maps each DBType to its database file and schema version; the public constructor looks the
	 * prop up here, and both types are at version 1.
	 */
	private static Map<DBType, DBProp> dbProps = new HashMap<DBType, DBProp>() {
		{

			put(DBType.ctripBusiness, new DBProp("ctrip.db", 1));

			put(DBType.ctripUserInfo, new DBProp("ctrip_userinfo.db", 1));
		}
	};


	/**
	 * Shared by every session, so each model class is reflected over only once per process.
	 */
	private static Map<Class<?>, ClassInfo> classInfoCache = new HashMap<Class<?>, ClassInfo>();

	private DbOpenHelper sqliteHelper = null;

	/**
	 * The context goes into a static field, which every session later uses to load SQL resources;
	 * the helper comes from DbOpenHelper.getInstance for this prop.
	 */
	private DbSession(Context context, DBProp dbProp) {
		super();
		this.context = context;
		sqliteHelper = DbOpenHelper.getInstance(context, dbProp);
	}

	public DbSession(Context context, DBType dbType) {
		this(context, dbProps.get(dbType));
	}

	/**
	 * Insert the object into the db.
	 * 
	 * @param bean
	 * @throws SqliteException
	 */
	public void insert(final Object bean) throws SqliteException {

		// The work is wrapped in a callback so it runs inside runInTransaction; if the save
		// throws, nothing is committed.
		runInTransaction(new TransactionCallback() {

			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {

				insert(db, bean);

			}
		});
	}

	/**
	 * Insert the object into the db with the SQLiteDatabase parameter.
	 * 
	 * @param db
	 * @param model
	 * @throws SqliteException
	 */
	public void insert(SQLiteDatabase db, Object model) throws SqliteException {
		// Insert and update both end in DbModelUtil.save with the class's cached metadata; no
		// other step separates them here.
		ClassInfo tableInfo = getClassInfo(model.getClass());
		DbModelUtil.save(db, tableInfo, model);

	}

	/**
	 * Update the object.
	 * 
	 * @param bean
	 * @throws SqliteException
	 */
	public void update(final Object bean) throws SqliteException {

		runInTransaction(new TransactionCallback() {

			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				update(db, bean);

			}
		});

	}

	/**
	 * Update the object.
	 * 
	 * @param db
	 * @param model
	 */
	public void update(SQLiteDatabase db, Object model) throws SqliteException {

		DbModelUtil.save(db, getClassInfo(model.getClass()), model);
	
	}

	/**
	 * Delete object in the db.
	 * 
	 * @param bean
	 */
	public void delete(final Object bean) throws SqliteException {

		runInTransaction(new TransactionCallback() {

			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				delete(db, bean);
			}
		});

	}

	/**
	 * Delete the object in the db.
	 * 
	 * @param db
	 * @param model
	 */
	public int delete(SQLiteDatabase db, Object model) throws SqliteException {
		// A null model is rejected before getClass is called on it. The delete count is returned
		// here, but the transactional overload discards it.
		if (model == null) {
			Log.d(TAG, "the model or id is null");
			throw new SqliteException("输入参数model为null");
		}
		return DbModelUtil.delete(db, getClassInfo(model.getClass()), model);

	}

	/**
	 * Query all the records(for bo object).
	 * 
	 * @param type
	 * @return
	 * @throws SqliteException
	 */
	public <T> ArrayList<T> queryAll(Class<T> type) throws SqliteException {

		SQLiteDatabase db = sqliteHelper.getReadableDatabase();

		ClassInfo tableInfo = getClassInfo(type);
		// Only classes with a TABLE name can be listed, because the name is pasted straight into
		// the SELECT.
		if (StringUtil.emptyOrNull(tableInfo.mTableName)) {
			throw new SqliteException("此类(" + type.getName() + ")对应的表名为空！");
		}
		String sql = "select * from " + tableInfo.mTableName;
		Cursor cursor = rawQuery(db, sql, null);

		return handleCursor(cursor, type, tableInfo, new ListBeanHandler<T>());
	}

	/**
	 * <p>
	 * Querys a list result according to a model example, using the default SQL template
	 * which is SELECT *.
	 * </p>
	 * 
	 * @param bean
	 *            The object to find.
	 * @return The list of result.
	 * @throws SqliteException
	 */
	public <T> ArrayList<T> queryByExample(T bean) throws SqliteException {
		if (bean == null) {
			Log.d(TAG, "the bean is null");
			throw new SqliteException("参数bean为null");
		}

		Class type = bean.getClass();

		SQLiteDatabase db = sqliteHelper.getReadableDatabase();

		ClassInfo tableInfo = getClassInfo(type);
		if (StringUtil.emptyOrNull(tableInfo.mTableName)) {
			throw new SqliteException("此类(" + type.getName() + ")对应的表名为空！");
		}
		String selection = null;

		// The property map from toNonEmptyMap drives the WHERE clause; findById relies on this to
		// match on a bean that has only its id set.
		Map<String, Object> propertyMap = DbModelUtil.toNonEmptyMap(tableInfo,
				bean);

		selection = SqlStatementUtils.buildWhereClause(new StringBuffer(
				"select * from " + tableInfo.mTableName), propertyMap);
		Cursor cursor = rawQuery(db, selection, null);

		return handleCursor(cursor, type, tableInfo, new ListBeanHandler<T>());
	}

	/**
	 * Loads SQL text from the resource named by sqlFile and fills parameters into it only when the
	 * map is non-empty. It runs the query with no selection args, then picks a handler by target
	 * type. AbstractMap subclasses get one map per row and no metadata; any other type gets beans
	 * built from its cached metadata.
	 */
	public <T> ArrayList queryBySql(String sqlFile, Class<T> type,
			Map<String, Object> paraMap) throws SqliteException {

		
		SQLiteDatabase db = sqliteHelper.getReadableDatabase();

		String sql = SqlStatementUtils.getSqlFromResources(context, sqlFile);

		if (paraMap != null && !paraMap.isEmpty()) {

			sql = SqlStatementUtils.fillParams(sql, paraMap);

		}

	
		Cursor cursor = rawQuery(db, sql, null);

		ResultSetHandler handler = null;
		ClassInfo tableInfo = null;

		// Map targets skip getClassInfo, so tableInfo stays null, which handleCursor accepts only
		// for ListMapHandler.
		if (BeanMapUtil.isSubclassOf(type, AbstractMap.class)) {
			handler = new ListMapHandler();
		} else {
			handler = new ListBeanHandler<T>();
			tableInfo = getClassInfo(type);
		}

		return (ArrayList<T>) handleCursor(cursor, type, tableInfo, handler);

	}

	public <T> ArrayList<T> queryByBean(String sqlFile, Class<T> type,
			Object bean) throws SqliteException {
		if (bean == null) {
			Log.d(TAG, "the bean is null");
			throw new SqliteException("参数bean为null");
		}

		// The bean's properties become the parameter map, so the SQL file is filled from the
		// bean's values.
		return queryBySql(sqlFile, type,
				DbModelUtil.toMap(getClassInfo(bean.getClass()), bean));

	}

	/**
	 * Always returns true; any failure surfaces instead as a SqliteException thrown by
	 * runInTransaction.
	 */
	public boolean execSql(final String sqlFile, final Map<String, Object> paraMap) throws SqliteException {

		runInTransaction(new TransactionCallback() {
			
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				execSql(db, sqlFile, paraMap);
			}
		});
			
		return true;
	}
	
	public boolean execSql(SQLiteDatabase db, String sqlFile, Map<String, Object> paraMap) throws SqliteException {

		String sql = SqlStatementUtils.getSqlFromResources(context, sqlFile);

		// Unlike queryBySql, fillParams is called here even when paraMap is null or empty.
		sql = SqlStatementUtils.fillParams(sql, paraMap);
		
		db.execSQL(sql);

		return true;
	}
	
	public boolean execSqlWithBean(final String sqlFile, final Object bean) throws SqliteException {

		runInTransaction(new TransactionCallback() {
			
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				execSqlWithBean(db, sqlFile, bean);
			}
		});
			
		return true;
	}
	
	public boolean execSqlWithBean(SQLiteDatabase db, String sqlFile, Object bean) throws SqliteException {

		if(bean == null){
			Log.d(TAG, "the bean is null ");
		}
		
		String sql = SqlStatementUtils.getSqlFromResources(context, sqlFile);

		sql = SqlStatementUtils.fillParams(sql, DbModelUtil.toMap(getClassInfo(bean.getClass()), bean));
		
		db.execSQL(sql);
		
		return true;
	}
	
	/**
	 * A class is inspected on its first lookup only. A TABLE class with no PK makes the ClassInfo
	 * constructor throw here, and nothing is cached for it.
	 */
	public ClassInfo getClassInfo(Class<?> fieldType) {
		ClassInfo classInfo = classInfoCache.get(fieldType);
		if (classInfo == null) {
			classInfo = new ClassInfo(fieldType);
			classInfoCache.put(fieldType, classInfo);

		}

		return classInfo;
	}

	/**
	 * Builds a blank instance with only its id set, queries by example and returns the first
	 * match. No match throws SqliteException rather than returning null. The type needs an
	 * accessible no-arg constructor.
	 */
	public <T> T findById(Class<T> type, long id) throws SqliteException {
		try {
			T model = newInstanceWithId(type, id);
			List<T> list = queryByExample(model);
			if (list.size() > 0) {
				return list.get(0);
			} else {
				throw new SqliteException("此id[" + id + "]没有查询到结果");
			}

		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new SqliteException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new SqliteException(e);
		}

	}


	public <T> T queryOne(String sqlFile, Class<T> type,
			Map<String, Object> params) throws SqliteException {

		try {
			List<T> list = queryBySql(sqlFile, type, params);

			if (list.size() > 0) {
				return list.get(0);
			} else {
				throw new SqliteException("此ids集合[" + params.toString() + "]没有查询到结果");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SqliteException(e);
		}
	}

	/**
	 * The id goes through setLong on the field at index 0 of the metadata, so that field must
	 * accept a long value, as a long field does.
	 */
	private <T> T newInstanceWithId(Class<T> type, long id) throws InstantiationException, IllegalAccessException {

		T model = type.newInstance();
		ClassInfo tableInfo = getClassInfo(type);

		FieldInfo idField = tableInfo.getIdField();
		idField.field.setAccessible(true);
		idField.field.setLong(model, id);
		return model;

	}


	/**
	 * Get the count returned by the given sql.
	 * 
	 * @param sqlFile
	 * @param paraMap
	 * @return
	 */
	public int count(String sqlFile, Map<String, Object> paraMap)
			throws SqliteException {
		// Reads the first row as a Count and takes its count field; an empty result leaves 0.
		int count = 0;
		ArrayList<Count> list = queryBySql(sqlFile, Count.class, paraMap);
		if (list != null && !list.isEmpty()) {
			count = list.get(0).count;
		}
		return count;

	}

	/**
	 * Synchronized per session, so transactional writes on one session run one at a time. Any
	 * exception from the callback, checked or not, is wrapped in SqliteException. In that case
	 * setTransactionSuccessful is skipped, and endTransaction rolls the work back.
	 */
	public synchronized void runInTransaction(TransactionCallback callback)
			throws SqliteException {

		// Uses getDatabase rather than the readable database that the query methods use.
		SQLiteDatabase db = sqliteHelper.getDatabase();

		db.beginTransaction();

		try {
			callback.execute(db);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			throw new SqliteException(e);
		} finally {
			db.endTransaction();
		}

	}

	private <T> T handleCursor(Cursor cursor, Class<?> type,
			ClassInfo tableInfo, ResultSetHandler<T> handler)
			throws SqliteException {
		if (cursor == null) {
			throw new SqliteException("参数cursor为null");
		}

		// Map handlers need no metadata, so only bean handlers require tableInfo.
		if (!(handler instanceof ListMapHandler) && tableInfo == null) {
			throw new SqliteException("参数tableInfo为null");
		}

		return handler.handleFromCursor(cursor, type, tableInfo);

	}

	private Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) {
		Cursor cursor = null;

		cursor = db.rawQuery(sql, selectionArgs);

		return cursor;
	}

	
	public interface TransactionCallback {

		public void execute(SQLiteDatabase db) throws SqliteException;
	}

	public void close() {

		if (sqliteHelper != null) {

			sqliteHelper.close();
		}
	}
}
