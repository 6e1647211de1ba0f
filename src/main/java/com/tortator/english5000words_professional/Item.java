/*
 * Immutable holder pairing a code and display name with a drawable resource id.
 */
package com.tortator.english5000words_professional;

public class Item {
    public final String Name;
    public final String Code;
    public final int drawableId;
    Item(String code, String ngonNgu, int dId) {
        Name=ngonNgu;
        Code=code;
        drawableId=dId;
    }

}
