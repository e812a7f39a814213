/*
 * Wraps a reflected field together with its type; because the column name is read from the field,
 * renaming a model field renames its column.
 */
package ctrip.business.orm;

import java.lang.reflect.Field;

/**
 * A persisted field of a model: the column has the field's name.
 */
public class FieldInfo
{
    public Field field;
    public String columnName;
    public Class<?> fieldType;

    public FieldInfo(Field field)
    {
        this.field = field;
        this.columnName = field.getName();
        this.fieldType = field.getType();
    }
}
