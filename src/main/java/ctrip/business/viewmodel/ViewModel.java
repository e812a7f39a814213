/*
 * Base for view models: serializable and cloneable, with clean doing nothing and isValidate
 * returning true unless a subclass overrides them.
 */
package ctrip.business.viewmodel;

import java.io.Serializable;

public class ViewModel implements Serializable, Cloneable {
    public void clean() {

    }

    public boolean isValidate() {
        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (ViewModel) super.clone();
    }
}
