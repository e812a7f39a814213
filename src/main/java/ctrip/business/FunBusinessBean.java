/*
 * Root bean marked Serializable and Cloneable, whose clone delegates to Object.clone and so copies
 * fields shallowly.
 */
package ctrip.business;

import java.io.Serializable;

public class FunBusinessBean implements Serializable, Cloneable{

    public  FunBusinessBean() {

    }

    protected Object clone()
    		throws CloneNotSupportedException {
    		return super.clone();
    
    }
}
