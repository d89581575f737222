/*
 * Orders ContactModel entries by their sortLetters so that section letters group together.
 */
package com.sylezo.ljyh.friend;

import java.util.Comparator;

public class ContactModelPinyinComparator implements Comparator<ContactModel> {  
    @Override
	public int compare(ContactModel o1, ContactModel o2) {  
        // Same ordering as PinyinComparator, applied to ContactModel: "@" first, "#" last,
        // otherwise String.compareTo on sortLetters.
        if (o1.getSortLetters().equals(o2.getSortLetters())) return 0;
        // This runs only after the equality test, so two "@" or two "#" entries compare as 0
        // instead of each sorting before the other.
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
