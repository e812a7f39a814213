/*
 * Identifies a database by file name and schema version, and acts as a value key: two props match
 * when both name and version are equal.
 */
package ctrip.business.orm;

public class DBProp
{
    public String  dbFileName;
    public int dbVersion;
    
    public DBProp(String dbFileName, int dbVersion)
    {
        super();
        this.dbFileName = dbFileName;
        this.dbVersion = dbVersion;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(obj instanceof DBProp)
        {
            DBProp tmdb = (DBProp)obj;
            
            return dbFileName.equals(tmdb.dbFileName) && dbVersion == tmdb.dbVersion;
        }
        
        return false;
    }
    @Override
    public int hashCode()
    {
        // Equal props give equal products, which keeps the equals and hashCode contract; for
        // example, two props for one file at version 1 share a hash.
        return dbFileName.hashCode() * dbVersion;
    }
}
