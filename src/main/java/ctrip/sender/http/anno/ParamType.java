/*
 * Kinds of request parameter, each with a fixed integer code: STRING is 0 and FILE is 1.
 */
package ctrip.sender.http.anno;

/**
 * <p>类描述: 参数类型</p>
 */
public enum ParamType {
    STRING(0),
    FILE(1);
    
    private int intMethod = 0;
    
    private ParamType(int intMethod) {
        this.intMethod = intMethod;
    }
    
    public int getIntMethod() {
        return this.intMethod;
    }

}
