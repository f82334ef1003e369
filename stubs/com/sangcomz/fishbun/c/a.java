// Stand-in for FishBun's result keys.
package com.sangcomz.fishbun.c;

public class a {
    public static final String q = "intent_path";
}
