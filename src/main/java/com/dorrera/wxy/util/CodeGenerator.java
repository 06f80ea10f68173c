/*
 * Gives six-digit strings from one shared Random: nextInt(1000000) yields 0 to 999999 and %06d
 * pads with zeros, so 42 becomes "000042".
 */
package com.dorrera.wxy.util;

import java.util.Random;

/**
 * Makes the six-digit verification codes.
 */
public class CodeGenerator {
    private static final CodeGenerator instance = new CodeGenerator();
    private final Random random = new Random();

    public static CodeGenerator getInstance() {
        return instance;
    }

    public String generateCode() {
        return String.format("%06d", random.nextInt(1000000));
    }
}
