/*
 * Builds the reflective description of a model class: the table name from its TABLE annotation,
 * plus a FieldInfo for every field not marked NO_PERSISTENCE. For TABLE classes the PK field is
 * moved to index 0, and getIdField relies on that position. A TABLE class with no PK field fails
 * with a RuntimeException during construction. DbSession builds one instance per class and caches
 * it.
 */
package ctrip.business.orm;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClassInfo
{

    private static final String TAG = "TableInfo";
    public List<FieldInfo> fieldInfoList = null;
    public String mTableName = null;
    public Class<?> mModelType = null;


    public ClassInfo(Class<?> model)
    {
        super();

        if (model == null)
        {
            Log.e(TAG, "the class type is null!");
        }

        mModelType = model;

        TABLE tableClass = (TABLE)model.getAnnotation(TABLE.class);
        boolean isTABLE = tableClass != null;
        if (isTABLE)
        {
            // Classes without the annotation keep a null mTableName, and DbSession refuses to list
            // or query them by example.
            mTableName = tableClass.name();
        }

        if (fieldInfoList == null)
        {
            fieldInfoList = new ArrayList<FieldInfo>();
            FieldInfo idField = null;
            List<Field> fieldList = BeanMapUtil.getAllFields(model);

            for(Field field : fieldList)
            {
                if(field.getAnnotation(NO_PERSISTENCE.class) != null)
                {
                    continue;
                }
                
                // If several fields carry PK, only the last one seen is kept. For classes without
                // TABLE, the PK field is left out of the list entirely.
                if(field.getAnnotation(PK.class) != null)
                {
                    idField = new FieldInfo(field);
                }
                else
                {
                    fieldInfoList.add(new FieldInfo(field));
                }
                
                
            }
            
            // Table classes keep their primary key field at index 0
            if(isTABLE)
            {
                if(idField == null)
                {
                    throw new RuntimeException("no id field in "+model.getName());
                }
                else
                {
                    // Inserting at 0 shifts the other fields up; for fields a(PK), b, c the list
                    // becomes [a, b, c] whatever order reflection returned.
                    fieldInfoList.add(0, idField);
                }
            }

        }
    }

    /**
     * Returns whatever sits at index 0. That is the key only for TABLE classes; for other classes
     * it is just the first persistent field, and it is null when there are no persistent fields.
     */
    public FieldInfo getIdField()
    {
        FieldInfo idField = null;
        if (fieldInfoList != null && !fieldInfoList.isEmpty())
        {
            idField = fieldInfoList.get(0);
        }
        else
        {
            Log.d(TAG, "don't have the id field !");
        }
        return idField;
    }

}
