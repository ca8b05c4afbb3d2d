package com.eltevio.dgc.util;

import java.util.ArrayList;
import java.util.List;

/** Splits a post flag into its set bits: 1 top, 2 essence, 4 hot, 64 comments closed. */
public class PostFlagUtils {
    public static List<Integer> parseFlags(int postFlag) {
        List<Integer> flags = new ArrayList<>();
        for (int bit : new int[] {1, 2, 4, 64}) {
            if ((postFlag & bit) != 0) {
                flags.add(bit);
            }
        }
        return flags;
    }
}
