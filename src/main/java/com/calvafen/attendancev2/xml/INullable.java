/*
 * Lets a value be marked null through setNull and tested with isNull.
 */
package com.calvafen.attendancev2.xml;

public interface INullable {
    public void setNull();
    public boolean isNull();
}
