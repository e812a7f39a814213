/*
 * Lets a type expose its integer code for reading and writing.
 */
package ctrip.enumclass;

public interface ValueHolder {
          public int getValue();
          public void setValue(int value);
}
