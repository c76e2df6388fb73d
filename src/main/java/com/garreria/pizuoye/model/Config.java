/*
 * A mutable, serializable setting entry whose enabled flag starts false.
 */
package com.garreria.pizuoye.model;

import java.io.Serializable;

public final class Config implements Serializable {
    public String key;
    public String label;
    public boolean enabled = false;
    public String value;


}
