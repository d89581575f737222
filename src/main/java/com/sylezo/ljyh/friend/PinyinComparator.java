/*
 * Orders ContactEntity2 items by sort letters: "@" sorts before everything, "#" after everything,
 * and others compare as strings.
 */
package com.sylezo.ljyh.friend;

import com.sylezo.ljyh.entities.ContactEntity2;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ContactEntity2> {  
    @Override
    public int compare(ContactEntity2 o1, ContactEntity2 o2) {  
        // Equal letters tie, so "@" against "@" returns 0.
        if (o1.getSortLetters().equals(o2.getSortLetters())) return 0;
        if (o1.getSortLetters().equals("@")  
                || o2.getSortLetters().equals("#")) {  
            return -1;  
        } else if (o1.getSortLetters().equals("#")  
                || o2.getSortLetters().equals("@")) {  
            return 1;  
        } else {  
            return o1.getSortLetters().compareTo(o2.getSortLetters());  
        }  
    }  
}
