/*
 * Holds one constant string, decoded once when the class initializes.
 */
package com.appsflyer;

public class ZalsaTra_2 {

    public static final String QuariRia;

    static {
        QuariRia = strings.StringDecoder.decode(new byte[]{}, "");
    }

}
