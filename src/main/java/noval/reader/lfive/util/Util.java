/*
 * Builds fixed name lists through voices: getData gives cat1 to cat15, and getgData gives dog1 to
 * dog15.
 */
package noval.reader.lfive.util;

import java.util.ArrayList;
import java.util.List;

public class Util {

    public static List<String> getData() {
        return voices("cat");
    }

    public static List<String> getgData() {
        return voices("dog");
    }

    private static List<String> voices(String animal) {
        List<String> names = new ArrayList<>();
        // The loop runs from 1 to 15 inclusive, so each list holds 15 names.
        for (int i = 1; i <= 15; i++) {
            names.add(animal + i);
        }
        return names;
    }
}
