/*
 * The field has to keep the name count, because the column name is taken from the field name.
 */
package ctrip.business.orm;

/**
 * Row of a count statement: the statement names its column "count".
 */
public class Count
{
    public int count;
}
